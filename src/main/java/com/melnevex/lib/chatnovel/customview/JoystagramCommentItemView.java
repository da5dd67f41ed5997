/*
 * An editable row for one social comment. setInfo copies a SocialCommentInfo into the username and
 * text fields. getInfo reads the fields back into that same object, or into a new one with a
 * random UUID id if none was set. A row whose fields are both empty yields null.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.shared.models.services.model.SocialCommentInfo;

import java.util.UUID;

public class JoystagramCommentItemView extends LinearLayout {
    public EditText edtUsername, edtText;
    public SocialCommentInfo info;

    public JoystagramCommentItemView(Context context, int layout) {
        super(context);
        // The layout is inflated into this view, so the layout passed in must contain edt_username
        // and edt_text.
        LayoutInflater.from(getContext()).inflate(layout, this, true);
        initView();
    }

    public final void initView() {
        edtUsername = findViewById(R.id.edt_username);
        edtText = findViewById(R.id.edt_text);
    }

    public void setInfo(SocialCommentInfo info) {
        this.info = info;

        if (info != null) {
            edtUsername.setText(info.getUsername());
            edtText.setText(info.getText());
        } else {
            edtUsername.setText("");
            edtText.setText("");
        }
    }

    public SocialCommentInfo getInfo() {
        String txtUsername = edtUsername.getText().toString();
        String txtText = edtText.getText().toString();

        // Null is returned only when both fields are empty. A row with just a username or just
        // text still produces an object.
        if (TextUtils.isEmpty(txtUsername) && TextUtils.isEmpty(txtText)) {
            return null;
        }

        if (info == null) {
            // The new object is kept in info, so later getInfo calls update it and keep the same
            // random id.
            info = new SocialCommentInfo(UUID.randomUUID().toString(), txtUsername, txtText);
        } else {
            info.setText(txtText);
            info.setUsername(txtUsername);
        }

        return info;
    }
}
