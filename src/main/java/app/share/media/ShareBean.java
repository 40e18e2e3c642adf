/*
 * Serializable data holder for one share record, so the whole object can be passed through an
 * Intent or Bundle; it has only public fields and no behaviour.
 */
package app.share.media;

import java.io.Serializable;

/**
 * @Description Share 对象
 */
public class ShareBean implements Serializable {
    /**
     * 日期
     */
    public long date;
    /**
     * 类型
     */
    public int shareType;

    /**
     * 进度
     */
    public int progress;

    /**
     * 步数
     */
    public String stepsValue;
    /**
     * 运动
     */
    public String exerciseValue ;

    public String eportsValue ;

    public int supportHeartRate ;

    public int currentFirst ;

    public int currentSecond ;

    public int currentThird ;

    public String inputShareContent ;
}
