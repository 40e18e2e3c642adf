/*
 * Builds the bottom confirm and list popups over a real activity and drives them as a user would,
 * with clicks on their rows and buttons and with back-key events. Listeners and callbacks append
 * strings to the shared events list as they fire, so each assertion checks both what ran and in
 * what order. A popup's fields are filled in before show() is called, and every check reads the
 * popup's state or its content view after show(). isShow() and getParent() are read after each
 * action to tell whether the popup is still attached.
 */
package com.brirenia.control.customview.xpopupview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirenia.common.ui.R;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.control.customview.xpopupview.impl.BottomListPopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.widget.popup.callback.BasePopupCallback;
import app.ui.widget.popup.callback.OnSelectListener;
import app.ui.widget.popup.config.PopupConfig;

/**
 * The confirm and list popups that the screens open over themselves: what the user's taps and the
 * back key do, as the popup's config allows.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmPopupTest {
    private AppCompatActivity activity;
    /**
     * JUnit builds a new instance for each test, so this list starts empty every time and holds
     * only that test's events.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Fills in the title, texts, both listeners and the given config but does not show the popup,
     * so a test can change more fields (such as isHideCancel) before it calls show().
     */
    private BottomConfirmPopupView confirmPopup(PopupConfig config) {
        BottomConfirmPopupView popup = new BottomConfirmPopupView(activity);
        popup.title = "Account deletion";
        popup.content = "Recover the account?";
        popup.cancelText = "Not now";
        popup.confirmText = "Recover";
        popup.cancelListener = () -> events.add("cancel");
        popup.confirmListener = () -> events.add("confirm");
        popup.popupConfig = config;
        return popup;
    }

    /**
     * Sends a down and then an up event for the back key, a whole key press, so the popup sees the
     * press whichever of the two events it reacts to.
     */
    private static void pressBack(BasePopupView popup) {
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void confirmRunsItsListenerAndClosesThePopup() {
        PopupConfig config = new PopupConfig();
        config.callback = new BasePopupCallback() {
            @Override
            public void onDismiss() {
                events.add("dismissed");
            }
        };
        BottomConfirmPopupView popup = confirmPopup(config);
        popup.show();
        // show() attaches the popup directly to the activity window's decor view, not to a content
        // container.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertSame(decor, popup.getParent());
        TextView title = popup.getContentView().findViewById(R.id.tv_title);
        assertEquals("Account deletion", title.getText().toString());

        popup.getContentView().findViewById(R.id.tv_confirm).performClick();

        // The confirm listener runs before the config callback's onDismiss, so the expected list
        // is ordered confirm then dismissed.
        assertEquals(Arrays.asList("confirm", "dismissed"), events);
        assertFalse(popup.isShow());
        // After dismissing, the popup is detached from the decor view as well as marked hidden.
        assertNull(popup.getParent());
    }

    @Test
    public void backKeyClosesOnlyWhenTheConfigAllowsIt() {
        PopupConfig locked = new PopupConfig();
        locked.dismissOnBackPressed = false;
        BottomConfirmPopupView popup = confirmPopup(locked);
        popup.show();
        pressBack(popup);
        // With dismissOnBackPressed false the back press leaves the popup shown.
        assertTrue(popup.isShow());

        // A callback that keeps the back key wins over a config that would close.
        PopupConfig kept = new PopupConfig();
        kept.callback = new BasePopupCallback() {
            @Override
            public boolean onBackPressed() {
                events.add("back");
                return true;
            }
        };
        BottomConfirmPopupView second = confirmPopup(kept);
        second.show();
        pressBack(second);
        assertTrue(second.isShow());
        // The callback returned true, so it took the back key: the popup stays shown and "back" is
        // the only event recorded.
        assertEquals(Arrays.asList("back"), events);

        // Clears the callback on the same config object the popup holds, so the next back press
        // falls through to the config's default dismiss-on-back.
        second.popupConfig.callback = null;
        pressBack(second);
        assertFalse(second.isShow());
        // Closing by back key does not run the cancel listener: indexOf gives -1 when "cancel" was
        // never added.
        assertTrue(events.indexOf("cancel") < 0);
    }

    @Test
    public void hiddenCancelLeavesOnlyConfirm() {
        BottomConfirmPopupView popup = confirmPopup(new PopupConfig());
        popup.isHideCancel = true;
        popup.show();
        // GONE, not INVISIBLE, so the cancel button takes no room and confirm is the only button
        // left in the row.
        assertEquals(android.view.View.GONE, popup.getContentView().findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void listPopupReportsTheTappedItemAndMultiChoiceSelections() {
        BottomListPopupView<String> popup = new BottomListPopupView<>(activity);
        popup.data = Arrays.asList("Walk", "Run", "Ride");
        popup.multiSelect = true;
        // Row 0 starts checked, so it counts as selected before any tap.
        popup.setDefaultSelection(new int[]{0});
        final List<Object> selected = new ArrayList<>();
        popup.selectListener = new OnSelectListener() {
            @Override
            public void onSelect(int position, Object item) {
                events.add(position + ":" + item);
            }

            @Override
            public void onMultiSelect(List positions, List items) {
                // the checked positions index the popup's whole list
                selected.clear();
                for (Object position : positions) {
                    selected.add(items.get((Integer) position));
                }
            }
        };
        popup.popupConfig = new PopupConfig();
        popup.show();
        ViewGroup rows = popup.getContentView().findViewById(R.id.ll_xpopup_list);
        // One row view per item in data, three here.
        assertEquals(3, rows.getChildCount());

        rows.getChildAt(2).performClick();
        // onSelect gets the tapped row's index and item ("2:Ride"); onMultiSelect then reports row
        // 0 from the default selection plus row 2, giving Walk and Ride.
        assertEquals(Arrays.asList("2:Ride"), events);
        assertEquals(Arrays.asList("Walk", "Ride"), selected);

        // Tapping a checked row unchecks it.
        rows = popup.getContentView().findViewById(R.id.ll_xpopup_list);
        // Tapping row 0 again unchecks it, so only row 2 (Ride) remains; in multi-select mode a
        // tap does not close the popup.
        rows.getChildAt(0).performClick();
        assertEquals(Arrays.asList("Ride"), selected);
        assertTrue(popup.isShow());
    }

    @Test
    public void configSetUnderXPopupsFieldNameIsHonoured() {
        // Some screens set the config as popupInfo (the library's own name) instead of popupConfig.
        PopupConfig locked = new PopupConfig();
        locked.dismissOnBackPressed = false;
        BottomConfirmPopupView popup = new BottomConfirmPopupView(activity);
        popup.confirmText = "OK";
        // Only popupInfo is set here; popupConfig is left unset.
        popup.popupInfo = locked;
        popup.show();
        pressBack(popup);
        assertTrue(popup.isShow());
        // getConfig() hands back the very object given as popupInfo, which is why the back press
        // above obeys its dismissOnBackPressed false.
        assertSame(locked, popup.getConfig());
    }
}
