package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

internal object CreateButtonLabel {
    fun getLambda(): @Composable RowScope.() -> Unit = label
    /**
     * Same string resource as EmptyStateCreateButtonLabel, but at 20 sp with FontWeight.Medium, so the two
     * differ only in size and weight.
     */
    internal var label: @Composable RowScope.() -> Unit =
        {
            TunDBHelvethaicaText(
                stringResource(2132019528),
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                color = colorResource(R.color.colorWhite)
            )
        }
}
