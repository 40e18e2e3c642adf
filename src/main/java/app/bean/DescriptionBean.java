/*
 * Plain holder for a title and text pair, whose toString prints both fields.
 */
package app.bean;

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
