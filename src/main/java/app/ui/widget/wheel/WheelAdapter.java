package app.ui.widget.wheel;

import java.util.ArrayList;
import java.util.List;

/** The rows of a wheel: the given items, or the whole numbers from min to max. */
public class WheelAdapter {
    public final List<Object> items = new ArrayList<>();

    public WheelAdapter(List<?> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public WheelAdapter(int min, int max) {
        for (int i = min; i <= max; i++) {
            items.add(i);
        }
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }

    public int indexOf(Object item) {
        return items.indexOf(item);
    }
}
