/*
 * Edits a name in one of two modes chosen from the launching intent. When the extras carry "name",
 * the screen prefills that value and returns the edited text to the caller through setResult;
 * otherwise it edits the account's nickName in place. The "isNickName" extra only picks the title
 * and hint. A throttled submit action in the title bar saves and finishes, and is enabled only
 * while the trimmed text is non-empty.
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

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

import app.device6.ThrottledClickListener;

public class ModifyNameActivity extends AccountBaseActivity {

    public ListItemView nameInput;
    public String originalName = "";
    /**
     * True only when the caller passed "name"; it switches submit from editing the account to
     * returning a result.
     */
    public boolean returnResult = false;
    public boolean isNickName = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nameInput = findViewById(R.id.edt_name);
        setLeftText(getString(R.string.cancel));
        setLeftBackVisible(View.VISIBLE);
        setLeftTextVisible(View.GONE);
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
        getRightTextView().setTextColor(getResources().getColorStateList(R.color.selector_confirm_text));
        ThrottledClickListener rightTextClick = new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                // Blank or whitespace-only text does nothing and leaves the screen open.
                if (!TextUtils.isEmpty(nameInput.getEditText().trim())) {
                    if (!returnResult) {
                        // The untrimmed text is stored, so "Ann " keeps its trailing space.
                        if (!account.nickName.equals(nameInput.getEditText())) {
                            account.nickName = nameInput.getEditText();
                        }
                    } else {
                        originalName = nameInput.getEditText();
                        Intent intent = new Intent();
                        intent.putExtra("name", originalName);
                        // The result intent carries the edited name under "name", with result code
                        // 100.
                        setResult(100, intent);
                    }
                    finish();
                }
            }
        };
        if (titleLayout != null) {
            titleLayout.setRightTextClickListener(rightTextClick);
        }
        Bundle extras = getIntent().getExtras();
        // If extras exist but lack "name", originalName stays "" and the field starts empty, while
        // submit still writes account.nickName. Only a null extras bundle prefills from the
        // account.
        if (extras != null) {
            if (extras.containsKey("name")) {
                originalName = extras.getString("name");
                returnResult = true;
            }
            if (extras.containsKey("isNickName")) {
                isNickName = extras.getBoolean("isNickName");
            }
        } else {
            originalName = account.nickName;
            returnResult = false;
        }
        if (isNickName) setTitle(R.string.user_name);
        else setTitle(R.string.weight_use_name);
        if (isNickName) nameInput.getEditor().setHint("");
        else nameInput.getEditor().setHint(getString(R.string.enter_the_name));
        nameInput.setEditText(originalName);
        // setFilters replaces any filters already on the editor, so these two are the only ones:
        // an 18-character cap and the emoji filter.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(18), new ListItemView.EmojiFilter()};
        nameInput.getEditor().setFilters(filters);
        nameInput.getEditor().setFocusable(true);
        nameInput.getEditor().setFocusableInTouchMode(true);
        nameInput.getEditor().requestFocus();
        // Places the cursor after the prefilled text.
        nameInput.getEditor().setSelection(nameInput.getEditText().length());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        ListItemView nameItem = nameInput;
        // Added after setEditText, so filling in the initial name does not run this watcher.
        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getRightTextView().setEnabled(!TextUtils.isEmpty(nameInput.getEditText().trim()));
            }
        };
        EditText editTextView = nameItem.editText;
        if (editTextView != null) {
            editTextView.addTextChangedListener(nameWatcher);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
