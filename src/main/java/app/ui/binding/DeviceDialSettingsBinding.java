/*
 * Holds direct references to the views of a dial settings layout, so callers reach them through
 * fields instead of looking them up by id. A subclass resolves each view and passes it to the
 * constructor, which stores it in a final field that never changes afterwards. setDeviceType is
 * the only setter declared here, and what it does is left to the subclass.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.control.customview.ListViewForScrollView;
import com.brirenia.letsfit.settings.customview.ListItemView;

/**
 * Extends ViewDataBinding, so besides the view fields it inherits the root view, rebind scheduling
 * and the dirty-flag methods that the subclass overrides.
 */
public abstract class DeviceDialSettingsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout colorLayout;

    @NonNull
    public final LinearLayout customLayout;

    @NonNull
    public final RecyclerView dialTimeColorList;

    @NonNull
    public final LinearLayout dynamicLayout;

    @NonNull
    public final ListItemView editPaperHistoryItem;

    @NonNull
    public final RecyclerView moreDialList;

    @NonNull
    public final LinearLayout normalLayout;

    @NonNull
    public final TextView normalTitle;

    @NonNull
    public final ListItemView powerItem;

    @NonNull
    public final ListItemView stepItem;

    @NonNull
    public final ListItemView timePositionDateWeekItem;

    @NonNull
    public final ListViewForScrollView timeTextPositionList;

    @NonNull
    public final ListItemView weekItem;

    /**
     * img1 to img8 take the eight ImageViews passed in order as imageView to imageView8, and
     * imgText1 to imgText3 take the next three, imageView9 to imageView11.
     */
    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final ImageView img3;

    @NonNull
    public final ImageView img4;

    @NonNull
    public final ImageView img5;

    @NonNull
    public final ImageView img6;

    @NonNull
    public final ImageView img7;

    @NonNull
    public final ImageView img8;

    @NonNull
    public final ListItemView choosePaperItem;

    @NonNull
    public final ImageView imgText1;

    @NonNull
    public final ImageView imgText2;

    @NonNull
    public final ImageView imgText3;

    /**
     * Unlike the other section containers, which are LinearLayouts, wallpaperLayout is typed as a
     * NestedScrollView, so code that treats the sections alike must allow for that type.
     */
    @NonNull
    public final NestedScrollView wallpaperLayout;

    @NonNull
    public final RecyclerView clockFaceList;

    /**
     * Arguments are matched by position and type only, so a subclass that swaps two views of the
     * same type still compiles but binds the wrong view; callers must follow this parameter order
     * exactly. obj is the binding component and i is the local observable field count, and both go
     * straight to ViewDataBinding.
     */
    @SuppressLint("RestrictedApi")
    public DeviceDialSettingsBinding(Object obj, View view, int i, RecyclerView recyclerView, TextView textView, ListItemView listItemView, ListItemView listItemView2, ListItemView listItemView3, ListItemView listItemView4, TextView textView2, ListItemView listItemView5, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10, ImageView imageView11, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, NestedScrollView nestedScrollView, ListItemView listItemView6, ListViewForScrollView listViewForScrollView, RecyclerView recyclerView2, RecyclerView recyclerView3, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11) {
        super(obj, view, i);
        this.moreDialList = recyclerView;
        this.normalTitle = textView;
        this.powerItem = listItemView;
        this.stepItem = listItemView2;
        this.weekItem = listItemView3;
        this.choosePaperItem = listItemView4;
        this.editPaperHistoryItem = listItemView5;
        this.img1 = imageView;
        this.img2 = imageView2;
        this.img3 = imageView3;
        this.img4 = imageView4;
        this.img5 = imageView5;
        this.img6 = imageView6;
        this.img7 = imageView7;
        this.img8 = imageView8;
        this.imgText1 = imageView9;
        this.imgText2 = imageView10;
        this.imgText3 = imageView11;
        this.colorLayout = linearLayout;
        this.customLayout = linearLayout2;
        this.dynamicLayout = linearLayout3;
        this.normalLayout = linearLayout4;
        this.wallpaperLayout = nestedScrollView;
        this.timePositionDateWeekItem = listItemView6;
        this.timeTextPositionList = listViewForScrollView;
        this.dialTimeColorList = recyclerView2;
        this.clockFaceList = recyclerView3;
    }

    /**
     * The subclass implements this, and the binding machinery reaches it through setVariable with
     * the matching variable id.
     */
    public abstract void setDeviceType(String str);
}
