/*
 * Turns a story-statistics request into the promote-template screen. Loading shows the overlay.
 * Success hides it, combines the activity's storyInfo, the signed-in user's display name and id
 * from UserStorage, and the fetched statistics into a PromoteTemplateModel, then starts
 * PromoteTemplateActivity with it. Every other result only hides the overlay.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.content.Intent

import com.melnevex.shared.models.promote_template.StoryStatModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateActivity
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateModel
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateStatInfo
import com.melnevex.tunwalai.android.flow.promote_template.StoryType
import com.melnevex.tunwalai.android.utils.UserStorage

import java.time.OffsetDateTime

import kotlinx.coroutines.flow.FlowCollector

class EditComicDetailPromoteTemplateCollector(private val activity: EditComicDetailActivity) : FlowCollector<Result<StoryStatModel>> {
    override suspend fun emit(value: Result<StoryStatModel>) {
        when (value) {
            is Result.Loading -> {
                activity.translucentLoading.show()
            }
            
            is Result.Success -> {
                activity.translucentLoading.dismiss()
                
                // A missing display name or id becomes an empty string rather than null. The
                // creation time is the device's current time with its local offset, not a value
                // from the server.
                val promoteData = PromoteTemplateModel(
                    activity.storyInfo.id.toString(),
                    activity.storyInfo.title,
                    activity.storyInfo.coverImageUrl,
                    activity.storyInfo.groupId,
                    activity.storyInfo.groupName,
                    UserStorage.getDisplayName().orEmpty(),
                    UserStorage.getMelnevexIdOrNull().orEmpty(),
                    activity.storyInfo.synopsis,
                    PromoteTemplateStatInfo(
                        value.data.view, value.data.like, value.data.comments, value.data.chapters,
                        value.data.favorite
                    ),
                    OffsetDateTime.now(),
                    value.data.reviewRating
                )
                
                val intent = Intent(activity, PromoteTemplateActivity::class.java)
                // The model travels as an Intent extra, so it must be a type putExtra accepts. The
                // story type tells the template screen that this is a comic.
                intent.putExtra("EXTRA_DATA", promoteData)
                intent.putExtra("EXTRA_STORY_TYPE", StoryType.Comic)
                activity.startActivity(intent)
            }
            
            else -> {
                // An error lands here and only hides the overlay, with no message shown.
                activity.translucentLoading.dismiss()
            }
        }
    }
}
