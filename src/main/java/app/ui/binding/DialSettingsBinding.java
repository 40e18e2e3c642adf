/*
 * Concrete binding for the dial settings layout. It locates 43 views plus the root through
 * mapBindings and hands them to DialSettingsBaseBinding. No view is updated from variables:
 * setDeviceType has an empty body, and executeBindings only resets dirtyFlags. The dirty-flag
 * cycle still runs, so invalidateAll marks the binding pending and the next executeBindings clears
 * it, which is all hasPendingBindings reports.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.control.customview.ListViewForScrollView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

public class DialSettingsBinding extends DialSettingsBaseBinding {

    /**
     * Maps each layout view id to its slot in the bindings array, slots 1 to 43. Slot 0 is the
     * root, which needs no entry here.
     */
    public static final SparseIntArray viewIndexes;


    public final LinearLayout rootLayout;


    public long dirtyFlags = -1L;

    static {
        SparseIntArray viewIndexes2 = new SparseIntArray();
        viewIndexes = viewIndexes2;
        // These slot numbers are the positions the private constructor reads, so changing one here
        // requires changing the matching cast there.
        viewIndexes2.put(R.id.activity_devices_custom_dial_clock_face_view, 1);
        viewIndexes.put(R.id.activity_devices_normal_title, 2);
        viewIndexes.put(R.id.layout_normal, 3);
        viewIndexes.put(R.id.activity_devices_week, 4);
        viewIndexes.put(R.id.activity_devices_power, 5);
        viewIndexes.put(R.id.activity_devices_step, 6);
        viewIndexes.put(R.id.layout_complex_function_top_bottom, 7);
        viewIndexes.put(R.id.liv_complex_function_top, 8);
        viewIndexes.put(R.id.liv_complex_function_down, 9);
        viewIndexes.put(R.id.layout_color, 10);
        viewIndexes.put(R.id.ll_digital_dial_round_color, 11);
        viewIndexes.put(R.id.rcv_digital_dial_color, 12);
        viewIndexes.put(R.id.ll_digital_dial_rect_color, 13);
        viewIndexes.put(R.id.txt_title, 14);
        viewIndexes.put(R.id.txt_bg, 15);
        viewIndexes.put(R.id.img_1, 16);
        viewIndexes.put(R.id.img_2, 17);
        viewIndexes.put(R.id.img_3, 18);
        viewIndexes.put(R.id.img_4, 19);
        viewIndexes.put(R.id.img_5, 20);
        viewIndexes.put(R.id.img_6, 21);
        viewIndexes.put(R.id.img_7, 22);
        viewIndexes.put(R.id.img_8, 23);
        viewIndexes.put(R.id.txt_font, 24);
        viewIndexes.put(R.id.img_text_1, 25);
        viewIndexes.put(R.id.img_text_2, 26);
        viewIndexes.put(R.id.img_text_3, 27);
        viewIndexes.put(R.id.layout_dynamic, 28);
        viewIndexes.put(R.id.txt_dynamic, 29);
        viewIndexes.put(R.id.txt_dynamic_content, 30);
        viewIndexes.put(R.id.layout_custom, 31);
        viewIndexes.put(R.id.txt_custom, 32);
        viewIndexes.put(R.id.rcv_more_dial, 33);
        viewIndexes.put(R.id.layout_wallpaper, 34);
        viewIndexes.put(R.id.custom_paper, 35);
        viewIndexes.put(R.id.choose_new_paper, 36);
        viewIndexes.put(R.id.edit_paper_history, 37);
        viewIndexes.put(R.id.tv_dial_time_position, 38);
        viewIndexes.put(R.id.lsv_time_text_position, 39);
        viewIndexes.put(R.id.tv_dial_time_color, 40);
        viewIndexes.put(R.id.rcv_dial_time_color, 41);
        viewIndexes.put(R.id.tv_dial_today_date, 42);
        viewIndexes.put(R.id.liv_time_position_date_week, 43);
    }

    public DialSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // The 44 slots hold the root at 0 and the 43 listed views. An id absent from the layout
        // leaves its slot null, and that null is what reaches the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, null, viewIndexes));
    }

    private DialSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the base constructor's argument order. For example, slot 5
        // (activity_devices_power) becomes powerItem and slot 36 (choose_new_paper) becomes
        // choosePaperItem. A view of the wrong type throws ClassCastException here.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2], (ListItemView) bindings[5], (ListItemView) bindings[6], (ListItemView) bindings[4], (ListItemView) bindings[36], (TextView) bindings[35], (ListItemView) bindings[37], (ImageView) bindings[16], (ImageView) bindings[17], (ImageView) bindings[18], (ImageView) bindings[19], (ImageView) bindings[20], (ImageView) bindings[21], (ImageView) bindings[22], (ImageView) bindings[23], (ImageView) bindings[25], (ImageView) bindings[26], (ImageView) bindings[27], (RelativeLayout) bindings[10], (LinearLayout) bindings[7], (LinearLayout) bindings[31], (LinearLayout) bindings[28], (LinearLayout) bindings[3], (NestedScrollView) bindings[34], (ListItemView) bindings[9], (ListItemView) bindings[8], (ListItemView) bindings[43], (LinearLayout) bindings[13], (LinearLayout) bindings[11], (ListViewForScrollView) bindings[39], (RecyclerView) bindings[41], (RecyclerView) bindings[12], (RecyclerView) bindings[33], (TextView) bindings[40], (TextView) bindings[38], (TextView) bindings[42], (TextView) bindings[15], (TextView) bindings[32], (TextView) bindings[29], (TextView) bindings[30], (TextView) bindings[24], (TextView) bindings[14]);

        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; every other view is located by its id.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending; executeBindings does not test any
            // particular bit.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Id 18 is reported as handled, and its value is cast to String, so a non-String value
        // throws ClassCastException. Any other id returns false.
        if (18 == variableId) {
            String deviceType = (String) value;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    /**
     * With an empty body, calling this sets no flag and requests no rebind.
     */
    @Override
    public void setDeviceType(String deviceType) {

    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the entire bind pass. Afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
}
