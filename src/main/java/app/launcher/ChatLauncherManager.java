/*
 * Keeps a floating chat launcher window, and an optional screenshot-capture overlay, on top of the
 * application's activities. Activity lifecycle callbacks track the activity in front in
 * currentActivity. On each resume they decide whether the launcher window is added, restyled or
 * removed, with shouldShowLauncher as the gate. Launcher windows are added through the activity's
 * WindowManager and found again through TimeUtils' view cache, while screenshot overlays and their
 * preview windows sit in two maps keyed by activity. In launcher mode 2 the window can be dragged
 * and snaps to a side edge; in mode 1 it stays put and is removed whenever a global layout pass
 * shows the soft keyboard.
 */
package app.launcher;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.comm.NetworkBroadcast;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.activities.SalesIQBaseActivity;
import com.zoho.livechat.android.utils.CustomTypefaceSpan;

import app.chat.ChatConfig;
import app.chat.ChatType;
import app.chat.model.Chat;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.FileStorage;
import app.util.AppUtils;
import app.chat.transcript.AppConfig;
import app.launcher2.InitCompleteListener;
import app.launcher2.LauncherConfig;
import app.livechat.sync.TimeUtils;
import app.storage.ScreenshotState;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * One instance serves every activity of the application: it is both the lifecycle callback and the
 * global layout listener that each resumed activity's root view gets, so state such as
 * currentActivity and launcherLayoutParams is shared across activities.
 */
public class ChatLauncherManager implements Application.ActivityLifecycleCallbacks, ViewTreeObserver.OnGlobalLayoutListener {

    public Application application;
    public WindowManager windowManager;
    public LauncherConfig launcherConfig;
    /**
     * Horizontal offset, in pixels, that alignLauncher gives the launcher frame's translationX; it
     * stays 0 unless addLauncher runs in mode 2, which sets it to 5dp.
     */
    public int launcherMargin;
    /**
     * At most one screenshot overlay per activity: showScreenshotOverlay adds a window only when
     * the activity has no entry yet, and each removal path takes the view out of that activity's
     * own WindowManager.
     */
    public HashMap<Activity, View> screenshotOverlays = new HashMap<>();
    /**
     * Holds the full-screen screenshot preview window, keyed by the activity it was added to;
     * removeLauncherViews detaches and clears these, and the send handler clears the map after
     * removing the preview itself.
     */
    public HashMap<Activity, View> launcherViews = new HashMap<>();
    public HashMap<String, String> activityNames = new HashMap<>();
    /**
     * Per chat type, maps an activity's canonical class name to whether the launcher may show
     * there; shouldShowLauncher reads only the CHAT table and lets an entry override its default
     * of true.
     */
    public Hashtable<ChatType, Hashtable<String, Boolean>> chatActivityCache = new Hashtable<>();
    /**
     * Set by onGlobalLayout in mode 1 when the soft keyboard covers enough of the window, and read
     * by shouldShowLauncher to refuse the launcher while it is up.
     */
    public boolean keyboardVisible = false;
    /**
     * True once a launcher window is added or refreshed, false after every removeLauncher;
     * onGlobalLayout uses it to avoid showing the launcher again when it already shows.
     */
    public boolean launcherShown = false;
    public boolean launcherRefreshPending = false;
    public boolean overlayRefreshPending = false;
    /**
     * Set on create, start and resume and cleared on pause, so click handlers read it at click
     * time and act on whatever activity is in front then, or skip work when it is null.
     */
    public Activity currentActivity;
    /**
     * Last resumed activity that is not a SalesIQBaseActivity; showLauncher posts its UI refresh
     * through this activity's runOnUiThread.
     */
    public Activity lastNonSalesIQActivity;
    /**
     * Window parameters of the most recently added launcher; the drag handler mutates x and y in
     * place and hands the same object back to updateViewLayout.
     */
    public WindowManager.LayoutParams launcherLayoutParams;
    public InitCompleteListener initCompleteListener;
    /**
     * Display size in pixels, read in addLauncher; used for the side-edge snapping and for the
     * default launcher position.
     */
    public int screenWidth = 0, screenHeight = 0;
    public GestureDetector gestureDetector;
    /**
     * True for 200ms after each touch down on a draggable launcher; while it is set, move events
     * do not shift the window.
     */
    public boolean tapInProgress = false;
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that builds the
     * manager.
     */
    public Handler handler = new Handler();

    /** The application's context, for the chat's requests, store and files. */
    public Context context;

    /**
     * Registers itself for the lifecycle callbacks of every activity and registers a
     * NetworkBroadcast receiver for connectivity changes, so each constructed instance receives
     * both from then on.
     */
    public ChatLauncherManager(Application application) {
        this.application = application;
        this.context = application;
        application.registerActivityLifecycleCallbacks(this);
        application.registerReceiver(new NetworkBroadcast(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public Application getApplication() {
        return this.application;
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler () {
        return handler;
    }

    /**
     * Animates the view's "x" and "y" properties linearly from the start to the end values over
     * 160ms. Each animation frame goes to a LauncherSnapUpdateListener built with the manager and
     * view, and the end of the animation goes to a LauncherSnapEndListener. Release in the drag
     * handler passes the same y as start and end, so only x moves.
     */
    public static void animateLauncherSnap(ChatLauncherManager manager, View view, int startX, int endX, int startY, int endY) {
        ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("x", startX, endX), PropertyValuesHolder.ofInt("y", startY, endY));

        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new LauncherSnapUpdateListener(manager, view));
        valueAnimator.addListener(new LauncherSnapEndListener(manager));
        valueAnimator.setDuration(160);
        valueAnimator.start();
    }

    /**
     * Slides the launcher frame half out toward the edge it snapped to: left gives translationX
     * -launcherMargin, right gives +launcherMargin. It also moves the 22dp unread badge to the top
     * corner away from that edge, so the badge stays on screen.
     */
    public final void alignLauncher(View view, View unreadView, boolean left) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", left ? -launcherMargin : launcherMargin);
        objectAnimator.setDuration(200);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
        // Left-aligned launcher: the badge goes to the top end corner, away from the left screen
        // edge; a right-aligned one gets it at the top start corner.
        if (left) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppConfig.dpToPx(22), AppConfig.dpToPx(22));
            layoutParams.gravity = Gravity.END | Gravity.TOP;
            unreadView.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppConfig.dpToPx(22), AppConfig.dpToPx(22));
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            unreadView.setLayoutParams(layoutParams);
        }
        unreadView.invalidate();
    }

    /**
     * Single gate for whether the launcher may show on the given activity. Under the old rules
     * only the session flag and the "show_launcher" setting matter. Under the new rules, chat must
     * be available, ready and widget-enabled. The launcher is also refused on SalesIQBaseActivity
     * screens, while the keyboard is visible, while suppressed, during business-hours mode, when
     * not allowed, or when either key is missing or chat is disabled. Only then may a per-activity
     * cache entry decide; with no entry the answer is true.
     */
    public boolean shouldShowLauncher(Activity activity) {
        if (!AppConfig.newRules) {
            // A true "showLaucher" session flag turns the launcher off under the old rules,
            // whatever the launcher settings say.
            if (AppConfig.sessionPrefs.getBoolean("showLaucher", false)) {
                return false;
            }
            Hashtable launcherSettings = ChatUtils.getLauncherSettings();
            // A missing settings table or a missing "show_launcher" key both count as false.
            return launcherSettings != null && launcherSettings.containsKey("show_launcher") && ChatUtils.toBoolean(launcherSettings.get("show_launcher"));
        } else if (ChatUtils.isChatAvailable() && ChatUtils.isChatReady() && ChatUtils.isWidgetEnabled()) {
            if ((activity instanceof SalesIQBaseActivity) || keyboardVisible || ChatUtils.isLauncherSuppressed()) {
                return false;
            }
            Hashtable launcherSettings = ChatUtils.getLauncherSettings();
            // A true "is_business_hours_enabled" setting hides the launcher; a missing table or
            // key does not.
            if (launcherSettings != null && launcherSettings.containsKey("is_business_hours_enabled") && ChatUtils.toBoolean(launcherSettings.get("is_business_hours_enabled"))) {
                return false;
            }
            if (!ChatUtils.isLauncherAllowed()) {
                return false;
            }
            // Both the app key and the access key must be stored in the session preferences; the
            // check tests only presence, not value.
            if (!AppConfig.sessionPrefs.contains("salesiq_appkey") || !AppConfig.sessionPrefs.contains("salesiq_accesskey") || AppConfig.chatDisabled) {
                return false;
            }
            Hashtable<String, Boolean> activityVisibility = this.chatActivityCache.get(ChatType.CHAT);
            // An explicit entry for this activity's class wins, whether it says show or hide;
            // classes without an entry fall through to true.
            if (activityVisibility != null && activityVisibility.containsKey(activity.getClass().getCanonicalName())) {
                return activityVisibility.get(activity.getClass().getCanonicalName());
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Brings the launcher of the current activity in line with shouldShowLauncher. With no cached
     * launcher views it adds a new window when allowed. With views present but not allowed it
     * removes them. Otherwise it restyles the existing window in place. Any exception ends the
     * call silently.
     */
    public void showLauncher() {
        try {
            // Nothing happens while no activity is in front or while the launcher is globally
            // hidden through TimeUtils.
            if (this.currentActivity == null || TimeUtils.isLauncherHidden) {
                return;
            }

            ViewGroup rootView = TimeUtils.getCachedView(this.currentActivity);
            ImageView launcherImage = null;
            TextView launcherUnreadCountBadge = null;

            if (rootView != null) {
                launcherImage = rootView.findViewById(R.id.siq_launcher_image);
                launcherUnreadCountBadge = rootView.findViewById(R.id.siq_launcher_badge);
                if (launcherUnreadCountBadge != null) {
                    launcherUnreadCountBadge.setTypeface(AppConfig.regularFont);
                }
            }

            // Either child missing means no usable launcher window is cached for this activity, so
            // a fresh one is built rather than restyled.
            if (launcherImage == null || launcherUnreadCountBadge == null) {
                if (shouldShowLauncher(this.currentActivity)) {
                    addLauncher(this.currentActivity);
                    return;
                }
                return;
            }

            if (!shouldShowLauncher(this.currentActivity)) {
                removeLauncher(this.currentActivity);
                return;
            }

            // The oval backgrounds are rebuilt from the current chat theme each time, so a theme
            // change takes effect on the next call.
            ContextThemeWrapper chatThemeContext = new ContextThemeWrapper(rootView.getContext(), ChatConfig.ThemeDefaults.theme);
            GradientDrawable backgroundShape = new GradientDrawable();
            backgroundShape.setShape(GradientDrawable.OVAL);
            backgroundShape.setColor(AppUtils.resolveThemeColor(chatThemeContext, R.attr.siq_launcher_backgroundcolor));
            backgroundShape.setSize(AppConfig.dpToPx(2), AppConfig.dpToPx(2));
            launcherImage.setBackground(backgroundShape);
            GradientDrawable launcherDrawable = new GradientDrawable();
            launcherDrawable.setShape(GradientDrawable.OVAL);
            launcherDrawable.setColor(AppUtils.resolveThemeColor(chatThemeContext, R.attr.siq_launcher_unreadbadge_backgroundcolor));
            launcherUnreadCountBadge.setBackground(launcherDrawable);
            final ImageView finalLauncherImage = launcherImage;
            final TextView finalLauncherUnreadCountBadge = launcherUnreadCountBadge;
            // The background thread only hands a runnable to lastNonSalesIQActivity's UI thread;
            // the view updates themselves run there, since views may only be touched on the UI
            // thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        lastNonSalesIQActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ChatUtils.refreshState();
                                Drawable iconDrawable = AppCompatResources.getDrawable(application.getApplicationContext(), R.drawable.salesiq_vector_chat_floating);
                                finalLauncherImage.setImageDrawable(iconDrawable);
                                // The unread count is read once for the test and again for the
                                // text; with a count of 0 the badge goes INVISIBLE rather than
                                // GONE, so it keeps its space in the layout.
                                if (AppUtils.getUnreadCount() > 0) {
                                    finalLauncherUnreadCountBadge.setVisibility(View.VISIBLE);
                                    finalLauncherUnreadCountBadge.setText(AppUtils.getUnreadCount() + "");
                                } else {
                                    finalLauncherUnreadCountBadge.setVisibility(View.INVISIBLE);
                                }
                                ChatLauncherManager.this.launcherShown = true;
                            }
                        });
                        Thread.sleep(300L);
                    } catch (InterruptedException e) {
                    }
                }
            }.start();
            launcherImage.invalidate();
        } catch (Exception e2) {
        }
    }

    /**
     * Detaches each window in launcherViews from the WindowManager of the activity it was added
     * to, skipping any that fail, then empties the map whatever happened.
     */
    public final void removeLauncherViews() {
        try {
            for (Map.Entry<Activity, View> entry : launcherViews.entrySet()) {
                Activity activity = entry.getKey();
                if (launcherViews.containsKey(activity)) {
                    try {
                        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(launcherViews.get(activity));
                    } catch (Exception e) {
                    }
                }
            }
            launcherViews.clear();
        } catch (Exception e2) {
        }
    }

    /**
     * Removes every screenshot overlay, skipping ones whose removal fails, and empties the map.
     * With resetScreenshotState true it also leaves capture mode and drops any captured file; with
     * false it leaves ScreenshotState as it is.
     */
    public final void removeScreenshotOverlays(boolean resetScreenshotState) {
        if (resetScreenshotState) {
            ScreenshotState.debugEnabled = false;
            ScreenshotState.storageFile = null;
        }
        try {
            for (Map.Entry<Activity, View> entry : screenshotOverlays.entrySet()) {
                Activity activity = entry.getKey();
                if (screenshotOverlays.containsKey(activity)) {
                    try {
                        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(screenshotOverlays.get(activity));
                    } catch (Exception e) {
                    }
                }
            }
            screenshotOverlays.clear();
        } catch (Exception e2) {
        }
    }

    /**
     * Takes the activity's cached launcher window out of its WindowManager. While the launcher is
     * globally hidden, or for a null activity, no window is touched. The finally block still drops
     * the cache entry and marks the launcher as not shown, even when removal throws.
     */
    public void removeLauncher(Activity activity) {
        try {
            if (!TimeUtils.isLauncherHidden && activity != null) {
                WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                View launcherRoot = TimeUtils.getCachedView(activity);
                if (launcherRoot != null) {
                    windowManager.removeViewImmediate(launcherRoot);
                }
            }
        } catch (Exception e2) {
        } finally {
            TimeUtils.removeCachedView(activity);
            this.launcherShown = false;
        }
    }

    /**
     * Removes only this activity's screenshot overlay; the map entry is dropped even when the
     * activity had none, and any failure is ignored.
     */
    public final void removeScreenshotOverlay(Activity activity) {
        try {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (screenshotOverlays.containsKey(activity)) {
                windowManager.removeViewImmediate(screenshotOverlays.get(activity));
            }
            screenshotOverlays.remove(activity);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a new launcher window for the activity and attaches it through the activity's
     * WindowManager. The layout is inflated under the chat theme and its backgrounds, icon and
     * unread badge are set. Any old window is removed, the position comes from the stored launcher
     * position, and the window is cached under the activity's hashCode. Mode 2 gets drag-and-snap
     * touch handling and mode 1 a plain click; both open the chat for currentActivity. Any
     * exception abandons the whole call.
     */
    public void addLauncher(Activity activity) {
        try {
            // The launcher mode is read from the session preferences only once, defaulting to 1,
            // and is kept for the manager's lifetime.
            if (this.launcherConfig == null) {
                this.launcherConfig = new LauncherConfig(AppConfig.sessionPrefs.getInt("launcher_mode", 1));
            }
            if (this.launcherConfig.launcherMode == 2) {
                this.launcherMargin = AppConfig.dpToPx(5);
            }
            ContextThemeWrapper chatThemeContext = new ContextThemeWrapper(activity, ChatConfig.ThemeDefaults.theme);

            View launcherView = View.inflate(chatThemeContext, R.layout.siq_layout_launcher, null);
            final FrameLayout parentFrame = launcherView.findViewById(R.id.siq_windowmanager_layout);
            final FrameLayout launcherFrame = launcherView.findViewById(R.id.siq_parent_layout);
            ImageView launcherImage = launcherView.findViewById(R.id.siq_launcher_image);
            final TextView launcherUnreadCountBadge = launcherView.findViewById(R.id.siq_launcher_badge);
            launcherUnreadCountBadge.setTypeface(AppConfig.regularFont);
            GradientDrawable backgroundShape = new GradientDrawable();
            backgroundShape.setShape(GradientDrawable.OVAL);
            backgroundShape.setColor(AppUtils.resolveThemeColor(chatThemeContext, R.attr.siq_launcher_backgroundcolor));
            backgroundShape.setSize(AppConfig.dpToPx(2), AppConfig.dpToPx(2));
            launcherImage.setBackground(backgroundShape);
            GradientDrawable launcherDrawable = new GradientDrawable();
            launcherDrawable.setShape(GradientDrawable.OVAL);
            launcherDrawable.setColor(AppUtils.resolveThemeColor(chatThemeContext, R.attr.siq_launcher_unreadbadge_backgroundcolor));
            launcherUnreadCountBadge.setBackground(launcherDrawable);
            // Mode 1 insets the launcher frame 16dp from the right and bottom of its window; mode
            // 2 keeps the layout's own margins.
            if (this.launcherConfig.launcherMode == 1) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) launcherFrame.getLayoutParams();
                layoutParams.setMargins(AppConfig.dpToPx(0), AppConfig.dpToPx(0), AppConfig.dpToPx(16), AppConfig.dpToPx(16));
                launcherFrame.setLayoutParams(layoutParams);
            }
            ChatUtils.refreshState();
            Drawable iconDrawable = AppCompatResources.getDrawable(this.application.getApplicationContext(), R.drawable.salesiq_vector_chat_floating);
            launcherImage.setImageDrawable(iconDrawable);

            if (AppUtils.getUnreadCount() > 0) {
                launcherUnreadCountBadge.setText(String.valueOf(AppUtils.getUnreadCount()));
                launcherUnreadCountBadge.setVisibility(View.VISIBLE);
            } else {
                launcherUnreadCountBadge.setVisibility(View.INVISIBLE);
            }
            // Removing first keeps at most one launcher window per activity, since the cache entry
            // for this activity is overwritten below.
            removeLauncher(activity);
            this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            this.screenWidth = displayMetrics.widthPixels;
            this.screenHeight = displayMetrics.heightPixels;
            this.launcherLayoutParams = new WindowManager.LayoutParams();
            WindowManager.LayoutParams layoutParams = this.launcherLayoutParams;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            // Not focusable keeps keyboard focus in the activity, and not touch-modal lets touches
            // outside the small launcher window reach the activity beneath.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            if (this.launcherConfig.launcherMode == 2) {
                // Snap the stored position to the nearest side, defaulting to 20% from the top
                int[] position = AppConfig.getLauncherPosition();
                // Example with screenWidth 1080: a stored x of 300 is below 540 and becomes 0, a
                // stored x of 800 becomes 1080, and an unset x of -1 also goes to the right edge;
                // an unset y with screenHeight 2000 becomes 400.
                if (position[0] != -1 && position[0] < this.screenWidth / 2) {
                    position[0] = 0;
                } else {
                    position[0] = this.screenWidth;
                }
                if (position[1] == -1) {
                    position[1] = this.screenHeight * 20 / 100;
                }
                AppConfig.saveLauncherPosition(position);
                int[] positionForX = AppConfig.getLauncherPosition();
                // The snapped position is read back from storage after saving; a -1 still found
                // there falls back to 0.
                this.launcherLayoutParams.x = positionForX[0] == -1 ? 0 : positionForX[0];
                int[] positionForY = AppConfig.getLauncherPosition();
                this.launcherLayoutParams.y = positionForY[1] == -1 ? 0 : positionForY[1];
                // The frame is slid toward whichever half the window's x lies in, so a launcher at
                // x 0 hides part of itself past the left edge.
                alignLauncher(launcherFrame, launcherUnreadCountBadge, this.launcherLayoutParams.x < this.screenWidth / 2);
            } else {
                int[] position = AppConfig.getLauncherPosition();
                if (position[0] == -1 || position[1] == -1) {
                    // Default position for mode 1 is stored only when either coordinate is unset;
                    // the window itself always gets screenWidth and screenHeight as its x and y
                    // offsets.
                    AppConfig.saveLauncherPosition(new int[] { this.screenWidth, this.screenHeight });
                }
                this.launcherLayoutParams.x = this.screenWidth;
                this.launcherLayoutParams.y = this.screenHeight;
            }
            this.windowManager.addView(parentFrame, this.launcherLayoutParams);
            this.launcherShown = true;
            // The window is keyed by the activity's hashCode; showLauncher and removeLauncher find
            // it again through TimeUtils.getCachedView.
            TimeUtils.viewCache.put(activity.hashCode(), parentFrame);
            if (this.launcherConfig.launcherMode == 2) {
                // Draggable launcher: a tap opens the chat, a drag moves it and it snaps to the nearest edge on release
                this.gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent event) {
                        return true;
                    }
                });
                // Clears any click listener so taps are handled only through the gesture detector
                // in the touch listener.
                parentFrame.setOnClickListener(null);
                parentFrame.setOnTouchListener(new View.OnTouchListener() {
                    // Window position and raw touch point captured on touch down; moves add the
                    // finger's travel since then to the captured window position.
                    public int initialX;
                    public int initialY;
                    public float initialTouchX;
                    public float initialTouchY;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only the up event of a single tap is reported as handled by the
                        // detector; down, move and the up that ends a drag fall through to the
                        // manual handling below.
                        if (!gestureDetector.onTouchEvent(event)) {
                            int action = event.getAction();
                            if (action != MotionEvent.ACTION_DOWN) {
                                if (action == MotionEvent.ACTION_UP) {
                                    int rawX = (int) event.getRawX();
                                    // The window's centre decides the side. Example with
                                    // screenWidth 1080 and a 120px window: raw x 500 gives 60 +
                                    // 500 = 560 > 540, snapping right to 1080; raw x 470 gives 530
                                    // and snaps left to 0.
                                    if (parentFrame.getWidth() / 2 + rawX > screenWidth / 2) {
                                        animateLauncherSnap(ChatLauncherManager.this, parentFrame, (int) event.getRawX(), screenWidth, (int) event.getRawY(), (int) event.getRawY());
                                        alignLauncher(launcherFrame, launcherUnreadCountBadge, false);
                                    } else {
                                        animateLauncherSnap(ChatLauncherManager.this, parentFrame, (int) event.getRawX(), 0, (int) event.getRawY(), (int) event.getRawY());
                                        alignLauncher(launcherFrame, launcherUnreadCountBadge, true);
                                    }
                                    return true;
                                }
                                if (action == MotionEvent.ACTION_MOVE) {
                                    if (!tapInProgress) {
                                        // Example: initialX 0, initialTouchX 30 and a raw x of 230
                                        // give x = 200, so the window follows the finger's 200px
                                        // travel.
                                        int x = initialX + (int) (event.getRawX() - initialTouchX);
                                        int y = initialY + (int) (event.getRawY() - initialTouchY);
                                        launcherLayoutParams.y = y;
                                        launcherLayoutParams.x = x;
                                        windowManager.updateViewLayout(parentFrame, launcherLayoutParams);
                                    }
                                    return true;
                                }
                                // Returning true for ACTION_OUTSIDE consumes touches reported
                                // outside the window; other actions are left unhandled.
                                return action == MotionEvent.ACTION_OUTSIDE;
                            }
                            // Ignore moves for a short while after touch down
                            tapInProgress = true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ChatLauncherManager.this.tapInProgress = false;
                                }
                            }, 200L);
                            // The start points are captured on every touch down, so each drag
                            // starts from the window's current position.
                            initialX = launcherLayoutParams.x;
                            initialY = launcherLayoutParams.y;
                            initialTouchX = event.getRawX();
                            initialTouchY = event.getRawY();
                            // Undoes the edge slide from alignLauncher while the finger is down,
                            // so the whole launcher is visible during a drag; release slides it
                            // out again on its new side.
                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(launcherFrame, "translationX", 0.0F);
                            objectAnimator.setDuration(200L);
                            objectAnimator.setInterpolator(new LinearInterpolator());
                            objectAnimator.start();
                            return true;
                        }
                        // performClick runs before the chat opens; a failure to open the chat is
                        // ignored.
                        v.performClick();
                        try {
                            ChatUtils.openChat(currentActivity);
                        } catch (Exception e) {
                        }
                        return true;
                    }
                });
            } else {
                parentFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ChatUtils.openChat(currentActivity);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the screenshot capture bar over the activity, with a cancel and a take button. Cancel
     * leaves capture mode. Take captures the current activity's decor view and removes this
     * activity's bar. When the file is non-empty, it shows a full-screen preview from which the
     * user can go back or send the image to the chat screen. The bar window is added at most once
     * per activity.
     */
    public final void showScreenshotOverlay(final Activity activity) {
        try {
            final ContextThemeWrapper chatThemeContext = new ContextThemeWrapper(activity, R.style.Theme_SalesIQ_Base);
            final View overlayView = View.inflate(chatThemeContext, R.layout.siq_screenshot, null);
            LinearLayout parentLayout = overlayView.findViewById(R.id.siq_screenshot_parent);
            Drawable shape = AppUtils.createRoundedShape(GradientDrawable.RECTANGLE, AppUtils.resolveThemeColor(parentLayout.getContext(), R.attr.siq_chat_screenshot_background_color), AppConfig.dpToPx(25), 0, 0);
            parentLayout.setBackground(shape);
            ImageView takeIcon = overlayView.findViewById(R.id.siq_screenshot_take_icon);
            takeIcon.setImageDrawable(ChatUtils.getTintedIcon(chatThemeContext, R.drawable.salesiq_vector_screenshot, Color.WHITE));
            final ImageView cancelIcon = overlayView.findViewById(R.id.siq_screenshot_cancel_icon);
            cancelIcon.setImageDrawable(cancelIcon.getContext().getResources().getDrawable(R.drawable.salesiq_vector_cancel_dark));
            overlayView.findViewById(R.id.siq_screenshot_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeScreenshotOverlays(true);
                }
            });
            overlayView.findViewById(R.id.siq_screenshot_take).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (currentActivity != null) {
                            View decorView = currentActivity.getWindow().getDecorView().getRootView();
                            // The capture runs on the decor view of the activity in front at click
                            // time, which may differ from the activity the bar was built for.
                            File screenshotFile = FileStorage.INSTANCE.takeScreenshot(decorView);
                            removeScreenshotOverlay(currentActivity);
                            // A null or zero-length capture file abandons the flow and leaves
                            // capture mode entirely.
                            if (screenshotFile != null && screenshotFile.length() > 0) {
                                ScreenshotState.storageFile = screenshotFile;
                                LayoutInflater inflater = (LayoutInflater) currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                final View previewView = inflater.inflate(R.layout.siq_image_preview, null);
                                ImageView previewImageView = previewView.findViewById(R.id.siq_imagepreview);
                                final ImageView backIcon = previewView.findViewById(R.id.siq_imgpreview_back);
                                TextView shareScreenshotTitle = previewView.findViewById(R.id.siq_imgpreview_title);
                                CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(AppConfig.regularFont);
                                SpannableString spannableStringTitle = new SpannableString(shareScreenshotTitle.getContext().getString(R.string.livechat_messages_sharescreenshot));
                                spannableStringTitle.setSpan(typefaceSpan, 0, spannableStringTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                shareScreenshotTitle.setText(spannableStringTitle);
                                ContextThemeWrapper chatThemeContext = new ContextThemeWrapper(activity, ChatConfig.ThemeDefaults.theme);
                                final FrameLayout sendLayout = previewView.findViewById(R.id.siq_imagepreview_send_layout);
                                sendLayout.setBackground(AppUtils.createSolidShape(GradientDrawable.OVAL, AppUtils.resolveThemeColor(chatThemeContext, R.attr.siq_chat_screenshot_preview_icon_background_color)));
                                ImageView sendIcon = previewView.findViewById(R.id.siq_imagepreview_send_icon);
                                sendIcon.setImageDrawable(ChatUtils.getTintedIcon(currentActivity, R.drawable.salesiq_vector_send, Color.WHITE));
                                // Memory and disk caching with EXIF orientation applied; RGB_565
                                // uses two bytes per pixel instead of four for the preview bitmap.
                                DisplayImageOptions.Builder imageOptionsBuilder = new DisplayImageOptions.Builder();
                                imageOptionsBuilder.cacheInMemory(true);
                                imageOptionsBuilder.cacheOnDisk(true);
                                imageOptionsBuilder.considerExifParams(true);
                                imageOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
                                DisplayImageOptions imageOptions = imageOptionsBuilder.build();
                                ImageLoader imageLoader = ImageLoader.getInstance();
                                String fileUri = ChatUtils.getFileUri(screenshotFile);
                                imageLoader.displayImage(fileUri, previewImageView, imageOptions);

                                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                                layoutParams.height = AppConfig.getScreenHeight();
                                layoutParams.width = AppConfig.getScreenWidth();
                                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                                // The preview spans the full screen size but stays unfocusable and
                                // not touch-modal, as the launcher window does.
                                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                                WindowManager previewWindowManager = (WindowManager) currentActivity.getSystemService(Context.WINDOW_SERVICE);
                                previewWindowManager.addView(previewView, layoutParams);
                                backIcon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        WindowManager backWindowManager = (WindowManager) currentActivity.getSystemService(Context.WINDOW_SERVICE);
                                        backWindowManager.removeViewImmediate(previewView);
                                        ChatLauncherManager.this.removeScreenshotOverlays(true);
                                    }
                                });
                                sendLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        WindowManager sendWindowManager = (WindowManager) currentActivity.getSystemService(Context.WINDOW_SERVICE);
                                        sendWindowManager.removeViewImmediate(previewView);
                                        launcherViews.clear();
                                        Chat currentChat = ChatUtils.getCurrentChat();
                                        // With no current chat, "temp_chid" is passed as the chat
                                        // id to the chat screen.
                                        String chid = "temp_chid";
                                        if (currentChat != null) {
                                            chid = currentChat.getChid();
                                        }
                                        Intent intent = new Intent(currentActivity, ChatActivity.class);
                                        // NEW_TASK is set on the intent before startActivity is
                                        // called on the current activity.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("chid", chid);
                                        currentActivity.startActivity(intent);
                                        // false keeps ScreenshotState.storageFile set, so the
                                        // chat screen can pick up the captured file.
                                        ChatLauncherManager.this.removeScreenshotOverlays(false);
                                    }
                                });
                                // Tracking the preview here lets removeLauncherViews take it down
                                // when the activity pauses in capture mode.
                                ChatLauncherManager.this.launcherViews.put(ChatLauncherManager.this.currentActivity, previewView);
                            } else {
                                ChatLauncherManager.this.removeScreenshotOverlays(true);
                            }
                        }
                    } catch (Exception e) {
                        // On any failure during capture or preview, the error is logged and the
                        // stored capture file is cleared, while capture mode itself stays as it
                        // was.
                        Log.e("Mobilisten", e.getLocalizedMessage(), e);
                        ScreenshotState.storageFile = null;
                    }
                }
            });
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            // A second call for the same activity builds the views but never attaches them, so
            // only one bar shows per activity.
            if (!this.screenshotOverlays.containsKey(activity)) {
                windowManager.addView(overlayView, layoutParams);
                this.screenshotOverlays.put(activity, overlayView);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Every activity destruction clears the two flags for the articles and categories API
        // calls, whatever activity it was.
        SharedPreferences.Editor edit = AppConfig.sessionPrefs.edit();
        edit.remove("ARTICLES_API_CALLED");
        edit.remove("CATEGORIES_API_CALLED");
        edit.apply();
        if (activity != null) {
            try {
                removeLauncher(activity);
                Hashtable<String, Boolean> hashtable = this.chatActivityCache.get(ChatType.CHAT);
                // The destroyed activity's visibility entry is dropped only when no activity is in
                // front or the activity in front has its own entry; otherwise the entry stays.
                if (hashtable != null && (this.currentActivity == null || hashtable.containsKey(this.currentActivity.getClass().getCanonicalName()))) {
                    hashtable.remove(activity.getClass().getCanonicalName());
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clearing the activity in front stops pending click handlers from acting on an activity
        // that is no longer resumed.
        this.currentActivity = null;
        try {
            // Detaches this manager as the layout listener that onActivityResumed attached, so a
            // paused activity's layout passes no longer reach onGlobalLayout.
            activity.getWindow().getDecorView().getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } catch (Exception e) {
        }
        try {
            // In capture mode only this activity's bar and the preview windows go, keeping capture
            // mode for the next resume; outside it, all overlays are removed and the capture state
            // is reset.
            if (ScreenshotState.debugEnabled) {
                removeScreenshotOverlay(activity);
                removeLauncherViews();
            } else {
                removeScreenshotOverlays(true);
            }
        } catch (Exception e2) {
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
        // Any launcher window left on this activity is taken down first, so the decision below
        // starts from no launcher.
        removeLauncher(activity);
        try {
            // The capture bar returns on resume only while capture mode is on and nothing has been
            // captured yet; in every other case all overlays go and the capture state is reset.
            if (ScreenshotState.debugEnabled && ScreenshotState.storageFile == null) {
                showScreenshotOverlay(activity);
            } else {
                removeScreenshotOverlays(true);
            }
        } catch (Exception e) {
        }
        try {
            if (shouldShowLauncher(activity)) {
                showLauncher();
            } else {
                removeLauncher(activity);
            }
        } catch (Exception e2) {
        }
        if (!(activity instanceof SalesIQBaseActivity)) {
            this.lastNonSalesIQActivity = activity;
        }
        try {
            // Attaches this manager to the activity's layout passes so onGlobalLayout can track
            // the soft keyboard; onActivityPaused detaches it again.
            activity.getWindow().getDecorView().getRootView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        } catch (Exception e3) {
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
        // Removing on start leaves onActivityResumed to decide whether the launcher comes back.
        removeLauncher(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onGlobalLayout() {
        try {
            if (this.launcherConfig != null && this.launcherConfig.launcherMode == 1) {
                // Hide the launcher while the soft keyboard takes more than 15% of the window height
                View contentView = this.currentActivity.getWindow().getDecorView().getRootView();
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);
                // Example with a 2000px window: a visible frame ending at 1200 leaves 800 > 300,
                // so the keyboard counts as visible; one ending at 1950 leaves 50 and does not.
                if (contentView.getHeight() - r.bottom > contentView.getHeight() * 0.15d) {
                    this.keyboardVisible = true;
                    removeLauncher(this.currentActivity);
                    return;
                }
                this.keyboardVisible = false;
                // With the keyboard gone, the launcher is shown again only when it is not already
                // shown, so repeated layout passes do not rebuild it.
                if (shouldShowLauncher(this.currentActivity) && !this.launcherShown) {
                    showLauncher();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Draws the launcher of the activity anew, after the chat's session or keys changed: the old
     * launcher window goes, and a new one is added when it may show there.
     */
    public void refreshActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // The old window is always removed, so when the launcher may not show here the activity is
        // left without one.
        removeLauncher(activity);
        if (shouldShowLauncher(activity)) {
            addLauncher(activity);
        }
    }

    public void setOnInitCompleteListener(InitCompleteListener onInitCompleteListener) {
        this.initCompleteListener = onInitCompleteListener;
    }

}
