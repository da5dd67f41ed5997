/*
 * Shows a chapter's image models as a RecyclerView list and diffs them by id and by full equality,
 * so updates rebind only the changed rows. Stable ids come from each model's id, which lets an
 * optional Long-keyed SelectionTracker mark selected rows with a check icon during binding. The
 * isConfig flag is passed unchanged to every bound view holder.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhEditComicChapterItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

class EditComicChapterAdapter(
    val isConfig: Boolean = false
) : ListAdapter<EditComicChapterImageModel, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<EditComicChapterImageModel>() {
    override fun areItemsTheSame(
        oldItem: EditComicChapterImageModel,
        newItem: EditComicChapterImageModel
    ): Boolean {
        // A matching id means the same image, so a moved image counts as a move rather than a
        // removal plus an insertion.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: EditComicChapterImageModel,
        newItem: EditComicChapterImageModel
    ): Boolean {
        // Relies on the model's equals, so any field difference rebinds the row.
        return oldItem == newItem
    }

}) {
    init {
        // This has to run before any observer is registered, which is why it sits in init. The
        // stable ids from getItemId let selection and item animations follow items across list
        // changes.
        setHasStableIds(true)
    }

    // It is assigned after construction, and while it is null, binding leaves the check icon as it
    // was.
    var tracker: SelectionTracker<Long>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getInflater()
        return EditComicChapterViewHolder(
            VhEditComicChapterItemBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EditComicChapterViewHolder) {
            val chapterModel = getItem(position)
            holder.bind(chapterModel, isConfig = isConfig)
            // The check icon is both shown and hidden here, so a recycled view never keeps an
            // earlier row's checkmark.
            tracker?.let {
                val isCurrentSelected = it.isSelected(getItemId(position))
                holder.binding.imageViewChecked.isVisible = isCurrentSelected
            }
        }
    }

    // Ids need to be unique within the list, because stable ids and selection both depend on them.
    override fun getItemId(position: Int): Long = getItem(position).id

    // There is only one view type, and the layout resource id serves as its value.
    override fun getItemViewType(position: Int): Int = R.layout.vh_edit_comic_chapter_item
}
