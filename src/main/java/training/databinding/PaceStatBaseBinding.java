/*
 * Holds the eight text views of a pace or speed chart head in final fields, set once by the
 * constructor that PaceStatBinding calls with the views it finds; this base class binds no data
 * itself.
 */
package training.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of layout item_header, the head of the pace/speed chart of a training: its name and unit, the fastest and the average value.
 */
public abstract class PaceStatBaseBinding extends ViewDataBinding {
    public final android.widget.TextView nameText;
    public final android.widget.TextView unitText;
    public final android.widget.TextView maxPaceTitleText;
    public final android.widget.TextView distanceUnitText;
    public final android.widget.TextView maxPaceText;
    public final android.widget.TextView avgPaceTitleText;
    public final android.widget.TextView avgPaceText;
    public final android.widget.TextView unitLabelText;

    /**
     * Subclasses must pass the views in exactly this order; all eight parameters share one type,
     * so a swap still compiles and puts text in the wrong view.
     */
    public PaceStatBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView nameText
        , android.widget.TextView unitText
        , android.widget.TextView maxPaceTitleText
        , android.widget.TextView distanceUnitText
        , android.widget.TextView maxPaceText
        , android.widget.TextView avgPaceTitleText
        , android.widget.TextView avgPaceText
        , android.widget.TextView unitLabelText
        ) {
        // Hands the binding component, the root and the observed-field count to ViewDataBinding
        // before the views are stored.
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.unitText = unitText;
        this.maxPaceTitleText = maxPaceTitleText;
        this.distanceUnitText = distanceUnitText;
        this.maxPaceText = maxPaceText;
        this.avgPaceTitleText = avgPaceTitleText;
        this.avgPaceText = avgPaceText;
        this.unitLabelText = unitLabelText;
    }
}
