/*
 * Draws the label for the event section's see-all text button as a localized string at 20sp.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.group

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component.ActivitiesText

// Content of the text button in the event section
internal object ActivitiesEventSeeAllButtonLabel {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Only the text and size are passed, so color, weight and line limits fall back to the
        // ActivitiesText defaults.
        ActivitiesText(
            text = stringResource(R.string.activities_saved_repair),
            fontSize = 20.sp,
        )
    }
}
