package com.melnevex.tunwalai.android.compose.card.packed.model

import androidx.annotation.DrawableRes
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarUiModel

/**
 * สำหรับใช้ใน Card cover packed components (`TunCardCover`):
 * รูปปก + AI Gen label + Status badge + (ตัวเลือก) TunCountdownBar.
 *
 * รองรับทั้ง:
 * - Cover จาก URL
 * - Cover จาก drawable resource
 */
data class TunCardCoverUiModel(
    val coverImageUrl: String? = null,
    @DrawableRes val coverDrawableResId: Int? = null,
    val isImageAiGenerated: Boolean = false,
    val statusBadgeText: String? = null,
    @DrawableRes val topRightBadgeDrawableResId: Int? = null,
    val countdownBar: TunCountdownBarUiModel? = null
)
