/*
 * Concrete binding for the user-info screen. Each setter stores its variable, sets a dirty bit
 * from 0x1 to 0x10, notifies the property id and asks for a rebind; invalidateAll sets 0x20.
 * executeBindings copies and clears the bits under the lock. For each view it then tests a mask
 * made of its variable's bit plus 0x20, computes the value and applies it, so only views whose
 * inputs changed are touched. Views outside the id table reach their slots through the layout's
 * binding tags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.UserInfoViewModel;
import app.util.AppUtils;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

public class ActivityUserinfoBindingImpl extends ActivityUserinfoBinding {


    /**
     * Only the two buttons are looked up by id, at slots 13 and 14; mapBindings fills slots 0 to
     * 12 from the layout's binding tags, and 15 is the array size.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_logout, 13);
        sViewsWithIds.put(R.id.btn_upgrade, 14);
    }
    /**
     * Bit meanings: 0x1 option1Checked, 0x2 option2Checked, 0x4 option3Checked, 0x8
     * itemDescription, 0x10 userInfo, 0x20 full invalidation. The initial all-ones value marks
     * everything pending until invalidateAll sets 0x20.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ScrollView scrollView;
    /**
     * Slot 9, held here because the base class has no field for it; its visibility follows
     * option3Checked.
     */
    public final LinearLayout contentLayout;

    public ActivityUserinfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private ActivityUserinfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the ActivityUserinfoBinding parameter order; slot numbers do not follow field
        // order.
        super(bindingComponent, root, 0
                , (Button) bindings[13]
                , (Button) bindings[14]
                , (ListItemView) bindings[5]
                , (ListItemView) bindings[1]
                , (ListItemView) bindings[6]
                , (ListItemView) bindings[2]
                , (ListItemView) bindings[10]
                , (ListItemView) bindings[4]
                , (ListItemView) bindings[8]
                , (ListItemView) bindings[3]
                , (ListItemView) bindings[11]
                , (TextView) bindings[12]
                , (ListItemView) bindings[7]
        );
        // Root from slot 0; its tag and those of the tagged rows below are cleared once mapped.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[9];
        this.contentLayout.setTag(null);
        this.accountItem.setTag(null);
        this.passwordItem.setTag(null);
        this.unitItem.setTag(null);
        this.weightItem.setTag(null);
        this.heightItem.setTag(null);
        this.genderItem.setTag(null);
        this.birthdayItem.setTag(null);
        this.ageItem.setTag(null);
        this.targetItem.setTag(null);
        this.versionText.setTag(null);
        this.aboutItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask executeBindings tests (0x21, 0x22, 0x24, 0x28, 0x30), so the
            // next pass refreshes every bound view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These ids must equal the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing. A value of the wrong type throws ClassCastException
        // at the cast.
        if (51 == variableId) {
            setOption1Checked((Boolean) variable);
        } else if (43 == variableId) {
            setOption2Checked((Boolean) variable);
        } else if (29 == variableId) {
            setOption3Checked((Boolean) variable);
        } else if (23 == variableId) {
            setItemDescription((String) variable);
        } else if (3 == variableId) {
            setUserInfo((UserInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        java.lang.Boolean option1Checked = this.option1Checked;
        // Each field is read once into a local, so the whole pass uses one snapshot of every
        // variable.
        java.lang.Boolean option2Checked = this.option2Checked;
        java.lang.Boolean option3Checked = this.option3Checked;
        java.lang.String itemDescription = this.itemDescription;
        UserInfoViewModel userInfo = this.userInfo;
        // These defaults apply when a block below is skipped; the matching views are then not
        // updated, so the defaults never reach them.
        int option1CheckedOption1CheckedVISIBLEOption1CheckedGONE = 0;
        int option2CheckedOption2CheckedVISIBLEOption2CheckedGONE = 0;
        int option3CheckedOption3CheckedVISIBLEOption3CheckedGONE = 0;
        java.lang.String weightMetricWeightTextAtAndroidStringDevicesInfoUnitItemWightKGAboutItemGetResourcesGetStringAtAndroidStringDevicesInfoUnitItemWightLBWeightMetric = null;
        java.lang.String userInfoAccountEmail = null;
        java.lang.String userInfoWeightText = null;
        java.lang.String userInfoBirthday = null;
        java.lang.String userInfoNickName = null;
        java.lang.String userInfoGenderText = null;
        boolean userInfoWeightMetric = false;

        // Mask 0x21 means option1Checked changed or a full invalidation. For example, after
        // setOption1Checked(null) alone the flags are 0x1; safeUnbox gives false, so ageItem
        // becomes GONE.
        if ((dirtyFlags & 0x21) != 0) {
            boolean option1CheckedUnboxed = ViewDataBinding.safeUnbox(option1Checked);
            if ((dirtyFlags & 0x21) != 0) {
                // The higher bits record which branch was taken, in the local copy only;
                // mDirtyFlags is not touched.
                dirtyFlags |= option1CheckedUnboxed ? 0x200L : 0x100L;
            }
            option1CheckedOption1CheckedVISIBLEOption1CheckedGONE = option1CheckedUnboxed ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x22) != 0) {
            boolean option2CheckedUnboxed = ViewDataBinding.safeUnbox(option2Checked);
            if ((dirtyFlags & 0x22) != 0) {
                dirtyFlags |= option2CheckedUnboxed ? 0x80L : 0x40L;
            }
            option2CheckedOption2CheckedVISIBLEOption2CheckedGONE = option2CheckedUnboxed ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x24) != 0) {
            // A null value unboxes to false, so after invalidateAll these views default to
            // VISIBLE, while the option1 and option2 rows default to GONE.
            boolean option3CheckedUnboxed = ViewDataBinding.safeUnbox(option3Checked);
            if ((dirtyFlags & 0x24) != 0) {
                dirtyFlags |= option3CheckedUnboxed ? 0x800L : 0x400L;
            }
            // option3Checked hides its views
            option3CheckedOption3CheckedVISIBLEOption3CheckedGONE = option3CheckedUnboxed ? View.GONE : View.VISIBLE;
        }
        // Mask 0x30 means userInfo was replaced or a full invalidation. Changes inside the same
        // UserInfoViewModel are not observed (onFieldChange returns false). They reach the views
        // only when setUserInfo or invalidateAll runs again.
        if ((dirtyFlags & 0x30) != 0) {

            // With userInfo null every text stays null and weightMetric stays false, so the pound
            // unit string is chosen below.
            if (userInfo != null) {
                // read userInfo.weightMetric
                userInfoWeightMetric = userInfo.weightMetric;
                // read userInfo.account.getValue().email (null while no account is set)
                if (userInfo.account != null && userInfo.account.getValue() != null) {
                    userInfoAccountEmail = userInfo.account.getValue().email;
                }
                // read userInfo.getBirthday()
                userInfoBirthday = userInfo.getBirthday();
                // read userInfo.getNickName()
                userInfoNickName = userInfo.getNickName();
                // read userInfo.getGenderText()
                userInfoGenderText = userInfo.getGenderText();
                // read userInfo.getWeightText()
                userInfoWeightText = userInfo.getWeightText();
            }
            if ((dirtyFlags & 0x30) != 0) {
                dirtyFlags |= userInfoWeightMetric ? 0x2000L : 0x1000L;
            }

            // read weightMetric? WeightText + @string/devices_info_unit_item_wight_KG : WeightText + @string/devices_info_unit_item_wight_LB
            weightMetricWeightTextAtAndroidStringDevicesInfoUnitItemWightKGAboutItemGetResourcesGetStringAtAndroidStringDevicesInfoUnitItemWightLBWeightMetric = AppUtils.concatTwoStrings(userInfoWeightText, aboutItem.getResources().getString((userInfoWeightMetric) ? R.string.devices_info_unit_item_wight_KG : R.string.devices_info_unit_item_wight_LB));
        }
        // Views are applied in blocks keyed by the same masks that computed their values, so each
        // value is written only in a pass that computed it.
        if ((dirtyFlags & 0x24) != 0) {

            this.contentLayout.setVisibility(option3CheckedOption3CheckedVISIBLEOption3CheckedGONE);

            this.passwordItem.setVisibility(option3CheckedOption3CheckedVISIBLEOption3CheckedGONE);

            this.heightItem.setVisibility(option3CheckedOption3CheckedVISIBLEOption3CheckedGONE);

            this.targetItem.setVisibility(option3CheckedOption3CheckedVISIBLEOption3CheckedGONE);

            this.versionText.setVisibility(option3CheckedOption3CheckedVISIBLEOption3CheckedGONE);
        }
        // Writes the texts read from userInfo; a null text is passed to setItemDesc as is.
        if ((dirtyFlags & 0x30) != 0) {
            this.accountItem.setItemDesc(userInfoBirthday);
            this.passwordItem.setItemDesc(userInfoAccountEmail);
            this.weightItem.setItemDesc(userInfoNickName);
            this.genderItem.setItemDesc(userInfoGenderText);
            this.aboutItem.setItemDesc(weightMetricWeightTextAtAndroidStringDevicesInfoUnitItemWightKGAboutItemGetResourcesGetStringAtAndroidStringDevicesInfoUnitItemWightLBWeightMetric);
        }
        // 0x28 means itemDescription changed or a full invalidation; the value goes to the unit
        // row.
        if ((dirtyFlags & 0x28) != 0) {
            this.unitItem.setItemDesc(itemDescription);
        }
        if ((dirtyFlags & 0x22) != 0) {
            this.birthdayItem.setVisibility(option2CheckedOption2CheckedVISIBLEOption2CheckedGONE);
        }
        if ((dirtyFlags & 0x21) != 0) {
            this.ageItem.setVisibility(option1CheckedOption1CheckedVISIBLEOption1CheckedGONE);
        }
    }

    /**
     * Every setter follows the same order: store the field, set its bit under the lock, notify the
     * id that setVariable maps back to it, then request a rebind. The bit is set before
     * requestRebind so the scheduled pass sees it.
     */
    @Override
    public void setOption1Checked(Boolean Option1Checked) {
        this.option1Checked = Option1Checked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public void setOption2Checked(Boolean Option2Checked) {
        this.option2Checked = Option2Checked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        requestRebind();
    }

    @Override
    public void setOption3Checked(Boolean Option3Checked) {
        this.option3Checked = Option3Checked;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public void setItemDescription(String ItemDescription) {
        this.itemDescription = ItemDescription;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public void setUserInfo(UserInfoViewModel UserInfo) {
        this.userInfo = UserInfo;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
}
