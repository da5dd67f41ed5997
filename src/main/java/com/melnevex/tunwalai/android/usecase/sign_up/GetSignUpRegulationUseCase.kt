/*
 * Fetches sign-up registration terms for the given string on the IO dispatcher. A null from the
 * repository is passed straight through as a normal result rather than an error.
 */
package com.melnevex.tunwalai.android.usecase.sign_up

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.sign_up.domain.SignUpRegulationRepository
import com.melnevex.tunwalai.android.flow.sign_up.domain.model.SignUpRegulation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSignUpRegulationUseCase(
    private val repository: SignUpRegulationRepository
) : FlowUseCase<String, SignUpRegulation?>() {

    override suspend fun execute(params: String): SignUpRegulation? {
        return withContext(Dispatchers.IO) {
            repository.getRegistrationTerms(params)
        }
    }
}
