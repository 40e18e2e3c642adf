/*
 * Declares the view handles for a medal list screen: a level image, a circular medal view, a grade
 * list, the scroll container and a notice text. A subclass constructor assigns them once.
 */
package app.medal.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.medal.utils.MedalCircleView;

public abstract class MedalListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageLevel;
    @NonNull
    public final MedalCircleView circleView;
    @NonNull
    public final RecyclerView gradeList;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView noticeText;

    /**
     * Parameter order (image, circle, list, scroll, notice) is fixed, so the subclass must pass
     * slots in this sequence.
     */
    public MedalListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageLevel, MedalCircleView circleView, RecyclerView gradeList, NestedScrollView scrollView, TextView noticeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLevel = imageLevel;
        this.circleView = circleView;
        this.gradeList = gradeList;
        this.scrollView = scrollView;
        this.noticeText = noticeText;
    }
}
