/*
 * Classifies device model strings. Nested interfaces hold the model names for each family, and
 * static predicates test a type against them using either case-insensitive equality or
 * case-sensitive prefix matching. Predicates guarded by TextUtils.isEmpty return false for null or
 * empty input, while the unguarded ones call methods on the argument and throw on null. Composite
 * helpers such as getShowType, isSupport and supportCloudFaces combine the predicates, and the
 * list helpers return a fresh list on each call.
 */
package com.brirenia.common.bean;

import android.text.TextUtils;

import app.device6.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class SelroVikType {

    /**
     * 'IW1 Lite P' begins with 'IW1 Lite', and both begin with 'IW1', so a prefix check on these
     * names must test the longer name first.
     */
    public interface ZHDevicesType {
        String N7 = "N07";
        String IW4 = "IW4";
        String TW2 = "TW2";
        String IW1Lite = "IW1 Lite";
        String IW1Lite_P = "IW1 Lite P";
    }

    public interface IDooDevicesType {
        String ID205L = "ID205L";
        String ID205S = "ID205S";
        String ID215G = "ID215G";
        String ID216 = "ID216";
    }

    public interface SwDevicesType {
        String IW1 = "IW1";
        String IW1_PRO = "IW1 Pro";
    }

    /**
     * IW2 L and IW2 P both start with IW2, so a prefix test on IW2 also matches them unless they
     * are excluded.
     */
    public interface IW2DevicesType {
        String IDIW2 = "IW2";
        String IW2_L = "IW2 L";
        String IW2_P = "IW2 P";
        String IDG50 = "G50";
        String C01 = "C01";
        String E18 = "E18";
    }

    public interface EW4DevicesType {
        String EW4 = "EW4";
    }

    public interface EW3DevicesType {
        String EW3 = "EW3";
    }

    public interface EW1PDevicesType {
        String EW1_P = "EW1 P";
    }

    public interface EW1DevicesType {
        String EW1 = "EW1";
    }

    public interface E22DevicesType {
        String E22 = "E22";
    }

    public interface IF1DevicesType {
        String IF1 = "IF1";
    }

    public interface ScaleDevicesType {
        String SCALE_SW01 = "GBF-2008-BF";
    }

    public interface JumpDevicesType {
        String JR02 = "JR02";
    }

    public interface RunDevicesType {
        String ZhiJian = "ZhiJian";
    }

    /**
     * Collapses variants to a base name for display: IW1 Lite P gives IW1 Lite, EW1 P gives EW1,
     * and any type starting with IW2 L or IW2 P gives IW2, e.g. 'IW2 P2' becomes 'IW2'. The first
     * two tests compare ignoring case, the IW2 tests are case-sensitive prefixes, and anything
     * else, including null, is returned unchanged.
     */
    public static String getShowType(String deviceType) {
        return isIW1LitePDevice(deviceType)?ZHDevicesType.IW1Lite:
                isEW1PDevice(deviceType)? EW1DevicesType.EW1:
                        isIW2LDevice(deviceType)?IW2DevicesType.IDIW2:
                                isIW2PDevice(deviceType)?IW2DevicesType.IDIW2:deviceType;
    }

    /**
     * No empty check; a null deviceType throws NullPointerException.
     */
    public static boolean isLXDevice(String deviceType) {
        // Exact matches only, so 'IW1 Lite' and 'IW1 Lite P' are not counted here.
        return deviceType.equalsIgnoreCase(SwDevicesType.IW1) || deviceType.equalsIgnoreCase(
                SwDevicesType.IW1_PRO);
    }

    public static boolean isIDooDevice(String deviceType) {
        // Matches the four IDoo models ignoring case; a null argument throws because
        // equalsIgnoreCase is called on it.
        return deviceType.equalsIgnoreCase(IDooDevicesType.ID205L) ||
                deviceType.equalsIgnoreCase(IDooDevicesType.ID215G) ||
                deviceType.equalsIgnoreCase(IDooDevicesType.ID205S) ||
                deviceType.equalsIgnoreCase(IDooDevicesType.ID216);
    }

    public static boolean isEW3Device(String deviceType) {
        // The guard makes null and empty return false; the EW3 match is exact and ignores case.
        if (TextUtils.isEmpty(deviceType)) return false;
        return deviceType.equalsIgnoreCase(EW3DevicesType.EW3);
    }

    public static boolean isIW1Device(String deviceType) {
        // A prefix test after excluding the Lite line: 'IW1 Pro' and 'IW1' give true, 'IW1 Lite P'
        // gives false, and lower-case 'iw1' gives false because startsWith is case-sensitive.
        if (TextUtils.isEmpty(deviceType) || deviceType.startsWith(ZHDevicesType.IW1Lite)) return false;
        return deviceType.startsWith(SwDevicesType.IW1);
    }

    public static boolean isIW2Device(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) {
            return false;
        }
        // contains rejects 'IW2 L' anywhere in the string, then a case-sensitive prefix check
        // accepts the rest: 'IW2' and 'IW2 P' give true, and 'IW2 L' gives false.
        return !deviceType.contains(IW2DevicesType.IW2_L) && deviceType.startsWith(IW2DevicesType.IDIW2);
    }


    public static boolean isScaleSw01Device(String deviceType) {
        // There is no empty guard, so null throws; the scale is matched by its full model code,
        // ignoring case.
        return deviceType.equalsIgnoreCase(ScaleDevicesType.SCALE_SW01);
    }

    public static boolean isZHDevice(String deviceType) {
        // Exact, case-insensitive matches on IW4, TW2, IW1 Lite and N07; 'IW1 Lite P' is not
        // included, and null throws.
        return deviceType.equalsIgnoreCase(ZHDevicesType.IW4) ||
                deviceType.equalsIgnoreCase(ZHDevicesType.TW2)
                || deviceType.equalsIgnoreCase(ZHDevicesType.IW1Lite)
                || deviceType.equalsIgnoreCase(ZHDevicesType.N7);
    }

    public static boolean isIF1Device(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        return deviceType.equalsIgnoreCase(IF1DevicesType.IF1);
    }

    public static boolean isC01Device(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        // The C01, E18 and G50 prefix matches are case-sensitive, so 'C01-A' gives true but 'c01'
        // gives false.
        return deviceType.startsWith(IW2DevicesType.C01);
    }

    public static boolean isE18Device(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        return deviceType.startsWith(IW2DevicesType.E18);
    }

    public static boolean isG50Device(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        return deviceType.startsWith(IW2DevicesType.IDG50);
    }

    public static boolean isN7Device(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        return deviceType.equalsIgnoreCase(ZHDevicesType.N7);
    }

    /**
     * 是否是 IW1 Lite P 终端
     */
    public static boolean isIW1LitePDevice(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        // An exact match, so 'IW1 Lite P2' gives false, unlike the prefix-based IW2 P and IW2 L
        // tests.
        return deviceType.equalsIgnoreCase(ZHDevicesType.IW1Lite_P);
    }

    /**
     * 是否是 EW1 P 终端
     */
    public static boolean isEW1PDevice(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        return deviceType.equalsIgnoreCase(EW1PDevicesType.EW1_P);
    }

    /**
     * 是否是 IW2 L 终端
     */
    public static boolean isIW2LDevice(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        // A prefix match, so 'IW2 L' followed by any suffix counts; getShowType and isSupport rely
        // on this.
        return deviceType.startsWith(IW2DevicesType.IW2_L);
    }

    /**
     * 是否是EW1 终端
     */
    public static boolean isEW1Device(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        return deviceType.equalsIgnoreCase(EW1DevicesType.EW1);
    }

    /**
     * 是否是 IW1 Lite 终端
     */
    public static boolean isIW1LiteDevice(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        return deviceType.equalsIgnoreCase(ZHDevicesType.IW1Lite);
    }

    /**
     * 是否是 IW4 终端
     */
    public static boolean isIW4Device(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        return deviceType.equalsIgnoreCase(ZHDevicesType.IW4);
    }

    /**
     * 是否是 TW2 终端
     */
    public static boolean isTW2Device(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        return deviceType.equalsIgnoreCase(ZHDevicesType.TW2);
    }

    /**
     * 是否是E22 终端
     */
    public static boolean isE22Device(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        return deviceType.equalsIgnoreCase(E22DevicesType.E22);
    }

    /**
     * 是否是 IW2 P 终端
     */
    public static boolean isIW2PDevice(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        // A case-sensitive prefix match: 'IW2 P' followed by any suffix counts.
        return deviceType.startsWith(IW2DevicesType.IW2_P);
    }

    /**
     * 是否是绑定205L
     */
    public static boolean isBind205L(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        return deviceType.equalsIgnoreCase(IDooDevicesType.ID205L);
    }

    /**
     * 是否是绑定205S
     */
    public static boolean isBind205S(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        return deviceType.equalsIgnoreCase(IDooDevicesType.ID205S);
    }

    /**
     * 是否是绑定IW1
     */
    public static boolean isBindIW1(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        // An exact match ignoring case, so 'IW1 Pro' gives false here even though isIW1Device
        // accepts it.
        return deviceType.equalsIgnoreCase(SwDevicesType.IW1);
    }


    /**
     * 是否是绑定EW1
     */
    public static boolean isBindEW1(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return false;
        return deviceType.equalsIgnoreCase(EW1DevicesType.EW1);
    }

    /**
     * True only for ID205S, compared ignoring case.
     */
    public static boolean isSupportTestCheckStride(String deviceType) {
        // No empty check; a null deviceType throws.
        return deviceType.equalsIgnoreCase(IDooDevicesType.ID205S);
    }

    /**
     * @return 是否支持云端表盘
     */
    public static boolean supportCloudFaces(String deviceType, String version) {
        // The version is parsed before the branches, although only the IW1 branch uses it.
        int dialVersion = StringUtils.toInt(version);
        // XJ types (exactly IW2, G50, C01 or E18) support cloud faces at any version. A bare IW1
        // needs a parsed version of at least 200, so 199 gives false and 200 gives true. Every
        // other type gives false.
        if (isXJDevice(deviceType)) {
            return true;
        }
        if (isBindIW1(deviceType)) {
            return dialVersion >= 200;
        }
        return false;
    }

    /**
     * Exact, case-insensitive matches only, so 'IW2 P' and 'IW2 L' are not XJ devices, although
     * isIW2PDevice and isIW2LDevice accept them by prefix.
     */
    public static boolean isXJDevice(String deviceType) {
        // Calls equalsIgnoreCase on the constant, so a null deviceType gives false rather than throwing.
        return IW2DevicesType.IDIW2.equalsIgnoreCase(deviceType) || IW2DevicesType.IDG50.equalsIgnoreCase(deviceType) || IW2DevicesType.C01.equalsIgnoreCase(deviceType) || IW2DevicesType.E18.equalsIgnoreCase(deviceType);
    }

    public static boolean isRunDevice(String deviceType) {
        if (StringUtils.isEmpty(deviceType)) {
            return false;
        }
        // The run machine model is compared ignoring case.
        return deviceType.equalsIgnoreCase(RunDevicesType.ZhiJian);
    }


    /**
     * 是否是 JR02 跳绳
     */
    public static boolean isWoLaiJump(String deviceType) {
        if (StringUtils.isEmpty(deviceType)) {
            return false;
        }
        return deviceType.equalsIgnoreCase(JumpDevicesType.JR02);
    }

    /**
     * 跳绳机器类型
     */
    public static List<String> getJumpDeviceTypeList() {
        // A new LinkedList is built on every call, so callers can change it without affecting
        // later calls.
        List<String> deviceTypeList = new LinkedList<>();
        deviceTypeList.add(JumpDevicesType.JR02);
        return deviceTypeList;
    }

    /**
     * 获取设备显示名称
     *
     * @param deviceType 设备型号
     */
    public static String getDeviceDisplayNameByType(String deviceType) {
        // Returns the canonical constant for a listed model, fixing its case, e.g. 'id205s' gives
        // 'ID205S'. An unlisted type such as 'N07' comes back as given, and null throws at the
        // first comparison.
        if (deviceType.equalsIgnoreCase(IDooDevicesType.ID215G)){
            return IDooDevicesType.ID215G;
        }
        if (deviceType.equalsIgnoreCase(IDooDevicesType.ID205S)){
            return IDooDevicesType.ID205S;
        }
        if (deviceType.equalsIgnoreCase(IDooDevicesType.ID205L)){
            return IDooDevicesType.ID205L;
        }
        if (deviceType.equalsIgnoreCase(SwDevicesType.IW1)){
            return SwDevicesType.IW1;
        }
        if (deviceType.equalsIgnoreCase(IW2DevicesType.IDIW2)){
            return IW2DevicesType.IDIW2;
        }
        if (deviceType.equalsIgnoreCase(IW2DevicesType.IDG50)){
            return IW2DevicesType.IDG50;
        }
        if (deviceType.equalsIgnoreCase(EW1DevicesType.EW1)){
            return EW1DevicesType.EW1;
        }
        if (deviceType.equalsIgnoreCase(IDooDevicesType.ID216)){
            return IDooDevicesType.ID216;
        }
        if (deviceType.equalsIgnoreCase(ZHDevicesType.IW4)){
            return ZHDevicesType.IW4;
        }
        if (deviceType.equalsIgnoreCase(ZHDevicesType.IW1Lite)){
            return ZHDevicesType.IW1Lite;
        }
        if (deviceType.equalsIgnoreCase(ZHDevicesType.TW2)){
            return ZHDevicesType.TW2;
        }
        if (deviceType.equalsIgnoreCase(ScaleDevicesType.SCALE_SW01)){
            return ScaleDevicesType.SCALE_SW01;
        }
        if (deviceType.equalsIgnoreCase(JumpDevicesType.JR02)){
            return JumpDevicesType.JR02;
        }

        return deviceType;
    }

    /**
     * 获取具体型号
     *
     * @param displayName 显示名称
     */
    public static String getDeviceTypeByDisplayName(String displayName) {
        // Does the same case normalisation as getDeviceDisplayNameByType over a shorter list, so
        // IW4, IW1 Lite and TW2 are returned exactly as passed in.
        if (displayName.equalsIgnoreCase(IDooDevicesType.ID215G)){
            return IDooDevicesType.ID215G;
        }
        if (displayName.equalsIgnoreCase(IDooDevicesType.ID205S)){
            return IDooDevicesType.ID205S;
        }
        if (displayName.equalsIgnoreCase(IDooDevicesType.ID205L)){
            return IDooDevicesType.ID205L;
        }
        if (displayName.equalsIgnoreCase(SwDevicesType.IW1)){
            return SwDevicesType.IW1;
        }
        if (displayName.equalsIgnoreCase(IW2DevicesType.IDIW2)){
            return IW2DevicesType.IDIW2;
        }
        if (displayName.equalsIgnoreCase(IW2DevicesType.IDG50)){
            return IW2DevicesType.IDG50;
        }
        if (displayName.equalsIgnoreCase(EW1DevicesType.EW1)){
            return EW1DevicesType.EW1;
        }
        if (displayName.equalsIgnoreCase(IDooDevicesType.ID216)){
            return IDooDevicesType.ID216;
        }
        if (displayName.equalsIgnoreCase(ScaleDevicesType.SCALE_SW01)){
            return ScaleDevicesType.SCALE_SW01;
        }
        if (displayName.equalsIgnoreCase(JumpDevicesType.JR02)){
            return JumpDevicesType.JR02;
        }
        return displayName;
    }

    public static List<String> getMachineTypeList() {
        // The order is jump rope, scale, then run machine, in a fresh list on each call.
        List<String> deviceTypeList = new LinkedList<>();
        deviceTypeList.add(JumpDevicesType.JR02);
        deviceTypeList.add(ScaleDevicesType.SCALE_SW01);
        deviceTypeList.add(RunDevicesType.ZhiJian);
        return deviceTypeList;
    }

    /**
     * 设备类型是否在其中
     */
    public static boolean isMachine(String deviceType) {
        // List.contains uses equals, so this test is case-sensitive, unlike the predicates: 'jr02'
        // gives false, and null gives false without throwing.
        return getMachineTypeList().contains(deviceType);
    }

    public static List<String> getUnWatchDeviceTypeList() {
        // The scale model comes first, followed by every jump-rope type from
        // getJumpDeviceTypeList.
        List<String> deviceTypeList = new LinkedList<>();
        deviceTypeList.add(ScaleDevicesType.SCALE_SW01);
        deviceTypeList.addAll(getJumpDeviceTypeList());
        return deviceTypeList;
    }


    /**
     * A short-circuit OR over the family predicates, returning true at the first match. Exact-name
     * checks and prefix checks are mixed, so 'IW2 P3' is supported through isIW2PDevice, while
     * lower-case 'iw2 p3' matches none of them and gives false.
     */
    public static boolean  isSupport(String deviceType){
        if (StringUtils.isEmpty(deviceType)){
            return false;
        }
        // The empty check above is needed because several checks here call methods on deviceType directly
        // and would throw on null.
        return isIDooDevice(deviceType) || isIW1Device(deviceType) || isXJDevice(deviceType)
                || isEW1Device(deviceType)
                || isEW3Device(deviceType)
                || isEW4Device(deviceType)
                ||isScaleSw01Device(deviceType)
                || isZHDevice(deviceType)
                || isIF1Device(deviceType)
                || isIW1LiteDevice(deviceType)
                ||isC01Device(deviceType)||isE18Device(deviceType)
                ||isIW1LitePDevice(deviceType)
                ||isEW1PDevice(deviceType)
                ||isIW2LDevice(deviceType)
                ||isE22Device(deviceType)
                ||isIW2PDevice(deviceType);
    }


    /**
     * EW4 设备
     */
    public static boolean isEW4Device(String s) {
        if (TextUtils.isEmpty(s)){
            return false;
        }
        // An exact match ignoring case; the guard makes null and empty give false.
        return s.equalsIgnoreCase(EW4DevicesType.EW4);
    }
}
