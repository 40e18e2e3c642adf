package com.brirenia.letsfit.rentafen.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.rentafen.R;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.Arrays;

import app.rentafen.actions.IntroFinishAction;
import app.rentafen.actions.IntroPageChangeListener;
import app.rentafen.actions.IntroPagerProvider;
import training.databinding.BannerBinding;

/**
 * The rope device's instructions: five pages to swipe through. Opened as the guide after the first
 * jump ("intent_extra" true), one more swipe past the last page closes it; the close button always
 * does.
 */
@Route(path = "/rentafen/DeviceOperatingIntroActivity")
public class DeviceOperatingIntroActivity extends BaseActivity {
    /** The number of instruction pages; the last one has index 4. */
    public static final int PAGE_COUNT = 5;

    /** Whether swiping past the last page closes the screen. */
    public boolean jumpEnabled;
    /** The page on screen. */
    public int currentPage;
    /** How many times the pager settled on the last page in a row. */
    public int savedPage;
    /** Builds the pages: each shows the tip of its own index. */
    public final MZViewHolder<Integer> introHolder = new IntroHolder();

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_operating_intro;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return "跳绳使用说明";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jumpEnabled = getIntent().getBooleanExtra("intent_extra", false);
        BannerBinding binding = (BannerBinding) dataBinding;
        binding.banner.setIndicatorVisible(true);
        binding.banner.addPageChangeListener(new IntroPageChangeListener(this));
        binding.banner.setPages(Arrays.asList(0, 1, 2, 3, 4), new IntroPagerProvider(this));
        binding.closeImage.setOnClickListener(new IntroFinishAction(this));
    }

    /** A page of the instructions: the layout's tip of the page's index is shown, the others hidden. */
    public static class IntroHolder implements MZViewHolder<Integer> {
        private static final int[] TIP_IDS = {R.id.ll_banner_jump_intro_tip1, R.id.ll_banner_jump_intro_tip2,
                R.id.ll_banner_jump_intro_tip3, R.id.ll_banner_jump_intro_tip4, R.id.ll_banner_jump_intro_tip5};
        private View page;

        @Override
        public View createView(Context context) {
            page = LayoutInflater.from(context).inflate(R.layout.banner_jump_intro_item1, null);
            return page;
        }

        @Override
        public void onBind(Context context, int position, Integer index) {
            for (int i = 0; i < TIP_IDS.length; i++) {
                page.findViewById(TIP_IDS[i]).setVisibility(i == index ? View.VISIBLE : View.GONE);
            }
        }
    }
}
