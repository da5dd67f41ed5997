package com.melnevex.tunwalai.android.kotlin

import com.melnevex.tunwalai.android.utils.AppConfig

/**
 * The signed-in member's numeric id (the id the member API paths take), or null when nobody is
 * signed in.
 */
fun AppConfig.getMelnevexId(): String? = userInfoModel?.authorizeModel?.melnevexNumericId

/**
 * The signed-in member's display name, or null when nobody is signed in.
 */
fun AppConfig.getDisplayName(): String? = userInfoModel?.userProfileModel?.displayName
