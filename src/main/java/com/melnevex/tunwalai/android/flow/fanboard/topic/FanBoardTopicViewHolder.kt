/*
 * Fills one fan board topic row with the sender, the message, a relative date, the comment count
 * and a hidden-post overlay, and forwards taps to the adapter's delegate. The current user's id
 * from AppConfig is compared with senderId to decide whether hidden content is shown and whether
 * the avatar opens the writer screen. Every view property set in one branch is also set in the
 * other, because holders are reused across rows.
 */
package com.melnevex.tunwalai.android.flow.fanboard.topic

import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.ItemFanboardTopicListBinding
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicModel
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

@StabilityInferred(parameters = 0)
class FanBoardTopicViewHolder(val binding: ItemFanboardTopicListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: FanBoardTopicModel,
        delegate: FanBoardTopicListAdapter.Delegate?
    ) {
        // A null id means every post is treated as another user's post.
        val melnevexId = AppConfig.getInstance().getMelnevexId()?.toLong()
        if (item.isSenderDeleted) {
            binding.textViewFanBoardTopicName.text = itemView.context.getString(R.string.deleted_user)
            binding.textViewFanBoardTopicName.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray600))
            binding.textViewFanBoardTopicName.setTypeface(binding.textViewFanBoardTopicName.typeface, Typeface.ITALIC);
            binding.imageViewFanBoardTopic.apply {
                setImageUrl(null)
                setDisable()
                // Removes any avatar click handler left over from an earlier row.
                setOnClickListener(null)
            }
        } else {
            binding.textViewFanBoardTopicName.text = item.displayName
            // Resets the italic style that the deleted-user branch may have left on this reused
            // view.
            binding.textViewFanBoardTopicName.setTypeface(Typeface.create(binding.textViewFanBoardTopicName.typeface, Typeface.NORMAL), Typeface.NORMAL)
            binding.textViewFanBoardTopicName.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray900))
            binding.imageViewFanBoardTopic.apply {
                setImageUrl(item.imageUrl)
                setFrameUrl(item.profileAssets?.profileFrameUrl.orEmpty())
                setBadgeUrl(item.profileAssets?.profileBadgeUrl.orEmpty())
                setOnClickListener {
                    // Tapping your own avatar does nothing; any other sender's avatar opens their
                    // writer screen.
                    if (melnevexId == null || melnevexId != item.senderId) {
                        ActivityNavigate.getInstance().openWriterActivity(itemView.context, item.senderId.toString());
                    }
                }
            }
        }

        // Example: on a hidden post, a viewer with id 5 sees the real content if senderId is 5 and
        // the placeholder text if senderId is 7.
        binding.textViewFanBoardTopicMessage.text = if (item.isHidden) {
            if (melnevexId != null && item.senderId == melnevexId) item.content else "This post has been hidden."
        } else {
            item.content
        }
        // The time is measured from now, rounded to whole minutes, so an update made 90 seconds
        // ago shows as "1 minute ago".
        binding.textViewFanBoardTopicDate.text = DateUtils.getRelativeTimeSpanString(
            item.updatedAt
                .toInstant().toEpochMilli(),
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS
        )
        binding.textViewFanBoardTopicCommentCount.text = "${item.totalComment}"

        // The more icon is always hidden, but long-pressing the row still reaches
        // onFanBoardOptionClicked.
        binding.imageViewMore.visibility = View.GONE
        binding.imageViewMore.setOnClickListener {
            delegate?.onFanBoardOptionClicked(item)
        }

        // Hidden posts show the hidden container to everyone except their own sender
        binding.hiddenFanBoardContainer.visibility = if (item.isHidden && (melnevexId == null || item.senderId != melnevexId)) View.VISIBLE else View.GONE

        binding.textViewUnhideFanboard.setOnClickListener {
            delegate?.onUnhideFanboardClicked(item.topicId)
        }

        itemView.setOnClickListener {
            delegate?.onFanBoardTopicClicked(item.topicId)
        }
        itemView.setOnLongClickListener {
            delegate?.onFanBoardOptionClicked(item)
            // Returning true consumes the long press, so the normal click handler does not also
            // fire.
            return@setOnLongClickListener true
        }
    }

}
