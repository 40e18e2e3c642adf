/*
 * Binds the profile screen. The registration state picks the strings for the submit button and the
 * hint, a UserInfoViewModel fills the birthday, gender and weight rows, and a summary string fills
 * the height row. Each setter stores its value, raises one dirty bit (1 registered, 2 profile, 4
 * summary), notifies the property with the id that setVariable accepts for it, and requests a
 * rebind; invalidateAll sets bit 8. executeBindings snapshots and clears the flags under the lock,
 * then touches only the views whose inputs, or bit 8, are dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

import app.util.AppUtils;
import app.profile.UserInfoViewModel;

public class ProfileBinding extends BaseProfileBinding {
    /**
     * Slots 1 to 6 have no entry here and are filled through the layout's binding tags, which the
     * constructor then clears.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ScrollView scrollView;
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.txt_notice, 7);
        viewIdMap.put(R.id.txt_login_why, 8);
    }

    public ProfileBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIdMap));
    }

    private ProfileBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slots map as 6 submit button, 5 accountItem, 3 heightItem, 2 weightItem, 4 genderItem
        // and 1 hintText, with 8 and 7 passed last.
        super(bindingComponent, view, 0, (HbButton) views[6], (ListItemView) views[5], (ListItemView) views[3], (ListItemView) views[2], (ListItemView) views[4], (TextView) views[1], (TextView) views[8], (TextView) views[7]);
        this.submitButton.setTag(null);
        this.scrollView = (ScrollView) views[0];
        this.scrollView.setTag(null);
        this.accountItem.setTag(null);
        this.heightItem.setTag(null);
        this.weightItem.setTag(null);
        this.genderItem.setTag(null);
        this.hintText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // dirty bits: 1 registered, 2 profile, 4 summary, 8 invalidateAll
        Boolean registered = this.registered;
        UserInfoViewModel profile = this.profile;
        String summary = this.summary;
        // Mask 9 is the registered bit plus the invalidate bit; 0xa pairs the profile bit with it
        // and 0xc the summary bit, so a change to one input rewrites only its own views.
        long registeredDirty = dirtyFlags & 9L;
        String buttonString;
        String hintString;
        if (registeredDirty != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset registration shows the submit
            // and improve strings.
            boolean isRegistered = ViewDataBinding.safeUnbox(registered);
            if (registeredDirty != 0L) {
                dirtyFlags |= isRegistered ? (0x80L | 32768L) : (0x40L | 16384L);
            }
            buttonString = this.submitButton.getResources().getString(isRegistered ? R.string.register : R.string.submit);
            hintString = this.hintText.getResources().getString(isRegistered ? R.string.register : R.string.userinfo_improve);
        } else {
            hintString = null;
            buttonString = null;
        }
        long profileDirty = dirtyFlags & 0xaL;
        boolean kgUnit = false;
        boolean hasAccountDesc;
        boolean hasUnitValue;
        boolean hasWeightDesc;
        if (profileDirty != 0L) {
            if (profile != null) {
                // Each row description is gated by a loaded flag: birthdayLoaded for accountItem,
                // weightLoaded for genderItem and sexLoaded for weightItem.
                hasAccountDesc = profile.birthdayLoaded;
                hasUnitValue = profile.weightLoaded;
                hasWeightDesc = profile.sexLoaded;
            } else {
                hasWeightDesc = false;
                hasAccountDesc = false;
                hasUnitValue = false;
            }
            if (profileDirty != 0L) {
                // The bits added here mark which profile values are loaded and decide below
                // whether getBirthday, getWeightText and getGenderText are called; they live only
                // in this local copy.
                dirtyFlags |= hasAccountDesc ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= hasUnitValue ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= hasWeightDesc ? 0x2000L : 0x1000L;
            }
        } else {
            hasWeightDesc = false;
            hasAccountDesc = false;
            hasUnitValue = false;
        }
        // The gender text is read only when bit 0x2000 shows sexLoaded, and it goes to weightItem.
        String weightDesc = (dirtyFlags & 0x2000L) != 0L && profile != null ? profile.getGenderText() : null;
        long unitDirty = dirtyFlags & 0x800L;
        String unitText;
        if (unitDirty != 0L) {
            String unitValue;
            if (profile != null) {
                unitValue = profile.getWeightText();
                kgUnit = profile.weightMetric;
            } else {
                unitValue = null;
            }
            if (unitDirty != 0L) {
                dirtyFlags |= kgUnit ? 512L : 256L;
            }
            // A null profile leaves kgUnit false, so the pound unit string is used; the string is
            // read through genderItem, the row that shows the weight.
            String unitName = this.genderItem.getResources().getString(kgUnit
                    ? R.string.devices_info_unit_item_wight_KG
                    : R.string.devices_info_unit_item_wight_LB);
            // AppUtils.concat joins the weight text with the unit name.
            unitText = AppUtils.concat(unitValue, unitName);
        } else {
            unitText = null;
        }
        String accountDesc = (dirtyFlags & 0x20L) != 0L && profile != null ? profile.getBirthday() : null;
        long descDirty = dirtyFlags & 0xaL;
        // When the profile is null or a value is not loaded, that row gets an empty string; when
        // neither the profile bit nor the invalidate bit is set, all three stay null and are not
        // written.
        if (descDirty != 0L) {
            if (!hasAccountDesc) {
                accountDesc = "";
            }
            if (!hasUnitValue) {
                unitText = "";
            }
            if (!hasWeightDesc) {
                weightDesc = "";
            }
        } else {
            unitText = null;
            weightDesc = null;
            accountDesc = null;
        }
        if ((dirtyFlags & 9L) != 0L) {
            TextViewBindingAdapter.setText(this.submitButton, buttonString);
            TextViewBindingAdapter.setText(this.hintText, hintString);
        }
        if (descDirty != 0L) {
            // For example, setProfile with the birthday and weight loaded in metric units but sex
            // not loaded gives flags 2: accountItem shows the birthday, genderItem the weight text
            // with the KG string, and weightItem an empty string.
            this.accountItem.setItemDesc(accountDesc);
            this.weightItem.setItemDesc(weightDesc);
            this.genderItem.setItemDesc(unitText);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // A null summary is passed through as it is.
            this.heightItem.setItemDesc(summary);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough because each base mask (9, 0xa, 0xc) includes it.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 30, 1 and 23 match the property ids that each setter notifies; any other id returns
        // false.
        if (30 == variableId) {
            setRegistered((Boolean) variable);
        } else if (1 == variableId) {
            setProfile((UserInfoViewModel) variable);
        } else if (23 == variableId) {
            setSummary((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // app.ui.binding.BaseProfileBinding
    public void setProfile(UserInfoViewModel profile) {
        this.profile = profile;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override // app.ui.binding.BaseProfileBinding
    public void setSummary(String summary) {
        this.summary = summary;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(23);
        this.requestRebind();
    }

    @Override // app.ui.binding.BaseProfileBinding
    public void setRegistered(Boolean registered) {
        this.registered = registered;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(30);
        this.requestRebind();
    }
}
