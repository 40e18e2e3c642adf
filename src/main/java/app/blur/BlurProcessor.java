/*
 * Blurs a bitmap in place with the RenderScript blur intrinsic, sharing one static RenderScript
 * context. init must run before blur, which reads that context; repeat init calls return early.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurProcessor {

    public static RenderScript renderScript;
    public static BlurProcessor instance;

    public static void init(Context context) {
        if (instance != null) {
            return;
        }
        instance = new BlurProcessor();
        // The application context keeps the static RenderScript from holding on to a shorter-lived
        // context.
        renderScript = RenderScript.create(context.getApplicationContext());
    }

    // 模糊处理结果直接写回传入的bitmap
    public Bitmap blur(Bitmap originBitmap, int radius) {
        Allocation input = Allocation.createFromBitmap(renderScript, originBitmap);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        // The intrinsic accepts only radii greater than 0 and up to 25.
        scriptIntrinsicBlur.setRadius(radius);
        scriptIntrinsicBlur.setInput(input);
        scriptIntrinsicBlur.forEach(output);
        output.copyTo(originBitmap);
        // The two allocations and the script are destroyed on every call, so nothing is reused
        // between blurs.
        input.destroy();
        output.destroy();
        scriptIntrinsicBlur.destroy();
        return originBitmap;
    }
}
