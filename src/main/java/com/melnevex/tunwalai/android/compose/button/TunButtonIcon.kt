/*
 * Draws the filter drawable as a decorative icon tinted with whatever content color the
 * surrounding composition provides.
 */
package com.melnevex.tunwalai.android.compose.button

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.melnevex.tunwalai.android.R

@Composable
fun TunButtonIcon() {
    // A null description keeps accessibility services from announcing the icon.
    Icon(
        painter = painterResource(id = R.drawable.icon_filter),
        contentDescription = null,
        tint = LocalContentColor.current,
    )
}
