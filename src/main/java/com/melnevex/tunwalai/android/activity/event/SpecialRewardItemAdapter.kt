/*
 * Shows reward items in a RecyclerView, each row as a quantity label with the item's image drawn
 * to its left. ListAdapter diffs submitted lists by itemSkuId. onCreateViewHolder and
 * onBindViewHolder create and bind a single row type, and the view holder loads each image through
 * Glide and wraps it in a StateListDrawable. One adapter-wide claimed flag disables every label,
 * which switches its image to the faded state, and setClaimed rebinds all rows so the change shows
 * at once. A label click passes the item's title and image URL to the optional callback.
 */
package com.melnevex.tunwalai.android.activity.event

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melnevex.shared.models.writer_challenge.RewardItems
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhSpecialRewardItemBinding
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.inflater

class SpecialRewardItemAdapter(
    private val onRewardItemClicked: ((title: String, imageUrl: String) -> Unit)? = null
) : ListAdapter<RewardItems, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<RewardItems>() {
    /**
     * Rows are matched by itemSkuId, so an item that keeps its SKU but changes other fields is
     * updated in place rather than removed and re-inserted.
     */
    override fun areItemsTheSame(oldItem: RewardItems, newItem: RewardItems): Boolean {
        return oldItem.itemSkuId == newItem.itemSkuId
    }

    override fun areContentsTheSame(oldItem: RewardItems, newItem: RewardItems): Boolean {
        // Relies on RewardItems equality, so any field difference rebinds that row.
        return oldItem == newItem
    }
}) {

    // Held once for the adapter rather than per item, so all labels are enabled or disabled
    // together.
    private var isClaimed: Boolean = false

    inner class SpecialRewardItemViewHolder(val binding: VhSpecialRewardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var imageRequest: FutureTarget<Drawable>? = null
        /**
         * Records which URL this holder currently shows, because the holder may be rebound to
         * another item before an earlier load finishes.
         */
        private var boundImageUrl: String? = null

        fun bind(item: RewardItems, onRewardItemClicked: ((title: String, imageUrl: String) -> Unit)?) {
            binding.textViewSpecialRewardVip.text = "x ${item.amountDisplay}"
            // A disabled label selects the faded entry of the drawable built by
            // createEnabledStateListDrawable.
            binding.textViewSpecialRewardVip.isEnabled = !isClaimed
            binding.textViewSpecialRewardVip.setOnClickListener { onRewardItemClicked?.invoke(item.title, item.imageUrl) }

            // Cancels this holder's previous load so a recycled row stops fetching the image of
            // the item it showed before.
            Glide.with(context).clear(imageRequest)
            boundImageUrl = item.imageUrl
            imageRequest = Glide.with(context)
                .load(item.imageUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves failure handling to Glide, and the label keeps
                        // whatever compound drawable it already had.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        val drawable = createEnabledStateListDrawable(resource)
                        // submit() delivers the result off the main thread
                        binding.root.post {
                            // Drops a stale result: if the holder was rebound to an item with a
                            // different URL in the meantime, applying this image would show the
                            // wrong picture.
                            if (boundImageUrl == item.imageUrl) {
                                binding.textViewSpecialRewardVip.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                            }
                        }
                        return false
                    }
                })
                .submit()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_special_reward_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhSpecialRewardItemBinding.inflate(parent.context.inflater, parent, false)
        return SpecialRewardItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SpecialRewardItemViewHolder) {
            val item = getItem(position)
            holder.bind(item, onRewardItemClicked)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setClaimed(claimed: Boolean) {
        isClaimed = claimed
        // Every visible row is rebound so bind re-reads isClaimed, because the item list itself
        // has not changed and DiffUtil would find nothing to update.
        notifyDataSetChanged()
    }

    // Uses a faded copy of the image while disabled and the original while enabled.
    internal fun createEnabledStateListDrawable(originalDrawable: Drawable?): StateListDrawable? {
        if (originalDrawable == null) {
            return null
        }
        // mutate() gives the copy its own state, so alpha 75 out of 255 (about 29% opacity) fades
        // only the copy and not the original. If the drawable has no constant state, the disabled
        // entry gets null.
        val disabledDrawable = originalDrawable.constantState?.newDrawable()?.mutate()?.apply {
            alpha = 75
        }
        return StateListDrawable().apply {
            addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
            addState(intArrayOf(android.R.attr.state_enabled), originalDrawable)
        }
    }
}
