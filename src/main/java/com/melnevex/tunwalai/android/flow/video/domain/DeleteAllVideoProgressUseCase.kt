/*
 * Deletes every stored video progress row through the DAO in one suspend call.
 */
package com.melnevex.tunwalai.android.flow.video.domain

import com.melnevex.tunwalai.android.dao.VideoDao

class DeleteAllVideoProgressUseCase(private val videoDao: VideoDao) {
    suspend operator fun invoke() {
        videoDao.deleteAllVideos()
    }
}
