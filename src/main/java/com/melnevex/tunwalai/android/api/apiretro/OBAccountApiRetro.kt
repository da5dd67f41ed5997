/*
 * Handles account sign-up and sign-in: registration, password and social authentication, token
 * refresh, password-reset mail and cross-app token requests. Routes with a leading slash resolve
 * from the host root, and the others resolve from the base URL's path. crossAuthen is the only
 * RxJava Single; all other methods are suspend calls.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.CoreUserProfileModel
import com.melnevex.shared.models.authorization.AuthenticationRequest
import com.melnevex.shared.models.authorization.FacebookAuthentocationRequest
import com.melnevex.shared.models.authorization.RefreshTokenRequest
import com.melnevex.shared.models.authorization.RegisterAccountRequest
import com.melnevex.shared.models.cross_authen.CrossAuthenReq
import com.melnevex.shared.models.cross_authen.CrossAuthenRes
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OBAccountApiRetro {

    /**
     * Returns the profile model directly, not wrapped in ApiResult like the other suspend calls,
     * so the converter must parse the raw body as a CoreUserProfileModel.
     */
    @POST("register")
    suspend fun registerAccount(@Body request: RegisterAccountRequest): CoreUserProfileModel

    @POST("auth")
    suspend fun getAuthenticationRequest(@Body request: AuthenticationRequest): ApiResult<AuthorizeModel>

    @POST("auth/facebook")
    suspend fun requestFacebookAuthentication(@Body request: FacebookAuthentocationRequest, @Query("authConnect") authConnect: Boolean): ApiResult<AuthorizeModel>

    @POST("/auth/refresh")
    suspend fun refreshTokenAsync(@Body request: RefreshTokenRequest): ApiResult<AuthorizeModel>

    /**
     * The email is placed in a path segment, where Retrofit percent-encodes any characters that
     * are not allowed in a path.
     */
    @POST("melnevex/{email}/security/password/requestresetmail")
    suspend fun resetPassword(@Path("email") email: String): ApiResult<BooleanModel>

    @POST("/auth/crossapp/requesttoken")
    fun crossAuthen(@Body req: CrossAuthenReq): Single<CrossAuthenRes>

}
