/*
 * Supplies one page fragment for each entry of the tabs list, choosing the fragment by TabType.
 * Each type with a field gets a single cached instance that later getItem calls reuse until
 * release() clears the fields. useMetric is read only when a fragment is first created, so
 * changing it later does not affect cached pages.
 */
package app.tabs;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.activitydata.fragment.WeightFragment;
import app.devices.main.DeviceTabFragment;
import app.healthcard.HealthCardFragment;
import app.login.auth.SettingsFragment;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Tab page Adapter
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public FragmentManager fragmentManager;

    public boolean useMetric = false;

    /**
     * Position i in the pager shows tabs.get(i). The list given to the constructor replaces this
     * initial empty list.
     */
    public List<TabType> tabs = new LinkedList<>();

    public HealthCardFragment overviewFragment;

    public DeviceTabFragment deviceFragment;

    public WeightFragment weightFragment;

    public SettingsFragment setupFragment;

    public TabPagerAdapter(FragmentManager m, List<TabType> tabs, boolean useMetric) {
        super(m);
        this.fragmentManager = m;
        this.useMetric = useMetric;
        this.tabs = tabs;
    }

    /**
     * destroyItem keeps every fragment. Because of that, answering POSITION_NONE makes the pager
     * request each page again on notifyDataSetChanged, and the same cached fragment comes back.
     */
    @Override
    public int getItemPosition(Object object) {
        // !!使用此方式，在notifyDataChanged的时候才会重新加载每个resume
        // -2 为 POSITION_NONE
        return -2;
    }

    /**
     * Since nothing is removed from the container, pages that are swiped away keep their state.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁fragment，保留已创建的页面
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabType tabType = tabs.get(position);
        return createFragment(tabType);
    }

    /**
     * A null id throws when the switch reads it, so tabs must not hold null.
     */
    public Fragment createFragment(TabType id) {
        Fragment fragment = null;
        switch (id) {
            case OVERVIEW:
                if (overviewFragment == null) {
                    overviewFragment = new HealthCardFragment(useMetric);
                }
                fragment = overviewFragment;
                break;
            case DEVICE:
                if (deviceFragment == null) {
                     deviceFragment = new DeviceTabFragment();
                 }
                fragment = deviceFragment;
                break;
            case WEIGHT:
                if (weightFragment == null) {
                    weightFragment = new WeightFragment(true, useMetric);
                }
                fragment = weightFragment;
                break;
            case SETUP:
                if (setupFragment == null) {
                    setupFragment = new SettingsFragment();
                }
                fragment = setupFragment;
                break;
            // ACTIVITY, TRAIN and any other type without a field get a new empty Fragment on every
            // call. None of these are cached.
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    /** Drops the cached pages when the main screen ends, so a new main screen builds its own. */
    public void release() {
        overviewFragment = null;
        deviceFragment = null;
        weightFragment = null;
        setupFragment = null;
    }
}
