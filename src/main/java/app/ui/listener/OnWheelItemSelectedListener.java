package app.ui.listener;

/** The row now in the middle of a wheel. */
public interface OnWheelItemSelectedListener {
    void onItemSelected(int index);
}
