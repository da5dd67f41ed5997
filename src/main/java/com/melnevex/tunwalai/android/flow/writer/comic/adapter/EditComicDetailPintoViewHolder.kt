/*
 * Binds a story's pinto list into one recycler row. A non-empty list shows a horizontal thumbnail
 * strip with a count, and an empty list shows a placeholder text instead. The edit button passes
 * the story id to the listener given at bind time. The info icon opens a tooltip popup that is
 * sized to its measured content and placed just above the tapped icon. One thumbnail adapter is
 * made per holder and reused across binds, getting each new list through bindData.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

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
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.PintoThumbnailAdapter
import com.melnevex.tunwalai.android.databinding.PintoStoryItemviewBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipPintoBinding
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailItem
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.noveltap.utils.toPx

@StabilityInferred(parameters = 0)
class EditComicDetailPintoViewHolder(val binding: PintoStoryItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on first access, which happens in init, so the strip and this property always share
     * one adapter instance.
     */
    val mPintoAdapter: PintoThumbnailAdapter by lazy { PintoThumbnailAdapter() }

    private val defaultCountText: CharSequence = binding.textViewPintoCount.text
    private val defaultEditText: CharSequence = binding.buttonEditPinto.text
    private val defaultEditDrawables = binding.buttonEditPinto.compoundDrawablesRelative

    init {
        //set adapter
        binding.recyclerViewPinto.apply {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mPintoAdapter
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(model: EditComicDetailItem.Pinto, listener: OnPintoListener?) {
        val itemPinto = model.pintoNodeList
        if (itemPinto.isNotEmpty()) {
            // For a list of 3 entries the count reads " (3) ", with spaces on both sides.
            binding.textViewPintoCount.text = " (${itemPinto.size}) "
            binding.recyclerViewPinto.visibility = View.VISIBLE
            binding.textViewPinto.visibility = View.GONE
            binding.buttonEditPinto.text = itemView.context.getString(R.string.manage_text)
            binding.buttonEditPinto.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
            mPintoAdapter.bindData(itemPinto)
        } else {
            binding.textViewPintoCount.text = defaultCountText
            binding.buttonEditPinto.text = defaultEditText
            binding.buttonEditPinto.setCompoundDrawablesRelativeWithIntrinsicBounds(
                defaultEditDrawables[0], defaultEditDrawables[1], defaultEditDrawables[2], defaultEditDrawables[3]
            )
            binding.recyclerViewPinto.visibility = View.GONE
            binding.textViewPinto.visibility = View.VISIBLE
        }

        // Handlers are set again on every bind so they capture the current model and listener.
        // With a null listener, a tap does nothing.
        binding.buttonEditPinto.setOnClickListener {
            listener?.onPinto(model.storyId)
        }

        binding.iconPinto.setOnClickListener {
            val context = itemView.context

            // This local binding shadows the holder's binding, so everything below up to the popup
            // refers to the tooltip layout.
            val binding: PopupTooltipPintoBinding =
                PopupTooltipPintoBinding.inflate(context.getInflater(), null, false)

            val popupWindow = PopupWindow(itemView.context)
            popupWindow.contentView = binding.root
            popupWindow.isOutsideTouchable = true
            popupWindow.isClippingEnabled = true
            popupWindow.isFocusable = true
            popupWindow.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.popup_background
                )
            )

            binding.textViewPintoLink.setOnClickListener {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse("https://storysite.example/about")
                context.startActivity(i)
            }

            // Unspecified mode with a large size hint so the popup measures to its content
            popupWindow.contentView.measure(
                50000,
                50000
            )
            // The popup takes the measured size; without this it would have no set dimensions to
            // use for the offset below.
            popupWindow.width = popupWindow.contentView.measuredWidth
            popupWindow.height = popupWindow.contentView.measuredHeight

            val location = IntArray(2)
            it.getLocationOnScreen(location)
            // x is fixed at 16 converted to pixels. y is the icon's top on screen minus the popup
            // height, so the popup's bottom edge meets the icon. For example, an icon at y=900
            // with a 200px popup gives y=700.
            popupWindow.showAtLocation(
                itemView,
                Gravity.NO_GRAVITY,
                16.toPx(),
                location[1] - popupWindow.height
            )
        }
    }

    interface OnPintoListener {
        fun onPinto(storyId: String)
    }

}
