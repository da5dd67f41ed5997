package com.melnevex.tunwalai.android.flow.sign_up.ui.theme

import androidx.compose.ui.unit.dp

object SignUpDimens {
    val ScreenMaxWidth = 414.dp
    val HeaderHeight = 160.dp
    /**
     * 22dp less than HeaderHeight (160 - 138); keep this gap if either value changes.
     */
    val ModalTopOffset = 138.dp
    val ModalCornerRadius = 24.dp
    val ContentPadding = 24.dp
    val SectionSpacing = 16.dp
    val CompactSpacing = 8.dp
    val InputHeight = 45.dp
    val PrimaryButtonHeight = 40.dp
    val SocialButtonHeight = 44.dp
}
