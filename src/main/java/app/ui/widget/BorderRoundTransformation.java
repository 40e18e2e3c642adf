/*
 * A Glide bitmap transformation that redraws the source image clipped to a rounded rectangle or an
 * oval, then strokes a border on the same outline. The constructor takes the bitmap pool from
 * Glide and stores the style fields, and transform builds the outline from them and draws into a
 * pooled bitmap. updateDiskCacheKey, equals and hashCode describe the same fields so Glide can
 * cache and compare results. The output keeps the source's size; outWidth and outHeight are not
 * read.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * 圆角可复写变换器，可用于头像的圆角或者自定义圆角的图片
 * 支持自定义角落、边框圆角样式以及自定义边框颜色和宽度
 */
public class BorderRoundTransformation implements Transformation<Bitmap> {
    static {
        // 计算缓存ID的字节，结果未被使用
        "com.brirenia.control.customview.BorderRoundTransformation".getBytes(Key.CHARSET);
    }

    // 图像半径、边距、边框宽度、边框颜色
    public int radius;
    public int margin;
    public int borderWidth;
    public int borderColor;
    // 需要圆角的角落位掩码，从高位到低位依次为左上、右上、右下、左下
    public int cornerPos;
    public int secondBorderColor;// 第二个边框颜色
    public boolean enabled;
    public BitmapPool bitmapPool;
    public boolean oval;// 是否裁剪为椭圆

    /**
     * 构造函数，创建一个圆角变换器实例
     * @param context  上下文
     * @param radius   图像的圆角半径
     * @param margin   内容与边框之间的间距
     * @param borderWidth 边框的宽度
     * @param borderColor 边框颜色
     * @param secondBorderColor 第二边框颜色
     * @param cornerPos 角落位置，使用位掩码表示哪些角落需要圆角
     * @param enabled  启用标记，参与相等比较
     * @param oval     是否裁剪为椭圆
     */
    public BorderRoundTransformation(Context context, int radius, int margin,
                                     int borderWidth, int borderColor,
                                     int secondBorderColor, int cornerPos, boolean enabled,
                                     boolean oval) {
        // The pool supplies the output bitmap and is where BitmapResource returns it when Glide
        // releases the result.
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
        this.margin = margin;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.secondBorderColor = secondBorderColor;
        this.cornerPos = cornerPos;
        this.enabled = enabled;
        this.oval = oval;
    }

    /**
     * 图像转换核心方法
     * @param context     上下文
     * @param resource    原始图像资源
     * @param outWidth    输出宽度
     * @param outHeight   输出高度
     * @return 变换后的Bitmap资源
     */
    @Override
    public Resource<Bitmap> transform(Context context,  Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();// 获取原始图像
        int width = source.getWidth();  // 获取原始图像宽度
        int height = source.getHeight(); // 获取原始图像高度
        // 从缓存池获取一个可复用的Bitmap，如果没有则创建新的
        Bitmap bitmap = bitmapPool.get(width,height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);// 创建画布

        // 创建图像绘制画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        // The CLAMP shader paints source pixels at their own coordinates, so filling the path with
        // this paint crops the image to the outline without scaling it.
        BitmapShader  shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        // 创建第一个边框绘制画笔
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the path, half inside and half outside, which is why the
        // outline below is inset by borderWidth / 2.
        borderPaint.setStrokeWidth(borderWidth);

        // 创建第二个边框绘制画笔
        Paint secondBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondBorderPaint.setColor(secondBorderColor);
        secondBorderPaint.setStyle(Paint.Style.STROKE);
        secondBorderPaint.setStrokeWidth(borderWidth);

        // 边距计算 根据margin和borderWidth计算图像的实际显示区域：
        float rightMargin = width - margin;   // 右边界（考虑边距）
        float bottomMargin = height - margin; // 下边界（考虑边距）
        // Example: width 100, margin 4 and borderWidth 2 give a rectangle from 5 to 95
        // horizontally, so the 2-pixel stroke spans 4 to 96 and stays within the margin.
        float rightAdv = borderWidth / 2.0f;     // 边框宽度的一半
        float bottomAdv = borderWidth / 2.0f;    // 边框宽度的一半


        Path path = new Path();
        // Holds eight values, an x and a y radius for each corner in Path order: top-left,
        // top-right, bottom-right, bottom-left.
        float[] cornerRadii = new float[8];
        // Reads cornerPos from its lowest bit up while filling corners from the last one back, so
        // bit 3 is top-left and bit 0 is bottom-left. For example, 8 (binary 1000) rounds only the
        // top-left, 3 rounds the two bottom corners and 15 rounds all four. Bits above the fourth
        // are ignored.
        for (int i = 3, pos = cornerPos; i >= 0; i--, pos >>= 1) {
            cornerRadii[i * 2 + 1] = (pos & 0x1) > 0 ? radius : 0;
            cornerRadii[i * 2] = (pos & 0x1) > 0 ? radius : 0;
        }

        // With oval set, cornerRadii and radius are not used, and the same inset rectangle becomes
        // an ellipse, or a circle when the image is square.
        if (!oval) {
            // 创建圆角路径
            RectF r = new RectF(margin + rightAdv, margin + rightAdv, rightMargin - bottomAdv, bottomMargin - bottomAdv);
            path.addRoundRect(r, cornerRadii, Path.Direction.CW);
        } else {
            // 创建椭圆路径
            RectF r = new RectF(margin + rightAdv, margin + rightAdv, rightMargin - bottomAdv, bottomMargin - bottomAdv);
            path.addOval(r, Path.Direction.CW);
        }

        // 3. 绘制主图
        canvas.drawPath(path, paint);
        // 4. 绘制第一个边框
        canvas.drawPath(path, borderPaint);

        // 返回变换后的资源（使用BitmapResource包装）
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey( MessageDigest messageDigest) {
        // The key covers radius, margin, border width, border color, corner mask, secondBorderColor
        // and oval. It does not include enabled, so transformations that differ only in that
        // share disk cache entries.
        StringBuilder sb = new StringBuilder();
        sb.append("com.brirenia.control.customview.BorderRoundTransformation")
                .append("RoundedTransformation")
                .append("(radius=").append(radius).append(", margin=")
                .append(margin)
                .append(", mBorderWidth")
                .append(borderWidth)
                .append(", mBorderColor")
                .append(borderColor)
                .append("mCornerPos").append(cornerPos)
                .append(", mSecondBorderColor").append(secondBorderColor)
                .append(", mOval").append(oval).append(")");
        String source = sb.toString();
        // Key.CHARSET is UTF-8, so equal descriptions produce the same digest bytes.
        messageDigest.update(source.getBytes(Key.CHARSET));
    }

    /**
     * 判断两个 BorderRoundTransformation 实例是否相等，根据核心字段进行比较。
     */
    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }
        // Compares exact classes, so a subclass instance never equals this one.
        if(o == null || BorderRoundTransformation.class != o.getClass()){
            return false;
        }
        BorderRoundTransformation that = (BorderRoundTransformation) o;
        // Equality includes secondBorderColor, oval and enabled, which differs from what the disk
        // key covers.
        return this.radius == that.radius &&
                this.margin == that.margin &&
                this.borderWidth == that.borderWidth &&
                this.borderColor == that.borderColor &&
                this.enabled == that.enabled &&
                this.cornerPos == that.cornerPos &&
                this.secondBorderColor == that.secondBorderColor &&
                this.oval == that.oval;
    }

    /**
     * 返回当前对象的哈希码值，确保 equals 相同的对象拥有相同的哈希码。
     */
    @Override
    public int hashCode() {
        // Hashes the same fields as equals plus a constant class string, so equal objects get
        // equal hashes.
        return Objects.hash("com.brirenia.control.customview.BorderRoundTransformation", radius, margin, borderWidth, borderColor, enabled, cornerPos, secondBorderColor, oval);
    }
}
