/*
 * Checks a sign-up email address by handing it to the repository on the IO dispatcher and
 * returning the repository's check result unchanged.
 */
package com.melnevex.tunwalai.android.usecase.sign_up

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.sign_up.domain.SignUpEmailRepository
import com.melnevex.tunwalai.android.flow.sign_up.domain.model.SignUpEmailCheckResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckSignUpEmailUseCase(
    private val repository: SignUpEmailRepository
) : FlowUseCase<String, SignUpEmailCheckResult>() {

    override suspend fun execute(params: String): SignUpEmailCheckResult {
        // Moves the repository call off the caller's thread while the suspending caller waits.
        return withContext(Dispatchers.IO) {
            repository.checkEmail(params)
        }
    }
}
