/*
 * Shows ReportModel items in a RecyclerView. setList swaps in a new list and redraws every row.
 * onCreateViewHolder inflates one item_report row per holder, and onBindViewHolder passes the item
 * at each position to the holder's setInfo.
 */
package com.melnevex.tunwalai.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.shared.models.ReportModel;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.holder.ReportViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ListReportAdapter extends RecyclerView.Adapter<ReportViewHolder> {

    /**
     * Starts empty, so getItemCount returns zero until setList is called. setList stores the
     * caller's list reference itself rather than a copy.
     */
    public List<ReportModel> reportList = new ArrayList<>();

    public Context context;

    public ListReportAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.item_report, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder repoViewreportViewHoldercViewHolder, int position) {
        repoViewreportViewHoldercViewHolder.setInfo(this.reportList.get(position));
    }

    @Override
    public int getItemCount() {
        return this.reportList.size();
    }

    public void setList(List<ReportModel> reportList) {
        this.reportList = reportList;
        // Signals a full data change, so every visible row is bound again.
        notifyDataSetChanged();
    }

    public List<ReportModel> getListInfo() {
        return reportList;
    }
}
