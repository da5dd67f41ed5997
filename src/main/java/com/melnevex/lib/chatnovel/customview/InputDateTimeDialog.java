/*
 * A fragment dialog for picking a relative time: a number from 1 to 60 plus a localized unit such
 * as minutes or days ago. When Send is tapped, the combined text goes to OnPassData. onCreateView
 * inflates the layout, then initView finds the two spinners, then initValue fills them and wires
 * the buttons. initValue therefore relies on initView having run first. Send and close both
 * dismiss the dialog, but only Send reports a value, and only when a listener was set through
 * setOnChooseDateTime.
 */
package com.melnevex.lib.chatnovel.customview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.fragments.BaseFragment;

public class InputDateTimeDialog extends BaseFragment {
    public View view;
    public Spinner spinnerNumber, spinnerText;
    public OnPassData mPassData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the view is returned unattached so the fragment can add it
        // itself.
        view = LayoutInflater.from(getContext()).inflate(R.layout.input_date_time_dialog, new LinearLayout(getContext()), false);

        initView();
        initValue();

        return view;
    }

    @Override
    public int getStyle() {
        return R.style.DialogTheme;
    }

    @Override
    public int getAnimation() {
        return R.style.MyDialogSlideAnimation;
    }

    @Override
    public int getTheme() {
        return R.style.DialogTheme;
    }

    @Override
    public void initView() {
        spinnerNumber = view.findViewById(R.id.spinner_number);
        spinnerText = view.findViewById(R.id.spinner_text);
    }

    @Override
    public void initValue() {
        setNumberDateTime();
        setTextDateTime();
        view.findViewById(R.id.button_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, Send simply dismisses the dialog.
                if (mPassData != null){
                    String textPostDateLocalize = convertTextPostDateLocalize(spinnerText.getSelectedItem().toString());
                    // The result is the number, one space, then the unit text. For example, 5 with
                    // the hours_ago string gives "5 " followed by that string.
                    String setDateTime = spinnerNumber.getSelectedItem().toString() + " " + textPostDateLocalize;
                    mPassData.onDateTimeSet(setDateTime);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.imageView_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public final void setNumberDateTime() {
        // Index i holds i + 1, so the list runs from 1 to 60 and never contains 0.
        Integer[] list = new Integer[60];
        for (int i = 0; i < 60; i++) {
            list[i] = i + 1;
        }

        final ArrayAdapter<Integer> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list);
        spinnerNumber.setAdapter(arrayAdapter);
    }

    public final void setTextDateTime() {
        // The four units appear in this order: minutes, hours, days, months. Their text comes from
        // string resources, so it follows the device language.
        String[] timeList = {
                getString(R.string.min_ago),
                getString(R.string.hours_ago),
                getString(R.string.days_ago),
                getString(R.string.months_ago)};

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, timeList);
        spinnerText.setAdapter(arrayAdapter);
    }

    public void setOnChooseDateTime(OnPassData onPassData){
        mPassData = onPassData;
    }

    private String convertTextPostDateLocalize(String text) {
        return text;
    }

    /**
     * Receives the combined "number unit" text built by the Send button.
     */
    public interface OnPassData {
        void onDateTimeSet(String value);
    }
}
