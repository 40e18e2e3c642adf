package com.brirenia.letsfit.rentafen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.ui.CustomPartShadowPopupView;

import app.rentafen.actions.RentaFenAddNavigateAction;
import app.rentafen.actions.RentaFenTitleAction;
import app.rentafen.actions.TrainStatOpenAction;
import train.stat.ui.HealthTrainingFragment;

/**
 * The trainings list: the list of the user's trainings, a title that opens the training type filter,
 * and buttons for the statistics and for adding a training by hand.
 */
@Route(path = "/rentafen/RentaFenActivity")
public class RentaFenActivity extends BaseActivity {
    /** The type filter under the title; made on the first tap of the title. */
    public CustomPartShadowPopupView popupView;
    public HealthTrainingFragment trainingFragment;
    /** The training type the list shows; 0 for all. */
    public int statusFlag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rentafen;
    }

    @Override
    public boolean usesDataBinding() {
        return false;
    }

    @Override
    public String getPageName() {
        return "体能训练";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.tab_2));
        getTitleLayout().getTitleView().setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_btn_down), null);
        getTitleLayout().getTitleView().setOnClickListener(new RentaFenTitleAction(this));
        getTitleLayout().setRightImgVisibility(View.VISIBLE);
        getTitleLayout().setRightImage(R.drawable.ic_training_add);
        getTitleLayout().setRightImageClickListener(new RentaFenAddNavigateAction(this));
        ImageView statButton = getTitleLayout().getRightExtraImageView();
        if (statButton != null) {
            statButton.setVisibility(View.VISIBLE);
            statButton.setImageResource(R.drawable.ic_training_stat);
            statButton.setOnClickListener(new TrainStatOpenAction(this));
        }
        if (savedInstanceState == null) {
            trainingFragment = new HealthTrainingFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_traininng, trainingFragment).commit();
        } else {
            trainingFragment = (HealthTrainingFragment) getSupportFragmentManager().findFragmentById(R.id.fl_traininng);
        }
    }
}
