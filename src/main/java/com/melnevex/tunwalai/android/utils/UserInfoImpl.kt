/*
 * Supplies the current user info model straight from AppConfig's singleton.
 */
package com.melnevex.tunwalai.android.utils

import com.melnevex.shared.models.UserInfoModel

class UserInfoImpl : UserInfo {
    override fun get(): UserInfoModel? {
        return AppConfig.getInstance().userInfoModel
    }
}
