/*
 * Binds one horizontal shelf in a list: title, subtitle, a see-all link and a nested horizontal
 * RecyclerView fed by a SubWidgetAdapter that belongs to the holder. The row container is hidden
 * when the shelf has no items. Clicking see-all opens the shelf's link URL through
 * ActivityNavigate, passing the "title" query parameter parsed from that URL.
 */
package com.melnevex.tunwalai.android.view_holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.shared.models.CategorySubWidgetModel;
import com.melnevex.shared.models.HorizontalList;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.adapter.SubWidgetAdapter;
import com.melnevex.tunwalai.android.utils.ActivityNavigate;

import java.util.ArrayList;
import java.util.List;

public class HorizontalTabItemViewHolder extends RecyclerView.ViewHolder {

   public HorizontalList mHorizontalList;
   public TextView mBookName;
   public TextView mBookTitle;
   public LinearLayout mLlHoriView;
   public TextView mSeeAll;
   public ArrayList<CategorySubWidgetModel> mCategorySubWidgetModelList;
   public RecyclerView mRecyclerView;
   /**
    * Created once per holder and reused across binds. Each bind resets its type, sequence and
    * list.
    */
   public SubWidgetAdapter mSubwidgetAdapter = new SubWidgetAdapter();

   public HorizontalTabItemViewHolder(View itemView) {
      super(itemView);
   }

   public void setInfo(final HorizontalList horizontalList, int sequence, List<String> nameList) {
      this.mHorizontalList = horizontalList;

      // The items must be an ArrayList at runtime, or this cast throws ClassCastException.
      mCategorySubWidgetModelList = (ArrayList<CategorySubWidgetModel>) horizontalList.getItems();
      // Views are looked up again on every bind rather than once in the constructor.
      mLlHoriView = itemView.findViewById(R.id.llHoriView);
      mBookTitle = itemView.findViewById(R.id.bookTitle);
      mBookName = itemView.findViewById(R.id.bookName);
      mSeeAll = itemView.findViewById(R.id.seeAll);
      mRecyclerView = itemView.findViewById(R.id.recyclerView);


      // Visibility is set in both branches because a recycled holder may have been hidden by an
      // earlier, empty shelf.
      if (horizontalList.getItems().size() == 0) {
         mLlHoriView.setVisibility(View.GONE);
      } else {
         mLlHoriView.setVisibility(View.VISIBLE);
      }

      final Uri data = Uri.parse(mHorizontalList.getLinkUrl());
      // For a link ending in "?title=Top", title is "Top". Without that parameter it is null.
      final String title = data.getQueryParameter("title");

      // A new listener replaces the old one on each bind. The URL is read from mHorizontalList at
      // click time, while title is fixed at this bind.
      mSeeAll.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ActivityNavigate.Companion.getInstance().onOpenActivityByScheme(itemView.getContext(),
              mHorizontalList.getLinkUrl(), title);
         }
      });

      // An empty title clears the text, so a recycled holder does not keep text from an earlier
      // bind.
      if (!TextUtils.isEmpty(mHorizontalList.getTitle())) {
         mBookTitle.setText(mHorizontalList.getTitle());
      } else {
         mBookTitle.setText("");
      }

      if (!TextUtils.isEmpty(mHorizontalList.getSubTitle())) {
         mBookName.setText(mHorizontalList.getSubTitle());
      } else {
         mBookName.setText("");
      }

      mSubwidgetAdapter.setType(13);
      mSubwidgetAdapter.setSequence(sequence, nameList);
      // A new horizontal layout manager is set on every bind.
      mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
      mRecyclerView.setAdapter(mSubwidgetAdapter);
      mSubwidgetAdapter.submitList(horizontalList.getItems());
   }
}
