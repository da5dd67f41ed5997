package com.melnevex.tunwalai.android.flow.sign_up.data.model

import com.google.gson.annotations.SerializedName

/**
 * The body of the sign-up email check: only the email.
 */
data class CheckSignUpEmailRequest(
    @SerializedName("email")
    val email: String,
)
