/*
 * Holds a lambda that draws SearchSortRadio selected, with a fixed label and a no-op click.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSearchSortRadio {

    val selectedPreviewContent: @Composable () -> Unit = {
        SearchSortRadio(true, "อัปเดตล่าสุด", { })
    }
}
