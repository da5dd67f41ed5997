package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

internal object ComposableLambda4 {
    fun getLambda(): @Composable RowScope.() -> Unit = _lambda4
    /**
     * White text at 20 sp with no fontWeight given. ComposableLambda6 draws the same resource id
     * with the same styling.
     */
    internal var _lambda4: @Composable RowScope.() -> Unit =
        {
            TunDBHelvethaicaText(
                stringResource(2132017477),
                fontSize = 20.sp,
                color = colorResource(R.color.colorWhite)
            )
        }
}
