/*
 * Binds one report option row: a label, a checkbox and an optional free-text field, all mirrored
 * into a ReportModel. setInfo must run before the listeners fire, since both the checkbox listener
 * and the text watcher write into the currently bound model, and the watcher reads the views found
 * in the constructor.
 */
package com.melnevex.tunwalai.android.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.shared.models.ReportModel;
import com.melnevex.tunwalai.android.R;

public class ReportViewHolder extends RecyclerView.ViewHolder {

    public ReportModel reportInfo;

    public CheckBox checkBox;
    public TextView label;
    public EditText editText;

    /**
     * One watcher is shared across rebinds and only ever attached while the bound model allows
     * text, so edits tick the option and an emptied field unticks it.
     */
    public TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Just before each edit the option is ticked in both the model and the checkbox, so
            // typing selects the option.
            if (editText.getText().toString() != null) {
                reportInfo.setCheck(true);
                checkBox.setChecked(true);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The description is copied on every change, and reaching zero length unticks the
            // option again.
            reportInfo.setDesc(editText.getText().toString());
            if(editText.getText().toString().length()==0){
                reportInfo.setCheck(false);
                checkBox.setChecked(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public ReportViewHolder(View itemView) {
        super(itemView);
        editText = itemView.findViewById(R.id.edtOther);
        checkBox = itemView.findViewById(R.id.chkChoice);
        label = itemView.findViewById(R.id.txtLabel);

    }

    public void setInfo(ReportModel reportInfo) {
        // Detached before the model is swapped and setText runs, so loading the new description
        // neither ticks the new model nor writes into the old one, and re-adding at the end cannot
        // stack duplicate watchers.
        editText.removeTextChangedListener(watcher);
        this.reportInfo = reportInfo;

        label.setText(reportInfo.getLabel());
        checkBox.setChecked(reportInfo.isCheck());


        // Reads the model through the holder field, so the listener always updates whichever model
        // is currently bound.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ReportViewHolder.this.reportInfo.setCheck(b);
            }
        });

        if (reportInfo.isAllowText()) {
            editText.setVisibility(View.VISIBLE);
            editText.setText(reportInfo.getDesc());
            editText.addTextChangedListener(watcher);

        } else {
            // The watcher stays detached here, so the hidden field never changes the model.
            editText.setVisibility(View.GONE);
        }
    }
}
