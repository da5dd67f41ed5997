package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

// Label of the outlined button
private val lambda_1: @Composable RowScope.() -> Unit = {
    TunDBHelvethaicaText(
        text = stringResource(id = R.string.ai_chat_setting_background),
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        color = darkColorResource(id = R.color.colorTunwalai700)
    )
}

// Label of the filled button
private val lambda_2: @Composable RowScope.() -> Unit = {
    TunDBHelvethaicaText(
        text = stringResource(id = R.string.profile_close),
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        color = darkColorResource(id = R.color.colorMainScreenNight)
    )
}
