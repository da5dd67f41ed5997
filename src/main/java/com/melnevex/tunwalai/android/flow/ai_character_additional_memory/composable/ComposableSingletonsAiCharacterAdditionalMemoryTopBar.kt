/*
 * Holds three fixed composable lambdas for the additional-memory top bar: a centered title, a
 * back-arrow icon, and a preview that renders the whole bar. Each is a top-level value, so every
 * use shares one lambda instance rather than building a new one.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * The Box fills the available width and centers its child, so the title sits in the middle of
 * whatever space the bar gives it.
 */
internal val aiCharacterAdditionalMemoryTopBarTitle: @Composable () -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        TunDBHelvethaicaText(
            text = stringResource(R.string.ai_character_additional_memory_top_bar_title),
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(colorRes = R.color.colorGray900)
        )
    }
}

/**
 * With a null content description the icon itself gives screen readers no label, and the
 * auto-mirrored arrow flips in right-to-left layouts.
 */
internal val aiCharacterAdditionalMemoryTopBarBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
        contentDescription = null,
        tint = darkColorResource(colorRes = R.color.colorGray900)
    )
}

/**
 * Passes two booleans and two no-op lambdas positionally, so the preview draws the bar without
 * real state or callbacks.
 */
internal val aiCharacterAdditionalMemoryTopBarPreviewContent: @Composable () -> Unit = {
    AiCharacterAdditionalMemoryTopBar(
        true,
        false,
        {},
        {}
    )
}
