/*
 * When the publish dialog is dismissed, returns input focus to the chapter title field.
 */
package com.melnevex.tunwalai.android.activity

import android.content.DialogInterface

class PublishDialogDismissListener(
    private val activity: EDitChapterNovelActivity
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        activity.binding.editTextChapterTitle.requestFocus()
    }
}
