package com.melnevex.tunwalai.android.flow.setting

import com.melnevex.shared.models.setting.DeleteAccountRequestModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

class DeleteAccountRepositoryImpl(
    private val memberService: MemberApiService
) : DeleteAccountRepository {
    override suspend fun deleteAccount(request: DeleteAccountRequestModel): Boolean {
        // Only melnevexId is sent; the other fields of the request are not used here.
        val response = memberService.deleteAccountAsync(request.melnevexId)
        return response.checkSuccessful()
    }
}
