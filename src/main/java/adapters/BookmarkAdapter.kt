package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.ebook.R
import com.melnevex.shared.models.novel.EbookBookMarkInfo

/**
 * The bookmarks saved in an ebook, one a row: the chapter's title and the marked text. A tap
 * reports the row's bookmark to the listener.
 */
class BookmarkAdapter : RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder>() {

    val list: MutableList<EbookBookMarkInfo> = ArrayList()
    private var listener: OnSelectedBookmark? = null

    fun setListener(listener: OnSelectedBookmark?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.vh_novel_toc_item, parent, false)
        return BookmarkViewHolder(view as TextView)
    }

    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        val bookmark = list[position]
        holder.title.text = listOfNotNull(
            bookmark.chapterTitle?.takeIf { it.isNotBlank() },
            bookmark.elementText?.takeIf { it.isNotBlank() }
        ).joinToString("\n")
        holder.title.setOnClickListener {
            // The bound position can be stale after a change, so the current one is reported.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                listener?.onSelected(list[current])
            }
        }
    }

    override fun getItemCount(): Int = list.size

    class BookmarkViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    interface OnSelectedBookmark {
        fun onSelected(bookmark: EbookBookMarkInfo)
    }
}
