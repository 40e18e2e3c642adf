/*
 * Builds and shows the device dialogs: a time wheel picker, confirm popups built on
 * BottomConfirmPopupView, a single-choice list popup and a two-list wheel picker. The plain
 * confirm overloads all end in buildAndShowPopup, each filling in defaults for title, dismiss
 * listener, surface placement and cancelability. The list popup keeps static state: currentPopup
 * holds the one list popup on screen, and selectedItem holds the choice its confirm button
 * reports. Opening a new list popup therefore first dismisses the old one and resets the choice.
 * The confirm popups never close on a back press or an outside tap, while the list popup closes on
 * an outside tap.
 */
package com.brirenia.control.customview;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.device6.DateUtils2;
import app.device6.ThrottledClickListener;
import app.log.AppLogger;
import app.common.CommonUtil;
import app.ui.widget.EmptyTimeListener;
import app.ui.widget.TimePickerListener;
import app.ui.widget.UrlSpanHandler;
import app.ui.widget.picker.data.PickerData;
import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.ui.widget.picker.view.WheelPickerView;
import app.ui.widget.popup.callback.BasePopupCallback;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.ui.widget.popup.callback.ExtraClickCallback;
import app.ui.widget.popup.callback.OnSelectListener;
import app.ui.widget.popup.config.PopupConfig;
import com.brirenia.common.bean.SetListItem;
import com.brirenia.common.ui.R;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.control.customview.xpopupview.impl.BottomListPopupView;
import com.brirenia.control.customview.xpopupview.widget.BottomXpopupLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 设备相关的弹窗工具
 */
public class DeviceDialogUtils {
    // 当前展示中的列表弹窗
    public static BottomListPopupView currentPopup;
    /**
     * Shared across all list popups; it holds the last tapped item and is not cleared on dismiss.
     * Each list popup starts it over with its own default item, or none.
     */
    public static SetListItem selectedItem;
    public static List<SetListItem> items = new ArrayList<>();


    /**
     * Shows a cyclic hour and minute wheel, with an AM/PM column placed first when data3 is
     * non-empty. The picked values reach options through a TimePickerListener built from the same
     * three lists. selectedIndex1 is an hour of the day (0 to 23), or negative for the current
     * hour, and selectedIndex2 is a row of data2, which must be non-null because its size is read.
     */
    public static void showOptionsPicker(Context mContext, String title, String leftBtnText, String rightBtnText, List<String> data1, String labelLeft, List<String> data2, String labelRight, List<String> data3, int selectedIndex1, int selectedIndex2, final OnOptionsSelectListener options) {
        String labelCenter, labelLeft1, labelRight1;
        // Without data3 the columns are data1 then data2, so the two labels take the first two
        // slots; with data3 the AM/PM column comes first and gets no label.
        if (CommonUtil.isEmptyList(data3)) {
            labelCenter = labelLeft;
            labelLeft1 = labelRight;
            labelRight1 = "";
        } else {
            labelCenter = "";
            labelLeft1 = labelLeft;
            labelRight1 = labelRight;
        }
        boolean is24Hour = DateFormat.is24HourFormat(mContext);
        int layoutRes;
        // The "behind" layout is used only for 12-hour format when AM/PM is not shown first.
        if (DateUtils2.isAmPmFirst()) {
            layoutRes = R.layout.pickerview_custom_time_regular_sleep_options;
        } else if (is24Hour) {
            //24小时制度
            layoutRes = R.layout.pickerview_custom_time_regular_sleep_options;
        } else {
            layoutRes = R.layout.pickerview_custom_behind_time_regular_sleep_options;
        }
        TimePickerListener listener = new TimePickerListener(data1, data2, data3, options, mContext);
        PickerConfig pickerConfig = new PickerConfig(1);
        pickerConfig.context = mContext;
        pickerConfig.optionsSelectListener = listener;
        pickerConfig.textContentTitle = title;
        pickerConfig.dividerColor = mContext.getResources().getColor(com.brirenia.common.R.color.line_626262);
        pickerConfig.itemsVisibleCount = 3;
        pickerConfig.cyclic = true;
        pickerConfig.textContentCancel = leftBtnText;
        pickerConfig.textContentConfirm = rightBtnText;
        // These start at 0; the real default rows are applied later through setSelectOptions.
        pickerConfig.option1 = 0;
        pickerConfig.option2 = 0;
        pickerConfig.dividerHeight = 3.0F;
        pickerConfig.showDivider = true;
        pickerConfig.showSubTitle = true;
        pickerConfig.showLabels = true;
        pickerConfig.label1 = labelCenter;
        pickerConfig.label2 = labelLeft1;
        pickerConfig.label3 = labelRight1;
        pickerConfig.optionsSelectChangeListener = new EmptyTimeListener();
        pickerConfig.wrapContent = true;
        pickerConfig.layoutRes = layoutRes;


        Calendar calendar = Calendar.getInstance();
        //初始化默认选中项
        is24Hour = DateFormat.is24HourFormat(mContext);
        // Calendar.HOUR runs from 0 to 11 and HOUR_OF_DAY from 0 to 23, matching the hour column
        // of each format.
        int hour12 = calendar.get(Calendar.HOUR);
        if (is24Hour) {
            hour12 = calendar.get(Calendar.HOUR_OF_DAY);
        }
        if (selectedIndex1 >= 0) {
            if (is24Hour) {
                hour12 = selectedIndex1;
            } else {
                // In 12-hour format an explicit hour is folded into 0 to 11, so 15 becomes 3.
                hour12 = selectedIndex1 % 12;
            }
        }


        // A minute index past the end of data2 rolls over to the next hour at minute row 0, so
        // hour 23 in 24-hour format becomes 0.
        if (selectedIndex2 >= data2.size()) {
            hour12 = (hour12 + 1) % 24;
            selectedIndex2 = 0;
        }
        if (!DateFormat.is24HourFormat(mContext)) {
            // In 12-hour format hour 0 is shown as 12.
            if (hour12 == 0) {
                hour12 = 12;
            }
        }

        WheelPickerView<String> mPickerView = new WheelPickerView<>(pickerConfig);
        if (CommonUtil.isEmptyList(data3)) {
            mPickerView.setPicker(data1, data2, null);

            // Without an AM/PM column the hour value is used directly as the row index.
            mPickerView.setSelectOptions(hour12, selectedIndex2);
        } else {
            // AM_PM column index: 0 for AM, 1 for PM; an explicit index of 12 or more picks PM.
            int hour = calendar.get(Calendar.AM_PM);
            if (selectedIndex1 >= 0) {
                if (selectedIndex1 >= 12) {
                    hour = 1;
                } else {
                    hour = 0;
                }
            }
            // Column order is AM/PM, hour, minute, and the hour row is hour12 - 1, so hour 1
            // selects row 0 and hour 12 selects row 11.
            mPickerView.setPicker(data3, data1, data2);
            mPickerView.setSelectOptions(hour, hour12 - 1, selectedIndex2);
        }
        mPickerView.show();

    }

    /**
     * Shows a confirm popup with the custom confirm layout and an extra tappable text. leftText
     * labels confirm and rightText labels cancel, while leftCallback is the cancel listener and
     * rightCallback is the confirm listener.
     */
    public static BasePopupView showConfirmPopup(Context context, String title, String descContent, String rightText,
                                                 CancelCallback leftCallback, String leftText, ConfirmCallback rightCallback,
                                                 ExtraClickCallback extraClickCallback) {
        BottomConfirmPopupView popup = new BottomConfirmPopupView(context) {
            @Override
            public int getImplLayoutId() {
                return R.layout._xpopup_center_impl_custom_confirm;
            }
        };
        popup.title = title;
        popup.content = descContent;
        popup.confirmText = leftText;
        popup.setContentGravity(Gravity.CENTER_VERTICAL);
        popup.cancelText = rightText;
        popup.isCancelButton = false;
        popup.textColor = context.getColor(R.color.color_999999);
        popup.textSize = 16;
        popup.cancelListener = leftCallback;
        popup.confirmListener = rightCallback;
        PopupConfig popupConfig = new PopupConfig();
        // Neither a back press nor an outside tap dismisses this popup.
        popupConfig.dismissOnBackPressed = popupConfig.dismissOnTouchOutside = false;
        popupConfig.cancelable = true;
        popupConfig.callback = new BasePopupCallback() {
            @Override
            public void onCreated() {
                // The extra text closes the popup before it runs extraClickCallback, which may be
                // null.
                TextView tvContentExtra = popup.getContentView().findViewById(R.id.tv_content_extra);
                tvContentExtra.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick() {
                        popup.dismiss();
                        if (extraClickCallback != null) {
                            extraClickCallback.onClick();
                        }
                    }
                });
            }
        };
        boolean isCenterPopup = (Object) popup instanceof CenterPopupView;
        popup.popupConfig = popupConfig;
        popup.show();
        return popup;
    }

    /**
     * Works like showConfirmPopup, but uses the device-fail layout, shows a description whose
     * links can run mConnectClickCallback, and has an extra text that keeps the popup open.
     */
    public static BasePopupView showDeviceFailPopup(Context context, String title, String descContent, String rightText,
                                                    CancelCallback leftCallback, String leftText, ConfirmCallback rightCallback,
                                                    ExtraClickCallback mConnectClickCallback,
                                                    ExtraClickCallback extraClickCallback) {
        BottomConfirmPopupView popup = new BottomConfirmPopupView(context) {
            @Override
            public int getImplLayoutId() {
                return R.layout._xpopup_center_impl_device_fail;
            }
        };
        popup.title = title;
        popup.content = descContent;
        popup.confirmText = leftText;
        popup.setContentGravity(Gravity.CENTER_VERTICAL);
        popup.cancelText = rightText;
        popup.isCancelButton = false;
        popup.textColor = context.getColor(R.color.color_999999);
        popup.textSize = 16;
        popup.cancelListener = leftCallback;
        popup.confirmListener = rightCallback;
        PopupConfig popupConfig = new PopupConfig();
        popupConfig.dismissOnBackPressed = popupConfig.dismissOnTouchOutside = false;
        popupConfig.cancelable = true;
        popupConfig.callback = new BasePopupCallback() {
            @Override
            public void onCreated() {

                TextView tvDescContent = popup.getContentView().findViewById(R.id.tv_content);
                // Newlines become <br> because HTML ignores raw line breaks, and descContent must
                // be non-null because replace is called on it. UrlSpanHandler is passed as the tag
                // handler and reports each tapped link's url.
                tvDescContent.setText(Html.fromHtml(descContent.replace("\n", "<br>"), null,
                        new UrlSpanHandler(new UrlSpanHandler.ClickCallback() {
                            @Override
                            public void onClick(String url) {
                                AppLogger.logInfo("设备连接失败点击:" + url, false);
                                // Only a link whose url is exactly "A" runs the connect callback;
                                // any other link is only logged.
                                if ("A".equals(url)) {
                                    if (mConnectClickCallback != null) {
                                        mConnectClickCallback.onClick();
                                    }
                                }
                            }
                        })));

                // Without LinkMovementMethod the TextView would not pass taps to the link spans.
                tvDescContent.setMovementMethod(LinkMovementMethod.getInstance());
                TextView tvContentExtra = popup.getContentView().findViewById(R.id.tv_content_extra);
                tvContentExtra.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick() {
                        // Unlike showConfirmPopup, this does not dismiss the popup before calling
                        // the extra callback.
                        if (extraClickCallback != null) {
                            extraClickCallback.onClick();
                        }
                    }
                });
            }

            @Override
            public boolean onBackPressed() {
                return true;
            }
        };
        boolean isCenterPopup = (Object) popup instanceof CenterPopupView;
        popup.popupConfig = popupConfig;
        popup.show();
        return popup;
    }

    public interface PopupCallback {
    }

    /**
     * 弹出通用对话框，没有标题
     */
    public static BasePopupView showSimplePopup(Context context, String descContent, String rightText, CancelCallback leftCallback, String leftText,
                                                ConfirmCallback rightCallback) {
        // Passes a null title and no dismiss listener.
        return showPopupWithDismiss(context, null, descContent, rightText, leftCallback, leftText, rightCallback, null);
    }

    /**
     * 弹出通用对话框，有标题
     */
    public static BasePopupView showPopup(Context context, String title, String descContent, String rightText, CancelCallback leftCallback, String leftText,
                                          ConfirmCallback rightCallback) {

        // Adds no dismiss listener and the default surface placement.
        return showPopupFull(context, title, descContent, rightText, leftCallback, leftText, rightCallback, null, false);
    }

    /**
     * 弹出通用对话框，有标题
     *
     * @param onDismissListener 弹窗关闭时回调
     */
    public static BasePopupView showPopupWithDismiss(Context context, String title, String content, String rightText,
                                                     CancelCallback leftCallback, String leftText,
                                                     ConfirmCallback rightCallback,
                                                     PopupWindow.OnDismissListener onDismissListener) {
        return showPopupFull(context, title, content, rightText, leftCallback, leftText, rightCallback, onDismissListener, false);
    }

    /**
     * 弹出通用对话框，有标题
     *
     * @param isSurfaceOnDevice surface框显示在设备指示buttom的位置
     */
    public static BasePopupView showPopupFull(Context context, String title, String descContent, String rightText, CancelCallback cancelCallback, String leftText,
                                              ConfirmCallback confirmCallback, PopupWindow.OnDismissListener dismissListener, boolean isSurfaceOnDevice) {
        // isCancel is always true on this path.
        BasePopupView basePopup = buildAndShowPopup(context, title, descContent, rightText, cancelCallback, leftText, confirmCallback, dismissListener, isSurfaceOnDevice, true);
        return basePopup;
    }

    /**
     * 弹出通用对话框，有标题
     *
     * @param isSurfaceOnDevice surface框显示在设备指示buttom的位置
     */
    public static BasePopupView buildAndShowPopup(Context context, String title, String descContent, String rightText, CancelCallback cancelCallback, String leftText,
                                                  ConfirmCallback confirmCallback, PopupWindow.OnDismissListener dismissListener, boolean isSurfaceOnDevice, boolean isCancel) {
        // A back press or an outside tap never dismisses the popup; isCancel only sets cancelable.
        PopupConfig popupConfig = new PopupConfig();
        popupConfig.dismissOnTouchOutside = false;
        popupConfig.cancelable = isCancel;
        popupConfig.dismissOnBackPressed = false;
        popupConfig.callback = new BasePopupCallback() {

            @Override
            public void onCreated() {

            }

            @Override
            public void beforeDismiss() {
            }

            @Override
            public void onDismiss() {
                // The dismiss listener is optional and is called on every dismiss.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }

            @Override
            public boolean onBackPressed() {
                return true;
            }
        };
        BottomConfirmPopupView popup = new BottomConfirmPopupView(context);
        popup.title = title;
        popup.content = descContent;
        // As in showConfirmPopup, leftText is the confirm label and rightText is the cancel label.
        popup.confirmText = leftText;
        popup.cancelText = rightText;
        popup.cancelListener = cancelCallback;
        popup.confirmListener = confirmCallback;
        // The flag is set only when true, so otherwise the popup keeps its own default.
        if (isSurfaceOnDevice) {
            popup.isSurfaceOnDevice = true;
        }
        popup.popupConfig = popupConfig;
        popup.show();
        return popup;
    }

    /**
     * testString is shown as the description text.
     */
    public static BasePopupView showPopupWithOption(Context context, String title, String testString, String rightText, CancelCallback leftCallback, String leftText, ConfirmCallback rightCallback, boolean isSurfaceOnDevice) {
        return showPopupFull(context, title, testString, rightText, leftCallback, leftText, rightCallback, null, isSurfaceOnDevice);
    }

    /**
     * @param title               列表标题（例如“选择速度”）
     * @param maxHeight           列表推荐高度
     * @param data                列表数据源
     * @param listener            点击事件
     * @param defaultSelectedItem 默认选中项 (index)
     */
    public static void showListPopup(Context context, String title, float maxHeight, List<SetListItem> data, int defaultSelectedItem, OnListItemSelectedListener listener) {
        //初始化选中项
        selectedItem = null;
        // The default index is kept only when in range: with 3 items, an index of 3 or -1 leaves
        // no item chosen.
        if (!CommonUtil.isEmptyList(data) && defaultSelectedItem >= 0 && data.size() > defaultSelectedItem) {
            selectedItem = data.get(defaultSelectedItem);
        }
        // Only one list popup is kept, so any earlier one is closed before this one is built.
        if (currentPopup != null) {
            currentPopup.dismiss();
            currentPopup = null;
        }
        PopupConfig popupConfig = new PopupConfig();
        popupConfig.cancelable = false;
        popupConfig.dismissOnTouchOutside = true;

        View.OnClickListener dialogLeftClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentPopup != null) {
                    currentPopup.dismiss();
                    currentPopup = null;
                }
            }
        };

        View.OnClickListener dialogSureClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing chosen, confirm does nothing and the popup stays open.
                if (selectedItem == null) {
                    return;
                }
                AppLogger.logInfo("选中:  " + (selectedItem == null ? "" : selectedItem.getXpopupViewText()), false);
                if (listener != null) {
                    // The listener receives the popup while it is still open; the popup is
                    // dismissed and currentPopup is cleared after the listener returns.
                    listener.onItemSelected(currentPopup, selectedItem);
                }
                if (currentPopup != null) {
                    currentPopup.dismiss();
                    currentPopup = null;
                }
            }
        };
        BottomXpopupLayout.OnCloseListener leftClickListener = new BottomXpopupLayout.OnCloseListener() {
            @Override
            public void onClose(int type) {
                if (currentPopup != null) {
                    currentPopup.dismiss();
                    currentPopup = null;
                }
            }

            @Override
            public void onCancel() {

            }
        };

        // 列表点击事件
        OnSelectListener selectListener = new OnSelectListener() {
            @Override
            public void onSelect(int selectIndex, Object value) {
                // The local name hides the static field, so the field is set through the class
                // name; each tap replaces the previous choice.
                SetListItem selectedItem = (SetListItem) value;
                DeviceDialogUtils.selectedItem = selectedItem;
            }

            @Override
            public void onMultiSelect(List data, List selected) {

            }
        };
        // setDefaultSelection takes an array, and its single entry is the default row for this
        // single-choice list.
        int[] indexArray = {defaultSelectedItem};
        BottomListPopupView popupView = new BottomListPopupView<>(context);
        popupConfig.callback = new BasePopupCallback() {
            @Override
            public void onDismiss() {
                // The field is cleared only if it still points to this popup, so a late dismiss of
                // an older popup cannot wipe a newer one.
                if (currentPopup == popupView) {
                    currentPopup = null;
                }
            }
        };
        popupView.title = title;
        popupView.data = data;
        popupView.leftTitle = null;
        popupView.maxHeight = maxHeight;
        popupView.multiSelect = false;
        popupView.setDefaultSelection(indexArray);
        popupView.selectListener = selectListener;
        popupView.popupConfig = popupConfig;
        popupView.setOnCancelListener(dialogLeftClickListener);
        popupView.setOnConfirmListener(dialogSureClickListener);
        popupView.setOnCloseListener(leftClickListener);
        // Set before show so the click listeners, which read currentPopup, find this popup.
        currentPopup = popupView;
        popupView.show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelected(String curData, String curUnit);
    }

    /**
     * The popup passed in is still shown; the dialog dismisses it after this call returns.
     */
    public interface OnListItemSelectedListener {
        void onItemSelected(BottomListPopupView popupView, SetListItem selectedItem);
    }

    //show三个列表的选择器
    public static WheelPickerView<Integer> showThreeColumnPicker(Activity mContext, PickerData mOptions, OnTimeSelectListener onTimeSelectListener, View.OnClickListener mSureClickListener) {
        // A null mOptions is replaced by a new PickerData, whose default fields then supply the
        // title, indices and units.
        if (mOptions == null) {
            mOptions = new PickerData();
        }
        // Logs the three indices as "a : b : c" and passes them unchanged to onTimeSelectListener,
        // which may be null.
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(int optionsIndex1, int optionsIndex2, int optionsIndex3, View v) {
                String curData = optionsIndex1 + " : " + optionsIndex2 + " : "
                        + optionsIndex3;
                AppLogger.logInfo("三个列表的对话框选中---> " + curData, false);
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onTimeSelect(optionsIndex1, optionsIndex2, optionsIndex3, v);
                }
            }
        };

        PickerConfig pickerConfig = new PickerConfig(1);
        pickerConfig.context = mContext;
        pickerConfig.optionsSelectListener = listener;
        pickerConfig.textContentTitle = mOptions.title;

        // Only the first and second default indices are applied.
        pickerConfig.option1 = mOptions.firstIndex;
        pickerConfig.option2 = mOptions.secondIndex;
        pickerConfig.offsetY = 0;
        pickerConfig.showDivider = true;
        pickerConfig.showSubTitle = true;
        pickerConfig.showLabels = true;
        pickerConfig.label1 = mOptions.firstUnit;
        pickerConfig.label2 = mOptions.secondUnit;
        pickerConfig.label3 = null;
        pickerConfig.itemsVisibleCount = 3;
        pickerConfig.textColorTitle = mContext.getColor(R.color.color_666666);
        pickerConfig.textSizeContent = 12;
        WheelPickerView<Integer> mPickerView = new WheelPickerView<Integer>(pickerConfig);
        // Only two lists are given, so the third column is null. The picker is returned without
        // being shown, so the caller must show it.
        mPickerView.setPicker(mOptions.firstList, mOptions.secondList, null);
        mPickerView.setCyclic(true);
        return mPickerView;
    }
}
