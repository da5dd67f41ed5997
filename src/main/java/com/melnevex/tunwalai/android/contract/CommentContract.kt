/*
 * Launches CommentActivity with a comment type and two theme-forcing flags packed as Intent
 * extras, and returns its result code and intent as they came back. The contract helper builds the
 * options from plain arguments, so callers can pass its output straight to a launcher registered
 * with CommentContract.
 */
package com.melnevex.tunwalai.android.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import com.melnevex.tunwalai.android.activity.CommentActivity

class CommentContract : ActivityResultContract<CommentContractOptions, ActivityResult>() {
    override fun createIntent(context: Context, input: CommentContractOptions): Intent {
        return Intent(context, CommentActivity::class.java).apply {
            putExtra("key_comment_type", input.commentTypes)
            putExtra("key_force_night_mode", input.isForceNightMode)
            putExtra("key_force_light_mode", input.isForceLightMode)
        }
    }

    /**
     * Every result code, cancellation included, is passed through unchecked, so the caller must
     * test it.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}

fun contract(
    commentType: CommentType,
    forceNightMode: Boolean = false,
    forceLightMode: Boolean = false
): CommentContractOptions {
    return CommentContractOptions(
        options = CommentOptions(
            commentType = commentType,
            forceNightMode = forceNightMode,
            forceLightMode = forceLightMode
        )
    )
}
