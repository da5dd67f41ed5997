package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.tunwalai.android.databinding.VhChapterFilterItemBinding
import com.melnevex.tunwalai.android.view_holder.ChapterFilterViewHolder

/**
 * Rows of the chapter filter sheet, one per sort mode; forceDarkMode is handed to each holder,
 * which fixes its text colour at creation.
 */
class ChapterFilterAdapter(private val forceDarkMode: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var sortModeList: List<ListChaptersModel.SortMode> = listOf()
    private var mListener: ((ListChaptersModel.SortMode) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhChapterFilterItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChapterFilterViewHolder(binding, forceDarkMode)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChapterFilterViewHolder).also { viewHolder ->
            viewHolder.bind(sortModeList[viewHolder.adapterPosition], mListener)
        }
    }

    override fun getItemCount(): Int = sortModeList.size

    /**
     * A null list is ignored; a non-null list replaces the rows and redraws them all.
     */
    fun setData(list: List<ListChaptersModel.SortMode>?) {
        list?.apply {
            sortModeList = this
            notifyDataSetChanged()
        }
    }

    /**
     * Read at bind time, so rows bound before this call get the new listener when they rebind.
     */
    fun setOnItemClickListener(listener: (sortMode: ListChaptersModel.SortMode) -> Unit) {
        mListener = listener
        notifyDataSetChanged()
    }
}
