/*
 * Renders a centered status message: an optional image with a gap below it, a title that can have
 * one substring tinted with the app's primary color, and an optional text button. The styled title
 * is built first and then passed to the text composable along with the plain title.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

@Composable
fun AiCharacterSearchStateMessage(
    title: String,
    modifier: Modifier = Modifier,
    imageRes: Int? = null,
    textColor: Color = Color(0xFF8A8A8F),
    highlightedText: String? = null,
    actionLabel: String? = null,
    onActionClick: (() -> Unit)? = null
) {
    val primaryColor = colorResource(R.color.colorTunwalaiPrimary)
    // Colors the first occurrence of highlightedText inside the title.
    val annotatedText = buildAnnotatedString {
        append(title)
        // A null or blank highlightedText leaves the plain title unstyled. Returning from the
        // builder still keeps the text already appended. The match is case-sensitive, so for
        // example title "No results for cat" with highlight "cat" gives startIndex 15 and colors
        // characters 15 up to 18.
        val text = highlightedText?.takeIf { it.isNotBlank() } ?: return@buildAnnotatedString
        val startIndex = title.indexOf(text)
        if (startIndex < 0) return@buildAnnotatedString
        addStyle(
            style = SpanStyle(color = primaryColor),
            start = startIndex,
            end = startIndex + text.length
        )
    }

    // fillMaxSize together with the center arrangement puts the message in the middle of all the
    // space the caller gives it.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        imageRes?.let { stateImageRes ->
            Image(
                painter = painterResource(id = stateImageRes),
                contentDescription = null,
                modifier = Modifier.size(180.dp),
                contentScale = ContentScale.Fit
            )
            // The spacer sits inside the image branch, so no empty gap is left above the title
            // when there is no image.
            Spacer(modifier = Modifier.height(20.dp))
        }
        TunDBHelvethaicaText(
            text = title,
            fontSize = 24.sp,
            color = textColor,
            annotatedString = annotatedText
        )
        // The button appears only when it has both a non-blank label and a callback. The null
        // check also smart-casts onActionClick, so it can be passed as onClick.
        if (!actionLabel.isNullOrBlank() && onActionClick != null) {
            TextButton(onClick = onActionClick) {
                TunDBHelvethaicaText(
                    text = actionLabel,
                    fontSize = 22.sp,
                    color = darkColorResource(com.ironsource.adqualitysdk.sdk.R.color.colorAccent)
                )
            }
        }
    }
}
