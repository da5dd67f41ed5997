/*
 * Renders a scrolling list of tip-receiving users, one ProfileTipReceivedUserRow per entry in the
 * screen model's users list, plus a design-time preview fed with sample data.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTopTipUsersScreen
import com.melnevex.tunwalai.android.flow.profile.ui.preview.ProfileTipReceivedPreviewData

@Composable
public fun ProfileTopTipUsersContent(
    ui: UiProfileTopTipUsersScreen,
    modifier: Modifier = Modifier,
) {
    // The horizontal padding goes on the modifier, so every row is inset by 16dp. The vertical
    // space is content padding, so it scrolls with the items rather than staying fixed.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        contentPadding = PaddingValues(top = 16.dp, bottom = 8.dp),
    ) {
        // Each key joins rank label and display name, for example "1-Ana". No two users may share
        // both values, since LazyColumn rejects duplicate keys.
        items(
            items = ui.users,
            key = { user -> "${user.rankLabel}-${user.displayName}" },
        ) { user ->
            ProfileTipReceivedUserRow(user)
        }
    }
}

/**
 * Preview at a 402 by 820 dp canvas, showing the full top-users sample list.
 */
@Preview(
    name = "Top Users Content",
    widthDp = 402,
    heightDp = 820,
)
@Composable
private fun ProfileTopTipUsersContentPreview() {
            ProfileTopTipUsersContent(
                ui = UiProfileTopTipUsersScreen(users = ProfileTipReceivedPreviewData.topUsersAll),
            )
}
