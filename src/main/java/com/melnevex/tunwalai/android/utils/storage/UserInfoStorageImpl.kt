package com.melnevex.tunwalai.android.utils.storage

import android.content.Context
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Util

/**
 * load reads the AppConfig singleton, while save and delete go through Util with the held Context.
 * Reads therefore take a different path from writes.
 */
class UserInfoStorageImpl(private val context: Context) : UserInfoStorage {

    override fun load(): UserInfoModel? {
        return AppConfig.getInstance().userInfoModel
    }

    override fun save(model: UserInfoModel) {
        Util.saveUserInfo(context, model)
    }

    override fun delete() {
        Util.deleteUserInfo(context)
    }
}
