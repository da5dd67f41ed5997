/*
 * Holds two reusable composable lambdas: an icon tinted with the neutral primary icon colour, and
 * a SearchFilterButton that uses that icon with a fixed title, a no-op click handler and 16 dp
 * padding.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R

internal object `ComposableSingletons$SearchFilterButtonKt` {

    /**
     * A null contentDescription leaves the icon without an accessibility label.
     */
    internal val lambda_1: @androidx.compose.runtime.Composable () -> kotlin.Unit = {
        Icon(
            painter = painterResource(id = 2131232439),
            contentDescription = null,
            tint = colorResource(id = R.color.color_icon_neutral_primary)
        )
    }

    internal val lambda_2: @androidx.compose.runtime.Composable () -> kotlin.Unit = {
        SearchFilterButton(
            title = "หมวดหมู่",
            onClick = {

            },
            icon = lambda_1,
            modifier = Modifier.padding(16.dp)
        )
    }
}
