/*
 * Turns the result of a storage check into an ebook download request on the fragment. When space
 * is short, the request is made only after the user confirms in a dialog.
 */
package com.melnevex.tunwalai.android.fragment

import android.app.AlertDialog

import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter
import com.tapjoy.sdk.R

import utils.StorageUtil

class DownloadSpaceListener(
    private val fragment: MyShelfEbookFragment,
    private val downloadPath: String?,
    private val info: MyShelfEbookAdapter.Data
) : StorageUtil.OnTrueFalseListener {
    /**
     * Only the positive button continues to the download; the negative one just closes the dialog.
     */
    override fun notEnough() {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(2132020498)
            .setNegativeButton(R.string.no) { dialog, _ -> dialog?.dismiss() }
            .setPositiveButton(2132017822) { dialog, _ ->
                dialog?.dismiss()
                fragment.getPathLoadEBookUrl(downloadPath!!, info.id.toLong())
            }.show()
    }

    override fun avaliable() {
        fragment.getPathLoadEBookUrl(downloadPath!!, info.id.toLong())
    }
}
