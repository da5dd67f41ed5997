/*
 * Declares suspend lookups for pinto ebook data: fetching a story's pinto id list, and querying
 * pinto details with a request body.
 */
package com.melnevex.tunwalai.android.flow.writer.data

import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.MultiPintoDetail
import com.melnevex.shared.models.pintoebooks.PintoEbookIdModel

interface PintoRepository {
    suspend fun getPintoIdList(melnevexId: String, storyId: String): PintoEbookIdModel?
    suspend fun queryPintoList(body: DataModal): MultiPintoDetail?
}
