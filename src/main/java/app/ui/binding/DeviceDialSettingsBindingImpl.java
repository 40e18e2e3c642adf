/*
 * Builds the dial-settings binding from an inflated layout. The static map gives each known view
 * id a slot, mapBindings walks the view tree into a 38-slot array, and the private constructor
 * hands those slots to the base class fields. dirtyFlags tracks whether a rebind is pending:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reads it, each under the instance lock. executeBindings only clears the flags, so a rebind
 * changes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.control.customview.ListViewForScrollView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;
import androidx.databinding.DataBindingComponent;

public class DeviceDialSettingsBindingImpl extends DeviceDialSettingsBinding {
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is kept for the root, so the
     * indexes here start at 1.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 2 before
     * the object is returned.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.activity_devices_custom_dial_clock_face_view, 1);
        viewIndexMap.put(R.id.activity_devices_normal_title, 2);
        viewIndexMap.put(R.id.layout_normal, 3);
        viewIndexMap.put(R.id.activity_devices_week, 4);
        viewIndexMap.put(R.id.activity_devices_power, 5);
        viewIndexMap.put(R.id.activity_devices_step, 6);
        viewIndexMap.put(R.id.layout_color, 7);
        viewIndexMap.put(R.id.txt_title, 8);
        viewIndexMap.put(R.id.txt_bg, 9);
        viewIndexMap.put(R.id.img_1, 10);
        viewIndexMap.put(R.id.img_2, 11);
        viewIndexMap.put(R.id.img_3, 12);
        viewIndexMap.put(R.id.img_4, 13);
        viewIndexMap.put(R.id.img_5, 14);
        viewIndexMap.put(R.id.img_6, 15);
        viewIndexMap.put(R.id.img_7, 16);
        viewIndexMap.put(R.id.img_8, 17);
        viewIndexMap.put(R.id.txt_font, 18);
        viewIndexMap.put(R.id.img_text_1, 19);
        viewIndexMap.put(R.id.img_text_2, 20);
        viewIndexMap.put(R.id.img_text_3, 21);
        viewIndexMap.put(R.id.layout_dynamic, 22);
        viewIndexMap.put(R.id.txt_dynamic, 23);
        viewIndexMap.put(R.id.txt_dynamic_content, 24);
        viewIndexMap.put(R.id.layout_custom, 25);
        viewIndexMap.put(R.id.txt_custom, 26);
        viewIndexMap.put(R.id.rcv_more_dial, 27);
        viewIndexMap.put(R.id.layout_wallpaper, 28);
        viewIndexMap.put(R.id.custom_paper, 29);
        viewIndexMap.put(R.id.choose_new_paper, 30);
        viewIndexMap.put(R.id.edit_paper_history, 31);
        viewIndexMap.put(R.id.tv_dial_time_position, 32);
        viewIndexMap.put(R.id.lsv_time_text_position, 33);
        viewIndexMap.put(R.id.tv_dial_time_color, 34);
        viewIndexMap.put(R.id.rcv_dial_time_color, 35);
        viewIndexMap.put(R.id.tv_dial_today_date, 36);
        viewIndexMap.put(R.id.liv_time_position_date_week, 37);
    }

    public DeviceDialSettingsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 38 is one more than the highest index in viewIndexMap (37), so every mapped view plus
        // the root at slot 0 fits. Adding a view to the map means raising this count as well.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 38, null, viewIndexMap));
    }

    // bindings holds the layout's views at the indexes given in viewIndexMap
    private DeviceDialSettingsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each field gets the view whose id maps to that slot, whatever the field is named. For
        // example, moreDialList receives bindings[1], the view with id
        // activity_devices_custom_dial_clock_face_view, and clockFaceList receives bindings[27],
        // the view with id rcv_more_dial. A cast throws ClassCastException if the layout puts a
        // different view type under that id. The 0 passed here means no observable fields are
        // registered.
        super(bindingComponent, view, 0, (RecyclerView) bindings[1], (TextView) bindings[2], (ListItemView) bindings[5], (ListItemView) bindings[6], (ListItemView) bindings[4], (ListItemView) bindings[30], (TextView) bindings[29], (ListItemView) bindings[31], (ImageView) bindings[10], (ImageView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[15], (ImageView) bindings[16], (ImageView) bindings[17], (ImageView) bindings[19], (ImageView) bindings[20], (ImageView) bindings[21], (LinearLayout) bindings[7], (LinearLayout) bindings[25], (LinearLayout) bindings[22], (LinearLayout) bindings[3], (NestedScrollView) bindings[28], (ListItemView) bindings[37], (ListViewForScrollView) bindings[33], (RecyclerView) bindings[35], (RecyclerView) bindings[27], (TextView) bindings[34], (TextView) bindings[32], (TextView) bindings[36], (TextView) bindings[9], (TextView) bindings[26], (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[18], (TextView) bindings[8]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done. setRootTag then links the root view back
        // to this binding, so DataBindingUtil.getBinding can find the binding from the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings stays true
        // until executeBindings has run once.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The lock keeps this reset from interleaving with invalidateAll running on another
        // thread.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or from any invalidateAll until the next executeBindings, and
        // false after it.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit this class ever sets, so after construction the flags are
            // always either 0 or 2.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The constructor registered no observable fields, so nothing can report a change here.
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only variable id 18 is accepted. Any other id returns false, which tells the caller that
        // this layout has no such variable.
        if (18 != i) {
            return false;
        }
        // A non-String argument throws ClassCastException here, while null passes the cast.
        setDeviceType((String) obj);
        return true;
    }

    @Override
    public void setDeviceType(@Nullable String str) {
    }
}
