/*
 * Shows the tip screen as a Compose activity. The companion builds the launch intent. On creation,
 * the current user's id, display name and avatar URL are read from app storage and passed to the
 * view model's load. The screen draws the view model's state in a light or dark theme that follows
 * the system setting. Back, retry and load-more actions call finish, load and loadMore.
 */
package com.melnevex.tunwalai.android.flow.tip_of_me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.tunwalai.android.activity.BaseComposeActivity
import com.melnevex.tunwalai.android.flow.tip_of_me.presentation.viewmodel.TipOfMeViewModel
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.screen.TipOfMeScreen
import com.melnevex.tunwalai.android.utils.UserStorage
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Tip of Me activity.
 * Called from any Activity or ViewModel:
 *
 *   context.startActivity(TipOfMeActivity.createIntent(context))
 */
class TipOfMeActivity : BaseComposeActivity() {

    companion object {
        private const val EXTRA_TIP_DONATION_ID = "extra_tip_donation_id"

        /**
         * @param tipDonationId Optional tip donation ID; added as an extra only when not blank.
         */
        fun createIntent(context: Context, tipDonationId: String? = null): Intent =
            Intent(context, TipOfMeActivity::class.java).apply {
                // A null or blank id leaves the intent without this key.
                tipDonationId?.takeIf { it.isNotBlank() }?.let {
                    putExtra(EXTRA_TIP_DONATION_ID, it)
                }
            }
    }

    val viewModel: TipOfMeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars, so the screen itself must apply window insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Resolve sender user data from app-level storage.
        val melnevexId         = UserStorage.getMelnevexIdOrNull() ?: ""
        // Missing values become empty strings, so load always gets non-null arguments.
        val userDisplayName  = UserStorage.getDisplayName() ?: ""
        val userAvatarUrl    = UserStorage.getProfile()?.imageUrl ?: ""

        setContent {
            // Collection pauses while the activity is below STARTED, and each new state recomposes
            // the screen.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            val isDark = isSystemInDarkTheme()

            // Keyed on the three values, so load runs when the composition starts and runs again
            // only if a key changes. A recreated activity calls load again.
            LaunchedEffect(melnevexId, userDisplayName, userAvatarUrl) {
                viewModel.load(melnevexId, userDisplayName, userAvatarUrl)
            }

            MaterialTheme(
                colorScheme = if (isDark) darkColorScheme()
                              else lightColorScheme(),
            ) {
                // Retry repeats the same load call with the values captured in onCreate.
                TipOfMeScreen(
                    uiState = uiState,
                    onBackClick = ::finish,
                    onRetry = {
                        viewModel.load(melnevexId, userDisplayName, userAvatarUrl)
                    },
                    onLoadMore = viewModel::loadMore,
                )
            }
        }
    }
}
