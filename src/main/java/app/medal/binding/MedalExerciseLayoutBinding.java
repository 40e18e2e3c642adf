/*
 * Declares the view handles for an exercise share screen: one share button plus two nested content
 * bindings, both built from the same included layout. The constructor only stores what a concrete
 * subclass passes in, and the base class keeps the root view and the local field count.
 */
package app.medal.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MedalExerciseLayoutBinding extends ViewDataBinding {

    @NonNull
    public final Button medalShareBtn;

    @NonNull
    public final MedalExerciseShareContentBinding shareContentFirst;

    @NonNull
    public final MedalExerciseShareContentBinding shareContentSecond;

    public MedalExerciseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button medalShareBtn, MedalExerciseShareContentBinding shareContentFirst, MedalExerciseShareContentBinding shareContentSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.medalShareBtn = medalShareBtn;
        this.shareContentFirst = shareContentFirst;
        this.shareContentSecond = shareContentSecond;
    }
}
