/*
 * Picker change listener that ignores every selection change and does not keep the activity passed
 * in.
 */
package app.settings.account.listener;

import com.brirenia.letsfit.settings.account.activity.TargetActivity;

import app.ui.widget.picker.listener.OptionsSelectListener;
 public class TargetPickerListener implements OptionsSelectListener {

    public TargetPickerListener(TargetActivity activity) {
    }

    @Override
     public void onOptionsSelectChanged(int firstIndex, int secondIndex, int thirdIndex) {

     }
 }
