/*
 * Builds a fixed, ordered list of fourteen DialDisplayState entries that make up a notification
 * troubleshooting page, and shows it in a vertical RecyclerView through SolutionAdapter. The list
 * is created once in onCreate and never changed afterwards, so the page content stays the same for
 * the activity's lifetime. The activity registers itself with AppUtils when it is created and
 * removes itself when it is destroyed.
 */
package com.brirenia.letsfit.settings.devices;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.device6.TimeFormatter;
import app.settings.adapter.SolutionAdapter;
import app.ui.binding.RecyclerBinding;
import app.util.AppUtils;
import app.dial.market.model.DialDisplayState;

import com.brirenia.letsfit.settings.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceNotifySolutionActivity extends BaseDeviceActivity {
    public SolutionAdapter solutionAdapter;
    public RecyclerBinding recyclerBinding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_notify_solution;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast of dataBinding further down needs it to be set once super.onCreate returns;
        // usesDataBinding returning true goes with that cast.
        super.onCreate(savedInstanceState);
        AppUtils.addActivity(this);
        setTitle(getString(R.string.see_solution));
        // Entries are appended in the order they are to appear, and the adapter receives this same
        // list, so moving a block here moves it on screen.
        List<DialDisplayState> dataList = new ArrayList<>();
        // Text entries share one pattern: visible is true, width holds a string resource, height a
        // color resource, and offsetY a spacing converted from dp to pixels. In this list, offsetX
        // is always 16 with color_e4e4e4 and 14 with color_777777.
        DialDisplayState item = new DialDisplayState();
        item.visible = true;
        item.width = R.string.notify_solution_title;
        item.height = R.color.color_e4e4e4;
        item.offsetX = 16;
        item.offsetY = TimeFormatter.dpToPx(16.0f);
        dataList.add(item);
        DialDisplayState item2 = new DialDisplayState();
        item2.visible = true;
        item2.width = R.string.notify_solution_theory;
        item2.height = R.color.color_e4e4e4;
        item2.offsetX = 16;
        item2.offsetY = TimeFormatter.dpToPx(24.0f);
        dataList.add(item2);
        DialDisplayState item3 = new DialDisplayState();
        item3.visible = true;
        item3.width = R.string.notify_solution_theory_content;
        item3.height = R.color.color_777777;
        item3.offsetX = 14;
        item3.offsetY = TimeFormatter.dpToPx(8.0f);
        dataList.add(item3);
        DialDisplayState item4 = new DialDisplayState();
        // Image entries have visible false and set only width, which holds a mipmap, and offsetY.
        // Their height and offsetX keep DialDisplayState's defaults.
        item4.visible = false;
        item4.width = R.mipmap.img_04;
        item4.offsetY = TimeFormatter.dpToPx(24.0f);
        dataList.add(item4);
        DialDisplayState item5 = new DialDisplayState();
        item5.visible = false;
        item5.width = R.mipmap.img_05;
        item5.offsetY = TimeFormatter.dpToPx(16.0f);
        dataList.add(item5);
        DialDisplayState item6 = new DialDisplayState();
        item6.visible = true;
        item6.width = R.string.notify_solution_theory_content1;
        item6.height = R.color.color_777777;
        item6.offsetX = 14;
        item6.offsetY = TimeFormatter.dpToPx(25.0f);
        dataList.add(item6);
        DialDisplayState item7 = new DialDisplayState();
        item7.visible = true;
        item7.width = R.string.notify_solution_theory_content2;
        item7.height = R.color.color_e4e4e4;
        item7.offsetX = 16;
        item7.offsetY = TimeFormatter.dpToPx(8.0f);
        dataList.add(item7);
        DialDisplayState item8 = new DialDisplayState();
        item8.visible = true;
        item8.width = R.string.notify_solution_theory_content3;
        item8.height = R.color.color_777777;
        item8.offsetX = 14;
        item8.offsetY = TimeFormatter.dpToPx(8.0f);
        dataList.add(item8);
        DialDisplayState item9 = new DialDisplayState();
        item9.visible = false;
        item9.width = R.mipmap.img_06;
        item9.offsetY = TimeFormatter.dpToPx(24.0f);
        dataList.add(item9);
        DialDisplayState item10 = new DialDisplayState();
        item10.visible = false;
        item10.width = R.mipmap.img_07;
        item10.offsetY = TimeFormatter.dpToPx(16.0f);
        dataList.add(item10);
        DialDisplayState item11 = new DialDisplayState();
        item11.visible = false;
        item11.width = R.mipmap.img_08;
        item11.offsetY = TimeFormatter.dpToPx(16.0f);
        dataList.add(item11);
        DialDisplayState item12 = new DialDisplayState();
        item12.visible = false;
        item12.width = R.mipmap.img_09;
        item12.offsetY = TimeFormatter.dpToPx(16.0f);
        dataList.add(item12);
        DialDisplayState item13 = new DialDisplayState();
        item13.visible = true;
        item13.width = R.string.notify_solution_theory_content4;
        item13.height = R.color.color_777777;
        item13.offsetX = 14;
        item13.offsetY = TimeFormatter.dpToPx(24.0f);
        dataList.add(item13);
        DialDisplayState item14 = new DialDisplayState();
        item14.visible = true;
        item14.width = R.string.notify_solution_theory_content5;
        item14.height = R.color.color_e4e4e4;
        item14.offsetX = 16;
        item14.offsetY = TimeFormatter.dpToPx(8.0f);
        // Only the final entry sets gap. It is 60dp converted to pixels at build time, like every
        // offsetY.
        item14.gap = TimeFormatter.dpToPx(60.0f);
        dataList.add(item14);
        this.solutionAdapter = new SolutionAdapter(this, dataList);
        // This throws ClassCastException if the layout from getLayoutId does not produce a
        // RecyclerBinding. The layout and this cast must change together.
        RecyclerBinding binding = (RecyclerBinding) this.dataBinding;
        this.recyclerBinding = binding;
        binding.recyclerView.setAdapter(this.solutionAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerBinding.recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the AppUtils.addActivity call in onCreate, so the activity is not left in
        // AppUtils after it is destroyed.
        AppUtils.removeActivity(this);
    }

    @Override
    public void onResume() {
        // onResume and onPause only call the base class; this page has nothing to reload.
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
