/*
 * Result of an email check, holding a single allowed-or-not flag.
 */
package com.melnevex.tunwalai.android.flow.sign_up.domain.model

data class SignUpEmailCheckResult(
    val isAllowed: Boolean,
)
