/*
 * Drags the first card of the card editor below the second with raw touch events and checks the
 * order saved once the screen is left. The list is measured and laid out by hand at 1080 by 1920
 * so its rows have real positions to touch; the main looper is idled past the long-press timeout
 * to start the drag and after each of ten moves to let it follow. Finishing the activity comes
 * before CalendarSchemeFactory.loadCardData() reads the saved order back.
 */
package com.brirenia.honfit.healthcard.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.honfit.healthcard.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.common.CommonUtil;
import app.device.util.CalendarSchemeFactory;
import app.trend.model2.ItemLists;

/** The card editor: a card dragged (long press, then move) below the next one keeps that order once the page is left. */
@RunWith(RobolectricTestRunner.class)
public class HealthCardEditActivityTest {

    @Test
    public void draggedCardOrderIsSavedOnLeaving() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        HealthCardEditActivity activity = Robolectric.buildActivity(HealthCardEditActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_card_edit);
        // Without this explicit measure and layout the list would have no laid-out rows, and
        // getChildAt and getTop would give nothing usable to touch.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The values of the first two cards are recorded before the drag so the saved order can be
        // compared with them.
        int first = activity.itemLists.items.get(0).value;
        int second = activity.itemLists.items.get(1).value;

        View row0 = list.getChildAt(0);
        View row1 = list.getChildAt(1);
        float x = 50;
        float y = row0.getTop() + row0.getHeight() / 2f;
        // The drop point is at 90 percent of the second row's height, well past its middle, so the
        // dragged card crosses it.
        float target = row1.getTop() + row1.getHeight() * 0.9f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idles past the long-press timeout (plus 100 ms) with the finger still down, so the long
        // press fires and starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (int i = 1; i <= 10; i++) {
            time += 16;
            // Each move goes i/10 of the way from the first row's middle to the target, 16 ms
            // apart; for example move 5 sits halfway.
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y + (target - y) * i / 10f, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The finger lifts at the target, ending the drag there.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 16, MotionEvent.ACTION_UP, x, target, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The order is saved on leaving, so the activity is finished before the stored data is
        // read.
        activity.finish();

        ItemLists saved = CalendarSchemeFactory.loadCardData();
        assertEquals(second, saved.items.get(0).value);
        assertEquals(first, saved.items.get(1).value);
    }
}
