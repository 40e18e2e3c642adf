/*
 * Stand-in for com.chad.library.adapter.base.entity.JSectionEntity (quick-adapter library, not
 * served): a SectionEntity whose item type follows isHeader().
 */
package com.chad.library.adapter.base.entity;

public abstract class JSectionEntity implements SectionEntity {
    @Override
    public int getItemType() {
        return isHeader() ? HEADER_TYPE : NORMAL_TYPE;
    }
}
