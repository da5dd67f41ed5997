package com.melnevex.tunwalai.android.usecase.ai_character_your_role

import android.net.Uri

/**
 * melnevexId is only used to request the presigned upload URL.
 */
data class UploadUserRoleImageParams(
    val melnevexId: String,
    val imageUri: Uri
)
