/*
 * Loads the card list from CalendarSchemeFactory and shows it in a RecyclerView through
 * EditCardAdapter, with dragging on. It saves itemLists back in finish(). Because the save and the
 * Placeholder event sit in finish(), they run on every call to finish(), whatever path closes the
 * screen.
 */
package com.brirenia.honfit.healthcard.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.honfit.healthcard.R;

import org.greenrobot.eventbus.EventBus;

import app.device.util.CalendarSchemeFactory;
import app.healthcard.cardlist.EditCardAdapter;
import app.healthcard.flag.Placeholder;
import app.trend.model2.ItemLists;

/**
 * The home tab's card editor (opened from the overview text): every card with a tick, dragged into
 * order; leaving the page saves the list and has the home tab rebuild its cards.
 */
public class HealthCardEditActivity extends BaseActivity {
    public ItemLists itemLists;
    public EditCardAdapter adapter;

    @Override
    public String getPageName() {
        return "HealthCardEditActivity";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_card_edit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.edit));
        itemLists = CalendarSchemeFactory.loadCardData();
        RecyclerView recyclerView = findViewById(R.id.rv_card_edit);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EditCardAdapter(this, itemLists.items);
        // Dragging is switched on before the module is attached to the list below.
        adapter.getDraggableModule().setDragEnabled(true);
        recyclerView.setAdapter(adapter);
        adapter.getDraggableModule().attachToRecyclerView(recyclerView);
    }

    @Override
    public void finish() {
        // Saved before the event is posted and before super.finish(), so the list is written by
        // the time listeners hear of it.
        CalendarSchemeFactory.saveCardData(itemLists);
        EventBus.getDefault().post(new Placeholder());
        super.finish();
    }
}
