/*
 * Throttled click that starts the not-handled-data activity from the fragment's context. It passes
 * no extras and asks for no result back.
 */
package app.activitydata.fragment;

import android.content.Intent;

import com.brirenia.letsfit.activitydata.activity.NotHandleDataActivity;

import app.device6.ThrottledClickListener;

public class OpenUnhandledDataAction extends ThrottledClickListener {
    public final NotHandledDataFragment fragment;

    public OpenUnhandledDataAction(final NotHandledDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick() {
        fragment.startActivity(new Intent(fragment.getContext(), NotHandleDataActivity.class));
    }
}
