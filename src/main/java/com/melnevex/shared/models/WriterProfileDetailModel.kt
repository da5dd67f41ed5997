/*
 * Holds a writer's profile as a mutable, Serializable bean. Gson fills the annotated fields, and
 * each of them starts with a non-null default or null. Follow state, the user profile and the
 * story list are then changed through the helper methods or the plain vars.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.novel.GodSegmentInfo
import java.io.Serializable

class WriterProfileDetailModel : Serializable {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("melnevexNumericId")
    var melnevexNumericId: Int = 0

    @SerializedName("displayName")
    var displayName: String = ""

    @SerializedName("about")
    var about: String = ""

    @SerializedName("profileImageUrl")
    var profileImageUrl: String = ""

    @SerializedName("facebookId")
    var facebookId: String = ""

    @SerializedName("twitterId")
    var twitterId: String = ""

    @SerializedName("instagramId")
    var instagramId: String = ""

    @SerializedName("lineId")
    var lineId: String = ""

    @SerializedName("emailContact")
    var emailContact: String = ""

    @SerializedName("eTag")
    var eTag: String = ""

    @SerializedName("supportMessageDefault")
    var supportMessageDefault: String = ""

    @SerializedName("imageCoverUrl")
    var imageCoverUrl: String = ""

    @SerializedName("profileBadgePath")
    var profileBadgePath: String = ""

    @SerializedName("profileFramePath")
    var profileFramePath: String = ""

    @SerializedName("profileAssets")
    var profileAssets: ProfileAssetsModel? = null

    @SerializedName("isRegistered")
    var isRegistered: Boolean = false

    @SerializedName("isGoldMedalWriter")
    var isGoldMedalWriter: Boolean = false

    @SerializedName("isDisplayFanboard")
    var isDisplayFanboard: Boolean = false

    @SerializedName("aboutSegment")
    var aboutSegment: List<GodSegmentInfo>? = null

    var followingStat: FollowingStatModel? = null

    /**
     * Kept as the raw integer from JSON, not as a Boolean.
     */
    @SerializedName("isAllowComment")
    var isAllowComment: Int = 0

    var isFollowing: Boolean = false
    var profile: UserProfileModel? = null

    /**
     * Starts as an empty list so setStories has something to append to, and if it is set to null,
     * setStories does nothing.
     */
    var stories: ArrayList<ProfileStoryInfo>? = arrayListOf()

    // Appends to the current list instead of replacing it
    fun setStories(stories: List<ProfileStoryInfo>) {
        // Calling this twice with the same list adds the entries twice.
        this.stories?.addAll(stories)
    }

    /**
     * Nullable, but starts at 0.
     */
    var ebookCount: Int? = 0

    fun setBindProfile(data: UserProfileModel) {
        this.profile = data
    }

    fun setProfileFollowing(following: Boolean) {
        this.isFollowing = following
    }
}
