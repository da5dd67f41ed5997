/*
 * Shows one profile's stories as a paged grid that reloads each time the shared profile view model
 * emits on its invalidation flow. The profile id comes from the arguments Bundle written by
 * newInstance. Each invalidation calls getStoryList, which cancels the previous paging collection
 * and starts a new one that feeds the adapter. A second collector watches the adapter's load
 * states and uses them to show or hide the no-data group.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.FragmentProfileStoryBinding
import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.flow.profile.story.ProfileStoryListAdapter
import com.melnevex.tunwalai.android.flow.profile.story.ProfileStoryViewModel
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.recyclerview.GridSpaceItemDecoration
import com.melnevex.tunwalai.android.utils.isLargeScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class ProfileStoryFragment : BaseFragment(R.layout.fragment_profile_story) {
  val binding by FragmentViewBindingDelegate(FragmentProfileStoryBinding::bind)
  private val profileViewModel by sharedViewModel<ProfileViewModel>()
  val profileStoryViewModel by viewModel<ProfileStoryViewModel>()
  val profileStoryAdapter by lazy {
    ProfileStoryListAdapter()
  }

  /**
   * Stays null until the first invalidation. After that it holds the running collection so the
   * next getStoryList call can cancel it.
   */
  private var storyListJob: Job? = null

  /**
   * Read once, on first access. The key must match the one newInstance writes, or this is null.
   */
  val profileId: ProfileIdModel? by lazy {
    arguments?.getParcelable("KEY_PROFILE_ID_MODEL")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initInstance()
    observe()
  }

  private fun initInstance() = binding.run {
    // Uses 4 columns when isLargeScreen is true, otherwise 3.
    this.recyclerView.layoutManager = GridLayoutManager(requireContext(), if (requireContext().isLargeScreen()) 4 else 3, RecyclerView.VERTICAL, false)
    this.recyclerView.adapter = profileStoryAdapter.withNetworkStateAdapter(true)
    this.recyclerView.addItemDecoration(GridSpaceItemDecoration(4.dpi()))
  }

  private fun observe() {
    // Reload the story list whenever the profile is invalidated
    viewLifecycleOwner.lifecycleScope.launch {
      profileViewModel.invalidateProfileFlow.collect {
        // If there is no profile id or its memberId is null, invalidations are ignored and no
        // stories are ever loaded.
        profileId?.memberId?.also {
          getStoryList(it)
        }
      }
    }

    // Show the empty state only when the refresh failed for lack of content
    viewLifecycleOwner.lifecycleScope.launch {
      profileStoryAdapter.loadStateFlow.collect { loadStates ->
        if (loadStates.refresh is LoadState.Error) {
          // A refresh error of any other type hides the group, the same as the loading and
          // not-loading states in the else branch.
          binding.groupNoData.isVisible = (loadStates.refresh as LoadState.Error).error is PagingNoContentException
        } else {
          binding.groupNoData.isGone = true
        }
      }
    }
  }

  fun getStoryList(memberId: String) {
    // Each call replaces the previous collection in the fragment's lifecycle scope.
    storyListJob?.cancel()
    // The job runs in the fragment's lifecycleScope, not viewLifecycleOwner's, unlike the two
    // collectors in observe.
    storyListJob = lifecycleScope.launch {
      profileStoryViewModel.getProfileStoryList(memberId)
        .collect {
          profileStoryAdapter.submitData(it)
        }
    }
  }

  companion object {
    /**
     * A null profileId is stored as-is, which later leaves profileId null and turns invalidations
     * into no-ops.
     */
    fun newInstance(profileId: ProfileIdModel?): ProfileStoryFragment {
      val args = Bundle()
      val fragment = ProfileStoryFragment()
      args.putParcelable("KEY_PROFILE_ID_MODEL", profileId)
      fragment.arguments = args
      return fragment
    }
  }
}
