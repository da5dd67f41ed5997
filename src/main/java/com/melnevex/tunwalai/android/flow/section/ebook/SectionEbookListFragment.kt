/*
 * Hosts a vertical list of one section's ebooks, fed by paged data from SectionEbookViewModel and
 * drawn by SectionEbookListAdapter. newInstance stores the section id, explore page and tracking
 * bundle in the arguments, and lazy properties read them back. onViewCreated then sets up the
 * RecyclerView, adds a load-state listener and starts collecting pages in the view's lifecycle
 * scope. The listener is removed in onDestroyView because the adapter lives as long as the
 * fragment and would otherwise collect a second listener each time the view is recreated.
 */
package com.melnevex.tunwalai.android.flow.section.ebook

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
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

@StabilityInferred(parameters = 0)
class SectionEbookListFragment :
    BaseFragment(R.layout.fragment_section_list) {

    companion object {
        /**
         * The argument keys written here must match the keys the lazy properties below read.
         */
        fun newInstance(
            id: String,
            explorePage: String,
            amplitudeBundle: AmplitudeBundle?
        ): SectionEbookListFragment {

            val bundle = Bundle().apply {
                putString("KEY_ID", id)
                putString("KEY_EXPLORE_PAGE", explorePage)
                putSerializable("EXTRA_AMPLITUDE_BUNDLE", amplitudeBundle)
            }

            return SectionEbookListFragment().apply {
                arguments = bundle
            }
        }
    }

    private val sectionId: String by lazy {
        // When the arguments are missing, the empty default is passed to the view model unchanged.
        arguments?.getString("KEY_ID") ?: ""
    }

    private val explorePage: String by lazy {
        arguments?.getString("KEY_EXPLORE_PAGE") ?: ""
    }

    private val amplitudeBundle: AmplitudeBundle? by lazy {
        // The safe cast yields null when the extra is absent or of another type. In that case the
        // adapter opens detail screens with a null source.
        arguments?.getSerializable("EXTRA_AMPLITUDE_BUNDLE") as? AmplitudeBundle
    }

    val binding: FragmentSectionListBinding by FragmentViewBindingDelegate(FragmentSectionListBinding::bind)
    val sectionEbookViewModel: SectionEbookViewModel by viewModel()
    /**
     * Created once per fragment instance and reused across view recreations.
     */
    val sectionEbookListAdapter: SectionEbookListAdapter by lazy { SectionEbookListAdapter(amplitudeBundle) }

    /**
     * Only refresh errors raise a toast, so failures while loading more pages are not reported
     * here. The lambda is kept in a field so the same instance can be removed later.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { combineLoadStates ->
        if (combineLoadStates.refresh is LoadState.Error) {
            toast((combineLoadStates.refresh as LoadState.Error).error.getHttpErrorMessage())
        }
    }

    override fun onDestroyView() {
        sectionEbookListAdapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observe
        observe()

        initInstance()
    }

    fun initInstance() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The adapter produced by withNetworkStateAdapter is what gets installed, not the bare
        // paging adapter.
        binding.recyclerView.adapter =
            sectionEbookListAdapter.withNetworkStateAdapter()

        sectionEbookListAdapter.addLoadStateListener(loadStateListener)

        // Collection is cancelled when the view is destroyed, and each new view starts a fresh
        // collection.
        viewLifecycleOwner.lifecycleScope.launch {
            // The fixed "ebook" argument sits between the explore page and the section id.
            sectionEbookViewModel.getSectionEbookList(explorePage, "ebook", sectionId).collect {
                sectionEbookListAdapter.submitData(it)
            }
        }
    }

    fun observe() {
    }
}
