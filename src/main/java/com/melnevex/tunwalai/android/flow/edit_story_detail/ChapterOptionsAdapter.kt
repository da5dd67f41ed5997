/*
 * Feeds a fixed list of chapter options into a RecyclerView, one ChapterOptionsViewHolder row per
 * entry. The adapter keeps an optional click callback and hands it to each row when that row is
 * bound.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhOptionIconItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

class ChapterOptionsAdapter(
	private val mOptions: List<CHAPTER_OPTION>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
	/**
	 * This is read at bind time, so setting it after rows are bound reaches only rows bound
	 * afterwards.
	 */
	private var mCallback: ((item: CHAPTER_OPTION) -> Unit)? = null
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding: VhOptionIconItemBinding = VhOptionIconItemBinding.inflate(parent.context.getInflater(), parent, false)
		return ChapterOptionsViewHolder(binding = binding)
	}
	
	override fun getItemCount(): Int = mOptions.size
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as? ChapterOptionsViewHolder)?.bind(chapterOption = mOptions[position], callback = mCallback)
	}
	
	fun setOnItemClickCallback(callback: ((item: CHAPTER_OPTION) -> Unit)?) {
		mCallback = callback
	}
}
