/*
 * Handles a storage check for a download with a known path and ebook id. Enough space downloads at
 * once; too little asks the user first.
 */
package com.melnevex.tunwalai.android.fragment

import android.app.AlertDialog

import com.tapjoy.sdk.R

import utils.StorageUtil

class StorageCheckListener(
    private val fragment: MyShelfEbookFragment,
    private val downloadPath: String,
    private val ebookId: Long
) : StorageUtil.OnTrueFalseListener {
    override fun notEnough() {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(2132020498)
            .setNegativeButton(R.string.no) { dialog, _ -> dialog?.dismiss() }
            .setPositiveButton(2132017822) { dialog, _ ->
                dialog?.dismiss()
                // The positive button proceeds with the download even though the check reported
                // too little space.
                fragment.getPathLoadEBookUrl(downloadPath, ebookId)
            }
            .show()
    }

    override fun avaliable() {
        fragment.getPathLoadEBookUrl(downloadPath, ebookId)
    }
}
