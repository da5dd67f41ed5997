/*
 * Shows a profile's AI characters in a Compose screen and lets the user open each one in a detail
 * activity. The profile id travels in the fragment arguments and drives loading in the
 * fragment-scoped view model, both on view creation and on retry. Each character click launches
 * the detail activity through a result launcher. A "deleted" result then removes that character
 * from the view model's list without reloading.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.melnevex.tunwalai.android.flow.ai_character_detail.AiCharacterDetailActivity
import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileDreamChatFragment : Fragment() {

    companion object {
        private const val KEY_PROFILE_ID_MODEL = "KEY_PROFILE_ID_MODEL"

        /**
         * Puts the id in the arguments bundle rather than a field, so it is restored when the
         * system recreates the fragment.
         */
        fun newInstance(profileId: ProfileIdModel): ProfileDreamChatFragment =
            ProfileDreamChatFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_PROFILE_ID_MODEL, profileId)
                }
            }
    }

    /**
     * Evaluates to null when the fragment was built without newInstance, and then neither the
     * initial load nor retry runs.
     */
    private val profileId by lazy {
        arguments?.getParcelable<ProfileIdModel>(KEY_PROFILE_ID_MODEL)
    }

    private val profileViewModel: ProfileViewModel by sharedViewModel()
    /**
     * Scoped to this fragment, so the loaded list lives only as long as this fragment does.
     */
    val dreamChatViewModel: ProfileDreamChatViewModel by viewModel()

    // Removes a character from the list when the detail screen reports it was deleted
    private val characterDetailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val outcome = AiCharacterDetailActivity.getResultOutcome(result.data)
        // Any other outcome, or a result other than RESULT_OK, leaves the list unchanged.
        if (outcome == "deleted") {
            val characterId = AiCharacterDetailActivity.getResultCharacterId(result.data)
            // A missing or blank id is skipped rather than passed on to the view model.
            if (!characterId.isNullOrBlank()) {
                dreamChatViewModel.onCharacterDeleted(characterId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs again each time the view is recreated, such as on return from the back stack, so
        // the list is reloaded then too.
        profileId?.let { dreamChatViewModel.loadCharacters(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Goes through characterDetailLauncher rather than startActivity so that the detail
        // screen's result reaches the callback above.
        setContent {
            MaterialTheme {
                ProfileDreamChatScreen(
                    viewModel = dreamChatViewModel,
                    onCharacterClick = { character ->
                        val intent = Intent(requireActivity(), AiCharacterDetailActivity::class.java).apply {
                            putExtra("extra_character_id", character.id)
                            putExtra("extra_source", "user_profile")
                        }
                        characterDetailLauncher.launch(intent)
                    },
                    onRetry = {
                        profileId?.let { dreamChatViewModel.loadCharacters(it) }
                    }
                )
            }
        }
    }
}
