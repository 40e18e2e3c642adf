/*
 * Builds, once per instance, a named table of packet layouts. The constructor creates a
 * StructureRegistry and then runs registerProtocolStructures, which describes each layout through
 * chained calls: beginPattern, addField, setLoopCount or startLoop/endLoop, registerPattern and
 * endPattern. currentPattern is the single layout in progress, so these calls must come in that
 * order and two layouts cannot be built at the same time; beginPattern throws if the previous one
 * was never ended. addField does not create a holder per field. It looks one up in the shared
 * registry by a key built from length and type, so equal (length, type) pairs share one
 * CurrentDeviceHolder across all patterns. Callers later fetch a finished layout by name through
 * getPattern.
 */
package com.calrovia.ble.protocol.structure;

import android.annotation.TargetApi;


/**
 * Tells Android lint to treat the class as targeting API level 16, the level where the
 * LongSparseArray used by the registry is available.
 */
@TargetApi(16)
public class PacketStructureBuilder {
    /**
     * Holds both the finished patterns by name and the shared field holders by key. addField and
     * registerPattern dereference it on every call, so it has to be assigned before any layout is
     * described.
     */
    public StructureRegistry registry = null;
    private static PacketStructureBuilder instance;

    /**
     * A new builder has its registry completely filled before the constructor returns, so
     * getPattern works on it at once; each instance builds its own registry and its own holders.
     */
    public PacketStructureBuilder() {
        // This must run before the registration: addField and registerPattern dereference
        // registry, so calling registerProtocolStructures first would throw a
        // NullPointerException. this becomes the registry's owner, and the null argument fills the
        // marker parameter, which the StructureRegistry constructor ignores.
        registry = new StructureRegistry(this,null);
        // This relies on currentPattern being null at entry. That holds because field initializers
        // run before the constructor body.
        registerProtocolStructures();
    }

    /**
     * Every block follows the same sequence: beginPattern, one addField(name, length, type) per
     * field in the order they are added, an optional repeated section, registerPattern with the
     * lookup name, then endPattern. A repeated section opens either with setLoopCount(-1) or with
     * startLoop() and runs up to endLoop; in the startLoop blocks a count field such as pauseTimes
     * or alarmNumbers is added just before it. Registering a name that already exists replaces the
     * earlier pattern in the map. notZippingData and notZippingDataForSleepData have identical
     * field lists but remain separate pattern objects.
     */
    private void registerProtocolStructures() {
        /**
         * MD5鉴权包结构
         */
        beginPattern()
                .addField("md5",32,0)//MD5Code:32个字符表示的16位值
                .registerPattern("login")
                .endPattern();

        /**
         *  计步器下载信息包
         */
        beginPattern()
                .addField("cmd",2,0)/*指令 */
                .addField("mac",12,0)/*mac地址 */
                .addField("model",10,1)/*型号 */
                .addField("softwareVersion",8,1)/*软件版本 */
                .addField("hardwareVersion",8,1)/*硬件版本 */
                .addField("currentTimeZone",2,10)/*当前时区 */
                .addField("heartRateCheckingFlag",2,0)/*心率检测标志 */
                .addField("startTimeOfCheckingHeartRate",4,3)
                .addField(/*开始时间 */
                "endTimeOfCheckingHeartRate", 4, 3)
                .registerPattern(/*结束时间 */
                 "pedometerDownloadInfo")
                .endPattern();



        /**
         * 循环数据，每项带类型和长度
         */
        beginPattern()
                .addField("cmd", 2, 0)//指令
                .addField("utc",8,2)//时间戳
                .addField("deltaUtc",2,11)//时区
                .addField("remainCount",4,2)//剩余未传包数
                .addField("currentUploadingCount",4,2) //当前包总数
                .setLoopCount(-1)
                .addField("dataWithNextType", 2, 9)//包数据
                .addField("length",2,2)//长度
                .endLoop()
                .registerPattern("upZippingData")
                .endPattern();

        /**
         * 循环数据，不带类型和长度
         */
        beginPattern()
                .addField("cmd",2,0)//指令
                .addField("utc",8,2)//时间戳
                .addField("deltaUtc",2,11)//时区
                .addField("remainCount",4,2)//剩余未传包数
                .addField("currentUploadingCount",4,2) //包总数
                .setLoopCount(-1)
                .addField("dataOnly", 2, 2)
                .endLoop()
                .registerPattern("notZippingData")
                .endPattern();

        /**
         * 睡眠数据，不带类型和长度
         */
        beginPattern()
                .addField("cmd", 2, 0)//指令
                .addField("utc",8,2)//时间戳
                .addField("deltaUtc",2,11)//时区
                .addField("remainCount",4,2)//剩余未传包数
                .addField("currentUploadingCount",4,2) //包总数
                .setLoopCount(-1)
                .addField("dataOnly", 2, 2)
                .endLoop()
                .registerPattern("notZippingDataForSleepData")
                .endPattern();

        /**
         * 20秒计步数据
         */
        beginPattern()
                .addField("cmd", 2, 0)//指令
                .addField("utc",8,2)//时间戳
                .addField("batteryVoltage",2,8)//当前电量
                .addField("remainCount",4,2)//剩余未传包数
                .addField("currentUploadingCount",4,2)
                .setLoopCount(-1)
                .addField("dataWithNextType", 2, 9)
                .addField("length",2,2)
                .endLoop()
                .registerPattern("20secondSteps")
                .endPattern();

        /**
         * 发送响应包
         */
        beginPattern()
                .addField("cmd",2,0)//指令
                .registerPattern("responseCmd")
                .endPattern();

        /**
         * 计步测量数据
         */
        beginPattern()
                .addField("cmd",2,0)//指令
                .setLoopCount(-1)
                .addField("step", 6, 2)//步数
                .addField("utc", 8, 2)//时间戳
                .addField("examount", 4, 5)//运动量
                .addField("calories", 8, 4)//卡路里
                .addField("exerciseTime", 4, 2)//运动时间-s
                .addField("distance", 4, 2)//距离-m
                .addField("status", 2, 6)//状态
                .addField("batteryVoltage", 2, 8)//电压
                .endLoop()
                .registerPattern("pedometerMeasurementPerTime")
                .endPattern();


        //游泳数据
        beginPattern()
                        .addField("cmd", 2, 0)
                        .addField("startUtc", 8, 2)
                        .addField("endUtc", 8, 2)
                        .addField("totalTime", 4, 2)
                        .addField("laps",4,2)
                .addField("totalCalories", 8, 2)
                .registerPattern("swimmingData")
                .endPattern();


        /**
         * 跑步状态数据
         */
        beginPattern()
                .addField("cmd", 2, 0)/*指令 */
                .addField("pauseTimes", 2, 2)/*暂停次数 */
                .startLoop()
                .addField("utc", 8, 2)/*每段暂停时间 */
                .endLoop()
                .addField("runningTime", 4, 2) /*跑步时长（不含暂停）s */
                .addField("steps", 6, 2)/*步数 */
                .addField("calories", 8, 4)/*卡路里 */
                .addField("maxHR", 2, 2)/*最大心率 */
                .addField("avgHR", 2, 2)/*平均心率 */
                .addField("maxPitch", 2, 2)
                .addField(/*最大步频 */
                "avgPitch", 2, 2)
                .registerPattern("runningStatus")
                .endPattern();

        /**
         * flash数据
         */
        beginPattern()
                        .addField("cmd", 2, 0)/*指令 */
                        .addField("dataType", 2, 2)/*flash数据类型 */
                        .addField("flashType", 2, 2)/*flash信息类型 */
                        .addField("startAddress", 8, 0)/*起始地址 */
                        .addField("endAddress",8,0)
                .addField("content", -1, 0)
                .registerPattern("flash")
                .endPattern();
        /**
         * 用户信息同步
         */
        beginPattern()
                        .addField("cmd", 2, 0)/*指令 */
                        .addField("dataType", 2, 2)/*数据类型 */
                        .addField("weight", 8, 4)/*体重 */
                        .addField("height", 8, 4)/*身高 */
                        .addField("targetState", 2, 2)
                .addField(/*目标类型 */
                "weekTarget", 8, 14)
                .registerPattern("userInfo")
                .endPattern();
        /**
         * 闹钟设置
         */
        beginPattern()
                .addField("cmd", 2, 0)//指令
                .addField("dataType", 2, 2)//数据类型
                .addField("alarmSwitch", 2, 2)//闹钟开关
                .addField("alarmNumbers", 2, 2)//闹钟个数
                .startLoop() //以下内容包含在loop中
                .addField("remindSqe",2,2)//闹钟id
                .addField("remindSwitch",2,2)//闹钟打开
                .addField("remindTime",4,3)//提醒时间
                .addField("repeatTime",2,2)//提醒重复时间
                .addField("remindShakingType",2,2)//闹钟震动类型
                .addField("remindShakingTime",2,2)//闹钟震动次数
                .addField("remindShakingStrengthA",2,2)//震动强度A
                .addField("remindShakingStrengthB",2,2) //震动强度B
                .endLoop()
                .registerPattern("alarmSetting")
                .endPattern();

        /**
         * 设置来电提醒开关
         */
        beginPattern()
                        .addField("cmd", 2, 0)/*指令 */
                        .addField("dataType", 2, 2)/*数据类型 */
                        .addField("remindSwitch", 2, 2)/*来电开关 */
                        .addField("remindDelay", 2, 2)/*延迟时间开关 */
                        .addField("remindType", 2, 2)/*提醒类别 */
                        .addField("remindTime", 2, 2)/*提醒时长 */
                        .addField("remindStrengthA", 2, 2)
                .addField(/*震动强度A */
                "remindStrengthB", 2, 2)
                .registerPattern("callingRemind")
                .endPattern();

        /**
         * 心率检测设置
         */
        beginPattern()
                        .addField("cmd", 2, 0)/*指令 */
                        .addField("dataType", 2, 2)/*数据类型 */
                        .addField("detecttingSwitch", 2, 2)/*检测开关 */
                        .addField("startDetection",4,3)
                .addField(/*检测开始时间 */
                "endDetection", 4, 3)
                .registerPattern("hrDetectionSetting")
                .endPattern();
        /**
         * 久坐设置
         */
        beginPattern()
                .addField("cmd", 2, 0)//指令
                .addField("dataType", 2, 2)//数据类型
                .addField("sedentarySwitch", 2, 2)//久坐开关
                .addField("sedentaryNumbers", 2, 2)//久坐个数
                .startLoop() //以下内容包含在loop中
                .addField("remindSqe",2,2)//久坐id
                .addField("remindSwitch",2,2)//久坐打开
                .addField("remindStartTime",4,3)//久坐开始时间
                .addField("remindEndTime",4,3)//久坐结束时间
                .addField("repeatTime",2,2)//久坐重复时间
                .addField("remindShakingType",2,2)//久坐震动类型
                .addField("remindShakingTime",2,2)//久坐震动次数
                .addField("remindShakingStrengthA",2,2)//久坐震动强度A
                .addField("remindShakingStrengthB",2,2) //久坐震动强度B
                .endLoop()
                .registerPattern("sedentarySetting")
                .endPattern();

        /**
         * 防丢设置
         */
        beginPattern()
                        .addField("cmd", 2, 0)/*指令 */
                        .addField("dataType", 2, 2)
                .addField(/*数据类型 */
                "antilostSwitch", 2, 2)
                .registerPattern("antilostSetting")
                .endPattern();
        /**
         * 体脂数据
         */
        beginPattern()
                        .addField("cmd", 2, 0)/*指令 */
                        .addField("weight", 8, 4)/*体重 */
                        .addField("utc", 8, 2)/*时间戳 */
                        .addField("5kImpedance", 8, 4)/*5K阻抗值 */
                        .addField("50kImpedance", 8, 4)/*50K阻抗值 */
                        .addField("userId", 2, 2)
                .addField("measurementStatus", 2, 13)
                .registerPattern("fatScalData")
                .endPattern();

        /**
         * 计步测量详细数据
         */
        beginPattern()
                .addField("cmd", 2, 0)//指令
                .setLoopCount(-1)
                .addField("remainCount", 4, 2)//剩余个数
                .addField("currentUploadingCount", 4, 2) //包总数
                .addField("step", 6, 2)//步数
                .addField("utc", 8, 2)//时间戳
                .addField("examount", 4, 5)//运动量
                .addField("calories", 8, 4)//卡路里
                .addField("exerciseTime", 4, 2)//运动时间-s
                .addField("distance", 4, 2)//距离-m
                .addField("status", 2, 6)//状态
                .addField("batteryVoltage",2,8)//电压
                .endLoop()
                .registerPattern("pedometerMeasurementDetail")
                .endPattern();

        /**
         * 睡眠数据
         */
        beginPattern()
                .addField("cmd", 2, 0)//指令
                .addField("utc", 8, 2)//开始时间时间戳
                .addField("remainCount", 4, 2)//剩余个数
                .addField("currentUploadingCount", 2, 2) //当前包数
                .setLoopCount(-1)
                .addField("dataOnly",2,2)//数据
                .endLoop()
                .registerPattern("pedometerSleepData")
                .endPattern();


        /**
         * 卡路里数据
         */
        beginPattern()
                .addField("cmd", 2, 0)//指令
                .addField("utc", 8, 2)//时间戳
                .addField("deltaUtc", 2, 11)//时区
                .addField("remainCount", 4, 2)//剩余包数
                .addField("currentUploadingCount", 4, 2)  //当前包数
                .setLoopCount(-1)
                .addField("dataOnly", 4, 2)//卡路里
                .endLoop()
                .registerPattern("calorieData")
                .endPattern();

        /**
         * 心率统计区间
         */
        beginPattern()
                        .addField("cmd", 2, 0)/*指令 */
                        .addField("utc", 8, 2)/*开始时间 */
                        .addField("heartRateRange1", 4, 2)/*心率区间1 */
                        .addField("heartRateRange2", 4, 2)
                .addField(/*心率区间2 */
                "heartRateRange3", 4, 2)
                .registerPattern("heartRateStatisticsData")
                .endPattern();

        /**
         * 散步数据
         */
        beginPattern()
                        .addField("cmd", 2, 0)/*指令 */
                        .addField("pauseTimes", 2, 2)/*暂停次数 */
                        .startLoop()
                        .addField("utc", 8, 2)/*每段暂停时间 */
                        .endLoop()
                        .addField("healthWalkingTime", 4, 2) /*散步时长（不含暂停）s */
                        .addField("steps", 6, 2)/*步数 */
                        .addField("calories", 8, 4)/*卡路里 */
                        .addField("maxHR", 2, 2)/*最大心率 */
                        .addField("avgHR", 2, 2)/*平均心率 */
                        .addField("maxSpeed", 4, 2)/*最大速度 */
                        .addField("avgSpeed", 4, 2)/*平均速度 */
                .addField("distance", 8, 2)
                .registerPattern("healthWalking")
                .endPattern();

        /**
         * 跑步数据（带速度）
         */
        beginPattern()
                        .addField("cmd", 2, 0)/*指令 */
                        .addField("pauseTimes", 2, 2)/*暂停次数 */
                        .startLoop()
                        .addField("utc", 8, 2)/*每段暂停时间 */
                        .endLoop()
                        .addField("runningTime", 4, 2) /*跑步时长（不含暂停）s */
                        .addField("steps", 6, 2)/*步数 */
                        .addField("calories", 8, 4)/*卡路里 */
                        .addField("maxHR", 2, 2)/*最大心率 */
                        .addField("avgHR", 2, 2)/*平均心率 */
                        .addField("maxSpeed", 4, 2)/*最大速度 */
                        .addField("avgSpeed", 4, 2)/*平均速度 */
                .addField("distance", 8, 2)
                .registerPattern("runningStatusSpeed")
                .endPattern();
        /**
         * 自行车数据
         */
        beginPattern()
                        .addField("cmd", 2, 0)/*指令 */
                        .addField("pauseTimes", 2, 2)/*暂停次数 */
                        .startLoop()
                        .addField("utc", 8, 2)/*每段暂停时间 */
                        .endLoop()
                        .addField("time", 4, 2) /*自行车时长（不含暂停）s */
                        .addField("calories", 8, 2)/*卡路里 */
                        .addField("maxHR", 2, 2)/*最大心率 */
                        .addField("avgHR", 2, 2)/*平均心率 */
                        .addField("maxSpeed", 4, 2)/*最大速度 */
                        .addField("avgSpeed", 4, 2)/*平均速度 */
                .addField("distance", 8, 2)
                .registerPattern("CyclingData")
                .endPattern();

        /**
         * 健身运动
         */
        beginPattern()
                        .addField("cmd", 2, 0)/*指令 */
                        .addField("pauseTimes", 2, 2)/*暂停次数 */
                        .startLoop()
                        .addField("utc", 8, 2)/*每段暂停时间 */
                        .endLoop()
                        .addField("time", 4, 2) /*运动时长（不含暂停）s */
                        .addField("steps", 6, 2) /*计数 */
                        .addField("calories", 8, 2)/*卡路里 */
                        .addField("maxHR", 2, 2)/*最大心率 */
                        .addField("avgHR", 2, 2)/*平均心率 */
                        .addField("maxSpeed", 4, 2)/*最大速度 */
                        .addField("avgSpeed", 4, 2)/*平均速度 */
                .addField("distance", 8, 2)
                .registerPattern("BodyBuildingData")
                .endPattern();
        /**
         * 篮球运动
         */
        beginPattern()
                        .addField("cmd", 2, 0)/*指令 */
                        .addField("pauseTimes", 2, 2)/*暂停次数 */
                        .startLoop()
                        .addField("utc", 8, 2)/*每段暂停时间 */
                        .endLoop()
                        .addField("time", 4, 2) /*运动时长（不含暂停）s */
                        .addField("steps", 6, 2) /*计数 */
                        .addField("calories", 8, 2)/*卡路里 */
                        .addField("maxHR", 2, 2)/*最大心率 */
                        .addField("avgHR", 2, 2)/*平均心率 */
                        .addField("maxSpeed", 4, 2)/*最大速度 */
                        .addField("avgSpeed", 4, 2)/*平均速度 */
                .addField("distance", 8, 2)
                .registerPattern("BasketballData")
                .endPattern();
        /**
         * 足球运动
         */
        beginPattern()
                        .addField("cmd", 2, 0)/*指令 */
                        .addField("pauseTimes", 2, 2)/*暂停次数 */
                        .startLoop()
                        .addField("utc", 8, 2)/*每段暂停时间 */
                        .endLoop()
                        .addField("time", 4, 2) /*运动时长（不含暂停）s */
                        .addField("steps", 6, 2) /*计数 */
                        .addField("calories", 8, 2)/*卡路里 */
                        .addField("maxHR", 2, 2)/*最大心率 */
                        .addField("avgHR", 2, 2)/*平均心率 */
                        .addField("maxSpeed", 4, 2)/*最大速度 */
                        .addField("avgSpeed", 4, 2)/*平均速度 */
                .addField("distance", 8, 2)
                .registerPattern("FootballData")
                .endPattern();
        /**
         * 羽毛球运动
         */
        beginPattern()
                        .addField("cmd", 2, 0)/*指令 */
                        .addField("pauseTimes", 2, 2)/*暂停次数 */
                        .startLoop()
                        .addField("utc", 8, 2)/*每段暂停时间 */
                        .endLoop()
                        .addField("time", 4, 2) /*运动时长（不含暂停）s */
                        .addField("steps", 6, 2) /*计数 */
                        .addField("calories", 8, 2)/*卡路里 */
                        .addField("maxHR", 2, 2)/*最大心率 */
                        .addField("avgHR", 2, 2)/*平均心率 */
                        .addField("maxSpeed", 4, 2)/*最大速度 */
                        .addField("avgSpeed", 4, 2)/*平均速度 */
                .addField("distance", 8, 2)
                .registerPattern("BadmintonData")
                .endPattern();
        /**
         * 排球运动
         */
        beginPattern()
                        .addField("cmd", 2, 0)/*指令 */
                        .addField("pauseTimes", 2, 2)/*暂停次数 */
                        .startLoop()
                        .addField("utc", 8, 2)/*每段暂停时间 */
                        .endLoop()
                        .addField("time", 4, 2) /*运动时长（不含暂停）s */
                        .addField("steps", 6, 2) /*计数 */
                        .addField("calories", 8, 2)/*卡路里 */
                        .addField("maxHR", 2, 2)/*最大心率 */
                        .addField("avgHR", 2, 2)/*平均心率 */
                        .addField("maxSpeed", 4, 2)/*最大速度 */
                        .addField("avgSpeed", 4, 2)/*平均速度 */
                .addField("distance", 8, 2)
                .registerPattern("VolleyballData")
                .endPattern();
        /**
         * 乒乓球数据
         */
        beginPattern()
                        .addField("cmd", 2, 0)/*指令 */
                        .addField("pauseTimes", 2, 2)/*暂停次数 */
                        .startLoop()
                        .addField("utc", 8, 2)/*每段暂停时间 */
                        .endLoop()
                        .addField("time", 4, 2) /*运动时长（不含暂停）s */
                        .addField("steps", 6, 2) /*计数 */
                        .addField("calories", 8, 2)/*卡路里 */
                        .addField("maxHR", 2, 2)/*最大心率 */
                        .addField("avgHR", 2, 2)/*平均心率 */
                        .addField("maxSpeed", 4, 2)/*最大速度 */
                        .addField("avgSpeed", 4, 2)/*平均速度 */
                .addField("distance", 8, 2)
                .registerPattern("PingPongData")
                .endPattern();
        /**
         * 瑜伽运动
         */
        beginPattern()
                        .addField("cmd", 2, 0)/*指令 */
                        .addField("pauseTimes", 2, 2)/*暂停次数 */
                        .startLoop()
                        .addField("utc", 8, 2)/*每段暂停时间 */
                        .endLoop()
                        .addField("time", 4, 2) /*运动时长（不含暂停）s */
                        .addField("steps", 6, 2) /*计数 */
                        .addField("calories", 8, 2)/*卡路里 */
                        .addField("maxHR", 2, 2)/*最大心率 */
                        .addField("avgHR", 2, 2)/*平均心率 */
                        .addField("maxSpeed", 4, 2)/*最大速度 */
                        .addField("avgSpeed", 4, 2)/*平均速度 */
                .addField("distance", 8, 2)
                .registerPattern("YogaData")
                .endPattern();
        /**
         * 电竞电游运动
         */
        beginPattern()
                        .addField("cmd", 2, 0)/*指令 */
                        .addField("pauseTimes", 2, 2)/*暂停次数 */
                        .startLoop()
                        .addField("utc", 8, 2)/*每段暂停时间 */
                        .endLoop()
                        .addField("time", 4, 2) /*运动时长（不含暂停）s */
                        .addField("steps", 6, 2) /*计数 */
                        .addField("calories", 8, 2)/*卡路里 */
                        .addField("maxHR", 2, 2)/*最大心率 */
                        .addField("avgHR", 2, 2)/*平均心率 */
                        .addField("maxSpeed", 4, 2)/*最大速度 */
                        .addField("avgSpeed", 4, 2)/*平均速度 */
                .addField("distance", 8, 2)
                .registerPattern("GamingData")
                .endPattern();
        /**
         * 运动配速数据
         */
        beginPattern()
                .addField("cmd", 2, 0)
                .addField("utc", 8, 2)
                .addField("deltaUtc", 2, 11)
                .addField("remainCount", 4, 2)
                .addField("currentUploadingCount", 4, 2)
                .setLoopCount(-1)
                .addField("dataOnly", 4, 2)
                .endLoop()
                .registerPattern("sportPace")
                .endPattern();

        /**
         * 心跳数据队列
         */
        beginPattern()
                .addField("cmd", 2, 0)//指令
                .addField("flag", 8, 2)//标志
                .addField("utc", 8, 2)//时间戳
                .addField("remainCount", 4, 2)//剩余个数
                .addField("currentUploadingCount",4,2)//当前包数
                .startLoop()
                .addField("offset",4,2)//偏移量
                .addField("mse",2,2)//心率
                .endLoop()
                .registerPattern("heartBeatData")
                .endPattern();

        //血糖数据
        beginPattern()
                        .addField("cmd", 2, 0)/*指令 */
                        .addField("flag", 2, 2)
                        .addField("number", 4, 2)
                        .addField("utc", 8, 2)
                        .addField("timeOffset", 4, 2)
                        .addField("glucoseConcentration", 4, 5)
                        .addField("typeLocation", 2, 2)
                        .addField("sensorStatus", 4, 2)
                        .addField("carbohydrateId", 2, 2)
                        .addField("carbohydrate", 4, 5)
                        .addField("meal", 2, 2)
                        .addField("testerHealth", 2, 2)
                        .addField("exerciseDuration", 4, 2)
                        .addField("exerciseIntensity", 2, 2)
                        .addField("medicationID", 2, 2)
                        .addField("medication", 4, 2)
                        .addField("hbA1c", 4, 2)
                .addField("battery", 2, 2)
                .registerPattern("wechatGlucoseData")
                .endPattern();

    }

    /**
     * Starts a new layout. This is the only method that creates currentPattern; before it runs,
     * setLoopCount, startLoop and addField throw, while registerPattern and endLoop do nothing.
     */
    public PacketStructureBuilder beginPattern()
    {
        // A non-null currentPattern means endPattern has not run for the previous layout, and this
        // check forces that call before the next layout begins.
        if(currentPattern!=null)
        {
            throw new RuntimeException("Could not build pattern twice before previous building committed!");
        }
        // Reset so that addField accepts fields for the new layout; endPattern sets the flag back
        // to true.
        commited = false;
        // A fresh object each time, so no two layouts share a field list, even when their fields
        // are identical.
        currentPattern = new StructurePattern();
        // Returning the builder itself is what allows the chained style used throughout
        // registerProtocolStructures.
        return this;
    }

    /**
     * The layout being described, or null between endPattern and the next beginPattern. Each
     * chained method tests it to decide whether to proceed, throw or do nothing.
     */
    private StructurePattern currentPattern = null;
    /**
     * Hands the count to the current pattern. The registrations call it with -1 just before the
     * fields of a repeated section, in the blocks that do not use startLoop.
     */
    public PacketStructureBuilder setLoopCount(int count)
    {
        // Unlike endLoop, this fails loudly when no layout is open, so a misplaced call cannot
        // silently change nothing.
        if(currentPattern==null)
        {
            throw new RuntimeException("Could not start loopping before building a pattern!");
        }
        currentPattern.setLoopCount(count);
        return this;
    }
    /**
     * Stores the current pattern under key without finishing it. The map holds the same object as
     * currentPattern, which is why the registrations can call this before endPattern.
     */
    public PacketStructureBuilder registerPattern(String key)
    {
        // When no layout is open, the call is silently ignored and the name stays unregistered. An
        // existing key is overwritten, because HashMap.put replaces the old value.
        if(currentPattern!= null)
            this.registry.putPattern(key,this.currentPattern);
        return this;
    }

    /**
     * True between endPattern and the next beginPattern; addField checks it alongside
     * currentPattern.
     */
    private boolean commited = false;
    /**
     * Appends one named field to the current layout. length and type go into both the holder and
     * its lookup key. For example, addField("cmd",2,0) in pedometerDownloadInfo creates the holder
     * for (2, 0), and the cmd field of every later pattern receives that same object.
     */
    public PacketStructureBuilder addField(String name, int length, int type)
    {
        // Fields can only be added between beginPattern and endPattern; this check fires first
        // whenever no layout is open.
        if(currentPattern==null)
        {
            throw new RuntimeException("Could not build structure before pattern building finish!");
        }
        // Rejects additions to a layout already marked as finished.
        if(commited == true){
            throw new RuntimeException("Could not build structure after committed!");
        }

        // 相同长度和类型的结构共用一个实例
        long deviceKey = CurrentDeviceHolder.createKey(length, type);
        // The lookup gives null for a key never stored, which means this is the first field with
        // this length and type.
        CurrentDeviceHolder device = this.registry.getDevice(deviceKey);
        if(device==null)
        {
            // The holder is created once and stored under the key, so every later addField with
            // the same length and type reuses it instead of making another. The key is a long
            // because the registry indexes holders in a LongSparseArray.
            device = new CurrentDeviceHolder(length,type);
            this.registry.putDevice(deviceKey,device);
        }
        // The field is attached under its own name together with the shared holder. The name is
        // what tells apart fields that share a holder, such as dataType and remindSwitch, which
        // are both (2, 2).
        currentPattern.addStructure(name,device);
        return this;
    }
    /**
     * Returns the layout registered under key, or null for an unknown name, since HashMap.get
     * yields null for missing keys.
     */
    public StructurePattern getPattern(String key)
    {
       return this.registry.getPattern(key);
    }

    /**
     * Opens a repeated section in the current pattern. It throws when no layout is open, whereas
     * endLoop in that state does nothing.
     */
    public PacketStructureBuilder startLoop()
    {
        if(currentPattern==null)
        {
            throw new RuntimeException("Could not start loopping before building a pattern!");
        }
        // The registrations follow this call with the fields of one repeated entry, for example
        // offset and mse in heartBeatData.
        currentPattern.startLoop();
        return this;
    }

    /**
     * Closes the section opened by startLoop or setLoopCount. Several registrations add more
     * fields after it, for example runningTime in runningStatus.
     */
    public PacketStructureBuilder endLoop()
    {
        // Silently ignored when no layout is open.
        if(currentPattern != null)
            currentPattern.endLoop();
        return this;
    }
    /**
     * Finishes the current layout so that beginPattern can start the next one. It registers
     * nothing itself, so registerPattern must be called before it or the layout can no longer be
     * reached by name.
     */
    public void endPattern()
    {
        // Marks the layout as closed for addField.
        commited = true;
        // Clearing the reference is what lets the next beginPattern pass its check; a registered
        // pattern stays reachable through the registry.
        currentPattern = null;
    }
}
