/*
 * Holds one shared composable lambda that draws the word "Refresh" inside a row, in the
 * ActionMediumStrong style and the brand text color.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * Because the lambda sits in a singleton object, every reference to it returns the same instance.
 */
internal object `ComposableSingletons$HomeComposeFeedScreenKt` {
    // Label of the refresh text button.
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        TunTypographyText(
            "Refresh",
            TunTypographyTextToken.ActionMediumStrong,
            color = colorResource(R.color.color_text_brand_default),
        )
    }
}
