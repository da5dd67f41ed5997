/*
 * Holds a user's profile as Gson maps it from JSON. Gender is stored as text but read and written
 * as a number through getGender and setGender. checkRegisteredDate turns the register timestamp
 * into whole elapsed days. setUserProfile overwrites a subset of this object's fields from another
 * instance, so the fields it skips keep their earlier values.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.kotlin.time
import java.io.Serializable
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit

class UserProfileModel : Serializable {

    /**
     * Gson fills this private field by its name; callers reach it only through the two methods
     * below.
     */
    private var isAllowComment: Int = 0
    fun isAllowComment(): Int = isAllowComment
    fun setAllowComment(isAllowComment: Int) {
        this.isAllowComment = isAllowComment
    }

    var totalComment: TotalCommentModel? = null

    var followingStat: FollowingStatModel? = null

    var donateStat: DonateStatModel? = null

    var firstName: String? = null
    var lastName: String? = null
    var displayName: String? = null
    var email: String? = null
    var phoneNo: String? = null
    var gender: String? = null
    var about: String? = null
    var melnevexNumericId: String? = null

    var imageUrl: String? = null

    //noted: there is 2 types of user id
    @SerializedName("id", alternate = ["memberId"]) var id: String = ""
    var isRegistered: Boolean = false
    @SerializedName("isGoldMedalWriter")
    var isGoldMedal: Boolean = false

    /**
     * As a val it is set only by Gson, so setUserProfile cannot copy it.
     */
    @SerializedName("registerDatetime") val registerDateTime: String = ""
    var facebookId: String? = null
    var instagramId: String? = null
    var lineId: String? = null
    var twitterId: String? = null
    var emailContact: String? = null
    var isVerifiedEmail: Boolean = false
    var isDeleted: Boolean = false
    var isHideEmail: Boolean = false
    var isHideName: Boolean = false
    var isDisplayFanboard: Boolean = false
    @SerializedName("isMemberDeleted")
    var isMemberDeleted = false

    @field:SerializedName("profileAssets")
    var profileAssets: ProfileAssetsModel? = null

    @SerializedName("storyCount")
    var storyCount: Int = 0

    var ebookCount: Int? = 0
    @SerializedName(value = "coverImageUrl", alternate = ["imageCoverUrl"])
    var coverImageUrl: String? = null

    @SerializedName("aboutSegment")
    var aboutSegment :List<GodSegmentInfo>? = null

    // Numeric gender code; 0 when missing or not a number
    @JvmName("getGender_2")
    fun getGender(): Int = try {
        // Any failure falls to 0: a null gender makes the !! throw, and text such as "x" fails to
        // parse, while "2" yields 2. The @JvmName is needed because the gender property already
        // generates a getGender() that returns String?.
        gender!!.toInt()
    } catch (e: Exception) {
        0
    }

    fun setGender(gender: Int) {
        // Stored as decimal text so getGender can parse it back, e.g. 1 becomes "1".
        this.gender = gender.toString() + ""
    }

    // Days since registration; 0 when the register date can't be parsed
    fun checkRegisteredDate(): Long {
        val dateTimeNow = OffsetDateTime.now().time
        // An unparsable or empty register date falls back to now, so the difference is 0 and the
        // result is 0 days.
        val dateTimeReg = DateTimeUtils.getDateTime(registerDateTime)?.time ?: dateTimeNow
        // toDays truncates, e.g. 36 hours gives 1, and a register date in the future gives a
        // negative count.
        return TimeUnit.MILLISECONDS.toDays(dateTimeNow - dateTimeReg)
    }

    /**
     * Overwrites the listed fields from model and shares its stats and segment objects.
     * profileAssets, coverImageUrl, storyCount, ebookCount, melnevexNumericId, isDisplayFanboard and
     * registerDateTime stay unchanged.
     */
    fun setUserProfile(model: UserProfileModel) {
        this.isHideName = model.isHideName
        this.isHideEmail = model.isHideEmail
        this.isAllowComment = model.isAllowComment
        this.about = model.about
        // The stats objects are assigned by reference, so both models point to the same instances
        // rather than copies.
        this.donateStat = model.donateStat
        this.totalComment = model.totalComment
        this.followingStat = model.followingStat
        // The id is overwritten too, so this object takes on the other profile's identity.
        this.id = model.id
        this.firstName = model.firstName
        this.lastName = model.lastName
        this.displayName = model.displayName
        this.email = model.email
        this.gender = model.gender
        this.phoneNo = model.phoneNo
        this.isRegistered = model.isRegistered
        this.imageUrl = model.imageUrl
        this.isGoldMedal = model.isGoldMedal
        this.facebookId = model.facebookId
        this.lineId = model.lineId
        this.twitterId = model.twitterId
        this.instagramId = model.instagramId
        this.emailContact = model.emailContact
        this.isVerifiedEmail = model.isVerifiedEmail
        this.isDeleted = model.isDeleted
        this.isMemberDeleted = model.isMemberDeleted
        // The segment list is shared the same way, not copied.
        this.aboutSegment = model.aboutSegment
    }
}
