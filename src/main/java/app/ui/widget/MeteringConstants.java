/*
 * Holds one shared metering region at the origin with zero size and weight. The static array is
 * mutable, so writes to it affect every user.
 */
package app.ui.widget;

import android.hardware.camera2.params.MeteringRectangle;

public class MeteringConstants {
    public static final MeteringRectangle[] defaultRegions = new MeteringRectangle[]{
            new MeteringRectangle(
                    0, // x坐标
                    0, // Y坐标
                    0, // 宽度
                    0, // 高度
                    0  // 权重（测光/对焦区域的优先级）
            )
    };
}
