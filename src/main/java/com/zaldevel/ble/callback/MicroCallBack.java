package com.zaldevel.ble.callback;

import com.zaldevel.ble.bean.WidgetBean;

import java.util.List;

/**
 * describe 微功能返回的数据
 */
public interface MicroCallBack {

    /**
     * 拍照
     *
     * @param isOk 是否成功  {@link Constants#STATUS_OK}
     */
    void onPhotograph(int isOk);

    //微功能应用宫格：表盘微功能(06)
    void onApplicationList(List<WidgetBean> appLists);

    //微功能:快捷卡片
    void onQuickWidgetList(List<WidgetBean> fastLists);

    //微功能:表盘
    void onWidgetList(List<WidgetBean> widgetLists);

    //微功能:运动显示项目和运动图标
    void onSportTypeIconList(List<WidgetBean> sportsTypeLists);

    //微功能:运动显示项目和运动状态、类型
    void onSportTypeOtherList(List<WidgetBean> sportsOtherTypeLists);

    //微功能:运动项目图标排序列表
    void onSportWidgetSortList(List<WidgetBean> sportWidgetLists);

    /**
     * 微功能：查找手机 0-关闭  1-开启
     *
     * @param status 状态
     */
    void onWearSendFindPhone(int status);
}
