package adapter.section;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Sectioned list adapter of the training screens: header rows use the section head layout given here,
 * the others the layouts that subclasses add with addItemType.
 */
public abstract class SectionListAdapter<T extends SectionEntity> extends BaseSectionQuickAdapter<T, BaseViewHolder> {
    public SectionListAdapter(int sectionHeadResId, List<T> data) {
        super(sectionHeadResId, data);
    }
}
