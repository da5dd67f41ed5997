/*
 * Checks an email with the member API before sign-up: it wraps the email in a request, throws on a
 * failed response and otherwise reports the email as allowed.
 */
package com.melnevex.tunwalai.android.flow.sign_up.data

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.flow.sign_up.data.model.CheckSignUpEmailRequest
import com.melnevex.tunwalai.android.flow.sign_up.domain.SignUpEmailRepository
import com.melnevex.tunwalai.android.flow.sign_up.domain.model.SignUpEmailCheckResult

import retrofit2.HttpException

class SignUpEmailRepositoryImpl(
    private val memberApi: MemberApiService
) : SignUpEmailRepository {
    override suspend fun checkEmail(email: String): SignUpEmailCheckResult {
        val response = memberApi.checkSignUpEmail(
            request = CheckSignUpEmailRequest(email = email)
        )
        // Retrofit's isSuccessful is false for any status outside 200–299, and the HttpException
        // passes the response code and message to the caller.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        // The response body is never read, so any 2xx status maps to isAllowed = true.
        return SignUpEmailCheckResult(isAllowed = true)
    }
}
