/*
 * Stand-in for com.chad.library.adapter.base.entity.MultiItemEntity (quick-adapter library, not
 * served): a list item that says which item layout it uses.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
