/*
 * Supplies the three tabs of a ranking pager. Each tab is a RankingListFragment created for one
 * RankScope, with titles taken from TITLES. getCount and getPageTitle both follow the TITLES
 * array, while getItem maps the same positions to scopes in a switch.
 */
package com.normetra.nepaliquiz.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.normetra.nepaliquiz.fragments.RankingListFragment;
import com.normetra.nepaliquiz.utils.RankScope;

public class RankingAdapter extends FragmentPagerAdapter {
    /**
     * The page order must match the scopes in getItem: all time, this week and today.
     */
    private final String[] TITLES = { "All Time", "This Week", "Today" };

    public RankingAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0..2 throws ArrayIndexOutOfBoundsException. The pager only asks for
        // positions below getCount.
        return TITLES[position];
    }

    @Override
    public int getCount() {
        // Adding a title adds a page. getItem would then need a matching case, or the new page
        // would get the all-time scope from the default branch.
        return TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = RankingListFragment.newInstance(RankScope.SCOPE_ALL_TIME);
                break;
            case 1:
                fragment = RankingListFragment.newInstance(RankScope.SCOPE_THIS_WEEK);
                break;
            case 2:
                fragment = RankingListFragment.newInstance(RankScope.SCOPE_TODAY);
                break;
            // Any position not listed falls back to the all-time ranking.
            default:
                fragment = RankingListFragment.newInstance(RankScope.SCOPE_ALL_TIME);
        }
        return fragment;
    }
}
