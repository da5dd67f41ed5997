/*
 * Backs the member profile contract with the member API service, unwrapping each response's data.
 */
package com.melnevex.tunwalai.android.flow.profile

import com.melnevex.shared.models.BalanceModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

class MemberProfileRepositoryImpl(private val memberService: MemberApiService) :
    MemberProfileRepository {
    override suspend fun getMemberIdFromMelnevexId(melnevexId: String): String {
        // The id comes back wrapped, so both data and its value are unwrapped.
        return memberService.getMemberIdFromMelnevexId(melnevexId).data.value
    }

    override suspend fun getUserBalance(melnevexId: String): BalanceModel {
        return memberService.getUserBalance(melnevexId).data
    }
}
