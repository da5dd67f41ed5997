/*
 * Implements PintoRepository by handing each call to one of two services. The id list comes from
 * the writer service's response wrapper, and pinto details come directly from the pinto API.
 */
package com.melnevex.tunwalai.android.flow.writer.data

import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.MultiPintoDetail
import com.melnevex.shared.models.pintoebooks.PintoEbookIdModel
import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.api.pinto.PintoRetroApi

class PintoRepositoryImpl(
    private val writerService: WriterService,
    private val pintoService: PintoRetroApi
) : PintoRepository {

    override suspend fun getPintoIdList(melnevexId: String, storyId: String): PintoEbookIdModel? {
        // Only the wrapper's data field is returned, and every other field of the response is
        // dropped.
        return writerService.getStoryPintoIdListAsync(melnevexId, storyId).data
    }

    override suspend fun queryPintoList(body: DataModal): MultiPintoDetail? {
        return pintoService.queryPintoListAsync(body)
    }

}
