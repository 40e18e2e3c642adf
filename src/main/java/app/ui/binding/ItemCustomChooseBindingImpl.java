/*
 * Binds a CustomChooseBean to a list row that is itself the root view. setChooseBean stores the
 * bean and raises bit 1, and invalidateAll sets bit 2. When either bit is set, executeBindings
 * writes the title, icon, icon size, spacing and selected state to the row.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.hb.devices.bo.set.CustomChooseBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

public class ItemCustomChooseBindingImpl extends ChooseItemBinding {

    public long dirtyFlags = -1L;

    public ItemCustomChooseBindingImpl(DataBindingComponent bindingComponent, View view) {
        // With one slot and no ID map, the array holds only the root, which is cast to
        // ListItemView.
        super(bindingComponent, view, 0, (ListItemView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.itemView.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // dirty bits: 1 chooseBean, 2 invalidateAll
        String title = null;
        CustomChooseBean chooseBean = this.chooseBean;
        long beanDirty = dirtyFlags & 3L;
        float iconSize = 0.0F;
        int iconId = 0;
        float itemSpace;
        boolean selected;
        // A null bean leaves the title null, the icon id 0 and selected false, so the row renders
        // like a bean without an icon.
        if (beanDirty != 0L) {
            if (chooseBean != null) {
                title = chooseBean.title;
                selected = chooseBean.selected;
                iconId = chooseBean.iconId;
            } else {
                selected = false;
            }
            if (beanDirty != 0L) {
                // The bits set on this local copy, here and below, record which branch was taken
                // and are not written back to the field.
                dirtyFlags |= selected ? 128L : 64L;
            }
            // Icon id 0 means no icon. For example, iconId 0 takes both the spacing and the icon
            // size from sd_0, while any non-zero id gives sd_5 spacing and a square sd_35 icon.
            boolean hasIcon = iconId != 0;
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= hasIcon ? (8L | 32L) : (4L | 16L);
            }
            // getDimension returns the size in pixels for the current display.
            itemSpace = this.itemView.getResources().getDimension(hasIcon ? R.dimen.sd_5 : R.dimen.sd_0);
            iconSize = this.itemView.getResources().getDimension(hasIcon ? R.dimen.sd_35 : R.dimen.sd_0);
        } else {
            itemSpace = 0.0F;
            selected = false;
        }
        if ((dirtyFlags & 3L) != 0L) {
            this.itemView.setItemName(title);
            this.itemView.setItemIcon(iconId);
            this.itemView.setItemIconHeight(iconSize);
            this.itemView.setItemIconWidth(iconSize);
            this.itemView.setItemSpace(itemSpace);
            // The selected flag drives setItemHasNext.
            this.itemView.setItemHasNext(selected);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (4 == variableId) {
            this.setChooseBean((CustomChooseBean) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setChooseBean(CustomChooseBean chooseBean) {
        super.chooseBean = chooseBean;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        super.notifyPropertyChanged(4);
        this.requestRebind();
    }
}
