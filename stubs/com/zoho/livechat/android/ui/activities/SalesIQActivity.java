/*
 * Stand-in for com.zoho.livechat.android.ui.activities.SalesIQActivity (support-chat SDK, not
 * served): the SDK's home screen. It hosts the app's article fragments (ArticleHomeFragment, whose
 * categories open ArticleCategoryFragment over it) and lists the visitor's stored conversations with
 * the app's ConversationAdapter; a tapped conversation opens in ChatActivity, and the start button
 * opens the current conversation, or a new one ("temp_chid"), as the article fragments' own start
 * button does. It reports whether a category is shown over the home (isSubPage) and can return to its
 * home title (showHomeTitle).
 */
package com.zoho.livechat.android.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;

import java.util.ArrayList;

import app.chat.database.ChatContract;
import app.chat.messages.ConversationAdapter;
import app.chat.model.Chat;
import app.chat.transcript.ChatUtils;
import app.chat.ui.ArticleHomeFragment;
import app.chat.ui.ChatCardView;

public class SalesIQActivity extends SalesIQBaseActivity implements ChatCardView {
    private boolean subPage;
    public ConversationAdapter conversations;

    private final BroadcastReceiver chatsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshConversations();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLayout(R.layout.siq_activity_salesiq);
        RecyclerView list = findViewById(R.id.siq_conversation_view);
        conversations = new ConversationAdapter(null, this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(conversations);
        findViewById(R.id.siq_fab_layout).setOnClickListener(v -> startChat());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.siq_articles_framelayout, new ArticleHomeFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshConversations();
        LocalBroadcastManager.getInstance(this).registerReceiver(chatsReceiver, new IntentFilter("receivelivechat"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(chatsReceiver);
    }

    /** The stored conversations, latest first; the button continues the open one. */
    public void refreshConversations() {
        ArrayList<Chat> chats = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(ChatContract.ConversationTable.CONTENT_URI, null, null, null, "LASTMSGTIME DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                chats.add(new Chat(cursor));
            }
        }
        conversations.items = chats;
        conversations.notifyDataSetChanged();
        ((TextView) findViewById(R.id.siq_fab_layout)).setText(ChatUtils.getCurrentChat() != null ? R.string.articles_pursuechat : R.string.articles_startchat);
    }

    @Override
    public void onCardClick(Chat chat) {
        openChat(chat.getChid());
    }

    private void startChat() {
        Chat current = ChatUtils.getCurrentChat();
        if (!ChatUtils.isChatOnline(current) && !ChatUtils.isNetworkAvailable()) {
            Toast.makeText(this, R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
        } else {
            openChat(current != null && current.getChid() != null ? current.getChid() : "temp_chid");
        }
    }

    private void openChat(String chid) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chid", chid);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // leaving a category shows the home again
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            subPage = false;
        }
        super.onBackPressed();
    }

    /** True while a sub-page (an article category) is shown over the home tabs. */
    public boolean isSubPage() {
        return subPage;
    }

    public void setSubPage(boolean subPage) {
        this.subPage = subPage;
    }

    /** Puts the home title back in the action bar. */
    public void showHomeTitle() {
        subPage = false;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getTitle());
        }
    }
}
