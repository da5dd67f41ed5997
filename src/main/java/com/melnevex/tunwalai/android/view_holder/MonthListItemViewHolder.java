/*
 * Binds one row of a month picker in which the row position counts months back from now: position
 * 0 is the current month, 1 the previous month, and so on. A click posts the adapter position on
 * EventBus as PostMonthChangeEvent or PostMonthChangeEbookEvent, depending on isItemViewTypeNovel.
 * A check image marks the row whose position equals selectedPos, read when setInfo runs.
 */
package com.melnevex.tunwalai.android.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.event.PostMonthChangeEbookEvent;
import com.melnevex.tunwalai.android.event.PostMonthChangeEvent;
import com.melnevex.tunwalai.android.utils.DatePrinter;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class MonthListItemViewHolder extends RecyclerView.ViewHolder {
   public TextView monthName;
   public LinearLayout llSelectMonth;
   public ImageView imageSelect;
   public int selectedPos;
   /**
    * A boxed Boolean, defaulting to true, so clicks post the novel event unless changed.
    */
   public Boolean isItemViewTypeNovel = true;


   public MonthListItemViewHolder(View itemView) {
      super(itemView);
   }

   public void setInfo() {
      llSelectMonth = itemView.findViewById(R.id.llSelectMonth);
      monthName = itemView.findViewById(R.id.monthName);
      imageSelect = itemView.findViewById(R.id.imageSelect);
      llSelectMonth.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
           if (isItemViewTypeNovel) {
             // The adapter position is read at click time, not at bind time.
             EventBus.getDefault().post(new PostMonthChangeEvent(getAdapterPosition()));
           } else {
             EventBus.getDefault().post(new PostMonthChangeEbookEvent(getAdapterPosition()));
           }
         }
      });

      // each position goes one month further back from the current month
      Calendar calendar = Calendar.getInstance();
      // Calendar.add rolls the year. In March, position 2 gives January and position 3 gives
      // December of the previous year.
      calendar.add(Calendar.MONTH, -getAbsoluteAdapterPosition());
      // Calendar.MONTH is zero-based, so January is passed as 0.
      monthName.setText(DatePrinter.print(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR)));
      if (getAdapterPosition() == selectedPos) {
         imageSelect.setVisibility(View.VISIBLE);
      } else {
         imageSelect.setVisibility(View.GONE);
      }
   }

   public void setSelectedPos(int pos) {
      // Only takes effect the next time setInfo runs.
      selectedPos = pos;
   }

   public void setIsItemViewTypeNovel(Boolean isItemViewTypeNovel) {
      this.isItemViewTypeNovel = isItemViewTypeNovel;
   }
}
