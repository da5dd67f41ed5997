/*
 * Defines the two font families the styles use, each mapping the Normal, Medium and Bold weights
 * to font resources from the shared models R class. Compose picks the font whose weight matches
 * the style; sans serves titles, headings and actions, and body serves bodyTextStyle.
 */
package com.melnevex.tunwalai.android.compose.typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.melnevex.shared.models.R

internal object TunTypographyFontFamily {
    val sans: FontFamily = FontFamily(
        Font(R.font.dbx_hell_normal, weight = FontWeight.Normal),
        Font(R.font.dbx_hell_medium, weight = FontWeight.Medium),
        Font(R.font.dbx_hell_bold, weight = FontWeight.Bold)
    )

    val body: FontFamily = FontFamily(
        Font(R.font.dbx_helldescriptionnormal, weight = FontWeight.Normal),
        Font(R.font.dbx_helldescriptionmedium, weight = FontWeight.Medium),
        Font(R.font.dbx_heuldescriptionbold, weight = FontWeight.Bold)
    )
}
