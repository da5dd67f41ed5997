/*
 * Defines the contract for obtaining a presigned URL for an image upload.
 */
package com.melnevex.tunwalai.android.data.repository

interface UploadImageRepository {
    suspend fun getPresignedUrl(
        melnevexId: String,
        subject: String?
    ): String
}
