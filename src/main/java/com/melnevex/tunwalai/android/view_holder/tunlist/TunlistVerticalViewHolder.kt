/*
 * Fills one recycled vertical tunlist row from a TunListVerticalModel: the preview images, title,
 * owner name, description and three counts go into their views. The counts are passed through
 * NumberUtils.getShortNumberFormatted before display. Taps on the more icon and on the row forward
 * the bound model to an optional listener.
 */
package com.melnevex.tunwalai.android.view_holder.tunlist

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListVerticalModel
import com.melnevex.tunwalai.android.adapter.tunlist.TunlistVerticalAdapter
import com.melnevex.tunwalai.android.databinding.VhTunlistVerticalItemBinding
import com.melnevex.tunwalai.android.utils.NumberUtils

@StabilityInferred(parameters = 0)
class TunlistVerticalViewHolder(
    val binding: VhTunlistVerticalItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: TunListVerticalModel, onClickListener: TunlistVerticalAdapter.OnClickListener?) {
        with(binding) {
            // Unlike the horizontal holder, the image list is passed on as given, with no
            // empty-list fallback.
            tunlistPreviewView.setImageUrls(data.defaultImageUrl, data.images)
            textViewTunlistName.text = data.title
            textViewOwnersName.text = data.ownerName
            textViewDescription.text = data.description
            // The three counts are turned into text by getShortNumberFormatted rather than shown
            // as raw numbers.
            textViewReadCount.text = NumberUtils.getShortNumberFormatted(data.storiesCount)
            textViewBookmarkCount.text = NumberUtils.getShortNumberFormatted(data.librariesCount)
            textViewLikeCount.text = NumberUtils.getShortNumberFormatted(data.likesCount)

            // The listeners are reassigned on each bind so a reused holder forwards its current
            // model; a null listener makes taps a no-op.
            iconMore.setOnClickListener {
                onClickListener?.onIconMoreClick(data)
            }

            root.setOnClickListener {
                onClickListener?.onItemClick(data)
            }
        }
    }

}
