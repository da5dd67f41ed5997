package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.SupportWriterStatusModel
import io.reactivex.Single

/**
 * One source of the support-writer status: the local cache or the remote API.
 */
interface SupportWriterStatusDataSource {
    fun getSupportWriterStatus(): Single<SupportWriterStatusModel>
}
