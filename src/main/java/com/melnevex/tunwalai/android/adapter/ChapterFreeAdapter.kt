package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.tunwalai.android.databinding.VhSelectChapterFreeEbookItemBinding
import com.melnevex.tunwalai.android.view_holder.SelectChapterFreeViewHolder

/**
 * The chapters of an ebook to choose the free ones from. Free chapters always run from the first
 * one, so the choice is a single position: every row up to it is ticked. Ticking a row reports
 * onClickItem, unticking it reports onRemoveItem; the screen then moves the position.
 */
class ChapterFreeAdapter : RecyclerView.Adapter<SelectChapterFreeViewHolder>() {

    interface OnSelectChapter {
        fun onRemoveItem(positionClicked: Int)

        fun onClickItem(positionClicked: Int)
    }

    private val listInfo = ArrayList<ChapterUpdateInfo>()
    private var positionSelect = -1
    private var listener: OnSelectChapter? = null

    fun setInfo(list: List<ChapterUpdateInfo>) {
        listInfo.clear()
        listInfo.addAll(list)
    }

    fun setListener(listener: OnSelectChapter?) {
        this.listener = listener
    }

    /**
     * -1 means no free chapter.
     */
    fun updateSelectPosition(position: Int) {
        positionSelect = position.coerceIn(-1, listInfo.size - 1)
    }

    fun getPositionSelect(): Int = positionSelect

    override fun getItemCount(): Int = listInfo.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectChapterFreeViewHolder =
        SelectChapterFreeViewHolder(
            VhSelectChapterFreeEbookItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: SelectChapterFreeViewHolder, position: Int) {
        holder.bind(listInfo[position], positionSelect, true) { positionClicked, isChecked ->
            if (isChecked) listener?.onClickItem(positionClicked) else listener?.onRemoveItem(positionClicked)
        }
    }
}
