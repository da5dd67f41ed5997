package com.melnevex.tunwalai.android.flow.profile.ui.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.tunwalai.android.flow.profile.presentation.viewmodel.ProfileTopTipUsersViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Full-screen list of all top tipping users of a member's received tips, opened from the profile's tip tab.
 */
class ProfileTopTipUsersDialogFragment : DialogFragment() {

    val viewModel: ProfileTopTipUsersViewModel by viewModel()

    /**
     * A missing member id becomes an empty string.
     */
    val memberId: String by lazy { requireArguments().getString(ARG_MEMBER_ID).orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A frameless, transparent full-screen window: the screen draws its own background.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            MaterialTheme {
                ProfileTopTipUsersScreen(
                    uiState = uiState,
                    onClose = ::dismiss,
                    onRetry = { viewModel.load(memberId) },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads only on first creation; after recreation the view model keeps its state.
        if (savedInstanceState == null) {
            viewModel.load(memberId)
        }
    }

    companion object {
        private const val ARG_MEMBER_ID = "ARG_MEMBER_ID"
        private const val TAG = "ProfileTopTipUsersDialogFragment"

        fun show(fragmentManager: FragmentManager, memberId: String) {
            ProfileTopTipUsersDialogFragment().apply {
                arguments = Bundle().apply { putString(ARG_MEMBER_ID, memberId) }
            }.show(fragmentManager, TAG)
        }
    }
}
