/*
 * Handles the answer to the new-version prompt. Confirming removes the downloaded file and
 * requests a fresh download, while cancelling opens the existing file in the reader.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter
import com.melnevex.tunwalai.android.flow.library.ModalBottomSheetDialogFragment

import java.io.File

class EbookModalListener(
    private val filePath: String,
    private val fragment: MyShelfEbookFragment,
    private val downloadPath: String,
    private val ebookId: Long,
    private val parent: EbookItemClickListener,
    private val title: String,
    private val writerId: String,
    private val data: MyShelfEbookAdapter.Data?
) : ModalBottomSheetDialogFragment.Listener {
    override fun confirm() {
        val file = File(filePath)
        // The old file is deleted before the new download is requested, and a missing file is
        // simply skipped.
        if (file.exists()) file.delete()
        fragment.getPathLoadEBookUrl(downloadPath, ebookId)
    }

    override fun cancel() {
        // data is nullable here, so the exclusive type falls back to NoneExclusive and the AI flag
        // to false.
        parent.openEbookReaderActivity(
            ebookId.toString(),
            filePath,
            title,
            fragment.imgCoverUrl,
            writerId,
            data?.exclusiveType ?: ExclusiveType.NoneExclusive,
            data?.isImageAiGenerated == true
        )
    }
}
