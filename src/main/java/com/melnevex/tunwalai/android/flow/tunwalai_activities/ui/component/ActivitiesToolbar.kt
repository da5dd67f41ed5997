/*
 * Shows the activities board top bar with its title text and a back action on the toolbar colour.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.bar.TunCenteredTopBar

@Composable
fun ActivitiesToolbar(onBack: () -> Unit) {
    // onBack is passed straight through as the bar's back-click handler.
    TunCenteredTopBar(
        title = stringResource(id = R.string.tunApp_boardActivities),
        onBackClick = onBack,
        modifier = Modifier
            .background(color = colorResource(id = R.color.colorToolbar))
    )
}
