/*
 * Ties the import count data source to user info and adds no members of its own.
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.tunwalai.android.utils.UserInfo

class RemoteMyNovelImportCountDataSource(
    private val userInfo: UserInfo,
) : MyNovelImportCountDataSource
