package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

// Intentionally empty content
private val lambda_1: @Composable () -> Unit = {}

/**
 * Body text rather than a button label, since it takes no RowScope receiver. At 16.sp in gray, it
 * sits visually below the 18.sp labels of the two buttons in this sheet.
 */
private val lambda_2: @Composable () -> Unit = {
    TunDBHelvethaicaText(
        text = stringResource(id = R.string.ai_chat_description),
        fontSize = 16.sp,
        color = darkColorResource(id = R.color.colorGray600)
    )
}

// Label of the outlined button
private val lambda_3: @Composable RowScope.() -> Unit = {
    TunDBHelvethaicaText(
        text = stringResource(id = R.string.ai_chat_close),
        fontSize = 18.sp,
        color = darkColorResource(id = R.color.colorTunwalai700)
    )
}

// Label of the text button
private val lambda_4: @Composable RowScope.() -> Unit = {
    TunDBHelvethaicaText(
        text = stringResource(id = R.string.ai_chat_clear_history),
        fontSize = 18.sp,
        color = darkColorResource(id = R.color.colorMainScreenNight)
    )
}
