package com.melnevex.tunwalai.android.data.repository.ebook

/**
 * Resolves the download URL for an ebook ZIP file.
 */
interface EbookReaderRepository {
    /** @return ZIP download URL. */
    suspend fun getDownloadUrl(melnevexId: Int, ebookId: Long): String
}
