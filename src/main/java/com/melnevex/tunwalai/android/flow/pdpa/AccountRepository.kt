/*
 * Declares the contract for exchanging a cross-authentication request for its info, wrapped in a
 * Result.
 */
package com.melnevex.tunwalai.android.flow.pdpa

import com.melnevex.shared.models.cross_authen.CrossAuthenInfo
import com.melnevex.shared.models.cross_authen.CrossAuthenReq
import com.melnevex.tunwalai.android.common.Result

interface AccountRepository {
    suspend fun getCrossPlatformAuthentication(crossPlatformAuthenticationRequest: CrossAuthenReq): Result<CrossAuthenInfo>
}
