/*
 * Binds a PairingController model to a progress-item layout: an icon, a status text, a progress
 * bar and a second image whose visibility follows loading state. Each of the model's four
 * observables gets a registration slot. A change in one of them sets its own dirty bit, while a
 * new model (0x10) or invalidateAll (0x20) marks all four. executeBindings snapshots the bits and,
 * per observable, re-reads the value, re-registers the listener and updates only the views whose
 * mask matches.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.settings.adapter.BindingListAdapter;
import bind.pairing.PairingController;

import com.brirenia.control.customview.bindview.DilatingDotsProgressBar;
import com.brirenia.letsfit.settings.R;

public class DeviceBindBinding extends ProgressItemBinding {

    /**
     * Only the two memo views need id lookup and go into slots 5 and 6. The other views in slots 1
     * to 4 are located by mapBindings without this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        int index = 5;
        int id = R.id.activity_device_bind_meno_ll;
        sViewsWithIds.put(id, index);

        index = 6;
        id = R.id.activity_device_binding_meno_tv;
        sViewsWithIds.put(id, index);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * The image in slot 2, whose visibility follows model.isLoading.
     */
    @NonNull
    public final ImageView mboundView1;

    // dirty flag
    public long mDirtyFlags = -1;

    public DeviceBindBinding(@NonNull DataBindingComponent bindingComponent,
                           @NonNull View root) {
        // Seven slots: the root at 0, views at 1 to 4, and the two id-mapped memo views at 5 and
        // 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DeviceBindBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // A local field count of 4 reserves registration slots 0 to 3 for isLoading, tipText,
        // isButtonEnabled and tipColor, matching the cases in onFieldChange. Slots 5, 1, 6, 3 and
        // 4 fill the base constructor's arguments in that order.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[1]
                , (TextView) bindings[6]
                , (DilatingDotsProgressBar) bindings[3]
                , (TextView) bindings[4]
        );
        // The icon, progress bar and status text are inherited fields set by the super call. Their
        // tags are cleared just like the root's and mboundView1's.
        this.iconImage.setTag(null);
        this.progressBar.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (ImageView) bindings[2];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is included in every section mask (0x31, 0x32, 0x34 and 0x38), so a full
            // invalidation recomputes all four observables and views.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 13 is accepted and is routed to setModel; any other id leaves
        // variableSet false.
        if (13 == variableId) {
            setModel((PairingController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable PairingController model) {
        this.model = model;
        synchronized (this) {
            // 0x10 is also in all four section masks. Assigning a new model, including null,
            // therefore rereads every observable, registers listeners on the new model's fields
            // and drops the old ones.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so slot 0 is
        // isLoading, 1 is tipText, 2 is isButtonEnabled and 3 is tipColor; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeModelIsLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelTipText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeModelIsButtonEnabled((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeModelTipColor((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelIsLoading(ObservableBoolean ModelIsLoading, int fieldId) {
        // Only a change reported with field id 0 marks bit 0x1 and returns true; other field ids
        // are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTipText(ObservableField<String> ModelTipText, int fieldId) {
        // Marks bit 0x2, which only the 0x32 section checks, so a tip text change refreshes the
        // status text alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIsButtonEnabled(ObservableBoolean ModelIsButtonEnabled, int fieldId) {
        // Marks bit 0x4, which triggers the 0x34 section and thus the progress bar visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTipColor(ObservableInt ModelTipColor, int fieldId) {
        // Marks bit 0x8, which triggers the 0x38 section and the icon image.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int modelIsLoadingViewVISIBLEViewGONE = 0;
        String modelTipTextToString = null;
        int modelIsButtonEnabledViewVISIBLEViewGONE = 0;
        boolean modelIsLoading = false;
        int modelTipColorGet = 0;
        ObservableField<String> modelTipText = null;
        boolean modelIsButtonEnabled = false;
        ObservableBoolean modelIsLoading1 = null;
        ObservableInt modelTipColor = null;
        ObservableBoolean modelIsButtonEnabled1 = null;
        // The flags are read and reset under the lock. A change that arrives while binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PairingController model = this.model;

        // 0x3f covers bits 0 to 5. If tipText fires, for example, dirtyFlags is 0x2: it passes
        // this mask and 0x32, but fails 0x31, 0x34 and 0x38, so only the status text is rebound.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                // If the model is null, the observable stays null, the loading value stays false,
                // and the view ends up GONE.
                if (model != null) {
                    // read model.isLoading
                    modelIsLoading1 = model.isLoading;
                }
                // Points registration slot 0 at the current isLoading observable, so later changes
                // reach onFieldChange case 0.
                updateRegistration(0, modelIsLoading1);

                if (modelIsLoading1 != null) {
                    // read model.isLoading.get()
                    modelIsLoading = modelIsLoading1.get();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (modelIsLoading) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read model.isLoading.get() ? View.VISIBLE : View.GONE
                modelIsLoadingViewVISIBLEViewGONE = ((modelIsLoading) ? (View.VISIBLE) : (View.GONE));
            }
            // Runs when the tip text changes (0x2), the model changes (0x10) or a full
            // invalidation occurs (0x20).
            if ((dirtyFlags & 0x32L) != 0) {

                if (model != null) {
                    // read model.tipText
                    modelTipText = model.tipText;
                }
                // Slot 1 listens to the current tipText. If the model or field is null, the text
                // to set stays null.
                updateRegistration(1, modelTipText);


                if (modelTipText != null) {
                    // read model.tipText.get()
                    modelTipTextToString = modelTipText.get();
                }
            }
            // Checks the isButtonEnabled bit together with the model and invalidate bits.
            if ((dirtyFlags & 0x34L) != 0) {

                if (model != null) {
                    // read model.isButtonEnabled
                    modelIsButtonEnabled1 = model.isButtonEnabled;
                }
                // Slot 2 follows isButtonEnabled. If the field or model is null, the value is
                // false, and the resulting visibility is GONE.
                updateRegistration(2, modelIsButtonEnabled1);

                if (modelIsButtonEnabled1 != null) {
                    // read model.isButtonEnabled.get()
                    modelIsButtonEnabled = modelIsButtonEnabled1.get();
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (modelIsButtonEnabled) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // read model.isButtonEnabled.get() ? View.VISIBLE : View.GONE
                modelIsButtonEnabledViewVISIBLEViewGONE = ((modelIsButtonEnabled) ? (View.VISIBLE) : (View.GONE));
            }
            // Checks the tipColor bit together with the model and invalidate bits.
            if ((dirtyFlags & 0x38L) != 0) {

                if (model != null) {
                    // read model.tipColor
                    modelTipColor = model.tipColor;
                }
                // Slot 3 follows tipColor. If the model or field is null, the value read stays 0.
                updateRegistration(3, modelTipColor);


                if (modelTipColor != null) {
                    // read model.tipColor.get()
                    modelTipColorGet = modelTipColor.get();
                }
            }
        }
        // The view writes below use the same masks as the reads above, so every view update uses a
        // value computed in this pass.
        if ((dirtyFlags & 0x38L) != 0) {

            ImageView iconImageView = this.iconImage;
            int defaultType = BindingListAdapter.DEFAULT_TYPE;
            // The integer from tipColor is passed to setImageResource as a drawable resource id.
            iconImageView.setImageResource(modelTipColorGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The progress bar is VISIBLE when isButtonEnabled is true and GONE when it is false
            // or missing.
            this.progressBar.setVisibility(modelIsButtonEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The adapter call applies the tip text to the status view, including null.
            TextViewBindingAdapter.setText(this.statusText, modelTipTextToString);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The slot 2 image is VISIBLE while isLoading is true and GONE otherwise.
            this.mboundView1.setVisibility(modelIsLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): model.isLoading
        flag 1 (0x2L): model.tipText
        flag 2 (0x4L): model.isButtonEnabled
        flag 3 (0x8L): model.tipColor
        flag 4 (0x10L): model
        flag 5 (0x20L): null
        flag 6 (0x40L): model.isLoading.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): model.isLoading.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): model.isButtonEnabled.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): model.isButtonEnabled.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
