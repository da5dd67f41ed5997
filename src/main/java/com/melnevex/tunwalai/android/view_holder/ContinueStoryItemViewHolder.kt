/*
 * Binds one reading-history entry into a recycled row. setInfo stores the model in
 * mHistoryChapterModel, loads the cover through Glide, shows or hides the end, medal, exclusive
 * and AI-cover views, and installs a click handler that opens a detail screen. The click handler
 * reads mHistoryChapterModel when it is tapped instead of capturing the argument, so it always
 * follows the model bound last.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhContStoryBinding
import com.melnevex.tunwalai.android.utils.ActivityNavigate

open class ContinueStoryItemViewHolder(val binding: VhContStoryBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the model from the latest setInfo call and stays null until the first bind, which is
     * why every read below uses a safe call.
     */
    var mHistoryChapterModel: com.melnevex.shared.models.HistoryChapterModel? = null

    /**
     * type picks where a tap goes: true opens the comic detail screen and false the regular story
     * detail screen. Each badge is set to either VISIBLE or GONE on every call, so a recycled row
     * never keeps a badge from its previous entry.
     */
    fun setInfo(historyChapterModel: com.melnevex.shared.models.HistoryChapterModel, type: Boolean) {
        mHistoryChapterModel = historyChapterModel
        itemView.context?.run {
            // The placeholder drawable is shown while the cover loads.
            Glide.with(itemView.context).load(mHistoryChapterModel?.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.place_holder_review_story))
                .into(binding.imageViewContStory)
        }
        binding.textViewContStoryName.text = mHistoryChapterModel?.storyName
        binding.textViewContStoryChap.text = mHistoryChapterModel?.chapterName

        binding.badgeEnd.visibility = if (historyChapterModel.isEnd) View.VISIBLE else View.GONE
        // The medal shows only for a gold-medal story that is not exclusive. An exclusive story
        // shows badgeExclusive instead, so the two are never visible together.
        binding.imageViewBookMedalIcon.visibility =
            if (historyChapterModel.isGoldMedalStory && historyChapterModel.exclusiveType == com.melnevex.shared.models.enums.ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        binding.imageViewAiCoverBadge.visibility =
            if (com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                    itemView.context,
                    historyChapterModel.isImageAiGenerated,
                    true
                )
            ) View.VISIBLE else View.GONE
        binding.viewAiCoverMask.visibility =
            if (com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                    itemView.context,
                    historyChapterModel.isImageAiGenerated
                )
            ) View.VISIBLE else View.GONE
        itemView.setOnClickListener {
            itemView.context?.run {
                if (type) {
                    // A missing ID or name falls back to an empty string, so navigation is still
                    // attempted with an empty storyID. Both branches tag the visit with the
                    // READ_HISTORY source.
                    ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                        itemView.context,
                        mHistoryChapterModel?.storyID ?: "",
                        mHistoryChapterModel?.storyName ?: "",
                        mHistoryChapterModel?.chapterID ?: "",
                        source = com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController.EventSource.READ_HISTORY
                    )
                } else {
                    ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                        itemView.context,
                        mHistoryChapterModel?.storyID ?: "",
                        mHistoryChapterModel?.storyName ?: "",
                        mHistoryChapterModel?.chapterID ?: "",
                        source = com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController.EventSource.READ_HISTORY
                    )
                }
            }
        }
        binding.badgeExclusive.visibility =
            if (historyChapterModel.exclusiveType != com.melnevex.shared.models.enums.ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        // setImageResource runs even when the badge is GONE, using the drawableRes of whatever
        // exclusiveType is bound, NoneExclusive included.
        binding.badgeExclusive.setImageResource(historyChapterModel.exclusiveType.drawableRes)


    }
}
