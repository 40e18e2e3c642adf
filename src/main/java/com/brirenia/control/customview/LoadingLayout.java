/*
 * Keeps one content child and switches this frame between it and a loading, empty or error view,
 * so one of them shows at a time. The constructor reads texts, colours, images and the three state
 * layout ids from attributes, falling back to a default style. onFinishInflate registers the first
 * XML child as content and shows the state that llShowType chooses. showLayout inflates a state
 * view the first time it is asked for, fills it from the stored attributes, adds it as a child and
 * caches it by id, so later calls only toggle visibility.
 */
package com.brirenia.control.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirenia.common.ui.R;

import java.util.HashMap;
import java.util.Map;

public class LoadingLayout extends FrameLayout {

    public LayoutInflater inflater;
    public CharSequence emptyText;
    public CharSequence errorText;
    public CharSequence retryText;
    public int textColor;
    public int textSize;
    public int buttonTextColor;
    public int buttonTextSize;
    public Drawable buttonBackground;
    public int emptyImageRes;
    public int errorImageRes;

    /**
     * Resource ids of the state layouts; contentLayoutId stays -1 until onFinishInflate stores the
     * content child's own view id.
     */
    public int emptyLayoutId = -1;
    public int loadingLayoutId = -1;
    public int errorLayoutId = -1;
    public int contentLayoutId = -1;

    public int showType;

    /**
     * Values that onFinishInflate matches against the llShowType attribute.
     */
    public static final int STATUS_CONTENT = 0x00;
    public static final int STATUS_LOADING = 0x01;
    public static final int STATUS_EMPTY_DATA = 0x02;
    public static final int STATUS_NO_NETWORK = 0x03;

    /**
     * Read only when the error view is first inflated, so a listener assigned after that never
     * reaches the retry button.
     */
    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // 重试按钮点击暂无处理
        }
    };

    /**
     * Maps each id passed to showLayout to its view: a layout resource id for state views and the
     * view id for content. Every cached view is also a child of this frame.
     */
    public Map<Integer, View> viewCache = new HashMap<>();

    public LoadingLayout(Context context) {
        this(context, null, R.attr.styleLoadingLayout);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.styleLoadingLayout);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);

        //获取defualt自定义属性的样式
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout, defStyleAttr, R.style.LoadingLayout_Style);
        // Values come from the XML attributes, then the theme's styleLoadingLayout style, then
        // R.style.LoadingLayout_Style. A missing image yields -1, which showLayout treats as no
        // image, like 0.
        emptyImageRes = a.getResourceId(R.styleable.LoadingLayout_llEmptyImage, -1);
        emptyText = a.getString(R.styleable.LoadingLayout_llEmptyText);
        errorImageRes = a.getResourceId(R.styleable.LoadingLayout_llErrorImage, -1);
        errorText = a.getString(R.styleable.LoadingLayout_llErrorText);
        retryText = a.getString(R.styleable.LoadingLayout_llRetryText);
        textColor = a.getColor(R.styleable.LoadingLayout_llTextColor, 0xff999999);
        // Default is 16 dp in pixels, 32 px at density 2; showLayout applies it as PX, so it is
        // not scaled twice.
        textSize = a.getDimensionPixelSize(R.styleable.LoadingLayout_llTextSize, (int) (getResources().getDisplayMetrics().density * 16));
        buttonTextColor = a.getColor(R.styleable.LoadingLayout_llButtonTextColor, 0xff999999);
        buttonTextSize = a.getDimensionPixelSize(R.styleable.LoadingLayout_llButtonTextSize, (int) (getResources().getDisplayMetrics().density * 16));
        buttonBackground = a.getDrawable(R.styleable.LoadingLayout_llButtonBackground);

        //使用个性化模板需要重写这几个id
        emptyLayoutId = a.getResourceId(R.styleable.LoadingLayout_llEmptyResId, R.layout._loading_layout_empty);
        loadingLayoutId = a.getResourceId(R.styleable.LoadingLayout_llLoadingResId, R.layout._loading_layout_loading);
        errorLayoutId = a.getResourceId(R.styleable.LoadingLayout_llErrorResId, R.layout._loading_layout_error);
        showType = a.getInt(R.styleable.LoadingLayout_llShowType, STATUS_CONTENT);
        a.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // With no children, nothing is registered and no state is shown.
        if (getChildCount() == 0) {
            return;
        }
        if (getChildCount() > 1) {
            // Only the first child is kept as content; any others are removed.
            removeViews(1, getChildCount() - 1);
        }
        setContentView(getChildAt(0));

        // Any other showType value shows nothing extra and leaves the content visible.
        switch (showType) {
            case STATUS_CONTENT:
                showLayout(contentLayoutId);
                break;
            case STATUS_LOADING:
                showLayout(loadingLayoutId);
                break;
            case STATUS_EMPTY_DATA:
                showLayout(emptyLayoutId);
                break;
            case STATUS_NO_NETWORK:
                showLayout(errorLayoutId);
                break;
        }
    }

    private void setContentView(View view) {
        // A content child without an id is keyed under View.NO_ID, which is -1.
        contentLayoutId = view.getId();
        viewCache.put(contentLayoutId, view);
    }

    public final void showLayout(int layoutId) {
        // Hides every cached view first, so after the call only the requested one is visible among
        // them.
        for (View view : viewCache.values()) {
            view.setVisibility(GONE);
        }
        View view;
        if (viewCache.containsKey(layoutId)) {
            view = viewCache.get(layoutId);
        } else {
            // Passing this as parent gives the view frame layout parameters without attaching it.
            // It is then added hidden and cached, so the next call with this id skips inflation.
            // An id that is neither cached nor a layout resource makes inflate throw.
            view = inflater.inflate(layoutId, this, false);
            view.setVisibility(View.GONE);
            addView(view);
            viewCache.put(layoutId, view);
            // Texts, colours and images are copied in only here, on first inflation, so changing
            // the fields later does not update a view already cached.
            if (layoutId == emptyLayoutId) {
                ImageView imageView = view.findViewById(R.id.empty_image);
                // 0 and -1 both mean no image was set, which leaves the layout's own image.
                if (imageView != null && emptyImageRes != 0 && emptyImageRes != -1) {
                    imageView.setImageResource(emptyImageRes);
                }

                TextView textView = view.findViewById(R.id.empty_text);
                if (textView != null) {
                    textView.setText(emptyText);
                    textView.setTextColor(textColor);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            } else if (layoutId == errorLayoutId) {
                ImageView imageView = view.findViewById(R.id.error_image);
                if (imageView != null && errorImageRes != 0 && errorImageRes != -1) {
                    imageView.setImageResource(errorImageRes);
                }

                TextView textView = view.findViewById(R.id.error_text);
                if (textView != null) {
                    textView.setText(errorText);
                    textView.setTextColor(textColor);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }

                TextView retryView = view.findViewById(R.id.retry_button);
                if (retryView != null) {
                    retryView.setText(retryText);
                    retryView.setTextColor(buttonTextColor);
                    retryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                    // With no llButtonBackground this passes null, which removes the button's
                    // background.
                    retryView.setBackground(buttonBackground);
                    retryView.setOnClickListener(retryClickListener);
                }
            }
        }
        view.setVisibility(View.VISIBLE);
    }
}
