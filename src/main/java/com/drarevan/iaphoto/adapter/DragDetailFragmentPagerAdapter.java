/*
 * Remembers the page the pager currently shows, so callers can reach its view through
 * getPrimaryItem.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class DragDetailFragmentPagerAdapter extends FragmentPagerAdapter{
    private View mCurrentView;

    public DragDetailFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position,Object object){
        super.setPrimaryItem(container, position, object);
        // The object is either a View or a Fragment. For a Fragment the stored value is its root
        // view, which is null while that view does not exist.
        if (object instanceof View) {// 如果Fragment里面用的是控件
            mCurrentView = (View) object;
        } else if (object instanceof Fragment) {// 如果Fragment里面用的是Fragment
            mCurrentView = ((Fragment) object).getView();
        }
    }

    public View getPrimaryItem() {
        return mCurrentView;
    }
}
