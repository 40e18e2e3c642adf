package app.ui.util.screen;

import java.math.BigDecimal;

import app.common.CommonUtil;

/**
 * 像素相关的工具类
 * 主要用于 dp 与 px 之间的换算，以及科学计数法的格式化处理
 */
public class DensityUtils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     * @param dpValue dp 值
     * @return 转换后的像素值
     */
    public static int dpToPx(float dpValue) {
        // 获取屏幕的像素密度比例（如 1.5、2.0 等）
        final float scale = CommonUtil.getAppContext()
                .getResources()
                .getDisplayMetrics()
                .density;
        // 计算转换后的像素值，+0.5f 是四舍五入处理
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 科学计数法对1位小数进行格式化 如：{@code 1.23E-4 ---> 0.0}
     * @param bigDecimal 原浮点数
     * @return 保留1位小数后的字符串
     */
    public static String formatOneDecimal(float bigDecimal) {
        // 使用 BigDecimal 进行精确的小数位数控制，避免浮点数精度问题
        BigDecimal bd = new BigDecimal(String.valueOf(bigDecimal));
        // 保留1位小数，舍入模式 1 即 ROUND_DOWN（直接截断）
        return bd.setScale(1, 1).toString();
    }


    /**
     * 将十六进制字符串转换为整型。
     * 支持 "0x" 前缀的十六进制字符串，不支持 "#" 前缀。
     *
     * @param hex 形如 "0xAABBCC" 的十六进制字符串
     * @return 对应的整型值；若格式不合法则返回 -1
     */
    public static int parseHex(String hex) {
        // 判断是否以 "0x" 开头，若是，则将其作为十六进制解析为整数
        if (hex.startsWith("0x")) {
            // The prefix check is case sensitive, so "0X" returns -1. Invalid hex digits after
            // "0x" throw NumberFormatException. Values above 0x7FFFFFFF also throw, because
            // parseInt is signed.
            return Integer.parseInt(hex.substring(2), 16);
        } else {
            // 格式不符合要求，返回默认值 -1
            return -1;
        }
    }


    /**
     * 将像素（px）值转换为 sp 值。
     * sp 是用于字体大小的单位，具有缩放适应性。
     *
     * @param pxValue 像素值
     * @return 转换为 sp 单位的数值
     */
    public static int pxToSp(float pxValue) {
        // 获取当前屏幕的缩放密度（scale-independent pixels）
        final float fontScale = CommonUtil.getAppContext()
                .getResources()
                .getDisplayMetrics()
                .scaledDensity;
        // 四舍五入后转换为 sp 单位
        return (int) (pxValue / fontScale + 0.5f);
    }

}
