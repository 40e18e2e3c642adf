/*
 * Edits the high heart-rate warning held in a HeartRateWarnBean loaded from DeviceSetCache: a
 * switch enables it and a wheel picker sets the bpm limit. The limit either follows age, in which
 * case the shown value comes from a HeartValueZoneBean, or is set by hand in 10 bpm steps from
 * minHeart. Each change sends the whole bean through setHeartRateWarn and then refreshes the texts
 * with updateHeartDesc. IW1 Lite devices use fixed bounds of 100 to 150 and build the zone from
 * the cached warning; other devices load the zone asynchronously and refresh through
 * HeartBreakRefreshRunnable on the UI thread.
 */
package com.brirenia.letsfit.settings.devices;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.devices.bo.query.HeartValueZoneBean;
import com.hb.devices.bo.set.HeartRateWarnBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

import app.ble.scan.DeviceHelper;
import app.device2.DeviceManager;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import device.callback.ResultCallback;
import app.common.CommonUtil;
import app.account2.UserProfile;
import app.ui.binding.ListItemPairBinding;
import app.devices.dial.listeners.HeartBreakRefreshRunnable;
import app.util.AppUtils;
import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.listener.OptionsSelectListener;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.ui.widget.picker.view.WheelPickerView;

import java.util.List;

public class DeviceHeartBreakActivity extends BaseDeviceActivity {
	public static final int DEFAULT_VALUE = 0;
	/**
	 * Null until the asynchronous load returns, except on IW1 Lite, where onCreate builds it at
	 * once from the cached warning's maxValue.
	 */
	public HeartValueZoneBean zoneBean;
	/**
	 * Built on the first tap of secondItem and reused afterwards; its option list is fixed at that
	 * point.
	 */
	public WheelPickerView picker;

	public ListItemPairBinding heartBreakBinding;

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public boolean usesDataBinding() {
		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_devices_heart_break;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceManager.getInstance();

		this.heartBreakBinding = (ListItemPairBinding) dataBinding;
		// warnBean is the one object that both the switch and the picker edit and send on each
		// change.
		this.warnBean = DeviceSetCache.getHeartRateWarn();

		setTitle(getString(R.string.device_heart_break));
		setTitleColorRes(R.color.color_e4e4e4);
		if (SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())) {
			heartBreakBinding.firstText.setVisibility(View.GONE);
		}
		heartBreakBinding.firstItem.setSwitchStatus(warnBean.isOpen);
		heartBreakBinding.firstItem.setSwitchListener(new ListItemView.SwitchListener() {
			@Override
			public void onSwitchChanged(boolean newStatus) {
				// Both branches reset isFollowAge to true. Enabling copies the zone limit into
				// maxValue when the zone is known; on IW1 Lite that limit is first set to 120.
				if (newStatus) {
					DeviceHeartBreakActivity.this.warnBean.isFollowAge = true;
					DeviceHeartBreakActivity.this.warnBean.isOpen = true;
					if (SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())){
						DeviceHeartBreakActivity.this.zoneBean.limit = 120;
					}
					if (DeviceHeartBreakActivity.this.zoneBean != null) {
						DeviceHeartBreakActivity.this.warnBean.maxValue = DeviceHeartBreakActivity.this.zoneBean.limit;
					}
				} else {
					DeviceHeartBreakActivity.this.warnBean.isFollowAge = true;
					DeviceHeartBreakActivity.this.warnBean.isOpen = false;

					// updateHeartDesc below writes the limit text only while the warning is open,
					// so it stays blank after disabling.
					DeviceHeartBreakActivity.this.heartBreakBinding.secondItem.setItemDesc("");
				}

				heartBreakBinding.firstItem.setSwitchStatus(newStatus);

				HeartRateWarnBean warnBean = DeviceHeartBreakActivity.this.warnBean;
				DeviceManager.getInstance().setHeartRateWarn(warnBean, null);

				DeviceHeartBreakActivity.this.updateHeartDesc();
			}
		});
		heartBreakBinding.secondItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (picker == null) {
					OnTimeSelectListener timeSelectListener = new OnTimeSelectListener() {
						@Override
						public void onTimeSelect(int options1, int option2, int options3, View v) {
							AppUtils.setFlagWithInt("onOptionsSelect options1:", options1, false);

							DeviceHeartBreakActivity.this.warnBean.isFollowAge = false;
							// The index maps back to bpm in steps of 10 from minHeart, e.g. index
							// 3 with minHeart 100 gives 130; a value picked by hand no longer
							// follows age.
							DeviceHeartBreakActivity.this.warnBean.maxValue = options1 * 10 + minHeart;

							DeviceHeartBreakActivity.this.heartBreakBinding.secondItem.setItemDesc(
									DeviceHeartBreakActivity.this.warnBean.maxValue + " " + getString(R.string.unit_per_min));

							HeartRateWarnBean warnBean = DeviceHeartBreakActivity.this.warnBean;
							DeviceManager.getInstance().setHeartRateWarn(warnBean, null);

							DeviceHeartBreakActivity.this.updateHeartDesc();
						}
					};

					PickerConfig pickerConfig = new PickerConfig(1);
					pickerConfig.context = DeviceHeartBreakActivity.this;
					pickerConfig.optionsSelectListener = timeSelectListener;
					pickerConfig.cancelable = true;
					pickerConfig.optionsSelectChangeListener = new OptionsSelectListener() {
						@Override
						public void onOptionsSelectChanged(int option1, int option2, int option3) {

						}
					};
					pickerConfig.showLabels = true;
					pickerConfig.label1 = "";
					pickerConfig.label2 = "";
					pickerConfig.label3 = "";
					pickerConfig.textContentTitle = getString(R.string.reset_target);
					pickerConfig.textColorTitle = getColor(R.color.tab_enable);
					pickerConfig.textSizeTitle = 12;
					picker = new WheelPickerView<>(pickerConfig);

					// The bounds are set only here, when the picker is first built, so later
					// changes to the zone do not alter the list.
					if (SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())) {
						minHeart = 100;
						maxHeart = 150;
					} else {
						minHeart = 100;
						// age-based maximum heart rate
						maxHeart = 220 - DateUtils2.getAge(DateUtils2.parseDate(UserProfile.accountInfo.birthday));
						if(zoneBean != null){
							maxHeart =  zoneBean.limit;
						}
					}
					// The wheel lists minHeart to maxHeart in steps of 10, and the index
					// arithmetic in onTimeSelect and below depends on that.
					List<Integer> optionsItemsList = CommonUtil.steppedRangeList(minHeart, maxHeart, 10);
					picker.setPicker(optionsItemsList, null, null);
				}

				// round to the 10 bpm step of the picker
				int value = Math.round(DeviceHeartBreakActivity.this.warnBean.maxValue / 10f) * 10;
				// Example: a stored 134 rounds to 130, giving index (130 - 100) / 10 = 3.
				picker.setSelectOptions((value - minHeart) / 10);
				Dialog dialog = picker.dialog;
				if (dialog != null) {
					// On each open, the title is aligned to the right of its RelativeLayout parent
					// and given a click listener; setOnClickListener replaces the previous
					// listener instead of adding another.
					View view1 = dialog.findViewById(R.id.tvTitle);
					if (view1 != null && view1 instanceof TextView) {
						if (view1.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view1.getLayoutParams();
							layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							view1.setLayoutParams(layoutParams);
						}
						// tapping the title resets the selection to the default limit
						view1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// Example: age 30 gives 190. With a loaded zone, IW1 Lite uses 120
								// instead and other devices use the zone limit.
								int defaultPos = 220 - DateUtils2.getAge(DateUtils2.parseDate(UserProfile.accountInfo.birthday));
								if (SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())) {
									if (DeviceHeartBreakActivity.this.zoneBean != null) {
										defaultPos = 120;
									}
								} else {
									if (DeviceHeartBreakActivity.this.zoneBean != null) {
										defaultPos = DeviceHeartBreakActivity.this.zoneBean.limit;
									}
								}
								// Math.max keeps the index at 0 when the default is below
								// minHeart, e.g. a default of 90 gives (90 - 100) / 10 = -1,
								// clamped to 0.
								picker.setSelectOptions(Math.max(0, (defaultPos - minHeart) / 10));
							}
						});
					}
				}
				picker.show();
			}
		});

		heartBreakBinding.secondText.setVisibility(View.VISIBLE);
		// Shown at once from the cached bean, then shown again when the zone result arrives.
		updateHeartDesc();

		if (!SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())) {
			// The view refresh is posted with runOnUiThread, so it runs on the main thread
			// whichever thread delivers the result.
			DeviceHelper.loadHeartRateZone(new ResultCallback<HeartValueZoneBean>() {
				@Override
				public void onResult(HeartValueZoneBean result) {
					zoneBean = result;
					runOnUiThread(new HeartBreakRefreshRunnable(DeviceHeartBreakActivity.this));
				}


			});
		} else {
			// IW1 Lite does not query the zone; its limit mirrors the cached maxValue.
			HeartRateWarnBean warnBean = DeviceSetCache.getHeartRateWarn();
			zoneBean = new HeartValueZoneBean();
			zoneBean.limit = warnBean.maxValue;
		}
	}

	/**
	 * While the warning is open, the limit text shows maxValue, overridden by the zone limit when
	 * it follows age and the zone is known; a closed warning leaves the text as it is.
	 */
	public final void updateHeartDesc() {
		if (warnBean.isOpen) {
			heartBreakBinding.secondItem.setItemDesc(
					warnBean.maxValue + " " + getString(R.string.unit_per_min));
			if (warnBean.isFollowAge && this.zoneBean != null) {
				heartBreakBinding.secondItem.setItemDesc(
						zoneBean.limit + " " + getString(R.string.unit_per_min));
			}
		}

		// The notice depends on device type: a fixed Lite notice, a notice showing the limit
		// chosen the same way as above, a generic title notice, or hidden for EW1; any other type
		// keeps its current text.
		if (SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())) {
			heartBreakBinding.secondText.setText("" + getString(R.string.device_heart_break_notice_lite));
		} else if (SelroVikType.isG50Device(DeviceCache.getBindDeviceType()) || SelroVikType.isTW2Device(DeviceCache.getBindDeviceType())
				|| SelroVikType.isC01Device(DeviceCache.getBindDeviceType())
				|| SelroVikType.isE18Device(DeviceCache.getBindDeviceType()) || SelroVikType.isEW1PDevice(DeviceCache.getBindDeviceType())
				|| SelroVikType.isIW2LDevice(DeviceCache.getBindDeviceType()) || SelroVikType.isE22Device(DeviceCache.getBindDeviceType())
				|| SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType())) {
			heartBreakBinding.secondText.setText(getString(R.string.device_heart_break_notice_max, warnBean.maxValue));
			if (warnBean.isFollowAge && this.zoneBean != null) {
				heartBreakBinding.secondText.setText(
						getString(R.string.device_heart_break_notice_max, zoneBean.limit));
			}

		} else if (SelroVikType.isIW1Device(DeviceCache.getBindDeviceType())
				|| SelroVikType.isIW2Device(DeviceCache.getBindDeviceType())
				|| SelroVikType.isIW4Device(DeviceCache.getBindDeviceType())) {
			heartBreakBinding.secondText.setText(getString(R.string.device_heart_break_notice_title));
		} else if (SelroVikType.isEW1Device(DeviceCache.getBindDeviceType())) {
			heartBreakBinding.secondText.setVisibility(View.GONE);
		}
	}

	/**
	 * minHeart and maxHeart are the picker bounds, overwritten when the picker is built; minHeart
	 * is also used to convert indexes to bpm.
	 */
	public HeartRateWarnBean warnBean;
	public int minHeart = 100;
	public int maxHeart = 220;

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
