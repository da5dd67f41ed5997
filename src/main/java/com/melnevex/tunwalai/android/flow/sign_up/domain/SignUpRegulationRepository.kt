/*
 * Suspending contract that fetches registration terms for a type string; the result may be null.
 */
package com.melnevex.tunwalai.android.flow.sign_up.domain

import com.melnevex.tunwalai.android.flow.sign_up.domain.model.SignUpRegulation

interface SignUpRegulationRepository {
    suspend fun getRegistrationTerms(type: String): SignUpRegulation?
}
