/*
 * Draws the header bar of the top-tip rank dialogs as a single Box with two overlapping children.
 * The title is centred on the full bar width, not on the space left of the close icon, so it lines
 * up with the middle of the screen. The icon is aligned to the end and is the only clickable part.
 * The opaque base background separates the bar from whatever the screen draws beneath it.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * The 56dp bar of the top-tipped stories and chapters lists: the [title] centred, and a close icon
 * 16dp in from the right edge that runs [onClose]. Same layout as [ProfileTopTipUsersTopBar], with
 * the title given by the caller.
 */
@Composable
fun ProfileTopTipRankTopBar(
    title: String,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fixed 56dp height keeps the bar the same size whatever the title's font or length.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(color = colorResource(R.color.color_base_bg_base)),
        contentAlignment = Alignment.TopStart
    ) {
        // align(Center) refers to the whole Box, so a title's centre stays put even though the
        // icon takes space on the right.
        TunTypographyText(
            text = title,
            token = TunTypographyTextToken.BodyBaseStrong,
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            color = colorResource(R.color.color_text_neutral_primary)
        )
        // Modifier order decides the geometry. padding before size gives a 24dp icon inset 16dp
        // from the end, and clickable after size limits the tap target to those 24dp, without the
        // padding.
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 16.dp)
                .size(24.dp)
                .clickable(onClick = onClose),
            tint = colorResource(R.color.color_icon_neutral_secondary)
        )
    }
}
