package app.ui.widget.popup.callback;

import java.util.List;

/** Taps in a list popup: the tapped position and item; in a multi-choice list also every checked one. */
public interface OnSelectListener {
    void onSelect(int position, Object item);

    default void onMultiSelect(List positions, List items) {
    }
}
