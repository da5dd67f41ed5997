package com.melnevex.shared.models

/**
 * The account API's answer with a member's profile (after registering).
 */
data class CoreUserProfileModel(
    override val apiVersion: String,
    override val data: UserProfileModel
) : IApiResult<UserProfileModel>
