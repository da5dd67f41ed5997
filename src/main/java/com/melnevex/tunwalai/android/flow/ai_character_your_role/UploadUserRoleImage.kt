/*
 * Uploads a locally picked role image under the given melnevexId and returns the resulting string,
 * which submitEditor stores as the role's image URL.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role

import android.net.Uri
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.UploadUserRoleImageParams

internal suspend fun AiCharacterYourRoleViewModel.uploadUserRoleImage(
    melnevexId: String,
    uri: Uri
): String {
    return uploadUserRoleImageUseCase(
        UploadUserRoleImageParams(
            melnevexId = melnevexId,
            imageUri = uri
        )
    ).successOrThrow()
}
