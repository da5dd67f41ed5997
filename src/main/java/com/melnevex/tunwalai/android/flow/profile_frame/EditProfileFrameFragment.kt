/*
 * Shows the user's owned profile frames in a three-column grid and passes the chosen frame to a
 * view model shared with the host activity. Once the view exists, initInstance sets up the grid
 * and then collects the owned-frame results in lifecycleScope. Each result toggles the loading
 * indicator, and a success submits the list and preselects the frame whose id matches the stored
 * profile. A tap selects that item in the adapter, shows the confirm layout and hands the frame to
 * the shared view model.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.FragmentEditProfileFrameBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class EditProfileFrameFragment : BaseFragment() {

    lateinit var binding: FragmentEditProfileFrameBinding

    /**
     * Scoped to the activity through sharedViewModel, so a frame selected here is visible outside
     * this page.
     */
    private val viewModel: EditProfileFrameViewModel by sharedViewModel()
    val ownedFrameViewModel: OwnedFrameViewModel by viewModel()
    /**
     * Built lazily so the click lambda can call back into the adapter itself for select.
     */
    private val editProfileFrameAdapter: EditProfileFrameAdapter by lazy {
        EditProfileFrameAdapter { position, frame ->
            editProfileFrameAdapter.select(position)
            viewModel.showConfirmLayout()
            viewModel.selectFrame(frame)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditProfileFrameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {
        initRecyclerView()
        // An exception thrown during collection shows its message, or "Error" if it has none, and
        // finishes the whole activity rather than only this page.
        lifecycleScope.launch(CoroutineExceptionHandler { _, exception ->
            toast(exception.message ?: "Error")
            requireActivity().finish()
        }) {
            ownedFrameViewModel.getOwnedFrameList(UserStorage.getMelnevexIdOrNull())
                .collect { result ->
                    when (result) {
                        is Result.Error -> {
                            binding.loading.gone()
                        }
                        is Result.Loading -> {
                            binding.loading.visible()
                        }
                        is Result.Success -> {
                            binding.loading.gone()
                            editProfileFrameAdapter.submitList(result.data)
                            // If the profile, its assets or the frame id is missing, this falls
                            // back to 0, so nothing is preselected unless some frame has id 0.
                            val currentFrameId: Long =
                                UserStorage.getProfile()?.profileAssets?.profileFrameId ?: 0
                            // Preselect the frame currently set on the user's profile
                            val position = result.data.indexOfFirst { it.id == currentFrameId }
                            // indexOfFirst gives -1 when nothing matches, for example on an empty
                            // list. Unlike a tap, preselection never calls showConfirmLayout, so
                            // the confirm layout appears only after the user taps.
                            if (position >= 0) {
                                editProfileFrameAdapter.select(position)
                                viewModel.selectFrame(result.data[position])
                            }
                        }
                    }
                }
        }
    }

    /**
     * Change animations are switched off so that items rebound by select are not cross-faded.
     */
    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = editProfileFrameAdapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    companion object {
        fun newInstance(): EditProfileFrameFragment {
            val args = Bundle()
            return EditProfileFrameFragment().apply {
                arguments = args
            }
        }
    }
}
