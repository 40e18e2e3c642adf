package app.camera;

/**
 * 由相机页面的缩放适配器实现的标记接口
 */
public interface ZoomControl {
}
