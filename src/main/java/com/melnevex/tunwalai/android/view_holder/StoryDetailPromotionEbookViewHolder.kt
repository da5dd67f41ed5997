/*
 * Renders the story detail section that holds a horizontal ebook strip and a horizontal Pinto
 * strip. `init` sets up both RecyclerViews once per holder. `bind` then pushes fresh lists into
 * the two adapters and works out which hint rows, buttons and groups are visible. Each `bind`
 * replaces the click listeners, so navigation always uses the latest `storyDetailModel`. Some
 * visibility calls run only for non-null lists, so a null list leaves those views as the last bind
 * set them.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Intent
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.tunwalai.android.activity.EbookStoryListActivity
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoListActivity
import com.melnevex.tunwalai.android.adapter.PintoReaderThumbnailAdapter
import com.melnevex.tunwalai.android.adapter.StoryDetailPromotionEbookItemAdapter
import com.melnevex.tunwalai.android.databinding.VhDetailStoryPromotionEbookBinding
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible

internal class StoryDetailPromotionEbookViewHolder(private val binding: VhDetailStoryPromotionEbookBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on first access, which happens in `init` when it is attached to the RecyclerView.
     */
    val ebookAdapter: StoryDetailPromotionEbookItemAdapter by lazy {
        StoryDetailPromotionEbookItemAdapter()
    }
    private val mPintoAdapter by lazy {
        PintoReaderThumbnailAdapter()
    }

    init {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = ebookAdapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The inner list does not take part in nested scrolling with the scrolling parent.
        binding.recyclerView.isNestedScrollingEnabled = false

        binding.layoutPintoSection.recyclerViewPinto.apply {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mPintoAdapter
        }
    }

    fun bind(
        listener: OnStoryDetailAdapterListener?,
        mEbookList: List<EbookInStoryInfo>?,
        storyDetailModel: StoryDetailModel?,
        mPintoList: List<PintoNodeEbookDetail>?,
        totalItems: Int
    ) {

        ebookAdapter.setListener(listener)
        // A null list submits an empty list, which clears the strip.
        ebookAdapter.submitList(mEbookList ?: listOf())
        // A null list counts as false, which hides the hint. For example, three ebooks with one
        // coin-discount book show the coin-discount description.
        val isFoundCoinDiscountEbook = mEbookList?.any {
            it.isCoinDiscount
        } ?: false

        val isFoundUnlockTunwalaiChapterEbook = mEbookList?.any {
            it.isUnlockTunwalaiChapter
        } ?: false

        binding.layoutPromotionDetail.descriptionCoinDiscountEbook.visibility =
            if (isFoundCoinDiscountEbook) View.VISIBLE else View.GONE
        binding.layoutPromotionDetail.descriptionEbookUnlockChapter.visibility =
            if (isFoundUnlockTunwalaiChapterEbook) View.VISIBLE else View.GONE

        // The Pinto adapter also receives the story model alongside the list, and a null list
        // becomes empty.
        mPintoAdapter.bindData(mPintoList?.toList() ?: listOf(), storyDetailModel)

        // A null ebook list skips this block, so the see-all link and `groupEbook` keep their
        // previous visibility.
        mEbookList?.let {
            // The link appears only above three ebooks: 4 shows it, 3 hides it.
            if (it.size > 3) binding.textViewSeeAll.visible()
            else binding.textViewSeeAll.gone()
            binding.groupEbook.isVisible = it.isNotEmpty()
        }

        // A non-null list, even an empty one, shows the Pinto RecyclerView and hides the section
        // title. The edit button needs more than ten total items: 11 shows it, 10 hides it.
        if (mPintoList != null) {
            if (totalItems > 10) binding.layoutPintoSection.buttonEditPinto.visible()
            else binding.layoutPintoSection.buttonEditPinto.gone()
            binding.groupPinto.isVisible = mPintoList.isNotEmpty()
            binding.layoutPintoSection.textViewTitle.visibility = View.GONE
            binding.layoutPintoSection.recyclerViewPinto.visibility = View.VISIBLE
            binding.layoutPintoSection.textViewPintoCount.visibility =
                if (mPintoList.isEmpty()) View.GONE else View.VISIBLE
            // The count uses `totalItems`, not the list size. For example, 12 shows " (12)".
            binding.layoutPintoSection.textViewPintoCount.text =
                " ($totalItems)"
        } else {
            binding.layoutPintoSection.buttonEditPinto.gone()
            binding.layoutPintoSection.textViewTitle.visibility = View.VISIBLE
            binding.layoutPintoSection.recyclerViewPinto.visibility = View.GONE
        }

        binding.layoutHeader.setOnClickListener {
            // A null model puts null for both the story name and id extras.
            val intent = Intent(it.context, EbookStoryListActivity::class.java)
            intent.putExtra("key_story_name", storyDetailModel?.subject)
            intent.putExtra("key_story_id", storyDetailModel?.id)
            it.context.startActivity(intent)
        }

        binding.layoutPintoSection.buttonEditPinto.setOnClickListener {
            val intent = Intent(itemView.context, PintoListActivity::class.java)
            intent.putExtra("story_id", storyDetailModel?.id)
            // The target screen receives 0 under `navigate_pinto` along with the story id.
            intent.putExtra("navigate_pinto", 0)
            it.context.startActivity(intent)
        }

        binding.layoutPintoSection.iconPinto.setOnClickListener {
            // The clicked icon view is passed to the listener.
            listener?.onPintoIconClick(it)
        }
    }

}
