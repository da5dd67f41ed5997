/*
 * Suspending contract that checks an email address and reports whether sign-up allows it.
 */
package com.melnevex.tunwalai.android.flow.sign_up.domain

import com.melnevex.tunwalai.android.flow.sign_up.domain.model.SignUpEmailCheckResult

interface SignUpEmailRepository {
    suspend fun checkEmail(email: String): SignUpEmailCheckResult
}
