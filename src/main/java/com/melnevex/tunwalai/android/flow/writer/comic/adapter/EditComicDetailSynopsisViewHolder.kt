/*
 * Shows a story synopsis in a recycler row, wrapping the text in a span that applies an IndentSpan
 * 32 dp wide across the whole string.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.library.writer.novel.spans.IndentSpan
import com.melnevex.tunwalai.android.databinding.EditStorySynopsisItemviewBinding
import utils.Utils

@StabilityInferred(parameters = 0)
class EditComicDetailSynopsisViewHolder(val binding: EditStorySynopsisItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    
    fun bind(synopsis: String?) {
        // A null synopsis skips the update, so a recycled row keeps whatever text it showed
        // before.
        synopsis?.let {
            val spannableString = SpannableStringBuilder(synopsis)
            spannableString.setSpan(IndentSpan(1, Utils.dpToPx(32f).toInt()), 0, synopsis.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.textViewSynopsis.text = spannableString
        }
    }
}
