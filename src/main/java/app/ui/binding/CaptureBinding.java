/*
 * Abstract binding base for a capture screen with a surface view, a viewfinder view and an image
 * view; it keeps the image view as a public field for subclasses and callers.
 */
package app.ui.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.zxinglibrary.view.ViewfinderView;

public abstract class CaptureBinding extends ViewDataBinding {

    public final ImageView imageView;

    public CaptureBinding(Object bindingComponent, View root, int localFieldCount, ImageView iv, SurfaceView sv, ViewfinderView vv) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = iv;
    }

}
