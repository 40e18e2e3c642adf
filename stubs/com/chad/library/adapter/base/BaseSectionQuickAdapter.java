/*
 * Stand-in for com.chad.library.adapter.base.BaseSectionQuickAdapter (quick-adapter library, not
 * served): a list of section headers and rows; headers go to convertHeader, rows to convert, and
 * in a grid a header takes the whole row.
 */
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, VH extends BaseViewHolder>
        extends BaseMultiItemQuickAdapter<T, VH> {

    public BaseSectionQuickAdapter(int sectionHeadResId, List<T> data) {
        super(data);
        addItemType(SectionEntity.HEADER_TYPE, sectionHeadResId);
    }

    public BaseSectionQuickAdapter(int sectionHeadResId, int layoutResId, List<T> data) {
        this(sectionHeadResId, data);
        setNormalLayout(layoutResId);
    }

    protected void setNormalLayout(int layoutResId) {
        addItemType(SectionEntity.NORMAL_TYPE, layoutResId);
    }

    @Override
    protected boolean isFixedViewType(int type) {
        return super.isFixedViewType(type) || type == SectionEntity.HEADER_TYPE;
    }

    /** Fills a section header row. */
    protected abstract void convertHeader(VH helper, T item);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (holder.getItemViewType() == SectionEntity.HEADER_TYPE) {
            convertHeader(holder, getItem(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
