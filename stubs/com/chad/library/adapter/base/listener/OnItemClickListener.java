/*
 * Stand-in for com.chad.library.adapter.base.listener.OnItemClickListener (quick-adapter library,
 * not served).
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
