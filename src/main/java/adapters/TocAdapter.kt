package adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.ebook.R
import com.melnevex.library.writer.novel.ebook.model.ChapterInfo

/**
 * The chapters of an ebook's table of contents, one title a row. The chapter being read is shown
 * in bold; a tap reports the row's position to the listener.
 */
class TocAdapter : RecyclerView.Adapter<TocAdapter.ChapterViewHolder>() {

    val list: MutableList<ChapterInfo> = ArrayList()
    private var readingChapter = -1
    private var listener: OnSelectedChapter? = null

    fun setListener(listener: OnSelectedChapter?) {
        this.listener = listener
    }

    fun setReadingChapter(position: Int) {
        readingChapter = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.vh_novel_toc_item, parent, false)
        return ChapterViewHolder(view as TextView)
    }

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        holder.title.text = list[position].title.orEmpty()
        holder.title.setTypeface(null, if (position == readingChapter) Typeface.BOLD else Typeface.NORMAL)
        holder.title.setOnClickListener {
            // The bound position can be stale after a change, so the current one is reported.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                listener?.onSelected(current)
            }
        }
    }

    override fun getItemCount(): Int = list.size

    class ChapterViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    interface OnSelectedChapter {
        fun onSelected(position: Int)
    }
}
