/*
 * Binds a sectioned grid of DialMarketEntity rows. Header rows carrying a DialMarketListResult get
 * a title and a more link, and dial rows carrying a DialCloudBean get a sized preview, a name and
 * a download button whose state follows the bean's status. Preview sizing takes a per-column width
 * from the screen width and column count set in the constructor, then a height from the dial's
 * declared width and height. Once Glide loads the image, GifSizeListener or DrawableSizeListener
 * recomputes that height from the image's intrinsic size and hides the placeholder. A
 * payload-based convert redraws only the button, and the lookup helpers scan the adapter data by
 * type, skin_id or status.
 */
package app.settings.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.graphics.drawable.Drawable;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.common.net.response.DialMarketListResult;
import com.brirenia.control.customview.AnimDownloadProgressButton;
import com.brirenia.letsfit.settings.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.common.CommonUtil;
import app.dial.market.model.DialMarketEntity;
import app.device6.StringUtils;
import app.util.AppUtils;

public class DialMarketAdapter extends com.chad.library.adapter.base.BaseSectionQuickAdapter {

    public Context context;
    /**
     * First element of CommonUtil.getScreenSize, read here at bind time and again by both size
     * listeners when a load finishes.
     */
    public int screenWidth;
    /**
     * Grid column count; dividing by it in floating point gives the per-column width, so it must
     * be non-zero or the width becomes infinite or NaN.
     */
    public int columnCount;

    public DialMarketAdapter(Context context, int headLayout, int bodyLayout, List<DialMarketEntity> list, int columnCount) {
        super(bodyLayout, list);
        // Registers headLayout under SectionEntity.NORMAL_TYPE, while bodyLayout goes to the
        // superclass constructor.
        addItemType(com.chad.library.adapter.base.entity.SectionEntity.NORMAL_TYPE, headLayout);
        this.context = context;
        // Clicks on the header's more link and on the dial's download button reach the adapter's
        // child-click listener.
        addChildClickViewIds(R.id.tv_item_dial_market_head_more, R.id.apb_item_dial_market);
        this.screenWidth = CommonUtil.getScreenSize(this.context)[0];
        this.columnCount = columnCount;
    }

    @Override
    public void convertHeader(BaseViewHolder baseViewHolder, com.chad.library.adapter.base.entity.SectionEntity item) {
        // Rows whose data is not a DialMarketListResult are left unbound.
        DialMarketEntity dialMarketEntity = (DialMarketEntity) item;
        Object data = dialMarketEntity.data;
        if (data instanceof DialMarketListResult) {
            DialMarketListResult dialMarketListResult = (DialMarketListResult) data;
            baseViewHolder.setText(R.id.tv_item_dial_market_head_name, dialMarketListResult.typeName);
            // The more link is hidden when the list is null or count is at most 3; for example,
            // count 3 hides it, while count 4 with a non-null list shows it.
            if (dialMarketListResult.list == null || dialMarketListResult.count <= 3) {
                baseViewHolder.setGone(R.id.tv_item_dial_market_head_more, true);
            } else {
                baseViewHolder.setGone(R.id.tv_item_dial_market_head_more, false);
            }
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // Rows whose data is not a DialCloudBean keep whatever the recycled view last showed.
        DialMarketEntity dialMarketEntity = (DialMarketEntity) item;
        Object data = dialMarketEntity.data;
        if (data instanceof DialCloudBean) {
            DialCloudBean dialCloudBean = (DialCloudBean) data;
            RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.getView(R.id.rl_item_dial_market_placeholer);
            ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
            // Per-column width is the AppUtils.subtractScaled result divided by columnCount as a
            // float; the same formula is repeated for itemWidth and in both size listeners, so all
            // of them must stay in step.
            float subtractScaled = AppUtils.subtractScaled(16.0f, this.columnCount + 2, screenWidth);
            int columnCount = this.columnCount;
            // Initial height comes from the bean's declared width and height, truncated to int;
            // the size listeners later replace it using the loaded image's intrinsic size.
            float weightedRatio = AppUtils.computeWeightedRatio(dialCloudBean.width, 0.0f, dialCloudBean.height, subtractScaled / (columnCount + 0.0f));
            int itemHeight = (int) weightedRatio;
            int itemWidth = (int) (AppUtils.subtractScaled(16.0f, columnCount + 2, screenWidth) / (this.columnCount + 0.0f));
            // The placeholder always gets these sizes, even when the bean's width or height is
            // zero.
            layoutParams.height = itemHeight;
            layoutParams.width = itemWidth;
            if (StringUtils.isNotEmpty(dialCloudBean.imgs)) {
                ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_item_dial_market);
                ViewGroup.LayoutParams layoutParams2 = imageView.getLayoutParams();
                // The image view is presized only when the screen width and both declared
                // dimensions are non-zero; otherwise it keeps its previous params until a load
                // succeeds.
                if (screenWidth != 0 && dialCloudBean.width != 0 && dialCloudBean.height != 0) {
                    layoutParams2.height = itemHeight;
                    layoutParams2.width = itemWidth;
                }
                // The suffix test is case-sensitive, so a URL ending in GIF, or one with a query
                // string after gif, takes the static branch.
                if (dialCloudBean.imgs.endsWith("gif")) {
                    RequestManager requestManager = Glide.with(context);
                    Objects.requireNonNull(requestManager);
                    // Both branches cache source data on disk and pass the placeholder, the image
                    // params and itemWidth to a listener that resizes the image and hides the
                    // placeholder on success.
                    requestManager.asGif().load(dialCloudBean.imgs).diskCacheStrategy(DiskCacheStrategy.DATA).listener(new GifSizeListener(this, relativeLayout, layoutParams2, itemWidth)).into(imageView);
                } else {
                    // dontAnimate skips Glide's crossfade for the static image.
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(dialCloudBean.imgs).diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate();
                    requestBuilder.listener(new DrawableSizeListener(this, relativeLayout, layoutParams2, itemWidth)).into(imageView);
                }
            }
            baseViewHolder.setText(R.id.tv_item_dial_market_name, dialCloudBean.name);
            AnimDownloadProgressButton animDownloadProgressButton = (AnimDownloadProgressButton) baseViewHolder.getView(R.id.apb_item_dial_market);
            // Progress is reset first, so only statuses 6 and 7 show a non-zero value.
            animDownloadProgressButton.setProgress(0.0f);
            // Statuses 0, 1 and 3 share state 0 with the replace_dial text; any status not listed
            // keeps the state and text of a recycled row, with progress at zero.
            int status = dialCloudBean.status;
            if (status == 5) {
                animDownloadProgressButton.setState(3);
                animDownloadProgressButton.setCurrentText(this.context.getString(R.string.current_dial));
            } else if (status == 3) {
                animDownloadProgressButton.setState(0);
                animDownloadProgressButton.setCurrentText(this.context.getString(R.string.replace_dial));
            } else if (status == 1) {
                animDownloadProgressButton.setState(0);
                animDownloadProgressButton.setCurrentText(this.context.getString(R.string.replace_dial));
            } else if (status == 6) {
                animDownloadProgressButton.setState(2);
                animDownloadProgressButton.setCurrentText(this.context.getString(R.string.wallpaper_uploading));
                animDownloadProgressButton.setProgress(dialCloudBean.progress);
            } else if (status == 7) {
                animDownloadProgressButton.setState(1);
                animDownloadProgressButton.setCurrentText(this.context.getString(R.string.downloading));
                animDownloadProgressButton.setProgress(dialCloudBean.progress);
                // The early return ends the method exactly as falling through would.
                return;
            } else if (status == 0) {
                animDownloadProgressButton.setState(0);
                animDownloadProgressButton.setCurrentText(this.context.getString(R.string.replace_dial));
            }
        }
    }

    // Partial refresh: payload 901 updates only the download button
    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item, List payloads) {
        // Every payload must be an Integer, or the cast and unboxing fail.
        DialMarketEntity dialMarketEntity = (DialMarketEntity) item;
        Iterator<Integer> it = ((List<Integer>) payloads).iterator();
        while (it.hasNext()) {
            int payload = it.next().intValue();
            AnimDownloadProgressButton animDownloadProgressButton = (AnimDownloadProgressButton) baseViewHolder.getView(R.id.apb_item_dial_market);
            // Progress is reset for every payload, including ones other than 901, which then
            // change nothing else.
            animDownloadProgressButton.setProgress(0.0f);
            if (payload == 901) {
                Object data = dialMarketEntity.data;
                if (data instanceof DialCloudBean) {
                    DialCloudBean dialCloudBean = (DialCloudBean) data;
                    // Same status mapping as the full convert; keep both in step.
                    int status = dialCloudBean.status;
                    if (status == 5) {
                        animDownloadProgressButton.setState(3);
                        animDownloadProgressButton.setCurrentText(context.getString(R.string.current_dial));
                    } else if (status == 3) {
                        animDownloadProgressButton.setState(0);
                        animDownloadProgressButton.setCurrentText(context.getString(R.string.replace_dial));
                    } else if (status == 1) {
                        animDownloadProgressButton.setState(0);
                        animDownloadProgressButton.setCurrentText(context.getString(R.string.replace_dial));
                    } else if (status == 6) {
                        animDownloadProgressButton.setState(2);
                        animDownloadProgressButton.setCurrentText(context.getString(R.string.wallpaper_uploading));
                        animDownloadProgressButton.setProgress(dialCloudBean.progress);
                    } else if (status == 7) {
                        animDownloadProgressButton.setState(1);
                        animDownloadProgressButton.setCurrentText(context.getString(R.string.downloading));
                        animDownloadProgressButton.setProgress(dialCloudBean.progress);
                    } else if (status == 0) {
                        animDownloadProgressButton.setState(0);
                        animDownloadProgressButton.setCurrentText(context.getString(R.string.replace_dial));
                    }
                }
            }
        }
    }

    /**
     * Returns a new list of the dial beans in adapter order, skipping header rows; it is empty if
     * there are none.
     */
    public List<DialCloudBean> getDialCloudBeans() {
        ArrayList<DialCloudBean> arrayList = new ArrayList<>();
        List<DialMarketEntity> list = this.getData();
        for (int i = 0; i < list.size(); i++) {
            Object data = list.get(i).data;
            if (data instanceof DialCloudBean) {
                arrayList.add((DialCloudBean) data);
            }
        }
        return arrayList;
    }

    /**
     * Returns the adapter position, counting header rows, of the last row whose bean has an equal
     * skin_id, or -1 if none matches; the argument and each stored bean's skin_id must be
     * non-null.
     */
    public int indexOfDial(DialCloudBean dialCloudBean) {
        int index = -1;
        List<DialMarketEntity> list = this.getData();
        for (int i = 0; i < list.size(); i++) {
            Object data = list.get(i).data;
            if ((data instanceof DialCloudBean) && ((DialCloudBean) data).skin_id.equals(dialCloudBean.skin_id)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Returns the last row whose bean has status 5, or null when none does; the scan does not stop
     * at the first match.
     */
    public DialMarketEntity getCurrentDialItem() {
        int i;
        DialMarketEntity dialMarketEntity = null;
        List list = this.getData();
        for (i = 0; i < list.size(); ++i) {
            DialMarketEntity dialMarketEntity2 = (DialMarketEntity)list.get(i);
            Object object = dialMarketEntity2.data;
            if (!(object instanceof DialCloudBean)) continue;
            if (((DialCloudBean)object).status != 5) continue;
            dialMarketEntity = dialMarketEntity2;
        }
        return dialMarketEntity;
    }

    /**
     * Same scan as getCurrentDialItem, but it yields the position, counting header rows, or -1 if
     * no row matches.
     */
    public int getCurrentDialIndex() {
        int index = -1;
        List list = this.getData();
        for (int i = 0; i < list.size(); ++i) {
            Object object = ((DialMarketEntity)list.get(i)).data;
            if (!(object instanceof DialCloudBean)) continue;
            if (((DialCloudBean)object).status != 5) continue;
            index = i;
        }
        return index;
    }
}
