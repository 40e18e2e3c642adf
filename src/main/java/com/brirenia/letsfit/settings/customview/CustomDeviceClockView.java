/*
 * Renders a preview of a watch dial face by inflating one of several dial layouts into this
 * FrameLayout and filling in its images and overlay texts. bindClockFace chooses the layout from
 * the face item's device type, style index and face kind (color, photo, cloud, multi-function).
 * Each branch then looks up that layout's optional time and date views and calls the background
 * loaders and text setters. inflateDialLayout replaces the whole child tree, so any view reference
 * found before it is stale afterwards. The text setters read the shared faceItem, clockDial,
 * imageParam and contentWidth fields to style the overlay text and scale it to the preview width.
 */
package com.brirenia.letsfit.settings.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.devices.bo.BaseImageParamBean;
import com.hb.devices.bo.clockdial.BuildColorBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.control.customview.NiceImageView;
import com.brirenia.letsfit.settings.R;

import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.util.AppUtils;
import app.device2.DeviceManager;
import app.device.dial.DeviceFacade;
import app.device.enums.DialStyle;
import device.watch.settings.WatchSettings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.Date;
import java.util.List;

/**
 * FrameLayout that holds exactly one inflated dial layout at a time. Its public view fields point
 * into that layout and are null when the layout lacks the view.
 */
public class CustomDeviceClockView extends FrameLayout {

    /**
     * Kept from the constructor and used to read the screen size each time a layout is inflated.
     */
    public Context context;
    public ImageView dateImage;
    public ImageView fontImage;
    public ImageView stepImage;
    public ImageView powerImage;
    /**
     * Target for the dial background: a resource, a selector, a Glide-loaded cloud image or the
     * user's photo. Being a NiceImageView, it also carries corner, border and round-shape
     * settings.
     */
    public NiceImageView themeImage;
    public NiceImageView topLayerImage;
    public NiceImageView bottomLayerImage;
    /**
     * The text fields below are looked up only by the photo-face branches of bindClockFace. For
     * every other layout they stay null, and each setter checks for that.
     */
    public TextView datePositionText;
    public TextView timePositionText;
    public TextView weekText;
    public TextView amPmText;
    public TextView date1Text;
    public TextView date2Text;
    public TextView time2Text;
    public LinearLayout timePositionParent;
    /**
     * Set by bindClockFace before any layout is inflated, because inflateDialLayout reads it for
     * the root size and the images.
     */
    public ClockFaceItem faceItem;
    /**
     * User choices for the dial, such as color, font, text position, date toggle and photo.
     * Several methods dereference it without a null check when the face kind needs it.
     */
    public ClockDialBean clockDial;
    /**
     * Backs the isSelected override and is set only through setSelected(ClockFaceItem).
     */
    public boolean selectedState = false;
    /**
     * Refreshed from the device manager on every inflate. setTextTimePostion uses it for placement
     * and gravity on non-round faces.
     */
    public BaseImageParamBean imageParam;
    public LinearLayout weekLayout;
    public View rootView;
    /**
     * Preview width in pixels, recomputed on every inflate. The text-size scaling divides by a
     * face width derived from it, and that scaling is skipped while this value is not positive.
     */
    public int contentWidth;

    /**
     * When true, loadCloudBackground matches cloud dials by the dial's subStyle instead of the
     * face item's.
     */
    public boolean useDialSubStyle;
    public CustomDeviceClockView(Context context) {
        this(context, null);
    }

    /**
     * faceItem is still null here, so the default layout gets a root of -1 by -1 (MATCH_PARENT
     * both ways) and no images are set.
     */
    public CustomDeviceClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateDialLayout(R.layout.layout_custom_dial_first);
    }

    /**
     * Swaps in the given layout and fills its background and icon images from faceItem. It leaves
     * fontImage and the text-view fields untouched, so callers must look those up again in the new
     * rootView.
     */
    public final void inflateDialLayout(int layoutResId) {
        // Removes the previous root so the view never holds two dial layouts at once.
        removeAllViews();
        imageParam = DeviceManager.getInstance().getWatchSettings().getImageParam();
        // The layout is inflated without a parent, so the XML root's own layout params are dropped
        // and the params built below decide the size.
        rootView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        dateImage = rootView.findViewById(R.id.img_date);
        stepImage = rootView.findViewById(R.id.img_step);
        powerImage = rootView.findViewById(R.id.img_power);
        themeImage = rootView.findViewById(R.id.img_theme);
        topLayerImage = rootView.findViewById(R.id.img_theme_layer_top);
        bottomLayerImage = rootView.findViewById(R.id.img_theme_layer_bottom);
        // -1 is FrameLayout.LayoutParams.MATCH_PARENT. A missing face item, or a zero or negative
        // width or height, makes that side fill the parent. For example, a face of width 200 and
        // height 0 gets a fixed pixel width and a full-height root.
        int faceItemWidth = -1;
        int faceItemHeight = -1;
        if (faceItem != null) {
            if (faceItem.width > 0) {
                faceItemWidth = TimeFormatter.dpToPx(faceItem.width);
            }
            if (faceItem.height > 0) {
                faceItemHeight = TimeFormatter.dpToPx(faceItem.height);
            }
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                (faceItemWidth, faceItemHeight);
        addView(rootView, layoutParams);
        if (faceItem != null) {
            // A bgImgId of 0 means there is no resource, so the background branch is skipped
            // entirely.
            if (themeImage != null && faceItem.bgImgId != 0) {
                // Photo and cloud faces first show the static resource. bindClockFace then calls
                // loadPhotoBackground or loadCloudBackground to load the real picture over it.
                if (faceItem.isPhotoFace() || faceItem.isCloudFaceOrInsertCloudFace()) {
                    themeImage.setImageResource(faceItem.bgImgId);

                } else if (faceItem.isColorFace()) {
                    if (null != clockDial) {
                        applyColorBackground();
                    }else {
                        themeImage.setImageResource(faceItem.bgImgId);
                    }
                }else if (faceItem.isMultiFunctionFace()) {
                    themeImage.setImageResource(faceItem.bgImgId);
                    if (topLayerImage != null && null != faceItem.topFunction) {
                        topLayerImage.setImageResource(faceItem.topFunction.imgId);
                    }

                    if (bottomLayerImage != null && null != faceItem.bottomFunction) {
                        bottomLayerImage.setImageResource(faceItem.bottomFunction.imgId);
                    }
                }else {
                    // The remaining face kinds put the resource into the view background rather
                    // than the image source. Anything Glide loads into the image later draws on
                    // top of it.
                    themeImage.setBackgroundResource(faceItem.bgImgId);
                }


            }
            // The top, middle and bottom icon slots are filled only when the face supplies a
            // non-zero resource for them.
            if (powerImage != null && faceItem.topImgId != 0) {
                powerImage.setBackgroundResource(faceItem.topImgId);
            }
            if (dateImage != null && faceItem.middleImgId != 0) {
                dateImage.setBackgroundResource(faceItem.middleImgId);
            }
            if (stepImage != null && faceItem.bottomImgId != 0) {
                stepImage.setBackgroundResource(faceItem.bottomImgId);
            }
        }
        // The preview is the screen width minus a 56dp margin. For example, if 56dp converts to
        // 168px on a 1080px-wide screen, contentWidth becomes 912.
        contentWidth = CommonUtil.getScreenSize(context)[0] - TimeFormatter.dpToPx(56f);
    }

    /**
     * Applies a newly chosen dial to the current layout. faceItem must already be bound, because
     * the multi-function check dereferences it. colorRes must be a string that Color.parseColor
     * accepts, or that call throws IllegalArgumentException.
     */
    public void setClockDial(ClockDialBean dial) {
        this.clockDial = dial;
        if (this.clockDial != null) {
            // Within this class, fontImage is non-null only after bindClockFace has inflated the
            // XJ DialPeace2 color layout. Only that layout gets the color selectors and font
            // images.
            if (fontImage != null) {
                // ColorIndex
                if (clockDial.colorIndex == 0) {
                    themeImage.setBackground(getContext().getDrawable(R.drawable.selector_color_first));
                } else if (clockDial.colorIndex == 1) {
                    themeImage.setBackground(getContext().getDrawable(R.drawable.selector_color_second));
                } else if (clockDial.colorIndex == 2) {
                    themeImage.setBackground(getContext().getDrawable(R.drawable.selector_color_third));
                } else if (clockDial.colorIndex == 3) {
                    themeImage.setBackground(getContext().getDrawable(R.drawable.selector_color_fourth));
                } else if (clockDial.colorIndex == 4) {
                    themeImage.setBackground(getContext().getDrawable(R.drawable.selector_color_fifth));
                } else if (clockDial.colorIndex == 5) {
                    themeImage.setBackground(getContext().getDrawable(R.drawable.selector_color_sixth));
                } else if (clockDial.colorIndex == 6) {
                    themeImage.setBackground(getContext().getDrawable(R.drawable.selector_color_seventh));
                } else if (clockDial.colorIndex == 7) {
                    themeImage.setBackground(getContext().getDrawable(R.drawable.selector_color_eighth));
                }
                // TextIndex
                if (clockDial.textIndex == 0) {
                    fontImage.setBackground(getContext().getDrawable(R.mipmap.number_one_a));
                } else if (clockDial.textIndex == 1) {
                    fontImage.setBackground(getContext().getDrawable(R.mipmap.number_two_b));
                } else if (clockDial.textIndex == 2) {
                    fontImage.setBackground(getContext().getDrawable(R.mipmap.number_three_c));
                }
            }
            // These three calls style only the text views the current layout has. On layouts
            // without them they do nothing.
            setTimeTextColor(Color.parseColor(this.clockDial.colorRes));
            setDateWeekVisible(this.clockDial.isDateWeekOpen);
            setTextTimePostion(this.clockDial.textPosition);
            // Does nothing unless the face is a color face on a non-XJ device.
            applyColorBackground();
            // For each layer, the dial's own function image wins when it is set and non-zero.
            // Otherwise the face's default layer is restored, so in that case faceItem.topFunction
            // and bottomFunction must not be null.
            if (faceItem.isMultiFunctionFace()) {
                themeImage.setImageResource(faceItem.bgImgId);
                if (topLayerImage != null && null != clockDial.topFunction && clockDial.topFunction.imgId!=0) {
                    topLayerImage.setImageResource(clockDial.topFunction.imgId);
                }else if(topLayerImage != null){
                    topLayerImage.setImageResource(faceItem.topFunction.imgId);
                }

                if (bottomLayerImage != null &&  null != clockDial.bottomFunction && clockDial.bottomFunction.imgId!=0) {
                    bottomLayerImage.setImageResource(clockDial.bottomFunction.imgId);
                }else if(bottomLayerImage != null){
                    bottomLayerImage.setImageResource(faceItem.bottomFunction.imgId);
                }
            }
        }
    }

    /**
     * Main entry point: binds a face and dial, inflates the layout that fits them, and fills it
     * in. On return, every view field refers to the new layout. isSubStyle is stored for
     * loadCloudBackground.
     */
    public void bindClockFace(ClockFaceItem item, ClockDialBean dial, boolean isSubStyle) {
        boolean retained = false;
        this.useDialSubStyle = isSubStyle;
        faceItem = item;
        clockDial = dial;
        // All optional view references are cleared first, so a text view from the previous layout
        // is never styled after its layout has been removed.
        fontImage = null;
        timePositionParent = null;
        datePositionText = null;
        timePositionText = null;
        weekText = null;
        amPmText = null;
        date1Text = null;
        date2Text = null;
        time2Text = null;
        weekLayout = null;
        int subStyle = item.subStyle;
        String deviceType = item.deviceType;
        DialStyle dialStyle = item.index;
        // XJ devices choose exactly one layout through an else-if chain, in which the style index
        // is checked before the face kind.
        if (SelroVikType.isXJDevice(deviceType)) {
            boolean isSquare = false;
            // The square variant is chosen from the item's type for G50 and C01, but from the
            // bound device type in DeviceCache for E18. It only affects which photo-face layout is
            // used.
            if (SelroVikType.isG50Device(deviceType)
                    || SelroVikType.isC01Device(deviceType)
                    || SelroVikType.isE18Device(DeviceCache.getBindDeviceType())) {
                isSquare = true;
            }
            // DialPeace1 wins over every face kind. Even a photo face with this style gets a
            // multi-dial layout and no photo loading.
            if (dialStyle == DialStyle.DialPeace1) {
                if (faceItem.isNoneFace()) {
                    inflateDialLayout(R.layout.layout_custom_dial_single_view);
                } else {
                    inflateDialLayout(R.layout.layout_multi_dial_iw2_first);
                }
            } else if (dialStyle == DialStyle.DialPeace2 && faceItem.isColorFace()) {
                // This is the only branch that looks up img_font, which later lets setClockDial
                // apply the color selectors and digit fonts.
                inflateDialLayout(R.layout.layout_custom_dial_iw2_third);
                fontImage = rootView.findViewById(R.id.img_font);
            } else if (faceItem.isPhotoFace()) {
                if (isSquare) {
                    inflateDialLayout(R.layout.layout_custom_dial_g50_fifth);
                } else {
                    inflateDialLayout(R.layout.layout_custom_dial_iw2_fifth);
                }
                timePositionParent = rootView.findViewById(R.id.ll_custom_time_postion_parent);
                timePositionText = rootView.findViewById(R.id.tv_custom_time_postion);
                datePositionText = rootView.findViewById(R.id.tv_custom_date_postion);
                if (timePositionParent == null) {
                    timePositionParent = rootView.findViewById(R.id.ll_custom_time_postion_parent);
                }
                if (timePositionText == null) {
                    timePositionText = rootView.findViewById(R.id.tv_custom_time_postion);
                }
                if (datePositionText == null) {
                    datePositionText = rootView.findViewById(R.id.tv_custom_date_postion);
                }
                // Unlike the non-XJ photo branch, this one tolerates a null dial and then skips
                // the text styling.
                if (clockDial != null) {
                    setTimeTextColor(Color.parseColor(clockDial.colorRes));
                    setDateWeekVisible(clockDial.isDateWeekOpen);
                    setTextTimePostion(clockDial.textPosition);
                }
                // If no usable photo file exists, this falls back to the face's static background.
                loadPhotoBackground(faceItem);
            } else if (faceItem.isCloudFaceOrInsertCloudFace()) {
                inflateDialLayout(R.layout.layout_custom_dial_iw2_fourth);
                loadCloudBackground(faceItem);
            } else {
                if (faceItem.isNoneFace()) {
                    inflateDialLayout(R.layout.layout_custom_dial_single_view);
                } else {
                    inflateDialLayout(R.layout.layout_multi_dial_iw2_second);
                }
            }
        } else {
            // On non-XJ devices the checks from the color-face test onward are separate ifs, not
            // else-ifs. A matching face kind re-inflates over the layout chosen by style. For
            // example, a color face with DialPeace1 on a generic device inflates the first layout
            // and then replaces it with the digital color layout.
            boolean isEw4Device = SelroVikType.isEW4Device(deviceType);
            boolean isEw3Device = SelroVikType.isEW3Device(deviceType);
            // EW4 uses the single view for styles 1 to 3. Any other style keeps the previously
            // inflated layout unless a face-kind check below replaces it.
            if (isEw4Device) {
                if (dialStyle == DialStyle.DialPeace1) {
                    inflateDialLayout(R.layout.layout_custom_dial_single_view);
                } else if (dialStyle == DialStyle.DialPeace2) {
                    inflateDialLayout(R.layout.layout_custom_dial_single_view);
                } else if (dialStyle == DialStyle.DialPeace3) {
                    inflateDialLayout(R.layout.layout_custom_dial_single_view);
                }
            } else if (isEw3Device) {
                if (dialStyle == DialStyle.DialPeace1) {
                    inflateDialLayout(R.layout.layout_custom_dial_first_ew3);
                } else if (dialStyle == DialStyle.DialPeace2) {
                    inflateDialLayout(R.layout.layout_custom_dial_second_ew3);
                } else if (dialStyle == DialStyle.DialPeace3) {
                    inflateDialLayout(R.layout.layout_custom_dial_third_ew3);
                } else if (dialStyle == DialStyle.DialPeace4) {
                    inflateDialLayout(R.layout.layout_custom_dial_single_view);
                }
            } else {
                if (dialStyle == DialStyle.DialPeace1) {
                    inflateDialLayout(R.layout.layout_custom_dial_first);
                    // retained records that a numbered layout was inflated. Without one, plain
                    // faces (not cloud, photo or multi-function) fall back to the single view.
                    retained = true;
                } else if (dialStyle == DialStyle.DialPeace2) {
                    inflateDialLayout(R.layout.layout_custom_dial_second);
                    retained = true;
                } else if (dialStyle == DialStyle.DialPeace3) {
                    inflateDialLayout(R.layout.layout_custom_dial_third);
                    retained = true;
                }
                if (!retained && !item.isCloudFaceOrInsertCloudFace() && !item.isPhotoFace() && !item.isMultiFunctionFace()) {
                    inflateDialLayout(R.layout.layout_custom_dial_single_view);
                }
            }
            if (item.isColorFace()) {
                inflateDialLayout(R.layout.layout_digital_color_dial);
                // fontImage stays null for this layout, so setClockDial skips the selector and
                // font images here.
                fontImage = null;
            }
            if (item.isPhotoFace()) {
                // IW1 Lite P is matched by the item's type and E22 by the bound device type. Their
                // layout adds separate week, AM/PM, second date and minutes texts that
                // setTextTimePostion and setDateWeekVisible fill.
                if (SelroVikType.isIW1LitePDevice(deviceType) || SelroVikType.isE22Device(DeviceCache.getBindDeviceType())) {
                    inflateDialLayout(R.layout.layout_custom_dial_iw1_lite_p);
                    weekText = rootView.findViewById(R.id.tv_custom_week);
                    amPmText = rootView.findViewById(R.id.tv_custom_am_pm);
                    date1Text = rootView.findViewById(R.id.tv_custom_date_1);
                    date2Text = rootView.findViewById(R.id.tv_custom_date_2);
                    time2Text = rootView.findViewById(R.id.tv_custom_time_2);
                    weekLayout = rootView.findViewById(R.id.layout_week);
                } else {
                    inflateDialLayout(R.layout.layout_custom_dial_iw2_fifth);
                }
                timePositionParent = rootView.findViewById(R.id.ll_custom_time_postion_parent);
                timePositionText = rootView.findViewById(R.id.tv_custom_time_postion);
                datePositionText = rootView.findViewById(R.id.tv_custom_date_postion);
                // No null check guards the dial in this branch. A photo face on a non-XJ device
                // must therefore come with a dial whose colorRes parses.
                setTimeTextColor(Color.parseColor(clockDial.colorRes));
                setDateWeekVisible(clockDial.isDateWeekOpen);
                setTextTimePostion(clockDial.textPosition);
                loadPhotoBackground(item);
            }
            if (item.isCloudFaceOrInsertCloudFace()) {
                inflateDialLayout(R.layout.layout_custom_dial_iw2_fourth);
                loadCloudBackground(item);
            }
            if (item.isMultiFunctionFace()) {
                // The images for this layout come from inflateDialLayout's multi-function branch,
                // which uses the face's default layers.
                inflateDialLayout(R.layout.layout_multi_function_dial_view);
            }
        }
    }

    /**
     * Finds the built-in color entry whose index equals the dial's colorIndex, using a linear
     * scan. The first match sets the image and stops. With no match the image is left as it was.
     * For example, colorIndex 3 against entries indexed 0, 1, 2, 3 sets the fourth entry's image.
     * clockDial must be non-null whenever the face is a color face on a non-XJ device.
     */
    public final void applyColorBackground() {
        if (faceItem != null && faceItem.isColorFace() && !SelroVikType.isXJDevice(faceItem.deviceType)) {
            List<BuildColorBean> items = DeviceFacade.getDeviceService().getBuildColors();
            int i = 0;
            while (i < items.size()) {
                if (items.get(i).index == clockDial.colorIndex) {
                    themeImage.setImageResource(items.get(i).imgId);
                    return;
                }
                i++;
            }
        }
    }

    /**
     * Reports the stored flag instead of the View's own selected state.
     */
    @Override
    public boolean isSelected() {
        return selectedState;
    }

    /**
     * Loads the cloud-face background. A downloaded cloud face with an image URL is fetched by
     * Glide. Any other cloud face is looked up in the local cloud dial list by sub-style.
     * Non-cloud faces, or a missing dial, get the face's static resource.
     */
    public void loadCloudBackground(ClockFaceItem item) {
        if (item.isCloudFaceOrInsertCloudFace() && clockDial != null) {
            fontImage = null;
            if (item.isCloudFace() && item.clockCloudItem != null && StringUtils.isNotEmpty(item.clockCloudItem.imgs)) {
                // A URL ending in "gif" is decoded as an animated GIF. Both loads skip Glide's
                // disk cache, so nothing is written to disk for these previews.
                if (item.clockCloudItem.imgs.endsWith("gif")) {
                    Glide.with(getContext()).asGif().load(item.clockCloudItem.imgs).diskCacheStrategy(DiskCacheStrategy.NONE).into(themeImage);
                } else {
                    Glide.with(getContext()).load(item.clockCloudItem.imgs).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(themeImage);
                }
            } else {
                // The sub-style comes from the dial when useDialSubStyle was passed to
                // bindClockFace, otherwise from the item. The first cloud dial with an equal
                // subStyle supplies its background. For example, subStyle 2 against entries 1 and
                // 2 uses the second entry's bgImgId.
                int subStyle = useDialSubStyle ? clockDial.subStyle : item.subStyle;
                int bgImgId = 0;
                List<ClockFaceItem> clockCloudDialList = DeviceFacade.getCloudDials();
                for(int i=0;i<clockCloudDialList.size();i++){
                    ClockFaceItem faceItem = clockCloudDialList.get(i);
                    if(subStyle == faceItem.subStyle){
                        bgImgId = faceItem.bgImgId;
                        break;
                    }
                }
                // A match whose bgImgId is 0 counts as no match, and the face's own resource is
                // used instead.
                if( bgImgId != 0){
                    themeImage.setImageResource(bgImgId);
                    return;
                }
                themeImage.setImageResource(item.bgImgId);
            }
        } else {
            themeImage.setImageResource(item.bgImgId);
        }
    }

    /**
     * Shows the user's photo as the dial background. This needs a photo face and a dial whose
     * image parameters have a non-null file and source file, and the file must exist. Otherwise
     * the face's static resource is shown.
     */
    public void loadPhotoBackground(ClockFaceItem item) {
        RequestBuilder<Drawable> requestBuilder;
        if (item.isPhotoFace() && clockDial != null && clockDial.imageParamBean != null && clockDial.imageParamBean.getFile() != null && clockDial.imageParamBean.getSourceFile() != null && clockDial.imageParamBean.getFile().exists()) {
            fontImage = null;
            Context context = getContext();
            // The frame is a 1dp corner radius and a 0.5dp border. The round flag and refresh
            // calls are applied before the Glide request, so the shape is set before the image
            // arrives.
            themeImage.setCornerRadius(TimeFormatter.dpToPx(1f));
            themeImage.setBorderWidth(TimeFormatter.dpToPx(0.5f));
            themeImage.setBorderColor(context.getColor(R.color.line_292A2A));
            themeImage.isRound = item.isRound;
            themeImage.refreshShape();
            themeImage.refreshBorder();
            themeImage.invalidate();
            requestBuilder = Glide.with(context).as(Drawable.class).load(clockDial.imageParamBean.getFile())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate();
            // Round faces also get a circle crop, so the bitmap itself matches the round frame.
            if (item.isRound) {
                requestBuilder = requestBuilder.circleCrop();
            }
            requestBuilder.into(themeImage);
            clockDial.imageParamBean.getFile();
        } else {
            themeImage.setImageResource(item.bgImgId);
        }
    }

    /**
     * A null item leaves the selection unchanged.
     */
    public void setSelected(ClockFaceItem item) {
        if (item == null) {
            return;
        }
        rootView.findViewById(R.id.ll_custom_time_postion_parent_select_view);
        selectedState = item.isSelect;
    }

    /**
     * Shows the date, step and connection icons only while the device service exists with
     * dialSyncEnabled and an item is given. Each icon then follows its own flag. In every other
     * case all three are hidden.
     */
    public void setIconStatus(ClockFaceItem item) {
        WatchSettings deviceService = DeviceFacade.getDeviceService();
        if (deviceService != null && deviceService.dialSyncEnabled && item != null) {
            if (dateImage != null) {
                dateImage.setVisibility(item.isDateTimeOpen ? View.VISIBLE : View.GONE);
            }
            if (stepImage != null) {
                stepImage.setVisibility(item.isStepOpen ? View.VISIBLE : View.GONE);
            }
            if (powerImage != null) {
                powerImage.setVisibility(item.isConnectOpen ? View.VISIBLE : View.GONE);
            }
        } else {
            if (dateImage != null) {
                dateImage.setVisibility(GONE);
            }
            if (stepImage != null) {
                stepImage.setVisibility(GONE);
            }
            if (powerImage != null) {
                powerImage.setVisibility(GONE);
            }
        }
    }

    /**
     * Writes the current time into the time text, then places the time block for the given
     * position and scales its text and padding from the device's parameters to the preview. On
     * round faces, 0 gives a horizontally centered top block, 1 a fully centered one, and 2 a
     * bottom-centered one. Other values on round faces leave the block with no position rule.
     */
    public void setTextTimePostion(int position) {
        // A single Date is used for every text in this call so that they all agree.
        Date date = new Date();
        if (timePositionText != null) {
            // IW1 Lite P and E22 at the middle position show only the hour, because time2Text
            // carries the minutes. Otherwise they show HH:mm or the 12-hour form, following the
            // system setting.
            if (faceItem != null && (SelroVikType.isIW1LitePDevice(faceItem.deviceType) || SelroVikType.isE22Device(DeviceCache.getBindDeviceType()))) {
                if (position == 1) {
                    timePositionText.setText(DateUtils2.format(date, "HH"));
                } else {
                    Context context = getContext();
                    boolean is24HourType = DateFormat.is24HourFormat(context);
                    String timeText;
                    if (!is24HourType) {
                        timeText = TimeFormatter.formatTime12Hour(date, false, context, false, false);
                    } else {
                        timeText = DateUtils2.format(date, "HH") + ":" + DateUtils2.format(date, "mm");
                    }
                    timePositionText.setText(timeText);
                }
            } else {
                timePositionText.setText(TimeFormatter.formatTimeFull(date, getContext(), false, false, false));
            }
        }
        // Layouts without a time block stop here, after the text has been set.
        if (timePositionParent == null) {
            return;
        }
        // The second date and AM/PM texts start hidden and empty. Only the IW1 Lite P or E22
        // middle-position case below shows them again.
        if (date1Text != null) {
            date1Text.setText("");
            date1Text.setVisibility(GONE);
        }
        if (date2Text != null) {
            date2Text.setText("");
            date2Text.setVisibility(GONE);
        }
        // The cast requires the time block's parent to be a RelativeLayout, or a
        // ClassCastException is thrown.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) timePositionParent.getLayoutParams();
        LinearLayout parentLinearLayout = null;
        if (rootView != null) {
            parentLinearLayout = rootView.findViewById(R.id.ll_custom_time_postion_parent_ll);
        }
        // Rules are removed before new ones are added, so repeated calls with different positions
        // do not stack conflicting alignments.
        params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (faceItem != null && faceItem.isRound) {
            if (parentLinearLayout != null) {
                parentLinearLayout.setGravity(Gravity.CENTER);
            }
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.removeRule(RelativeLayout.CENTER_IN_PARENT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            switch (position) {
                case 0:
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    break;
                case 1:
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    break;
                case 2:
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    break;
            }
        } else {
            // Non-round faces take their horizontal placement and text gravity from the device
            // parameters. RelativeLayout only checks boolean rules such as CENTER_HORIZONTAL for a
            // non-zero value, so passing a view id acts as true.
            if (imageParam != null) {
                int timePositionV = imageParam.textVerticalPosition;
                params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                switch (timePositionV) {
                    case 1:
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.ll_custom_time_postion_parent);
                        break;
                    case 2:
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.ll_custom_time_postion_parent);
                        break;
                }
                if (parentLinearLayout != null) {
                    switch (imageParam.dateTimeTextGravity) {
                        case 0:
                            parentLinearLayout.setGravity(Gravity.START);
                            break;
                        case 1:
                            parentLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                            break;
                        case 2:
                            parentLinearLayout.setGravity(Gravity.END);
                            break;
                    }
                }
            }
            // getRules returns the live array, so writing 0 clears vertical centering and bottom
            // alignment. After that, only the position switch below sets them.
            params.getRules()[RelativeLayout.CENTER_VERTICAL] = 0;
            params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] = 0;

            // These texts are hidden first, and each position case shows only the ones it uses.
            if (weekText != null) {
                weekText.setVisibility(INVISIBLE);
            }
            if (amPmText != null) {
                amPmText.setVisibility(INVISIBLE);
            }
            if (time2Text != null) {
                time2Text.setVisibility(INVISIBLE);
            }
            switch (position) {
                case 0:
                    // datePositionText must exist whenever weekText does, since this case hides it
                    // without a check.
                    if (weekText != null) {
                        weekText.setVisibility(VISIBLE);
                        datePositionText.setVisibility(View.INVISIBLE);
                    }
                    if (amPmText != null) {
                        amPmText.setVisibility(VISIBLE);
                    }
                    break;
                case 1:
                    if (weekLayout != null) {
                        weekLayout.setGravity(Gravity.LEFT);
                    }
                    if (weekText != null) {
                        weekText.setVisibility(INVISIBLE);
                        weekText.setText("AM");
                    }
                    // On IW1 Lite P or E22, the middle position splits the time. For example, at
                    // 14:05 in 12-hour mode the time text shows "14", time2Text shows "05",
                    // date1Text shows the month and day, and date2Text shows the afternoon string.
                    // The date text becomes the weekday name.
                    if (faceItem != null && (SelroVikType.isIW1LitePDevice(faceItem.deviceType) || SelroVikType.isE22Device(DeviceCache.getBindDeviceType()))) {
                        params.removeRule(RelativeLayout.CENTER_VERTICAL);
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, R.id.ll_custom_time_postion_parent);
                        datePositionText.setText(DateUtils2.getWeekName(date, false, !(faceItem != null ? faceItem.isFirstUpper : false)));

                        if (SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType()) || SelroVikType.isE22Device(DeviceCache.getBindDeviceType())) {
                            // Here the weekday text is sized at a quarter of the face's photo time
                            // size.
                            datePositionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, faceItem.photoTimeTextSize * 1 / 4);
                        }
                        if (date1Text != null) {
                            date1Text.setText(DateUtils2.format(date, "MM/dd"));
                            date1Text.setVisibility(VISIBLE);
                        }
                        if (time2Text != null) {
                            time2Text.setText(DateUtils2.format(date, "mm"));
                            time2Text.setVisibility(VISIBLE);
                        }
                        if (date2Text != null) {
                            date2Text.setText("");
                            if (!DateFormat.is24HourFormat(getContext())) {
                                date2Text.setVisibility(VISIBLE);
                                if (DateUtils2.getHour(date) >= 12) {
                                    date2Text.setText(getContext().getString(com.brirenia.letsfit.theme.R.string.afternoon));
                                } else {
                                    date2Text.setText(getContext().getString(com.brirenia.letsfit.theme.R.string.morning));
                                }
                            }
                        }
                    } else {
                        params.addRule(RelativeLayout.CENTER_VERTICAL, R.id.ll_custom_time_postion_parent);
                    }
                    break;
                case 2:
                    if (amPmText != null) {
                        amPmText.setVisibility(INVISIBLE);
                    }
                    if (time2Text != null) {
                        time2Text.setVisibility(GONE);
                    }
                    if (weekLayout != null) {
                        weekLayout.setGravity(Gravity.CENTER);
                    }
                    // Bottom placement. On IW1 Lite P or E22, the date text becomes month/day
                    // followed by the weekday name.
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.ll_custom_time_postion_parent);
                    if (weekText != null) {
                        weekText.setVisibility(VISIBLE);
                    }
                    if (faceItem != null && (SelroVikType.isIW1LitePDevice(faceItem.deviceType) || SelroVikType.isE22Device(faceItem.deviceType))) {
                        datePositionText.setText(DateUtils2.format(date, "MM/dd") + " " + DateUtils2.getWeekName(date, false, !(faceItem != null ? faceItem.isFirstUpper : false)));
                    }
                    break;
            }
        }
        timePositionParent.setLayoutParams(params);
        // scale the device's text size and padding down to the preview size
        if (faceItem != null && faceItem.photoTimeTextSize > 0) {
            // Reads the device parameters fresh rather than the imageParam field. The result must
            // not be null, and datePositionText must exist, for the measurements below.
            BaseImageParamBean baseImageParamBean = DeviceFacade.getDeviceService().getImageParam();
            // Scale 1 and 16dp paddings are the fallbacks whenever a later step leaves them
            // unchanged.
            float scale = 1f;
            int paddingLeft = TimeFormatter.dpToPx(16f);
            int paddingTop = TimeFormatter.dpToPx(16f);
            int paddingRight = TimeFormatter.dpToPx(16f);
            int paddingBottom = TimeFormatter.dpToPx(16f);

            float leaulastTextSize1 = faceItem.photoTimeTextSize;
            int doviceW = TimeFormatter.dpToPx(16f);
            int devicebottom = TimeFormatter.dpToPx(16f);

            Paint timePaint = new Paint();
            // The time and date strings are measured at the device's own text sizes. Their heights
            // and font bottoms set the edge offsets below.
            Rect timeBounds = AppUtils.createRectForText(timePaint, TimeFormatter.dpToPx(baseImageParamBean.photoTimeTextSize));
            timePaint.getTextBounds(timePositionText.getText().toString(), 0, timePositionText.getText().toString().length(), timeBounds);
            Paint.FontMetrics fm = timePaint.getFontMetrics();
            Paint datePaint = new Paint();
            Rect dateBounds = AppUtils.createRectForText(datePaint, TimeFormatter.dpToPx(baseImageParamBean.photoDateTextSize));
            datePaint.getTextBounds(datePositionText.getText().toString(), 0, datePositionText.getText().toString().length(), dateBounds);
            Paint.FontMetrics fmDate = datePaint.getFontMetrics();

            // The default padding is 30 and is passed through dpToPx. A positive device padding
            // replaces it, reduced by 16 when the device's hasFatherPadding is set. For example,
            // 40 with that flag set becomes 24. The local hasFatherPadding flag is true for any
            // positive device padding, whatever the device's own flag says.
            int padding = 30;
            boolean hasFatherPadding = false;
            int paddingF = baseImageParamBean.padding;
            if (paddingF > 0) {
                padding = baseImageParamBean.hasFatherPadding ? paddingF - 16 : paddingF;
                hasFatherPadding = true;
            }

            int timeOffset;
            int bottomOffset;
            // When the device has no padding, timeOffset is the padding minus the font bottom of
            // whichever text sits at that edge. bottomOffset adds the height of one text block. If
            // the time is above the date, that is always the time height. Otherwise it is the date
            // height when the date is shown and the time height when it is not.
            if (baseImageParamBean.isTimeTopOfDate) {
                if (hasFatherPadding) {
                    timeOffset = TimeFormatter.dpToPx(padding);
                } else {
                    timeOffset = (int) (TimeFormatter.dpToPx(padding) - fmDate.bottom);
                }
                if (clockDial.isDateWeekOpen) {
                    bottomOffset = TimeFormatter.dpToPx(padding) + timeBounds.height();
                } else {
                    bottomOffset = TimeFormatter.dpToPx(padding) + timeBounds.height();
                }
            } else {
                if (hasFatherPadding) {
                    timeOffset = TimeFormatter.dpToPx(padding);
                } else {
                    timeOffset = (int) (TimeFormatter.dpToPx(padding) - fm.bottom);
                }
                if (clockDial.isDateWeekOpen) {
                    bottomOffset = TimeFormatter.dpToPx(padding) + dateBounds.height();
                } else {
                    bottomOffset = TimeFormatter.dpToPx(padding) + timeBounds.height();
                }
            }

            if (contentWidth > 0 && faceItem.width > 0) {
                // The height and width ratio is taken in floating point. A face with no width
                // keeps the default scale of 1.
                scale = (float) TimeFormatter.dpToPx(faceItem.height) / TimeFormatter.dpToPx(faceItem.width) * contentWidth / (TimeFormatter.dpToPx(faceItem.width) + 0.0f);
                // Device sizes and offsets are divided by scale to fit the preview. For example,
                // if 240dp converts to 720px for a square 240 by 240 face and contentWidth is 912,
                // then scale is 720/720 × 912/720, about 1.267, and a device time size of 40
                // becomes about 31.6.
                float curlastTextSize = baseImageParamBean.photoTimeTextSize / scale;
                leaulastTextSize1 = curlastTextSize;
                doviceW = (int) (timeOffset / scale);
                devicebottom = (int) (bottomOffset / scale);
            }


            String bindDeviceType = DeviceCache.getBindDeviceType();
            boolean isEw1PDevice = SelroVikType.isEW1PDevice(bindDeviceType);
            boolean isE18Device = SelroVikType.isE18Device(bindDeviceType);
            boolean isIW2LDevice = SelroVikType.isIW2LDevice(bindDeviceType);
            boolean isIW2PDevice = SelroVikType.isIW2PDevice(bindDeviceType);
            boolean isG50Device = SelroVikType.isG50Device(bindDeviceType);

            // Top or bottom placement on the listed bound device types enlarges the time text by
            // 8% and widens the right padding from 30 to 35.
            boolean isGuideOrDivide = ((position == 0 || position == 2) && (isEw1PDevice || isE18Device || isIW2LDevice || isIW2PDevice || isG50Device));

            if (isGuideOrDivide) {
                timePositionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, leaulastTextSize1 * 1.08f);
            } else {
                timePositionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, leaulastTextSize1);
            }
            if (time2Text != null) {
                time2Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, leaulastTextSize1);
            }

            // Without device padding, both offsets are capped at half the face width left over
            // after the time text. That text width is measured with a default Paint.
            if (!hasFatherPadding) {
                int textWidth = 0;
                String str = timePositionText.getText().toString();
                timePositionText.getTextSize();
                Paint paint = new Paint();
                Rect bounds = new Rect();
                int length = str.length();
                paint.getTextBounds(str, 0, length, bounds);
                textWidth = bounds.width();
                float rightMax = (faceItem.width - textWidth) / 2f;
                if (doviceW > (int) rightMax) {
                    doviceW = (int) rightMax;
                }
                if (devicebottom > (int) rightMax) {
                    devicebottom = (int) rightMax;
                }
            }

            // Vertical positions 0 and 2 use a fixed 30dp left padding and a 30 or 35dp right
            // padding, both divided by scale. Position 1 uses the smaller of the two offsets on
            // both sides. In every case the top padding comes from bottomOffset and the bottom
            // padding from timeOffset.
            switch (baseImageParamBean.textVerticalPosition) {
                case 0:
                    paddingLeft = (int) (TimeFormatter.dpToPx(30f) / scale);
                    float paddingR = isGuideOrDivide ? 35f : 30f;
                    paddingRight = (int) (TimeFormatter.dpToPx(paddingR) / scale);
                    paddingTop = devicebottom;
                    paddingBottom = doviceW;
                    break;
                case 1:
                    paddingLeft = Math.min(doviceW, devicebottom);
                    paddingRight = Math.min(doviceW, devicebottom);
                    paddingTop = devicebottom;
                    paddingBottom = doviceW;
                    // IW1 Lite P and E22 at vertical position 1 use a fixed 20px left padding and
                    // fix the text heights to the scaled time size, keeping the split hour and
                    // minutes the same height.
                    if (SelroVikType.isIW1LitePDevice(bindDeviceType) || SelroVikType.isE22Device(bindDeviceType)) {
                        paddingLeft = 20;
                        if (timePositionText != null) {
                            timePositionText.setHeight(TimeFormatter.dpToPx(0.9f * leaulastTextSize1));
                        }
                        if (time2Text != null) {
                            time2Text.setHeight(TimeFormatter.dpToPx(leaulastTextSize1));
                        }
                    }
                    break;
                case 2:
                    paddingLeft = (int) (TimeFormatter.dpToPx(30f) / scale);
                    float paddingRR = isGuideOrDivide ? 35f : 30f;
                    paddingRight = (int) (TimeFormatter.dpToPx(paddingRR) / scale);
                    paddingTop = devicebottom;
                    paddingBottom = doviceW;
                    break;
            }
            // The middle position halves the top padding and drops the bottom padding, so the
            // block stays near the center.
            if (position == 1) {
                paddingTop = paddingTop / 2;
                paddingBottom = 0;
            }

            timePositionParent.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        if (timePositionParent != null) {
            timePositionParent.requestLayout();
        }
    }

    /**
     * colorRes is a color int, as returned by Color.parseColor, not a resource id. This also
     * rewrites the time text in the full format, which setTextTimePostion may replace afterwards.
     */
    public void setTimeTextColor(int colorRes) {
        if (timePositionText != null) {
            timePositionText.setText(TimeFormatter.formatTimeFull(new Date(), getContext(), false, false, false));
            timePositionText.setTextColor(colorRes);
        }
        if (datePositionText != null) {
            datePositionText.setTextColor(colorRes);
        }
        if (weekText != null) {
            weekText.setTextColor(colorRes);
        }
        if (date1Text != null) {
            date1Text.setTextColor(colorRes);
        }
        if (date2Text != null) {
            date2Text.setTextColor(colorRes);
        }
        if (amPmText != null) {
            amPmText.setTextColor(colorRes);
        }
        if (time2Text != null) {
            time2Text.setTextColor(colorRes);
        }
    }

    /**
     * Fills the date text from the device's format style and shows or hides it. The date, AM/PM
     * and weekday texts are then scaled to the preview when the face has a photo date size.
     */
    public void setDateWeekVisible(boolean isShow) {
        if (datePositionText != null) {
            Date date = new Date();
            boolean isFirstUpper = faceItem != null ? faceItem.isFirstUpper : false;
            BaseImageParamBean baseParam = DeviceFacade.getDeviceService().getImageParam();
            // Format style 1 gives the date then the weekday, and style 2 gives the weekday then
            // the date. Any other style, or missing parameters, gives the weekday then the short
            // date. The capitalization flag passed on is the inverse of the face's isFirstUpper.
            if (baseParam != null && baseParam.dateTimeTextFormatStyle == 1) {
                datePositionText.setText(DateUtils2.formatDate(date) + " " + DateUtils2.getWeekName(date, false, !isFirstUpper));
            } else if (baseParam != null && baseParam.dateTimeTextFormatStyle == 2) {
                datePositionText.setText(DateUtils2.getWeekName(date, false, !isFirstUpper) + " " + DateUtils2.formatDate(date));
            } else {
                datePositionText.setText(DateUtils2.getWeekName(date, false, !isFirstUpper) + " " + DateUtils2.formatShortDate(date));
            }
            datePositionText.setVisibility(isShow ? View.VISIBLE : GONE);
            if (faceItem != null && faceItem.photoDateTextSize > 0) {
                float curlastTextSize = faceItem.photoDateTextSize;
                // Here the scale is the width ratio alone. For example, if the face width converts
                // to 720px and contentWidth is 912, a device date size of 20 becomes about 15.8.
                // baseParam must not be null once contentWidth is positive.
                if (contentWidth > 0) {
                    float scale = contentWidth / (TimeFormatter.dpToPx(faceItem.width) + 0.0f);
                    curlastTextSize = baseParam.photoDateTextSize / scale;
                }

                datePositionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, curlastTextSize);
                // IW1 Lite P and E22 reduce the date text to three quarters of the scaled size.
                if (SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType())||SelroVikType.isE22Device(DeviceCache.getBindDeviceType())) {
                    datePositionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 3 * curlastTextSize / 4);
                }
                if (date1Text != null) {
                    date1Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, curlastTextSize);
                }
                if (date2Text != null) {
                    date2Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, curlastTextSize);
                }
                // Only layouts with both texts reach this part, and clockDial must not be null.
                // Text position 0 shows the weekday plus a morning or afternoon string in 12-hour
                // mode. Position 2 puts that morning or afternoon string in the week text. Any
                // other position clears both.
                if (weekText != null && amPmText != null) {
                    if (clockDial.textPosition == 0) {
                        weekText.setText(DateUtils2.getWeekName(date, false, !isFirstUpper));
                        if (!DateFormat.is24HourFormat(getContext())) {
                            if (DateUtils2.getHour(date) >= 12) {
                                amPmText.setText(getContext().getString(com.brirenia.letsfit.theme.R.string.afternoon));
                            } else {
                                amPmText.setText(getContext().getString(com.brirenia.letsfit.theme.R.string.morning));
                            }
                        } else {
                            amPmText.setText("");
                        }
                    } else if (clockDial.textPosition == 2) {
                        weekText.setText("");
                        amPmText.setText("");
                        if (!DateFormat.is24HourFormat(getContext())) {
                            if (DateUtils2.getHour(date) >= 12) {
                                weekText.setText(getContext().getString(com.brirenia.letsfit.theme.R.string.afternoon));
                            } else {
                                weekText.setText(getContext().getString(com.brirenia.letsfit.theme.R.string.morning));
                            }
                        }
                    } else {
                        weekText.setText("");
                        amPmText.setText("");
                    }
                    // Every branch gives the week text two thirds of the scaled date size, and the
                    // AM/PM text gets the same size below.
                    if (SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType()) || SelroVikType.isE22Device(DeviceCache.getBindDeviceType())) {
                        if (clockDial.textPosition == 1) {
                            weekText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 2 * curlastTextSize / 3);
                        } else {
                            weekText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 2 * curlastTextSize / 3);
                        }
                    } else {
                        weekText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 2 * curlastTextSize / 3);
                    }

                    amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 2 * curlastTextSize / 3);
                }
            }
        }
    }
}
