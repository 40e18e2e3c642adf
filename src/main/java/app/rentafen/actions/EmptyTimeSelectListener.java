/*
 * An options-change callback that ignores scrolling: neither the constructor nor
 * onOptionsSelectChanged reads its arguments.
 */
package app.rentafen.actions;

import com.brirenia.letsfit.rentafen.activity.RentaFenAddActivity;

import app.ui.widget.picker.listener.OptionsSelectListener;
/**
 * 选择回调，不做处理
 */
public class EmptyTimeSelectListener implements OptionsSelectListener {

    public EmptyTimeSelectListener(RentaFenAddActivity activity) {
    }

    @Override
    public void onOptionsSelectChanged(int options1, int options2, int options3) {
    }
}
