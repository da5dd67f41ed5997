/*
 * Gives a RecyclerView one month row for each month from a fixed start month up to the current
 * month. Each bound holder receives the adapter's current selected position and novel flag and
 * then fills itself through setInfo, so the holder, not the adapter, decides what each row shows.
 */
package com.melnevex.tunwalai.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view_holder.MonthListItemViewHolder;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

public class WriterReportMonthListAdapter extends RecyclerView.Adapter {

    public int monthsCount;
    public Context mContext;
    public int selectedPos;
    public Boolean isNovelType = true;

    /**
     * ChronoUnit.MONTHS.between counts whole months, so a current date twelve months after the
     * start gives 12, plus one for the current month, or 13 rows. The count is fixed when the
     * adapter is built.
     */
    public WriterReportMonthListAdapter(Context context, int selectedPos , Boolean isNovelType) {
        // One entry per month from January 2021 up to and including the current month
        this.monthsCount = (int) ChronoUnit.MONTHS.between(
                LocalDate.of(2021, 1, 1),
                LocalDate.now()
        ) + 1;
        this.mContext = context;
        this.selectedPos = selectedPos;
        this.isNovelType = isNovelType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.items_month, parent, false);
        return new MonthListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MonthListItemViewHolder months = (MonthListItemViewHolder) (holder);
        months.setSelectedPos(selectedPos);
        months.setIsItemViewTypeNovel(isNovelType);
        months.setInfo();
    }

    @Override
    public int getItemCount() {
        return this.monthsCount;
    }

    /**
     * Only stores the index; rows already on screen change only when they are bound again.
     */
    public void setSelectedPos(int i) {
        selectedPos = i;
    }

}
