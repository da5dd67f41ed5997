/*
 * Holds one shared composable lambda that draws an arrow icon from a drawable resource. The icon
 * is tinted with the current LocalContentColor, so it takes the colour of the content around it.
 */
package com.melnevex.tunwalai.android.compose.button

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.melnevex.tunwalai.android.R

@Suppress("ClassNaming", "TopLevelPropertyNaming")
internal object `ComposableSingletons$TunButtonKt` {
    /**
     * A null contentDescription marks the icon as decorative for accessibility services.
     */
    val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.il_arrow_right_16),
            contentDescription = null,
            tint = LocalContentColor.current,
        )
    }
}
