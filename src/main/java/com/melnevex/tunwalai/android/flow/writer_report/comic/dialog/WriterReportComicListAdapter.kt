/*
 * Shows writer report items as selectable book rows: cover image, title and a second line whose
 * text depends on the item's subtype. The adapter keeps its own list and the selected index, and
 * the fragment feeds both in through submitList and setSelectedPosition. Each of those calls
 * redraws every row. Taps on a row go to the registered OnItemClickListener together with the
 * row's adapter position.
 */
package com.melnevex.tunwalai.android.flow.writer_report.comic.dialog

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.writer_report.WriterReportAll
import com.melnevex.shared.models.writer_report.WriterReportItem
import com.melnevex.shared.models.writer_report.WriterReportStoryInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BookListItemLayoutBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.NumberUtils

class WriterReportComicListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val writerReportList = mutableListOf<WriterReportItem>()

    /**
     * Defaults to 0, so the first row shows the selection marker until setSelectedPosition is
     * called.
     */
    private var mSelectedPosition: Int = 0
    private var mListener: OnItemClickListener<WriterReportItem>? = null

    override fun getItemCount(): Int = writerReportList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getInflater()
        val binding = BookListItemLayoutBinding.inflate(
            inflater,
            parent,
            false
        )
        return WriterReportComicListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates this holder type, so this branch handles every row.
        when (holder) {
            is WriterReportComicListViewHolder -> {
                holder.bind(
                    writerReportList[position],
                    mSelectedPosition,
                    mListener
                )
            }
        }
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not affect the rows shown.
     */
    fun submitList(list: List<WriterReportItem>) {
        writerReportList.clear()
        writerReportList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * A full refresh is used because both the old and the new selected rows must redraw their
     * marker.
     */
    fun setSelectedPosition(position: Int) {
        mSelectedPosition = position
        notifyDataSetChanged()
    }


    fun setOnItemClickListener(listener: OnItemClickListener<WriterReportItem>) {
        mListener = listener
    }

    inner class WriterReportComicListViewHolder(
        private val binding: BookListItemLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: WriterReportItem,
            selectedPosition: Int,
            listener: OnItemClickListener<WriterReportItem>?
        ) {
            // The position is read when the tap happens, not when the row is bound, so it stays
            // correct after rows move.
            binding.llSelectBook.setOnClickListener {
                listener?.onItemClick(absoluteAdapterPosition, item)
            }

            // Shows the placeholder drawable while the image loads.
            Glide.with(itemView.context)
                .load(item.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.write_report_image_placeholder))
                .into(binding.imageViewBook)

            binding.textViewBookName.text = item.title

            // Story info items show their update time using a fixed date pattern. WriterReportAll
            // items show their count as a formatted number. Any other subtype gets an empty
            // string.
            binding.textViewBookDate.text =
                if (item is WriterReportStoryInfo) {
                    itemView.context.getString(
                        R.string.writer_report_list_update_date,
                        DateUtils.format(item.updatedAt, "dd MMM yyyy HH:mm \u0e19.")
                    )
                } else if (item is WriterReportAll) {
                    itemView.context.getString(
                        R.string.writer_report_list_like,
                        NumberUtils.getNumberFormat(item.count)
                    )
                } else ""

            // Only the row whose position equals the selected index shows the marker. Every other
            // row sets it to GONE, so a recycled view does not keep an old marker.
            if (absoluteAdapterPosition == selectedPosition) {
                binding.imageViewSelectedBook.visibility = View.VISIBLE
            } else {
                binding.imageViewSelectedBook.visibility = View.GONE
            }
        }
    }
}
