/*
 * Shows a story's Pinto ebooks as a horizontal thumbnail strip, or an empty-state message when the
 * list is empty. At construction the holder records the layout's initial count text, button text
 * and button icons, so a recycled holder can restore them after showing a non-empty list. The
 * edit/manage button reports the story id through the listener. The info icon opens a tooltip
 * popup above itself, and a link inside it starts an ACTION_VIEW intent.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.AllContentEditStoryAdapter
import com.melnevex.tunwalai.android.adapter.PintoThumbnailAdapter
import com.melnevex.tunwalai.android.databinding.PintoStoryItemviewBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipPintoBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.noveltap.utils.toPx

@StabilityInferred(parameters = 0)
class PintoStoryViewHolder(var binding: PintoStoryItemviewBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Created on first use in init, and kept by this holder across every rebind.
     */
    private val mPintoAdapter: PintoThumbnailAdapter by lazy { PintoThumbnailAdapter() }

    /**
     * These are read from the freshly inflated layout before any bind, so they hold the layout
     * defaults that the empty branch puts back.
     */
    private val defaultCountText: CharSequence = binding.textViewPintoCount.text
    private val defaultEditText: CharSequence = binding.buttonEditPinto.text
    private val defaultEditDrawables = binding.buttonEditPinto.compoundDrawablesRelative

    init {
        binding.recyclerViewPinto.apply {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mPintoAdapter
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindData(storyId: String, data: List<PintoNodeEbookDetail>, listener: AllContentEditStoryAdapter.OnPintoListener?) {
        if (data.isNotEmpty()) {
            // For example, three ebooks give " (3) ".
            binding.textViewPintoCount.text = " (${data.size}) "
            binding.recyclerViewPinto.visibility = View.VISIBLE
            binding.textViewPinto.visibility = View.GONE
            binding.buttonEditPinto.text = itemView.context.getString(R.string.text_manage)
            // Clears all four icons; the empty branch restores the ones captured at construction.
            binding.buttonEditPinto.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            mPintoAdapter.bindData(data)
        } else {
            binding.textViewPintoCount.text = defaultCountText
            binding.buttonEditPinto.text = defaultEditText
            binding.buttonEditPinto.setCompoundDrawablesRelativeWithIntrinsicBounds(
                defaultEditDrawables[0], defaultEditDrawables[1], defaultEditDrawables[2], defaultEditDrawables[3]
            )
            binding.recyclerViewPinto.visibility = View.GONE
            binding.textViewPinto.visibility = View.VISIBLE
        }
        binding.buttonEditPinto.setOnClickListener {
            listener?.onPinto(storyId)
        }
        binding.iconPinto.setOnClickListener {
            // Each tap inflates a new tooltip view and creates a new popup.
            val popupTooltipBinding = PopupTooltipPintoBinding.inflate(itemView.context.getInflater(), null, false)
            val window = PopupWindow(itemView.context).apply {
                contentView = popupTooltipBinding.root
                isOutsideTouchable = true
                isClippingEnabled = true
                // Focusable and outside-touchable with a background set, so a tap outside the
                // popup or the back key closes it.
                isFocusable = true
                setBackgroundDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.tooltip_bg))
            }
            popupTooltipBinding.textViewPintoLink.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://ebooks.example/about")
                itemView.context.startActivity(intent)
            }


            // The content is measured before showing so the popup takes its measured size; the
            // height is also needed to place it.
            window.contentView.measure(50000, 50000)
            window.width = window.contentView.measuredWidth
            window.height = window.contentView.measuredHeight

            // location[1] is the icon's top on screen, so with the icon at y=800 and a popup
            // height of 120 the popup's top lands at 680, while x is a fixed 16 converted by toPx.
            val location = IntArray(2)
            it.getLocationOnScreen(location)

            // Show the tooltip just above the tapped icon
            window.showAtLocation(itemView, Gravity.NO_GRAVITY, 16.toPx(), location[1] - window.height)
        }
    }

}
