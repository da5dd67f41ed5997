/*
 * Supplies preview parameters of type ActivitiesPreviewState, but its sequence is empty, so it
 * yields no states.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class ActivitiesPreviewParameterProvider : PreviewParameterProvider<ActivitiesPreviewState> {
    override val values: Sequence<ActivitiesPreviewState> = emptySequence()
}
