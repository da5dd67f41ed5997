/*
 * Receives the result of the ebook download URL request. On success, the returned zip data goes to
 * the fragment's download step; on error, the error message is shown as a long toast. Both paths
 * first dismiss the optional progress dialog.
 */
package com.melnevex.tunwalai.android.fragment

import android.app.ProgressDialog
import android.widget.Toast

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseEBookZipFile
import com.melnevex.tunwalai.android.api.IRequestListener

class EbookUrlRequestListener(
    private val loading: ProgressDialog?,
    private val fragment: MyShelfEbookFragment,
    private val downloadPath: String,
    private val ebookId: Long
) : IRequestListener<BaseEBookZipFile> {
    override fun onComplete(result: BaseEBookZipFile) {
        loading?.dismiss()
        fragment.downloadEbook(downloadPath, result.data, ebookId)
    }

    override fun onError(errorInfo: ErrorInfo) {
        loading?.dismiss()
        Toast.makeText(fragment.activity, errorInfo.errorMessage ?: "", Toast.LENGTH_LONG).show()
    }

}
