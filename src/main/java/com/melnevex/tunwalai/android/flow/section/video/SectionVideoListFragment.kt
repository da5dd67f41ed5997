/*
 * Shows a vertically scrolling, paged list of one section's videos, reading the section id,
 * explore page and tracking bundle from the arguments that newInstance puts in. When the view is
 * created, the RecyclerView gets the adapter wrapped with a network-state adapter, a listener that
 * toasts refresh errors, and a coroutine tied to the view's lifecycle that passes each PagingData
 * from the view model to the adapter. The adapter lives with the fragment rather than the view, so
 * the listener is removed in onDestroyView.
 */
package com.melnevex.tunwalai.android.flow.section.video

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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

class SectionVideoListFragment : BaseFragment(R.layout.fragment_section_list) {

    /**
     * If the argument is missing, the id is an empty string, and that empty string is still sent
     * to the view model as the section id.
     */
    private val id: String by lazy { arguments?.getString(KEY_ID).orEmpty() }
    private val explorePage: String by lazy { arguments?.getString(KEY_EXPLORE_PAGE).orEmpty() }
    /**
     * This key must match the literal used in newInstance; the as? cast gives null when the entry
     * is absent or of another type.
     */
    private val amplitudeExtraBundle: AmplitudeBundle? by lazy {
        arguments?.getSerializable(
            "EXTRA_AMPLITUDE_BUNDLE"
        ) as? AmplitudeBundle
    }
    private val binding by FragmentViewBindingDelegate(FragmentSectionListBinding::bind)
    val sectionVideoViewModel by viewModel<SectionVideoViewModel>()
    val sectionVideoListAdapter by lazy { SectionVideoListAdapter(amplitudeExtraBundle) }
    /**
     * Only refresh errors are toasted here; append and prepend errors do not trigger it.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = {
        if (it.refresh is LoadState.Error) {
            // The cast cannot fail because the branch has already checked that refresh is
            // LoadState.Error.
            val refreshError = it.refresh as LoadState.Error
            toast(refreshError.error.getHttpErrorMessage())
        }
    }

    companion object {
        const val KEY_ID = "KEY_ID"
        const val KEY_EXPLORE_PAGE = "KEY_EXPLORE_PAGE"
        fun newInstance(
            id: String,
            explorePage: String,
            amplitudeBundle: AmplitudeBundle?
        ): SectionVideoListFragment {
            val bundle = Bundle()
            bundle.putString(KEY_ID, id)
            bundle.putString(KEY_EXPLORE_PAGE, explorePage)
            bundle.putSerializable("EXTRA_AMPLITUDE_BUNDLE", amplitudeBundle)
            val fragment = SectionVideoListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
        initInstance()
    }

    fun initInstance() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = sectionVideoListAdapter.withNetworkStateAdapter(true)

        sectionVideoListAdapter.addLoadStateListener(loadStateListener)

        // Collection stops when the view is destroyed, and each new view asks the view model
        // again, which builds a new Pager and loads from the start.
        viewLifecycleOwner.lifecycleScope.launch {
            sectionVideoViewModel.getSectionVideoList(explorePage, "video", id).collect {
                sectionVideoListAdapter.submitData(it)
            }
        }
    }

    fun observe() {

    }

    override fun onDestroyView() {
        // The listener is removed before super so the adapter, which outlives the view, does not
        // keep toasting for a detached view.
        sectionVideoListAdapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
    }
}
