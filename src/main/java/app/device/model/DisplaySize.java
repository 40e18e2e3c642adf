/*
 * Holds a display's width and height together with a separate width scale and height scale, all
 * plain integers exposed through getters, setters and two constructors.
 */
package app.device.model;

import java.io.Serializable;

public class DisplaySize implements Serializable {
    private int width;
    private int height;
    private int widthScale;
    private int heightScale;

    public int getHeight() {
        return height;
    }

    public int getHeightScale() {
        return heightScale;
    }

    public int getWidth() {
        return width;
    }

    public int getWidthScale() {
        return widthScale;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHeightScale(int heightScale) {
        this.heightScale = heightScale;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWidthScale(int widthScale) {
        this.widthScale = widthScale;
    }

    /**
     * Leaves all four fields at 0, so a caller using this constructor must fill each value through
     * the setters.
     */
    public DisplaySize() {
    }

    /**
     * Assigns the four arguments directly with no range checks, so zero or negative values are
     * stored unchanged.
     */
    public DisplaySize(int width, int height, int widthScale, int heightScale) {
        this.width = width;
        this.height = height;
        this.widthScale = widthScale;
        this.heightScale = heightScale;
    }
}
