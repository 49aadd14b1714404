/*
 * Builds a ViewPager from R.id.lion_layout_viewpager and collects page fragments through initPages
 * and addFragment. The pages go to a FragmentPageAdapter, and every page is kept alive off screen.
 * Page selection travels from onPageSelected to setCurrentPage, which reports deselect and select
 * pairs to setSelection. On release, releasePages runs before the pager is detached and the
 * fragment list cleared.
 */
package com.garnorio.ccpay.download.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.adapter.FragmentPageAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewPagerFragment extends LoadingFragment
        implements ViewPager.OnPageChangeListener {

    private FragmentPageAdapter pagerAdapter;

    private ViewPager viewPager;

    private List<Fragment> fragments;

    private int currentPage = -1;


    public abstract FragmentManager createFragmentManager();


    @Override
    protected void initView(View view) {
        viewPager = view.findViewById(R.id.lion_layout_viewpager);

        if (viewPager == null) {
            // If the layout has no pager, nothing is set up and fragments stays null, so
            // addFragment ignores pages and getChildCount returns -1.
            return;
        }

        // The list exists before initPages, so addFragment calls made inside it are kept.
        fragments = new ArrayList<Fragment>();

        initPages();

        pagerAdapter = new FragmentPageAdapter(createFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter); // 为ViewPager设置适配器

        viewPager.setOnPageChangeListener(this);

        // The limit equals the page count from initPages, so no page is destroyed when it scrolls
        // off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
    }


    /**
     * description 初始化ViewPager Fragment
     */
    public abstract void initPages();


    protected abstract void releasePages();


    protected final void addFragment(Fragment fragment) {
        if (fragments != null) {
            fragments.add(fragment);
        }
    }


    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public final void onPageScrollStateChanged(int state) {

    }


    @Override
    public final void onPageSelected(int index) {
        setCurrentPage(index);
    }


    protected void setCurrentPage(int index) {
        if (currentPage != index) {
            // As in TabFragment, the first selection passes -1 to setSelection(…, false).
            setSelection(currentPage, false);
        }

        currentPage = index;
        setSelection(currentPage, true);
    }


    protected final int getChildCount() {
        // -1 marks a pager that was never set up or already released, apart from 0 for an empty
        // page list.
        return (fragments != null) ? fragments.size() : -1;
    }


    protected abstract void setSelection(int index, boolean isSelection);


    @Override
    protected final void releaseViews() {
        // Runs while viewPager and fragments are still set, so subclasses can still reach them.
        releasePages();

        if (viewPager != null) {
            viewPager.removeAllViews();

            viewPager.setOnPageChangeListener(null);

            viewPager = null;
        }

        pagerAdapter = null;

        if (fragments != null) {
            fragments.clear();

            fragments = null;
        }
    }

}
