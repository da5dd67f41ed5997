/*
 * Shows the signed-in user's owned badges in a three-column grid and lets the user pick one for
 * their profile. initInstance sets up the grid, then collects the badge-list flow: loading states
 * toggle the spinner, and success fills the adapter and preselects the badge already on the
 * profile. Both a tap and the preselection record the badge in a view model shared with the host
 * activity. An exception thrown while collecting shows a toast and closes the whole activity.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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

class EditProfileBadgeFragment : BaseFragment() {

    lateinit var binding: FragmentEditProfileFrameBinding
    /**
     * Activity-scoped, so a badge chosen here is visible to whatever else in the activity uses
     * this view model.
     */
    val viewModel: EditProfileFrameViewModel by sharedViewModel()
    val ownedBadgeViewModel: OwnedBadgeViewModel by viewModel()

    /**
     * Lazy, so the click lambda can refer back to this same adapter; a tap marks the item, shows
     * the confirm layout, then records the badge.
     */
    val editProfileFrameAdapter: EditProfileFrameAdapter by lazy {
        EditProfileFrameAdapter { index, badge ->
            editProfileFrameAdapter.select(index)
            viewModel.showConfirmLayout()
            viewModel.selectBadge(badge)
        }
    }

    companion object {
        fun newInstance(): EditProfileBadgeFragment {
            val bundle = Bundle()
            return EditProfileBadgeFragment().apply { arguments = bundle }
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

        // Only thrown exceptions reach this handler; a Result.Error emission just hides the
        // spinner without a message.
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            toast(throwable.message ?: "Error")
            requireActivity().finish()
        }

        lifecycleScope.launch(errorHandler) {
            ownedBadgeViewModel.getOwnedBadgeList(UserStorage.getMelnevexIdOrNull()).collect {
                when (it) {
                    is Result.Loading -> binding.loading.visible()
                    is Result.Success -> {
                        binding.loading.gone()
                        editProfileFrameAdapter.submitList(it.data)

                        // Preselect the badge currently set on the user's profile
                        val profileBadgeId = UserStorage.getProfile()?.profileAssets?.profileBadgeId ?: 0L
                        // With no badge on the profile the id falls back to 0L, so indexOfFirst
                        // gives -1 unless some badge has id 0, and nothing is preselected. Unlike
                        // a tap, preselection never calls showConfirmLayout.
                        val selectedIndex = it.data.indexOfFirst { badge -> profileBadgeId == badge.id }
                        if (selectedIndex >= 0) {
                            editProfileFrameAdapter.select(selectedIndex)
                            viewModel.selectBadge(it.data[selectedIndex])
                        }
                    }
                    is Result.Error -> binding.loading.gone()
                }
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = GridLayoutManager(
            requireContext(),
            3,
            RecyclerView.VERTICAL,
            false
        )

        // Change animations are turned off so items that are only reselected update without a
        // cross-fade; the cast needs the default item animator to be a SimpleItemAnimator.
        binding.recyclerView.adapter = editProfileFrameAdapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
}
