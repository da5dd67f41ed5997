/*
 * Collects the promote-template flow for one e-book from the activity's view model, using the
 * book's category titles. Loading shows the overlay. Success closes it and opens the
 * promote-template screen with the result and the `Ebook` story type.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateActivity
import com.melnevex.tunwalai.android.flow.promote_template.StoryType

suspend fun collectPromoteTemplate(
    activity: EDitEBookDetailsActivity,
    ebookId: String
) {
    // The category label is made from the titles of the e-book's categories, as on the edit screen.
    val categoryTitles = (activity.myEBookInfo?.data?.categories ?: emptyList()).mapNotNull { it.title }
    // `collect` suspends the caller until the flow completes, so the caller must run this in a
    // coroutine.
    activity.mViewModel.getPromoteTemplateModel(ebookId, categoryTitles).collect {
        when (it) {
            is Result.Loading -> {
                activity.translucentLoading.show()
            }
            is Result.Success -> {
                activity.translucentLoading.dismiss()
                val intent = Intent(activity, PromoteTemplateActivity::class.java)
                intent.putExtra(
                    "EXTRA_DATA",
                    it.data
                )
                intent.putExtra("EXTRA_STORY_TYPE", StoryType.Ebook)
                activity.startActivity(intent)
            }
            else -> {
                activity.translucentLoading.dismiss()
            }
        }
    }
}
