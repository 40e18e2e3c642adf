/*
 * Lists the quick modes, each carrying an integer command code from 0 to 9 that getCommand
 * returns; getQuickModeType maps a code back to its mode.
 */
package app.device.enums;

/**
 * 描述：快捷模式
 */
public enum QuickMode {
    //今日概览
    TodayOverview(0),
    //进入运动模式
    Exercise(1),
    //进血氧模式
    BloodOxygen(2),
    //进入心率模式
    HeartRate(3),
    //闹钟界面
    AlarmClock(4),

    //正念冥想
    Meditation(5),
    //秒表
    Stopwatch(6),
    //音乐
    Music(7),
    //倒计时
    Countdown(8),
    //设置
    Setting(9);

    private int command = 0;

    private QuickMode(int command) {
        this.command = command;
    }

    /**
     * Compares the value with each mode's code except TodayOverview's, returning the first mode
     * that matches.
     */
    public static QuickMode getQuickModeType(int value) {
        if (value == QuickMode.Exercise.getCommand()) {
            return QuickMode.Exercise;
        } else if (value == QuickMode.BloodOxygen.getCommand()) {
            return QuickMode.BloodOxygen;
        } else if (value == QuickMode.HeartRate.getCommand()) {
            return QuickMode.HeartRate;
        } else if (value == QuickMode.AlarmClock.getCommand()) {
            return QuickMode.AlarmClock;
        } else if (value == QuickMode.Meditation.getCommand()) {
            return QuickMode.Meditation;
        } else if (value == QuickMode.Countdown.getCommand()) {
            return QuickMode.Countdown;
        } else if (value == QuickMode.Stopwatch.getCommand()) {
            return QuickMode.Stopwatch;
        } else if (value == QuickMode.Music.getCommand()) {
            return QuickMode.Music;
        } else if (value == QuickMode.Setting.getCommand()) {
            return QuickMode.Setting;
        } else {
            // Both code 0 and any unknown code, such as 10 or -1, resolve to TodayOverview, so
            // callers cannot tell them apart.
            return TodayOverview;
        }
    }


    public int getCommand() {
        return command;
    }
}
