/*
 * Plain mutable holder of size, offsets, visibility and a gap that starts at zero.
 */
package app.dial.market.model;

public class DialDisplayState {
    public int gap = 0;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
    public boolean visible;
}
