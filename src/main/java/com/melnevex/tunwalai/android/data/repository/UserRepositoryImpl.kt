/*
 * Reads the signed-in user's numeric ID and refresh token from the user info held by the AppConfig
 * singleton. Missing data or any exception becomes a -1 or empty-string result.
 */
package com.melnevex.tunwalai.android.data.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.utils.AppConfig

/**
 * UserRepositoryImpl - Concrete implementation of UserRepository.
 *
 * Reads user data from UserInfoModel stored in AppConfig.
 */
@StabilityInferred(parameters = 1)
class UserRepositoryImpl : UserRepository {
    override fun getMelnevexNumericId(): Int {
        return try {
            AppConfig.getInstance().getUserInfoModel()?.authorizeModel?.getMelnevexNumericId()?.toInt() ?: -1
        } catch (e: Exception) {
            -1
        }
    }

    override fun isAuthorized(): Boolean {
        // Authorization depends only on the ID, so a stored numeric ID that is itself -1 also
        // reads as unauthorized.
        return getMelnevexNumericId() != -1
    }
    
    override fun getRefreshToken(): String {
        return try {
            AppConfig.getInstance().getUserInfoModel()?.authorizeModel?.getRefreshToken() ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
