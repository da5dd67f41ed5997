package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

internal object RetryButtonLabel {
    fun getLambda(): @Composable RowScope.() -> Unit = label
    /**
     * Same resource id, size and color as ErrorStateRetryButtonLabel. The two are separate vars, so editing
     * one leaves the other unchanged.
     */
    internal var label: @Composable RowScope.() -> Unit =
        {
            TunDBHelvethaicaText(
                stringResource(2132017477),
                fontSize = 20.sp,
                color = colorResource(R.color.colorWhite)
            )
        }
}
