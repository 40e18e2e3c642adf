package app.health.module.sync.bean;

/**
 * The sleep diary entry of one day as it is stored on the server (JSON, deflated, Base64).
 */
public class SleepFeelBean {
    public String date;
    public String feeling;
    public String elements;
}
