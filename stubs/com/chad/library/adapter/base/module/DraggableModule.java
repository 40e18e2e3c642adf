/*
 * Stand-in for com.chad.library.adapter.base.module.DraggableModule (quick-adapter library, not
 * served): marks an adapter whose rows can be dragged (BaseQuickAdapter.getDraggableModule()).
 */
package com.chad.library.adapter.base.module;

public interface DraggableModule {
}
