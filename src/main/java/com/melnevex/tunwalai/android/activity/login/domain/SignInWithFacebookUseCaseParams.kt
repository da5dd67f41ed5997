/*
 * Sign-in inputs; autoAcceptedTerm false is sent to registration as null, not false.
 */
package com.melnevex.tunwalai.android.activity.login.domain

import com.melnevex.shared.models.authorization.FacebookAuthentocationRequest

data class SignInWithFacebookUseCaseParams(
    val request: FacebookAuthentocationRequest,
    val autoConnect: Boolean,
    val autoAcceptedTerm: Boolean = false
)
