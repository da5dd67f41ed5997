/*
 * Reads the signed-in user's id, profile, tokens and flags from the userInfoModel held by
 * AppConfig's singleton. Nothing is cached, so each call sees the model as it is at that moment.
 * Each property form calls its matching function.
 */
package com.melnevex.tunwalai.android.utils

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.kotlin.getDisplayName
import com.melnevex.tunwalai.android.kotlin.getMelnevexId

object UserStorage {

    /**
     * A user counts as logged in when the numeric id is neither null nor empty.
     */
    fun isLoggedIn(): Boolean {
        return !getMelnevexIdOrNull().isNullOrEmpty()
    }

    /**
     * The profile id is trimmed and compared to the constant below, ignoring case; a missing
     * profile or id gives false.
     */
    fun isAiCharacterLoginSuppressed(): Boolean {
        return getProfile()
            ?.id
            ?.trim()
            ?.equals(AI_CHARACTER_FORCE_DISPLAY_LOGOUT, ignoreCase = true) == true
    }

    /**
     * Null when there is no user info or no authorize model.
     */
    fun getMelnevexIdOrNull(): String? {
        return AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId
    }

    /** The same as getMelnevexIdOrNull(), for callers that read it as a property. */
    val melnevexIdOrNull: String?
        @JvmName("melnevexIdOrNullValue") get() = getMelnevexIdOrNull()

    fun getMelnevexId(): String? = AppConfig.getInstance().getMelnevexId()

    fun getDisplayName(): String? = AppConfig.getInstance().getDisplayName()

    fun getProfile(): UserProfileModel? =
        AppConfig.getInstance().userInfoModel?.userProfileModel

    /**
     * Without a profile the user counts as unregistered.
     */
    fun isRegistered(): Boolean = getProfile()?.isRegistered ?: false

    fun getMemberIdOrNull(): String? =
        AppConfig.getInstance().userInfoModel?.userProfileModel?.id

    /**
     * VIP status is read from isDisableAds and is false when there is no user info.
     */
    fun isVip(): Boolean =
        AppConfig.getInstance().userInfoModel?.isDisableAds ?: false

    /**
     * Each token is null when the authorize model is absent.
     */
    fun getRefreshToken(): String? =
        AppConfig.getInstance().userInfoModel?.authorizeModel?.refreshToken

    fun getAccessToken(): String? =
        AppConfig.getInstance().userInfoModel?.authorizeModel?.accessToken
    
    /*
     * Property forms of the getters above, for the callers that read them as properties
     * (melnevexIdOrNull stands beside getMelnevexIdOrNull).
     */

    @get:JvmName("isLoggedInValue")
    val isLoggedIn: Boolean
        get() = isLoggedIn()

    /**
     * Each JvmName gives the getter its own JVM name so it does not clash with the function of the
     * same name.
     */
    @get:JvmName("melnevexIdValue")
    val melnevexId: String?
        get() = getMelnevexId()

    @get:JvmName("displayNameValue")
    val displayName: String?
        get() = getDisplayName()

    @get:JvmName("profileValue")
    val profile: UserProfileModel?
        get() = getProfile()

    @get:JvmName("memberIdOrNullValue")
    val memberIdOrNull: String?
        get() = getMemberIdOrNull()

    @get:JvmName("accessTokenValue")
    val accessToken: String?
        get() = getAccessToken()

    /**
     * Only isAiCharacterLoginSuppressed compares against this value.
     */
    private const val AI_CHARACTER_FORCE_DISPLAY_LOGOUT = "12094695"
}
