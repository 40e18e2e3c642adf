package app.bracelet.session;

/**
 * 音乐状态持有类。
 * <p>
 * 由 {@link MusicControl} 懒加载创建。
 */
public class MusicStateHolder {
    /** 单例实例 */
    public static MusicStateHolder instance;
}
