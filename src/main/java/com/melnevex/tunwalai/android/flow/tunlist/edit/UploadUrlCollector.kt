/*
 * Handles the presigned upload URL flow on the edit activity. On success the URL goes to
 * saveImageData, on error the message is shown in a toast, and loading is ignored.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit

import android.widget.Toast
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.FlowCollector

class UploadUrlCollector(private val editActivity: TunlistEditActivity) : FlowCollector<Result<String>> {

    override suspend fun emit(resultPreSigned: Result<String>) {
        editActivity.apply {
            when (resultPreSigned) {
                is Result.Loading -> {
                }
                is Result.Success -> {
                    saveImageData(resultPreSigned.data)
                }
                is Result.Error -> {
                    // After an error saveImageData is not called, so no image data is saved.
                    Toast.makeText(this, resultPreSigned.throwable.message ?: "", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
