/*
 * Binds one reward entry into a RecyclerView row that holds three image and label pairs, showing
 * just one pair per bind. The ImageSize argument picks the pair: BIG uses the "2" views, MEDIUM
 * the "1" views, and any other value the "0" views. The chosen image is loaded with Glide, and its
 * label reads "x " plus the amount passed through Util.getCoolFormat. A row click passes the
 * item's title and image URL to an optional listener.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.writer_challenge.FragmentItem
import com.melnevex.tunwalai.android.databinding.VhMissionRewardItemBinding
import com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter.ImageSize
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.Util

class EventRewardItemViewHolder(
    internal val binding: VhMissionRewardItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: FragmentItem,
        isBiggerImage: ImageSize,
        onRewardItemClickedListener: ((String, String) -> Unit)?
    ) {
        // Each branch sets the visibility of all six views because recycled holders keep the state
        // of their previous bind, so a skipped view could leave a stale pair showing.
        when (isBiggerImage) {
            ImageSize.BIG -> {
                binding.textView1.gone()
                binding.imageView1.gone()

                binding.textView2.visible()
                binding.imageView2.visible()

                binding.textView0.gone()
                binding.imageView0.gone()

                Glide.with(itemView)
                    .load(item.imageUrl)
                    .into(binding.imageView2)

                binding.textView2.text = "x ${Util.getCoolFormat(item.amount)}"
            }
            ImageSize.MEDIUM -> {
                binding.textView1.visible()
                binding.imageView1.visible()

                binding.textView2.gone()
                binding.imageView2.gone()

                binding.textView0.gone()
                binding.imageView0.gone()

                Glide.with(itemView)
                    .load(item.imageUrl)
                    .into(binding.imageView1)
                binding.textView1.text = "x ${Util.getCoolFormat(item.amount)}"
            }
            else -> {
                binding.textView1.gone()
                binding.imageView1.gone()

                binding.textView2.gone()
                binding.imageView2.gone()

                binding.textView0.visible()
                binding.imageView0.visible()


                Glide.with(itemView)
                    .load(item.imageUrl)
                    .into(binding.imageView0)
                binding.textView0.text = "x ${Util.getCoolFormat(item.amount)}"
            }
        }

        // The click listener is set again on every bind so a recycled row reports its current
        // item. A null title is sent as an empty string, and a null listener makes the click do
        // nothing.
        binding.root.setOnClickListener {
            onRewardItemClickedListener?.invoke(
                item.title ?: "",
                item.imageUrl
            )
        }
    }
}
