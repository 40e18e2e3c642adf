/*
 * Abstract binding base that keeps a share photo layout's square photo view, picture selection
 * layout and photo list as public final fields assigned once in the constructor.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.control.customview.share.ShareSquareView;

public abstract class SharePhotoBaseBinding extends ViewDataBinding {
  public final ShareSquareView photoView;

  public final LinearLayout selectPicLayout;

  public final RecyclerView photoList;

  /**
   * Subclasses pass the photo view, the selection layout and the list in that order.
   */
  public SharePhotoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShareSquareView photoView, LinearLayout selectPicLayout, RecyclerView
      photoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
    this.selectPicLayout = selectPicLayout;
    this.photoList = photoList;
  }

}
