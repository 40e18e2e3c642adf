/*
 * Plain holder for a chart marker's title, content and enabled flag.
 */
package app.bean;

public class  ChartMarkerBean {
    public String title;
    public String content;
    public boolean enabled;

    @Override
    public String toString() {
        // The enabled flag is left out of the string.
        return "ChartMarkerBean{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
