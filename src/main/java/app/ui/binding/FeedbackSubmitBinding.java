/*
 * Abstract base for the feedback-submission screen binding. It holds seven view references: the
 * description and contact inputs, two RecyclerViews, two counter texts and the upload-log image. A
 * subclass constructor hands them in once and they are never reassigned afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FeedbackSubmitBinding extends ViewDataBinding {

    public final EditText contentDesc;

    public final ImageView uploadLogCheck;

    public final RecyclerView contentPoints;

    public final RecyclerView screenshots;

    public final EditText contact;

    public final TextView contentNum;

    public final TextView picNum;

    /**
     * The three leading arguments go to ViewDataBinding unchanged. The seven views are stored
     * exactly as given, so a null argument leaves that field null for the object's life.
     */
    public FeedbackSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText contentDesc, ImageView uploadLogCheck, RecyclerView contentPoints, RecyclerView screenshots, EditText contact, TextView contentNum, TextView picNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentDesc = contentDesc;
        this.uploadLogCheck = uploadLogCheck;
        this.contentPoints = contentPoints;
        this.screenshots = screenshots;
        this.contact = contact;
        this.contentNum = contentNum;
        this.picNum = picNum;
    }
}
