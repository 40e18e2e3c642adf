package app.ui.widget.picker.listener;

/** A wheel picker's columns turned: the index now in the middle of each column. */
public interface OptionsSelectListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
