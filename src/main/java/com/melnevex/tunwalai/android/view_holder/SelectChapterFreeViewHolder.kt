/*
 * Binds a chapter row whose title is a brown "#n" number followed by the chapter title, plus a
 * checkbox. Every row at or before positionSelect is checked, so the selection is always a leading
 * range of chapters. Clicking the row toggles the checkbox, and the checkbox listener reports the
 * row position and the new state to the callback.
 */
package com.melnevex.tunwalai.android.view_holder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.tunwalai.android.databinding.VhSelectChapterFreeEbookItemBinding

class SelectChapterFreeViewHolder(val binding: VhSelectChapterFreeEbookItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        info: ChapterUpdateInfo,
        positionSelect: Int,
        shouldShowCheckbox: Boolean,
        callback: (Int, Boolean) -> Unit
    ) {
        val spanTitle = SpannableStringBuilder()
        val colorNumber = ContextCompat.getColor(itemView.context, R.color.colorTextBrown)
        val colorSpanNum = ForegroundColorSpan(colorNumber)
        val lengthSpan = spanTitle.length
        // The number is the adapter position plus one, so position 0 shows "#1"; the colour span
        // covers only that number.
        spanTitle.append("#" + (absoluteAdapterPosition + 1))
        spanTitle.setSpan(colorSpanNum, lengthSpan, spanTitle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        spanTitle.append(" ")
        spanTitle.append(info.title)

        // The old listener is removed before isChecked is set, so binding a recycled row does not
        // fire a callback with stale values.
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.txtChapterTitle.text = spanTitle

        binding.checkbox.visibility = if (!shouldShowCheckbox) View.INVISIBLE else View.VISIBLE
        // For example, a positionSelect of 2 checks rows 0 to 2, and -1 checks none.
        binding.checkbox.isChecked = absoluteAdapterPosition <= positionSelect

        // Toggling the checkbox here goes through the listener below, so row taps also reach the
        // callback.
        binding.root.setOnClickListener {
            binding.checkbox.isChecked = !binding.checkbox.isChecked
        }
        // jumpDrawablesToCurrentState skips the check animation; the position is read when the
        // event fires, not when the row is bound.
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            buttonView.jumpDrawablesToCurrentState()
            callback(
                absoluteAdapterPosition,
                isChecked
            )
        }
    }

}
