/*
 * Supplies the tunlist edit screen's data calls. Delete, load and save pass straight through to
 * the repositories. Only the upload-URL request is wrapped here in a flow of Result states. The
 * result types match the collectors in this package.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.flow.myshelf.DeleteTunListRepository
import com.melnevex.tunwalai.android.flow.tunlist.create.TunlistEditModel
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailRepository
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TunListEditViewModel(
    private val deleteTunListRepository: DeleteTunListRepository,
    private val tunListDetailRepository: TunListDetailRepository,
    private val uploadImageRepository: UploadImageRepository,
) : ViewModel() {

    suspend fun deleteTunList(melnevexId: String, tunlistId: String) = deleteTunListRepository.deleteTunList(melnevexId, tunlistId)

    /**
     * The third argument is always true for loads made from the edit screen.
     */
    suspend fun getTunListDetail(melnevexId: String, tunlistId: String) = tunListDetailRepository.getTunListDetail(melnevexId, tunlistId, true)

    fun saveTunListDetail(melnevexId: String, tunlistId: String, requestBody: TunlistEditModel): Flow<Result<Boolean>> {
        return tunListDetailRepository.saveTunListDetail(melnevexId, tunlistId, requestBody)
    }

    /**
     * The flow is cold, so the presigned URL request runs only when it is collected. It emits
     * Loading first, then either Success with the URL or Error.
     */
    suspend fun requestPreSignedUrl(melnevexId: String): Flow<Result<String>> = flow {
        emit(Result.Loading)
        try {
            val preSignedData = uploadImageRepository.getPresignedUrl(melnevexId, "tunlist")
            emit(Result.Success(preSignedData))
        } catch (throwable: Exception) {
            // Every Exception becomes a TunwalaiErrorException that carries getHttpErrorMessage's
            // text, which collectors then show in their toast.
            emit(Result.Error(TunwalaiErrorException(throwable.getHttpErrorMessage())))
        }
    }

    companion object
}
