/*
 * Holds two composable lambdas: an empty one, and one that runs inside a lazy list item scope and
 * shows a fixed empty-state message with the body typography token, the disabled neutral text
 * colour and 24 dp vertical padding.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

internal object `ComposableSingletons$SearchHouseCategoryFilterSheetKt` {

    /**
     * Its body is empty, so invoking it emits no UI.
     */
    internal val lambda_1: @androidx.compose.runtime.Composable () -> kotlin.Unit = {}

    internal val lambda_2: @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> kotlin.Unit = {
        TunTypographyText(
            text = "ยังไม่มีข้อมูลบ้านและหมวดหมู่",
            token = TunTypographyTextToken.BodyBase,
            modifier = Modifier.padding(vertical = 24.dp),
            color = colorResource(id = R.color.color_text_neutral_disabled)
        )
    }
}
