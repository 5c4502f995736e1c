/*
 * Supplies the main tab pages to a ViewPager. The titles come from the main_tabs string array and
 * also set the page count, and createFragment builds the fragment for a position. Each created
 * fragment is remembered through a soft reference, so getCachedFragment can look it up later
 * without building it again. getPositionForTab turns a tab name into the page index these methods
 * use.
 */
package com.mobile.indiapp.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import com.mobile.indiapp.R;
import com.mobile.indiapp.fragment.AppsFragment;
import com.mobile.indiapp.fragment.GamesFragment;
import com.mobile.indiapp.fragment.HomeFragment;
import com.mobile.indiapp.fragment.SpecialFragmentBase;
import com.mobile.indiapp.fragment.ToolsFragment;

import java.lang.ref.SoftReference;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    /**
     * Keyed by position. The soft references let the runtime reclaim a fragment under memory
     * pressure, after which the lookup returns null.
     */
    private SparseArray<SoftReference<SpecialFragmentBase>> fragmentCache;


    /**
     * FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
     * position, and each call replaces that position's cache entry.
     */
    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitleAt(position);
    }

    public MainPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.titles = context.getResources().getStringArray(R.array.main_tabs);
        fragmentCache = new SparseArray<>();
    }

    public SpecialFragmentBase createFragment(int position) {
        // Positions other than 0 to 3 leave this null, and the null is still cached and returned.
        SpecialFragmentBase fragment = null;

        if (position == 0) {
            fragment = HomeFragment.newInstance();
        } else if (position == 1) {
            fragment = AppsFragment
                    .newInstance();
        } else if (position == 2) {
            fragment = GamesFragment
                    .newInstance();
        } else if (position == 3) {
        	fragment = ToolsFragment.newInstance();	
        	}

        /**
         * Cache all fragment instance.
         */
        fragmentCache.put(position, new SoftReference<SpecialFragmentBase>(fragment));

        return fragment;
    }

    /**
     * Returns null when the position was never created or its fragment has been reclaimed.
     */
    public SpecialFragmentBase getCachedFragment(int position) {
        SpecialFragmentBase fragment = null;

        if (fragmentCache.indexOfKey(position) >= 0) {
            SoftReference<SpecialFragmentBase> ref = fragmentCache.get(position);
            if (ref != null) {
                fragment = ref.get();
            }
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the title array, so the array length and the four branches of
        // createFragment have to agree.
        return titles.length;
    }

    public String getTitleAt(int position) {
        return titles[position];
    }

    /**
     * The match ignores case, and an unknown or null name gives 0, the home page. For example,
     * "games" gives 2.
     */
    public int getPositionForTab(String tab) {
        int pos = 0;
        if ("HOME".equalsIgnoreCase(tab)) {
            pos = 0;
        } else if ("APPS".equalsIgnoreCase(tab)) {
            pos = 1;
        } else if ("GAMES".equalsIgnoreCase(tab)) {
            pos = 2;
        }else if ("TOOLS".equalsIgnoreCase(tab)) {
            pos = 3;
        }
        return pos;
    }

}
