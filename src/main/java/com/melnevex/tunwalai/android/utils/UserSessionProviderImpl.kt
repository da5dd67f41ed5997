/*
 * Delegates to UserStorage, except for the lock flag, which it reads from AppConfig's user info.
 */
package com.melnevex.tunwalai.android.utils

class UserSessionProviderImpl : UserSessionProvider {
    override fun isLoggedIn(): Boolean = UserStorage.isLoggedIn()

    override fun isAiCharacterLoginSuppressed(): Boolean =
        UserStorage.isAiCharacterLoginSuppressed()

    override fun getMelnevexIdOrNull(): String? = UserStorage.getMelnevexIdOrNull()

    /**
     * A missing config or model counts as unlocked.
     */
    override fun isUserInfoLocked(): Boolean =
        AppConfig.getInstance()?.userInfoModel?.isLock == true
}
