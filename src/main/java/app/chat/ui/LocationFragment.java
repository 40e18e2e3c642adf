/*
 * Builds a one-button picker screen in code. Each tap reads the freshest last known device
 * position, hands it to selectListener as "latitude,longitude" text and pops this fragment off the
 * parent fragment manager's back stack. The position is read once per tap from the enabled
 * providers, and no live location updates are requested.
 */
package app.chat.ui;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zoho.livechat.android.R;

import app.chat.listeners.LocationSelectListener;

/**
 * The location picker of a location card: it offers the device's last known position; picking it
 * hands "latitude,longitude" to the card's listener and goes back.
 */
public class LocationFragment extends Fragment {
    /**
     * Never assigned in this class; whoever opens the picker sets it. If it is null, a found
     * position is dropped but the screen still closes.
     */
    public LocationSelectListener selectListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(0xFFFFFFFF);
        Button select = new Button(inflater.getContext());
        select.setText(R.string.livechat_widgets_location_select);
        root.addView(select, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Location location = getLastLocation(v.getContext());
                if (location == null) {
                    // With no known position, the toast reuses the button's own text and the
                    // screen stays open, so the user can tap again.
                    Toast.makeText(v.getContext(), R.string.livechat_widgets_location_select, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectListener != null) {
                    // Plain double concatenation, so latitude 48.5 and longitude 2.25 give
                    // "48.5,2.25" with no fixed digit count.
                    selectListener.onSelect(location.getLatitude() + "," + location.getLongitude());
                }
                getParentFragmentManager().popBackStack();
            }
        });
        return root;
    }

    /** The newest position any provider knows; null without one or without the permission. */
    private static Location getLastLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers, so a disabled provider's cached fix
            // is never considered.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the fix with the largest timestamp. On a tie, the one found first stays.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}
