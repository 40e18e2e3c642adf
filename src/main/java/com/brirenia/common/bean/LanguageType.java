package com.brirenia.common.bean;

public enum LanguageType {
    /**
     * The constant names are used as language codes; system is not a language code and follows the
     * device setting.
     */
    system,//跟随系统
    zh,//中文
    en,//英语
    de,//德语
    ja,//日本
    es,//西班牙
    fr,//法文
    it,//意大利
    ko,//韩文
    pt,//葡萄牙
    ru,//俄罗斯
    ar,//阿拉伯
    hi //印地

}
