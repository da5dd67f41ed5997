/*
 * Shows a single header row for the one-price section, with a title chosen by content type, the
 * formatted price and an expand or collapse arrow. The state lives in mState and is replaced by
 * setState, which rebinds the row. A click only invokes toggleSectionCallback, so the caller must
 * push a new state for the arrow to flip.
 */
package com.melnevex.tunwalai.android.flow.writer.manage_promotion

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhAllChapterOnePriceHeaderBinding
import com.melnevex.shared.models.DisplayContent.ContentType
import com.melnevex.tunwalai.android.flow.writer.manage_promotion.AllChapterOnePriceViewModel.AllChapterOnePriceHeaderState
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.utils.NumberUtils

class AllChapterOnePriceHeaderAdapter(val contentType: ContentType, val toggleSectionCallback: () -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts from the state's default constructor, so the row can bind before any setState call.
     */
    private var mState: AllChapterOnePriceHeaderState = AllChapterOnePriceHeaderState()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AllChapterOnePriceHeaderViewHolder(
            VhAllChapterOnePriceHeaderBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AllChapterOnePriceHeaderViewHolder) holder.bind(contentType, mState, toggleSectionCallback)
    }

    fun setState(state: AllChapterOnePriceHeaderState) {
        mState = state
        // Position 0 is the only row, so only that row needs rebinding.
        notifyItemChanged(0)
    }

    override fun getItemCount(): Int = 1

    inner class AllChapterOnePriceHeaderViewHolder(val binding: VhAllChapterOnePriceHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            contentType: ContentType,
            state: AllChapterOnePriceHeaderState,
            toggleSectionCallback: () -> Unit
        ) {
            binding.textViewTitle.setText(
                when (contentType) {
                    // As a when expression over ContentType, it must cover every value, so a new
                    // content type needs its own title string here.
                    ContentType.NOVEL -> R.string.setting_system_toggle_novel
                    ContentType.CHAT -> R.string.setting_system_toggle_chat
                    ContentType.COMIC -> R.string.setting_system_toggle_comic
                }
            )
            binding.textViewCoin.text = NumberUtils.getNumberFormat(state.price)
            // When isExpanded is true the row shows the up chevron, and when it is false the down
            // chevron.
            if (state.isExpanded) {
                binding.imageViewArrow.setImageResource(R.drawable.ic_chevron_up)
            } else {
                binding.imageViewArrow.setImageResource(R.drawable.ic_chevron_down)
            }
            itemView.setOnClickListener { toggleSectionCallback() }
        }
    }

}
