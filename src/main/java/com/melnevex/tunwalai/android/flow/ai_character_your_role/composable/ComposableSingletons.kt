/*
 * Holds composable lambdas in vals of nested objects, so each lambda is built once and then reused
 * rather than recreated on every composition. Three of them draw AiCharacterYourRoleTopBar with
 * empty callbacks and differ only in the boolean second argument. The fourth draws styled title
 * text in a RowScope.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

@Suppress("ktlint:standard:function-naming")
object ComposableSingletons {
    @Suppress("ktlint:standard:property-naming")
    object AiCharacterYourRoleTopBarKt {
        @Suppress("ktlint:standard:property-naming")
        internal val lambda_1: @Composable
        (() -> Unit) =
            @Composable {
                // Both callbacks are empty lambdas, so taps do nothing. The flag is false here,
                // the same as in lambda_2.
                AiCharacterYourRoleTopBar({}, false, {})
            }

        @Suppress("ktlint:standard:property-naming")
        internal val lambda_2: @Composable
        (() -> Unit) =
            @Composable {
                AiCharacterYourRoleTopBar({}, false, {})
            }

        // Title text shown inside the top bar's text button
        @Suppress("ktlint:standard:property-naming")
        internal val lambda_3: @Composable
        RowScope.() -> Unit =
            @Composable {
                // stringResource looks up the title at composition time, so it follows the current
                // locale.
                TunDBHelvethaicaText(
                    text = stringResource(id = R.string.ai_screen_create_your_own_role),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorTunwalai700),
                )
            }

        @Suppress("ktlint:standard:property-naming")
        internal val lambda_4: @Composable
        (() -> Unit) =
            @Composable {
                // This is the only variant that passes true as the second argument. The others
                // pass false.
                AiCharacterYourRoleTopBar({}, true, {})
            }
    }
}
