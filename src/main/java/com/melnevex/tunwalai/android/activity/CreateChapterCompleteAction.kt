/*
 * Runs once a new chapter has been created. It clears the activity's modified and coin flags and
 * resumes the waiting coroutine with success. It then returns the created chapter data with result
 * code 5 and navigates back.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.shared.models.DisplayContent
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CreateChapterCompleteAction(
    private val activity: EDitChapterNovelActivity,
    private val continuation: CancellableContinuation<Result<Unit>>,
    private val result: BaseMetaDataNovelContent,
) : () -> Unit {

    override fun invoke() = performComplete()

    fun performComplete() {
        activity.isModified = false
        activity.isSetCoin = false
        // Must run at most once, because resuming this continuation a second time throws.
        continuation.resume(Result.Success(Unit))
        // 5: result code for a newly created chapter
        activity.setResult(
            5, Intent().apply {
                putExtra("key_chapter_detail", result.data)
                putExtra("key_content_type", DisplayContent.ContentType.NOVEL)
            }
        )

        activity.onBackPressed()
    }

}
