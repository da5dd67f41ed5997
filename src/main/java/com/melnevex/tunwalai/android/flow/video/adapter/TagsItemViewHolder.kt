/*
 * Binds one tag row with a percentage and a description built from a string resource that takes
 * the tag's title.
 */
package com.melnevex.tunwalai.android.flow.video.adapter

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.RatingsTagDesc
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.LayoutTagsItemBinding

@StabilityInferred(parameters = 0)
class TagsItemViewHolder(private val binding: LayoutTagsItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    @SuppressLint("SetTextI18n")
    fun bind(info: RatingsTagDesc?) {
        // A null tag leaves the row's previous text untouched.
        if (info == null) return

        // A value of 40 shows as "40%"; the lint warning on joined text is suppressed for this.
        binding.textViewPercent.text = info.value.toString() + "%"

        binding.textViewDesc.text = itemView.context.getString(
            R.string.review_percent_text,
            info.title
        )
    }
}
