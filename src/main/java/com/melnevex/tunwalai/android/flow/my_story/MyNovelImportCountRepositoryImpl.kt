/*
 * Implements MyNovelImportCountRepository; it holds a context and a remote data source and
 * declares no members.
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.content.Context

class MyNovelImportCountRepositoryImpl(
    private val context: Context,
    private val remoteDataSource: MyNovelImportCountDataSource
) : MyNovelImportCountRepository {

}
