/*
 * Shows one keyword as a clickable RecyclerView row and passes that keyword to an optional
 * listener when the row is tapped.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.adapter.ChipKeywordAdapter
import com.melnevex.tunwalai.android.databinding.VhChipKeywordItemBinding

@StabilityInferred(parameters = 0)
class ChipKeywordViewHolder(val binding: VhChipKeywordItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(keyword: String, listener: ChipKeywordAdapter.KeywordListener?) {
        binding.textViewKeyword.text = keyword
        // The lambda keeps the keyword from this call, so a recycled row reports its current
        // keyword. With a null listener, taps do nothing.
        binding.textViewKeyword.setOnClickListener { listener?.onClick(keyword) }
    }
}
