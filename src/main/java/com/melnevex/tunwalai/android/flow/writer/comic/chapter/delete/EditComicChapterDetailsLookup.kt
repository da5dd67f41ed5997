/*
 * Maps a touch event to the selection details of the RecyclerView item under it, so the selection
 * library knows which item a tap or drag hits.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter.delete

import android.view.MotionEvent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.EditComicChapterViewHolder

@StabilityInferred(parameters = 0)
class EditComicChapterDetailsLookup(private val recyclerView: RecyclerView) :
    ItemDetailsLookup<Long>() {

    override fun getItemDetails(event: MotionEvent): ItemDetails<Long>? {
        // Touches on empty space find no child view and end with null, meaning no item.
        val view = recyclerView.findChildViewUnder(event.x, event.y)
        if (view != null) {
            // Assumes every child's holder is an EditComicChapterViewHolder. Any other holder type
            // throws ClassCastException.
            return (recyclerView.getChildViewHolder(view) as EditComicChapterViewHolder).getItemDetails()
        }
        return null
    }

}
