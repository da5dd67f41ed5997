/*
 * Sign-in input; autoAcceptedTerm defaults to false, which leaves the terms unsent.
 */
package com.melnevex.tunwalai.android.activity.login.domain

import com.melnevex.shared.models.authorization.AuthenticationRequest

data class SignInWithEmailPasswordParams(
    val request: AuthenticationRequest,
    val autoAcceptedTerm: Boolean = false
)
