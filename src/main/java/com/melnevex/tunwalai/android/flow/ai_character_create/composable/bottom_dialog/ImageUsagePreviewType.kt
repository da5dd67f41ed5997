package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

/**
 * Where a character image is used, previewed in the usage bottom sheet.
 */
enum class ImageUsagePreviewType {
    PROFILE_IMAGE,
    COVER_IMAGE,
}
