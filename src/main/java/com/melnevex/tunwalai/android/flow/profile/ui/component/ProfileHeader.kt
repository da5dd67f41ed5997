/*
 * Renders the top section of a profile screen from a UIState. Idle and loading show a placeholder,
 * an error shows a view with a retry callback, and data builds the full header. In the data case
 * an outer Box stacks the cover image, a fixed 350dp box holding the identity card and avatar, and
 * an optional wallet row; below it come a stats grid and a thin coloured strip. The composable
 * holds no state of its own: every click is handed straight to a caller-supplied lambda. The
 * previews render it at phone and tablet widths, in day and night modes, and in its loading and
 * error states.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileHeader
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileStatItem
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileWalletItem
import com.melnevex.tunwalai.android.flow.profile.ui.preview.ProfileHeaderPreviewData
import com.melnevex.tunwalai.android.utils.isLargeScreen

@Composable
fun ProfileHeader(
    uiState: UIState<UiProfileHeader>,
    isSelf: Boolean,
    onRetry: () -> Unit,
    onEditProfileClick: () -> Unit,
    onFollowClick: () -> Unit,
    onGiveStarClick: () -> Unit,
    onFollowingClick: () -> Unit,
    onFollowerClick: () -> Unit,
    onWalletItemClick: (UiProfileWalletItem) -> Unit,
    onStatClick: (UiProfileStatItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // Each branch returns a whole subtree, so switching state swaps the entire header rather than
    // patching parts of it.
    when (uiState) {
        // Idle is grouped with Loading, so a header whose request has not started looks the same
        // as one in flight.
        UIState.Idle, UIState.Loading -> ProfileHeaderLoading(isSelf, modifier)
        is UIState.Error -> ProfileHeaderError(isSelf, onRetry, modifier)
        is UIState.Data -> {
            // Read once, so every child below draws from the same header snapshot.
            val header = uiState.data
            // This single flag sets both the outer height and whether the wallet row is composed,
            // so the two always agree: with wallet items the outer box is 449dp, leaving 449 - 350
            // = 99dp below the inner box for the row.
            val hasWalletItems = header.walletItems.isNotEmpty()
            
            Column(
                modifier = modifier.background(colorResource(id = com.melnevex.shared.models.R.color.color_base_bg_base)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Taller when the wallet row is shown below the identity card
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(if (hasWalletItems) 449.dp else 350.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Box draws its children in order, so the cover goes first and everything
                    // after it paints on top. The large-screen check is read from the current
                    // context on each composition.
                    ProfileCoverBackground(
                        coverImageUrl = header.coverImageUrl,
                        isLargeScreen = LocalContext.current.isLargeScreen()
                    )
                    
                    // The inner box is fixed at 350dp, the same as the outer height without wallet
                    // items. The card's bottom edge therefore lands at 350dp in both cases, and
                    // the wallet row gets the band beneath it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(350.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // widthIn then fillMaxWidth caps the card at 366dp on wide screens,
                        // centred by BottomCenter. On a 402dp phone, 402 - 2 × 18 padding = 366,
                        // so the cap only takes effect on wider screens.
                        ProfileIdentityCard(
                            ui = header,
                            onEditProfileClick = onEditProfileClick,
                            onFollowClick = onFollowClick,
                            onGiveStarClick = onGiveStarClick,
                            onFollowingClick = onFollowingClick,
                            onFollowerClick = onFollowerClick,
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(horizontal = 18.dp)
                                .widthIn(max = 366.dp)
                                .fillMaxWidth()
                        )
                        
                        // The avatar is composed after the card so it draws over it. It sits 88dp
                        // below the top of the inner box.
                        ProfileAvatar(
                            imageUrl = header.profileImageUrl,
                            profileFrameUrl = header.profileFrameUrl,
                            profileBadgeUrl = header.profileBadgeUrl,
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .padding(top = 88.dp)
                        )
                    }
                    
                    // When the list is empty the row is skipped entirely and the outer box shrinks
                    // to 350dp, so no empty band is left.
                    if (hasWalletItems) {
                        // Bottom-aligned in the 449dp outer box, the row occupies the 99dp band
                        // below the inner box.
                        ProfileWalletRow(
                            items = header.walletItems,
                            onItemClick = onWalletItemClick,
                            modifier = Modifier.align(Alignment.BottomCenter)
                        )
                    }
                }
                
                // The same 24dp gap appears above and below the stats grid.
                Spacer(modifier = Modifier.height(24.dp))
                
                // The grid is composed whether or not there are wallet items. Each tap passes the
                // tapped stat to the caller.
                ProfileStatsGrid(
                    items = header.stats,
                    onItemClick = onStatClick
                )

                Spacer(modifier = Modifier.height(24.dp))

                // An 8dp full-width strip in the brand subtle colour closes the header.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(colorResource(id = com.melnevex.shared.models.R.color.color_background_brand_subtle))
                )
            }
        }
    }
}

/**
 * Four previews cross 402dp and 800dp widths with day and night modes. At 800dp the 366dp width
 * cap on the card becomes visible.
 */
@Preview(name = "Phone - Self - Day", widthDp = 402)
@Preview(name = "Tablet - Self - Day", widthDp = 800)
@Preview(name = "Phone - Self - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, widthDp = 402)
@Preview(name = "Tablet - Self - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, widthDp = 800)
@Composable
private fun ProfileHeaderPreview() {
    // Uses the self preview data with isSelf true. Every callback is a no-op.
    ProfileHeader(
        uiState = UIState.Data(ProfileHeaderPreviewData.self),
        isSelf = true,
        onRetry = {},
        onEditProfileClick = {},
        onFollowClick = {},
        onGiveStarClick = {},
        onFollowingClick = {},
        onFollowerClick = {},
        onWalletItemClick = {},
        onStatClick = {}
    )
}

@Preview(name = "Phone - Other - Day", widthDp = 402)
@Preview(name = "Tablet - Other - Day", widthDp = 800)
@Preview(name = "Phone - Other - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, widthDp = 402)
@Preview(name = "Tablet - Other - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, widthDp = 800)
@Composable
private fun ProfileHeaderOtherPreview() {
    // Same layout with the other-user data and isSelf false, to compare against the self variant.
    ProfileHeader(
        uiState = UIState.Data(ProfileHeaderPreviewData.other),
        isSelf = false,
        onRetry = {},
        onEditProfileClick = {},
        onFollowClick = {},
        onGiveStarClick = {},
        onFollowingClick = {},
        onFollowerClick = {},
        onWalletItemClick = {},
        onStatClick = {}
    )
}

@Preview(name = "Phone - Loading", widthDp = 402)
@Composable
private fun ProfileHeaderLoadingPreview() {
    // Only one phone-width preview is given for the loading state. The data callbacks are not
    // reachable from this branch.
    ProfileHeader(
        uiState = UIState.Loading,
        isSelf = true,
        onRetry = {},
        onEditProfileClick = {},
        onFollowClick = {},
        onGiveStarClick = {},
        onFollowingClick = {},
        onFollowerClick = {},
        onWalletItemClick = {},
        onStatClick = {}
    )
}

@Preview(name = "Phone - Error", widthDp = 402)
@Composable
private fun ProfileHeaderErrorPreview() {
    // The error holds a bare IllegalStateException. Because onRetry is a no-op here, tapping retry
    // in the preview does nothing.
    ProfileHeader(
        uiState = UIState.Error(throwable = IllegalStateException()),
        isSelf = false,
        onRetry = {},
        onEditProfileClick = {},
        onFollowClick = {},
        onGiveStarClick = {},
        onFollowingClick = {},
        onFollowerClick = {},
        onWalletItemClick = {},
        onStatClick = {}
    )
}
