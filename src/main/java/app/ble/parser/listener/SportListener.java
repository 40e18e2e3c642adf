package app.ble.parser.listener;

import app.device.model.SportInfo;

/** Hears the commands that the band sends on its own: sport states, call and music controls, and alerts. */
public interface SportListener {
    void onSportInfo(SportInfo sportInfo);

    void onCallControl(int state);

    void onCallDelay(int type);

    void onMusicControl(int state, int value);

    void onFindPhone(int state);

    void onLocation(int flag);

    void onSystemStatus(int status);

    void onDialInstallProgress(int progress);

    void onSos(int flag1, int flag2);
}
