/*
 * Holds app-wide constants: a notification setting id, a keyword length limit, a web address and
 * an extra key name.
 */
package com.melnevex.tunwalai.android.utils

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object Constant {
    const val NOTIFICATION_SETTING_EXPIRING_PROMOTION_ID = -11
    const val MAX_KEYWORD_LENGTH = 30

    const val LINK_TUNWALAI_EZY_WEB_URL = "https://www.tunwalai.com/tunwalai-easy"

    const val EXTRA_AMPLITUDE_BUNDLE = "EXTRA_AMPLITUDE_BUNDLE"
}
