/*
 * Abstract binding base for a stride setting screen. It exposes run and walk input rows, their
 * stride value and unit texts, their auto-check record time texts and a notice text as public
 * final fields, which a subclass constructor fills in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StrideSettingBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rlInputStrideRun;
    @NonNull
    public final RelativeLayout rlInputStrideWalk;
    @NonNull
    public final TextView tvAutoCheckRunRecordTime;
    @NonNull
    public final TextView tvAutoCheckWalkRecordTime;
    @NonNull
    public final TextView tvInputStrideRun;
    @NonNull
    public final TextView tvInputStrideRunType;
    @NonNull
    public final TextView tvInputStrideWalk;
    @NonNull
    public final TextView tvInputStrideWalkType;
    @NonNull
    public final TextView txtNotice;

    /**
     * Parameters are stored in order: the two row layouts, then the run and walk record time
     * texts, then run stride and run type, then walk stride and walk type, and finally the notice
     * text.
     */
    public StrideSettingBinding(Object bindingComponent, View root, int localFieldCount
                              , RelativeLayout runStride, RelativeLayout walkStride, TextView runRecordTimeText, TextView walkRecordTimeText, TextView runStrideText, TextView runTypeText, TextView walkStrideText, TextView walkTypeText, TextView noticeText) {
        super(bindingComponent, root, localFieldCount);
        this.rlInputStrideRun = runStride;
        this.rlInputStrideWalk = walkStride;
        this.tvAutoCheckRunRecordTime = runRecordTimeText;
        this.tvAutoCheckWalkRecordTime = walkRecordTimeText;
        this.tvInputStrideRun = runStrideText;
        this.tvInputStrideRunType = runTypeText;
        this.tvInputStrideWalk = walkStrideText;
        this.tvInputStrideWalkType = walkTypeText;
        this.txtNotice = noticeText;
    }
}
