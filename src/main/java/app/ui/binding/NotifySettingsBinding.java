/*
 * Abstract base for a notification settings screen binding: it exposes the notice text, the
 * notification list RecyclerView and the see-solution text, and forwards the binding component,
 * root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class NotifySettingsBinding extends ViewDataBinding {

    public final TextView noticeSettingText;
    public final RecyclerView notifyList;
    public final TextView seeSolutionText;

    /**
     * The base stores only three of the five views it receives; the list item and title parameters
     * are not kept as fields here.
     */
    public NotifySettingsBinding(Object bindingComponent, View root, int localFieldCount, ListItemView notifySettingsItem, TextView noticeSettingText, RecyclerView notifyList, TextView seeSolutionText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.noticeSettingText = noticeSettingText;
        this.notifyList = notifyList;
        this.seeSolutionText = seeSolutionText;
    }
}
