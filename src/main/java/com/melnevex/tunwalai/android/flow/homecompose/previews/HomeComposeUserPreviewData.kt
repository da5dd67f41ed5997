/*
 * Fixed sample data for a home section listing gold writers. The section is built once, when the
 * object is first used. It holds a constant header, a fire badge drawable and five writers, each
 * made by createItem. createItem turns a member id, name, follower text and follow flag into an
 * item. It fills in the profile link, the fallback avatar drawable and the follow-button label.
 */
package com.melnevex.tunwalai.android.flow.homecompose.previews

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSectionHeaderUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserSectionUiModel

internal object HomeComposeUserPreviewData {
    /**
     * Built eagerly in the object's initializer, so the same instance is returned on every read;
     * only member "103" is marked as followed.
     */
    val section: HomeComposeUserSectionUiModel = HomeComposeUserSectionUiModel(
        id = "user-48-preview",
        header = HomeComposeSectionHeaderUiModel(
            title = "นักเขียนเหรียญทอง",
            linkUrl = "tunwalai://golden-writer",
        ),
        headerBadgeDrawableResId = R.drawable.ic_fire,
        items = listOf(
            createItem(
                memberId = "101",
                writerName = "ใบไม้สีคราม",
                followerLabel = "128K ผู้ติดตาม",
            ),
            createItem(
                memberId = "102",
                writerName = "เจ้าหญิงผู้เลอโฉม",
                followerLabel = "96K ผู้ติดตาม",
            ),
            createItem(
                memberId = "103",
                writerName = "นักเขียนคนโปรด",
                followerLabel = "52K ผู้ติดตาม",
                isFollowing = true,
            ),
            createItem(
                memberId = "104",
                writerName = "แสงจันทร์",
                followerLabel = "41K ผู้ติดตาม",
            ),
            createItem(
                memberId = "105",
                writerName = "ดาวเหนือ",
                followerLabel = "36K ผู้ติดตาม",
            ),
        ),
    )

    fun createItem(
        memberId: String,
        writerName: String,
        followerLabel: String,
        isFollowing: Boolean = false,
    ): HomeComposeUserItemUiModel {
        // Both image URLs are null and a local avatar drawable is supplied; every item is a gold
        // writer showing a follow button.
        return HomeComposeUserItemUiModel(
            memberId = memberId,
            linkUrl = "tunwalai://profile/$memberId",
            writerName = writerName,
            avatarImageUrl = null,
            avatarDrawableResId = R.drawable.ic_no_profile,
            profileFrameUrl = null,
            followerLabel = followerLabel,
            isFollowing = isFollowing,
            isGoldWriter = true,
            showFollowButton = true,
            followLabel = if (isFollowing) "ติดตามแล้ว" else "ติดตาม",
        )
    }
}
