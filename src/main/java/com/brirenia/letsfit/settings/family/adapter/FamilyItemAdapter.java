/*
 * Feeds a RecyclerView with family member rows and turns delete taps, long presses and row clicks
 * into restore requests, password dialogs, sub-account logins or moves to the edit and health-data
 * screens. updateMembers copies a FamilyMembers snapshot into the members object the adapter owns,
 * filters it in some edit-mode cases, sorts it and derives isOwner. onBindViewHolder then reads
 * that list together with editMode, isOwner and the current member to choose which delete, edit,
 * steps and arrow views show and which listeners attach. The context field is only set in
 * onCreateViewHolder, so binding, showLoading and handleMemberAction need a holder to have been
 * created first. handleMemberAction stores the row position and chosen member on the adapter
 * before passing the adapter itself to the dialog and restore callbacks.
 */
package com.brirenia.letsfit.settings.family.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.bean.FamilyMemberAccountBean;
import com.brirenia.common.bean.FamilyMemberBean;
import com.brirenia.common.bean.FamilyMemberExpandData;
import com.brirenia.common.bean.FamilyMembers;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.FamilyHttp;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.control.customview.ListItemView;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.customview.xpopupview.impl.InputConfirmPopupView;
import com.brirenia.control.customview.xpopupview.impl.PositionPopupView;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.family.activity.FamilyAccountEditActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyMemberHealthDataActivity;

import app.account.FamilyAccountDaoUtil;
import app.log.AppLogger;
import app.callback2.ResultCallback;
import app.account2.UserProfile;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.common.CommonUtil;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.popup.util.ScreenUtil;
import app.ui.binding.DeviceSwipeItemBinding;
import settings.family.action.DialogCancelListener;
import settings.family.action.PasswordConfirmListener;
import settings.family.action.RestoreAccountCallback;
import app.account.AccountManager;
import app.util.AppUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

/**
 * Has a single view type; every row is an AccountViewHolder built from the same layout.
 */
public class FamilyItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the parent view in onCreateViewHolder and null until the first holder is created.
     */
    public Context context;
    /**
     * Holds the last password dialog opened by handleMemberAction, so the next call can dismiss it
     * first.
     */
    public BasePopupView popupView;
    /**
     * Row index of the latest member action. It is written on both the restore path and the
     * password-dialog path.
     */
    public int position;
    /**
     * Member whose action opened the password dialog; it is not set on the restore path.
     */
    public FamilyMemberAccountBean selectedMember;
    /**
     * Created lazily by showLoading and then reused; the login callbacks dismiss it on both
     * success and failure.
     */
    public LoadingPopupView loadingPopup;
    /**
     * Owned by the adapter: updateMembers overwrites its fields and refills its list rather than
     * replacing the object.
     */
    public FamilyMembers members = new FamilyMembers();
    /**
     * Read by the updateMembers filter and by every bind; the two-argument constructor sets it
     * before the first update.
     */
    public boolean editMode = false;
    /**
     * Assigned only in updateMembers, from the current member's role.
     */
    public boolean isOwner = false;

    public class AccountViewHolder extends RecyclerView.ViewHolder {
        public DeviceSwipeItemBinding binding;
        public ConstraintLayout contentLayout;

        public AccountViewHolder(DeviceSwipeItemBinding deviceSwipeItemBinding) {
            super(deviceSwipeItemBinding.getRoot());
            this.binding = deviceSwipeItemBinding;
            // contentLayout is looked up by id from the root view; it anchors the long-press popup
            // menu.
            this.contentLayout = (ConstraintLayout) deviceSwipeItemBinding.getRoot().findViewById(R.id.layout_content);
        }
    }

    /**
     * A new instance is built on each bind, capturing that bind's holder, member and position.
     */
    public class LongClickMenuListener implements View.OnLongClickListener {
        public final FamilyItemAdapter adapter;
        public final RecyclerView.ViewHolder holder;
        public final FamilyMemberAccountBean member;
        public final int position;

        public class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
            public final LongClickMenuListener listener;

            public MenuItemClickListener(LongClickMenuListener longClickMenuListener) {
                this.listener = longClickMenuListener;
            }

            /**
             * Every menu item leads to the same handleMemberAction call, which picks restore or
             * log-off from the member's status rather than from the item chosen. Returning false
             * reports the item click as not handled.
             */
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                LongClickMenuListener longClickMenuListener = this.listener;
                FamilyItemAdapter.handleMemberAction(longClickMenuListener.adapter, longClickMenuListener.position, longClickMenuListener.member);
                return false;
            }
        }

        public LongClickMenuListener(FamilyItemAdapter familyItemAdapter, RecyclerView.ViewHolder viewHolder, FamilyMemberAccountBean familyMemberAccountBean, int itemPosition) {
            this.adapter = familyItemAdapter;
            this.holder = viewHolder;
            this.member = familyMemberAccountBean;
            this.position = itemPosition;
        }

        @Override
        public boolean onLongClick(View view) {
            // Gravity 5 is Gravity.RIGHT, so the menu aligns to the right edge of the row content.
            PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this.adapter.context, R.style.PopMenuStyle), ((AccountViewHolder) this.holder).contentLayout, 5);
            // A status 2 member gets a new PopupMenu with the recover style and menu, replacing
            // the one built just above; any other status keeps it and inflates menu_item.
            if (this.member.family_member.status == 2) {
                popupMenu = new PopupMenu(new ContextThemeWrapper(this.adapter.context, R.style.PopMenuStyleRecover), ((AccountViewHolder) this.holder).contentLayout, 5);
                popupMenu.getMenuInflater().inflate(R.menu.menu_recover, popupMenu.getMenu());
            } else {
                popupMenu.getMenuInflater().inflate(R.menu.menu_item, popupMenu.getMenu());
            }
            popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
            popupMenu.show();
            // Returning true consumes the long press, so the row's click listener does not also
            // run.
            return true;
        }
    }

    /**
     * editMode is still false here, so updateMembers takes the unfiltered copy path.
     */
    public FamilyItemAdapter(FamilyMembers familyMembers) {
        updateMembers(familyMembers);
    }

    /**
     * Static entry point shared by the delete text and the long-press menu. With no network it
     * only shows a toast and changes nothing. A status 2 member is restored at once behind the
     * loading popup. Any other member opens a password dialog whose confirm and cancel listeners
     * receive the adapter.
     */
    public static void handleMemberAction(FamilyItemAdapter familyItemAdapter, int itemPosition, FamilyMemberAccountBean familyMemberAccountBean) {
        Objects.requireNonNull(familyItemAdapter);
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            // The error text comes from a fixed code passed to TimeFormatter.getErrorMessage;
            // position and selectedMember stay as they were.
            ToastUtils.show(TimeFormatter.getErrorMessage(10000));
            return;
        }
        // Stored before the branch, so it is set whether the member is restored or asked to log
        // off.
        familyItemAdapter.position = itemPosition;
        if (familyMemberAccountBean.family_member.status == 2) {
            familyItemAdapter.showLoading();
            // The uid comes from user_info, so this path needs user_info to be non-null.
            FamilyHttp.getInstance().restoreFamilyMember(familyMemberAccountBean.user_info.uid, new RestoreAccountCallback(familyItemAdapter, familyMemberAccountBean));
            return;
        }
        familyItemAdapter.selectedMember = familyMemberAccountBean;
        // Dismissing the earlier dialog keeps at most one password dialog tracked in popupView.
        BasePopupView basePopupView = familyItemAdapter.popupView;
        if (basePopupView != null) {
            basePopupView.dismiss();
        }
        Context context = familyItemAdapter.context;
        String string = context.getString(R.string.logoff);
        String string2 = familyItemAdapter.context.getString(R.string.hint_mail_password);
        // Only a role 2 member gets the extra family_40 message as dialog body; every other role
        // gets an empty body.
        String string3 = familyItemAdapter.selectedMember.family_member.role == 2 ? familyItemAdapter.context.getString(R.string.family_40) : "";
        PasswordConfirmListener passwordConfirmListener = new PasswordConfirmListener(familyItemAdapter);
        DialogCancelListener dialogCancelListener = new DialogCancelListener(familyItemAdapter);
        // The emoji filter is applied to the password field.
        InputFilter[] inputFilterArr = {new ListItemView.EmojiInputFilter()};
        PopupConfig popupConfig = new PopupConfig();
        Boolean bool = Boolean.FALSE;
        // With these flags off, a tap outside the dialog does not close it.
        popupConfig.dismissOnTouchOutside = bool;
        popupConfig.autoDismiss = bool;
        // Dialog width is the screen width minus 24dp of margin. For example, if dpToPx turns 24dp
        // into 72px, a 1080px screen gives 1008px.
        popupConfig.popupWidth = ScreenUtil.getScreenWidth(context) - TimeFormatter.dpToPx(24.0f);
        InputConfirmPopupView inputConfirmPopupView = new InputConfirmPopupView(context);
        inputConfirmPopupView.title = string;
        inputConfirmPopupView.content = string3;
        inputConfirmPopupView.hint = string2;
        // 17 is Gravity.CENTER, which centres the title.
        inputConfirmPopupView.setTitleGravity(17);
        inputConfirmPopupView.cancelText = null;
        inputConfirmPopupView.cancelListener = dialogCancelListener;
        inputConfirmPopupView.confirmListener = passwordConfirmListener;
        inputConfirmPopupView.popupConfig = popupConfig;
        inputConfirmPopupView.maxLength = -1;
        inputConfirmPopupView.inputFilters = inputFilterArr;
        // 129 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128), so the typed text is
        // masked.
        inputConfirmPopupView.inputType = 129;
        inputConfirmPopupView.show();
        // Stored after show so the next call, or the listeners holding the adapter, can reach this
        // dialog.
        familyItemAdapter.popupView = inputConfirmPopupView;
    }

    /**
     * A null snapshot or a null members list returns early and leaves every field unchanged,
     * isOwner included. Otherwise familyBean and currentMember are copied and the list is cleared
     * and refilled in place, so getItemCount follows the new snapshot.
     */
    public final void updateMembers(FamilyMembers familyMembers) {
        if (familyMembers == null || familyMembers.members == null) {
            return;
        }
        FamilyMembers target = this.members;
        target.familyBean = familyMembers.familyBean;
        target.currentMember = familyMembers.currentMember;
        target.members.clear();
        // The filter runs only when editMode is on and the current member exists with chaperone 1
        // and role 3. Without a current member the full list is always copied.
        if (!this.editMode || familyMembers.currentMember == null || familyMembers.currentMember.family_member.chaperone != 1 || familyMembers.currentMember.family_member.role != 3) {
            this.members.members.addAll(familyMembers.members);
        } else {
            // A role-3 chaperone in edit mode sees no role-1 member, no other role-3 member and no role-2 member being deleted
            Iterator<FamilyMemberAccountBean> iterator = familyMembers.members.iterator();
            while (iterator.hasNext()) {
                FamilyMemberAccountBean accountBean = iterator.next();
                FamilyMemberBean familyMemberBean = accountBean.family_member;
                int role = familyMemberBean.role;
                // Example: the current member has uid 7 and role 3. A role 3 member with uid 7 is
                // kept, a role 3 member with uid 8 is dropped, and any role 1 member is dropped.
                if (role != 1 && (role != 3 || familyMemberBean.uid == familyMembers.currentMember.family_member.uid)) {
                    if (role != 2 || familyMemberBean.status != 2) {
                        this.members.members.add(accountBean);
                    }
                }
            }
        }
        // Without a current member the viewer is not the owner. It runs after the filter branch
        // on every non-empty update.
        this.isOwner = this.members.currentMember != null && this.members.currentMember.family_member.role == 1;
        // Sorting uses the members' natural order, so FamilyMemberAccountBean's compareTo decides
        // row order. It runs after filtering, so bind positions index the sorted list.
        Collections.sort(this.members.members);
    }

    /**
     * The members passed in are not used. updateMembers(null) returns at once, so the list keeps
     * whatever filter it had, and only the rows are redrawn under the new mode.
     */
    public void setEditMode(FamilyMembers familyMembers, boolean isEditMode) {
        this.editMode = isEditMode;
        updateMembers(null);
        // A full rebind is needed because the delete, edit, steps and arrow views and the
        // long-press listener all depend on editMode.
        notifyDataSetChanged();
    }

    /**
     * Dismisses any showing loading popup, then shows the single cached instance. On first use it
     * builds the instance with the network loading layout and a config where neither outside taps
     * nor the back key close it.
     */
    public final void showLoading() {
        BasePopupView basePopupView = this.loadingPopup;
        if (basePopupView != null) {
            basePopupView.dismiss();
        }
        if (this.loadingPopup == null) {
            this.loadingPopup = new LoadingPopupView(this.context) {
                @Override
                public int getImplLayoutId() {
                    return R.layout._xpopup_impl_loading_net;
                }
            };
            PopupConfig popupConfig = new PopupConfig();
            Boolean bool = Boolean.FALSE;
            popupConfig.dismissOnTouchOutside = bool;
            popupConfig.dismissOnBackPressed = bool;
            BasePopupView loadingView = this.loadingPopup;
            if (loadingView instanceof CenterPopupView) {
                Objects.requireNonNull(popupConfig);
            } else if (loadingView instanceof BottomPopupView) {
                Objects.requireNonNull(popupConfig);
            } else if (loadingView instanceof PositionPopupView) {
                Objects.requireNonNull(popupConfig);
            }
            // The config is attached once, when the popup is created; later calls reuse it
            // unchanged.
            loadingView.popupConfig = popupConfig;
        }
        this.loadingPopup.show();
    }

    @Override
    public int getItemCount() {
        // Counts the filtered, sorted list, not the snapshot that was passed in.
        return this.members.members.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Always 1; onCreateViewHolder ignores the view type and builds an AccountViewHolder.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int itemPosition) {
        int chaperone;
        // Returns early for a holder of another type or an empty list, leaving the recycled views
        // unchanged.
        if (!(viewHolder instanceof AccountViewHolder) || this.members.members.size() <= 0) {
            return;
        }
        final AccountViewHolder accountViewHolder = (AccountViewHolder) viewHolder;
        final FamilyMemberAccountBean familyMemberAccountBean = this.members.members.get(itemPosition);
        AccountBean accountBean = familyMemberAccountBean.user_info;
        // A row without user_info skips all text and visibility setup. It uses chaperone 0 in the
        // long-press check below.
        if (accountBean != null) {
            int age = DateUtils2.getAge(accountBean.birthday);
            int role = familyMemberAccountBean.family_member.role;
            int memberChaperone = familyMemberAccountBean.family_member.chaperone;
            FamilyMemberAccountBean currentMember = this.members.currentMember;
            // With no current member the viewer is treated as chaperone 0.
            int currentChaperone = currentMember != null ? currentMember.family_member.chaperone : 0;
            // Marks the signed-in user's own row; that row gets the family_17 text in brackets
            // after the nickname.
            boolean equals = accountBean.uid.equals(UserProfile.accountInfo.uid);
            // Role 1 rows never show delete. The edit icon shows only on the user's own role 1
            // row, and only in edit mode.
            if (role == 1) {
                accountViewHolder.binding.deleteLayout.setVisibility(View.GONE);
                accountViewHolder.binding.deleteText.setVisibility(View.GONE);
                TextView textView = accountViewHolder.binding.nameText;
                StringBuilder nameBuilder = new StringBuilder().append(accountBean.nickName);
                AppUtils.setTextFromBuilderString(nameBuilder, equals ? AppUtils.newBuilderFromString("(").append(this.context.getString(R.string.family_17)).append(")").toString() : "", textView);
                if (equals && this.editMode) {
                    accountViewHolder.binding.editImage.setVisibility(View.VISIBLE);
                } else {
                    accountViewHolder.binding.editImage.setVisibility(View.GONE);
                }
            } else {
                // An owner sees delete on every row that is not role 1. Otherwise delete shows
                // only when the viewer is a chaperone and the row is another user's role 3,
                // non-chaperone member. Example: viewer chaperone 1, row role 3 with chaperone 0
                // shows delete; the same row with chaperone 1 hides it.
                if (this.isOwner) {
                    accountViewHolder.binding.deleteLayout.setVisibility(View.VISIBLE);
                    accountViewHolder.binding.deleteText.setVisibility(View.VISIBLE);
                } else if (currentChaperone == 1 && role == 3 && memberChaperone != 1 && !equals) {
                    accountViewHolder.binding.deleteLayout.setVisibility(View.VISIBLE);
                    accountViewHolder.binding.deleteText.setVisibility(View.VISIBLE);
                } else {
                    accountViewHolder.binding.deleteLayout.setVisibility(View.GONE);
                    accountViewHolder.binding.deleteText.setVisibility(View.GONE);
                }
                // The edit icon is hidden first and only turned back on below, so a recycled
                // holder does not keep an earlier state.
                accountViewHolder.binding.editImage.setVisibility(View.GONE);
                // The icon is considered only in edit mode, when isFamilyAccount returns false,
                // and when the row is the user's own or an owner or chaperone viewer looks at a
                // role 2 member or an adult (18+) role 3 member.
                if (this.editMode && !FamilyAccountDaoUtil.isFamilyAccount() && (equals || (this.members.currentMember != null && ((this.isOwner || currentChaperone == 1) && ((age >= 18 && role == 3) || role == 2))))) {
                    if (equals) {
                        accountViewHolder.binding.editImage.setVisibility(View.VISIBLE);
                    } else if ((!this.isOwner || currentChaperone != 1) && (!this.isOwner || this.members.chaperoneCount >= 3) && (currentChaperone != 1 || role != 2)) {
                        accountViewHolder.binding.editImage.setVisibility(View.GONE);
                    } else {
                        accountViewHolder.binding.editImage.setVisibility(View.VISIBLE);
                    }
                }
                // A status 2 row gets the deleting suffix and the recover text and drawable, so
                // the same button then restores the member through handleMemberAction.
                if (familyMemberAccountBean.family_member.status == 2) {
                    TextView nameView = accountViewHolder.binding.nameText;
                    nameView.setText(accountBean.nickName + "(" + this.context.getString(R.string.deleting) + ")");
                    accountViewHolder.binding.deleteText.setText(this.context.getString(R.string.recover));
                    accountViewHolder.binding.deleteText.setBackground(this.context.getDrawable(R.drawable.recover));
                } else {
                    // Every other status resets the name, text and drawable, which also clears
                    // recover styling left on a recycled holder.
                    TextView nameView = accountViewHolder.binding.nameText;
                    StringBuilder nameBuilder = new StringBuilder().append(accountBean.nickName);
                    AppUtils.setTextFromBuilderString(nameBuilder, equals ? AppUtils.newBuilderFromString("(").append(this.context.getString(R.string.family_17)).append(")").toString() : "", nameView);
                    accountViewHolder.binding.deleteText.setText(this.context.getString(R.string.delete));
                    accountViewHolder.binding.deleteText.setBackground(this.context.getDrawable(R.drawable.delete));
                }
            }
            FamilyMemberExpandData familyMemberExpandData = familyMemberAccountBean.expandData;
            // Average steps show only when positive and updated within the last seven days.
            // updateStepsTime is in seconds and is multiplied by 1000 to compare with the clock in
            // milliseconds.
            if (familyMemberExpandData == null || familyMemberExpandData.avgSteps <= 0) {
                accountViewHolder.binding.stepsText.setText(AppUtils.newBuilderFromString("-- ").append(this.context.getString(R.string.steps_per_day)).toString());
            } else if (familyMemberExpandData.updateStepsTime <= 0L || System.currentTimeMillis() - (familyMemberAccountBean.expandData.updateStepsTime * 1000L) >= 604800000L) {
                accountViewHolder.binding.stepsText.setText(AppUtils.newBuilderFromString("-- ").append(this.context.getString(R.string.steps_per_day)).toString());
            } else {
                accountViewHolder.binding.stepsText.setText(familyMemberAccountBean.expandData.avgSteps + " " + this.context.getString(R.string.steps_per_day));
            }
            // Checked in order: role 1, then chaperone, then age under 18 (the age is formatted
            // into family_16), and otherwise family_18.
            if (role == 1) {
                accountViewHolder.binding.detailText.setText(this.context.getString(R.string.family_45));
            } else if (familyMemberAccountBean.family_member.chaperone == 1) {
                accountViewHolder.binding.detailText.setText(this.context.getString(R.string.family_19));
            } else if (age < 18) {
                accountViewHolder.binding.detailText.setText(this.context.getString(R.string.family_16, AppUtils.concatStringWithInt("", age)));
            } else {
                accountViewHolder.binding.detailText.setText(this.context.getString(R.string.family_18));
            }
            // The viewer's chaperone flag is copied out for the long-press check after the branch.
            chaperone = currentChaperone;
        } else {
            chaperone = 0;
        }
        // The listeners capture itemPosition and the member at bind time, so they act on the row
        // as it was last bound.
        accountViewHolder.binding.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FamilyItemAdapter.handleMemberAction(FamilyItemAdapter.this, itemPosition, familyMemberAccountBean);
            }
        });
        accountViewHolder.binding.editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("member", familyMemberAccountBean);
                // The role is read from the current member when the click happens, not when the
                // row was bound.
                bundle.putInt("role", FamilyItemAdapter.this.members.currentMember.family_member.role);
                CommonUtil.startActivityWithBundle(FamilyItemAdapter.this.context, FamilyAccountEditActivity.class, false, bundle);
            }
        });
        // 8 is View.GONE. The arrow shows only outside edit mode with the edit icon hidden, so
        // this must run after the edit-icon logic above.
        if (this.editMode || accountViewHolder.binding.editImage.getVisibility() != 8) {
            accountViewHolder.binding.nextImage.setVisibility(View.GONE);
        } else {
            accountViewHolder.binding.nextImage.setVisibility(View.VISIBLE);
        }
        // In edit mode the steps line is hidden to make room for the edit and delete controls.
        if (!this.editMode) {
            accountViewHolder.binding.stepsText.setVisibility(View.VISIBLE);
        } else {
            accountViewHolder.binding.stepsText.setVisibility(View.GONE);
        }
        // 0 is View.VISIBLE. The long-press menu attaches only when the viewer is owner or
        // chaperone and delete is visible; otherwise any listener left from an earlier bind is
        // cleared.
        if ((!this.isOwner && chaperone != 1) || accountViewHolder.binding.deleteText.getVisibility() != 0) {
            accountViewHolder.binding.contentLayout.setOnLongClickListener(null);
        } else {
            accountViewHolder.binding.contentLayout.setOnLongClickListener(new LongClickMenuListener(this, viewHolder, familyMemberAccountBean, itemPosition));
        }
        // Click routing is ordered. An edit-mode row with a visible edit icon opens the edit
        // screen, and any status 2 row opens it too. Otherwise the member's role decides between a
        // sub-account login, the health-data screen or a blocking toast.
        accountViewHolder.binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FamilyMemberBean currentFamilyMember;
                // 0 is View.VISIBLE; the check uses the icon state set during the bind.
                if (FamilyItemAdapter.this.editMode && accountViewHolder.binding.editImage.getVisibility() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("member", familyMemberAccountBean);
                    bundle.putInt("role", FamilyItemAdapter.this.members.currentMember.family_member.role);
                    CommonUtil.startActivityWithBundle(FamilyItemAdapter.this.context, FamilyAccountEditActivity.class, false, bundle);
                    return;
                }
                FamilyMemberBean clickedMember = familyMemberAccountBean.family_member;
                if (clickedMember.status == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("member", familyMemberAccountBean);
                    bundle.putInt("role", FamilyItemAdapter.this.members.currentMember.family_member.role);
                    CommonUtil.startActivityWithBundle(FamilyItemAdapter.this.context, FamilyAccountEditActivity.class, false, bundle);
                    return;
                }
                AccountBean clickedAccount = familyMemberAccountBean.user_info;
                if (clickedAccount != null) {
                    boolean isSelf = clickedAccount.uid.equals(UserProfile.accountInfo.uid);
                    // Role 2 members have their own path; every other role is handled from the
                    // isSelf branch below.
                    if (clickedMember.role == 2) {
                        if (!isSelf) {
                            FamilyMemberAccountBean currentMember = FamilyItemAdapter.this.members.currentMember;
                            // An owner or chaperone viewer gets one of two outcomes. If the
                            // member's uid is bound in DeviceCache, the app logs in as that
                            // member; otherwise the health-data screen opens without the status
                            // checks further down.
                            if (currentMember != null && (currentFamilyMember = currentMember.family_member) != null && (currentFamilyMember.role == 1 || currentFamilyMember.chaperone == 1)) {
                                // The numeric uid is turned into a string by appending it to an
                                // empty builder, both for the cache lookup and for the login
                                // request.
                                if (DeviceCache.isBinded(AppUtils.newBuilderFromString("").append(clickedMember.uid).toString())) {
                                    // The network check comes before showLoading, so no loading
                                    // popup is left open when offline.
                                    if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
                                        ToastUtils.show(TimeFormatter.getErrorMessage(10000));
                                        return;
                                    }
                                    FamilyItemAdapter.this.showLoading();
                                    FamilyHttp.getInstance().loginFamilyAccount(AppUtils.newBuilderFromString("").append(clickedMember.uid).toString(), new ResultCallback() {
                                        @Override
                                        public void onFail(int errorCode) {
                                            ToastUtils.show(TimeFormatter.getErrorMessage(errorCode));
                                            BasePopupView basePopupView = FamilyItemAdapter.this.loadingPopup;
                                            if (basePopupView != null) {
                                                basePopupView.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onSuccess(Object result) {
                                            LoginResult loginResult = (LoginResult) result;
                                            BasePopupView basePopupView = FamilyItemAdapter.this.loadingPopup;
                                            if (basePopupView != null) {
                                                basePopupView.dismiss();
                                            }
                                            AppLogger.logInfo("登录子账号：" + loginResult, false);
                                            // On success the session switches to the signed-in
                                            // member.
                                            AccountManager.getInstance().onLoginSuccess(null, loginResult, null);
                                        }
                                    });
                                    return;
                                }
                                // Not bound to a device: the member, nickname, account and viewer
                                // are passed to the health-data screen.
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("member", familyMemberAccountBean.family_member);
                                bundle.putString("nickName", familyMemberAccountBean.user_info.nickName);
                                bundle.putParcelable("account", familyMemberAccountBean.user_info);
                                bundle.putParcelable("roleMember", FamilyItemAdapter.this.members.currentMember);
                                CommonUtil.startActivityWithBundle(FamilyItemAdapter.this.context, FamilyMemberHealthDataActivity.class, false, bundle);
                                return;
                            }
                            FamilyMemberBean memberInfo = familyMemberAccountBean.family_member;
                            // A viewer who is neither owner nor chaperone is blocked when both
                            // active_status and health_status are 0, or when the viewer is role 2
                            // and active_status is 0. Example: active 0 and health 1 with a role 3
                            // viewer opens the screen; with a role 2 viewer it shows the toast.
                            if ((memberInfo.active_status == 0 && memberInfo.health_status == 0) || (currentMember != null && currentMember.family_member.role == 2 && memberInfo.active_status == 0)) {
                                ToastUtils.show(FamilyItemAdapter.this.context.getString(R.string.family_3, familyMemberAccountBean.user_info.nickName));
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("member", familyMemberAccountBean.family_member);
                            bundle.putString("nickName", familyMemberAccountBean.user_info.nickName);
                            bundle.putParcelable("roleMember", FamilyItemAdapter.this.members.currentMember);
                            bundle.putParcelable("account", familyMemberAccountBean.user_info);
                            CommonUtil.startActivityWithBundle(FamilyItemAdapter.this.context, FamilyMemberHealthDataActivity.class, false, bundle);
                        } else {
                            // The user's own role 2 row passes the family_17 text as nickname
                            // instead of the stored one.
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("member", familyMemberAccountBean.family_member);
                            bundle.putString("nickName", FamilyItemAdapter.this.context.getString(R.string.family_17));
                            bundle.putParcelable("roleMember", FamilyItemAdapter.this.members.currentMember);
                            bundle.putParcelable("account", familyMemberAccountBean.user_info);
                            CommonUtil.startActivityWithBundle(FamilyItemAdapter.this.context, FamilyMemberHealthDataActivity.class, false, bundle);
                        }
                    } else if (isSelf) {
                        // Own row of any other role: same bundle as above, with the family_17 text
                        // as nickname.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("member", familyMemberAccountBean.family_member);
                        bundle.putString("nickName", FamilyItemAdapter.this.context.getString(R.string.family_17));
                        bundle.putParcelable("roleMember", FamilyItemAdapter.this.members.currentMember);
                        bundle.putParcelable("account", familyMemberAccountBean.user_info);
                        CommonUtil.startActivityWithBundle(FamilyItemAdapter.this.context, FamilyMemberHealthDataActivity.class, false, bundle);
                    } else {
                        // Another user's non-role-2 row is blocked when both status flags are 0,
                        // with the member's nickname in the toast.
                        if (clickedMember.active_status == 0 && clickedMember.health_status == 0) {
                            ToastUtils.show(FamilyItemAdapter.this.context.getString(R.string.family_3, familyMemberAccountBean.user_info.nickName));
                            return;
                        }
                        FamilyItemAdapter familyItemAdapter = FamilyItemAdapter.this;
                        // A role 2 viewer is also blocked when active_status is 0, even if
                        // health_status is set.
                        if (familyItemAdapter.members.currentMember.family_member.role == 2 && clickedMember.active_status == 0) {
                            ToastUtils.show(familyItemAdapter.context.getString(R.string.family_3, familyMemberAccountBean.user_info.nickName));
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("member", familyMemberAccountBean.family_member);
                        bundle.putString("nickName", familyMemberAccountBean.user_info.nickName);
                        bundle.putParcelable("roleMember", FamilyItemAdapter.this.members.currentMember);
                        bundle.putParcelable("account", familyMemberAccountBean.user_info);
                        CommonUtil.startActivityWithBundle(FamilyItemAdapter.this.context, FamilyMemberHealthDataActivity.class, false, bundle);
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The context taken here is the one every other method uses. The inflated binding is cast
        // to DeviceSwipeItemBinding, so the layout must produce that binding type.
        this.context = viewGroup.getContext();
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.item_family_account, viewGroup, false);
        return new AccountViewHolder((DeviceSwipeItemBinding) binding);
    }

    /**
     * editMode is set before updateMembers, so the chaperone filter can already apply to the first
     * list.
     */
    public FamilyItemAdapter(FamilyMembers familyMembers, boolean isEditMode) {
        this.editMode = isEditMode;
        updateMembers(familyMembers);
    }
}
