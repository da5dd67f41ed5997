/*
 * Ends the save flow on the edit activity. Both outcomes dismiss the translucent loading dialog.
 * An error keeps the screen open and shows a toast, and success returns RESULT_OK to the caller
 * and closes.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit

import android.app.Activity
import android.widget.Toast
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.FlowCollector

class SaveDataCollector(private val editActivity: TunlistEditActivity) : FlowCollector<Result<Boolean>> {

    override suspend fun emit(resultSaveData: Result<Boolean>) {
        editActivity.apply {
            when (resultSaveData) {
                is Result.Loading -> {
                }
                is Result.Error -> {
                    // Dismissing on error as well keeps a failed save from leaving the loading
                    // overlay over the screen.
                    translucentLoadingDialog.dismiss()
                    Toast.makeText(this, resultSaveData.throwable.message ?: "", Toast.LENGTH_SHORT).show()
                }
                is Result.Success -> {
                    translucentLoadingDialog.dismiss()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }
}
