/*
 * Public-field record of one dial entry: its code, name and two flags. toString prints a fixed
 * null under the dialImageUrl label.
 */
package app.model3;

public class ThemeMarketItem {

    public String dialCode;
    public String name;
    public boolean isCurrent;
    public boolean canRemove;

    @Override
    public String toString() {
        return "ThemeMarketMyThemeItem{" +
                "dialCode='" + dialCode + '\'' +
                ", dialImageUrl='" + null + '\'' +
                ", name='" + name + '\'' +
                ", isCurrent=" + isCurrent +
                ", canRemove=" + canRemove +
                '}';
    }
}
