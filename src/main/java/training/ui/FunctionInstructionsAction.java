/*
 * Click handler that opens the heart-rate help URL, titled with the function instructions string.
 */
package training.ui;

import android.app.Activity;
import android.content.Context;

import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.ui.JumpHeartIntroView;

import app.bootstrap.UrlConfig;
import app.common.CommonUtil;
import app.device6.ThrottledClickListener;

public class FunctionInstructionsAction extends ThrottledClickListener {
    public final Context context;

    public FunctionInstructionsAction(JumpHeartIntroView owner, Context context) {
        super();
        this.context = context;
    }


    @Override
    public void onThrottledClick() {
        // The context is cast to Activity, so the handler must be built with one.
        CommonUtil.openUrl((Activity) context, UrlConfig.heartRateUrl, context.getString(R.string.function_instructions));


    }
}
