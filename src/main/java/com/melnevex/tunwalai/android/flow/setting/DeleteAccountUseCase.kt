/*
 * Wraps DeleteAccountRepository as a FlowUseCase: execute passes the request straight to
 * deleteAccount and returns its Boolean unchanged.
 */
package com.melnevex.tunwalai.android.flow.setting

import com.melnevex.shared.models.setting.DeleteAccountRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class DeleteAccountUseCase(
    private val deleteAccountRepository: DeleteAccountRepository,
) :
    FlowUseCase<DeleteAccountRequestModel, Boolean>() {

    override suspend fun execute(params: DeleteAccountRequestModel): Boolean {
        return deleteAccountRepository.deleteAccount(params)
    }
}
