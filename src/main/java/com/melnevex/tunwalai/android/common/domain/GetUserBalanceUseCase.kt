package com.melnevex.tunwalai.android.common.domain

import com.melnevex.shared.models.BalanceModel
import com.melnevex.tunwalai.android.flow.profile.MemberProfileRepository

/**
 * The coin balance of the member with the given melnevex id.
 */
class GetUserBalanceUseCase(
    private val memberProfileRepository: MemberProfileRepository
) : UseCase<String, BalanceModel>() {

    override suspend fun execute(parameters: String): BalanceModel {
        return memberProfileRepository.getUserBalance(parameters)
    }
}
