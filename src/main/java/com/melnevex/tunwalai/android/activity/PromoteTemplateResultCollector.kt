/*
 * Reacts to the story-statistics request states by showing the translucent loading dialog while
 * loading and dismissing it on every other state. On success it builds a promote template from the
 * activity's story info, the stored user name and ID, and the returned stats. It then opens
 * PromoteTemplateActivity with that template, marked as a novel.
 */
package com.melnevex.tunwalai.android.activity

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

class PromoteTemplateResultCollector(private val activity: EditStoryDetailActivity) : FlowCollector<Result<StoryStatModel>> {
    override suspend fun emit(value: Result<StoryStatModel>) {
        when (value) {
            is Result.Loading -> activity.translucentLoading.show()
            is Result.Success<StoryStatModel> -> {
                activity.translucentLoading.dismiss()
                // A null storyInfo means nothing is launched. Missing text fields become empty
                // strings and a missing group ID becomes 0, while categoryLabel stays nullable.
                // lastUpdate is the current time, not a date taken from the story.
                activity.storyInfo?.let { storyInfo ->
                    val templateModel = PromoteTemplateModel(
                        id = storyInfo.storyId?.toString() ?: "",
                        title = storyInfo.subject ?: "",
                        imageUrl = storyInfo.imageUrl ?: "",
                        categoryId = storyInfo.groupId ?: 0,
                        categoryLabel = storyInfo.groupSubject,
                        writerName = UserStorage.displayName ?: "",
                        writerMelnevexId = UserStorage.melnevexIdOrNull ?: "",
                        description = storyInfo.synopsis ?: "",
                        stat = PromoteTemplateStatInfo(
                            view = value.data.view,
                            like = value.data.like,
                            comments = value.data.comments,
                            chapters = value.data.chapters,
                            favorite = value.data.favorite
                        ),
                        lastUpdate = OffsetDateTime.now(),
                        rating = value.data.reviewRating
                    )
                    // The receiving activity must read these same two extra keys; the story type
                    // is always Novel here.
                    val intent = Intent(activity, PromoteTemplateActivity::class.java).apply {
                        putExtra("EXTRA_DATA", templateModel)
                        putExtra("EXTRA_STORY_TYPE", StoryType.Novel)
                    }
                    activity.startActivity(intent)
                }
            }
            is Result.Error -> {
                // An error only hides the dialog; no message is shown from here.
                activity.translucentLoading.dismiss()
            }
            else -> {
                activity.translucentLoading.dismiss()
            }
        }
    }
}
