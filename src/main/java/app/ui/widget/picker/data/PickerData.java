package app.ui.widget.picker.data;

import java.util.ArrayList;
import java.util.List;

/** What a two-column wheel picker shows: its title, the two value lists with their units, and the selected rows. */
public class PickerData {
    public String title;
    public String firstUnit;
    public String secondUnit;
    public List<Integer> firstList = new ArrayList<>();
    public List<Integer> secondList = new ArrayList<>();
    public int firstIndex;
    public int secondIndex;
}
