/*
 * Previews the filter checkbox in its checked state, with a fixed content description and a no-op
 * callback.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun SearchHouseFilterCheckboxPreview() {
    SearchHouseFilterCheckbox(
        checked = true,
        contentDescription = "ล้างทุกหมวด",
        {}
    )
}
