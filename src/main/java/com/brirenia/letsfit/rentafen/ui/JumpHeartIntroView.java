/*
 * A frame layout that builds the jump heart-rate intro screen in its constructor. It shows a
 * two-column grid of four device display names. It also sets click handlers for buying a device
 * and for the function instructions, and both handlers receive this view and its context.
 */
package com.brirenia.letsfit.rentafen.ui;

import com.brirenia.letsfit.rentafen.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.common.bean.SelroVikType;

import training.ui.BuyDeviceAction;
import training.ui.FunctionInstructionsAction;
import app.training.adapter.JumpDeviceAdapter;
import app.list.item.ContentItem;

import java.util.ArrayList;
import java.util.List;

public class JumpHeartIntroView extends FrameLayout {
    public JumpHeartIntroView(Context context) {
        this(context, null);
    }

    public JumpHeartIntroView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JumpHeartIntroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        // Passing this as the root attaches the inflated layout directly to this view, so no
        // addView call is needed.
        View view = View.inflate(context,R.layout.activity_jump_heart_intro,this);

        RecyclerView jumpDemoList = view.findViewById(R.id.rv_jump_demo_heart_list);
        TextView knowMore = view.findViewById(R.id.tv_jump_demo_heart_know_more);
        RelativeLayout buyDemoBracelet = view.findViewById(R.id.rl_jump_demo_heart_buy);

        jumpDemoList.setLayoutManager(new GridLayoutManager(context, 2));
        List<ContentItem> datas = new ArrayList<>();
        // Display names are looked up by device type code through SelroVikType; the grid shows
        // them in list order, filled row by row, two per row.
        datas.add(new ContentItem(SelroVikType.getDeviceDisplayNameByType("IW1")));
        datas.add(new ContentItem(SelroVikType.getDeviceDisplayNameByType("IW2")));
        datas.add(new ContentItem(SelroVikType.getDeviceDisplayNameByType("IW4")));
        datas.add(new ContentItem(SelroVikType.getDeviceDisplayNameByType("TW2")));
        JumpDeviceAdapter jumpDeviceAdapter = new JumpDeviceAdapter(R.layout.jump_heart_item, 0, datas);
        jumpDemoList.setAdapter(jumpDeviceAdapter);
        buyDemoBracelet.setOnClickListener(new BuyDeviceAction(this, context));
        knowMore.setOnClickListener(new FunctionInstructionsAction(this, context));
    }
}
