/*
 * Stand-in for com.chad.library.adapter.base.entity.SectionEntity (quick-adapter library, not
 * served): an item of a sectioned list, either a section header or a normal row.
 */
package com.chad.library.adapter.base.entity;

public interface SectionEntity extends MultiItemEntity {
    int HEADER_TYPE = -99;
    int NORMAL_TYPE = -100;

    boolean isHeader();
}
