/*
 * An options listener that ignores every selection change, for pickers that need a listener but no
 * reaction.
 */
package app.ui.widget;

import app.ui.widget.picker.listener.OptionsSelectListener;

/**
 * Title:空时间监听
 */
public class EmptyTimeListener implements OptionsSelectListener {
    @Override
    public void onOptionsSelectChanged(int option1, int option2, int option3) {
        // 空实现
    }
}
