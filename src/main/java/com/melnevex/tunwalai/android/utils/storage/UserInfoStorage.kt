package com.melnevex.tunwalai.android.utils.storage

import com.melnevex.shared.models.UserInfoModel

/**
 * The contract for reading, saving and deleting the stored user info; load may give null.
 */
interface UserInfoStorage {

    fun load(): UserInfoModel?
    fun save(model: UserInfoModel)
    fun delete()
}
