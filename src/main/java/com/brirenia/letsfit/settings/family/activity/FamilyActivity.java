/*
 * Shows the signed-in user's family group and drives its actions: it loads members from the
 * network and from the local account store, switches between the empty layout and the list layout,
 * and routes the title-bar button to the edit, status or delete flow according to the current
 * member's role and chaperone values. onResume starts both loads, passing this activity into the
 * callbacks. refreshViews then rebuilds what is visible from the shared loaded, familyMembers and
 * isViewing fields. Static helpers let those callbacks and listeners reopen the add menu, delete
 * the family, open the password dialog or reload. EventBus events trigger a delayed reload or a
 * prompt to log in to a sub-account.
 */
package com.brirenia.letsfit.settings.family.activity;

import app.ui.widget.popup.callback.InputConfirmCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.FamilyAccountDaoUtil;
import app.account.AccountManager;
import app.account.HealthDataUploader;
import app.account2.UserProfile;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.device6.ThrottledClickListener;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.family.health.DeleteFamilyCallback;
import app.family.health.FamilyActivityRefreshListener;
import app.family.health.FamilyCancelListener;
import app.family.health.FamilyClickListener;
import app.family.health.FamilyInfoTipListener;
import app.family.health.FamilyMembersCallback;
import app.family.health.FamilyMembersLoadCallback;
import app.family.health.FamilyMenuItemListener;
import app.log.AppLogger;
import app.ui.binding.RefreshListBinding;
import app.ui.util.screen.DensityUtils;
import app.ui.widget.SpaceItemDecoration;
import app.ui.widget.UrlSpanHandler;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.ui.widget.popup.callback.BasePopupCallback;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.popup.util.ScreenUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.brirenia.common.bean.FamilyMemberAccountBean;
import com.brirenia.common.bean.FamilyMemberBean;
import com.brirenia.common.bean.FamilyMembers;
import com.brirenia.common.bean.XpopViewDataBean;
import com.brirenia.common.net.request.FamilyHttp;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.ListItemView;
import com.brirenia.control.customview.smartrefresh.header.CustomHeader;
import com.brirenia.control.customview.swipelayout.SwipeItemLayout;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.control.customview.xpopupview.impl.BottomListPopupView;
import com.brirenia.control.customview.xpopupview.impl.InputConfirmPopupView;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.family.adapter.FamilyItemAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import settings.family.event.FamilyRefreshEvent;
import settings.family.event.FamilyTextEvent;

public class FamilyActivity extends BaseFamilyActivity {
    /**
     * Read in two places: in onCreate, where true adds swipe handling to the list rows, and in
     * rightImgListener, where true skips the direct jump to the account editor. It is not assigned
     * anywhere in this class.
     */
    public boolean isViewing = false;
    /**
     * Gates the list setup in onCreate and the non-empty branch of refreshViews; while false, the
     * empty layout shows and no title-bar image is set.
     */
    public boolean loaded = false;

    /**
     * Snapshot of the family read by refreshViews, showAddMenu and rightImgListener; null is
     * treated the same as having no family.
     */
    public FamilyMembers familyMembers;
    /**
     * Last password dialog shown; showEditDialog dismisses it before building a new one, so this
     * activity has at most one open at a time.
     */
    public BasePopupView editPopup;

    public RecyclerView recyclerView;
    public FamilyItemAdapter familyAdapter;

    /**
     * Shared loading indicator, created lazily by deleteFamily and reused on later calls.
     */
    public LoadingPopupView loadingPopup;
    public RefreshListBinding familyBinding;

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Chained results: request 100 returning 1 moves on to the policy screen under request
        // 101, and request 101 returning 1 opens the user-info screen without waiting for a
        // result. Any other request code or result code does nothing here.
        if (requestCode == 100) {
            if (resultCode == 1) {
                Intent intent = new Intent();
                intent.setClass(this, FamilyPolicyActivity.class);
                CommonUtil.startActivityForResultWithAnim(this, intent, 101);
            }
        } else if (requestCode == 101) {
            if (resultCode == 1) {
                Intent intent = new Intent();
                intent.setClass(this, FamilyUserInfoActivity.class);
                CommonUtil.startActivityWithAnim(this, intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.family_37));

        familyBinding = (RefreshListBinding) dataBinding;
        // In the empty layout, imageLeft is the entry point that opens the add menu.
        familyBinding.imageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddMenu(FamilyActivity.this);
            }
        });

        familyBinding.titleText.setText(Html.fromHtml(getString(R.string.family_22), null, new UrlSpanHandler(new FamilyInfoTipListener(this))));
        // LinkMovementMethod is needed for the link spans in the HTML tip to respond to taps;
        // without it they show as plain text.
        familyBinding.titleText.setMovementMethod(LinkMovementMethod.getInstance());

        // Runs before any data is present. On a fresh instance loaded is false, so this call shows
        // the empty layout until a load completes.
        refreshViews();

        // The list setup only happens when loaded is already true at creation time. The adapter is
        // built once, with null data, and later passes only reset its edit mode and redraw.
        if (loaded) {
            if (familyAdapter == null) {
                familyAdapter = new FamilyItemAdapter(null);
                recyclerView = familyBinding.listView;
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(familyAdapter);

                // Adds 8dp spacing between rows; the decoration is added inside the one-time setup
                // branch, so it is never stacked.
                RecyclerView.ItemDecoration decoration = new SpaceItemDecoration(DensityUtils.dpToPx(8.0F), false);
                recyclerView.addItemDecoration(decoration);

                // Swipe-to-reveal is attached only when viewing or when the current member's
                // chaperone value is 1, and only during the first setup; a later change in role
                // does not add or remove it.
                if (isViewing || (familyMembers != null && familyMembers.currentMember != null && familyMembers.currentMember.family_member.chaperone == 1)) {
                    recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
                }
            } else {
                familyAdapter.setEditMode(null, false);
                familyAdapter.notifyDataSetChanged();
            }
        }

        familyBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String loadingText = getString(R.string.syncing);
                ((CustomHeader) familyBinding.refreshLayout.getRefreshHeader()).setSrl_header_refreshing(loadingText);
                loadMyFamily(FamilyActivity.this, true);
            }
        });

        HealthDataUploader.getInstance().updateFamilyMemberExtendData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads start on every return to the screen: one from the network and one from the
        // local store keyed by the signed-in uid. Nothing here waits for them or calls
        // refreshViews.
        FamilyHttp.getInstance().getMyFamily(new FamilyMembersLoadCallback(this, false));
        FamilyAccountDaoUtil.getFamilyMembers(UserProfile.accountInfo.uid, new FamilyMembersCallback(this));
    }

    /**
     * Recomputes every visibility decision from loaded and familyMembers and resets the views it
     * touches, so it can run after each load. Any exception is printed and the rest of the update
     * is skipped.
     */
    public final void refreshViews() {
        try {
            // Empty state: not loaded yet, no family data, or no family bean. Only the add entry
            // point and the subtitle stay visible.
            if (!loaded || familyMembers == null || familyMembers.familyBean == null) {
                familyBinding.titleText.setVisibility(View.GONE);
                familyBinding.listView.setVisibility(View.GONE);
                familyBinding.refreshLayout.setVisibility(View.GONE);

                familyBinding.imageLeft.setVisibility(View.VISIBLE);
                familyBinding.subtitleText.setVisibility(View.VISIBLE);
                familyBinding.imageRight.setVisibility(View.GONE);
            } else {
                // The tip text shows only when the family's uid, turned into a string by
                // concatenation (uid 42 becomes "42"), equals the signed-in account's uid.
                if (("" + familyMembers.familyBean.uid).equals(UserProfile.accountInfo.uid)) {
                    familyBinding.titleText.setVisibility(View.VISIBLE);
                } else {
                    familyBinding.titleText.setVisibility(View.GONE);
                }
                familyBinding.listView.setVisibility(View.VISIBLE);
                familyBinding.refreshLayout.setVisibility(View.VISIBLE);
                familyBinding.imageLeft.setVisibility(View.GONE);
                familyBinding.subtitleText.setVisibility(View.GONE);
                familyBinding.imageRight.setVisibility(View.GONE);

                // Requires currentMember to be present here. If it is null, the catch below ends
                // the method before the title bar is updated.
                FamilyMemberBean currentMember = familyMembers.currentMember.family_member;
                boolean needShare = (currentMember.chaperone == 1)
                        || (currentMember.role == 1);
                // The add button needs a session that is not a family account plus role 1 or
                // chaperone 1. It shows while membersCount is below 11: 10 members shows it, 11
                // hides it. If the outer test fails, imageRight stays GONE from the line above.
                if (!FamilyAccountDaoUtil.isFamilyAccount() && needShare) {
                    if(familyMembers.membersCount < 11) {
                        familyBinding.imageRight.setVisibility(View.VISIBLE);
                        familyBinding.imageRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showAddMenu(FamilyActivity.this);
                            }
                        });
                    } else {
                        familyBinding.imageRight.setVisibility(View.GONE);
                    }
                }

                // A list holding only one member falls back to the empty layout even when the data
                // is loaded.
                if (familyMembers.members.size() == 1) {
                    familyBinding.listView.setVisibility(View.GONE);
                    familyBinding.refreshLayout.setVisibility(View.GONE);

                    familyBinding.imageLeft.setVisibility(View.VISIBLE);
                    familyBinding.imageRight.setVisibility(View.GONE);
                    familyBinding.subtitleText.setVisibility(View.VISIBLE);
                    familyBinding.titleText.setVisibility(View.GONE);
                }
            }

            // Clears the right-hand text and its listener first, so that a previous pass's delete
            // mode does not linger when the conditions below no longer hold.
            if (titleLayout != null)
                titleLayout.setRightText("");

            getTitleLayout().setRightTextClickListener(null);

            // A session that is a family account, or a screen that is not loaded, gets no
            // title-bar image. Otherwise the share image opens rightImgListener.
            if (!loaded || FamilyAccountDaoUtil.isFamilyAccount()) {
                setRightImageVisibility(View.GONE);
                setRightImgClickListener(null);
            } else {
                setRightImage2(R.drawable.ic_btn_share_green);
                setRightImageVisibility(View.VISIBLE);
                getTitleLayout().getTvRight().setTextColor(getResources().getColorStateList(R.color.selector_confirm_text));
                setRightImgClickListener(rightImgListener);

                // the master may delete once every other member has status 2
                boolean delete = false;
                // Only a role-1 viewer can reach delete mode. Role-1 entries and null entries are
                // skipped, and an empty list leaves delete true. For example, members with (role
                // 1, status 1) and (role 3, status 2) give true; one role-3 member with status 1
                // gives false.
                if (familyMembers != null && familyMembers.currentMember != null && familyMembers.currentMember.family_member.role == 1) {
                    List<FamilyMemberAccountBean> mbs = familyMembers.members;
                    if (mbs != null) {
                        delete = true;
                        for (FamilyMemberAccountBean m : mbs) {
                            if (m != null && (m.family_member.status != 2 && m.family_member.role != 1)) {
                                delete = false;
                                break;
                            }
                        }
                    }
                }

                if ((familyMembers != null && familyMembers.currentMember != null && familyMembers.currentMember.family_member.role == 1 &&
                        familyMembers.membersCount == 1) || delete) {
                    setRightText(getString(R.string.family_34));
                    getRightTextView().setMaxLines(1);
                    getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    getTitleLayout().setRightTextClickListener(rightImgListener);
                    setRightTextColorRes(R.color.color_32D74B);
                    setRightImageVisibility(View.GONE);
                    setRightImgClickListener(null);

                    // In delete mode the subtitle shows only when the viewer is the sole member.
                    if (familyMembers.membersCount == 1) {
                        familyBinding.subtitleText.setVisibility(View.VISIBLE);
                    } else {
                        familyBinding.subtitleText.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throttled handler for the title-bar image or text. Without family data it closes the screen;
     * otherwise it picks a destination from isViewing, role and chaperone.
     */
    public ThrottledClickListener rightImgListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick() {
            if (familyMembers != null && familyMembers.currentMember != null) {
                Bundle bundle = new Bundle();
                // A member who is not viewing and has chaperone 0 goes straight to the account
                // editor with the member and role.
                if (!isViewing && familyMembers.currentMember.family_member.chaperone == 0) {
                    bundle.putParcelable("member", familyMembers.currentMember);
                    bundle.putInt("role", familyMembers.currentMember.family_member.role);
                    CommonUtil.startActivityWithBundle(FamilyActivity.this, FamilyAccountEditActivity.class, false, bundle);
                } else {
                    boolean delAble = false;
                    // the master may delete once every other member has status 2
                    boolean delete = true;
                    if (familyMembers.currentMember.family_member.role == 1) {
                        List<FamilyMemberAccountBean> mbs = familyMembers.members;
                        if (mbs != null) {
                            for (FamilyMemberAccountBean m : mbs) {
                                if (m != null && (m.family_member.status != 2 && m.family_member.role != 1)) {
                                    delete = false;
                                    break;
                                }
                            }
                        }
                    }
                    // Role 1 with no other members deletes at once. Role 1 with more members, all
                    // of them at status 2, first asks for confirmation through the yes/no popup.
                    if (familyMembers.currentMember.family_member.role == 1 && (familyMembers.membersCount == 1 || delete)) {
                        if (familyMembers.membersCount > 1) {
                            DeviceDialogUtils.showPopup(FamilyActivity.this,
                                    "", getString(R.string.family_52),
                                    getString(R.string.no),
                                    new FamilyCancelListener(FamilyActivity.this),
                                    getString(R.string.yes),
                                    new FamilyActivityRefreshListener(FamilyActivity.this));
                        } else {
                            deleteFamily(FamilyActivity.this);
                        }
                    } else {
                        // Counts the members with role 2. Only role 3 with chaperone 1 can gain
                        // delAble, and it does so when the family has exactly two members or no
                        // role-2 member. For example, roles [1, 3] with size 2 give delAble true.
                        int count = 0;
                        for (FamilyMemberAccountBean m : familyMembers.members) {
                            if (m.family_member.role == 2) {
                                count++;
                            }
                        }
                        if (familyMembers.currentMember.family_member.role == 3
                                && familyMembers.currentMember.family_member.chaperone == 1) {
                            if (familyMembers.members.size() == 2 || count == 0) {
                                delAble = true;
                            }
                        }
                        if (delAble) {
                            bundle.putParcelable("member", familyMembers.currentMember);
                            bundle.putInt("role", familyMembers.currentMember.family_member.role);
                            CommonUtil.startActivityWithBundle(FamilyActivity.this, FamilyAccountEditActivity.class, false, bundle);
                        } else {
                            bundle.putParcelable("member", familyMembers.currentMember);
                            CommonUtil.startActivityWithBundle(FamilyActivity.this, FamilyMemberStatusEditActivity.class, false, bundle);
                        }
                    }
                }
            } else {
                finish();
            }
        }
    };

    /**
     * Builds a fresh password-input dialog whose confirm goes to ok; cancel runs an empty
     * callback. Any earlier dialog from this activity is dismissed first.
     */
    private void showEditDialog(InputConfirmCallback ok) {
        if (editPopup != null) {
            editPopup.dismiss();
        }

        String title = getString(R.string.family_26);
        String hint = getString(R.string.hint_mail_password);

        CancelCallback cancel = new CancelCallback() {
            @Override
            public void onCancel() {
            }
        };

        InputFilter[] inputFilter = new InputFilter[1];
        inputFilter[0] = new ListItemView.EmojiInputFilter();

        PopupConfig config = new PopupConfig();
        // Neither a touch outside the dialog nor the dialog's own auto-dismiss closes it.
        config.dismissOnTouchOutside = config.autoDismiss = Boolean.FALSE;
        // Width is capped at the screen width minus 24dp, leaving a margin on the sides.
        config.maxWidth = ScreenUtil.getScreenWidth(this) - TimeFormatter.dpToPx(24f);
        InputConfirmPopupView popupView = new InputConfirmPopupView(this);
        popupView.title = title;
        popupView.content = null;
        popupView.hint = hint;
        popupView.inputContent = null;
        popupView.setTitleGravity(Gravity.CENTER);
        popupView.cancelListener = cancel;
        popupView.confirmListener = ok;
        popupView.popupConfig = config;
        // maxLength is set to -1 and an emoji filter is applied; the password input type masks the
        // typed text.
        popupView.maxLength = -1;
        popupView.inputFilters = inputFilter;
        popupView.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        popupView.show();
        editPopup = popupView;
    }

    public BottomListPopupView menuPopup;
    public ArrayList<XpopViewDataBean> menuItems;

    /**
     * Non-role-1 members go straight to the invitation screen. Role 1 gets a bottom list menu,
     * which is built once and cached in menuPopup; later calls only show it again, so the items
     * are not rebuilt if the role changes.
     */
    public static void showAddMenu(FamilyActivity activity) {
        if (activity.familyMembers != null && activity.familyMembers.currentMember != null) {
            if (activity.familyMembers.currentMember.family_member.role != 1) {
                Intent intent = new Intent();
                intent.setClass(activity, FamilyInvitationActivity.class);
                CommonUtil.startActivityWithAnim(activity, intent);
            } else {
                if (activity.menuPopup != null) {
                    activity.menuPopup.show();
                } else {
                    if (activity.menuItems == null) {
                        activity.menuItems = new ArrayList<>();
                    }
                    activity.menuItems.clear();
                    // In this branch role is 1, so the menu always holds two entries: family_28
                    // first, then family_27. Taps go to FamilyMenuItemListener.
                    if (activity.familyMembers.currentMember.family_member.role == 1) {
                        activity.menuItems.add(new XpopViewDataBean().setValue(activity.getString(R.string.family_28)));
                    }
                    activity.menuItems.add(new XpopViewDataBean().setValue(activity.getString(R.string.family_27)));
                    PopupConfig config = new PopupConfig();
                    BottomListPopupView popupView = new BottomListPopupView<>(activity);
                    popupView.gravity = Gravity.CENTER;
                    popupView.title = "";
                    popupView.data = activity.menuItems;
                    popupView.iconIds = null;
                    popupView.showTitle = false;
                    popupView.setCheckedPosition(-1);
                    popupView.showCancel = true;
                    popupView.showDivider = true;
                    popupView.showCheckMark = false;
                    popupView.dismissOnSelect = true;
                    popupView.selectListener = new FamilyMenuItemListener(activity);
                    popupView.popupConfig = config;
                    popupView.setOnCancelListener(new FamilyClickListener(activity));
                    activity.menuPopup = popupView;
                    popupView.show();
                }
            }
        }
    }

    /**
     * Offline, it only shows the error message for code 10000 and sends no request. Otherwise it
     * shows the non-dismissable loading popup and leaves what follows to DeleteFamilyCallback,
     * which holds this activity.
     */
    public static void deleteFamily(FamilyActivity activity) {
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            ToastUtils.show(TimeFormatter.getErrorMessage(10000));
            return;
        }

        // Dismisses any loading popup already showing before showing it again, so the indicator is
        // not stacked.
        BasePopupView popup = activity.loadingPopup;
        if (popup != null) {
            popup.dismiss();
        }
        if (activity.loadingPopup == null) {
            activity.loadingPopup = new LoadingPopupView(activity) {
                @Override
                public int getImplLayoutId() {
                    return R.layout._xpopup_impl_loading_net;
                }
            };
            PopupConfig config = new PopupConfig();
            config.dismissOnTouchOutside = config.dismissOnBackPressed = Boolean.FALSE;
            activity.loadingPopup.popupConfig = config;
        }
        activity.loadingPopup.show();

        FamilyHttp.getInstance().deleteFamily(new DeleteFamilyCallback(activity));
    }

    /**
     * Static bridge to the private showEditDialog for callers that hold only the activity.
     */
    public static void openEditDialog(FamilyActivity activity, InputConfirmCallback ok) {
        activity.showEditDialog(ok);
    }

    /**
     * Same network load that onResume starts; showRefresh is passed through to the callback.
     */
    public static void loadMyFamily(FamilyActivity activity, boolean showRefresh) {
        FamilyHttp.getInstance().getMyFamily(new FamilyMembersLoadCallback(activity, showRefresh));
    }

    public static void loadAccountInfo(FamilyActivity activity) {
        FamilyAccountDaoUtil.getFamilyMembers(UserProfile.accountInfo.uid, new FamilyMembersCallback(activity));
    }

    /**
     * Waits 500ms, then acts on the main thread in onComplete, which the single timer tick
     * reaches. refreshFlag true reloads from the network without the refresh header; false reloads
     * only the local member list. Errors are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFamily(FamilyRefreshEvent event) {
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long value) {
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        if (event.refreshFlag) {
                            loadMyFamily(FamilyActivity.this, false);
                        } else {
                            loadAccountInfo(FamilyActivity.this);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDialog(FamilyTextEvent event) {
        // Acts only when the event carries a non-empty message, which is later sent as the login
        // argument. The title shown is formatted from event.title.
        if (event != null && !TextUtils.isEmpty(event.message)) {
            DeviceDialogUtils.buildAndShowPopup(this, getString(R.string.family_48, event.title), getString(R.string.family_50),
                    getString(R.string.no), new CancelCallback() {
                        // Declining shows an information sheet that cannot be closed by the back
                        // key, an outside touch or a drag; it offers only the confirm button,
                        // which has no listener.
                        @Override
                        public void onCancel() {
                            PopupConfig config = new PopupConfig();
                            config.dismissOnBackPressed = config.dismissOnTouchOutside = Boolean.FALSE;
                            config.callback = new BasePopupCallback() {
                                @Override
                                public boolean onBackPressed() {
                                    return true;
                                }
                            };
                            config.enableDrag = false;
                            String title = getString(R.string.family_21);
                            String content = getString(R.string.family_20) + "\n";
                            String confirmText = getString(R.string.get_it);
                            BottomConfirmPopupView popupView = new BottomConfirmPopupView(FamilyActivity.this);
                            popupView.title = title;
                            popupView.content = content;
                            popupView.cancelText = "";
                            popupView.confirmText = confirmText;
                            popupView.cancelListener = null;
                            popupView.confirmListener = null;
                            popupView.isHideCancel = true;
                            popupView.popupConfig = config;
                            popupView.show();
                        }
                    }, getString(R.string.yes), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // Accepting first checks the network and then logs in with
                            // event.message. On success it logs the result, passes it to
                            // AccountManager and closes this screen. On failure it shows the error
                            // message for the returned code.
                            if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
                                ToastUtils.show(TimeFormatter.getErrorMessage(10000));
                                return;
                            }
                            FamilyHttp.getInstance().loginFamilyAccount(event.message, new ResultCallback() {
                                @Override
                                public void onFail(int errCode) {
                                    ToastUtils.show(TimeFormatter.getErrorMessage(errCode));
                                }

                                @Override
                                public void onSuccess(Object r) {
                                    LoginResult loginResult = (LoginResult) r;
                                    AppLogger.logInfo("登录子账号：" + loginResult, false);
                                    AccountManager.getInstance().onLoginSuccess(null, loginResult, null);
                                    finish();
                                }
                            });
                        }
                    }, null, false, false);
        }
    }
}
