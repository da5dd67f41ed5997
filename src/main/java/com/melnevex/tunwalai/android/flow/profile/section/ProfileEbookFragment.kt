/*
 * Shows a member's published ebooks as a paged grid inside the profile screen. The member comes
 * from the ProfileIdModel stored in the arguments by newInstance. The list is loaded only when the
 * shared ProfileViewModel emits on invalidateProfileFlow, and each emission restarts collection
 * through getEbookList. A second collector watches the adapter's load states and shows the
 * empty-state group only when the refresh fails with PagingNoContentException.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.FragmentProfileEbookBinding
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
class ProfileEbookFragment : BaseFragment(R.layout.fragment_profile_ebook) {

    companion object {
        /**
         * A null profileId is stored as is, and the fragment then never loads a list.
         */
        fun newInstance(profileId: ProfileIdModel?): ProfileEbookFragment {
            val bundle = Bundle()
            bundle.putParcelable("KEY_PROFILE_ID_MODEL", profileId)
            val fragment = ProfileEbookFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Bound lazily to the fragment's view through the delegate, so it should be read only while
     * the view exists.
     */
    val binding by FragmentViewBindingDelegate(FragmentProfileEbookBinding::bind)

    val profileEbookViewModel: ProfileEbookViewModel by viewModel()
    private val profileId: ProfileIdModel? by lazy {
        arguments?.getParcelable("KEY_PROFILE_ID_MODEL")
    }

    /**
     * Comes from the activity scope, so the profile screen and its other sections see the same
     * invalidateProfileFlow.
     */
    private val profileViewModel: ProfileViewModel by sharedViewModel()

    val profileEbookAdapter by lazy { ProfileEbookAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
        observe()
    }

    private fun initInstance() {
        // Gives four columns on large screens and three otherwise, with items laid out top to
        // bottom.
        binding.recyclerView.layoutManager = GridLayoutManager(
            requireContext(),
            if (requireContext().isLargeScreen()) 4 else 3,
            GridLayoutManager.VERTICAL,
            false
        )
        // Wraps the ebook adapter so that paging load and error states are shown alongside the
        // items.
        binding.recyclerView.adapter =
            profileEbookAdapter.withNetworkStateAdapter(true)
        binding.recyclerView.addItemDecoration(
            GridSpaceItemDecoration(4.dpi())
        )
    }

    private fun observe() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Nothing is fetched until this flow emits, and the fetch is skipped if the argument
            // or its memberId is null.
            profileViewModel.invalidateProfileFlow.collect {
                val id = profileId
                if (id != null) {
                    val memberId = id.memberId
                    if (memberId != null)
                        getEbookList(memberId)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            profileEbookAdapter.loadStateFlow.collect { combinedLoadStates ->
                when (val refresh = combinedLoadStates.refresh) {
                    is LoadState.Error -> {
                        // Other refresh errors hide the empty state, leaving the error display to
                        // the load state adapter.
                        binding.groupNoData.visibility =
                            if (refresh.error is PagingNoContentException) View.VISIBLE else View.GONE
                    }
                    else -> {
                        binding.groupNoData.visibility = View.GONE
                    }
                }
            }
        }
    }


    /**
     * Holds the current collection so the next getEbookList call can cancel it before starting
     * another.
     */
    private var ebookJob: Job? = null

    fun getEbookList(memberId: String) {
        // Each call replaces the previous collection with a new one, and each emitted PagingData
        // replaces what the adapter shows.
        ebookJob?.cancel()
        // The job lives in the fragment's lifecycleScope, so it ends when the fragment is
        // destroyed or when the next call cancels it.
        ebookJob = lifecycleScope.launch {
            profileEbookViewModel.getPublishedEbook(memberId).collect {
                profileEbookAdapter.submitData(it)
            }
        }
    }

}
