/*
 * Exposes account deletion to the settings screen: deleteAccount wraps the given id in a request
 * model and returns the use case's flow of results unchanged.
 */
package com.melnevex.tunwalai.android.flow.setting

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.setting.DeleteAccountRequestModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

class SettingViewModel(
    private val deleteAccountUseCase: DeleteAccountUseCase
) : ViewModel() {
    fun deleteAccount(melnevexId: String): Flow<Result<Boolean>> =
        deleteAccountUseCase.invoke(DeleteAccountRequestModel(melnevexId))
}
