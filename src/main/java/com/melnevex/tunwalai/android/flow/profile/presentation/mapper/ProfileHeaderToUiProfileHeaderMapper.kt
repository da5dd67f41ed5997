/*
 * Builds the profile header UI model from a user profile and an optional stats summary. map takes
 * image URLs, the name, follow counts and flags straight from the profile. It adds wallet items
 * from mapWallet only for the viewer's own profile, and builds five stat tiles in a fixed order
 * through toStat, which reads a key-to-summary map built once per call. Every count goes through
 * formatCount, so negative values appear as zero.
 */
package com.melnevex.tunwalai.android.flow.profile.presentation.mapper

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.profile.domain.ProfileDataSummary
import com.melnevex.tunwalai.android.flow.profile.domain.ProfileSummary
import com.melnevex.tunwalai.android.flow.profile.domain.StatsKey
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileHeader
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileStatItem
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileStatType
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileWalletItem
import com.melnevex.tunwalai.android.utils.Util

class ProfileHeaderToUiProfileHeaderMapper {
    fun map(
        profile: UserProfileModel,
        summary: ProfileDataSummary?,
        isSelfProfile: Boolean,
        isFollowLoading: Boolean,
    ): UiProfileHeader {
        // A null summary or list gives an empty map, and every stat then shows 0. With duplicate
        // keys, associateBy keeps the last entry.
        val summaryByKey = summary
            ?.list
            .orEmpty()
            .associateBy { it.key }

        // A blank or missing name falls back to a fixed label. An image URL on the default avatar
        // path becomes empty, so "/a/files/member/default-new-avatar.png?v=2" yields "". A missing
        // following stat shows counts of 0 and isFollowing false.
        return UiProfileHeader(
            coverImageUrl = profile.coverImageUrl.orEmpty(),
            profileImageUrl = profile
                .imageUrl
                .orEmpty()
                .takeUnless(::isDefaultAvatarUrl)
                .orEmpty(),
            profileFrameUrl = profile.profileAssets?.profileFrameUrl.orEmpty(),
            profileBadgeUrl = profile.profileAssets?.profileBadgeUrl.orEmpty(),
            displayName = profile.displayName.orEmpty().ifBlank { "โปรไฟล์" },
            isGoldMedal = profile.isGoldMedal,
            followingCountLabel = formatCount((profile.followingStat?.totalFollowingWriter ?: 0).toLong()),
            followingLabel = "กำลังติดตาม",
            followerCountLabel = formatCount((profile.followingStat?.totalFollower ?: 0).toLong()),
            followerLabel = "ผู้ติดตาม",
            isSelfProfile = isSelfProfile,
            isFollowing = profile.followingStat?.isFollowing == true,
            isFollowLoading = isFollowLoading,
            walletItems = if (isSelfProfile) {
                // Wallet figures are filled only when isSelfProfile is true; other profiles get an
                // empty wallet list.
                mapWallet(profile = profile, summary = summary)
            } else {
                emptyList()
            },
            stats = listOf(
                summaryByKey.toStat(
                    key = StatsKey.VIEW_COUNT,
                    type = UiProfileStatType.View,
                    iconRes = R.drawable.ic_profile_stat_view,
                ),
                summaryByKey.toStat(
                    key = StatsKey.LIKE,
                    type = UiProfileStatType.Like,
                    iconRes = R.drawable.ic_profile_stat_like,
                ),
                summaryByKey.toStat(
                    key = StatsKey.COMMENT,
                    type = UiProfileStatType.Comment,
                    iconRes = R.drawable.ic_profile_stat_comment,
                ),
                summaryByKey.toStat(
                    key = StatsKey.ADD_TO_LIB,
                    type = UiProfileStatType.AddToLibrary,
                    iconRes = R.drawable.ic_profile_stat_add_library,
                ),
                summaryByKey.toStat(
                    key = StatsKey.DOWNLOAD_COUNT,
                    type = UiProfileStatType.Download,
                    iconRes = R.drawable.ic_profile_stat_download,
                ),
            ),
        )
    }

    /**
     * Builds four wallet items in the order coin, key, star, tip. Each value prefers the summary's
     * owned data, then the profile's donate stats, then 0. For example, a null ownedData.coin with
     * totalCoin 120 shows 120.
     */
    fun mapWallet(
        profile: UserProfileModel,
        summary: ProfileDataSummary?,
    ): List<UiProfileWalletItem> {
        // Null when there is no summary, so every item then falls back to the donate stats.
        val ownedData = summary?.ownedData
        return listOf(
            UiProfileWalletItem(
                valueLabel = formatCount(ownedData?.coin ?: profile.donateStat?.totalCoin ?: 0),
                title = "เหรียญ",
                iconRes = R.drawable.ic_wallet_coin,
            ),
            UiProfileWalletItem(
                valueLabel = formatCount(ownedData?.key ?: profile.donateStat?.totalKey ?: 0),
                title = "กุญแจ",
                iconRes = R.drawable.ic_wallet_key,
            ),
            UiProfileWalletItem(
                valueLabel = formatCount(ownedData?.star ?: profile.donateStat?.totalStar ?: 0),
                title = "ดาว",
                iconRes = R.drawable.ic_wallet_star,
            ),
            UiProfileWalletItem(
                valueLabel = formatCount(ownedData?.tip ?: profile.donateStat?.totalTip ?: 0),
                title = "ทิปที่ได้รับ",
                iconRes = R.drawable.ic_wallet_gift,
            ),
        )
    }

    /**
     * A key missing from the map gives a value of 0 and a tile that cannot be clicked. The title
     * always comes from the key itself, even when no summary entry exists.
     */
    fun Map<StatsKey, ProfileSummary>.toStat(
        key: StatsKey,
        type: UiProfileStatType,
        iconRes: Int,
    ): UiProfileStatItem {
        val item = this[key]
        return UiProfileStatItem(
            type = type,
            valueLabel = formatCount((item?.summary?.total ?: 0).toLong()),
            title = key.title,
            iconRes = iconRes,
            isClickable = item?.isClickable == true,
        )
    }

    /**
     * Clamping means -5 formats exactly like 0.
     */
    fun formatCount(value: Long): String {
        return Util.getCoolFormat(value.coerceAtLeast(0L))
    }

    // Compares only the path part, ignoring any query string or fragment.
    fun isDefaultAvatarUrl(url: String): Boolean {
        // Cutting at '?' and then at '#' drops both parts in either order, so "p#x?y" becomes "p"
        // and "p?x#y" becomes "p".
        val imagePath = url.substringBefore('?').substringBefore('#')
        // A suffix match, so any host or leading path before this segment also counts as the
        // default avatar.
        return imagePath.endsWith("/files/member/default-new-avatar.png")
    }

    companion object
}
