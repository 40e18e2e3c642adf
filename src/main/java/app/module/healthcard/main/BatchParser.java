/*
 * Builds the ordered list of health cards for a RecyclerView and installs a new HealthCardAdapter
 * for it. The constructor reads the enabled series from AppHelper and creates one TrendCard that
 * every build reuses. buildList picks one of two layouts from those series, gives each card it
 * keeps in a field an index equal to its list position, and always ends the list with a MedalCard
 * before attaching the adapter and calling refreshData. Each typed field holds the latest instance
 * of its card type.
 */
package app.module.healthcard.main;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.account2.UserProfile;
import app.device.dial.AppHelper;
import app.healthcard.HealthCardAdapter;
import app.healthcard.activity.ActivityCard;
import app.healthcard.activity.HeartCard;
import app.healthcard.activity.JumpCard;
import app.healthcard.activity.MedalCard;
import app.healthcard.activity.SleepCard;
import app.healthcard.activity.TrainingCard;
import app.healthcard.activity.TrendCard;
import app.healthcard.activity.WeeklyCard;
import app.healthcard.activity.WeightCard;
import app.trend.base.BaseCardAdapter;
import app.trend.model2.ItemLists;
import app.trend.model2.SelectableItem;
import app.device.util.CalendarSchemeFactory;

import java.util.ArrayList;
import java.util.List;

public class BatchParser {

    public RecyclerView recyclerView;

    public HealthCardAdapter adapter;
    public ActivityCard headerItem;
    public TrendCard cardItem;
    public MedalCard footerItem;
    public TrainingCard trendItem;
    public SleepCard heartItem;
    public WeightCard stepItem;
    public JumpCard sleepItem;
    public List<BaseCardAdapter> items = new ArrayList<>();
    public List<Integer> cardTypes;

    public Activity activity;

    public BatchParser(Activity activity,RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        cardItem = new TrendCard(activity);
        // Read here once; each buildList call checks this list without reloading it.
        cardTypes = AppHelper.getSeriesList();
    }

    public void buildList(){

        int age = UserProfile.getAge();

        // Clearing first makes buildList repeatable: each call rebuilds the list from scratch
        // instead of appending to the previous one.
        items.clear();

        // Series 0 selects the user-configured layout. Without it, series 2 selects a fixed
        // layout. With neither, the list ends up holding only the MedalCard.
        if(cardTypes.contains(0)){
            ItemLists itemLists = CalendarSchemeFactory.loadCardData();
            headerItem = new ActivityCard(activity);
            items.add(headerItem);//header item
            headerItem.index = 0;

            // customIndex is the position the next card will take, and it rises only when a card
            // is added. For example, checked values 1, 6, 3 give TrainingCard index 1, skip value
            // 6, and give SleepCard index 2.
            int customIndex = 1;

            int age1 = UserProfile.getAge();
            if(itemLists.items != null){
                for (int i = 0;i< itemLists.items.size();i ++){
                    SelectableItem selectableItem = itemLists.items.get(i);
                    // Unchecked entries are skipped and take no position.
                    if(selectableItem.checked){
                        if(selectableItem.value == 1){
                            trendItem = new TrainingCard(activity);
                            items.add(trendItem);
                            trendItem.index = customIndex;
                        } else if(selectableItem.value == 2){
                            items.add(new HeartCard(activity));
                        } else if(selectableItem.value == 3){
                            heartItem = new SleepCard(activity);
                            items.add(heartItem);
                            heartItem.index = customIndex;
                        } else if(selectableItem.value == 4){
                            // cardItem is the same TrendCard on every build, so a rebuild moves it
                            // and updates its index rather than creating a new card.
                            items.add(cardItem);
                            cardItem.index = customIndex;
                        } else if(selectableItem.value == 5){
                            items.add(new WeeklyCard(activity));
                        } else if(selectableItem.value == 7 && age1 >= 13){
                            stepItem = new WeightCard(activity);
                            items.add(stepItem);
                            stepItem.index = customIndex;
                        } else {
                            // unsupported entries take no position
                            continue;
                        }

                        customIndex = customIndex + 1;
                    }
                }
            }

        }else{

            cardTypes.contains(3);

            // Fixed order: JumpCard at 0 and TrainingCard at 1, then WeightCard at 2 when age is
            // 13 or over. The shared TrendCard comes last, at index 3 or 2.
            if(cardTypes.contains(2)){
                sleepItem = new JumpCard(activity);
                sleepItem.index = 0;
                items.add(sleepItem);
                trendItem = new TrainingCard(activity);
                trendItem.index = 1;
                items.add(trendItem);

                int cardIndex = 2;
                if (age >= 13){
                    stepItem = new WeightCard(activity);
                    stepItem.index = cardIndex;
                    items.add(stepItem);
                    cardIndex = cardIndex + 1;
                }
                cardItem.index = cardIndex;
                items.add(cardItem);
            }
        }

        footerItem = new MedalCard(activity);
        items.add(footerItem);
        // The index is size-1 after adding, which is the MedalCard's own position. For example, a
        // header plus two cards gives index 3.
        footerItem.index = items.size()-1;
        // Each call creates a new adapter, which replaces the previous one on the RecyclerView.
        adapter = new HealthCardAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.refreshData();
    }


}
