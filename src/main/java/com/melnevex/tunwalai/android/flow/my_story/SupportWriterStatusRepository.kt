package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.SupportWriterStatusModel
import io.reactivex.Single

/**
 * Gives the signed-in writer's support-writer status.
 */
interface SupportWriterStatusRepository {
    fun execute(): Single<SupportWriterStatusModel>
}
