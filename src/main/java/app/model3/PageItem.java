/*
 * Describes one page entry by name, index, a mark flag, an order and a position, and can be
 * serialized with Java serialization.
 */
package app.model3;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Changing the
 * fields can then break reading back instances serialized earlier.
 */
public class PageItem implements Serializable {

    public String name;

    public int index;
    /**
     * Starts false, so the no-argument constructor leaves the item unmarked.
     */
    public boolean isMark = false;
    public int order;
    public int position;

    public PageItem(int index, boolean isMark) {
        this.index = index;
        this.isMark = isMark;
    }

    /**
     * Leaves name null, every int zero and isMark false.
     */
    public PageItem() {

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PageItem{")
                .append("order=").append(order)
                .append(", position=").append(position)
                .append(", name='").append(name).append('\'')
                .append(", index=").append(index)
                .append(", isMark=").append(isMark)
                .append('}');
        return builder.toString();
    }
}
