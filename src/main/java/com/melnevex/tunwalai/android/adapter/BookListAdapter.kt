package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ChartStoriesItemModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.view_holder.BookListItemViewHolder

/**
 * The books of a writer-report chart, for picking which one the chart shows. The row at
 * selectedPos is marked; type (1 views, 2 coins, 3 keys, 4 stars, 5 e-book views) decides which
 * change event a click posts. The list's summary row ("ทั้งหมด") counts the other rows.
 */
class BookListAdapter(private val mChartStory: List<ChartStoriesItemModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var type: Int = 0
    var selectedPos: Int = 0

    fun setType(type: Int) {
        this.type = type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.book_list_item_layout, parent, false)
        return BookListItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BookListItemViewHolder).apply {
            setmStory(mChartStory[position])
            type = this@BookListAdapter.type
            bookCount = mChartStory.count { it.getStorySubject() != "ทั้งหมด" }
            selectedPos = this@BookListAdapter.selectedPos
            setInfo()
        }
    }

    override fun getItemCount(): Int = mChartStory.size
}
