/*
 * Holds two stored composable lambdas for the role screen's top bar: the first draws the centred
 * title text, and the second draws the back arrow icon. Both take their color from the same shared
 * gray900 color id through darkColorResource, so the title and the arrow keep a matching tint.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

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
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

object `ComposableSingletons$AiCharacterYourRoleTopBarKt` {
    /**
     * The Box spans the full width and centres its content, so the title stays in the middle of
     * the bar whatever its length.
     */
    internal val lambda_1: @Composable () -> Unit =
        {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // The title is looked up with stringResource during composition, so it follows the
                // current locale.
                val text: String = stringResource(R.string.character_perception_your_role_title)
                TunDBHelvethaicaText(
                    text= text,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    color = com.melnevex.tunwalai.android.extension.darkColorResource(com.melnevex.shared.models.R.color.colorGray900),
                )
            }
        }

    /**
     * The auto-mirrored arrow flips to point right in right-to-left layouts; with a null
     * contentDescription the icon itself carries no spoken label.
     */
    internal val lambda_2: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                contentDescription = null,
                tint = com.melnevex.tunwalai.android.extension.darkColorResource(com.melnevex.shared.models.R.color.colorGray900),
            )
        }
}
