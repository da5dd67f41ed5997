@file:JvmName("FanBoardTopicRepositoryKt")

package com.melnevex.tunwalai.android.flow.fanboard.data.topic

import com.melnevex.tunwalai.android.api.FanBoardService
import com.melnevex.tunwalai.android.api.FanBoardUserService
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.FanBoardCommentMapper

/**
 * Named like the interface so callers can write FanBoardTopicRepository(), as with
 * FanBoardCommentRepository(). It wires in the same fixed app code.
 */
@Suppress("FunctionName")
fun FanBoardTopicRepository(): FanBoardTopicRepository = RemoteFanBoardTopicRepository(
    FanBoardUserService(), FanBoardService(), FanBoardTopicMapper(), FanBoardCommentMapper(), "TUNWALAI_202"
)
