/*
 * Binds a pairing status layout to a PairingController, whose three observable fields drive the
 * image of one view and the visibility of two others. Setting the controller or calling
 * invalidateAll sets dirty bits and requests a rebind. A change reported by a registered
 * observable sets its own bit through onFieldChange. executeBindings then takes a snapshot of the
 * bits and re-reads and re-registers only the observables whose groups are dirty, then writes only
 * the matching views. Every access to dirtyFlags happens under the binding's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import bind.pairing.PairingController;
import com.brirenia.letsfit.settings.R;

import androidx.databinding.DataBindingComponent;

public class DeviceBindingStatusBinding extends LoadingDialogBinding {

    /**
     * Maps layout view ids to slots 4 to 6 of the array built by mapBindings; mapBindings fills
     * the lower slots from the views the layout tags for binding.
     */
    public static final SparseIntArray viewIdIndexMap;
    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.activity_device_bind_meno_ll, 4);
        viewIdIndexMap.put(R.id.activity_device_binding_meno_tv, 5);
        viewIdIndexMap.put(R.id.activity_device_binding_status_tv, 6);
    }
    // views
    public final android.widget.LinearLayout statusLayout;
    public final android.widget.ImageView statusImage;

    public DeviceBindingStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, indexes 0 to 6, which matches the highest index the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdIndexMap));
    }
    private DeviceBindingStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding registers: local ids 0 to 2 in
        // executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.brirenia.control.customview.bindview.AVLoadingIndicatorView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.iconView.setTag(null);
        this.loadingView.setTag(null);
        this.statusLayout = (android.widget.LinearLayout) bindings[0];
        this.statusLayout.setTag(null);
        this.statusImage = (android.widget.ImageView) bindings[2];
        this.statusImage.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so every bound view is set once even if no controller is
        // ever given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit and is in all three masks (0x19, 0x1a, 0x1c).
                // Assigning rather than OR-ing drops other pending bits, which 0x10 already
                // covers.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter, observable change or invalidateAll until executeBindings
            // clears the bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only id 13 is known; any other id returns false without changing anything, and a
            // value of the wrong type throws ClassCastException.
            if (13 == variableId) {
                setViewModel((PairingController) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(PairingController ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is the controller bit and is part of every mask, so a new controller re-reads
            // and re-registers all three observables.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 isButtonEnabled, 1 isLoading, 2
        // tipColor; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBusy((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelConfirmEn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelStatusTip((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBusy(androidx.databinding.ObservableBoolean ViewModelBusy, int fieldId) {
        // fieldId 0 is what an observable reports when its whole value changes; only then is the
        // bit set and true returned so that a rebind follows.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelConfirmEn(androidx.databinding.ObservableBoolean ViewModelConfirmEn, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelStatusTip(androidx.databinding.ObservableInt ViewModelStatusTip, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives while the views
        // are being written sets fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PairingController viewModel = this.mViewModel;
        ObservableInt viewModelStatusTip = null;
        int viewModelStatusTipGet = 0;
        ObservableBoolean viewModelBusy = null;
        int viewModelBusyViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelConfirmEn = null;
        boolean viewModelBusyGet = false;
        int viewModelConfirmEnViewVISIBLEViewGONE = 0;
        boolean viewModelConfirmEnGet = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is full, controller or isButtonEnabled change (0x1). For example, a lone 0x1
            // enters this block but not the other two.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.busy
                        viewModelBusy = viewModel.isButtonEnabled;
                    }
                    // With no controller this passes null, which stops listening on local field 0,
                    // and the value below stays false.
                    updateRegistration(0, viewModelBusy);


                    if (viewModelBusy != null) {
                        // read viewModel.busy.get()
                        viewModelBusyGet = viewModelBusy.get();
                    }
                // These bits record the branch in the local copy only; nothing later in this
                // method reads them.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelBusyGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModelBusy.get() ? View.VISIBLE : View.GONE
                    viewModelBusyViewVISIBLEViewGONE = ((dirtyFlags & 0x19L) != 0) ? viewModelBusyGet
                                                ? android.view.View.VISIBLE
                                                : android.view.View.GONE : android.view.View.GONE;
            }
            // 0x1a is full, controller or isLoading change (0x2); a false or absent isLoading
            // hides loadingView.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmEn
                        viewModelConfirmEn = viewModel.isLoading;
                    }
                    updateRegistration(1, viewModelConfirmEn);


                    if (viewModelConfirmEn != null) {
                        // read viewModel.confirmEn.get()
                        viewModelConfirmEnGet = viewModelConfirmEn.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelConfirmEnGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModelConfirmEn.get() ? View.VISIBLE : View.GONE
                    viewModelConfirmEnViewVISIBLEViewGONE = ((dirtyFlags & 0x1aL) != 0) ? viewModelConfirmEnGet
                                                ? android.view.View.VISIBLE
                                                : android.view.View.GONE : android.view.View.GONE;
            }
            // 0x1c is full, controller or tipColor change (0x4); tipColor's int is passed to
            // setImageResource as a resource id and stays 0 with no controller.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusTip
                        viewModelStatusTip = viewModel.tipColor;
                    }
                    updateRegistration(2, viewModelStatusTip);


                    if (viewModelStatusTip != null) {
                        // read viewModel.statusTip.get()
                        viewModelStatusTipGet = viewModelStatusTip.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            android.widget.ImageView iconView = this.iconView;
            iconView.setImageResource(viewModelStatusTipGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.loadingView.setVisibility(viewModelConfirmEnViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // statusImage is VISIBLE only while isButtonEnabled is true; a controller whose
            // isButtonEnabled is false gives GONE.
            this.statusImage.setVisibility(viewModelBusyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
