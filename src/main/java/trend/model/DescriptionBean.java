/*
 * Holds the title and text pair for one sleep description row; toString prints both fields.
 */
package trend.model;

public class DescriptionBean {
    public String title;
    public String text;

    @Override
    public String toString() {
        return "DescriptionBean{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
