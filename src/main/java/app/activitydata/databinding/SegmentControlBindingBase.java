package app.activitydata.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.view.SegmentedIndicatorView;

/**
 * Base for a segmented control with buttons, indicators, and time and value texts.
 */
public abstract class SegmentControlBindingBase extends ViewDataBinding {

    // fields
    public final Button leftButton;
    public final SegmentedIndicatorView topIndicatorLeft;
    public final TextView topTime;
    public final TextView topTimeTitle;
    public final Button valueTitleTv;
    public final SegmentedIndicatorView valueTitleTvRight;
    public final TextView valueTV;
    public final TextView valueUnit;


    /**
     * Parameters are grouped by type, not in field order: buttons first, then indicators, then
     * texts. Same-type arguments such as the four TextViews can be swapped at the call site
     * without any compile error.
     */
    public SegmentControlBindingBase(
        Object bindingComponent
        , View root
        , int localFieldCount
        , Button leftButton
        , Button valueTitleTv
        , SegmentedIndicatorView topIndicatorLeft
        , SegmentedIndicatorView valueTitleTvRight
        , TextView topTime
        , TextView topTimeTitle
        , TextView valueTV
        , TextView valueUnit){
        // localFieldCount is passed through to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.valueTitleTv = valueTitleTv;
        this.topIndicatorLeft = topIndicatorLeft;
        this.valueTitleTvRight = valueTitleTvRight;
        this.topTime = topTime;
        this.topTimeTitle = topTimeTitle;
        this.valueTV = valueTV;
        this.valueUnit = valueUnit;
    }

}
