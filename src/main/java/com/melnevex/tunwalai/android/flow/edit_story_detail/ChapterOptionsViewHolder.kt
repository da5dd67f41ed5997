/*
 * Fills one option row. The option's color resource tints both its label and its icon, and a tap
 * passes that option to the callback.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhOptionIconItemBinding

class ChapterOptionsViewHolder(
	private val binding: VhOptionIconItemBinding
) : RecyclerView.ViewHolder(binding.root) {
	
	fun bind(chapterOption: CHAPTER_OPTION, callback: ((item: CHAPTER_OPTION) -> Unit)?) {
		val color = ContextCompat.getColor(itemView.context, chapterOption.color)
		
		binding.textViewOption.text = itemView.context.getString(chapterOption.text)
		binding.textViewOption.setTextColor(color)
		
		binding.imageViewIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, chapterOption.icon))
		binding.imageViewIcon.setColorFilter(color)
		
		// The listener is replaced on each bind, so a recycled row reports its current option;
		// with a null callback a tap does nothing.
		itemView.setOnClickListener { callback?.invoke(chapterOption) }
	}
}
