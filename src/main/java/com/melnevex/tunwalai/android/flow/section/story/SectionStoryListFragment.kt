/*
 * Shows one section's stories as a paged vertical list, with its arguments supplied through
 * newInstance. On view creation it sets up the RecyclerView with the adapter wrapped by
 * withNetworkStateAdapter, registers a listener that toasts refresh errors, then collects the view
 * model's paging flow into the adapter. The listener is removed in onDestroyView, because the
 * lazily held adapter outlives each view.
 */
package com.melnevex.tunwalai.android.flow.section.story

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.FragmentSectionListBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SectionStoryListFragment : BaseFragment(R.layout.fragment_section_list) {

    /**
     * A missing argument falls back to an empty string instead of failing; explorePage below works
     * the same way.
     */
    private val id by lazy { arguments?.getString("KEY_ID") ?: "" }
    private val explorePage by lazy { arguments?.getString("KEY_EXPLORE_PAGE") ?: "" }
    /**
     * The safe cast yields null for an absent or differently typed extra, and the adapter receives
     * that null as is.
     */
    private val amplitudeExtraBundle by lazy {
        arguments?.getSerializable("EXTRA_AMPLITUDE_BUNDLE") as? AmplitudeBundle
    }

    private val binding by FragmentViewBindingDelegate(FragmentSectionListBinding::bind)
    val sectionStoryViewModel by viewModel<SectionStoryViewModel>()
    val sectionStoryListAdapter by lazy {
        SectionStoryListAdapter(
            amplitudeExtraBundle
        )
    }
    /**
     * Only refresh errors (the first load or a full reload) raise a toast; append and prepend
     * errors are ignored here.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { loadState ->
        when (val refreshLoadStateError = loadState.refresh) {
            is LoadState.Error -> {
                toast(refreshLoadStateError.error.getHttpErrorMessage())
            }
            else -> Unit
        }
    }

    /**
     * The adapter lives on the fragment, not the view, so without this removal each recreated view
     * would add another listener and repeat every error toast.
     */
    override fun onDestroyView() {
        sectionStoryListAdapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
        initInstance()
    }

    fun observe() {}

    fun initInstance() {
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter =
                sectionStoryListAdapter.withNetworkStateAdapter()
            sectionStoryListAdapter.addLoadStateListener(loadStateListener)
            // Collecting in the view lifecycle scope stops when the view is destroyed; each new
            // view calls getSectionStoryList again and so starts a fresh Pager.
            viewLifecycleOwner.lifecycleScope.launch {
                sectionStoryViewModel.getSectionStoryList(
                    explorePage,
                    "story",
                    id
                ).collect { sectionItems ->
                    sectionStoryListAdapter.submitData(sectionItems)
                }
            }
        }
    }

    companion object {
        /**
         * These bundle keys must match the ones the lazy properties read.
         */
        fun newInstance(
            id: String,
            explorePage: String,
            amplitudeBundle: AmplitudeBundle?
        ): SectionStoryListFragment {
            val bundle = Bundle().apply {
                putString("KEY_ID", id)
                putString("KEY_EXPLORE_PAGE", explorePage)
                putSerializable("EXTRA_AMPLITUDE_BUNDLE", amplitudeBundle)
            }
            val sectionStoryListFragment = SectionStoryListFragment()
            sectionStoryListFragment.arguments = bundle

            return sectionStoryListFragment
        }
    }
}
