/*
 * Holds the training detail screen's views for its binding subclass, grouped as the map, the
 * detail and progress views, the heart zone section, and the submit and try-again controls. The
 * constructor copies most arguments into public final fields. The scroll view and the five heart
 * zone name labels are passed in but not kept. setItem and setBean are left to the subclass.
 */
package training.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.bo.HealthTrainItemBean;
import com.brirenia.control.customview.ScrollerContainer;
import com.brirenia.letsfit.rentafen.ui.JumpProgressLayout;
import com.brirenia.letsfit.rentafen.ui.TrainingDetailView;

import eightbitlab.com.blurview.BlurView;

public abstract class TrainingDetailBindingBase extends ViewDataBinding {
    public final Button btnMap;
    public final Button btnSubmit;
    public final Button btnTryAgain;
    public final BlurView blurTryAgain;
    public final ConstraintLayout containerLayout;
    public final JumpProgressLayout jumpProgressLayout;
    public final LinearLayout layoutChat;
    public final ConstraintLayout layoutHeartArea;
    public final RelativeLayout rootLayout;
    /**
     * The five bars pair by name with the percent labels below: burning, endurance, limit, oxygen
     * and warm.
     */
    public final ProgressBar pbHeartBurning;
    public final ProgressBar pbHeartEndurance;
    public final ProgressBar pbHeartLimit;
    public final ProgressBar pbHeartOxygen;
    public final ProgressBar pbHeartWarm;
    public final RecyclerView rcvSpeed;
    public final ScrollerContainer scMap;
    public final TrainingDetailView trainingDetail;
    public final TextView txtHeartAreaTitle;
    /**
     * Only the percent labels are kept as fields; the matching name labels are dropped in the
     * constructor.
     */
    public final TextView txtHeartBurningPercent;
    public final TextView txtHeartEndurancePercent;
    public final TextView txtHeartLimitPercent;
    public final TextView txtHeartOxygenPercent;
    public final TextView txtHeartWarmPercent;
    public final View viewSpace;

    /**
     * The parameter order is fixed and must match the subclass call argument for argument.
     * Reordering it here without changing the call would put views into the wrong fields, and
     * because most neighbours share a type, the casts would not catch it.
     */
    public TrainingDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnMap
        , Button btnSubmit
        , Button btnTryAgain
        , BlurView blurTryAgain
        , ConstraintLayout containerLayout
        , JumpProgressLayout jumpProgressLayout
        , LinearLayout layoutChat
        , ConstraintLayout layoutHeartArea
        , RelativeLayout rootLayout
        , NestedScrollView nsvTrainDetail
        , ProgressBar pbHeartBurning
        , ProgressBar pbHeartEndurance
        , ProgressBar pbHeartLimit
        , ProgressBar pbHeartOxygen
        , ProgressBar pbHeartWarm
        , RecyclerView rcvSpeed
        , ScrollerContainer scMap
        , TrainingDetailView trainingDetail
        , TextView txtHeartAreaTitle
        , TextView txtHeartBurning
        , TextView txtHeartBurningPercent
        , TextView txtHeartEndurance
        , TextView txtHeartEndurancePercent
        , TextView txtHeartLimit
        , TextView txtHeartLimitPercent
        , TextView txtHeartOxygen
        , TextView txtHeartOxygenPercent
        , TextView txtHeartWarm
        , TextView txtHeartWarmPercent
        , View viewSpace
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMap = btnMap;
        this.btnSubmit = btnSubmit;
        this.btnTryAgain = btnTryAgain;
        this.blurTryAgain = blurTryAgain;
        this.containerLayout = containerLayout;
        this.jumpProgressLayout = jumpProgressLayout;
        this.layoutChat = layoutChat;
        this.layoutHeartArea = layoutHeartArea;
        // rootLayout is the view from slot 0, the root of the layout.
        this.rootLayout = rootLayout;
        this.pbHeartBurning = pbHeartBurning;
        this.pbHeartEndurance = pbHeartEndurance;
        this.pbHeartLimit = pbHeartLimit;
        this.pbHeartOxygen = pbHeartOxygen;
        this.pbHeartWarm = pbHeartWarm;
        this.rcvSpeed = rcvSpeed;
        this.scMap = scMap;
        this.trainingDetail = trainingDetail;
        this.txtHeartAreaTitle = txtHeartAreaTitle;
        this.txtHeartBurningPercent = txtHeartBurningPercent;
        this.txtHeartEndurancePercent = txtHeartEndurancePercent;
        this.txtHeartLimitPercent = txtHeartLimitPercent;
        this.txtHeartOxygenPercent = txtHeartOxygenPercent;
        this.txtHeartWarmPercent = txtHeartWarmPercent;
        this.viewSpace = viewSpace;
    }
    /**
     * Implemented by the subclass; the base neither stores nor reads the item or the bean.
     */
    public abstract void setItem(HealthTrainItemBean Item);

    public abstract void setBean(HealthTrainBean Bean);
}
