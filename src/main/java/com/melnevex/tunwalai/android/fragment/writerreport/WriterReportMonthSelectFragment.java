/*
 * Shows a dialog listing report months so the user can pick one for the novel or the ebook report.
 * onCreateView inflates the layout, then runs initView, initValue and initServices, so views are
 * found before the values that use them. The current selection comes from the matching report
 * screen's companion, and month-change events from the default EventBus dismiss the dialog and
 * update the highlighted row.
 */
package com.melnevex.tunwalai.android.fragment.writerreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.adapter.WriterReportMonthListAdapter;
import com.melnevex.tunwalai.android.event.PostMonthChangeEbookEvent;
import com.melnevex.tunwalai.android.event.PostMonthChangeListEvent;
import com.melnevex.tunwalai.android.fragment.NewBaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WriterReportMonthSelectFragment extends NewBaseFragment {
    private WriterReportMonthListAdapter mMonthListAdapter;
    private RecyclerView mRecyclerView;
    private TextView mTitle;
    private ImageView mClose;
    /**
     * True selects the novel report's selection and adapter mode, false the ebook one; initValue
     * overwrites it from the "type" argument.
     */
    private Boolean isFromNovelType = true;
    private View mRootView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive from view creation until
        // the fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mClose = mRootView.findViewById(R.id.img_close);
        mTitle = mRootView.findViewById(R.id.text_sub_title);
        mRecyclerView = mRootView.findViewById(R.id.recycler_monthList);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.layout_title, container, false);
        // Order matters: initValue uses the views that initView looks up from mRootView.
        initView();
        initValue();
        initServices();

        return mRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is the normal dialog style; the app theme replaces the default dialog theme.
        setStyle(0, R.style.AppTheme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initValue() {
        // Reads the "type" flag that picks the novel or ebook source; a missing key yields false,
        // which selects the ebook branch.
        isFromNovelType = getArguments().getBoolean("type");
        mTitle.setText(getResources().getString(R.string.writer_report_select_month));
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both branches build the adapter with the type flag and the currently selected position
        // from the matching report screen, so the list opens with that month marked.
        if (isFromNovelType) {
            mMonthListAdapter =
                    new WriterReportMonthListAdapter(getActivity(), MainWriterReportNovelFragment.Companion.getSelectedPos(), isFromNovelType);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(mMonthListAdapter);
        } else {
            mMonthListAdapter =
                    new WriterReportMonthListAdapter(getActivity(), MainWriterReportEbookFragment.Companion.getSelectedPos(), isFromNovelType);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(mMonthListAdapter);
        }
    }

    @Override
    public void initServices() {

    }

    /**
     * Each of the two event types closes the dialog and moves the adapter's selection to the
     * posted position; the handlers differ only in the event they accept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMonthChange(PostMonthChangeListEvent postCommentChangeEvent) {
        this.dismiss();
        mMonthListAdapter.setSelectedPos(postCommentChangeEvent.getPos());
        mMonthListAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMonthChange(PostMonthChangeEbookEvent postCommentChangeEvent) {
        this.dismiss();
        mMonthListAdapter.setSelectedPos(postCommentChangeEvent.getPos());
        mMonthListAdapter.notifyDataSetChanged();
    }
}
