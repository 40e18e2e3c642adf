/*
 * Shows a single switch for voice prompts backed by the TTS config in MachineCache. The config is
 * read once in onCreate to set the switch. On every toggle the whole bean is saved back with only
 * isOpen changed.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.hb.devices.bo.set.TtsConfigBean;
import com.hb.devices.machine.cache.MachineCache;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

import app.ui.binding.TextItemBaseBinding;

public class SpeechSettingActivity extends BaseActivity {

    public TextItemBaseBinding binding;
    /**
     * Kept as a field so the switch listener edits and saves the same bean that was read on
     * create.
     */
    public TtsConfigBean ttsConfig;
    @Override
    public int getLayoutId() {
        return R.layout.activity_background_process;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.speech));
        binding = (TextItemBaseBinding) dataBinding;
        binding.valueText.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) binding.titleItem.getLayoutParams();
        // Drops the title item's top margin so the switch row sits flush with the top of the list.
        titleLayoutParams.topMargin = 0;
        binding.titleItem.setLayoutParams(titleLayoutParams);
        binding.titleItem.setItemName(getString(R.string.speech));
        this.ttsConfig = MachineCache.getTtsConfig();
        // The switch starts from the stored state rather than a fixed default.
        binding.titleItem.setSwitchStatus(this.ttsConfig.isOpen);
        binding.titleItem.setSwitchListener(new ListItemView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean isChecked) {
                // Changes are written at once, so no save step is needed when the page closes.
                ttsConfig.isOpen = isChecked;
                MachineCache.saveTtsConfig(ttsConfig);
            }
        });
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

}
