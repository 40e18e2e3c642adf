/*
 * Glide callback for the cover dial preview image. It reaches the detail activity through the
 * wrapped CoverLoadTask's detailActivity. Both outcomes call h() on the loading popup when one
 * exists and make the preview layout visible. They differ only in whether the load-fail view is
 * shown and in the flag passed to adjustTopMargin.
 */
package app.devices.dial.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brirenia.letsfit.settings.devices.CoverDialDetailActivity;

public class CoverDialLoadListener implements RequestListener<Drawable> {
    private final CoverDialDetailActivity.CoverLoadTask activity;
    public CoverDialLoadListener(CoverDialDetailActivity.CoverLoadTask activity) {
        this.activity = activity;
    }


    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On failure the fail view is shown and adjustTopMargin gets true; onResourceReady does
        // the reverse with GONE and false.
        activity.detailActivity.binding.loadFailView.setVisibility(View.VISIBLE);
        CoverDialDetailActivity.adjustTopMargin(activity.detailActivity, true);
        if (activity.detailActivity.loadingPopup != null) {
            activity.detailActivity.loadingPopup.h();
        }
        activity.detailActivity.binding.previewLayout.setVisibility(View.VISIBLE);
        // Returning false leaves the failure unhandled here, so Glide still runs its usual target
        // handling.
        return false;
    }


    @Override
    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
        if (activity.detailActivity.loadingPopup != null) {
            activity.detailActivity.loadingPopup.h();
        }
        activity.detailActivity.binding.loadFailView.setVisibility(View.GONE);
        CoverDialDetailActivity.adjustTopMargin(activity.detailActivity, false);
        activity.detailActivity.binding.previewLayout.setVisibility(View.VISIBLE);
        // Returning false lets Glide deliver the drawable to the target as usual.
        return false;
    }
}
