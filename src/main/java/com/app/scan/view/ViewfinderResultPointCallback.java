/*
 * Passes each possible result point the decoder reports straight to the viewfinder view given at
 * construction, with nothing filtered or changed.
 */
package com.app.scan.view;

import com.brirenia.zxinglibrary.view.ViewfinderView;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/** Shows the points the decoder finds on the capture screen's viewfinder. */
public final class ViewfinderResultPointCallback implements ResultPointCallback {

    public final ViewfinderView viewfinderView;

    public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinderView.addPossibleResultPoint(point);
    }
}
