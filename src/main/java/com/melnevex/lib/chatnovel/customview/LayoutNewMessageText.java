/*
 * A text input panel for a new message whose hint shows a running character count, such as
 * "Content(12/300)". initView inflates the layout and finds the EditText and its TextInputLayout,
 * and initValue focuses the field. setMaxLength installs both the length limit and the counter.
 * Until it is called, mMaxLength's default of 300 is only stored and nothing is enforced.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.melnevex.lib.chatnovel.R;

import java.util.Locale;

public class LayoutNewMessageText extends BaseLayoutNewMessage {
    public EditText mEditText;
    public TextInputLayout mTextInputLayout;
    public int mMaxLength = 300;

    public LayoutNewMessageText(Context context) {
        super(context);
    }

    public LayoutNewMessageText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutNewMessageText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.layout_input_message_text, this);
        mEditText = findViewById(R.id.editText_inputMessage_inputMessageDialog);
        mTextInputLayout = findViewById(R.id.inputLayout_messageName_inputMessageDialog);
    }

    @Override
    public void initValue() {
        mEditText.requestFocus();
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
        // setFilters replaces any existing filters with a single LengthFilter, so typed or pasted
        // characters beyond the limit are dropped.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        // The hint starts at 0 out of the limit, e.g. "Content(0/150)" after setMaxLength(150).
        mTextInputLayout.setHint(String.format(Locale.getDefault(), "%s(%d/%d)", getResources().getString(R.string.content), 0, mMaxLength));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After every edit, the hint is rebuilt from the current length. For example, 42
                // characters with a limit of 300 shows the content string followed by "(42/300)".
                mTextInputLayout.setHint(String.format(Locale.getDefault(), "%s(%d/%d)", getResources().getString(R.string.content), s.length(), mMaxLength));
            }
        });
    }

    public void setText(String text) {
        // Setting text fires the watcher, so the counter follows the new text once setMaxLength
        // has run.
        mEditText.setText(text);
    }
}
