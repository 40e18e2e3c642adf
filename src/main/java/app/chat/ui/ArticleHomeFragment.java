/*
 * Home page of the articles area: lists article categories plus up to ten recently viewed
 * articles, with the same list, empty-state and spinner switching. onActivityCreated may start a
 * PacketBuffer sync, builds the category adapter and fills the recently viewed list once from the
 * "articles_recently_view" session preference. Tapping a category replaces this fragment with an
 * ArticleCategoryFragment on the back stack, and that fragment reads the id and name passed here.
 * onResume sets the title, registers for "receivearticles" broadcasts and redraws; onPause
 * unregisters. refreshArticleList decides what is visible from ChatUtils.getCategories and
 * AppConfig.connected.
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
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.activities.ArticlesActivity;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;

import app.chat.messages.ArticleAdapter;
import app.chat.messages.ArticleDeptAdapter;
import app.chat.model.ArticleData;
import app.chat.model.ArticleCategoryData;
import app.chat.model.Chat;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.PacketBuffer;
import app.util.AppUtils;
import app.chat.transcript.AppConfig;

import java.util.ArrayList;

/**
 * Unlike ArticleCategoryFragment, it takes no category argument. Its loading versus empty decision
 * depends on AppConfig.connected, not on AppConfig.pendingIds.
 */
public class ArticleHomeFragment extends CalendarBaseFragment {
    public static final int defaultIndex = 0;
    public RecyclerView categoryList;
    /**
     * refreshArticleList shows and hides this container, not categoryList, when switching between
     * loaded content and the empty or loading states.
     */
    public NestedScrollView articlesView;
    public LinearLayout emptyStateLayout;
    public RelativeLayout startChatLayout;
    public TextView startChatText;
    public ImageView startChatIcon;
    public ProgressBar progressBar;
    public RecyclerView recentlyViewedList;
    public String title;
    public ArticleDeptAdapter categoryAdapter;
    /**
     * Created only when at least one recently viewed article resolves; otherwise it stays null and
     * the list is hidden.
     */
    public ArticleAdapter recentlyViewedAdapter;

    public ArticleHomeFragment() {
    }

    /**
     * Returns early until onActivityCreated has built categoryAdapter. After that it picks one of
     * three states. A non-empty category list shows the list. An empty list shows the empty state
     * while AppConfig.connected is set, and the progress bar otherwise.
     */
    public final void refreshArticleList() {
        if (categoryAdapter == null) return;
        // Despite the variable name, these are categories. The list must be non-null, because
        // size() is called on it directly.
        ArrayList<ArticleCategoryData> articles = ChatUtils.getCategories();
        if (articles.size() > 0) {
            articlesView.setVisibility(View.VISIBLE);
            emptyStateLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // The adapter field is named articles but receives the category list.
            categoryAdapter.articles = articles;
            categoryAdapter.notifyDataSetChanged();
        } else {
            // An empty list counts as final only when AppConfig.connected is set. Otherwise the
            // spinner stays up until a later refresh.
            if (AppConfig.connected) {
                articlesView.setVisibility(View.GONE);
                emptyStateLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // The same four ChatUtils checks as in ArticleCategoryFragment decide whether the
                // start-chat button appears.
                if (ChatUtils.isChatEnabled() && !ChatUtils.isChatEnded() && ChatUtils.isOperatorsAvailable() && ChatUtils.isStartChatAllowed()) {
                    startChatLayout.setVisibility(View.VISIBLE);
                    if (ChatUtils.getCurrentChat() != null) {
                        startChatText.setText(R.string.articles_pursuechat);
                    } else {
                        startChatText.setText(R.string.articles_startchat);
                    }
                } else {
                    startChatLayout.setVisibility(View.GONE);
                }
            } else {
                // Not connected: an empty category list is read as still loading, so only the
                // spinner shows.
                articlesView.setVisibility(View.GONE);
                emptyStateLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // A category sync starts only while AppConfig.connected is unset and ChatUtils allows it.
        // Until the data arrives, refreshArticleList below keeps the progress bar visible.
        if (!AppConfig.connected && ChatUtils.shouldSyncArticles()) {
            // PacketBuffer is created without a category, unlike RootParser in
            // ArticleCategoryFragment. Nothing here waits for it.
            new PacketBuffer().start();
        }
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
        }

        // Starts with no data; refreshArticleList assigns the categories.
        categoryAdapter = new ArticleDeptAdapter(null, category -> {
            // The category's articles open over the home page, which comes back on back.
            Bundle categoryArgs = new Bundle();
            // These two keys are the "category_id" and "title" that ArticleCategoryFragment reads
            // in its onActivityCreated.
            categoryArgs.putString("category_id", category.categoryId);
            categoryArgs.putString("title", category.categoryName);
            ArticleCategoryFragment categoryFragment = new ArticleCategoryFragment();
            categoryFragment.setArguments(categoryArgs);
            ((SalesIQActivity) getActivity()).setSubPage(true);
            // The activity's fragment manager is used, not a child manager, so the category
            // fragment takes this fragment's place in siq_articles_framelayout.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.siq_articles_framelayout, categoryFragment).addToBackStack(null).commit();
        });
        categoryList.setAdapter(categoryAdapter);
        categoryList.setHasFixedSize(true);
        // With nested scrolling off, both lists scroll with the surrounding NestedScrollView
        // instead of on their own.
        categoryList.setNestedScrollingEnabled(false);
        categoryList.setLayoutManager(new LinearLayoutManager(getActivity()));

        refreshArticleList();

        ArrayList<ArticleData> rRecent = new ArrayList<>();
        try {
            // Stored as a JSON array of article ids; the "[]" default gives an empty list when
            // nothing has been saved.
            String recent_list = AppConfig.sessionPrefs.getString("articles_recently_view", "[]");
            // If the parsed value is not an ArrayList, or an element is not a String, the cast
            // throws. The catch below then keeps whatever rRecent already holds.
            ArrayList<String> recentlyViewedIds = (ArrayList<String>) AppUtils.parseJson(recent_list);
            if (recentlyViewedIds != null) {
                // Walks from the last stored id back to the first, skips ids with no matching
                // article and stops after ten. For example, ids [a, b, c] give c, b, a. Fifteen
                // ids of which twelve resolve give the last ten that resolve.
                for (int i = recentlyViewedIds.size() - 1; i >= 0; i--) {
                    ArticleData article = ChatUtils.getArticleById(recentlyViewedIds.get(i));
                    if (article != null) {
                        rRecent.add(article);
                        if (rRecent.size() >= 10) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (AppConfig.errorFlag) {
            }
        }
        // Built once here. Neither onResume nor articlesReceiver updates this list afterwards.
        if (rRecent.size() > 0) {
            recentlyViewedList.setVisibility(View.VISIBLE);
            // Same tap handling as in ArticleCategoryFragment: the id goes to markArticleViewed,
            // then ArticlesActivity opens with "article_id".
            recentlyViewedAdapter = new ArticleAdapter(null, article -> {
                ChatUtils.markArticleViewed(article.id);
                Intent articleIntent = new Intent(getActivity(), ArticlesActivity.class);
                articleIntent.putExtra("article_id", article.id);
                startActivity(articleIntent);
            });
            recentlyViewedList.setAdapter(recentlyViewedAdapter);
            recentlyViewedList.setHasFixedSize(true);
            recentlyViewedList.setNestedScrollingEnabled(false);
            recentlyViewedList.setLayoutManager(new LinearLayoutManager(getActivity()));
            recentlyViewedAdapter.conversations = rRecent;
            recentlyViewedAdapter.notifyDataSetChanged();
        } else {
            recentlyViewedList.setVisibility(View.GONE);
        }

        startChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Chat currentChat = ChatUtils.getCurrentChat();
                if (!ChatUtils.isChatOnline(currentChat) && !ChatUtils.isNetworkAvailable()) {
                    Toast.makeText(getContext(), R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
                } else {
                    Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
                    if (currentChat != null && currentChat.getChid() != null) {
                        chatIntent.putExtra("chid", currentChat.getChid());
                    } else {
                        chatIntent.putExtra("chid", "temp_chid");
                    }
                    startActivity(chatIntent);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.siq_fragment_article_category, viewGroup, false);
        articlesView = view.findViewById(R.id.siq_articles_view);
        categoryList = view.findViewById(R.id.siq_category_view);
        recentlyViewedList = view.findViewById(R.id.siq_recently_viewed);
        emptyStateLayout = view.findViewById(R.id.siq_articles_emptystate);
        startChatLayout = view.findViewById(R.id.siq_empty_state_startchat_layout);
        startChatLayout.setBackground(AppUtils.createRoundedShape(Color.TRANSPARENT, AppUtils.resolveThemeColor(startChatLayout.getContext(), R.attr.siq_emptyview_button_backgroundcolor), AppConfig.dpToPx(4.0F), 0, 0));
        startChatIcon = view.findViewById(R.id.siq_empty_state_button_icon);
        startChatIcon.setColorFilter(AppUtils.resolveThemeColor(startChatIcon.getContext(), R.attr.siq_emptyview_button_iconcolor));
        startChatText = view.findViewById(R.id.siq_empty_state_startchat);
        startChatText.setTypeface(AppConfig.regularFont);
        progressBar = view.findViewById(R.id.siq_articles_progress);
        progressBar.getIndeterminateDrawable().setColorFilter(AppUtils.getAccentColor(getContext()), PorterDuff.Mode.SRC_ATOP);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the fragment is detached there is no activity to get the LocalBroadcastManager
        // from, so unregistering is skipped.
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(articlesReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each activity access is null-checked, and the action bar may also be absent, so onResume
        // never fails on a detached fragment.
        if (getActivity() != null && ((SalesIQActivity) getActivity()).isSubPage()) {
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
            }
        } else {
            if (getActivity() != null) {
                ((SalesIQActivity) getActivity()).showHomeTitle();
            }
        }
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
            // Registered only while an activity is present, and removed again in onPause.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(articlesReceiver, new IntentFilter("receivearticles"));
            // what the fetch started in onActivityCreated stored before the receiver listened
            refreshArticleList();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Refreshes only the category list; the recently viewed list is left as onActivityCreated
     * built it.
     */
    public BroadcastReceiver articlesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "message" extra must be present, because equalsIgnoreCase is called on it
            // directly; values other than "articles" are ignored.
            if (intent.getStringExtra("message").equalsIgnoreCase("articles")) {
                refreshArticleList();
                try {
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu();
                    }
                } catch (Exception ex) {
                    Log.e("Mobilisten", ex.getMessage(), ex);
                }
            }
        }
    };
}
