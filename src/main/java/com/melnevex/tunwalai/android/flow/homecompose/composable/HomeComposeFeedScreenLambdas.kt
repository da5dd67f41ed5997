/*
 * Builds the label for a refresh button: the word "Refresh" in a fixed typography token, coloured
 * with the brand text colour.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * The lambda is a RowScope extension, so it can be passed to any button content slot that lays out
 * its children in a Row.
 */
internal val refreshButtonContent: @Composable (RowScope.() -> Unit) = @Composable {
            TunTypographyText(
                text = "Refresh",
                token = TunTypographyTextToken.ActionMediumStrong,
                color = colorResource(R.color.color_text_brand_default)
            )
        }
