package com.melnevex.tunwalai.android.utils

import com.melnevex.shared.models.UserInfoModel

/**
 * The signed-in user's stored info; [get] is null when no user is signed in.
 */
interface UserInfo {
    fun get(): UserInfoModel?
}
