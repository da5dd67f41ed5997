package com.melnevex.tunwalai.android.utils

import com.melnevex.shared.models.UserInfoModel

/**
 * Gives the signed-in user's model, read when asked; null when nobody is signed in.
 */
interface UserInfo {
    fun get(): UserInfoModel?
}
