/*
 * Stand-in for com.chad.library.adapter.base.listener.OnItemChildClickListener (quick-adapter
 * library, not served): a click on one of the child views named by addChildClickViewIds.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
