/*
 * Describes the watch's languages: the default id, the currently selected id and the list of
 * available ids. The list starts empty, so ids can be added without a null check.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @description:  将手表"语言列表"封装成对象
 * </pre>
 */
public class LanguageListBean implements Serializable {

    public int defaultLanguageId;//默认语言id
    public int selectLanguageId;//当前选中的语言id
    public List<Integer> languageList = new ArrayList<>();//语言列表

    @Override
    public String toString() {
        return "LanguageListBean{" +
                "defaultLanguageId=" + defaultLanguageId +
                ", selectLanguageId=" + selectLanguageId +
                ", list=" + languageList +
                '}';
    }

}
