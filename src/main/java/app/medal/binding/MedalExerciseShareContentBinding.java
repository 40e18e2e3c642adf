/*
 * Declares the view handles for one share-content block: date, info and content texts, an exercise
 * image, an editable text view and the block's root linear layout. A subclass constructor assigns
 * them once from mapped views.
 */
package app.medal.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbEditTextView;

public abstract class MedalExerciseShareContentBinding extends ViewDataBinding {

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final HbEditTextView editContent;

    @NonNull
    public final ImageView exerciseImage;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final LinearLayout rootLayout;


    /**
     * The parameter order (date, image, info, root, edit, logo, content) differs from the field
     * order, so callers must pass views in exactly this sequence.
     */
    public MedalExerciseShareContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dateText, ImageView exerciseImage, TextView infoText, LinearLayout rootLayout, HbEditTextView editContent, View shareViewLogo, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
        this.exerciseImage = exerciseImage;
        this.infoText = infoText;
        this.rootLayout = rootLayout;
        this.editContent = editContent;
        this.contentText = contentText;
    }
}
