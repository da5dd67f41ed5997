/*
 * Constructor-like factory that returns the remote implementation, wired with new service
 * instances, a new mapper and a fixed app code.
 */
@file:JvmName("FanBoardCommentRepositoryKt")

package com.melnevex.tunwalai.android.flow.fanboard.data.comment

import com.melnevex.tunwalai.android.api.FanBoardUserService
import com.melnevex.tunwalai.android.api.FanBoardService

/**
 * The suppression permits the capitalised function name.
 */
@Suppress("FunctionName")
fun FanBoardCommentRepository() = RemoteFanBoardCommentRepository(
    FanBoardUserService(), FanBoardService(), FanBoardCommentMapper(), "TUNWALAI_202"
)
