package com.melnevex.tunwalai.android.flow.sign_in.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Shared fixed sizes for the sign-in layout. Changing a value here changes every screen element
 * that reads it.
 */
object SignInDimens {
    val ScreenMaxWidth = 414.dp
    val HeaderHeight = 160.dp
    val ModalTopOffset = 138.dp
    val ModalCornerRadius = 20.dp
    val ContentPadding = 24.dp
    val SectionSpacing = 16.dp
    val CompactSpacing = 8.dp
    val InputHeight = 45.dp
    val PrimaryButtonHeight = 40.dp
    val SocialButtonHeight = 44.dp
}
