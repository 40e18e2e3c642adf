/*
 * Preview of a watch face. initView inflates a dial layout, sizes it from clockFaceItem and fills
 * the background and icon images. setClockDial then applies a ClockDialBean's colour, digit style,
 * text position and date settings. clockFaceItem and showName are read only inside initView. The
 * constructors call initView with both unset, so a re-run of initView is needed after assigning
 * them. Photo faces load through Glide, and photoFile records the loaded file so the same file is
 * not loaded twice. Setters that use timeText, dateWeekText, timeLayout or textImage do nothing
 * while those are null.
 */
package com.brirenia.letsfit.settings.customview;

import android.content.Context;
import android.graphics.Color;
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
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.brirenia.letsfit.settings.R;

import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.ui.widget.BorderRoundTransformation;
import app.device2.DeviceManager;
import app.device.dial.DeviceFacade;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.Date;
import java.util.List;

public class DeviceClockView extends FrameLayout {

    public ImageView dateImage;
    public ImageView stepImage;
    public ImageView powerImage;
    public ImageView dialImage;
    public TextView dateWeekText;
    /**
     * 真实时间
     */
    public TextView timeText;

    /**
     * Read from the watch settings on every initView call; setTextTimePostion uses it to place the
     * time text on faces that are not round.
     */
    public BaseImageParamBean imageParam;

    /**
     * 字体时间的图层
     */
    public ImageView textImage;

    public LinearLayout timeLayout;
    /**
     * Mirrors clockFaceItem.isSelect as set by setSelected(ClockFaceItem); the isSelected override
     * returns this value.
     */
    public boolean selected = false;
    public boolean visible = true;

    /**
     * There is no setter; it is assigned directly and takes effect on the next initView.
     */
    public ClockFaceItem clockFaceItem;
    /**
     * Set through setClockDial; supplies the cloud sub-style for setBackgroundForItem and the
     * photo file for loadPhotoDial.
     */
    public ClockDialBean clockDial;
    public TextView nameText = null;
    public boolean showName = false;

    public View contentView;
    /**
     * File last loaded into dialImage by Glide. It is reset to null whenever a resource image
     * replaces it, so the next loadPhotoDial loads again.
     */
    public File photoFile;

    public DeviceClockView(Context context) {
        super(context);
        // Inflated with clockFaceItem null and showName false, so the dial fills its parent and no
        // name label is added.
        initView(R.layout.layout_custom_dial_first);
    }

    public DeviceClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(R.layout.layout_custom_dial_first);
    }

    public final void initView(int res) {
        // Clearing first keeps a repeated initView from stacking a second dial layout; photoFile
        // is reset because dialImage is a freshly inflated view.
        removeAllViews();
        imageParam = DeviceManager.getInstance().getWatchSettings().getImageParam();
        contentView = LayoutInflater.from(getContext()).inflate(res, null);
        photoFile = null;
        dateImage = contentView.findViewById(R.id.img_date);
        stepImage = contentView.findViewById(R.id.img_step);
        powerImage = contentView.findViewById(R.id.img_power);
        dialImage = contentView.findViewById(R.id.img_theme);
        // -1 equals LayoutParams.MATCH_PARENT and is kept when the item has no positive width or
        // height.
        int width = -1;
        int height = -1;
        if (clockFaceItem != null) {
            if (clockFaceItem.width > 0) {
                // Example: at a density of 2, a 200 dp width gives 400 px, which is scaled by 0.69
                // and truncated to 276 px.
                width = (int) (TimeFormatter.dpToPx(clockFaceItem.width) * 0.69);
            }
            if (clockFaceItem.height > 0) {
                height = (int) (TimeFormatter.dpToPx(clockFaceItem.height) * 0.69);
            }
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.topMargin = TimeFormatter.dpToPx(5.0F);
        // Without a label, the dial gets a 10 dp bottom margin. With a label, the label's top
        // margin is 5 dp plus the dial height, which puts it below the dial in this FrameLayout.
        // At density 2 with height 276, that is 10 + 276 = 286 px. If height stayed -1, the offset
        // is only 5 dp minus one pixel.
        if (!showName) {
            params.bottomMargin = TimeFormatter.dpToPx(10.0F);
            this.addView(contentView, params);
        } else {
            LayoutParams textParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            nameText = new TextView(getContext());
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            nameText.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            textParam.topMargin = TimeFormatter.dpToPx(5.0F) + height;
            textParam.bottomMargin = TimeFormatter.dpToPx(5.0F);
            textParam.gravity = Gravity.CENTER_HORIZONTAL;
            this.addView(contentView, params);
            this.addView(nameText, textParam);
        }
        if (clockFaceItem != null) {
            if (dialImage != null && clockFaceItem.bgImgId != 0) {
                // Photo and cloud faces put the image in the view's content, which loadPhotoDial
                // and setBackgroundForItem later replace. Other faces use it as the background.
                if (clockFaceItem.isPhotoFace() || clockFaceItem.isCloudFace())
                    dialImage.setImageResource(clockFaceItem.bgImgId);
                else
                    dialImage.setBackgroundResource(clockFaceItem.bgImgId);
            }
            if (powerImage != null && clockFaceItem.topImgId != 0) {
                powerImage.setBackgroundResource(clockFaceItem.topImgId);
            }
            if (dateImage != null && clockFaceItem.middleImgId != 0) {
                dateImage.setBackgroundResource(clockFaceItem.middleImgId);
            }
            if (stepImage != null && clockFaceItem.bottomImgId != 0) {
                stepImage.setBackgroundResource(clockFaceItem.bottomImgId);
            }
            // nameText is non-null only after an initView that ran with showName true.
            if (nameText != null) {
                nameText.setText(clockFaceItem.name);
            }
        }
    }

    /**
     * For a cloud face with a clockDial set, this uses the bgImgId of the first cloud dial whose
     * subStyle equals clockDial.subStyle. For example, subStyle 3 picks the entry with subStyle 3.
     * If no entry matches, or its image id is 0, or the face is not a cloud face, dial.bgImgId is
     * used instead.
     */
    public void setBackgroundForItem(ClockFaceItem dial) {
        photoFile = null;
        if (dial.isCloudFace() && clockDial != null) {
            // Clearing textImage makes setClockDial skip the colour and digit backgrounds for this
            // face.
            textImage = null;
            int cloudIndex = clockDial.subStyle;
            List<ClockFaceItem> cloudDials = DeviceFacade.getCloudDials();
            int imageId = 0;
            for (int i = 0; i < cloudDials.size(); i++) {
                ClockFaceItem item = cloudDials.get(i);
                if (cloudIndex == item.subStyle) {
                    imageId = item.bgImgId;
                    break;
                }
            }
            if (imageId != 0) {
                dialImage.setImageResource(imageId);
                return;
            }
        }
        dialImage.setImageResource(dial.bgImgId);
    }

    /**
     * Glide is used only for a photo face whose clockDial has an image param with a non-null sFile
     * and an existing file. Otherwise photoFile is cleared and the item's bgImgId is shown.
     */
    public void loadPhotoDial(ClockFaceItem clockFaceItem) {
        if (clockFaceItem.isPhotoFace() && clockDial != null && clockDial.imageParamBean != null
                && clockDial.imageParamBean.getFile() != null) {
            if (clockDial.imageParamBean.sFile != null && clockDial.imageParamBean.getFile().exists()) {
                textImage = null;
                if (clockDial == null) return;
                // Same path, ignoring case, as the file already shown: nothing is reloaded.
                if (photoFile != null && photoFile.getPath().equalsIgnoreCase(clockDial.imageParamBean.getFile().getPath()))
                    return;
                Context context = getContext();
                // Loads cFile with the disk cache set to DATA and the memory cache bypassed. The
                // rounded-border transform gets the item's photo margin and its selected and round
                // flags.
                Glide.with(context)
                        .load(clockDial.imageParamBean.cFile)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(true)
                        .dontAnimate()
                        .transform(new BorderRoundTransformation(context, TimeFormatter.dpToPx(4.0F)
                                , TimeFormatter.dpToPx(clockFaceItem.photoClockMargin)
                                , TimeFormatter.dpToPx(2.0F)
                                , context.getColor(R.color.line_292A2A)
                                , context.getColor(R.color.color_32D74B), 15,
                                clockFaceItem.isSelect, clockFaceItem.isRound))
                        .into(dialImage);
                photoFile = clockDial.imageParamBean.getFile();
                return;
            }

        }
        photoFile = null;
        dialImage.setImageResource(clockFaceItem.bgImgId);
    }

    /**
     * Returns the field set by setSelected(ClockFaceItem); the inherited setSelected(boolean) does
     * not change it.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * When textImage is set, colorIndex 0 to 7 and textIndex 0 to 2 choose the dial and digit
     * backgrounds; other values keep the current ones. colorRes must be a string Color.parseColor
     * accepts, such as #RRGGBB, or it throws.
     */
    public void setClockDial(ClockDialBean clockDial) {
        this.clockDial = clockDial;
        if (clockDial != null) {
            if (null != textImage) {
                if (clockDial.colorIndex == 0) {
                    dialImage.setBackground(getContext().getDrawable(R.drawable.selector_color_first));
                } else if (clockDial.colorIndex == 1) {
                    dialImage.setBackground(getContext().getDrawable(R.drawable.selector_color_second));
                } else if (clockDial.colorIndex == 2) {
                    dialImage.setBackground(getContext().getDrawable(R.drawable.selector_color_third));
                } else if (clockDial.colorIndex == 3) {
                    dialImage.setBackground(getContext().getDrawable(R.drawable.selector_color_fourth));
                } else if (clockDial.colorIndex == 4) {
                    dialImage.setBackground(getContext().getDrawable(R.drawable.selector_color_fifth));
                } else if (clockDial.colorIndex == 5) {
                    dialImage.setBackground(getContext().getDrawable(R.drawable.selector_color_sixth));
                } else if (clockDial.colorIndex == 6) {
                    dialImage.setBackground(getContext().getDrawable(R.drawable.selector_color_seventh));
                } else if (clockDial.colorIndex == 7) {
                    dialImage.setBackground(getContext().getDrawable(R.drawable.selector_color_eighth));
                }
                if (clockDial.textIndex == 0) {
                    textImage.setBackground(getContext().getDrawable(R.mipmap.number_one_a));
                } else if (clockDial.textIndex == 1) {
                    textImage.setBackground(getContext().getDrawable(R.mipmap.number_two_b));
                } else if (clockDial.textIndex == 2) {
                    textImage.setBackground(getContext().getDrawable(R.mipmap.number_three_c));
                }
            }
            setDateWeekVisible(clockDial.isDateWeekOpen);
            setTextTimePostion(clockDial.textPosition);
            setTimeTextColor(Color.parseColor(clockDial.colorRes));
        }
    }

    /**
     * The text is the date at call time, not a live clock.
     */
    public void setDateWeekVisible(boolean isDateWeekOpen) {
        if (dateWeekText != null) {
            Date date = new Date();
            dateWeekText.setText(DateUtils2.formatDate(date, false) + " " + DateUtils2.formatWeek(date));
            dateWeekText.setVisibility(isDateWeekOpen ? VISIBLE : GONE);
        }
    }

    /**
     * Each icon follows its own flag on the item; a missing icon view is skipped.
     */
    public void setIconStatus(ClockFaceItem clockFaceItem) {
        if (clockFaceItem != null) {
            if (dateImage != null) {
                dateImage.setVisibility(clockFaceItem.isDateTimeOpen ? VISIBLE : GONE);
            }
            if (stepImage != null) {
                stepImage.setVisibility(clockFaceItem.isStepOpen ? VISIBLE : GONE);
            }
            if (powerImage != null) {
                powerImage.setVisibility(clockFaceItem.isConnectOpen ? VISIBLE : GONE);
            }
        }
    }


    /**
     * The frame's shape follows isRound and it is visible only while selected. dialImage's
     * selected state lets any state-list background set in setClockDial respond.
     */
    public void setSelected(ClockFaceItem clockFaceItem) {
        if (clockFaceItem == null) return;

        View selectView = contentView.findViewById(R.id.ll_custom_time_postion_parent_select_view);
        if (selectView != null) {
            if (clockFaceItem.isRound) {
                selectView.setBackgroundResource(R.drawable.clock_face_round_bg);
            } else {
                selectView.setBackgroundResource(R.drawable.bg_clock_photo_select);
            }
            selectView.setVisibility(clockFaceItem.isSelect ? View.VISIBLE : View.GONE);
        }
        dialImage.setSelected(clockFaceItem.isSelect);
        selected = clockFaceItem.isSelect;
    }

    /**
     * Takes effect only on the next initView call.
     */
    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    /**
     * For round faces, the four rules are removed first. Then position 0 centres horizontally at
     * the top, 1 centres in the parent, and 2 centres at the bottom; any other value adds no rule.
     * For other faces, imageParam.textVerticalPosition 1 or 2 centres the text horizontally or
     * aligns it right. Any non-zero anchor id acts as true for these parent-relative rules.
     */
    public void setTextTimePostion(int textPosition) {
        if (timeLayout == null) return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) timeLayout.getLayoutParams();
        if (clockFaceItem != null && clockFaceItem.isRound) {

            if (contentView != null) {
                LinearLayout parent = contentView.findViewById(R.id.ll_custom_time_postion_parent_ll);
                if (parent != null) {
                    parent.setGravity(Gravity.CENTER);
                }
            }
            layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            switch (textPosition) {
                case 0:
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    break;
                case 1:
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    break;
                case 2:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    break;
            }
        } else {
            if (imageParam != null) {
                if (imageParam.textVerticalPosition == 1) {
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.ll_custom_time_postion_parent);
                } else if (imageParam.textVerticalPosition == 2) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.ll_custom_time_postion_parent);
                }
            }
            // getRules returns the live rule array, so zeroing these entries removes the previous
            // vertical rule before a new one is added. For example, moving from position 2 to 1
            // drops the bottom alignment. Horizontal rules from imageParam are not cleared here.
            layoutParams.getRules()[RelativeLayout.CENTER_VERTICAL] = 0;
            layoutParams.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] = 0;
            switch (textPosition) {
                case 1:
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, R.id.ll_custom_time_postion_parent);
                    break;
                case 2:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.ll_custom_time_postion_parent);
                    break;
            }
        }
        // Setting the params again makes the changed rules take effect in the next layout.
        timeLayout.setLayoutParams(layoutParams);
    }

    /**
     * The time text is refreshed to the current time before recolouring; dateWeekText shares the
     * same colour.
     */
    public void setTimeTextColor(int color) {
        if (timeText != null) {
            Date date = new Date();
            timeText.setText(TimeFormatter.formatTimeFull(date, getContext(), false, false, false));
            timeText.setTextColor(color);
        }
        if (dateWeekText != null)
            dateWeekText.setTextColor(color);
    }
}
