package com.zaldevel.ble.callback;

import com.zaldevel.ble.bean.LanguageListBean;

/**
 * describe 设置语言的回调
 */
public interface LanguageCallBack {
    /**
     * 返回结果  {@link LanguageListBean}
     *
     * @param languageBean {@link LanguageListBean}
     */
    void onResult(LanguageListBean languageBean);
}
