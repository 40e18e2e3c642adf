/*
 * Concrete binding for the settings layout. mapBindings walks the root ConstraintLayout and
 * collects 26 ID-tagged views into 27 slots. The private constructor hands 22 of them to
 * SettingsBinding in its parameter order and assigns the four account-group views itself.
 * setVariable type-checks ten known variable ids without binding any, and the dirty-flag methods
 * share mDirtyFlags, with invalidateAll using bit 0x400.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.hb.devices.bo.DeviceBaseInfo;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.settings.R;

public class SettingsBindingImpl extends SettingsBinding
{

    /**
     * Slot numbers for each view ID. Slots 23 to 26 are the account-group views read after the
     * super call, so renumbering means editing both this map and the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_userinfo_tittle, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.user_login_status, 3);
        sViewsWithIds.put(R.id.user_name, 4);
        sViewsWithIds.put(R.id.user_family, 5);
        sViewsWithIds.put(R.id.layout_target, 6);
        sViewsWithIds.put(R.id.item_target, 7);
        sViewsWithIds.put(R.id.btn_login, 8);
        sViewsWithIds.put(R.id.layout_setting, 9);
        sViewsWithIds.put(R.id.app_setting, 10);
        sViewsWithIds.put(R.id.speech, 11);
        sViewsWithIds.put(R.id.background_process, 12);
        sViewsWithIds.put(R.id.author_data, 13);
        sViewsWithIds.put(R.id.feedback_help, 14);
        sViewsWithIds.put(R.id.app_about, 15);
        sViewsWithIds.put(R.id.clear_cache, 16);
        sViewsWithIds.put(R.id.txt_buy, 17);
        sViewsWithIds.put(R.id.layout_help, 18);
        sViewsWithIds.put(R.id.txt_office, 19);
        sViewsWithIds.put(R.id.txt_help, 20);
        sViewsWithIds.put(R.id.txt_feebback, 21);
        sViewsWithIds.put(R.id.txt_company_url, 22);
        sViewsWithIds.put(R.id.shop_group, 23);
        sViewsWithIds.put(R.id.shop_divider, 24);
        sViewsWithIds.put(R.id.switch_group, 25);
        sViewsWithIds.put(R.id.switch_account, 26);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout settingsLayout;

    public SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {
        // 27 slots: the root plus the 26 mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Casts follow SettingsBinding's parameter order, not slot order; for example, slot 15
        // becomes appAbout and slot 4 becomes userName. A view whose type differs from its cast
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[15]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[10]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[13]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[12]
            , (android.widget.Button) bindings[8]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[16]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[14]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[11]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[21]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[20]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.brirenia.letsfit.settings.customview.ListItemView) bindings[4]
            );
        this.settingsLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These four are assigned after super(...) because the base constructor does not take
        // them; until this line they are null.
        this.shopGroup = (View) bindings[23];
        this.shopDivider = (View) bindings[24];
        this.switchGroup = (View) bindings[25];
        // A view at the switch_account ID must be a ListItemView, or this cast throws.
        this.switchAccount = (com.brirenia.letsfit.settings.customview.ListItemView) bindings[26];
        this.settingsLayout.setTag(null);
        // The root's layout tag was cleared above and is replaced with this binding via
        // setRootTag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
                // 0x400 is bit 10. hasPendingBindings only tests for nonzero, so any set bit keeps
                // a pass pending until executeBindings runs.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        // Known variables are only type-checked; this layout binds none of them.
        if (50 == variableId) {
            DeviceBaseInfo basic = (DeviceBaseInfo) variable;
        }
        else if (10 == variableId) {
            DeviceBaseInfo bleDevice = (DeviceBaseInfo) variable;
        }
        else if (6 == variableId) {
            Boolean stepGoal = (Boolean) variable;
        }
        else if (52 == variableId) {
            String speech = (String) variable;
        }
        else if (33 == variableId) {
            Boolean productVersion = (Boolean) variable;
        }
        else if (1 == variableId) {
            AccountBean account = (AccountBean) variable;
        }
        else if (28 == variableId) {
            Boolean nopsHelp = (Boolean) variable;
        }
        else if (27 == variableId) {
            Boolean unitType = (Boolean) variable;
        }
        else if (7 == variableId) {
                Boolean familyText = (Boolean) variable;
        }
        else if (41 == variableId) {
                String loginText = (String) variable;

        }
        else
        {
            // Only ids outside the ten checked above return false, telling the caller this layout
            // does not declare that variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccount(AccountBean account) {
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to zero is all a pass does; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
