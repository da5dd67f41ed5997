package com.melnevex.tunwalai.android.kotlin

import com.melnevex.tunwalai.android.utils.AppConfig

/*
 * Call form of the AppConfig.profileId extension property of KotlinExtension.kt.
 * (getMelnevexId and getDisplayName stand in AppConfigExtension.kt.)
 */

fun AppConfig.getProfileId(): String? = profileId
