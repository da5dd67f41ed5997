/*
 * Returns the VideoDao's stored video entity unchanged, including null. It does this through a
 * suspend operator invoke that callers use as useCase().
 */
package com.melnevex.tunwalai.android.flow.video.domain

import com.melnevex.tunwalai.android.dao.VideoDao
import com.melnevex.tunwalai.android.database.model.VideoEntity

class SelectVideoProgressUseCase(private val videoDao: VideoDao) {

    suspend operator fun invoke(): VideoEntity? {
        return videoDao.getVideo()
    }

}
