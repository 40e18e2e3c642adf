/*
 * Holds the view references of a dial settings screen for its concrete binding subclass. The
 * subclass resolves the views from the layout and passes them to the constructor in one fixed
 * positional order. The constructor stores them in public final fields and forwards the binding
 * component, root view and local field count to ViewDataBinding. Callers reach the views through
 * these fields, and the one declared variable, the device type, is set through the abstract
 * setDeviceType.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.control.customview.ListViewForScrollView;
import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class DialSettingsBaseBinding extends ViewDataBinding {

    public final RecyclerView dialFaceView;
    public final TextView normalTitle;
    public final ListItemView powerItem;
    public final ListItemView stepItem;
    public final ListItemView weekItem;
    public final ListItemView choosePaperItem;
    public final ListItemView editPaperHistory;
    /**
     * Eight image views, which DialSettingsBinding fills from the img_1 to img_8 views in argument
     * order.
     */
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final ImageView imageView8;
    /**
     * Three image views, which DialSettingsBinding fills from img_text_1 to img_text_3.
     */
    public final ImageView imageText1;
    public final ImageView imageText2;
    public final ImageView imageText3;
    public final RelativeLayout colorLayout;
    public final LinearLayout topBottomLayout;
    public final LinearLayout customLayout;
    public final LinearLayout dynamicLayout;
    public final LinearLayout normalLayout;
    public final NestedScrollView wallpaperScroll;
    /**
     * In the argument list complexDownItem comes before complexTopItem, so a caller that passes
     * the top item first swaps the two.
     */
    public final ListItemView complexDownItem;
    public final ListItemView complexTopItem;
    public final ListItemView timePositionItem;
    public final LinearLayout digitalRectColorLayout;
    public final LinearLayout digitalRoundColorLayout;
    /**
     * ListViewForScrollView comes from the control customview package, while the ListItemView
     * fields come from the settings one.
     */
    public final ListViewForScrollView timeTextList;
    public final RecyclerView timeColorList;
    public final RecyclerView digitalColorList;
    public final RecyclerView moreDialList;
    public final TextView todayDateText;

    /**
     * The positional argument list must match the subclass call exactly. Swapping two arguments of
     * the same type, such as two ListItemView items, still compiles but binds the wrong views.
     * Each stored argument is kept as given, so a null view becomes a null field.
     */
    public DialSettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView dialFaceView, TextView normalTitle, ListItemView powerItem, ListItemView stepItem, ListItemView weekItem, ListItemView choosePaperItem, TextView customPaper, ListItemView editPaperHistory, ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageText1, ImageView imageText2, ImageView imageText3, RelativeLayout colorLayout, LinearLayout topBottomLayout, LinearLayout customLayout, LinearLayout dynamicLayout, LinearLayout normalLayout, NestedScrollView wallpaperScroll, ListItemView complexDownItem, ListItemView complexTopItem, ListItemView timePositionItem, LinearLayout digitalRectColorLayout, LinearLayout digitalRoundColorLayout, ListViewForScrollView timeTextList, RecyclerView timeColorList, RecyclerView digitalColorList, RecyclerView moreDialList, TextView dialTimeColorText, TextView dialTimePositionText, TextView todayDateText, TextView txtBg, TextView txtCustom, TextView txtDynamic, TextView txtDynamicContent, TextView txtFont, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialFaceView = dialFaceView;
        this.normalTitle = normalTitle;
        this.powerItem = powerItem;
        this.stepItem = stepItem;
        this.weekItem = weekItem;
        this.choosePaperItem = choosePaperItem;
        this.editPaperHistory = editPaperHistory;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageText1 = imageText1;
        this.imageText2 = imageText2;
        this.imageText3 = imageText3;
        this.colorLayout = colorLayout;
        this.topBottomLayout = topBottomLayout;
        this.customLayout = customLayout;
        this.dynamicLayout = dynamicLayout;
        this.normalLayout = normalLayout;
        this.wallpaperScroll = wallpaperScroll;
        this.complexDownItem = complexDownItem;
        this.complexTopItem = complexTopItem;
        this.timePositionItem = timePositionItem;
        this.digitalRectColorLayout = digitalRectColorLayout;
        this.digitalRoundColorLayout = digitalRoundColorLayout;
        this.timeTextList = timeTextList;
        this.timeColorList = timeColorList;
        this.digitalColorList = digitalColorList;
        this.moreDialList = moreDialList;
        this.todayDateText = todayDateText;
    }

    /**
     * The only variable setter; each subclass decides what a device type change does.
     */
    public abstract void setDeviceType(String deviceType);
}
