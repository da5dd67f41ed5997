/*
 * Fetches an ebook's ZIP download URL from the EbookWriterAPIRetro service and returns the
 * response's data field unchanged as the URL.
 */
package com.melnevex.tunwalai.android.data.repository.ebook

import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro

class EbookReaderRepositoryImpl(
    val service: EbookWriterAPIRetro,
) : EbookReaderRepository {

    override suspend fun getDownloadUrl(melnevexId: Int, ebookId: Long): String {
        return service.getEBookZipFileAsync(melnevexId, ebookId).data
    }
}
