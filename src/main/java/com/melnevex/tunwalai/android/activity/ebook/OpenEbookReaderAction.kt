/*
 * Opens the ebook reader once a WorkManager job has finished, using the file path from the job's
 * output and the activity's loaded ebook details.
 */
package com.melnevex.tunwalai.android.activity.ebook

import androidx.work.WorkInfo
import com.melnevex.shared.models.enums.ExclusiveType

class OpenEbookReaderAction(
    private val activity: EbookDetailActivityV2,
    private val workInfo: WorkInfo
) {

    /**
     * The overlay is dismissed even when shouldOpenReader is false, so the loading state ends
     * either way. A missing "zip_file_path" output becomes an empty file name. Missing text
     * details become empty strings and the exclusive type falls back to NoneExclusive, but the
     * tribe id stays nullable.
     */
    operator fun invoke() {
        activity.translucentLoading.dismiss()
        if (activity.shouldOpenReader) {
            val ebookId = activity.ebookDetail?.id.toString()
            val fileName = workInfo.outputData.getString("zip_file_path") ?: ""
            val ebookTitle = activity.ebookDetail?.title ?: ""
            val ebookCoverUrl = activity.ebookDetail?.coverImageUrl ?: ""
            val ebookAuthorId = activity.ebookDetail?.authorId?.toString() ?: ""
            val ebookTribeId = activity.ebookDetail?.groupId
            val ebookStoryId = activity.ebookDetail?.storyId?.toString() ?: ""
            val exclusiveType = activity.ebookDetail?.exclusiveType ?: ExclusiveType.NoneExclusive
            activity.openEbookReaderActivity(
                ebookId, fileName, ebookTitle, ebookCoverUrl, ebookAuthorId,
                ebookTribeId, ebookStoryId, exclusiveType
            )
        }
    }
}
