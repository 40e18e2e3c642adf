/*
 * Declares the handles for an exercise share layout: a share button and two content bindings from
 * one included layout. A subclass constructor assigns all three once.
 */
package app.medal.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class MedalExerciseShareBinding extends ViewDataBinding {
    public final Button shareButton;
    public final MedalExerciseShareContentBinding shareContentFirst;
    public final MedalExerciseShareContentBinding shareContentSecond;

    /**
     * Parameters follow the order button, first content, second content; the subclass chooses
     * which array slot goes to each.
     */
    public MedalExerciseShareBinding(Object _bindingComponent, View _root, int _localFieldCount, Button shareButton, MedalExerciseShareContentBinding shareContentFirst, MedalExerciseShareContentBinding shareContentSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareButton = shareButton;
        this.shareContentFirst = shareContentFirst;
        this.shareContentSecond = shareContentSecond;
    }
}
