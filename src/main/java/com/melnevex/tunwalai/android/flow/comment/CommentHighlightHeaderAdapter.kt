/*
 * Shows one header row with the total highlight count, the reaction summary and two empty-state
 * messages. The values live in fields set by submit and setHighlightEmpty. Each of those calls
 * rebinds position 0, the only row. onBindViewHolder reads all four fields, so the two setters can
 * be called in either order.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhCommentHighlightHeaderBinding
import com.melnevex.tunwalai.android.utils.NumberUtils

class CommentHighlightHeaderAdapter : RecyclerView.Adapter<CommentHighlightHeaderAdapter.ViewHolder>() {

    /**
     * Until submit runs, the title shows 0, no reactions are listed and no reaction-empty message
     * appears.
     */
    private var totalHighlightCount: Int = 0
    private var summaryReactions: List<CommentHighlightReaction> = emptyList()
    private var isReactionSummaryLoaded: Boolean = false
    private var isHighlightEmpty: Boolean = false

    fun submit(
        totalHighlightCount: Int,
        summaryReactions: List<CommentHighlightReaction>,
        isReactionSummaryLoaded: Boolean
    ) {
        this.totalHighlightCount = totalHighlightCount
        this.summaryReactions = summaryReactions
        this.isReactionSummaryLoaded = isReactionSummaryLoaded
        // Position 0 is the only row, because getItemCount returns 1.
        notifyItemChanged(0)
    }

    /**
     * Changes only the highlight-empty flag and leaves the values set by submit as they are.
     */
    fun setHighlightEmpty(isEmpty: Boolean) {
        isHighlightEmpty = isEmpty
        notifyItemChanged(0)
    }

    class ViewHolder(val binding: VhCommentHighlightHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            totalHighlightCount: Int,
            summaryReactions: List<CommentHighlightReaction>,
            isReactionSummaryLoaded: Boolean,
            isHighlightEmpty: Boolean
        ) {
            binding.textViewHighlightHeader.text =
                itemView.context.getString(
                    R.string.bookeeu_comment_highlight_title,
                    NumberUtils.getNumberFormat(totalHighlightCount)
                )
            binding.layoutReactionSummary.bindCommentReactions(summaryReactions)
            // The scroll view holds the reaction chips and is hidden whenever the list is empty.
            binding.scrollViewReactionSummary.isVisible = summaryReactions.isNotEmpty()
            // The empty message needs the summary to be loaded as well as empty. If the list is
            // empty and the flag is false, both views stay hidden, so "no reactions" is not shown
            // before the data has loaded.
            binding.textViewReactionEmpty.isVisible = isReactionSummaryLoaded && summaryReactions.isEmpty()
            binding.textViewHighlightEmpty.isVisible = isHighlightEmpty
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            VhCommentHighlightHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(totalHighlightCount, summaryReactions, isReactionSummaryLoaded, isHighlightEmpty)
    }

    // The header is always shown as a single row
    override fun getItemCount(): Int = 1
}
