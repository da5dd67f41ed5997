/*
 * Keeps the VideoDao passed at construction as a private property.
 */
package com.melnevex.tunwalai.android.flow.video.domain

import com.melnevex.tunwalai.android.dao.VideoDao

class UpsertVideoProgressUseCase(private val videoDao: VideoDao)
