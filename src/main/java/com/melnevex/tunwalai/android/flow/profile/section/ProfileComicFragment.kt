/*
 * Shows a profile's comics as a paged grid and reloads them whenever the shared profile view model
 * signals an invalidation. The profile id comes from the arguments set by newInstance. Each
 * emission of invalidateProfileFlow cancels the previous list collection and starts a new one that
 * feeds paging data into one long-lived adapter. A second collector watches that adapter's load
 * state and toggles the no-data group.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.FragmentProfileComicBinding
import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.recyclerview.GridSpaceItemDecoration
import com.melnevex.tunwalai.android.utils.isLargeScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class ProfileComicFragment : BaseFragment(R.layout.fragment_profile_comic) {
    val binding by FragmentViewBindingDelegate(FragmentProfileComicBinding::bind)

    /**
     * Scoped to the host activity, so invalidation events raised elsewhere in the profile flow
     * reach this fragment.
     */
    private val profileViewModel by sharedViewModel<ProfileViewModel>()
    val profileComicViewModel by viewModel<ProfileComicViewModel>()

    val profileComicAdapter by lazy { ProfileComicAdapter() }

    /**
     * Keeps the running collection so the next request can cancel it first; otherwise two flows
     * would submit data to the same adapter.
     */
    private var comicListJob: Job? = null

    /**
     * Null if the arguments lack this key, in which case no comic list is ever requested.
     */
    val profileId by lazy { arguments?.getParcelable<ProfileIdModel>("KEY_PROFILE_ID_MODEL") }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
        observe()
    }

    private fun initInstance() {
        binding.recyclerView.layoutManager =
            GridLayoutManager(
                requireContext(),
                if (requireContext().isLargeScreen()) 4 else 3,
                RecyclerView.VERTICAL,
                false
            )
        binding.recyclerView.adapter = profileComicAdapter.withNetworkStateAdapter(true, false)
        binding.recyclerView.addItemDecoration(GridSpaceItemDecoration(4.dpi()))
    }

    private fun observe() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The list is fetched only in response to this flow; the fragment never starts a load
            // on its own.
            profileViewModel.invalidateProfileFlow.collect {
                profileId?.memberId?.let { memberId ->
                    getComicList(memberId)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            profileComicAdapter.loadStateFlow.collect {
                // The empty view is shown only when the refresh failed because there is no content
                val errorState = it.refresh as? LoadState.Error
                binding.groupNoData.isVisible = errorState?.error is PagingNoContentException
            }
        }
    }

    fun getComicList(memberId: String) {
        comicListJob?.cancel()
        // Launched in the fragment's scope rather than the view's, so the collection lasts until
        // the next call or until the fragment itself is destroyed.
        comicListJob = lifecycleScope.launch {
            // Each invalidate emission replaces the previous collection, submitting fresh paging
            // data to the same adapter.
            profileComicViewModel.getProfileComicList(memberId).collect {
                profileComicAdapter.submitData(it)
            }
        }
    }

    companion object {
        fun newInstance(profileId: ProfileIdModel): ProfileComicFragment {
            val bundle = Bundle()
            // The key must match the one read by profileId.
            bundle.putParcelable("KEY_PROFILE_ID_MODEL", profileId)
            val fragment = ProfileComicFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
