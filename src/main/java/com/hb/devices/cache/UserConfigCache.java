/*
 * Keeps, for each user, the device series types they have bound, as a JSON RequestUserConfigBean
 * in the default MMKV under <userId>_series_list. addSeriesListItem reads the stored bean, appends
 * a type with the current time unless it is already present, and saves the bean back.
 * getBindSeriesList returns the stored types in list order.
 */
package com.hb.devices.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brirenia.common.net.request.RequestUserConfigBean;
import com.brirenia.common.net.response.HbSeriesBean;
import com.tencent.mmkv.MMKV;

import app.common.CommonUtil;
import app.log.AppLogger;
import app.util.AppUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 用户基础配置
 * 记录绑定过的设备系列数据
 */
public class UserConfigCache {
    private static final String SERIES_KEY = "_series_list";

    private static RequestUserConfigBean getSeriesData() {
        String seriesList = MMKV.defaultMMKV().getString(DeviceCache.getUserId() + SERIES_KEY, "");
        RequestUserConfigBean seriesListBean = new RequestUserConfigBean();
        // An unset key yields a new bean instead of decoding an empty string.
        if (!TextUtils.isEmpty(seriesList)) {
            seriesListBean = (RequestUserConfigBean) AppUtils.fromJson(seriesList, RequestUserConfigBean.class);
        }
        return seriesListBean;
    }

    public static void saveSeriesData(RequestUserConfigBean userConfigBean) {
        AppLogger.logJson("用户基础配置---保存--->", userConfigBean, false);
        // Null beans are logged but not stored.
        if (userConfigBean != null) {
            MMKV.defaultMMKV().putString(DeviceCache.getUserId() + SERIES_KEY, new Gson().toJson(userConfigBean));
        }
    }

    /**
     * 添加一个设备系列类型，已存在则不重复添加
     */
    public static void addSeriesListItem(int type) {
        // Negative types are ignored, and a type already in the list leaves storage untouched:
        // stored [3] plus 3 stays [3], while plus 5 becomes [3, 5].
        if (type < 0) return;
        RequestUserConfigBean requestUserConfigBean = getSeriesData();
        boolean isHave = false;
        for (HbSeriesBean item: requestUserConfigBean.up_device_type) {
            if (item.getType() == type) {
                isHave = true;
                break;
            }
        }
        if (isHave) return;
        HbSeriesBean seriesBean = new HbSeriesBean();
        seriesBean.setType(type);
        seriesBean.setTime(System.currentTimeMillis());
        requestUserConfigBean.up_device_type.add(seriesBean);
        saveSeriesData(requestUserConfigBean);
    }

    /**
     * 获取本地记录的已绑定设备系列类型
     */
    public static List<Integer> getBindSeriesList() {
        List<HbSeriesBean> seriesDataList = getSeriesData().up_device_type;
        List<Integer> integerList = new LinkedList<>();
        // A null or empty stored list gives an empty result rather than null.
        if (CommonUtil.isNotEmptyList(seriesDataList)) {
            for (HbSeriesBean hbSeriesBean : seriesDataList) {
                integerList.add(hbSeriesBean.getType());
            }
        }
        return integerList;
    }
}
