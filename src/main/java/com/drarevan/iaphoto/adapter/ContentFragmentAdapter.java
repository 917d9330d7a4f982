/*
 * Builds a FragmentPagerAdapter over a list of fragments: a Holder takes a FragmentManager,
 * collects fragments with add, and set creates the adapter. The constructor is private, so the
 * Holder is the only way to build one.
 */
package com.drarevan.iaphoto.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments in the order they were added through a Holder.
 */
public class ContentFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private ContentFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Keeps the Holder's own list, not a copy.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Position i is the i-th fragment added.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Collects the fragments, then set builds the adapter over them.
     */
    public static class Holder {
        private final FragmentManager fm;
        private final List<Fragment> fragments = new ArrayList<>();

        public Holder(FragmentManager fm) {
            this.fm = fm;
        }

        public void add(Fragment fragment) {
            fragments.add(fragment);
        }

        public ContentFragmentAdapter set() {
            return new ContentFragmentAdapter(fm, fragments);
        }
    }
}
