package com.melnevex.tunwalai.android.kotlin

import com.melnevex.tunwalai.android.utils.AppConfig

/*
 * Call forms of the AppConfig extension properties of KotlinExtension.kt.
 */

fun AppConfig.getMelnevexId(): String = melnevexId

fun AppConfig.getDisplayName(): String? = displayName

fun AppConfig.getProfileId(): String? = profileId
