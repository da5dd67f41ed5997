/*
 * Fetches a presigned upload URL for a user ID and an optional subject from the member API
 * service, returning the value nested in the response's data.
 */
package com.melnevex.tunwalai.android.data.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

@StabilityInferred(parameters = 0)
class UploadImageRepositoryImpl(
    private val memberService: MemberApiService
) : UploadImageRepository {
    override suspend fun getPresignedUrl(
        melnevexId: String,
        subject: String?
    ): String {
        return memberService.getPresignUrl(melnevexId, subject).data.value
    }
}
