/*
 * Shows a story's Pinto ebook thumbnails in a horizontal list inside a story detail row. The
 * nested thumbnail adapter and its layout manager are attached once, when the holder is created.
 * After that, each bind only pushes new data and updates the section's visibility. Whether the
 * list is null, empty or filled decides which views show. Bind also wires the edit button to open
 * PintoListActivity for the story, and the icon tap goes to the detail listener.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoListActivity
import com.melnevex.tunwalai.android.adapter.PintoReaderThumbnailAdapter
import com.melnevex.tunwalai.android.databinding.VhDetailPintoEbookBinding
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible

class PintoEbookViewHolder(val binding: VhDetailPintoEbookBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The first access happens in init, so the adapter is created along with the holder and reused
     * across binds.
     */
    val mPintoAdapter by lazy {
        PintoReaderThumbnailAdapter()
    }

    init {
        binding.run {
            layoutPintoSection.recyclerViewPinto.run {
                layoutManager =
                    LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = mPintoAdapter
            }
        }
    }

    fun bind(
        listener: OnStoryDetailAdapterListener?,
        storyDetailModel: StoryDetailModel?,
        mPintoList: List<PintoNodeEbookDetail>?,
        totalItems: Int
    ) {
        // A null list is passed as empty, which clears thumbnails left over from a previous story.
        mPintoAdapter.bindData(mPintoList?.toList() ?: emptyList(), storyDetailModel)

        if (mPintoList != null) {
            // The edit button depends on totalItems, not on the list size. For example, 11 shows
            // it and 10 hides it.
            if (totalItems > 10) {
                binding.layoutPintoSection.buttonEditPinto.visible()
            } else {
                binding.layoutPintoSection.buttonEditPinto.gone()
            }

            // An empty non-null list hides the group and the count, while the recycler itself
            // stays visible.
            binding.groupPinto.visibility = if (mPintoList.isNotEmpty()) View.VISIBLE else View.GONE
            binding.layoutPintoSection.textViewTitle.visibility = View.GONE
            binding.layoutPintoSection.recyclerViewPinto.visibility = View.VISIBLE
            binding.layoutPintoSection.textViewPintoCount.visibility =
                if (mPintoList.isNotEmpty()) View.VISIBLE else View.GONE
            // The text gets a leading space, for example " (12)" when totalItems is 12.
            binding.layoutPintoSection.textViewPintoCount.text = " ($totalItems)"
        } else {
            // With a null list, groupPinto and the count label are not touched and keep the
            // previous bind's state.
            binding.layoutPintoSection.buttonEditPinto.gone()
            binding.layoutPintoSection.textViewTitle?.visibility = View.VISIBLE
            binding.layoutPintoSection.recyclerViewPinto.visibility = View.GONE
        }

        // The listener is reassigned on every bind, so it captures the current story. A null model
        // puts a null "story_id" extra, and "navigate_pinto" is always 0.
        binding.layoutPintoSection.buttonEditPinto.setOnClickListener {
            Intent(itemView.context, PintoListActivity::class.java).apply {
                putExtra("story_id", storyDetailModel?.id)
                this.putExtra("navigate_pinto", 0)
                it.context.startActivity(this)
            }
        }

        // Forwards the tapped view itself. A null listener makes the tap do nothing.
        binding.layoutPintoSection.iconPinto.setOnClickListener { listener?.onPintoIconClick(it) }
    }
}
