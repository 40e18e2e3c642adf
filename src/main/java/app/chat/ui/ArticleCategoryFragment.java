/*
 * Shows the articles of one category in a RecyclerView and switches between that list, an empty
 * state with a start-chat button, and a progress bar. onCreateView finds and styles the views.
 * onActivityCreated reads the arguments, may start a RootParser fetch, builds the adapter and
 * draws the first state. onResume reloads the adapter, sets the toolbar title and registers a
 * local receiver for "receivearticles" broadcasts, which onPause removes again. Every state change
 * goes through refreshArticleList, which combines ChatUtils' stored articles with
 * AppConfig.pendingIds to decide whether an empty list means "nothing there" or "still loading".
 */
package app.chat.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.activities.ArticlesActivity;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;

import java.util.ArrayList;

import app.chat.messages.ArticleAdapter;
import app.chat.model.ArticleData;
import app.chat.model.Chat;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.RootParser;
import app.util.AppUtils;
import app.chat.transcript.AppConfig;

/**
 * Lists the articles of one category taken from the "category_id" argument. A null id is keyed as
 * "all" in AppConfig.pendingIds.
 */
public class ArticleCategoryFragment extends CalendarBaseFragment {
    /**
     * Key for ChatUtils.getArticlesForCategory and AppConfig.pendingIds. It stays null when the
     * fragment has no arguments, and null is checked under the "all" key.
     */
    public String categoryId;
    public RecyclerView categoryList;
    public LinearLayout emptyStateLayout;
    public RelativeLayout startChatLayout;
    public TextView startChatText;
    public ImageView startChatIcon;
    public ProgressBar progressBar;
    public static final int defaultIndex = 0;
    /**
     * Shown in the action bar by onResume only when the activity reports a sub page; null if the
     * arguments carry no "title".
     */
    public String title;
    /**
     * Built in onActivityCreated. refreshArticleList treats null here as "views not wired yet" and
     * does nothing.
     */
    public ArticleAdapter categoryAdapter;

    public ArticleCategoryFragment() {
    }

    /**
     * Returns early until onActivityCreated has built categoryAdapter. Non-empty articles show the
     * list. When the list is empty, the empty state shows if the category key is in
     * AppConfig.pendingIds, and the progress bar shows if it is not.
     */
    public final void refreshArticleList() {
        if (categoryAdapter == null) return;
        // size() is called on the result directly, so ChatUtils must return a list here, possibly
        // an empty one, never null.
        ArrayList<ArticleData> articles = ChatUtils.getArticlesForCategory(categoryId);
        if (articles.size() > 0) {
            categoryList.setVisibility(View.VISIBLE);
            emptyStateLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            categoryAdapter.conversations = articles;
            categoryAdapter.notifyDataSetChanged();
        } else {
            // This null-to-"all" mapping must match the one in onActivityCreated, so that the key
            // tested here is the same key whose absence started the fetch.
            if ((categoryId == null ? AppConfig.pendingIds.contains("all") : AppConfig.pendingIds.contains(categoryId))) {
                categoryList.setVisibility(View.GONE);
                emptyStateLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // All four ChatUtils checks must pass for the button to appear; if any fails, the
                // empty state shows without it.
                if (ChatUtils.isChatEnabled() && !ChatUtils.isChatEnded() && ChatUtils.isOperatorsAvailable() && ChatUtils.isStartChatAllowed()) {
                    startChatLayout.setVisibility(View.VISIBLE);
                    // With a current chat the label offers to continue it; with none, it offers to
                    // start a new chat.
                    if (ChatUtils.getCurrentChat() != null) {
                        startChatText.setText(R.string.articles_pursuechat);
                    } else {
                        startChatText.setText(R.string.articles_startchat);
                    }
                } else {
                    startChatLayout.setVisibility(View.GONE);
                }
            } else {
                // Key not yet in pendingIds: an empty list is read as still loading, so only the
                // spinner is visible.
                categoryList.setVisibility(View.GONE);
                emptyStateLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // getArguments returns null if setArguments was never called; categoryId and title then
        // stay null.
        Bundle args = getArguments();
        if (args != null) {
            categoryId = args.getString("category_id");
            title = args.getString("title");
        }
        // A fetch starts only when the key is absent from AppConfig.pendingIds and ChatUtils allows
        // syncing. While the key is absent, refreshArticleList shows the progress bar for an empty
        // list.
        if ((categoryId == null ? !AppConfig.pendingIds.contains("all") : !AppConfig.pendingIds.contains(categoryId))
                && ChatUtils.shouldSyncArticles()) {
            // Nothing waits for this call. The list fills in later, when refreshArticleList runs
            // again from onResume or articlesReceiver.
            new RootParser(categoryId, 99).start();
        }
        // The adapter starts with no data; refreshArticleList or onResume assigns conversations. A
        // tap passes the article id to ChatUtils.markArticleViewed, then opens ArticlesActivity
        // with the same id as "article_id".
        categoryAdapter = new ArticleAdapter(null, article -> {
            ChatUtils.markArticleViewed(article.id);
            Intent articleIntent = new Intent(getActivity(), ArticlesActivity.class);
            articleIntent.putExtra("article_id", article.id);
            startActivity(articleIntent);
        });
        // categoryList and the other view fields are assigned in onCreateView, which runs before
        // onActivityCreated, so they are set here.
        categoryList.setAdapter(categoryAdapter);
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // First draw. With no stored articles and the key absent from pendingIds, this shows the
        // progress bar.
        refreshArticleList();

        startChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Chat currentChat = ChatUtils.getCurrentChat();
                // The toast appears only when the chat is not online and there is no network;
                // either condition alone lets the chat screen open.
                if (!ChatUtils.isChatOnline(currentChat) && !ChatUtils.isNetworkAvailable()) {
                    Toast.makeText(getContext(), R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
                } else {
                    Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
                    if (currentChat != null && currentChat.getChid() != null) {
                        chatIntent.putExtra("chid", currentChat.getChid());
                    } else {
                        // Without a current chat or its chid, "temp_chid" is sent, so ChatActivity
                        // always receives a "chid" extra.
                        chatIntent.putExtra("chid", "temp_chid");
                    }
                    startActivity(chatIntent);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.siq_fragment_articles_list, viewGroup, false);
        categoryList = view.findViewById(R.id.siq_category_view);
        emptyStateLayout = view.findViewById(R.id.siq_articles_emptystate);
        startChatLayout = view.findViewById(R.id.siq_empty_state_startchat_layout);
        // The background is built from a transparent colour, the theme's empty-view button colour
        // and 4 dp converted to pixels.
        startChatLayout.setBackground(AppUtils.createRoundedShape(Color.TRANSPARENT, AppUtils.resolveThemeColor(startChatLayout.getContext(), R.attr.siq_emptyview_button_backgroundcolor), AppConfig.dpToPx(4.0F), 0, 0));
        startChatIcon = view.findViewById(R.id.siq_empty_state_button_icon);
        startChatIcon.setColorFilter(AppUtils.resolveThemeColor(startChatIcon.getContext(), R.attr.siq_emptyview_button_iconcolor));
        startChatText = view.findViewById(R.id.siq_empty_state_startchat);
        startChatText.setTypeface(AppConfig.regularFont);
        progressBar = view.findViewById(R.id.siq_articles_progress);
        // SRC_ATOP tints only the spinner's own pixels with the accent colour.
        progressBar.getIndeterminateDrawable().setColorFilter(AppUtils.getAccentColor(getContext()), PorterDuff.Mode.SRC_ATOP);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume, so broadcasts reach this fragment only while
        // it is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(articlesReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assigns the list without changing visibility. The refreshArticleList call at the end of
        // onResume then picks the visible state.
        categoryAdapter.conversations = ChatUtils.getArticlesForCategory(categoryId);
        categoryAdapter.notifyDataSetChanged();

        // The host activity must be a SalesIQActivity. A sub page shows this category's title;
        // otherwise the home title is restored.
        if (((SalesIQActivity) getActivity()).isSubPage()) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        } else {
            ((SalesIQActivity) getActivity()).showHomeTitle();
        }
        getActivity().invalidateOptionsMenu();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(articlesReceiver, new IntentFilter("receivearticles"));
        // what the fetch started in onActivityCreated stored before the receiver listened
        refreshArticleList();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Redraws only when the "message" extra equals "articles", ignoring case. Broadcasts with that
     * action must carry the extra, because equalsIgnoreCase is called on it directly.
     */
    public BroadcastReceiver articlesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("message").equalsIgnoreCase("articles")) {
                refreshArticleList();
                try {
                    // getActivity can be null once the fragment is detached. Any exception here is
                    // logged under "Mobilisten" instead of ending the receive call.
                    getActivity().invalidateOptionsMenu();
                } catch (Exception ex) {
                    Log.e("Mobilisten", ex.getMessage(), ex);
                }
            }
        }
    };
}
