/*
 * Lists all medals in groups. onCreate sets up the RecyclerView with a linear layout, then starts
 * an AllMedalLoader as an async flow that hands its results to MedalListResultCallback, built with
 * this activity.
 */
package com.brirenia.letsfit.medal.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.medal.R;

import app.common.CommonUtil;
import app.medal.db.AllMedalLoader;
import app.trend.action.TrendAnalyzer;
import medal.adapter.MedalGroupAdapter;
import app.medal.listener.MedalListResultCallback;

public class MedalListActivity extends BaseActivity {
 public RecyclerView medalList;
  public MedalGroupAdapter adapter;

 @Override
 public int getLayoutId() {
  return R.layout.activity_medal_list;
 }

 @Override
 public String getPageName() {
  return "勋章列表界面";
 }


 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  medalList = findViewById(R.id.rcv_medal_list);
  medalList.setLayoutManager(new LinearLayoutManager(this));
  setTitle(getString(R.string.medal));

  // The loader is started through CommonUtil.runAsyncFlow with TrendAnalyzer.class as its first
  // argument. onCreate itself sets no adapter, so the list is still empty when it returns.
  CommonUtil.runAsyncFlow(TrendAnalyzer.class, new AllMedalLoader(new MedalListResultCallback(this)));
 }
}
