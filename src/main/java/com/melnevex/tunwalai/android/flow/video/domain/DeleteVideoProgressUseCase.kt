/*
 * Deletes one stored video progress row by passing the caller's full entity, not an id, to the
 * DAO.
 */
package com.melnevex.tunwalai.android.flow.video.domain

import com.melnevex.tunwalai.android.dao.VideoDao
import com.melnevex.tunwalai.android.database.model.VideoEntity

class DeleteVideoProgressUseCase(private val videoDao: VideoDao) {
    suspend operator fun invoke(videoEntity: VideoEntity) {
        videoDao.delete(videoEntity)
    }
}
