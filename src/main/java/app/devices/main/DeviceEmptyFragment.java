/*
 * Inflates the fragment_device_empty layout and makes this fragment the click listener of its mine
 * view. A tap on that view launches ChooseDeviceActivity.
 */
package app.devices.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.CommonUtil;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.bind.ChooseDeviceActivity;

import app.ui.base.BaseFragment;

/**
 * 空设备视图
 */
public class DeviceEmptyFragment extends BaseFragment implements View.OnClickListener {


    @Override
    public String getPageName() {
        return "DeviceEmptyFragment";
    }

    @Override
    public void onClick(View v) {
        // Only mine is registered in onCreateView, and the id check keeps any other view that
        // shares this listener from starting the launch.
        if (v.getId() == R.id.mine) {
            CommonUtil.startActivity(getContext(), ChooseDeviceActivity.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself. Passing true would make that later attach fail.
        View view = inflater.inflate(R.layout.fragment_device_empty, container, false);
        View mine = view.findViewById(R.id.mine);
        mine.setOnClickListener(this);
        return view;
    }
}
