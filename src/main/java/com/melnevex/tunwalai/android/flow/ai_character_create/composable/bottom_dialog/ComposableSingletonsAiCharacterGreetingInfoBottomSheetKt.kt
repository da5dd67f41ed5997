/*
 * Keeps two composable lambdas as object fields, each built once by composableLambdaInstance and
 * cast to a plain function type that takes the composer and change flags. One draws a centred bar
 * and the other draws a single text label. The label's type also takes a RowScope, which lets it
 * fill a row-content slot, but its body ignores that scope. Both draw in the same dark colour,
 * 0xFF121212.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

/**
 * Each field is cast to a function type the compiler cannot check, which is why the warning is
 * suppressed.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$AiCharacterGreetingInfoBottomSheetKt` {

    // Drag handle: a small rounded bar centred in a full-width row.
    internal var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1556485238, false, @Composable {
            // The vertical padding sets the handle area's height: 8dp + 6dp + 8dp = 22dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                // A 100dp corner radius is larger than half of the 6dp height, so both ends become
                // full semicircles and the bar reads as a pill.
                Box(
                    modifier = Modifier
                        .size(width = 50.dp, height = 6.dp)
                        .background(Color(0xFF121212), RoundedCornerShape(100.dp)),
                )
            }
        }) as Function2<Composer, Int, Unit>

    // Label of the confirm button.
    internal var lambda_2: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(118649731, false, @Composable { _: RowScope ->
            TunDBHelvethaicaText(
                text = "\u0e40\u0e02\u0e49\u0e32\u0e43\u0e08\u0e41\u0e25\u0e49\u0e27",
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF121212),
            )
        }) as Function3<RowScope, Composer, Int, Unit>
}
