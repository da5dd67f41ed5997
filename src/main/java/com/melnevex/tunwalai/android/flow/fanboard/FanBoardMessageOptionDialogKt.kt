/*
 * Runs the callback before dismissing, so a callback that throws leaves the dialog shown.
 */
@file:JvmName("FanBoardMessageOptionDialogKt")

package com.melnevex.tunwalai.android.flow.fanboard

import android.app.Dialog

fun Dialog.doAfterDismiss(func: () -> Unit) {
    func()
    dismiss()
}
