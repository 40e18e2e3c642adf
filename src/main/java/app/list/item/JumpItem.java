package app.list.item;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.hb.devices.bo.jump.JumpItemBean;

/**
 * One rope-skipping round of a training, with the training's highest count of a round (index),
 * which the progress bars divide by.
 */
public class JumpItem implements SectionEntity {
    public int index;
    public JumpItemBean jumpItem;

    public JumpItem(int index, JumpItemBean jumpItem) {
        this.index = index;
        this.jumpItem = jumpItem;
    }

    @Override
    public int getItemType() {
        return -100;
    }

    @Override
    public boolean isHeader() {
        return false;
    }
}
