/*
 * Shows a story's content warnings inside a collapsible section. Collapsed, it shows a spoiler
 * label; expanded, it shows the warning tags in a wrapping flexbox list. bind takes the expanded
 * state from the caller, fills the adapter and wires the see-more toggle. The toggle flips isShow,
 * redraws through checkVisibleState and reports the new state through the callback so the caller
 * can keep it. A RotateDrawable chevron turns to 180 degrees when expanded and 0 when collapsed.
 */
package com.melnevex.tunwalai.android.flow.story_detail.view_holder

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.ContentWarningListAdapter
import com.melnevex.tunwalai.android.databinding.LayoutContentWarningBinding
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.widget.RotateDrawable

@StabilityInferred(parameters = 0)
class StoryDetailContentWarningViewHolder(val binding: LayoutContentWarningBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Lays tags out in rows that wrap onto a new line when full.
     */
    private val flexboxLayoutManager: FlexboxLayoutManager =
        FlexboxLayoutManager(itemView.context, FlexDirection.ROW, FlexWrap.WRAP)
    private val contentWarningListAdapter = ContentWarningListAdapter()
    private var isShow: Boolean = false

    /**
     * Built on first use: the chevron icon is wrapped, mutated, and given square bounds from 16
     * passed through toPx.
     */
    val rotateDrawable: RotateDrawable by lazy {
        RotateDrawable().apply {
            with(16) {
                val dpToPixel = this.toPx()
                this@apply.mutate()
                this@apply.setBounds(0, 0, dpToPixel, dpToPixel)
                this@apply.setDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_oct_chevron_down_12
                    )
                )
            }
        }
    }

    init {
        // This holder is not recycled, so its expanded state and drawable stay with a single item.
        setIsRecyclable(false)
        binding.recyclerViewContentWarning.layoutManager = flexboxLayoutManager
    }

    fun bind(
        contentWarningList: List<String>,
        isShowContentWarning: Boolean,
        callback: (Boolean) -> Unit
    ) {
        // The caller's stored state overrides any earlier toggle on this holder.
        this.isShow = isShowContentWarning
        checkVisibleState(isShowContentWarning)
        binding.textViewSeeMore.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            rotateDrawable,
            null
        )
        // The list is set before the adapter is attached, so the first layout already has the
        // tags.
        contentWarningListAdapter.setContentWarningList(contentWarningList)
        binding.recyclerViewContentWarning.adapter = contentWarningListAdapter
        binding.textViewSeeMore.setOnClickListener {
            // The state flips locally first, then the callback tells the caller the new value.
            isShow = !isShow
            checkVisibleState(isShow)
            callback(isShow)
        }
    }

    fun checkVisibleState(isShow: Boolean) {
        // Expanded shows the warnings, hides the spoiler label, uses the see-less text and turns
        // the arrow 180 degrees; collapsed is the reverse, with 0.
        val angle = if (isShow) {
            binding.labelSpoilerAlert.gone()
            binding.recyclerViewContentWarning.visible()
            binding.textViewSeeMore.setText(R.string.label_see_less)
            180f
        } else {
            binding.labelSpoilerAlert.visible()
            binding.recyclerViewContentWarning.gone()
            binding.textViewSeeMore.setText(R.string.label_see_more)
            0f
        }
        binding.textViewSeeMore.also {
            // Setting the drawable again after the angle change puts the rotated chevron back on
            // the text view.
            rotateDrawable.setAngle(angle)
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rotateDrawable, null)
        }
    }
}
