/*
 * Lets callers query login state, the numeric id and the lock flag.
 */
package com.melnevex.tunwalai.android.utils

interface UserSessionProvider {
    fun isLoggedIn(): Boolean
    fun isAiCharacterLoginSuppressed(): Boolean
    fun getMelnevexIdOrNull(): String?
    fun isUserInfoLocked(): Boolean
}
