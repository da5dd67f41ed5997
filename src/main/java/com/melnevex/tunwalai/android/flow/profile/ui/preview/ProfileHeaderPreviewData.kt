/*
 * Builds fixed sample UiProfileHeader values for previews, in a self-profile variant and an
 * other-profile variant. Both come from one builder, and the variants differ only in the
 * isSelfProfile flag and in whether wallet items are filled.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.preview

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileHeader
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileStatItem
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileStatType
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileWalletItem

object ProfileHeaderPreviewData {
    /**
     * Both values are built once, when the object is first accessed, so every reader of self or
     * other shares the same instance.
     */
    val self: UiProfileHeader = profile(isSelfProfile = true)
    val other: UiProfileHeader = profile(isSelfProfile = false)

    /**
     * Each call builds a new header. The stats list is the same for both variants, with View and
     * Download not clickable and the other three entries clickable.
     */
    fun profile(isSelfProfile: Boolean): UiProfileHeader =
        UiProfileHeader(
            coverImageUrl = "",
            profileImageUrl = "",
            profileFrameUrl = "",
            profileBadgeUrl = "",
            displayName = "ชื่อนามปากกาผู้ใช้งาน",
            isGoldMedal = true,
            followingCountLabel = "120",
            followingLabel = "กำลังติดตาม",
            followerCountLabel = "351.8K",
            followerLabel = "ผู้ติดตาม",
            isSelfProfile = isSelfProfile,
            isFollowing = false,
            isFollowLoading = false,
            walletItems = if (isSelfProfile) {
                // Only the last wallet entry sets isClickable. The first three keep the default of
                // false.
                listOf(
                    UiProfileWalletItem("1.5M", "เหรียญ", R.drawable.ic_wallet_usd),
                    UiProfileWalletItem("2.8K", "กุญแจ", R.drawable.ic_wallet_key),
                    UiProfileWalletItem("1.3K", "ดาว", R.drawable.ic_wallet_star),
                    UiProfileWalletItem("12", "ทิปที่ได้รับ", R.drawable.ic_wallet_wallet, isClickable = true)
                )
            } else {
                // A profile that is not the user's own gets no wallet entries at all.
                emptyList()
            },
            stats = listOf(
                UiProfileStatItem(UiProfileStatType.View, "1.2M", "เข้าชม", R.drawable.ic_eye_bold, isClickable = false),
                UiProfileStatItem(UiProfileStatType.Like, "1.2K", "ถูกใจ", R.drawable.heart_bold, isClickable = true),
                UiProfileStatItem(UiProfileStatType.Comment, "1.2K", "ความคิดเห็น", R.drawable.message_2_bold, isClickable = true),
                UiProfileStatItem(UiProfileStatType.AddToLibrary, "1.2M", "เพิ่มลงคลัง", R.drawable.archive_add_bold, isClickable = true),
                UiProfileStatItem(UiProfileStatType.Download, "100", "ดาวน์โหลด", R.drawable.document_download_bold, isClickable = false),
            )
        )
}
