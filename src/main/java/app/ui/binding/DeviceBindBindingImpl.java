/*
 * Binds a device scan screen to a ScanPresenter. Changes to the presenter's loading flag,
 * device-presence flag, title and subtitle each mark one bit in dirtyFlags, and executeBindings
 * later applies only the marked parts to the views. setDeviceModel and invalidateAll schedule a
 * rebind through requestRebind, and observable callbacks reach onFieldChange, which maps each
 * registration index to its bit. executeBindings takes and clears the flags under the object lock,
 * re-registers listeners on the current observables, then sets visibility and text. Two inverse
 * listeners copy edited title and subtitle text back into the presenter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableBoolean;

import bind.pairing.ScanPresenter;
import com.brirenia.control.customview.RippleView;
import com.brirenia.letsfit.settings.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

public class DeviceBindBindingImpl extends DeviceListBinding {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // These fill slots 5 to 8, which the constructor casts to TextView, RippleView, ImageView
        // and ListView, so each id must name a view of that type. Slots 1 to 4 are not listed
        // here.
        viewIdMap.put(R.id.activity_device_bind_meno_tv, 5);
        viewIdMap.put(R.id.activity_device_bind_rippleView, 6);
        viewIdMap.put(R.id.activity_device_scan_type_icon, 7);
        viewIdMap.put(R.id.activity_device_bind_listview, 8);
    }

    /**
     * Root view from slot 0, held here besides the inherited views.
     */
    public final RelativeLayout rootLayout4;

    /**
     * Bit set of pending updates: 1 loading flag, 2 subtitle, 4 device flag, 8 title, 16 new
     * presenter, 32 full rebind. Starting at -1 keeps every bit pending until a pass clears it.
     */
    public long dirtyFlags = -1;

    public DeviceBindBindingImpl(DataBindingComponent bindingComponent, View view) {

        // Maps 9 slots from the view tree; slot 0 is the root.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, null, viewIdMap));
    }


    private DeviceBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Passes 4 as the local field count, matching the four registration indexes 0 to 3 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 4, (RelativeLayout) bindings[2],
                (ListView) bindings[8], (LinearLayout) bindings[1], (TextView) bindings[5],
                (RippleView) bindings[6], (TextView) bindings[3], (TextView) bindings[4],
                (ImageView) bindings[7]);
        // Clears the tag on each bound view after mapping.
        this.rootLayout .setTag( null);
        this.contentLayout .setTag( null);
        this.titleText .setTag( null);
        this.descText .setTag( null);
        this.rootLayout4 = (RelativeLayout) bindings[0];
        this.rootLayout4 .setTag( null);

        // Links this binding to the root view, then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0:
                return onChangeDeviceModelShowLoading((ObservableBoolean) object, fieldId);

            case 1:
                return onChangeDeviceModelSubtitle((ObservableField<String>) object, fieldId);

            case 2:
                return onChangeDeviceModelDeviceHit((ObservableBoolean) object, fieldId);

            case 3:
                return onChangeDeviceModelTitle((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }


    /**
     * Each handler acts only on fieldId 0: it sets its own bit and returns true so a rebind
     * follows. Any other fieldId returns false and leaves the flags alone.
     */
    private boolean onChangeDeviceModelShowLoading(ObservableBoolean deviceModelShowLoading,
                                                   int arg1) {

        if (arg1 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeDeviceModelSubtitle(ObservableField<String> deviceModelSubtitle,
                                                int arg1) {

        if (arg1 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeDeviceModelDeviceHit(ObservableBoolean deviceModelDeviceHit, int arg1) {

        if (arg1 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }


    private boolean onChangeDeviceModelTitle(ObservableField<String> deviceModelTitle, int arg1) {

        if (arg1 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean _isBinded = true;

        if (17 == variableId) {
            setDeviceModel((ScanPresenter) variable);
        } else {
            _isBinded = false;
        }
        return _isBinded;
    }

    @Override
    public void setDeviceModel(ScanPresenter deviceModel) {

        this.deviceModel = deviceModel;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    protected void executeBindings() {

        // These locals are written only inside their sections and read only under the same masks,
        // so their initial values never reach a view.
        long dirtyFlags;
        int deviceModeShowLoading4 = 0;
        String deviceModelSubtitleGet = null;
        int deviceModelDeviceHitViewVISIBLEViewGONE = 0;
        String deviceModelTitleGet = null;

        // Snapshots and clears the flags under the lock. A change arriving during this pass then
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScanPresenter deviceModel = this.deviceModel;

        // 63 covers all six pending bits.
        if ((dirtyFlags & 63) != 0) {

            if ((dirtyFlags & 49) != 0) {
                // Mask 49 is bits 1, 16 and 32. A null presenter gives a null observable, which
                // updateRegistration uses to drop the listener at index 0, and the flag then reads
                // as false.
                ObservableBoolean deviceModelShowLoading = deviceModel != null ? deviceModel.isLoading : null;
                updateRegistration(0, deviceModelShowLoading);

                boolean deviceModelShowLoadingGet = false;
                if (deviceModelShowLoading != null) {
                    deviceModelShowLoadingGet = deviceModelShowLoading.get();
                }
                if ((dirtyFlags & 49) != 0) {
                    if (deviceModelShowLoadingGet) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }

                // True makes rootLayout VISIBLE; false makes it GONE, which also removes it from
                // layout.
                deviceModeShowLoading4 = (deviceModelShowLoadingGet) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 50) != 0) {
                // Mask 50 is bits 2, 16 and 32; a null presenter or field leaves the subtitle
                // null.
                ObservableField<String> deviceModelSubtitle = deviceModel != null ? deviceModel.subtitle : null;
                updateRegistration(1, deviceModelSubtitle);

                if (deviceModelSubtitle != null) {
                    deviceModelSubtitleGet = deviceModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 52) != 0) {
                // Mask 52 is bits 4, 16 and 32; the device flag drives contentLayout visibility
                // the same way.
                ObservableBoolean deviceModelDeviceHit = deviceModel != null ? deviceModel.hasDevices : null;
                updateRegistration(2, deviceModelDeviceHit);

                boolean deviceModelDeviceHitGet = false;
                if (deviceModelDeviceHit != null) {
                    deviceModelDeviceHitGet = deviceModelDeviceHit.get();
                }
                if ((dirtyFlags & 52) != 0) {
                    if (deviceModelDeviceHitGet) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }

                deviceModelDeviceHitViewVISIBLEViewGONE = (deviceModelDeviceHitGet) ? View.VISIBLE
                        : View.GONE;
            }
            if ((dirtyFlags & 56) != 0) {
                // Mask 56 is bits 8, 16 and 32.
                ObservableField<String> deviceModelTitle = deviceModel != null ? deviceModel.title : null;
                updateRegistration(3, deviceModelTitle);
                if (deviceModelTitle != null) {
                    deviceModelTitleGet = deviceModelTitle.get();
                }
            }
        }
        // View updates use the same masks as the reads above, so a view is touched only when its
        // value was recomputed.
        if ((dirtyFlags & 49) != 0) {

            this.rootLayout .setVisibility(deviceModeShowLoading4);
        }
        if ((dirtyFlags & 52) != 0) {

            this.contentLayout .setVisibility(deviceModelDeviceHitViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 56) != 0) {

            TextViewBindingAdapter.setText(this.titleText, deviceModelTitleGet);
        }
        // Only the inverse listener is supplied; the before, on and after text callbacks are null.
        if ((dirtyFlags & 32) != 0) {

            // text listeners are attached only on the first full binding
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, oldPwdCallback);
            TextViewBindingAdapter.setTextWatcher(this.descText, null, null, null, newPwdCallback);
        }
        // A null subtitle is passed straight to setText.
        if ((dirtyFlags & 50) != 0) {

            TextViewBindingAdapter.setText(this.descText, deviceModelSubtitleGet);
        }
    }

    // writes the edited title text back into the model
    public InverseBindingListener oldPwdCallback = new InverseBindingListener() {
        @Override
        public void onChange() {

            // Reads the current text on each change. The write is skipped when the presenter or
            // its title field is null, so edits made before setDeviceModel are not kept.
            String title = titleText.getText().toString();
            boolean _hasDeviceModel = deviceModel != null;

            if (_hasDeviceModel) {
                boolean _hasDeviceModelTitle = deviceModel.title != null;
                if (_hasDeviceModelTitle) {
                    deviceModel.title.set(title);
                }
            }
        }
    };

    // writes the edited subtitle text back into the model
    public InverseBindingListener newPwdCallback = new InverseBindingListener() {
        @Override
        public void onChange() {

            // Same as the title callback, but for descText and the subtitle field; nothing is
            // written while the presenter or its subtitle is null.
            String subtitle = descText.getText().toString();
            boolean _hasDeviceModel = deviceModel != null;

            if (_hasDeviceModel) {
                boolean _hasDeviceModelSubtitle = deviceModel.subtitle != null;
                if (_hasDeviceModelSubtitle) {
                    deviceModel.subtitle.set(subtitle);
                }
            }
        }
    };
}
