/*
 * Launches TunListDetailActivity with an id and an owner flag passed as intent extras, and returns
 * the result code and intent unchanged.
 */
package com.melnevex.tunwalai.android.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailActivity

class TunListDetailContract : ActivityResultContract<TunListDetailContractData, ActivityResult>() {
    override fun createIntent(context: Context, input: TunListDetailContractData): Intent {
        return Intent(context, TunListDetailActivity::class.java)
            .apply {
                // The extra keys are literal strings, so code that reads them must use exactly
                // these names.
                putExtra("EXTRA_TUNLIST_ID", input.id)
                putExtra("EXTRA_IS_OWNER", input.isOwner)
            }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        // The caller receives the result code and a possibly null intent as they are.
        return ActivityResult(resultCode, intent)
    }
}
