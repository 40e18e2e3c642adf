/*
 * Holds a device's capabilities as public mutable fields: mostly boolean flags, plus two int
 * counts and one nullable Boolean. Callers read and write the fields directly, because the only
 * method is toString. A new instance starts with every boolean false, both counts zero,
 * noShowHRInterval null, and is_need_sync_v2 true. The class implements Serializable with a fixed
 * version id, so instances can pass through Java object streams. toString renders every instance
 * field as name=value pairs inside one string.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * No constructor is declared, so only the implicit no-argument one exists and it sets nothing
 * beyond the field initializers. There is no readObject or writeObject, so default Java
 * serialization writes each non-static, non-transient field and matches fields by name, not by
 * position. equals and hashCode are not overridden, so two instances with identical flags still
 * compare unequal unless they are the same object.
 */
public class SupportFunctionInfo implements Serializable {
    /**
     * The version id is fixed at 1, so adding or removing fields still lets older serialized
     * streams load. Fields missing from a stream get Java defaults. Changing a field's type, for
     * example turning noShowHRInterval into a primitive boolean, makes such streams fail to load.
     * Changing this value makes every earlier stream fail to load.
     */
    private static final long serialVersionUID = 0x1;
    /**
     * Like every primitive boolean here without an initializer, this starts false. A freshly
     * constructed instance therefore reports no capability until someone sets it.
     */
    public boolean stepCalculation;
    public boolean sleepMonitor;
    public boolean singleSport;
    public boolean realtimeData;
    public boolean deviceUpdate;
    public boolean heartRate;
    public boolean ancs;
    public boolean timeLine;
    /**
     * Plain int with default 0 and no range check, so negative or very large values are stored as
     * given. toString prints it in decimal. Nothing in this class ties it to how many of the alarm
     * flags below are true; for example, alarmCount may be 5 while every alarm flag is false.
     */
    public int alarmCount;
    /**
     * The alarm-type flags are independent of each other and of alarmCount. Any combination,
     * including all true or all false, is representable.
     */
    public boolean alarmWakeUp;
    public boolean alarmSleep;
    public boolean alarmSport;
    public boolean alarmMedicine;
    public boolean alarmDating;
    public boolean alarmParty;
    public boolean alarmMetting;
    public boolean alarmCustom;

    /**
     * Blank lines only group fields visually. They have no effect on serialization, which matches
     * by name, or on toString, which follows its own hand-written order.
     */
    public boolean bleControlTakePhoto;
    public boolean bleControlMusic;

    /**
     * Field names are used verbatim both as serialized field names and as labels in toString.
     * Renaming this one, even only to change its capitalisation, drops its value when reading
     * older streams and changes the logged text.
     */
    public boolean BindAuth;
    public boolean fastSync;
    public boolean exFuncTable;

    /**
     * Separate from BindAuth, and nothing enforces that only one of the two is true. Code reading
     * them must decide for itself what to do when both or neither are set.
     */
    public boolean BindCodeAuth;


    /**
     * The three calling flags are stored independently. For example, callingContact may be true
     * while calling is false, because no code here derives one from another.
     */
    public boolean calling;
    public boolean callingContact;
    public boolean callingNum;


    /**
     * The notification flags mix naming styles, which are kept as they stand. Each is a separate
     * serialized name, so renaming any of them loses that flag's value when reading older streams.
     */
    public boolean noticeMessage;
    public boolean noticeEmail;
    public boolean noticeQQ;
    public boolean noticeWeixin;
    public boolean noticeSinaWeibo;
    public boolean noticeFacebook;
    public boolean noticeTwitter;
    public boolean notice_chatwork;
    public boolean notice_slack;
    public boolean notice_yahoo_mail;
    public boolean notice_tumblr;
    public boolean notice_youtube;
    public boolean notice_pinterest_yahoo;
    public boolean notice_TikTok;
    public boolean notice_Redbus;
    public boolean notice_Dailyhunt;
    public boolean notice_Hotstar;
    public boolean notice_Inshorts;
    public boolean notice_Paytm;
    public boolean notice_Amazon;
    public boolean notice_Flipkart;
    public boolean notice_Prime;
    public boolean notice_Netflix;
    public boolean notice_Gpay;
    public boolean notice_Phonpe;
    public boolean notice_Swiggy;
    public boolean notice_Zomato;
    public boolean notice_Make_My_Trip;
    public boolean notice_Jio_Tv;
    public boolean notice_keep;
    /**
     * These entries continue the notification group without a prefix. Like the others, they
     * default to false and are printed in toString under their exact names.
     */
    public boolean whatsapp;
    public boolean messengre;
    public boolean instagram;
    public boolean linked_in;
    public boolean calendar;
    public boolean skype;
    public boolean alarmClock;
    public boolean VKontakte;
    public boolean Line;
    public boolean Viber;
    public boolean KakaoTalk;
    public boolean Gmail;
    public boolean Outlook;
    public boolean Snapchat;
    public boolean Telegram;

    /**
     * Standalone feature flags, each independent and defaulting to false. Nothing here groups them
     * or checks that they are consistent with each other.
     */
    public boolean sedentariness;
    public boolean antilost;
    public boolean onetouchCalling;
    public boolean findPhone;
    public boolean findDevice;
    public boolean defaultConfig;
    public boolean upHandGestrue;
    public boolean weather;
    public boolean staticHR;

    public boolean doNotDisturb;
    public boolean displayMode;
    public boolean heartRateMonitor;
    public boolean bilateralAntiLost;
    /**
     * The explicit false matches the Java default, so a new instance and a stream that lacks this
     * field both yield false.
     */
    public boolean allAppNotice = false;

    public boolean flipScreen;
    /**
     * Boxed Boolean, so it has three states: null by default, true, or false. toString prints null
     * as the text null. Assigning it to a primitive boolean while it is null throws
     * NullPointerException, so readers must check for null first.
     */
    public Boolean noShowHRInterval;

    /**
     * The tip-info flags are independent of the calling flags above. For example, tipInfoContact
     * can be true while callingContact is false.
     */
    public boolean tipInfoContact;
    public boolean tipInfoNum;
    public boolean tipInfoContent;

    /**
     * Sport flags are declared in groups of three separated by blank lines, with the type0 to
     * type3 prefixes kept as they stand. The grouping affects neither serialization nor the
     * toString order.
     */
    public boolean sport_type0_walk;
    public boolean sport_type0_run;
    public boolean sport_type0_by_bike;

    public boolean sport_type0_on_foot;
    public boolean sport_type0_swim;
    public boolean sport_type0_mountain_climbing;

    public boolean sport_type0_badminton;
    public boolean sport_type0_other;
    public boolean sport_type1_fitness;

    public boolean sport_type1_spinning;
    public boolean sport_type1_ellipsoid;
    public boolean sport_type1_treadmill;

    public boolean sport_type1_sit_up;
    public boolean sport_type1_push_up;
    public boolean sport_type1_dumbbell;

    public boolean sport_type1_weightlifting;
    public boolean sport_type2_bodybuilding_exercise;
    public boolean sport_type2_yoga;

    public boolean sport_type2_rope_skipping;
    public boolean sport_type2_table_tennis;
    public boolean sport_type2_basketball;

    public boolean sport_type2_footballl;
    public boolean sport_type2_volleyball;
    public boolean sport_type2_tennis;

    public boolean sport_type3_golf;
    public boolean sport_type3_baseball;
    public boolean sport_type3_skiing;

    public boolean sport_type3_roller_skating;
    public boolean sport_type3_dance;
    /**
     * These sport flags are stored separately from the prefixed ones above, and nothing links
     * them. For example, outdoor_run true says nothing about sport_type0_run.
     */
    public boolean outdoor_run;

    public boolean indoor_run;
    public boolean outdoor_cycle;
    public boolean indoor_cycle;

    public boolean outdoor_walk;
    public boolean indoor_walk;
    public boolean pool_swim;

    public boolean open_water_swim;
    public boolean elliptical;
    public boolean rower;

    public boolean HIIT;
    public boolean cricket;
    /**
     * From here to fineTImeControl the flags are unrelated single features, each defaulting to
     * false and serialized under its exact, case-sensitive name.
     */
    public boolean logIn;

    public boolean hidPhoto;
    public boolean WatchDial;
    public boolean shortcut;

    public boolean unitSet;
    public boolean BloodPressure;
    public boolean wechatSport;
    public boolean fineTImeControl;

    /**
     * Plain int with default 0 and no bounds, so a value larger than the number of true sport
     * flags is still accepted.
     */
    public int sport_show_num;

    /**
     * Language flags are not mutually exclusive; any number may be true at once, and all false is
     * also valid.
     */
    public boolean lang_ch;
    public boolean lang_eng;
    public boolean lang_french;
    public boolean lang_german;
    public boolean lang_italian;
    public boolean lang_spanish;
    public boolean lang_japanese;
    public boolean lang_czech; // cs

    /**
     * The ex_lang, ex_lang1, ex_lang2 and ex_lang3 prefixes are kept as they stand. Each flag is
     * independent of the lang_ flags above.
     */
    public boolean ex_lang_romanian; // ro
    public boolean ex_lang_lithuanian; // lt
    public boolean ex_lang_dutch; // nl
    public boolean ex_lang_slovenian; // sl

    public boolean ex_lang_hungarian; // hu
    public boolean ex_lang_polish; // pl
    public boolean ex_lang_russian; // ru
    public boolean ex_lang_ukrainian; // uk

    public boolean ex_lang1_slovak; // sk
    public boolean ex_lang1_danish;

    public boolean ex_lang2_croatian;
    public boolean ex_lang2_indonesian;
    public boolean ex_lang2_korean;
    public boolean ex_lang2_hindi;

    public boolean ex_lang2_portuguese;
    public boolean ex_lang2_turkish;


    public boolean ex_lang3_thai;
    public boolean ex_lang3_vietnamese;
    public boolean ex_lang3_burmese;
    public boolean ex_lang3_filipino;
    public boolean ex_lang3_traditional_chinese;
    public boolean ex_ex_lang3_greek;

    /**
     * The flags from here down are independent booleans. Names that differ only by prefix, such as
     * ex_main3_spo2_data and ex_main3_v3_spo2_data, are distinct fields that can hold different
     * values.
     */
    public boolean ex_id107_l_dial;

    public boolean ex_gps;

    public boolean ex_screen_brightness;

    public boolean ex_sleep_period;

    /**
     * Both notice-size flags may be true at the same time. Nothing in this class picks one over
     * the other, so readers must choose which one wins.
     */
    public boolean ex_noitice_128byte;
    public boolean ex_notice_250byte;


    public boolean ex_weight_scale;

    public boolean ex_main3_menstruation;

    public boolean ex_main3_calorie_goal;
    public boolean ex_main3_distance_goal;

    public boolean ex_main3_spo2_data;

    public boolean ex_main3_pressure;

    /**
     * Independent boolean; like its neighbours it is set only by direct assignment, since no
     * setter exists.
     */
    public boolean versionInfo;

    public boolean ex_main3_get_do_not_disturb;

    /**
     * Stored separately from FiveHRInterval below, and nothing keeps the two in step. One may be
     * true while the other is false.
     */
    public boolean level5_hr_interval;

    public boolean sport_mode_sort;

    public boolean ex_main3_v3_spo2_data;
    public boolean ex_main3_v3_pressure;

    public boolean ex_main4_v3_hr_data;
    public boolean ex_main4_v3_swim;
    public boolean ex_main4_v3_activity_data;
    public boolean ex_main4_v3_gps_data_data;
    public boolean FiveHRInterval;

    /**
     * One of only two fields with an initializer and the only one that starts true. Field
     * initializers do not run when a Serializable object is read back, so reading a stream that
     * lacks this field leaves it false, not true.
     */
    public boolean is_need_sync_v2 = true;
    public boolean walk_reminder;

    public boolean breathe_train;
    /**
     * Independent of ex_table_main8_screen_brightness_3_level further down. Both can be true at
     * once, so readers must decide which one wins.
     */
    public boolean screen_brightness_5_level;

    public boolean activity_switch;

    public boolean disturb_have_rang_repeat;

    public boolean night_auto_brightness;

    public boolean liftingWristBacklight;

    public boolean multiActivityNoUseApp;

    /**
     * Kept separately from ex_table_main9_restore_factory; the two are not synchronised and may
     * disagree.
     */
    public boolean factory_reset;

    public boolean multiDial;

    public boolean mediumToHighActiveDuration;

    public boolean defaultSportType;

    public boolean ex_main4_drink_water_reminder;

    public boolean downloadLanguage;

    public boolean ex_main7_charging_time;
    public boolean ex_main7_menu_list;

    public boolean ex_main7_photo_wallpaper;
    public boolean ex_table_main7_voice_transmission;
    public boolean ex_table_main7_utc_time_zone;

    /**
     * Declared among the main7 fields although its name carries main8. Declaration order changes
     * neither serialization, which goes by name, nor toString, which lists fields in its own
     * written order.
     */
    public boolean ex_table_main8_ublox_model;
    public boolean ex_table_main7_heart_rate_interval;
    public boolean ex_table_main7_v3_sports_type;

    public boolean ex_table_main8_v3_get_heat_log;
    public boolean ex_table_main8_v3_sync_activity;
    public boolean ex_table_main8_v3_spo2_off_change;
    public boolean ex_table_main8_screen_brightness_3_level;
    public boolean ex_table_main9_restore_factory;
    public boolean ex_table_main9_get_screen_brightness;
    public boolean ex_table_main9_get_up_hand_gesture;
    public boolean ex_table_main9_get_not_disturb;
    /**
     * Like the other ex_table flags, this is a plain boolean that defaults to false, with no check
     * against the related bind fields above.
     */
    public boolean ex_table_main8_encrypted_auth;
    public boolean ex_table_main8_v3_sleep;
    public boolean ex_table_main9_get_device_update_state;
    public boolean ex_table_main9_v3_sports;
    public boolean ex_table_main9_v3_activity_exchange_data;
    public boolean ex_table_main9_is_watch;
    public boolean ex_table_main8_v3_sync_alarm;

    /**
     * The main10 and main11 flags are the last declared. Any field added after them must also be
     * added to toString by hand, or it will not appear in the output.
     */
    public boolean ex_table_main10_v3_get_lang_library;
    public boolean ex_table_main10_set_phone_voice;
    public boolean ex_table_main10_v3_notify_msg;

    public boolean ex_table_main11_taking_medicine;
    public boolean ex_table_main11_v3_hr_add_silent_hr;

    /**
     * Builds one string listing every instance field as name=value, separated by comma and space
     * inside SupportFunctionInfo{...}. The static version id is left out. For a new instance, the
     * output begins SupportFunctionInfo{stepCalculation=false, sleepMonitor=false and ends ,
     * is_need_sync_v2=true}.
     */
    @Override
    public String toString() {
        // The field order is written by hand and mostly follows declaration order. The exception
        // is is_need_sync_v2, which is declared mid-class but printed last. Primitives print as
        // true, false or digits, and the boxed noShowHRInterval prints null when unset. The string
        // is built by plain concatenation on every call.
        return "SupportFunctionInfo{" +
                "stepCalculation=" + stepCalculation +
                ", sleepMonitor=" + sleepMonitor +
                ", singleSport=" + singleSport +
                ", realtimeData=" + realtimeData +
                ", deviceUpdate=" + deviceUpdate +
                ", heartRate=" + heartRate +
                ", ancs=" + ancs +
                ", timeLine=" + timeLine +
                ", alarmCount=" + alarmCount +
                ", alarmWakeUp=" + alarmWakeUp +
                ", alarmSleep=" + alarmSleep +
                ", alarmSport=" + alarmSport +
                ", alarmMedicine=" + alarmMedicine +
                ", alarmDating=" + alarmDating +
                ", alarmParty=" + alarmParty +
                ", alarmMetting=" + alarmMetting +
                ", alarmCustom=" + alarmCustom +
                ", bleControlTakePhoto=" + bleControlTakePhoto +
                ", bleControlMusic=" + bleControlMusic +
                ", BindAuth=" + BindAuth +
                ", fastSync=" + fastSync +
                ", exFuncTable=" + exFuncTable +
                ", BindCodeAuth=" + BindCodeAuth +
                ", calling=" + calling +
                ", callingContact=" + callingContact +
                ", callingNum=" + callingNum +
                ", noticeMessage=" + noticeMessage +
                ", noticeEmail=" + noticeEmail +
                ", noticeQQ=" + noticeQQ +
                ", noticeWeixin=" + noticeWeixin +
                ", noticeSinaWeibo=" + noticeSinaWeibo +
                ", noticeFacebook=" + noticeFacebook +
                ", noticeTwitter=" + noticeTwitter +
                ", notice_chatwork=" + notice_chatwork +
                ", notice_slack=" + notice_slack +
                ", notice_yahoo_mail=" + notice_yahoo_mail +
                ", notice_tumblr=" + notice_tumblr +
                ", notice_youtube=" + notice_youtube +
                ", notice_pinterest_yahoo=" + notice_pinterest_yahoo +
                ", notice_TikTok=" + notice_TikTok +
                ", notice_Redbus=" + notice_Redbus +
                ", notice_Dailyhunt=" + notice_Dailyhunt +
                ", notice_Hotstar=" + notice_Hotstar +
                ", notice_Inshorts=" + notice_Inshorts +
                ", notice_Paytm=" + notice_Paytm +
                ", notice_Amazon=" + notice_Amazon +
                ", notice_Flipkart=" + notice_Flipkart +
                ", notice_Prime=" + notice_Prime +
                ", notice_Netflix=" + notice_Netflix +
                ", notice_Gpay=" + notice_Gpay +
                ", notice_Phonpe=" + notice_Phonpe +
                ", notice_Swiggy=" + notice_Swiggy +
                ", notice_Zomato=" + notice_Zomato +
                ", notice_Make_My_Trip=" + notice_Make_My_Trip +
                ", notice_Jio_Tv=" + notice_Jio_Tv +
                ", notice_keep=" + notice_keep +
                ", whatsapp=" + whatsapp +
                ", messengre=" + messengre +
                ", instagram=" + instagram +
                ", linked_in=" + linked_in +
                ", calendar=" + calendar +
                ", skype=" + skype +
                ", alarmClock=" + alarmClock +
                ", VKontakte=" + VKontakte +
                ", Line=" + Line +
                ", Viber=" + Viber +
                ", KakaoTalk=" + KakaoTalk +
                ", Gmail=" + Gmail +
                ", Outlook=" + Outlook +
                ", Snapchat=" + Snapchat +
                ", Telegram=" + Telegram +
                ", sedentariness=" + sedentariness +
                ", antilost=" + antilost +
                ", onetouchCalling=" + onetouchCalling +
                ", findPhone=" + findPhone +
                ", findDevice=" + findDevice +
                ", defaultConfig=" + defaultConfig +
                ", upHandGestrue=" + upHandGestrue +
                ", weather=" + weather +
                ", staticHR=" + staticHR +
                ", doNotDisturb=" + doNotDisturb +
                ", displayMode=" + displayMode +
                ", heartRateMonitor=" + heartRateMonitor +
                ", bilateralAntiLost=" + bilateralAntiLost +
                ", allAppNotice=" + allAppNotice +
                ", flipScreen=" + flipScreen +
                ", noShowHRInterval=" + noShowHRInterval +
                ", tipInfoContact=" + tipInfoContact +
                ", tipInfoNum=" + tipInfoNum +
                ", tipInfoContent=" + tipInfoContent +
                ", sport_type0_walk=" + sport_type0_walk +
                ", sport_type0_run=" + sport_type0_run +
                ", sport_type0_by_bike=" + sport_type0_by_bike +
                ", sport_type0_on_foot=" + sport_type0_on_foot +
                ", sport_type0_swim=" + sport_type0_swim +
                ", sport_type0_mountain_climbing=" + sport_type0_mountain_climbing +
                ", sport_type0_badminton=" + sport_type0_badminton +
                ", sport_type0_other=" + sport_type0_other +
                ", sport_type1_fitness=" + sport_type1_fitness +
                ", sport_type1_spinning=" + sport_type1_spinning +
                ", sport_type1_ellipsoid=" + sport_type1_ellipsoid +
                ", sport_type1_treadmill=" + sport_type1_treadmill +
                ", sport_type1_sit_up=" + sport_type1_sit_up +
                ", sport_type1_push_up=" + sport_type1_push_up +
                ", sport_type1_dumbbell=" + sport_type1_dumbbell +
                ", sport_type1_weightlifting=" + sport_type1_weightlifting +
                ", sport_type2_bodybuilding_exercise=" + sport_type2_bodybuilding_exercise +
                ", sport_type2_yoga=" + sport_type2_yoga +
                ", sport_type2_rope_skipping=" + sport_type2_rope_skipping +
                ", sport_type2_table_tennis=" + sport_type2_table_tennis +
                ", sport_type2_basketball=" + sport_type2_basketball +
                ", sport_type2_footballl=" + sport_type2_footballl +
                ", sport_type2_volleyball=" + sport_type2_volleyball +
                ", sport_type2_tennis=" + sport_type2_tennis +
                ", sport_type3_golf=" + sport_type3_golf +
                ", sport_type3_baseball=" + sport_type3_baseball +
                ", sport_type3_skiing=" + sport_type3_skiing +
                ", sport_type3_roller_skating=" + sport_type3_roller_skating +
                ", sport_type3_dance=" + sport_type3_dance +
                ", outdoor_run=" + outdoor_run +
                ", indoor_run=" + indoor_run +
                ", outdoor_cycle=" + outdoor_cycle +
                ", indoor_cycle=" + indoor_cycle +
                ", outdoor_walk=" + outdoor_walk +
                ", indoor_walk=" + indoor_walk +
                ", pool_swim=" + pool_swim +
                ", open_water_swim=" + open_water_swim +
                ", elliptical=" + elliptical +
                ", rower=" + rower +
                ", HIIT=" + HIIT +
                ", cricket=" + cricket +
                ", logIn=" + logIn +
                ", hidPhoto=" + hidPhoto +
                ", WatchDial=" + WatchDial +
                ", shortcut=" + shortcut +
                ", unitSet=" + unitSet +
                ", BloodPressure=" + BloodPressure +
                ", wechatSport=" + wechatSport +
                ", fineTImeControl=" + fineTImeControl +
                ", sport_show_num=" + sport_show_num +
                ", lang_ch=" + lang_ch +
                ", lang_eng=" + lang_eng +
                ", lang_french=" + lang_french +
                ", lang_german=" + lang_german +
                ", lang_italian=" + lang_italian +
                ", lang_spanish=" + lang_spanish +
                ", lang_japanese=" + lang_japanese +
                ", lang_czech=" + lang_czech +
                ", ex_lang_romanian=" + ex_lang_romanian +
                ", ex_lang_lithuanian=" + ex_lang_lithuanian +
                ", ex_lang_dutch=" + ex_lang_dutch +
                ", ex_lang_slovenian=" + ex_lang_slovenian +
                ", ex_lang_hungarian=" + ex_lang_hungarian +
                ", ex_lang_polish=" + ex_lang_polish +
                ", ex_lang_russian=" + ex_lang_russian +
                ", ex_lang_ukrainian=" + ex_lang_ukrainian +
                ", ex_lang1_slovak=" + ex_lang1_slovak +
                ", ex_lang1_danish=" + ex_lang1_danish +
                ", ex_lang2_croatian=" + ex_lang2_croatian +
                ", ex_lang2_indonesian=" + ex_lang2_indonesian +
                ", ex_lang2_korean=" + ex_lang2_korean +
                ", ex_lang2_hindi=" + ex_lang2_hindi +
                ", ex_lang2_portuguese=" + ex_lang2_portuguese +
                ", ex_lang2_turkish=" + ex_lang2_turkish +
                ", ex_lang3_thai=" + ex_lang3_thai +
                ", ex_lang3_vietnamese=" + ex_lang3_vietnamese +
                ", ex_lang3_burmese=" + ex_lang3_burmese +
                ", ex_lang3_filipino=" + ex_lang3_filipino +
                ", ex_lang3_traditional_chinese=" + ex_lang3_traditional_chinese +
                ", ex_ex_lang3_greek=" + ex_ex_lang3_greek +
                ", ex_id107_l_dial=" + ex_id107_l_dial +
                ", ex_gps=" + ex_gps +
                ", ex_screen_brightness=" + ex_screen_brightness +
                ", ex_sleep_period=" + ex_sleep_period +
                ", ex_noitice_128byte=" + ex_noitice_128byte +
                ", ex_notice_250byte=" + ex_notice_250byte +
                ", ex_weight_scale=" + ex_weight_scale +
                ", ex_main3_menstruation=" + ex_main3_menstruation +
                ", ex_main3_calorie_goal=" + ex_main3_calorie_goal +
                ", ex_main3_distance_goal=" + ex_main3_distance_goal +
                ", ex_main3_spo2_data=" + ex_main3_spo2_data +
                ", ex_main3_pressure=" + ex_main3_pressure +
                ", versionInfo=" + versionInfo +
                ", ex_main3_get_do_not_disturb=" + ex_main3_get_do_not_disturb +
                ", level5_hr_interval=" + level5_hr_interval +
                ", sport_mode_sort=" + sport_mode_sort +
                ", ex_main3_v3_spo2_data=" + ex_main3_v3_spo2_data +
                ", ex_main3_v3_pressure=" + ex_main3_v3_pressure +
                ", ex_main4_v3_hr_data=" + ex_main4_v3_hr_data +
                ", ex_main4_v3_swim=" + ex_main4_v3_swim +
                ", ex_main4_v3_activity_data=" + ex_main4_v3_activity_data +
                ", ex_main4_v3_gps_data_data=" + ex_main4_v3_gps_data_data +
                ", FiveHRInterval=" + FiveHRInterval +
                ", walk_reminder=" + walk_reminder +
                ", breathe_train=" + breathe_train +
                ", screen_brightness_5_level=" + screen_brightness_5_level +
                ", activity_switch=" + activity_switch +
                ", disturb_have_rang_repeat=" + disturb_have_rang_repeat +
                ", night_auto_brightness=" + night_auto_brightness +
                ", liftingWristBacklight=" + liftingWristBacklight +
                ", multiActivityNoUseApp=" + multiActivityNoUseApp +
                ", factory_reset=" + factory_reset +
                ", multiDial=" + multiDial +
                ", mediumToHighActiveDuration=" + mediumToHighActiveDuration +
                ", defaultSportType=" + defaultSportType +
                ", ex_main4_drink_water_reminder=" + ex_main4_drink_water_reminder +
                ", downloadLanguage=" + downloadLanguage +
                ", ex_main7_charging_time=" + ex_main7_charging_time +
                ", ex_main7_menu_list=" + ex_main7_menu_list +
                ", ex_main7_photo_wallpaper=" + ex_main7_photo_wallpaper +
                ", ex_table_main7_voice_transmission=" + ex_table_main7_voice_transmission +
                ", ex_table_main7_utc_time_zone=" + ex_table_main7_utc_time_zone +
                ", ex_table_main8_ublox_model=" + ex_table_main8_ublox_model +
                ", ex_table_main7_heart_rate_interval=" + ex_table_main7_heart_rate_interval +
                ", ex_table_main7_v3_sports_type=" + ex_table_main7_v3_sports_type +
                ", ex_table_main8_v3_get_heat_log=" + ex_table_main8_v3_get_heat_log +
                ", ex_table_main8_v3_sync_activity=" + ex_table_main8_v3_sync_activity +
                ", ex_table_main8_v3_spo2_off_change=" + ex_table_main8_v3_spo2_off_change +
                ", ex_table_main8_screen_brightness_3_level=" + ex_table_main8_screen_brightness_3_level +
                ", ex_table_main9_restore_factory=" + ex_table_main9_restore_factory +
                ", ex_table_main9_get_screen_brightness=" + ex_table_main9_get_screen_brightness +
                ", ex_table_main9_get_up_hand_gesture=" + ex_table_main9_get_up_hand_gesture +
                ", ex_table_main9_get_not_disturb=" + ex_table_main9_get_not_disturb +
                ", ex_table_main8_encrypted_auth=" + ex_table_main8_encrypted_auth +
                ", ex_table_main8_v3_sleep=" + ex_table_main8_v3_sleep +
                ", ex_table_main9_get_device_update_state=" + ex_table_main9_get_device_update_state +
                ", ex_table_main9_v3_sports=" + ex_table_main9_v3_sports +
                ", ex_table_main9_v3_activity_exchange_data=" + ex_table_main9_v3_activity_exchange_data +
                ", ex_table_main9_is_watch=" + ex_table_main9_is_watch +
                ", ex_table_main8_v3_sync_alarm=" + ex_table_main8_v3_sync_alarm +
                ", ex_table_main10_v3_get_lang_library=" + ex_table_main10_v3_get_lang_library +
                ", ex_table_main10_set_phone_voice=" + ex_table_main10_set_phone_voice +
                ", ex_table_main10_v3_notify_msg=" + ex_table_main10_v3_notify_msg +
                ", ex_table_main11_taking_medicine=" + ex_table_main11_taking_medicine +
                ", ex_table_main11_v3_hr_add_silent_hr=" + ex_table_main11_v3_hr_add_silent_hr +
                ", is_need_sync_v2=" + is_need_sync_v2 +
                '}';
    }
}
