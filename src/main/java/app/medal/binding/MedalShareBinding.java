/*
 * Declares the view handles for a medal share card: level image, share button, and title, content
 * and detail texts. A subclass constructor assigns them once.
 */
package app.medal.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MedalShareBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgLevel;
    @NonNull
    public final Button medalShareBtn;
    @NonNull
    public final TextView txtContent;
    @NonNull
    public final TextView txtDetail;
    @NonNull
    public final TextView txtTitle;

    /**
     * Parameter order is image, share layout, button, content, detail, title; the subclass passes
     * slots in this exact sequence.
     */
    public MedalShareBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgLevel, ConstraintLayout layoutShare, Button medalShareBtn, TextView txtContent, TextView txtDetail, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLevel = imgLevel;
        this.medalShareBtn = medalShareBtn;
        this.txtContent = txtContent;
        this.txtDetail = txtDetail;
        this.txtTitle = txtTitle;
    }
}
