/*
 * Shows one section's tunlist items as a paged vertical list. Pages come from
 * SectionTunlistViewModel and are submitted to SectionTunlistListAdapter, which is wrapped with a
 * network-state adapter. The section id, explore page and tracking bundle are read lazily from the
 * arguments that newInstance writes. Tapping an item opens its detail screen. The more icon opens
 * a dialog whose callback first tracks the add-to-library event, then asks TunListViewModel to add
 * the item to favorites and shows a snackbar on success.
 */
package com.melnevex.tunwalai.android.flow.section.tunlist

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.home.section.SectionTunlistItemModel
import com.melnevex.shared.models.tunlist.TunlistFavModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.databinding.FragmentSectionListBinding
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.TunListUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SectionTunlistListFragment : BaseFragment(R.layout.fragment_section_list) {
    /**
     * A missing argument becomes an empty string, not null, and that empty string is passed on as
     * the sectionId.
     */
    private val id by lazy { arguments?.getString("KEY_ID") ?: "" }
    private val explorePage by lazy { arguments?.getString("KEY_EXPLORE_PAGE") ?: "" }
    private val amplitudeExtraBundle by lazy { arguments?.getSerializable("EXTRA_AMPLITUDE_BUNDLE") as? AmplitudeBundle }

    private val binding by FragmentViewBindingDelegate(FragmentSectionListBinding::bind)

    val sectionTunlistViewModel: SectionTunlistViewModel by viewModel()
    private val tunlistViewModel: TunListViewModel by viewModel()

    /**
     * Only refresh errors produce a toast; errors while appending or prepending pages are not
     * handled here.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = {
        if (it.refresh is LoadState.Error) {
            toast((it.refresh as LoadState.Error).error.getHttpErrorMessage())
        }
    }

    /**
     * The adapter is created once per fragment, not per view, so it survives view recreation. That
     * is why onDestroyView removes the load-state listener: without that, every new view would add
     * one more listener and repeat each toast.
     */
    val sectionTunlistListAdapter by lazy {
        SectionTunlistListAdapter(object : SectionTunlistListAdapter.OnClickListener {
            override fun onItemClick(data: SectionTunlistItemModel) {
                // Ownership is a string comparison of the stored id with the owner's numeric id,
                // so it is false when no id is stored.
                ActivityNavigate.getInstance().openTunlistDetailActivity(
                    requireContext(),
                    data.id.toString(),
                    UserStorage.getMelnevexIdOrNull() == data.ownerMelnevexNumericId.toString(),
                    AmplitudeTrackingController.EventSource.TUNLIST_SEEMORE
                )
            }

            override fun onIconMoreClick(data: SectionTunlistItemModel) {
                val storyId = data.id.toString()
                val favStoryModel = TunlistFavModel(data.id, data.ownerMelnevexNumericId)
                // When the dialog helper invokes the trailing lambda, the event is tracked before
                // the favorite request starts.
                TunListUtils.showReaderMoreDialog(
                    context = requireContext(),
                    fragmentManager = childFragmentManager,
                    id = storyId,
                    isOwned = UserStorage.getMelnevexIdOrNull() == data.ownerMelnevexNumericId.toString()
                ) {
                    trackAmplitudeAddTunlistToLibrary(favStoryModel)
                    addTunListToFavorite(storyId)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observe is empty, so all setup happens in initInstance.
        observe()
        initInstance()
    }

    override fun onDestroyView() {
        sectionTunlistListAdapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
    }

    fun initInstance() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = sectionTunlistListAdapter.withNetworkStateAdapter(true)
        sectionTunlistListAdapter.addLoadStateListener(loadStateListener)
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed,
        // while the adapter keeps its last data.
        viewLifecycleOwner.lifecycleScope.launch {
            sectionTunlistViewModel.getSectionTunlistList(
                explorePage = explorePage,
                typeName = "tunlist",
                sectionId = id
            ).collect {
                sectionTunlistListAdapter.submitData(it)
            }
        }
    }

    fun addTunListToFavorite(tunlistId: String) {
        // Without a stored id the request is skipped and the user gets no feedback.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        // This uses the fragment's scope, not the view's, so the request can finish after the view
        // is gone. The view check below keeps binding from being touched in that case.
        lifecycleScope.launch {
            tunlistViewModel.addTunListToFavorite(melnevexId, tunlistId)
                .collect {
                    if (it.isSucceeded() && view != null) {
                        SnackbarUtils.showSnackBarWithIcon(
                            binding.root,
                            getString(R.string.added_to_my_library)
                        )
                    }
                }
        }
    }

    private fun trackAmplitudeAddTunlistToLibrary(favStoryModel: TunlistFavModel) {
        // The count is fixed at 1, and source and sectionSequence are null when no bundle was
        // passed to newInstance.
        AmplitudeTrackingController.trackEvent(
            eventName = "add_tunlist_to_library",
            jsonObject = AmplitudeTrackingController.AmplitudeAddTunlistToLibrary(
                favStoryModel.id.toString(),
                favStoryModel.ownerMelnevexNumericId.toString(),
                1,
                amplitudeExtraBundle?.source?.source,
                amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence
            ).toJSONObject()
        )
    }

    fun observe() {

    }

    companion object {
        /**
         * The keys written here must match the ones the lazy properties read, or those properties
         * fall back to empty strings and a null bundle.
         */
        fun newInstance(
            id: String,
            explorePage: String,
            amplitudeBundle: AmplitudeBundle?
        ): SectionTunlistListFragment {
            return SectionTunlistListFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_ID", id)
                    putString("KEY_EXPLORE_PAGE", explorePage)
                    putSerializable("EXTRA_AMPLITUDE_BUNDLE", amplitudeBundle)
                }
            }
        }
    }
}
