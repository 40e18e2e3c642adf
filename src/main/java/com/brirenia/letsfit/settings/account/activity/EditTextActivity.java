/*
 * Shows a one-field text editor whose title, hint, starting text, length limit, empty-submit
 * behaviour and label row all come from intent extras read at the start of onCreate. Submit
 * returns the trimmed text in the "content" extra with result code 10000. Cancel closes the screen
 * with no result, and the back key does nothing. A TextWatcher enforces a weighted length in which
 * CJK ideographs count double, and it enables submit only while the text is non-blank. An optional
 * horizontal row of labels appends " #label" tags to the text.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

import app.device6.ThrottledClickListener;
import app.settings.adapter.LabelListAdapter;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class EditTextActivity extends BaseActivity {

    public LabelListAdapter labelAdapter;
    public ListItemView nameItemView;
    public RecyclerView labelRecycler;

    /**
     * Any value of zero or below turns off both the LengthFilter and the weighted check in the
     * watcher.
     */
    public int maxLength = -1; // default -1

    /**
     * When true, submitting blank text returns nullReturnText instead of ignoring the tap.
     */
    public boolean isNullReturn = false;
    public boolean showLabels;
    /**
     * Fallback value returned for blank input; the submit handler also overwrites it with the
     * submitted text.
     */
    public String nullReturnText = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_name;
    }

    /**
     * The empty body swallows the back key, so the screen closes only through cancel or submit.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nameItemView = findViewById(R.id.edt_name);
        labelRecycler = findViewById(R.id.rcy_labels);

        // The extras must be read first, because maxLength and showLabels decide how the filter,
        // watcher and label row are set up further down.
        final Bundle extras = getIntent().getExtras();

        if (extras != null) {
            if (extras.containsKey("title")) {
                setTitle(extras.getString("title"));
            }

            if (extras.containsKey("hint")) {
                nameItemView.getEditor().setHint(extras.getString("hint"));
            }

            if (extras.containsKey("content")) {
                // This is set before the length filter and the text watcher are attached, so the
                // starting text passes through neither.
                nameItemView.setEditText(extras.getString("content"));
            }
            if (extras.containsKey("length")) {
                maxLength = extras.getInt("length");
            }

            if (extras.containsKey("isNullReturn")) {
                isNullReturn = extras.getBoolean("isNullReturn", false);
            }
            if (extras.containsKey("NullReturn")) {
                nullReturnText = extras.getString("NullReturn", "");
            }
            if (extras.containsKey("showLabels")) {
                // If the key is absent, showLabels keeps its field default of false, so the label
                // row is hidden unless the caller asks for it.
                showLabels = extras.getBoolean("showLabels", true);

            }
        }

        setLeftText(getString(R.string.cancel));
        setLeftBackVisible(View.GONE);
        setLeftTextVisible(View.VISIBLE);
        // finish() is called without setResult, so the caller sees the default canceled result.
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setLeftTextColor(getResources().getColor(R.color.color_e4e4e4));

        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setText(R.string.submit);
        getTitleLayout().requestLayout();

        // 根据确认按钮选中状态设置不同的文字颜色
        getRightTextView().setTextColor(getResources().getColorStateList(R.color.selector_confirm_text));
        // 点击完成
        final ThrottledClickListener confirmClick = new ThrottledClickListener() {

            @Override
            public void onThrottledClick() {
                boolean noName = TextUtils.isEmpty(nameItemView.getEditText().trim());
                // Proceeds when the trimmed text is non-blank, or when blank input is allowed;
                // otherwise the tap does nothing.
                if (!noName || isNullReturn) {

                    // For example, "  Run  " returns "Run", while blank input with isNullReturn
                    // returns the fallback, which is "" unless the caller supplied one.
                    nullReturnText = noName ? nullReturnText : nameItemView.getEditText().trim();
                    Intent intent = new Intent();
                    intent.putExtra("content", nullReturnText + "");
                    // Callers must check for 10000, not RESULT_OK.
                    setResult(10000, intent);
                    finish();

                }
            }
        };
        // If the base title layout is absent, the submit text gets no click handler.
        if (titleLayout != null) {
            titleLayout.setRightTextClickListener(confirmClick);
        }
        // 强制弹出虚拟键盘
        nameItemView.getEditor().setFocusable(true);
        nameItemView.getEditor().setFocusableInTouchMode(true);
        nameItemView.getEditor().requestFocus();
        // Puts the cursor after any starting content.
        nameItemView.getEditor().setSelection(nameItemView.getEditText().length());

        if(maxLength > 0){
            // This caps the raw character count; the watcher tightens it further when the text
            // contains ideographs.
            nameItemView.getEditor().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // Keeps the soft keyboard shown when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //监听变化进行相应的处理
                String charSequence = nameItemView.getEditText().trim();
                // Weighted length: each character in U+4E00–U+9FA5 adds 2 and any other character
                // adds 1, so "ab跑" weighs 4.
                int calculate = 0;
                for (int i = 0; i < charSequence.length(); i++) {
                    //利用正则表达式判断字符串是否是'汉字'
                    if (Pattern.matches("[\u4E00-\u9FA5]", charSequence.charAt(i) + "")) {
                        //中文长度+2
                        calculate += 2;
                        //英文长度和其他长度+1
                    } else {
                        calculate++;
                    }
                }
                if (maxLength > 0)
                    if (calculate > maxLength) {
                        // Removes only the last character of the trimmed text. setText fires this
                        // watcher again, so it repeats until the text fits. With maxLength 4,
                        // "ab跑步" (6) becomes "ab跑" (4). Surrounding spaces are lost as well.
                        if (s.length() > 0) {
                            nameItemView.getEditor().setText(charSequence.substring(0, charSequence.length() - 1));
                            nameItemView.getEditor().setSelection(nameItemView.getEditor().getText().length());
                        }
                    }

                // Submit is not set enabled or disabled until the first edit; the colour selector
                // follows this state.
                getRightTextView().setEnabled(!TextUtils.isEmpty(nameItemView.getEditText().trim()));

            }
        };
        EditText editor = nameItemView.getEditor();
        if (editor != null) {
            editor.addTextChangedListener(textWatcher);
        }


        //这个方法是底部推荐选项（是显示还是缩短 edittext）
        if (showLabels) {
            ArrayList<String> items = new ArrayList<>();
            items.add(getString(R.string.label_meeting));
            items.add(getString(R.string.label_drink));
            items.add(getString(R.string.label_date));
            items.add(getString(R.string.label_party));
            labelAdapter = new LabelListAdapter(this, items, new LabelListAdapter.OnLabelClickListener() {
                @Override
                public void onLabelSelected(String label) {
                    String temp = " #" + label;
                    // Counts raw characters, not the weighted length. With 25 characters already
                    // typed, a tag "#abcdef" (7) makes 32, which is not below 32, so it is
                    // rejected. Appending runs the watcher, which may still trim the result.
                    if (nameItemView.getEditText().trim().length() + temp.trim().length() < 32) {
                        nameItemView.setEditText(nameItemView.getEditText().trim() + temp);
                        nameItemView.getEditor().setSelection(nameItemView.getEditText().length());
                    }
                }
            });
            labelRecycler.setAdapter(labelAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            labelRecycler.setLayoutManager(layoutManager);
        }else{
            // With labels turned off, the row is removed from the layout.
            labelRecycler.setVisibility(View.GONE);
        }

    }

    @Override
    public String getPageName() {
        return null;
    }

}
