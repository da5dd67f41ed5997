/*
 * Fills one book row of a RecyclerView: setmStory and the public fields type, bookCount and
 * selectedPos must be set before setInfo runs. setInfo looks up the row's views and routes the row
 * click to an EventBus event chosen by type. It loads the cover with Glide, then writes the name
 * and either an update-date line or a book-count line. It also shows the selected marker only when
 * the row's position equals selectedPos.
 */
package com.melnevex.tunwalai.android.view_holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ChartStoriesItemModel
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.event.PostCoinBookChangeEvent
import com.melnevex.tunwalai.android.event.PostKeyBookChangeEvent
import com.melnevex.tunwalai.android.event.PostStarBookChangeEvent
import com.melnevex.tunwalai.android.event.PostViewBookChangeEvent
import com.melnevex.tunwalai.android.event.PostViewEbookChangeEvent
import org.greenrobot.eventbus.EventBus

@StabilityInferred(parameters = 0)
class BookListItemViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    var mImageBook: ImageView? = null
    var mTextBookName: TextView? = null
    var mTextBookDate: TextView? = null

    var mSelectedBook: ImageView? = null
    var mLlSelectBook: LinearLayout? = null

    /**
     * Story shown by the row. When null, the name is blank and the date line falls through to the
     * empty-text case.
     */
    var mStory: ChartStoriesItemModel? = null
    /**
     * Picks which event a click posts (values 1 to 5); any other value makes the click post
     * nothing. The value 5 also switches the count line to the ebook wording.
     */
    var type: Int = 0
    /**
     * Read only when building the count line of an undated "ทั้งหมด" row.
     */
    var bookCount: Int = 0
    /**
     * Compared with absoluteAdapterPosition, so the adapter must rebind rows whenever it changes
     * for the marker to move.
     */
    var selectedPos: Int = 0

    fun setmStory(mStory: ChartStoriesItemModel?) {
        this.mStory = mStory
    }

    /**
     * Each call repeats the view lookups and sets a new click listener, which replaces the one
     * from the previous bind.
     */
    fun setInfo() {
        mLlSelectBook = itemView.findViewById(R.id.mLlSelectBook)
        mImageBook = itemView.findViewById(R.id.mImageBook)
        mTextBookName = itemView.findViewById(R.id.mTextBookName)
        mTextBookDate = itemView.findViewById(R.id.mTextBookDate)
        mSelectedBook = itemView.findViewById(R.id.mSelectedBook)
        // Each list type posts its own change event with the clicked position
        mLlSelectBook?.setOnClickListener {
            when (type) {
                5 -> {
                    // adapterPosition is read when the click happens, not at bind time, so it
                    // reflects any later moves of the row.
                    EventBus.getDefault().post(PostViewEbookChangeEvent(adapterPosition))
                }
                1 -> {
                    EventBus.getDefault().post(PostViewBookChangeEvent(adapterPosition))
                }
                4 -> {
                    EventBus.getDefault().post(PostStarBookChangeEvent(adapterPosition))
                }
                3 -> {
                    EventBus.getDefault().post(PostKeyBookChangeEvent(adapterPosition))
                }
                2 -> {
                    EventBus.getDefault().post(PostCoinBookChangeEvent(adapterPosition))
                }
            }
        }

        mImageBook?.let { imageBook ->
            Glide.with(itemView.context)
                .load(mStory?.getImagePath())
                .apply(RequestOptions().placeholder(R.drawable.placeholder_book))
                .into(imageBook)
        }

        // A null story or subject gives an empty name rather than leaving the previous row's text.
        mTextBookName?.text = mStory?.getStorySubject()
            ?: ""

        // A non-empty update date takes priority, so even a "ทั้งหมด" row shows its date if it has
        // one.
        if (!TextUtils.isEmpty(mStory?.getUpdateDate())) {
            mTextBookDate?.text = "อัปเดตล่าสุดเมื่อ " + DateUtils.format(
                mStory!!.getUpdateDate(),
                "dd MMM yyyy HH:mm น."
            )
        } else {
            // Example: subject "ทั้งหมด", no date, type 5, bookCount 12 gives "อีบุ๊กทั้งหมด 12
            // เรื่อง".
            if ((mStory?.getStorySubject() ?: "") == "ทั้งหมด") {
                if (type == 5) {
                    mTextBookDate?.text = "อีบุ๊กทั้งหมด $bookCount เรื่อง"
                } else {
                    mTextBookDate?.text = "นิยายทั้งหมด $bookCount เรื่อง"
                }
            } else {
                // Cleared explicitly so a recycled row does not keep a date from its earlier
                // story.
                mTextBookDate?.text = ""
            }
        }

        // Example: with selectedPos 0, only the first row shows the marker and every other row
        // hides it.
        if (absoluteAdapterPosition == selectedPos) {
            mSelectedBook?.visibility = View.VISIBLE
        } else {
            mSelectedBook?.visibility = View.GONE
        }
    }
}
