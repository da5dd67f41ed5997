/*
 * Abstracts account deletion as one suspend call that reports success as a Boolean.
 */
package com.melnevex.tunwalai.android.flow.setting

import com.melnevex.shared.models.setting.DeleteAccountRequestModel

interface DeleteAccountRepository {
    suspend fun deleteAccount(request: DeleteAccountRequestModel): Boolean
}
