package com.melnevex.tunwalai.android.flow.profile

import com.melnevex.shared.models.BalanceModel

interface MemberProfileRepository {
    /**
     * Turns an melnevexId into a member id; balance still takes melnevexId.
     */
    suspend fun getMemberIdFromMelnevexId(melnevexId: String): String
    suspend fun getUserBalance(melnevexId: String): BalanceModel
}
