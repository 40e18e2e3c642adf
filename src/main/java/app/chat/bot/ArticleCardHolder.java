/*
 * Renders a bot card that points to a help article. bind fills the type label, title and author
 * from the message's card metadata, and loadCreatorIcon first shows a placeholder avatar that
 * suits the theme, then swaps in the author's picture. Tapping the card looks up the article id in
 * the local SIQ_ARTICLES table. When no row is found, it first stores a minimal record built from
 * the card. In both cases it then opens ArticlesActivity for that id. The author picture comes
 * from the disk file when the id is marked cached; otherwise it is queued for download and shown
 * once the task stops.
 */
package app.chat.bot;

import app.chat.ChatConfig;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.activities.ArticlesActivity;

import app.chat.sdk.core.database.ChatDatabase;
import app.listener2.BotActionListener;
import app.listener2.CardClickListener;
import app.listener2.ImageLoadCallback;
import app.chat.model.ArticleData;
import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.FileStorage;
import app.chat.transcript.TaskExecutor;
import app.util.AppUtils;
import app.chat.transcript.AppConfig;
import app.storage.Hosts;
import app.util.AppUtils;

import java.io.File;
import java.util.Hashtable;

/**
 * Holder for article cards; card taps are handled by the lambda set in bind rather than by this
 * class's onClick.
 */
public class ArticleCardHolder extends BotMessageViewHolder implements
        View.OnClickListener{

    /**
     * parentLayout receives the tap listener; resourceLayout carries the rounded card background.
     */
    public LinearLayout parentLayout, resourceLayout;
    public TextView typeView, titleView, creatorName;
    public ImageView creatorIcon;

    /**
     * Looks up the card views once and styles them from the current theme. The BotActionListener
     * is kept in the inherited listener field.
     */
    public ArticleCardHolder(View convertView, boolean isOperator, BotActionListener listener, CardClickListener actionListener) {
        super(convertView, isOperator);
         this.listener = listener;

        parentLayout = convertView.findViewById(R.id.resourceview_parent);
        // The fixed width from getMaxWidth makes every article card as wide as the widest bubble
        // the holder allows.
        RelativeLayout.LayoutParams parentlp = new RelativeLayout.LayoutParams(this.getMaxWidth(), RelativeLayout.LayoutParams.MATCH_PARENT);
        parentLayout.setLayoutParams(parentlp);

        resourceLayout = convertView.findViewById(R.id.resourceview_layout);
        // The card background is built from theme colors, so the card follows light and dark
        // themes.
        Drawable cardbg = AppUtils.createRoundedShape(Color.TRANSPARENT, AppUtils.resolveThemeColor(resourceLayout.getContext(), R.attr.siq_backgroundcolor), AppConfig.dpToPx(12F), 0, Color.WHITE);
        resourceLayout.setBackground(cardbg);

        typeView = convertView.findViewById(R.id.resource_type);
        // The resource type label is drawn in the theme accent color, set apart from the title in
        // the primary text color.
        typeView.setTextColor(AppUtils.resolveThemeColor(typeView.getContext(), R.attr.colorAccent));
        typeView.setTypeface(AppConfig.mediumFont);

        titleView = convertView.findViewById(R.id.resource_title);
        titleView.setTextColor(AppUtils.resolveThemeColor(titleView.getContext(), android.R.attr.textColorPrimary));
        titleView.setTypeface(AppConfig.mediumFont);

        creatorIcon = convertView.findViewById(R.id.creator_profile_icon);

        creatorName = convertView.findViewById(R.id.creator_name);
        creatorName.setTextColor(AppUtils.resolveThemeColor(creatorName.getContext(), android.R.attr.textColorSecondary));
        creatorName.setTypeface(AppConfig.regularFont);
    }

    /**
     * Views are filled only when the card metadata exists and has a resource type; otherwise they
     * keep the values they already had.
     */
    @Override
    public void bind(final Chat chat, final ChatMessage message, boolean showIcon) {
        super.bind(chat, message, showIcon);
        final CardMessage card = message.msgMeta;
        if(card != null && card.resourceType != null) {
            // The last modifier takes priority over the original creator. If both are missing, the
            // name and icon are left unchanged.
            Hashtable lastModifier = card.lastModifier;
            if(lastModifier != null) {
                creatorName.setText(ChatUtils.toStringSafe(lastModifier.get("name")));
                loadCreatorIcon(ChatUtils.toStringSafe(lastModifier.get("id")));
            }else{
                Hashtable creator = card.creator;
                if(creator != null) {
                    creatorName.setText(ChatUtils.toStringSafe(creator.get("name")));
                    loadCreatorIcon(ChatUtils.toStringSafe(creator.get("id")));
                }
            }
            // Capitalises only the first letter, so "ARTICLE" and "article" both become "Article".
            // The type needs at least one character for substring(0, 1).
            String msg = card.resourceType.substring(0, 1).toUpperCase() + card.resourceType.substring(1).toLowerCase();
            typeView.setText(msg);
            titleView.setText(card.title);
        }

        // The listener is set on every bind, even without card data; the null checks inside then
        // make a tap do nothing.
        parentLayout.setOnClickListener(v -> {
            if(card != null && card.id != null) {
                // Both branches start the activity from ChatConfig.sdkInstance.currentActivity, so it has to be set
                // when the tap happens.
                Activity activity = ChatConfig.sdkInstance.currentActivity;
                // The card fields are copied into final locals for the record built in the else
                // branch.
                final String title = card.title;
                final long createdTime = card.createdTime;
                final long modifiedTime = card.lastModifiedTime;
                final String id = card.id;
                // quotes in the id are doubled so it stays inside the SQL string literal
                final String query = AppUtils.concatThreeStrings("select * from SIQ_ARTICLES WHERE ARTICLE_ID = '", id.replace("'", "''"), "'");
                Cursor cursor = null;
                try {
                    ChatDatabase db = ChatDatabase.INSTANCE;
                    cursor = db.executeRawQuery(query);
                    // moveToFirst is true when at least one stored row has this article id, so the
                    // article can be opened directly.
                    if(cursor.moveToFirst()) {
                        Intent intent = new Intent(activity, ArticlesActivity.class);
                        intent.putExtra("article_id", id);
                        intent.putExtra("mode", "SINGLETASK");
                        activity.startActivity(intent);
                    }else{
                        // Builds a minimal article record from the card's id, title and two
                        // timestamps and stores it through syncArticles before opening, so both
                        // branches end by opening the same article id.
                        Hashtable articleMap = new Hashtable();
                        articleMap.put("id", id);
                        articleMap.put("title", title);
                        articleMap.put("created_time", createdTime);
                        articleMap.put("modified_time", modifiedTime);
                        ArticleData articleData = new ArticleData(articleMap);
                        db.syncArticles(ChatConfig.sdkInstance.context.getContentResolver(), articleData);

                        Intent intent = new Intent(activity, ArticlesActivity.class);
                        intent.putExtra("article_id", id);
                        intent.putExtra("mode", "SINGLETASK");
                        activity.startActivity(intent);
                    }
                }catch(Exception e) {
                    boolean logEnabled = AppConfig.enabled;
                    if(logEnabled) {
                        Log.e("ArticleCardHolder", "Could not open the article " + id, e);
                    }
                }finally {
                    // The cursor is closed on every path, including when an exception is thrown
                    // after the query returned.
                    if(cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    /**
     * Sets the placeholder before any lookup, so a reused holder replaces the previous author's
     * picture at once. A null id leaves only the placeholder. A cached id with a file on disk is
     * shown straight away. Otherwise the URL from Hosts.buildUrl is queued on TaskExecutor, and
     * the file is shown when the task stops.
     */
    public final void loadCreatorIcon(final String creatorId) {
        Drawable face;
        // Tints the icon's background drawable with siq_backgroundcolor; the view needs a
        // background drawable for this call.
        creatorIcon.getBackground().setColorFilter(AppUtils.resolveThemeColor(creatorIcon.getContext(), R.attr.siq_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        // A theme named "DARK" in any case picks the dark placeholder; any other name, including
        // null, picks the light one.
        if ("DARK".equalsIgnoreCase(AppUtils.getThemeName(creatorIcon.getContext()))) {
            face = AppCompatResources.getDrawable(creatorIcon.getContext(), R.drawable.salesiq_operator_default_dark);
        } else {
            face = AppCompatResources.getDrawable(creatorIcon.getContext(), R.drawable.salesiq_operator_default_light);
        }

        // Cached in memory only. RGB_565 uses 2 bytes per pixel instead of 4, and
        // CircleBitmapDisplayer draws the picture as a circle.
        final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(false).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new CircleBitmapDisplayer())
                .build();

        creatorIcon.setImageDrawable(face);
        if(creatorId != null) {
            final File imageFile = FileStorage.INSTANCE.getFileFromDisk(creatorId);
            // Both checks must pass, so an id marked cached whose file has since been removed is
            // fetched again.
            if (AppConfig.isCached(creatorId) && imageFile.exists()) {
                ImageLoader.getInstance().displayImage(ChatUtils.toUri(imageFile), creatorIcon, options);
            } else {
                final String imageUrl = Hosts.buildUrl(creatorId);
                TaskExecutor.getInstance().enqueue(imageUrl, creatorId, 0L, new ImageLoadCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {
                        // Once the task stops, the picture is read from the same disk file that
                        // the cache check uses.
                        ImageLoader.getInstance().displayImage(ChatUtils.toUri(imageFile), creatorIcon, options, new ImageLoadingListener() {
                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                // Only a successful display adds the id to AppConfig.cachedUrls.
                                AppConfig.cachedUrls.add(creatorId);
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                    }

                    @Override
                    public void onRangeChanged(int i, int i1) {

                    }

                    @Override
                    public void onPause() {

                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {

    }
}
