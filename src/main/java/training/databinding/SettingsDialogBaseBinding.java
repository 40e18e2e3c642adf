package training.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.DialogEditTextView;
import com.brirenia.control.customview.ListItemView;

/**
 * Views of layout activity_training_add (a training added by hand): the rows for type (fifth),
 * duration (third), date (first), start time (fourth), distance (second) and calories, the
 * calorie input and the confirm button.
 */
public abstract class SettingsDialogBaseBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final DialogEditTextView editText;
    public final ListItemView calorieItemView;
    public final ListItemView firstItemView;
    public final ListItemView secondItemView;
    public final ListItemView thirdItemView;
    public final ListItemView fourthItemView;
    public final ListItemView fifthItemView;

    public SettingsDialogBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Button confirmButton
        , DialogEditTextView editText
        , ListItemView calorieItemView
        , ListItemView firstItemView
        , ListItemView secondItemView
        , ListItemView thirdItemView
        , ListItemView fourthItemView
        , ListItemView fifthItemView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.editText = editText;
        this.calorieItemView = calorieItemView;
        this.firstItemView = firstItemView;
        this.secondItemView = secondItemView;
        this.thirdItemView = thirdItemView;
        this.fourthItemView = fourthItemView;
        this.fifthItemView = fifthItemView;
    }
}
