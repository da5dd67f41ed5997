/*
 * Binds one owned frame or badge into a list row, showing its image, name and selected state, and
 * reports taps through selectCallback with the row's position. Each bind builds a new spinning
 * progress drawable and gives it to Glide as the placeholder while the image loads. A blank URL
 * skips Glide and shows a fixed fallback drawable. itemId records the id of the item the holder
 * last displayed.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.R
import com.melnevex.shared.models.profile_frame.OwnedProfileFrameModel
import com.melnevex.tunwalai.android.databinding.VhEditProfileFrameItemBinding
import com.melnevex.tunwalai.android.noveltap.utils.dp

class EditProfileFrameViewHolder(
    val binding: VhEditProfileFrameItemBinding,
    val selectCallback: (position: Int, item: OwnedProfileFrameModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, then overwritten with the item's id on every bind.
     */
    var itemId: Long? = null

    fun bind(item: OwnedProfileFrameModel, isSelected: Boolean) {
        itemId = item.id

        // Started before the image request so the placeholder is already animating when Glide
        // shows it.
        CircularProgressDrawable(itemView.context).apply {
            strokeWidth = 2.dp()
            centerRadius = 24.dp()
            colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(
                    itemView.context, R.color.colorGray600
                ), PorterDuff.Mode.SRC_ATOP
            )
            start()

            // A blank URL makes no network request and shows no spinner. The same fallback
            // drawable is Glide's error image when a non-blank URL fails to load.
            if (item.imageUrl.isBlank()) {
                binding.imageViewItem.setImageResource(R.drawable.ic_no_badge_selected)
            } else {
                // Here `this` is the progress drawable built above, used as the placeholder.
                // DiskCacheStrategy.ALL caches both the source data and the decoded image on disk.
                Glide.with(itemView)
                    .load(item.imageUrl)
                    .apply(
                        RequestOptions().placeholder(this).error(R.drawable.ic_no_badge_selected)
                    )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.imageViewItem)
            }

            // Sets the view's selected state, which state-list drawables and colors on the image
            // can react to.
            binding.imageViewItem.isSelected = isSelected

            binding.textViewItem.text = item.name

            binding.root.setOnClickListener {
                // The position is read at click time rather than bind time, so it reflects later
                // moves. It is RecyclerView.NO_POSITION if the holder is no longer attached to an
                // adapter.
                selectCallback(absoluteAdapterPosition, item)
            }
        }
    }
}
