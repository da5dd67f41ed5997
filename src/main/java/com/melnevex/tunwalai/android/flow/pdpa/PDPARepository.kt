/*
 * Declares fetching the consent version, recording a user's consent, and a current consent
 * version.
 */
package com.melnevex.tunwalai.android.flow.pdpa

import com.melnevex.tunwalai.android.common.Result

interface PDPARepository {
    suspend fun getConsentVersion(): Result<Int>
    suspend fun consentPrivacyPolicy(melnevexNumericId: Int): Result<Boolean>
    var currentConsentVersion: Int
}
