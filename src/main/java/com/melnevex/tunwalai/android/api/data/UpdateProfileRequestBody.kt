/*
 * Builds the JSON body for a profile update. create copies each field of a UserProfileModel into
 * the Gson-annotated constructor, so the serialized keys follow the SerializedName values rather
 * than the Kotlin property names.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.UserProfileModel

/**
 * Only id, email, gender and the three Booleans are non-null, and the rest may be null.
 * isAllowComment is an Int rather than a Boolean, and phoneNumber is serialized as phoneNo.
 */
data class UpdateProfileRequestBody(
    @SerializedName("isHideName")
    val isHideName: Boolean,

    @SerializedName("isHideEmail")
    val isHideEmail: Boolean,

    @SerializedName("isAllowComment")
    val isAllowComment: Int?,

    @SerializedName("about")
    val about: String?,

    @SerializedName("id")
    val id: String,

    @SerializedName("firstName")
    val firstName: String?,

    @SerializedName("lastName")
    val lastName: String?,

    @SerializedName("displayName")
    val displayName: String?,

    @SerializedName("email")
    val email: String,

    @SerializedName("gender")
    val gender: Int,

    @SerializedName("phoneNo")
    val phoneNumber: String?,

    @SerializedName("isRegistered")
    val isRegistered: Boolean,

    @SerializedName("imageUrl")
    val imageUrl: String?,

    @SerializedName("facebookId")
    val facebookId: String?,

    @SerializedName("twitterId")
    val twitterId: String?,

    @SerializedName("instagramId")
    val instagramId: String?,

    @SerializedName("lineId")
    val lineId: String?,

    @SerializedName("emailContact")
    val emailContact: String?,
) {
    companion object {
        /**
         * Maps field for field, except that isAllowComment and gender are read through methods on
         * the model rather than properties.
         */
        fun create(userProfile: UserProfileModel): UpdateProfileRequestBody {
            // email uses !!, so a profile whose email is null throws NullPointerException here
            // instead of producing a body.
            return UpdateProfileRequestBody(
                isHideName = userProfile.isHideName,
                isHideEmail = userProfile.isHideEmail,
                isAllowComment = userProfile.isAllowComment(),
                about = userProfile.about,
                id = userProfile.id,
                firstName = userProfile.firstName,
                lastName = userProfile.lastName,
                displayName = userProfile.displayName,
                email = userProfile.email!!,
                gender = userProfile.getGender(),
                phoneNumber = userProfile.phoneNo,
                isRegistered = userProfile.isRegistered,
                imageUrl = userProfile.imageUrl,
                facebookId = userProfile.facebookId,
                twitterId = userProfile.twitterId,
                instagramId = userProfile.instagramId,
                lineId = userProfile.lineId,
                emailContact = userProfile.emailContact
            )
        }
    }
}
