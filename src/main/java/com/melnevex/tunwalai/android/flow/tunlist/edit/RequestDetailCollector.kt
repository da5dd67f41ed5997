/*
 * Loads the tunlist detail into the edit activity: success stores the model and then binds it to
 * the views, an error shows a toast, and loading is ignored.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit

import android.widget.Toast
import com.melnevex.shared.models.tunlist.TunListDetailModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.FlowCollector

class RequestDetailCollector(private val editActivity: TunlistEditActivity) : FlowCollector<Result<TunListDetailModel>> {

    override suspend fun emit(detailResult: Result<TunListDetailModel>) {
        editActivity.apply {
            when (detailResult) {
                is Result.Loading -> {
                }
                is Result.Success -> {
                    // mData is set before bindData because other handlers read it later, such as
                    // ConfirmDeleteListener when it rebuilds the cover images.
                    mData = detailResult.data
                    bindData(detailResult.data)
                }
                is Result.Error -> {
                    Toast.makeText(this, detailResult.throwable.message ?: "", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
