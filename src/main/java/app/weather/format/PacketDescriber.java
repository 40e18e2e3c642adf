/*
 * Builds a multi-line, human-readable text description of a decoded wear packet and mirrors most
 * of the same fields to the log. describePacket switches on the packet type. Account, weather,
 * NFC, calendar and voice packets are described inline: each starts with a header of type, id and
 * payload position, then adds the fields of the payload member that is set. System, fitness,
 * factory, notification and stock packets are handed to other describers, and their text is
 * returned unchanged. Watch face and GNSS packets reach their describers too, but the result is
 * dropped and null is returned.
 */
package app.weather.format;

import com.zh.wear.protobuf.AccountProtos;
import com.zh.wear.protobuf.AivsProtos;
import com.zh.wear.protobuf.CalendarProtos;
import com.zh.wear.protobuf.NfcProtos;
import com.zh.wear.protobuf.WearProtos;
import com.zh.wear.protobuf.WeatherProtos;

import app.util.AppUtils;
import app.ble.log.Logger;

/**
 * Holds no per-call state, so each call to describePacket depends only on the packet passed in,
 * and calls may come in any order.
 */
public class PacketDescriber {

    /**
     * Static shared reference. describePacket reads no instance fields, so it gives the same
     * result on whichever instance it is called.
     */
    public static PacketDescriber instance;

    /**
     * Returns the built text for handled types, an empty string for types with no case below, and
     * null for WATCH_FACE and GNSS. Callers must allow for all three outcomes.
     */
    public final String describePacket(WearProtos.WearPacket src) {
        // These two debug lines run before any branch, so every packet leaves a trace in the log,
        // including types the switch does not handle.
        Logger.debug("c", "AnalysisProtoData Type = " + src.getType());
        Logger.debug("c", "AnalysisProtoData id = " + src.getId());

        // Unknown packet types yield an empty description
        String describeStr = "";
        // Switches on the packet's type enum. A type with no matching case leaves describeStr at
        // its initial empty value, and that empty value is what gets returned.
        switch (src.getType()) {

            case ACCOUNT: {
                AccountProtos.Account account = src.getAccount();
                int id = src.getId();
                // pos is the field number of whichever oneof payload member is set. With protobuf,
                // an unset payload reports the not-set case, numbered 0. That matches no inner
                // case, so only the header and the id label are output.
                int pos = account.getPayloadCase().getNumber(); // 获取数据位置
                Logger.info("AccountTools", "数据封装 = wear/type = " + src.getType());
                Logger.info("AccountTools", "数据封装 = wear/id = " + src.getId());
                Logger.info("AccountTools", "数据封装 = pos = " + pos);
                // Assigns rather than appends, so each branch starts from a fresh header. For
                // example, an ACCOUNT packet with id 2 whose payload has number 5 begins
                // "wear/type = ACCOUNT\nwear/id = 2\npos = 5\n" and is followed by the label 绑定结果.
                describeStr = "wear/type = " + src.getType() + "\n" +
                        "wear/id = " + src.getId() + "\n" +
                        "pos = " + pos + "\n";
                describeStr = describeStr + "描述(参考):账号相关-";
                // The label comes only from the packet id and is chosen independently of pos;
                // nothing here checks that the two agree. Ids outside 0 to 5 get 未知.
                if (id == 0){
                    describeStr = describeStr + "绑定状态\n";
                }else if (id == 1){
                    describeStr = describeStr + "绑定开始\n";
                }else if (id == 2){
                    describeStr = describeStr + "绑定结果\n";
                }else if (id == 3){
                    describeStr = describeStr + "登录状态\n";
                }else if (id == 4){
                    describeStr = describeStr + "登录开始\n";
                }else if (id == 5){
                    describeStr = describeStr + "账户验证\n";
                }else {
                    describeStr = describeStr + "未知\n";
                }
                // The cases follow the field numbers of the Account payload members, 1 to 8. Any
                // other pos, including 0 for an unset payload, adds nothing after the label.
                switch (pos) {
                    case 1:
                        Logger.info("AccountTools", "数据封装 = account/bind_status = " + account.getBindStatus());
                        describeStr = describeStr + "account/bind_status = " + account.getBindStatus() + "\n";
                        break;

                    case 2:
                        Logger.info("AccountTools", "数据封装 = account/bind_key = ***");
                        describeStr = describeStr + "account/bind_key = " + account.getBindKey() + "\n";
                        break;

                    case 3:
                        Logger.info("AccountTools", "数据封装 = account/error_code = " + account.getErrorCode());
                        describeStr = describeStr + "account/error_code = " + account.getErrorCode() + "\n";
                        break;

                    case 4:
                        // Reached only when pos is 4, so bind_info is the payload member that is
                        // actually set, and its getters return the received values.
                        AccountProtos.BindInfo bindInfo = account.getBindInfo();
                        Logger.info("AccountTools", "数据封装 = account/bind_info===========");
                        Logger.info("AccountTools", "数据封装 = account/bind_info/bind_key = ***");
                        Logger.info("AccountTools", "数据封装 = account/bind_info/did = " + bindInfo.getDid());
                        Logger.info("AccountTools", "数据封装 = account/bind_info/model = " + bindInfo.getModel());
                        Logger.info("AccountTools", "数据封装 = account/bind_info/mac = " + bindInfo.getMac());
                        Logger.info("AccountTools", "数据封装 = account/bind_info/sing = " + bindInfo.getSign());
                        describeStr = describeStr +
                                "account/bind_info===========" +
                                "account/bind_info/bind_key = " + bindInfo.getBindKey() + "\n" +
                                "account/bind_info/did = " + bindInfo.getDid() + "\n" +
                                "account/bind_info/model = " + bindInfo.getModel() + "\n" +
                                "account/bind_info/mac = " + bindInfo.getMac() + "\n" +
                                "account/bind_info/sing = " + bindInfo.getSign() + "\n";
                        break;

                    case 5:
                        // Reached only when pos is 5, so bind_result is the set member. Its user
                        // id and token are written under a bind_info prefix in both the log and
                        // the text.
                        AccountProtos.BindResult bindResult = account.getBindResult();

                        Logger.info("AccountTools", "数据封装 = account/bind_result===========");
                        Logger.info("AccountTools", "数据封装 = account/bind_info/user_id = " + bindResult.getUserId());
                        Logger.info("AccountTools", "数据封装 = account/bind_info/token = ***");
                        describeStr = describeStr +
                                "account/bind_result===========" +
                                "account/bind_info/user_id = " + bindResult.getUserId() + "\n" +
                                "account/bind_info/token = " + bindResult.getToken() + "\n";
                        break;

                    case 6:
                        // pos 6 and 8 carry plain scalar results, written as one line each.
                        Logger.info("AccountTools", "数据封装 = account/login_status = " + account.getLoginStatus());
                        describeStr = describeStr + "account/login_status = " + account.getLoginStatus() + "\n";
                        break;

                    case 7:
                        Logger.info("AccountTools", "数据封装 = account/verify_key = ***");
                        describeStr = describeStr + "account/verify_key = " + account.getVerifyKey() + "\n";
                        break;

                    case 8:
                        Logger.info("AccountTools", "数据封装 = account/verify_result = " + account.getVerifyResult());
                        describeStr = describeStr + "account/verify_result = " + account.getVerifyResult() + "\n";
                        break;
                }
                break;
            }
            case WEATHER: {

                // Same pattern as the account branch: a header, then an id label, then the fields
                // of the set payload member.
                WeatherProtos.Weather weather = src.getWeather();
                int id = src.getId();
                int pos = weather.getPayloadCase().getNumber(); // 获取数据位置
                Logger.info("WeatherTools", "数据封装 = wear/type = " + src.getType());
                Logger.info("WeatherTools", "数据封装 = wear/id = " + src.getId());
                Logger.info("WeatherTools", "数据封装 = pos = " + pos);
                describeStr = "wear/type = " + src.getType() + "\n" +
                        "wear/id = " + src.getId() + "\n" +
                        "pos = " + pos + "\n";

                describeStr = describeStr + "描述(参考):天气-";
                // Ids 0, 1 and 2 map to latest, daily and hourly labels; any other id gets 未知. The
                // label does not decide which payload branch runs, pos does.
                if (id == 0){
                    describeStr = describeStr + "最新的天气\n";
                }else if (id == 1){
                    describeStr = describeStr + "每日预测\n";
                }else if (id == 2){
                    describeStr = describeStr + "小时预测\n";
                }else {
                    describeStr = describeStr + "未知\n";
                }
                // Only pos 1 (latest) and pos 2 (forecast) are described. Any other payload
                // member, or none, leaves just the header and label.
                switch (pos) {
                    case 1:
                        describeStr = describeStr + "最新天气-今天\n";
                        // Reached only when pos is 1, so latest is the set member and its nested
                        // messages are read in a fixed order: id, weather type, temperature,
                        // humidity, wind, UV index, AQI, then alerts.
                        WeatherProtos.WeatherLatest weatherLatest = weather.getLatest();

                        Logger.info("WeatherTools", "数据封装 = weather/weather_latest===========");
                        describeStr = describeStr + "weather/weather_latestt===========\n";

                        Logger.info("WeatherTools", "数据封装 = weather/weather_latest/WeatherId======");
                        describeStr = describeStr + "weather/weather_latestt/WeatherId======\n";

                        WeatherProtos.WeatherId latestId = weatherLatest.getId();
                        // The formatter's text is appended as it is returned, with no separator
                        // added here.
                        describeStr = describeStr + WeatherIdFormatter.formatWeatherId(latestId);

                        Logger.info("WeatherTools", "数据封装 = weather/weather_latest/Weather = " + weatherLatest.getWeather());
                        describeStr = describeStr + "weather/weather_latestt/Weather(天气类型) = " + weatherLatest.getWeather() +
                                "\n";

                        Logger.info("WeatherTools", "数据封装 = weather/weather_latest/Temperature=====");

                        describeStr = describeStr + "weather/weather_latest/Temperature======\n";

                        // Each nested value is rendered by AppUtils.keyValueToString and appended
                        // directly after its own heading line. The same heading-then-value pairing
                        // repeats for humidity, wind, UV index and AQI below.
                        describeStr = describeStr + AppUtils.keyValueToString(weatherLatest.getTemperature());
                        Logger.info("WeatherTools", "数据封装 = weather/weather_latest/Humidity=====");

                        describeStr = describeStr + "weather/weather_latest/Humidity======\n";

                        describeStr = describeStr + AppUtils.keyValueToString(weatherLatest.getHumidity());
                        Logger.info("WeatherTools", "数据封装 = weather/weather_latest/WindInfo=====");
                        describeStr = describeStr + "weather/weather_latest/WindInfo======\n";

                        describeStr = describeStr + AppUtils.keyValueToString(weatherLatest.getWindInfo());
                        Logger.info("WeatherTools", "数据封装 = weather/weather_latest/Uvindex======");
                        describeStr = describeStr + "weather/weather_latest/Uvindex======\n";

                        describeStr = describeStr + AppUtils.keyValueToString(weatherLatest.getUvindex());
                        Logger.info("WeatherTools", "数据封装 = weather/weather_latest/Aqi=====");
                        describeStr = describeStr + "weather/weather_latest/Aqi======\n";

                        describeStr = describeStr + AppUtils.keyValueToString(weatherLatest.getAqi());
                        Logger.info("WeatherTools", "数据封装 = weather/weather_latest/AlertsList=====");
                        describeStr = describeStr + "weather/weather_latest/AlertsList======\n";

                        // The alert count is written before any alert blocks. With zero alerts the
                        // text ends this section with "alerts_list = 0" and the loop body never
                        // runs.
                        WeatherProtos.Alerts.List alertList = weatherLatest.getAlertsList();
                        Logger.info("WeatherTools", "数据封装 = weather/Alerts/alerts_list = " + alertList.getListCount());
                        describeStr = describeStr + "weather/Alerts/alerts_list = " + alertList.getListCount() + "\n";


                        // Each alert gets its own block, tagged with its index and preceded by a
                        // blank line from the leading newline. For example, two alerts produce
                        // blocks tagged pos = 0 and pos = 1, each with its type and level.
                        for (int i = 0; i < alertList.getListCount(); i++) {
                            Logger.info("WeatherTools", "数据封装 = weather/Alerts/pos = " + i + " =========");
                            describeStr = describeStr + "\nweather/Alerts/pos = " + i + " =========\n";

                            WeatherProtos.Alerts alerts = alertList.getList(i);
                            Logger.info("WeatherTools", "数据封装 = weather/Alerts/Type = " + alerts.getType());
                            Logger.info("WeatherTools", "数据封装 = weather/Alerts/Level = " + alerts.getLevel());
                            describeStr = describeStr +
                                    "weather/Alerts/Type = " + alerts.getType() + "\n" +
                                    "weather/Alerts/Level = " + alerts.getLevel() + "\n";
                        }

                        break;

                    case 2:
                        describeStr = describeStr + "天气预报-未来日期\n";
                        // Reached only when pos is 2, so forecast is the set member. Its id is
                        // formatted the same way as the latest-weather id.
                        WeatherProtos.WeatherForecast weatherForecast = weather.getForecast();
                        Logger.info("WeatherTools", "数据封装 = weather/weather_forecast/WeatherId=====");
                        describeStr = describeStr + "weather/weather_forecast/WeatherId======\n";
                        WeatherProtos.WeatherId forcastId = weatherForecast.getId();
                        describeStr = describeStr + WeatherIdFormatter.formatWeatherId(forcastId);


                        ///forecastDataList
                        Logger.info("WeatherTools", "数据封装 = weather/weather_forecast/data_list=====");
                        describeStr = describeStr + "weather/weather_forecast/data_list======\n";

                        // The entry count is written first, then one block per forecast entry. An
                        // empty list leaves only the count line, reading 0.
                        WeatherProtos.WeatherForecast.Data.List dataList = weatherForecast.getDataList();
                        Logger.info("WeatherTools", "数据封装 = weather/weather_latest/list_count = " + dataList.getListCount());
                        describeStr = describeStr + "weather/weather_latest/list_count = " + dataList.getListCount() + "\n";

                        // Each entry is written in order: AQI as a key-value, weather and
                        // temperature as ranges via rangeValueToString, the temperature unit, then
                        // sunrise and sunset. For example, three entries give blocks tagged pos 0,
                        // 1 and 2.
                        for (int i = 0; i < dataList.getListCount(); i++) {
                            Logger.info("WeatherTools", "数据封装 = weather/weather_latest/pos = " + i + " =========");
                            describeStr = describeStr + "\nweather/weather_latest/pos = " + i + " =========\n";

                            WeatherProtos.WeatherForecast.Data dataList1 = dataList.getList(i);

                            Logger.info("WeatherTools", "数据封装 = weather/weather_latest/api=====");
                            describeStr = describeStr + "weather/weather_latest/api=====\n";
                            describeStr = describeStr + AppUtils.keyValueToString(dataList1.getAqi());

                            Logger.info("WeatherTools", "数据封装 = weather/weather_latest/weather====");
                            describeStr = describeStr + "weather/weather_latest/weather=====\n";
                            describeStr = describeStr + AppUtils.rangeValueToString(dataList1.getWeather());

                            Logger.info("WeatherTools", "数据封装 = weather/weather_latest/temperature=====");
                            describeStr = describeStr + "weather/weather_latest/temperature=====\n";
                            describeStr = describeStr + AppUtils.rangeValueToString(dataList1.getTemperature());

                            Logger.info("WeatherTools", "数据封装 = weather/weather_latest/temperature_unit = " + dataList1.getTemperatureUnit());
                            describeStr = describeStr + "weather/weather_latest/temperature_unit = " + dataList1.getTemperatureUnit() + "\n";
                            // Sunrise and sunset come from each forecast entry's own SunRiseSet,
                            // so every day carries its own pair.
                            WeatherProtos.SunRiseSet sunRiseSet = dataList1.getSunRiseSet();

                            Logger.info("WeatherTools", "数据封装 = weather/SunRiseSet===========");
                            Logger.info("WeatherTools", "数据封装 = weather/SunRiseSet/CityName = " + sunRiseSet.getSunRise());
                            Logger.info("WeatherTools", "数据封装 = weather/SunRiseSet/LocationName = " + sunRiseSet.getSunSet());
                            describeStr = describeStr +
                                    "weather/SunRiseSet===========\n" +
                                    "weather/SunRiseSet/sun_rise(日出) = " + sunRiseSet.getSunRise() + "\n" +
                                    "weather/SunRiseSet/sun_set(日落) = " + sunRiseSet.getSunSet() + "\n";
                        }
                        break;
                }
                break;
            }
            case NFC: {

                // NFC packets get the header and an id label only. pos appears in the header, but
                // no payload field is read.
                NfcProtos.Nfc nfc = src.getNfc();
                int id = src.getId();
                int pos = nfc.getPayloadCase().getNumber();
                Logger.info("NfcTools", "数据封装 = wear/type = " + src.getType());
                Logger.info("NfcTools", "数据封装 = wear/id = " + src.getId());
                Logger.info("NfcTools", "数据封装 = pos = " + pos);
                describeStr = "wear/type = " + src.getType() + "\n" +
                        "wear/id = " + src.getId() + "\n" +
                        "pos = " + pos + "\n";

                describeStr = describeStr + "描述(参考):NFC-";
                // Ids 0 to 9 map to the card and command labels; anything else gets 未知.
                if (id == 0){
                    describeStr = describeStr + "命令\n";
                }else if (id == 1){
                    describeStr = describeStr + "发行卡\n";
                }else if (id == 2){
                    describeStr = describeStr + "添加卡\n";
                }else if (id == 3){
                    describeStr = describeStr + "删除卡\n";
                }else if (id == 4){
                    describeStr = describeStr + "同步卡列表\n";
                }else if (id == 5){
                    describeStr = describeStr + "设置默认卡\n";
                }else if (id == 6){
                    describeStr = describeStr + "获取默认卡\n";
                }else if (id == 7){
                    describeStr = describeStr + "设置余额\n";
                }else if (id == 8){
                    describeStr = describeStr + "获取余额\n";
                }else if (id == 9){
                    describeStr = describeStr + "设置配置\n";
                }else {
                    describeStr = describeStr + "未知\n";
                }

                break;
            }
            case SYSTEM: {

                // The delegate's return value replaces describeStr entirely. No header is added
                // here, so the format of system text is set by SystemPacketDescriber alone.
                describeStr = SystemPacketDescriber.describePacket(src);
                break;
            }
            case FITNESS: {
                // Handled the same way as SYSTEM: the fitness describer's text is returned without
                // any added header.
                describeStr = FitnessPacketDescriber.describePacket(src);
                break;
            }
            case CALENDAR: {
                // Calendar packets get no id label. Only pos decides what follows the header.
                CalendarProtos.Calendar calendar = src.getCalendar();
                int pos = calendar.getPayloadCase().getNumber(); // 获取数据位置
                Logger.info("CalendarTools", "数据封装 = wear/type = " + src.getType());
                Logger.info("CalendarTools", "数据封装 = wear/id = " + src.getId());
                Logger.info("CalendarTools", "数据封装 = pos = " + pos);
                describeStr = "wear/type = " + src.getType() + "\n" +
                        "wear/id = " + src.getId() + "\n" +
                        "pos = " + pos + "\n";

                // pos 1 is a single calendar entry and pos 2 is a list of entries; any other pos
                // leaves only the header.
                switch (pos) {
                    case 1:
                        Logger.info("CalendarTools", "日历详情");
                        describeStr = describeStr + "日历详情\n";
                        // Reached only when pos is 1. Title, description, location, start, end,
                        // all-day flag and reminder minutes are each written on their own line.
                        CalendarProtos.CalendarInfo calendarInfo = calendar.getCalendarInfo();
                        Logger.info("CalendarTools", "数据封装 = calendar/calendar_info=====");
                        Logger.info("CalendarTools", "数据封装 = calendar/calendar_info/title = " + calendarInfo.getTitle());
                        Logger.info("CalendarTools", "数据封装 = calendar/calendar_info/description = " + calendarInfo.getDescription());
                        Logger.info("CalendarTools", "数据封装 = calendar/calendar_info/location = " + calendarInfo.getLocation());
                        Logger.info("CalendarTools", "数据封装 = calendar/calendar_info/start = " + calendarInfo.getStart());
                        Logger.info("CalendarTools", "数据封装 = calendar/calendar_info/end = " + calendarInfo.getEnd());
                        Logger.info("CalendarTools", "数据封装 = calendar/calendar_info/all_day = " + calendarInfo.getAllDay());
                        Logger.info("CalendarTools", "数据封装 = calendar/calendar_info/reminder_minutes = " + calendarInfo.getReminderMinutes());
                        describeStr = describeStr + "calendar/calendar_info/calendar_info=====\n" +
                                "calendar/calendar_info/title = " + calendarInfo.getTitle() + "\n" +
                                "calendar/calendar_info/description = " + calendarInfo.getDescription() + "\n" +
                                "calendar/calendar_info/location = " + calendarInfo.getLocation() + "\n" +
                                "calendar/calendar_info/start = " + calendarInfo.getStart() + "\n" +
                                "calendar/calendar_info/end = " + calendarInfo.getEnd() + "\n" +
                                "calendar/calendar_info/all_day = " + calendarInfo.getAllDay() + "\n" +
                                "calendar/calendar_info/reminder_minutes = " + calendarInfo.getReminderMinutes() + "\n";
                        break;

                    case 2:
                        Logger.info("CalendarTools", "日历详情列表");
                        describeStr = describeStr + "日历详情列表\n";
                        CalendarProtos.CalendarInfo.List calendarInfoList = calendar.getCalendarInfoList();
                        // Each list entry gets the same block as a single entry. Unlike the
                        // weather loops, the index goes only to the log, not into the returned
                        // text. For example, two entries produce two identical-format blocks back
                        // to back.
                        for (int i = 0; i < calendarInfoList.getListCount(); i++) {
                            CalendarProtos.CalendarInfo calendarInfo1 = calendarInfoList.getList(i);
                            Logger.info("CalendarTools", "数据封装 = calendar/calendar_info/pos = " + i + " =========");
                            Logger.info("CalendarTools", "数据封装 = calendar/calendar_info=====");
                            Logger.info("CalendarTools", "数据封装 = calendar/calendar_info/title = " + calendarInfo1.getTitle());
                            Logger.info("CalendarTools", "数据封装 = calendar/calendar_info/description = " + calendarInfo1.getDescription());
                            Logger.info("CalendarTools", "数据封装 = calendar/calendar_info/location = " + calendarInfo1.getLocation());
                            Logger.info("CalendarTools", "数据封装 = calendar/calendar_info/start = " + calendarInfo1.getStart());
                            Logger.info("CalendarTools", "数据封装 = calendar/calendar_info/end = " + calendarInfo1.getEnd());
                            Logger.info("CalendarTools", "数据封装 = calendar/calendar_info/all_day = " + calendarInfo1.getAllDay());
                            Logger.info("CalendarTools", "数据封装 = calendar/calendar_info/reminder_minutes = " + calendarInfo1.getReminderMinutes());
                            describeStr = describeStr + "calendar/calendar_info/calendar_info=====\n" +
                                    "calendar/calendar_info/title = " + calendarInfo1.getTitle() + "\n" +
                                    "calendar/calendar_info/description = " + calendarInfo1.getDescription() + "\n" +
                                    "calendar/calendar_info/location = " + calendarInfo1.getLocation() + "\n" +
                                    "calendar/calendar_info/start = " + calendarInfo1.getStart() + "\n" +
                                    "calendar/calendar_info/end = " + calendarInfo1.getEnd() + "\n" +
                                    "calendar/calendar_info/all_day = " + calendarInfo1.getAllDay() + "\n" +
                                    "calendar/calendar_info/reminder_minutes = " + calendarInfo1.getReminderMinutes() + "\n";
                        }

                        break;
                }

                break;


            }
            case FACTORY: {

                // Factory, notification and stock packets are each passed whole to an AppUtils
                // helper, whose string becomes the result as is.
                describeStr = AppUtils.describeWearPacket(src);
                break;
            }
            case NOTIFICATION: {
                describeStr = AppUtils.describeNotification(src);
                break;

            }
            case STOCK: {

                describeStr = AppUtils.describeStock(src);
                break;
            }
            case AIVS: {

                // Voice packets follow the same header-and-label pattern. The inner switch only
                // names which payload member is set; it reads none of that member's fields.
                AivsProtos.Aivs aivs = src.getAivs();
                int id = src.getId();
                int pos = aivs.getPayloadCase().getNumber();
                Logger.info("AivsTools", "数据封装 = wear/type = " + src.getType());
                Logger.info("AivsTools", "数据封装 = wear/id = " + src.getId());
                Logger.info("AivsTools", "数据封装 = pos = " + pos);
                describeStr = "wear/type = " + src.getType() + "\n" +
                        "wear/id = " + src.getId() + "\n" +
                        "pos = " + pos + "\n";

                describeStr = describeStr + "描述(参考):语音相关-";
                // Ids 0 to 3 select the sync labels; any other id gets 未知.
                if (id == 0){
                    describeStr = describeStr + "同步状态\n";
                }else if (id == 1){
                    describeStr = describeStr + "同步错误\n";
                }else if (id == 2){
                    describeStr = describeStr + "同步指令\n";
                }else if (id == 3){
                    describeStr = describeStr + "同步指令列表，多个指令？\n";
                }else {
                    describeStr = describeStr + "未知\n";
                }
                // pos 1 to 4 map to state, error, command and command list. Any other value adds
                // nothing after the label.
                switch (pos) {
                    case 1:
                        Logger.info("AivsTools", "状态");
                        describeStr = describeStr + "状态\n";
                        break;

                    case 2:
                        Logger.info("AivsTools", "错误");
                        describeStr = describeStr + "错误\n";
                        break;

                    case 3:
                        Logger.info("AivsTools", "指令");
                        describeStr = describeStr + "指令\n";
                        break;

                    case 4:
                        Logger.info("AivsTools", "指令列表");
                        describeStr = describeStr + "指令列表\n";
                        break;
                }
                break;
            }
            case WATCH_FACE: {

                // The describer's result is dropped. This branch returns null straight away,
                // skipping the final return, so the caller gets null rather than an empty string.
                WatchFacePacketDescriber.describePacket(src);
                return null;
            }
            case GNSS: {

                // Handled like WATCH_FACE: the GNSS describer is called, its result is dropped,
                // and null is returned.
                GnssPacketDescriber.describePacket(src);
                return null;
            }
        }
        // Returns whatever the matched branch built. Types with no case return the initial empty
        // string.
        return describeStr;

    }
}
