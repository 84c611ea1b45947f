/*
 * Feeds a two-page ViewPager. The owning pager activity builds the fragment for each position.
 * Each fragment the pager attaches is cached by position, so the activity can reach a live page
 * through getFragment.
 */
package com.solrenia.seach.adaper;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrenia.seach.activity.AbstractPagerActivity;

/** The two pages of a pager scan screen; the screen makes each page's fragment. */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    public final AbstractPagerActivity<?> activity;
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public MyFragmentPagerAdapter(FragmentManager fm, AbstractPagerActivity<?> activity) {
        // This behaviour reports page visibility through setUserVisibleHint instead of capping the
        // fragment lifecycle.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return activity.createFragment(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass reuses a fragment the FragmentManager already holds, as after recreation,
        // and only otherwise calls getItem; caching here covers both cases.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    /** The page's fragment once the pager has made it, else null. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count is fixed, so createFragment only ever receives position 0 or 1.
        return 2;
    }
}
