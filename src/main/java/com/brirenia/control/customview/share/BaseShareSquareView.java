/*
 * Builds a square share card: it inflates a fixed layout, sizes it from the real display width,
 * and offers setters that fill the card's image, caption, time and type label. Every constructor
 * runs init, which inflates the layout, stores the child views in public fields and only then
 * calls the abstract initViews hook, so subclasses can rely on those fields. setImageBitmap clips
 * the given bitmap to a square with rounded top corners before showing it. setBottomView adds one
 * extra view above the logo row, and does so at most once.
 */
package com.brirenia.control.customview.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirenia.common.ui.R;
import com.brirenia.control.customview.HbEditTextView;

import app.device6.DateUtils2;
import app.ui.util.screen.DensityUtils;
import app.device6.LanguageManager;

import java.lang.reflect.Method;
import java.util.Date;

public abstract class BaseShareSquareView extends LinearLayout {
    public TextView typeNameView;
    public TextView timeView;
    public HbEditTextView editContent;
    public ImageView bgImage;
    /**
     * Keeps the unclipped bitmap last passed to setImageBitmap, not the rounded copy that is
     * shown.
     */
    public Bitmap imageBitmap;
    public RelativeLayout rootLayout;
    /**
     * Set by the first accepted setBottomView call, after which later calls are ignored.
     */
    public boolean bottomViewAdded = false;
    public Context context;

    public BaseShareSquareView(Context context) {
        super(context);
        init(context);
    }

    public BaseShareSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseShareSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // Real display width, read through the reflective getRealSize call; 0 when unavailable
    public final int getScreenWidth(Context context) {
        // Holds x then y, but only x is returned; both stay 0 when the window manager or the
        // reflective call fails.
        int ret[] = new int[2];
        WindowManager windowManager = null;
        try {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } catch (Throwable exception) {
        }
        if (windowManager == null) {
            ret[0] = 0;
            ret[1] = 0;
        } else {
            Display display = windowManager.getDefaultDisplay();
            try {
                Point point = new Point();
                // The method is looked up by name at runtime, and any failure here is caught below
                // and yields 0 rather than throwing.
                Method method = display.getClass().getMethod("getRealSize", Point.class);
                method.setAccessible(true);
                method.invoke(display, point);
                ret[0] = point.x;
                ret[1] = point.y;
            } catch (Throwable exceptionLow) {
                ret[0] = 0;
                ret[1] = 0;
            }
        }
        return ret[0];
    }

    public final void init(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.base_share_view, null);
        this.addView(contentView);
        int margin = DensityUtils.dpToPx(24);
        //获取整个布局
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        // The height is the card width plus an extra 43dp below the square; for example, if 24dp
        // is 72px and 43dp is 129px on a 1080px display, the card is 1008 by 1137.
        layoutParams.height = getScreenWidth(context) - margin + DensityUtils.dpToPx(19 + 24);
        layoutParams.width = getScreenWidth(context) - margin;
        //更改布局大小
        this.setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER_HORIZONTAL);

        rootLayout = contentView.findViewById(R.id.share_view_root);
        RelativeLayout rl_top = contentView.findViewById(R.id.share_view_top);
        editContent = contentView.findViewById(R.id.share_edit_content);
        LinearLayout logoLayout = contentView.findViewById(R.id.share_view_logo);
        typeNameView = contentView.findViewById(R.id.share_view_typename);
        timeView = contentView.findViewById(R.id.share_view_time);
        bgImage = contentView.findViewById(R.id.share_bg_img);
        // Runs inside the superclass constructor, so subclass field initializers have not run yet
        // when initViews executes.
        initViews();
    }


    public abstract void initViews();

    public Bitmap getImageBitmap() {
        return this.imageBitmap;
    }

    public String getInputContent() {
        // Returns an empty string when the layout has no edit view.
        return editContent != null ? editContent.getEditText() : "";
    }

    public void setBottomView(View bottomView) {
        if (bottomView != null && !bottomViewAdded) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Positioning relies on rootLayout containing the logo view with this id.
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.share_view_logo);
            rootLayout.addView(bottomView, layoutParams);
            bottomViewAdded = true;
        }
    }

    public void setEditContent(String content) {
        if (editContent != null) {
            editContent.setInputContent(content);
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap leaves the current image and imageBitmap unchanged.
        if (bitmap == null) return;
        this.imageBitmap = bitmap;

        ImageView imageView = bgImage;
        int borderRadius = DensityUtils.dpToPx(12);

        // The square side matches the card width from init (display width minus 24dp).
        int width = getScreenWidth(context) - DensityUtils.dpToPx(24);
        int height = width;
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(new Rect(0, 0, width, height));
        paint.setAntiAlias(true);
        float roundPx = borderRadius;

//          Round only the two top corners
        float[] rids = {roundPx, roundPx, roundPx, roundPx, 0, 0, 0, 0};
        // The rounded mask is painted first with an opaque anti-aliased paint, and the bitmap is
        // then composited into it.
        Path path = new Path();
        path.addRoundRect(rectF, rids, Path.Direction.CW);
        canvas.drawPath(path, paint);

        // SRC_IN keeps bitmap pixels only where the mask was drawn, and the null source rect
        // scales the whole bitmap into the square, so non-square input is stretched.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rect, paint);
        imageView.setImageBitmap(Bitmap.createBitmap(output, 0, 0, width, height));
    }

    public void setPreViewMode(boolean preViewMode) {
        if (editContent != null) {
            editContent.setPreViewMode(preViewMode);
        }
    }

    public void setTime(long time) {
        // Zero or negative timestamps leave the current text untouched.
        if (time <= 0) return;
        Date date = new Date(time);
        // Default of date, then space, then time, used for ordinal 0 and any ordinal above 7.
        String timeStr = DateUtils2.formatDate(date, true, false) + " " + DateUtils2.formatTime(date, false, false);
        // Order of date and time depends on the saved language
        switch (LanguageManager.getSavedLanguage().ordinal()) {
            case 1:
                timeStr = DateUtils2.formatDate(date, true, true) + " " + (DateUtils2.formatTime(date, false, false));
                break;
            case 4:
                timeStr = (DateUtils2.formatDate(date, true, true) + " (" + DateUtils2.formatTime(date, false, false)) + ")";
                break;
            case 3:
            case 5:
            case 6:
            case 7:
                timeStr = DateUtils2.formatTime(date, false, false) + " " + (DateUtils2.formatDate(date, true, true));
                break;
            case 2:
                timeStr = DateUtils2.formatTime(date, false, false) + ", " + (DateUtils2.formatDate(date, true, true));
                break;
            default:
                break;
        }

        if (timeView != null) timeView.setText(timeStr);
    }

    public void setTimeColor(boolean isWhite) {
        if (timeView != null) {
            if (isWhite) {
                // True selects the light color resource and false the grey one.
                timeView.setTextColor(getResources().getColor(R.color.color_EAEAEA));
            } else {
                timeView.setTextColor(getResources().getColor(R.color.color_999999));
            }
        }
    }

    public void setTypeName(String name) {
        // A null or empty name leaves the label's text and visibility as they were.
        if (!TextUtils.isEmpty(name)) {
            if (typeNameView != null) {
                typeNameView.setText(name);
                typeNameView.setVisibility(VISIBLE);
            }
        }
    }
}
