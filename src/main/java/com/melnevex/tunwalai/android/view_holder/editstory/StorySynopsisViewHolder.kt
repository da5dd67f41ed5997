/*
 * Binds a story synopsis into a RecyclerView row, wrapping the text in a spannable so an
 * IndentSpan can indent it.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.library.writer.novel.spans.IndentSpan
import com.melnevex.tunwalai.android.databinding.EditStorySynopsisItemviewBinding
import utils.Utils

class StorySynopsisViewHolder(val binding: EditStorySynopsisItemviewBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(synopsis: String?) {
        // A null synopsis skips the binding, so the view keeps whatever text it already shows.
        synopsis?.let {
            val builder = SpannableStringBuilder(it)
            // The span covers the full text, offsets 0 to length, with a width of 32 dp converted
            // to pixels.
            builder.setSpan(
                IndentSpan(
                    1,
                    Utils.dpToPx(32f).toInt()
                ), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.textViewSynopsis.text = builder
        }
    }
}
