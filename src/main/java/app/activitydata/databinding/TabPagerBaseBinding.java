/*
 * Holds a pager, a tab layout and four panel views as public final fields, set once in the
 * constructor.
 */
package app.activitydata.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class TabPagerBaseBinding extends ViewDataBinding {

    public final com.brirenia.control.customview.WrapContentHeightViewPager viewPager;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final android.view.View firstTab;
    public final android.view.View leftPanel;
    public final android.view.View rightPanel;
    public final android.view.View footerPanel;

    public TabPagerBaseBinding(Object _bindingComponent, View _root,
        int _localFieldCount, com.brirenia.control.customview.WrapContentHeightViewPager viewPager, com.google.android.material.tabs.TabItem tabLayout, com.google.android.material.tabs.TabItem firstTab, com.google.android.material.tabs.TabItem secondTab, com.google.android.material.tabs.TabItem thirdTab, com.google.android.material.tabs.TabLayout fourthTab, android.view.View tabItemThree, android.view.View tabItemTwo, android.view.View tabItemFour, android.view.View tabItemOne) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        // Fields are filled by argument position, not by parameter name: tabLayout takes
        // fourthTab, the only TabLayout parameter, and firstTab, leftPanel, rightPanel and
        // footerPanel take tabItemThree, tabItemTwo, tabItemFour and tabItemOne.
        this.tabLayout = fourthTab;
        this.firstTab = tabItemThree;
        this.leftPanel = tabItemTwo;
        this.rightPanel = tabItemFour;
        this.footerPanel = tabItemOne;
    }

}
