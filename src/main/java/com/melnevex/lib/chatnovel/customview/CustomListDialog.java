/*
 * Builds an AlertDialog from a custom layout that holds a title, a message and a list of text
 * rows. The layout is inflated and set as the dialog's view in the constructor. Title, message and
 * rows are applied only in show, after super.show returns, so create alone leaves the view
 * unfilled. A click on a row becomes that row's index in the list layout, which is passed to the
 * listener along with the shown dialog.
 */
package com.melnevex.lib.chatnovel.customview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;

public class CustomListDialog extends AlertDialog.Builder  implements View.OnClickListener{

    public String mTitle;
    public LinearLayout mTitleLayout;
    public LinearLayout mListLayout;
    public View mRootView;
    public LinearLayout mLinearLayout;
    public String mMessage;
    public OnItemClickListener<Dialog> mOnItemClickListener;
    public String[] mItems;
    public AlertDialog mAlertDialog;

    public CustomListDialog(Context context) {
        super(context);
        initView();
    }

    public final void initView() {

        mLinearLayout = new LinearLayout(getContext());
        // Inflating against a throwaway LinearLayout gives the root LinearLayout params without
        // attaching it.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.custom_list_dialog_layout, mLinearLayout, false);
        mTitleLayout = mRootView.findViewById(R.id.linearLayout_titleLayout);
        mListLayout = mRootView.findViewById(R.id.linearLayout_listLayout);
        setView(mRootView);

    }

    public final void initValue() {

        TextView titleView = mTitleLayout.findViewById(R.id.txt_title);
        TextView detailsView = mTitleLayout.findViewById(R.id.txt_details);

        // An empty title or message hides its view instead of leaving a blank gap.
        if(!TextUtils.isEmpty(mTitle)) titleView.setText(mTitle);
        else titleView.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(mMessage)) detailsView.setText(mMessage);
        else detailsView.setVisibility(View.GONE);

        // With no items, the list layout gets no rows and only the title and message show.
        if(mItems != null && mItems.length > 0) {
            addContentList(mListLayout, mItems);
        }

        // A new layout and redraw are requested because the views change after the dialog is
        // already on screen.
        mListLayout.requestLayout();
        mListLayout.invalidate();
        mRootView.requestLayout();
        mRootView.invalidate();
    }

    /**
     * Stores the title for the custom layout only; the builder's own title area is not set.
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setMessage(String msg) {
        this.mMessage = msg;
    }

    /**
     * Items and listener are only stored here; the rows are built when show runs.
     */
    public void setItems(String[] items, OnItemClickListener<Dialog> onItemClick) {
        this.mItems = items;
        this.mOnItemClickListener = onItemClick;
    }

    public final void addContentList(LinearLayout linearLayout, String[] items) {
        for (String item : items) {
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.gravity = Gravity.CENTER_VERTICAL|Gravity.CENTER;
            linearLayoutParams.topMargin = toDp(8);
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(linearLayoutParams);
            textView.setText(item);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextBrown));
            textView.setPadding(toDp(0), toDp(8), toDp(0), toDp(8));
            textView.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER);
            textView.setOnClickListener(this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            TypedValue outValue = new TypedValue();
            // Resolves the theme's selectable-item background so rows give the platform's touch
            // feedback.
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            textView.setBackgroundResource(outValue.resourceId);

            linearLayout.addView(textView);
        }
    }


    @Override
    public AlertDialog show() {
        mAlertDialog = super.show();
        initValue();
        return mAlertDialog;
    }

    @Override
    public AlertDialog create() {
        mAlertDialog = super.create();
        return mAlertDialog;
    }

    /**
     * Converts dp to pixels using the display density, truncating the result. For example, 8 dp at
     * density 2.625 gives 21 px.
     */
    public final int toDp(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp, getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        // The index counts every child of the list layout, so it matches the item index only when
        // the layout holds nothing but these rows. For example, the third row gives 2.
        int position = mListLayout.indexOfChild(v);
        if(mOnItemClickListener != null) {
            // mAlertDialog is the dialog from show or create, so the listener can dismiss it.
            mOnItemClickListener.onClicked(mAlertDialog, position);
        }
    }
}
