package com.drarevan.iaphoto.appointment.camerist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of fragments titled by the string list at the same index. Callers keep both lists and may
 * refill them, then notify or set a new adapter; pages left by an old adapter are removed, not
 * reused.
 */
public class CameriseAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> titleList;

    public CameriseAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titleList.size() ? titleList.get(position) : null;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
