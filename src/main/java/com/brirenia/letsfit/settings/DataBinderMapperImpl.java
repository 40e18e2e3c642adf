/*
 * Maps this package's layout resource ids to the view binding classes of the androidx data binding
 * library. A static SparseIntArray turns each R.layout id into a local number from 1 to 91.
 * getDataBinder(View) switches on that number, requires the root view's tag to equal the one
 * string expected for that layout, and builds the matching binding from the given component and
 * view. The numbers are split across two switch statements at 50, and every mapped number ends in
 * a return or a throw, so only unmapped ids reach null. collectDependencies returns fifteen
 * mappers from other packages, and the View[] overload only checks the first view's tag.
 */
package com.brirenia.letsfit.settings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper. The class has no instance fields, only the static table,
 * so every instance behaves the same and getDataBinder depends only on its arguments and the
 * view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers run without gaps from 1 to 91, in the alphabetical order of the layout names
     * put into layoutIds below. getDataBinder switches on these numbers, not on R.layout ids. Zero
     * is never used, because SparseIntArray.get returns 0 for a missing key and any value of 0 or
     * below counts as not mapped. A new layout needs a fresh positive number, a put in the static
     * block and a case in the switch that covers its range.
     */
    private static final int LAYOUT_ACTIVITYABOUT = 1;

    private static final int LAYOUT_ACTIVITYAPPLANGUAGE = 2;

    private static final int LAYOUT_ACTIVITYBACKDOOR = 3;

    private static final int LAYOUT_ACTIVITYBACKGROUNDPROCESS = 4;

    private static final int LAYOUT_ACTIVITYCHOOSEDEVICE = 5;

    private static final int LAYOUT_ACTIVITYCONTRACTEDIT = 6;

    private static final int LAYOUT_ACTIVITYCOVERDIALDETAIL = 7;

    private static final int LAYOUT_ACTIVITYDEVICEBINDING = 8;

    private static final int LAYOUT_ACTIVITYDEVICEPAIRING = 9;

    private static final int LAYOUT_ACTIVITYDEVICESCALEBINDING = 10;

    private static final int LAYOUT_ACTIVITYDEVICESCAN = 11;

    /**
     * Numbers 12 and 13 are the two alarm layouts. Each has its own case, one building
     * ActivityDevicesAlarmBindingImpl and the other ClockOptionsBinding, so neither depends on the
     * other.
     */
    private static final int LAYOUT_ACTIVITYDEVICESALARM = 12;

    private static final int LAYOUT_ACTIVITYDEVICESALARMADD = 13;

    private static final int LAYOUT_ACTIVITYDEVICESCUSTOMDIAL = 14;

    private static final int LAYOUT_ACTIVITYDEVICESHEARTBREAK = 15;

    private static final int LAYOUT_ACTIVITYDEVICESINFO = 16;

    private static final int LAYOUT_ACTIVITYDEVICESLIGHT = 17;

    private static final int LAYOUT_ACTIVITYDEVICESNIGHT = 18;

    private static final int LAYOUT_ACTIVITYDEVICESNOTDISTURB = 19;

    private static final int LAYOUT_ACTIVITYDEVICESNOTIFY = 20;

    private static final int LAYOUT_ACTIVITYDEVICESNOTIFYLIST = 21;

    private static final int LAYOUT_ACTIVITYDEVICESNOTIFYSOLUTION = 22;

    private static final int LAYOUT_ACTIVITYDEVICESSHORTCUT = 23;

    private static final int LAYOUT_ACTIVITYDEVICESUNIT = 24;

    private static final int LAYOUT_ACTIVITYDIALICONSHOWLIST = 25;

    private static final int LAYOUT_ACTIVITYDIALMARKET = 26;

    private static final int LAYOUT_ACTIVITYDIALTYPELIST = 27;

    private static final int LAYOUT_ACTIVITYDRINKWATER = 28;

    /**
     * Numbers 29 to 37 hold the nine activity_family layouts, which sit side by side because
     * numbering follows the alphabetical order of the names. All nine are handled by the first
     * switch.
     */
    private static final int LAYOUT_ACTIVITYFAMILY = 29;

    private static final int LAYOUT_ACTIVITYFAMILYEDITACCOUNT = 30;

    private static final int LAYOUT_ACTIVITYFAMILYEDITLIST = 31;

    private static final int LAYOUT_ACTIVITYFAMILYHEALTHDATA = 32;

    private static final int LAYOUT_ACTIVITYFAMILYINVITATION = 33;

    private static final int LAYOUT_ACTIVITYFAMILYNONE = 34;

    private static final int LAYOUT_ACTIVITYFAMILYNOTICE = 35;

    private static final int LAYOUT_ACTIVITYFAMILYPOLICY = 36;

    private static final int LAYOUT_ACTIVITYFAMILYUSERINFO = 37;

    private static final int LAYOUT_ACTIVITYFEEDBACKGOON = 38;

    private static final int LAYOUT_ACTIVITYFEEDBACKHELP = 39;

    private static final int LAYOUT_ACTIVITYFEEDBACKHELPONAPP = 40;

    private static final int LAYOUT_ACTIVITYFEEDBACKSUBMIT = 41;

    private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 42;

    private static final int LAYOUT_ACTIVITYINSTALLEDDIALDETAIL = 43;

    private static final int LAYOUT_ACTIVITYLAW = 44;

    /**
     * 45 is activity_login. Its case expects the tag layout/activity_login_0 and builds
     * LoginBindingImpl.
     */
    private static final int LAYOUT_ACTIVITYLOGIN = 45;

    private static final int LAYOUT_ACTIVITYLOGOFF = 46;

    private static final int LAYOUT_ACTIVITYLOGOFFPASSWORD = 47;

    private static final int LAYOUT_ACTIVITYMANUALINPUTSTRIDE = 48;

    private static final int LAYOUT_ACTIVITYMENSTRUALPERIOD = 49;

    /**
     * 50 is the highest number handled by the first switch. Any number of 50 or less must have its
     * case there, because the second switch is entered only for numbers above 50 and would never
     * see it.
     */
    private static final int LAYOUT_ACTIVITYMODIFYMAIL = 50;

    /**
     * 51 is the lowest number handled by the second switch. That switch runs only after the first
     * switch found no case and the test localizedLayoutId > 50 passes.
     */
    private static final int LAYOUT_ACTIVITYMODIFYPASSWORD = 51;

    private static final int LAYOUT_ACTIVITYMORE = 52;

    private static final int LAYOUT_ACTIVITYMYDIAL = 53;

    private static final int LAYOUT_ACTIVITYMYDIALCUSTOM = 54;

    private static final int LAYOUT_ACTIVITYPASSWORDCONFIRM = 55;

    private static final int LAYOUT_ACTIVITYPOLICY = 56;

    private static final int LAYOUT_ACTIVITYQRSCANRESULT = 57;

    private static final int LAYOUT_ACTIVITYQUICKREPLY = 58;

    private static final int LAYOUT_ACTIVITYREGISTERSECOND = 59;

    private static final int LAYOUT_ACTIVITYREGISTERSUCCESS = 60;

    private static final int LAYOUT_ACTIVITYREQUESTBACKGROUDLOCATION = 61;

    private static final int LAYOUT_ACTIVITYSAFE = 62;

    private static final int LAYOUT_ACTIVITYSCALEDEVICESINFO = 63;

    private static final int LAYOUT_ACTIVITYSEDENTARYREMINDERSETTINGS = 64;

    private static final int LAYOUT_ACTIVITYSUBACCOUNTADD = 65;

    private static final int LAYOUT_ACTIVITYTARGET = 66;

    private static final int LAYOUT_ACTIVITYTHIRDAPPAUTH = 67;

    private static final int LAYOUT_ACTIVITYTHIRDAPPAUTHCONFIRM = 68;

    private static final int LAYOUT_ACTIVITYUPGRADEACCOUNT = 69;

    private static final int LAYOUT_ACTIVITYUSERMAIL = 70;

    private static final int LAYOUT_ACTIVITYUSERINFO = 71;

    private static final int LAYOUT_ACTIVITYUSERSETTING = 72;

    private static final int LAYOUT_ACTIVITYWEATHERFORECAST = 73;

    /**
     * From 74 on, the layout names no longer start with activity_. First comes this feedback
     * layout, then fragment_ layouts at 75 to 80, item_ layouts at 81 to 90 and one layout_ entry
     * at 91, all still in alphabetical order.
     */
    private static final int LAYOUT_FEEDBACKCOPYEMAILADDRESS = 74;

    private static final int LAYOUT_FRAGMENTDEVICESINFO = 75;

    private static final int LAYOUT_FRAGMENTDEVICESINFOHEAD = 76;

    private static final int LAYOUT_FRAGMENTDIALMARKET = 77;

    private static final int LAYOUT_FRAGMENTDOWNLOADEDDIAL = 78;

    private static final int LAYOUT_FRAGMENTINSTALL = 79;

    private static final int LAYOUT_FRAGMENTUSERINFO = 80;

    /**
     * The item layouts take 81 to 90 and are each inflated and bound through the same single-view
     * getDataBinder path as the activities. Their cases sit in the second switch, because every
     * number is above 50.
     */
    private static final int LAYOUT_ITEMACCOUNT = 81;

    private static final int LAYOUT_ITEMACCOUNT2 = 82;

    private static final int LAYOUT_ITEMCONTRACTEDIT = 83;

    private static final int LAYOUT_ITEMCUSTOMCHOOSE = 84;

    private static final int LAYOUT_ITEMDEVICE = 85;

    private static final int LAYOUT_ITEMFAMILYACCOUNT = 86;

    private static final int LAYOUT_ITEMLABEL = 87;

    private static final int LAYOUT_ITEMLANGUAGE = 88;

    private static final int LAYOUT_ITEMSOLUTIONIMAGE = 89;

    private static final int LAYOUT_ITEMSOLUTIONTITLE = 90;

    /**
     * 91 is the highest number and equals the capacity given to layoutIds below, one slot for each
     * constant. Adding a layout beyond this only makes SparseIntArray grow on the extra put.
     */
    private static final int LAYOUT_LAYOUTDEVICESNOTIFYLISTHEAD = 91;

    /**
     * Keys are R.layout resource ids and values are the local numbers above. The table is filled
     * once, when the class is initialised, before any getDataBinder call reads it. A second put
     * with the same key would replace the first value. Two keys sharing one value would send both
     * layouts to a single case, which accepts only one tag string.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(91);

    static {
        // Put order does not affect lookup, because SparseIntArray keeps its keys sorted for
        // binary search. For example, R.layout.activity_about is stored with 1. getDataBinder
        // later reads 1 for that resource and runs the activity_about case.
        layoutIds.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
        layoutIds.put(R.layout.activity_app_language, LAYOUT_ACTIVITYAPPLANGUAGE);
        layoutIds.put(R.layout.activity_back_door, LAYOUT_ACTIVITYBACKDOOR);
        layoutIds.put(R.layout.activity_background_process, LAYOUT_ACTIVITYBACKGROUNDPROCESS);
        layoutIds.put(R.layout.activity_choose_device, LAYOUT_ACTIVITYCHOOSEDEVICE);
        layoutIds.put(R.layout.activity_contract_edit, LAYOUT_ACTIVITYCONTRACTEDIT);
        layoutIds.put(R.layout.activity_cover_dial_detail, LAYOUT_ACTIVITYCOVERDIALDETAIL);
        layoutIds.put(R.layout.activity_device_binding, LAYOUT_ACTIVITYDEVICEBINDING);
        layoutIds.put(R.layout.activity_device_pairing, LAYOUT_ACTIVITYDEVICEPAIRING);
        layoutIds.put(R.layout.activity_device_scale_binding, LAYOUT_ACTIVITYDEVICESCALEBINDING);
        layoutIds.put(R.layout.activity_device_scan, LAYOUT_ACTIVITYDEVICESCAN);
        layoutIds.put(R.layout.activity_devices_alarm, LAYOUT_ACTIVITYDEVICESALARM);
        layoutIds.put(R.layout.activity_devices_alarm_add, LAYOUT_ACTIVITYDEVICESALARMADD);
        layoutIds.put(R.layout.activity_devices_custom_dial, LAYOUT_ACTIVITYDEVICESCUSTOMDIAL);
        layoutIds.put(R.layout.activity_devices_heart_break, LAYOUT_ACTIVITYDEVICESHEARTBREAK);
        layoutIds.put(R.layout.activity_devices_info, LAYOUT_ACTIVITYDEVICESINFO);
        layoutIds.put(R.layout.activity_devices_light, LAYOUT_ACTIVITYDEVICESLIGHT);
        layoutIds.put(R.layout.activity_devices_night, LAYOUT_ACTIVITYDEVICESNIGHT);
        layoutIds.put(R.layout.activity_devices_not_disturb, LAYOUT_ACTIVITYDEVICESNOTDISTURB);
        layoutIds.put(R.layout.activity_devices_notify, LAYOUT_ACTIVITYDEVICESNOTIFY);
        layoutIds.put(R.layout.activity_devices_notify_list, LAYOUT_ACTIVITYDEVICESNOTIFYLIST);
        layoutIds.put(R.layout.activity_devices_notify_solution, LAYOUT_ACTIVITYDEVICESNOTIFYSOLUTION);
        layoutIds.put(R.layout.activity_devices_shortcut, LAYOUT_ACTIVITYDEVICESSHORTCUT);
        layoutIds.put(R.layout.activity_devices_unit, LAYOUT_ACTIVITYDEVICESUNIT);
        layoutIds.put(R.layout.activity_dial_icon_show_list, LAYOUT_ACTIVITYDIALICONSHOWLIST);
        layoutIds.put(R.layout.activity_dial_market, LAYOUT_ACTIVITYDIALMARKET);
        layoutIds.put(R.layout.activity_dial_type_list, LAYOUT_ACTIVITYDIALTYPELIST);
        layoutIds.put(R.layout.activity_drink_water, LAYOUT_ACTIVITYDRINKWATER);
        layoutIds.put(R.layout.activity_family, LAYOUT_ACTIVITYFAMILY);
        layoutIds.put(R.layout.activity_family_edit_account, LAYOUT_ACTIVITYFAMILYEDITACCOUNT);
        layoutIds.put(R.layout.activity_family_edit_list, LAYOUT_ACTIVITYFAMILYEDITLIST);
        layoutIds.put(R.layout.activity_family_health_data, LAYOUT_ACTIVITYFAMILYHEALTHDATA);
        layoutIds.put(R.layout.activity_family_invitation, LAYOUT_ACTIVITYFAMILYINVITATION);
        layoutIds.put(R.layout.activity_family_none, LAYOUT_ACTIVITYFAMILYNONE);
        layoutIds.put(R.layout.activity_family_notice, LAYOUT_ACTIVITYFAMILYNOTICE);
        layoutIds.put(R.layout.activity_family_policy, LAYOUT_ACTIVITYFAMILYPOLICY);
        layoutIds.put(R.layout.activity_family_userinfo, LAYOUT_ACTIVITYFAMILYUSERINFO);
        layoutIds.put(R.layout.activity_feedback_go_on, LAYOUT_ACTIVITYFEEDBACKGOON);
        layoutIds.put(R.layout.activity_feedback_help, LAYOUT_ACTIVITYFEEDBACKHELP);
        layoutIds.put(R.layout.activity_feedback_help_on_app, LAYOUT_ACTIVITYFEEDBACKHELPONAPP);
        layoutIds.put(R.layout.activity_feedback_submit, LAYOUT_ACTIVITYFEEDBACKSUBMIT);
        layoutIds.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
        layoutIds.put(R.layout.activity_installed_dial_detail, LAYOUT_ACTIVITYINSTALLEDDIALDETAIL);
        layoutIds.put(R.layout.activity_law, LAYOUT_ACTIVITYLAW);
        // activity_login gets 45, which lies in 1 to 50. Its lookup is therefore answered by the
        // first switch and never reaches the > 50 guard.
        layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        layoutIds.put(R.layout.activity_logoff, LAYOUT_ACTIVITYLOGOFF);
        layoutIds.put(R.layout.activity_logoff_password, LAYOUT_ACTIVITYLOGOFFPASSWORD);
        layoutIds.put(R.layout.activity_manual_input_stride, LAYOUT_ACTIVITYMANUALINPUTSTRIDE);
        layoutIds.put(R.layout.activity_menstrual_period, LAYOUT_ACTIVITYMENSTRUALPERIOD);
        layoutIds.put(R.layout.activity_modify_mail, LAYOUT_ACTIVITYMODIFYMAIL);
        layoutIds.put(R.layout.activity_modify_password, LAYOUT_ACTIVITYMODIFYPASSWORD);
        layoutIds.put(R.layout.activity_more, LAYOUT_ACTIVITYMORE);
        layoutIds.put(R.layout.activity_my_dial, LAYOUT_ACTIVITYMYDIAL);
        layoutIds.put(R.layout.activity_my_dial_custom, LAYOUT_ACTIVITYMYDIALCUSTOM);
        layoutIds.put(R.layout.activity_password_confirm, LAYOUT_ACTIVITYPASSWORDCONFIRM);
        layoutIds.put(R.layout.activity_policy, LAYOUT_ACTIVITYPOLICY);
        layoutIds.put(R.layout.activity_qr_scan_result, LAYOUT_ACTIVITYQRSCANRESULT);
        layoutIds.put(R.layout.activity_quick_reply, LAYOUT_ACTIVITYQUICKREPLY);
        layoutIds.put(R.layout.activity_register_second, LAYOUT_ACTIVITYREGISTERSECOND);
        layoutIds.put(R.layout.activity_register_success, LAYOUT_ACTIVITYREGISTERSUCCESS);
        layoutIds.put(R.layout.activity_request_backgroud_location, LAYOUT_ACTIVITYREQUESTBACKGROUDLOCATION);
        layoutIds.put(R.layout.activity_safe, LAYOUT_ACTIVITYSAFE);
        layoutIds.put(R.layout.activity_scale_devices_info, LAYOUT_ACTIVITYSCALEDEVICESINFO);
        layoutIds.put(R.layout.activity_sedentary_reminder_settings, LAYOUT_ACTIVITYSEDENTARYREMINDERSETTINGS);
        layoutIds.put(R.layout.activity_sub_account_add, LAYOUT_ACTIVITYSUBACCOUNTADD);
        layoutIds.put(R.layout.activity_target, LAYOUT_ACTIVITYTARGET);
        layoutIds.put(R.layout.activity_third_app_auth, LAYOUT_ACTIVITYTHIRDAPPAUTH);
        layoutIds.put(R.layout.activity_third_app_auth_confirm, LAYOUT_ACTIVITYTHIRDAPPAUTHCONFIRM);
        layoutIds.put(R.layout.activity_upgrade_account, LAYOUT_ACTIVITYUPGRADEACCOUNT);
        layoutIds.put(R.layout.activity_user_mail, LAYOUT_ACTIVITYUSERMAIL);
        layoutIds.put(R.layout.activity_userinfo, LAYOUT_ACTIVITYUSERINFO);
        layoutIds.put(R.layout.activity_usersetting, LAYOUT_ACTIVITYUSERSETTING);
        layoutIds.put(R.layout.activity_weather_forecast, LAYOUT_ACTIVITYWEATHERFORECAST);
        // feedback_copy_email_address is the one entry whose name has none of the prefixes
        // activity_, fragment_, item_ or layout_. Its number 74 puts its case in the second
        // switch.
        layoutIds.put(R.layout.feedback_copy_email_address, LAYOUT_FEEDBACKCOPYEMAILADDRESS);
        layoutIds.put(R.layout.fragment_devices_info, LAYOUT_FRAGMENTDEVICESINFO);
        layoutIds.put(R.layout.fragment_devices_info_head, LAYOUT_FRAGMENTDEVICESINFOHEAD);
        layoutIds.put(R.layout.fragment_dial_market, LAYOUT_FRAGMENTDIALMARKET);
        layoutIds.put(R.layout.fragment_downloaded_dial, LAYOUT_FRAGMENTDOWNLOADEDDIAL);
        layoutIds.put(R.layout.fragment_install, LAYOUT_FRAGMENTINSTALL);
        layoutIds.put(R.layout.fragment_userinfo, LAYOUT_FRAGMENTUSERINFO);
        // item_account and item_account2 are separate resources with numbers 81 and 82. Their
        // cases build two different classes, ItemNameSwitchBinding and NameSwitchItemBinding.
        layoutIds.put(R.layout.item_account, LAYOUT_ITEMACCOUNT);
        layoutIds.put(R.layout.item_account2, LAYOUT_ITEMACCOUNT2);
        layoutIds.put(R.layout.item_contract_edit, LAYOUT_ITEMCONTRACTEDIT);
        layoutIds.put(R.layout.item_custom_choose, LAYOUT_ITEMCUSTOMCHOOSE);
        layoutIds.put(R.layout.item_device, LAYOUT_ITEMDEVICE);
        layoutIds.put(R.layout.item_family_account, LAYOUT_ITEMFAMILYACCOUNT);
        layoutIds.put(R.layout.item_label, LAYOUT_ITEMLABEL);
        layoutIds.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
        layoutIds.put(R.layout.item_solution_image, LAYOUT_ITEMSOLUTIONIMAGE);
        layoutIds.put(R.layout.item_solution_title, LAYOUT_ITEMSOLUTIONTITLE);
        // This last put stores 91, giving one entry for each of the 91 constants. A number 1 to 91
        // left out of the table would make its case unreachable, since the lookup would return 0.
        layoutIds.put(R.layout.layout_devices_notify_list_head, LAYOUT_LAYOUTDEVICESNOTIFYLISTHEAD);
    }

    /**
     * Builds a new list on every call, holding one newly constructed mapper for each of fifteen
     * other packages. The initial capacity of 15 equals the number of adds, so the list never
     * resizes. The entries keep the order in which they are added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
        // The androidx.databinding base adapters mapper comes first. The next fourteen adds each
        // construct the DataBinderMapperImpl found in another package of this program.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.hb.devices.DataBinderMapperImpl());
        result.add(new com.hb.scale.DataBinderMapperImpl());
        result.add(new com.selrovik.idoo.DataBinderMapperImpl());
        result.add(new com.melteto.iw2.DataBinderMapperImpl());
        result.add(new com.melteto.scales.DataBinderMapperImpl());
        result.add(new com.melteto.sw.DataBinderMapperImpl());
        result.add(new com.melteto.zh.DataBinderMapperImpl());
        result.add(new com.brirenia.businessconfig.DataBinderMapperImpl());
        result.add(new com.brirenia.common.ui.DataBinderMapperImpl());
        result.add(new com.brirenia.melteto.velletec.DataBinderMapperImpl());
        result.add(new com.brirenia.jump.wolai.DataBinderMapperImpl());
        result.add(new com.brirenia.letsfit.activitydata.DataBinderMapperImpl());
        // Last of the fifteen adds. If packages are added or removed, the capacity passed to the
        // list can be kept in step, though a mismatch only costs a resize.
        result.add(new com.brirenia.zxinglibrary.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves the binding for one inflated root view. A mapped id whose view has no tag throws
     * RuntimeException, and a wrong tag throws IllegalArgumentException from that layout's case. A
     * correct tag returns a new binding built from bindingComponent and view. Example:
     * activity_devices_unit maps to 24, so a view tagged layout/activity_devices_unit_0 yields a
     * new DeviceUnitBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId) {
        // layoutId is an R.layout value. localizedLayoutId becomes its number from 1 to 91, or 0
        // when layoutIds holds no entry for it.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Every stored number is at least 1, so this single test separates the layouts handled
        // here from all other ids. A failed test skips straight to the final return null.
        if(localizedLayoutId > 0) {
            // The tag is read once and shared by every case below. Each case compares it through
            // String.equals on a literal, so a tag that is not a String fails the match and ends
            // in the IllegalArgumentException.
            final Object tag = view.getTag();
            // A missing tag is caught here, before any case runs. So a null tag always gives this
            // RuntimeException, never a case's "is invalid" message.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // First switch, covering numbers 1 to 50. Each case ends in return or throw, so
            // control leaves this switch only for numbers 51 to 91, which have no case here.
            switch(localizedLayoutId) {
                // Binding class names do not follow the layout names: activity_about builds
                // PrivacyBindingImpl. Find a layout's binding by its case, not by deriving a class
                // name from the layout name.
                case  LAYOUT_ACTIVITYABOUT: {
                    // The match is exact and case sensitive. A tag such as layout/activity_about_1
                    // or Layout/activity_about_0 skips the return and reaches the throw below.
                    if ("layout/activity_about_0".equals(tag)) {
                        return new app.ui.binding.PrivacyBindingImpl(bindingComponent, view);
                    }
                    // The message comes from AppUtils.concatStringObject, given the fixed text
                    // naming the layout and the tag that arrived. A failure shows which tag came
                    // in instead of layout/activity_about_0.
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_about is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYAPPLANGUAGE: {
                    if ("layout/activity_app_language_0".equals(tag)) {
                        return new app.ui.binding.LanguageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_app_language is invalid. Received: ", tag));
                }
                // This case builds DebugSettingsBinding, a name without the Impl suffix. Whatever
                // class a case names is constructed with the same two arguments, bindingComponent
                // and view.
                case  LAYOUT_ACTIVITYBACKDOOR: {
                    if ("layout/activity_back_door_0".equals(tag)) {
                        return new app.ui.binding.DebugSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_back_door is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYBACKGROUNDPROCESS: {
                    if ("layout/activity_background_process_0".equals(tag)) {
                        return new app.ui.binding.BackgroundProcessBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_background_process is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYCHOOSEDEVICE: {
                    if ("layout/activity_choose_device_0".equals(tag)) {
                        return new app.ui.binding.ChooseDeviceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_choose_device is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYCONTRACTEDIT: {
                    if ("layout/activity_contract_edit_0".equals(tag)) {
                        return new app.ui.binding.ContractBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_contract_edit is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYCOVERDIALDETAIL: {
                    if ("layout/activity_cover_dial_detail_0".equals(tag)) {
                        return new app.ui.binding.CoverDialBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_cover_dial_detail is invalid. Received: ", tag));
                }
                // activity_device_binding builds DeviceBindBinding, while activity_device_scan at
                // 11 builds DeviceBindBindingImpl. They are separate classes chosen by separate
                // cases, so changing one leaves the other as it is.
                case  LAYOUT_ACTIVITYDEVICEBINDING: {
                    if ("layout/activity_device_binding_0".equals(tag)) {
                        return new app.ui.binding.DeviceBindBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_device_binding is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDEVICEPAIRING: {
                    if ("layout/activity_device_pairing_0".equals(tag)) {
                        return new app.ui.binding.CaptureBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_device_pairing is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDEVICESCALEBINDING: {
                    if ("layout/activity_device_scale_binding_0".equals(tag)) {
                        return new app.ui.binding.DeviceBindingStatusBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_device_scale_binding is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDEVICESCAN: {
                    if ("layout/activity_device_scan_0".equals(tag)) {
                        return new app.ui.binding.DeviceBindBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_device_scan is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDEVICESALARM: {
                    if ("layout/activity_devices_alarm_0".equals(tag)) {
                        return new app.ui.binding.ActivityDevicesAlarmBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_devices_alarm is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDEVICESALARMADD: {
                    if ("layout/activity_devices_alarm_add_0".equals(tag)) {
                        return new app.ui.binding.ClockOptionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_devices_alarm_add is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDEVICESCUSTOMDIAL: {
                    if ("layout/activity_devices_custom_dial_0".equals(tag)) {
                        return new app.ui.binding.DeviceDialSettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_devices_custom_dial is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDEVICESHEARTBREAK: {
                    if ("layout/activity_devices_heart_break_0".equals(tag)) {
                        return new app.ui.binding.HeartRateSettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_devices_heart_break is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDEVICESINFO: {
                    if ("layout/activity_devices_info_0".equals(tag)) {
                        return new app.ui.binding.DevicesInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_devices_info is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDEVICESLIGHT: {
                    if ("layout/activity_devices_light_0".equals(tag)) {
                        return new app.ui.binding.LightSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_devices_light is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDEVICESNIGHT: {
                    if ("layout/activity_devices_night_0".equals(tag)) {
                        return new app.ui.binding.NightModeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_devices_night is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDEVICESNOTDISTURB: {
                    if ("layout/activity_devices_not_disturb_0".equals(tag)) {
                        return new app.ui.binding.NotDisturbBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_devices_not_disturb is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDEVICESNOTIFY: {
                    if ("layout/activity_devices_notify_0".equals(tag)) {
                        return new app.ui.binding.NotifyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_devices_notify is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDEVICESNOTIFYLIST: {
                    if ("layout/activity_devices_notify_list_0".equals(tag)) {
                        return new app.ui.binding.NotifySettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_devices_notify_list is invalid. Received: ", tag));
                }
                // activity_devices_notify_solution builds RecyclerBindingImpl. Its list head
                // layout, layout_devices_notify_list_head, has its own number, 91, and is handled
                // in the second switch.
                case  LAYOUT_ACTIVITYDEVICESNOTIFYSOLUTION: {
                    if ("layout/activity_devices_notify_solution_0".equals(tag)) {
                        return new app.ui.binding.RecyclerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_devices_notify_solution is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDEVICESSHORTCUT: {
                    if ("layout/activity_devices_shortcut_0".equals(tag)) {
                        return new app.ui.binding.ShortcutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_devices_shortcut is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDEVICESUNIT: {
                    if ("layout/activity_devices_unit_0".equals(tag)) {
                        return new app.ui.binding.DeviceUnitBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_devices_unit is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDIALICONSHOWLIST: {
                    if ("layout/activity_dial_icon_show_list_0".equals(tag)) {
                        return new app.ui.binding.DialIconBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_dial_icon_show_list is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDIALMARKET: {
                    if ("layout/activity_dial_market_0".equals(tag)) {
                        return new app.ui.binding.ActivityDialMarketBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_dial_market is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDIALTYPELIST: {
                    if ("layout/activity_dial_type_list_0".equals(tag)) {
                        return new app.ui.binding.DialTypeListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_dial_type_list is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDRINKWATER: {
                    if ("layout/activity_drink_water_0".equals(tag)) {
                        return new app.ui.binding.SedentarySettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_drink_water is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFAMILY: {
                    if ("layout/activity_family_0".equals(tag)) {
                        return new app.ui.binding.AccountsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_family is invalid. Received: ", tag));
                }
                // activity_family_edit_account builds UserInfoBinding, whereas
                // activity_family_userinfo at 37 builds UserInfoBindingImpl. Each tag check guards
                // only its own case.
                case  LAYOUT_ACTIVITYFAMILYEDITACCOUNT: {
                    if ("layout/activity_family_edit_account_0".equals(tag)) {
                        return new app.ui.binding.UserInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_family_edit_account is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFAMILYEDITLIST: {
                    if ("layout/activity_family_edit_list_0".equals(tag)) {
                        return new app.ui.binding.AccountListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_family_edit_list is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFAMILYHEALTHDATA: {
                    if ("layout/activity_family_health_data_0".equals(tag)) {
                        return new app.ui.binding.ActivityCardsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_family_health_data is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFAMILYINVITATION: {
                    if ("layout/activity_family_invitation_0".equals(tag)) {
                        return new app.ui.binding.InvitationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_family_invitation is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFAMILYNONE: {
                    if ("layout/activity_family_none_0".equals(tag)) {
                        return new app.ui.binding.CreateJoinBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_family_none is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFAMILYNOTICE: {
                    if ("layout/activity_family_notice_0".equals(tag)) {
                        return new app.ui.binding.TxtMoreBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_family_notice is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFAMILYPOLICY: {
                    if ("layout/activity_family_policy_0".equals(tag)) {
                        return new app.ui.binding.PrivacyPolicyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_family_policy is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFAMILYUSERINFO: {
                    if ("layout/activity_family_userinfo_0".equals(tag)) {
                        return new app.ui.binding.UserInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_family_userinfo is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFEEDBACKGOON: {
                    if ("layout/activity_feedback_go_on_0".equals(tag)) {
                        return new app.ui.binding.FeedbackGoOnBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_feedback_go_on is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFEEDBACKHELP: {
                    if ("layout/activity_feedback_help_0".equals(tag)) {
                        return new app.ui.binding.FeedbackHelpBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_feedback_help is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFEEDBACKHELPONAPP: {
                    if ("layout/activity_feedback_help_on_app_0".equals(tag)) {
                        return new app.ui.binding.FeedbackDevicesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_feedback_help_on_app is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFEEDBACKSUBMIT: {
                    if ("layout/activity_feedback_submit_0".equals(tag)) {
                        return new app.ui.binding.FeedbackSubmitBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_feedback_submit is invalid. Received: ", tag));
                }
                // activity_forget_password builds LoginBinding, while activity_login at 45 builds
                // LoginBindingImpl. The two tags differ, so a forget password view can never
                // produce the login binding.
                case  LAYOUT_ACTIVITYFORGETPASSWORD: {
                    if ("layout/activity_forget_password_0".equals(tag)) {
                        return new app.ui.binding.LoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_forget_password is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYINSTALLEDDIALDETAIL: {
                    if ("layout/activity_installed_dial_detail_0".equals(tag)) {
                        return new app.ui.binding.DialSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_installed_dial_detail is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYLAW: {
                    if ("layout/activity_law_0".equals(tag)) {
                        return new app.ui.binding.PrivacyTermsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_law is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new app.ui.binding.LoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_login is invalid. Received: ", tag));
                }
                // activity_logoff builds AccountBinding, and activity_modify_mail at 50 builds
                // AccountBindingImpl. Both are in this first switch and are picked only by their
                // numbers.
                case  LAYOUT_ACTIVITYLOGOFF: {
                    if ("layout/activity_logoff_0".equals(tag)) {
                        return new app.ui.binding.AccountBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_logoff is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYLOGOFFPASSWORD: {
                    if ("layout/activity_logoff_password_0".equals(tag)) {
                        return new app.ui.binding.EmailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_logoff_password is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYMANUALINPUTSTRIDE: {
                    if ("layout/activity_manual_input_stride_0".equals(tag)) {
                        return new app.ui.binding.StrideSettingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_manual_input_stride is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYMENSTRUALPERIOD: {
                    if ("layout/activity_menstrual_period_0".equals(tag)) {
                        return new app.ui.binding.MenstrualPeriodBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_menstrual_period is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYMODIFYMAIL: {
                    if ("layout/activity_modify_mail_0".equals(tag)) {
                        return new app.ui.binding.AccountBindingImpl(bindingComponent, view);
                    }
                    // Last case of the first switch. Number 50 is the boundary, and every number
                    // above it continues to the guarded second switch below.
                    throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_modify_mail is invalid. Received: ", tag));
                }
            }
            // Numbers 1 to 50 have all returned or thrown above, so in practice only 51 to 91
            // arrive here. The guard still keeps the second switch from running for lower numbers.
            // Example: activity_more is 52, matches no case above, passes this test and is handled
            // below.
            if(localizedLayoutId > 50) {
                switch(localizedLayoutId) {
                    // 51 is activity_modify_password, building PwdSettingsBinding. It is the first
                    // of the 41 cases in this switch, which run up to 91.
                    case  LAYOUT_ACTIVITYMODIFYPASSWORD: {
                        if ("layout/activity_modify_password_0".equals(tag)) {
                            return new app.ui.binding.PwdSettingsBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_modify_password is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYMORE: {
                        if ("layout/activity_more_0".equals(tag)) {
                            return new app.ui.binding.AppSettingsBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_more is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYMYDIAL: {
                        if ("layout/activity_my_dial_0".equals(tag)) {
                            return new app.ui.binding.MyDialBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_my_dial is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYMYDIALCUSTOM: {
                        if ("layout/activity_my_dial_custom_0".equals(tag)) {
                            return new app.ui.binding.MyDialDetailBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_my_dial_custom is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYPASSWORDCONFIRM: {
                        if ("layout/activity_password_confirm_0".equals(tag)) {
                            return new app.ui.binding.PasswordBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_password_confirm is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYPOLICY: {
                        if ("layout/activity_policy_0".equals(tag)) {
                            return new app.ui.binding.PolicyBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_policy is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYQRSCANRESULT: {
                        if ("layout/activity_qr_scan_result_0".equals(tag)) {
                            return new app.ui.binding.QrScanResultBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_qr_scan_result is invalid. Received: ", tag));
                    }
                    // activity_quick_reply builds DeviceInfoBindingImpl. As in the first switch,
                    // read the case to see which binding a layout gets.
                    case  LAYOUT_ACTIVITYQUICKREPLY: {
                        if ("layout/activity_quick_reply_0".equals(tag)) {
                            return new app.ui.binding.DeviceInfoBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_quick_reply is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYREGISTERSECOND: {
                        if ("layout/activity_register_second_0".equals(tag)) {
                            return new app.ui.binding.ProfileBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_register_second is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYREGISTERSUCCESS: {
                        if ("layout/activity_register_success_0".equals(tag)) {
                            return new app.ui.binding.SuccessBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_register_success is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYREQUESTBACKGROUDLOCATION: {
                        if ("layout/activity_request_backgroud_location_0".equals(tag)) {
                            return new app.ui.binding.TwoButtonBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_request_backgroud_location is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYSAFE: {
                        if ("layout/activity_safe_0".equals(tag)) {
                            return new app.ui.binding.UserAccountBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_safe is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYSCALEDEVICESINFO: {
                        if ("layout/activity_scale_devices_info_0".equals(tag)) {
                            return new app.ui.binding.ActivityScaleDevicesInfoBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_scale_devices_info is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYSEDENTARYREMINDERSETTINGS: {
                        if ("layout/activity_sedentary_reminder_settings_0".equals(tag)) {
                            return new app.ui.binding.SedentaryBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_sedentary_reminder_settings is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYSUBACCOUNTADD: {
                        if ("layout/activity_sub_account_add_0".equals(tag)) {
                            return new app.ui.binding.ActivitySubAccountAddBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_sub_account_add is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYTARGET: {
                        if ("layout/activity_target_0".equals(tag)) {
                            return new app.ui.binding.TargetSettingsBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_target is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYTHIRDAPPAUTH: {
                        if ("layout/activity_third_app_auth_0".equals(tag)) {
                            return new app.ui.binding.ThirdPartyAuthBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_third_app_auth is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYTHIRDAPPAUTHCONFIRM: {
                        if ("layout/activity_third_app_auth_confirm_0".equals(tag)) {
                            // activity_third_app_auth_confirm builds NoticeSwitchItemBinding,
                            // while activity_third_app_auth just above builds
                            // ThirdPartyAuthBindingImpl.
                            return new app.ui.binding.NoticeSwitchItemBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_third_app_auth_confirm is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYUPGRADEACCOUNT: {
                        if ("layout/activity_upgrade_account_0".equals(tag)) {
                            return new app.ui.binding.EmailLoginBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_upgrade_account is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYUSERMAIL: {
                        if ("layout/activity_user_mail_0".equals(tag)) {
                            return new app.ui.binding.AccountInfoBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_user_mail is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYUSERINFO: {
                        if ("layout/activity_userinfo_0".equals(tag)) {
                            return new app.ui.binding.ActivityUserinfoBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_userinfo is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYUSERSETTING: {
                        if ("layout/activity_usersetting_0".equals(tag)) {
                            return new app.ui.binding.ActivityUsersettingBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_usersetting is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYWEATHERFORECAST: {
                        if ("layout/activity_weather_forecast_0".equals(tag)) {
                            return new app.ui.binding.WeatherSettingsBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_weather_forecast is invalid. Received: ", tag));
                    }
                    // The cases from 74 onward cover layouts that are not activities, yet they
                    // follow the same tag rule. The expected literal is layout/, then the layout
                    // name, then _0, compared against the root view's tag.
                    case  LAYOUT_FEEDBACKCOPYEMAILADDRESS: {
                        if ("layout/feedback_copy_email_address_0".equals(tag)) {
                            return new app.ui.binding.ButtonTextBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for feedback_copy_email_address is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTDEVICESINFO: {
                        if ("layout/fragment_devices_info_0".equals(tag)) {
                            return new app.ui.binding.FragmentDevicesInfoBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_devices_info is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTDEVICESINFOHEAD: {
                        if ("layout/fragment_devices_info_head_0".equals(tag)) {
                            return new app.ui.binding.DeviceStatusBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_devices_info_head is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTDIALMARKET: {
                        if ("layout/fragment_dial_market_0".equals(tag)) {
                            return new app.ui.binding.DialMarketBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_dial_market is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTDOWNLOADEDDIAL: {
                        if ("layout/fragment_downloaded_dial_0".equals(tag)) {
                            return new app.ui.binding.DownloadedDialBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_downloaded_dial is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTINSTALL: {
                        if ("layout/fragment_install_0".equals(tag)) {
                            return new app.ui.binding.DownloadDialBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_install is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTUSERINFO: {
                        if ("layout/fragment_userinfo_0".equals(tag)) {
                            return new app.ui.binding.SettingsBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_userinfo is invalid. Received: ", tag));
                    }
                    // item_account builds ItemNameSwitchBinding and item_account2 builds
                    // NameSwitchItemBinding. Their tag literals differ only by the 2 in the layout
                    // name.
                    case  LAYOUT_ITEMACCOUNT: {
                        if ("layout/item_account_0".equals(tag)) {
                            return new app.ui.binding.ItemNameSwitchBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_account is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ITEMACCOUNT2: {
                        if ("layout/item_account2_0".equals(tag)) {
                            return new app.ui.binding.NameSwitchItemBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_account2 is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ITEMCONTRACTEDIT: {
                        if ("layout/item_contract_edit_0".equals(tag)) {
                            return new app.ui.binding.SequenceItemBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_contract_edit is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ITEMCUSTOMCHOOSE: {
                        if ("layout/item_custom_choose_0".equals(tag)) {
                            return new app.ui.binding.ItemCustomChooseBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_custom_choose is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ITEMDEVICE: {
                        if ("layout/item_device_0".equals(tag)) {
                            return new app.ui.binding.DeviceItemBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_device is invalid. Received: ", tag));
                    }
                    // item_family_account builds DeviceSwipeItemBindingImpl. It passes the same
                    // bindingComponent through, like every other case.
                    case  LAYOUT_ITEMFAMILYACCOUNT: {
                        if ("layout/item_family_account_0".equals(tag)) {
                            return new app.ui.binding.DeviceSwipeItemBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_family_account is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ITEMLABEL: {
                        if ("layout/item_label_0".equals(tag)) {
                            return new app.ui.binding.SingleTextBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_label is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ITEMLANGUAGE: {
                        if ("layout/item_language_0".equals(tag)) {
                            return new app.ui.binding.ItemLanguageBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_language is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ITEMSOLUTIONIMAGE: {
                        if ("layout/item_solution_image_0".equals(tag)) {
                            return new app.ui.binding.ImagePreviewBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_solution_image is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ITEMSOLUTIONTITLE: {
                        if ("layout/item_solution_title_0".equals(tag)) {
                            return new app.ui.binding.TitleBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_solution_title is invalid. Received: ", tag));
                    }
                    // Last case, number 91. Neither switch has a default branch, so a number in
                    // layoutIds without a case would pass the tag check and then drop to the final
                    // return null.
                    case  LAYOUT_LAYOUTDEVICESNOTIFYLISTHEAD: {
                        if ("layout/layout_devices_notify_list_head_0".equals(tag)) {
                            return new app.ui.binding.NoticeBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for layout_devices_notify_list_head is invalid. Received: ", tag));
                    }
                }
            }
        }
        // Reached only for layout ids with no entry in layoutIds, because every number from 1 to
        // 91 has a case that returns or throws. A null here means the layout is not one of these
        // 91, never that its tag was wrong.
        return null;
    }

    /**
     * Overload that takes several root views. Null or empty input returns null. For a mapped id it
     * reads only the first view's tag and throws RuntimeException if that tag is null. It builds
     * no binding, so every path that does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
        int layoutId) {
        // This check runs before views[0] is read, so an empty array gives null instead of
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload: 0 for ids missing from layoutIds, otherwise a
        // number from 1 to 91.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is inspected, and the tags of any later views are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Mapped and unmapped ids both end here once the tag check passes, so this overload
        // returns null for every layout in the table.
        return null;
    }
}
