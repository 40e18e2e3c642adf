package ui.adapter;

import android.content.Context;
import android.view.View;

/**
 * 绑定器
 */
public interface ViewBinder<T> {

    /**
     * 创建视图
     */
    View createView(Context context);

    /**
     * 绑定
     *
     * @param context  上下文
     * @param position 单元下标
     * @param data     单元数据
     */
    void bind(Context context, int position, T data);
}
