/*
 * Shows a member's published tunlists as a paged grid on a profile screen, reloading it whenever
 * the shared profile view model signals invalidation. onViewCreated sets up the grid first and
 * then starts two collectors. One takes the member id from the fragment arguments and restarts
 * paging, feeding every page into one adapter. The other uses that adapter's load state to show or
 * hide the empty-state group. Item taps open the tunlist detail, and the more icon opens a dialog
 * whose callback tracks an event and then asks to add the list to favorites.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.shared.models.tunlist.TunlistFavModel
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.databinding.FragmentProfileTunlistBinding
import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.recyclerview.GridSpaceItemDecoration
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController.AmplitudeAddTunlistToLibrary
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController.EventSource
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.TunListUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.isLargeScreen
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileTunListFragment : BaseFragment(R.layout.fragment_profile_tunlist) {

    private val tunlistViewModel: TunListViewModel by viewModel()
    val profileTunListViewModel: ProfileTunListViewModel by viewModel()
    /**
     * Koin's sharedViewModel belongs to the hosting activity, so invalidation signals come from
     * the profile screen rather than from this fragment.
     */
    private val profileViewModel: ProfileViewModel by sharedViewModel()

    val binding: FragmentProfileTunlistBinding by FragmentViewBindingDelegate(FragmentProfileTunlistBinding::bind)
    /**
     * Read from the arguments written by newInstance under the same key. When it or its memberId
     * is null, no list is ever requested.
     */
    private val profileId: ProfileIdModel? by lazy { arguments?.getParcelable("KEY_PROFILE_ID_MODEL") }

    /**
     * Holds the running paging collection so that a reload can cancel it before starting another.
     */
    private var tunListJob: Job? = null

    /**
     * Created once per fragment instance. Ownership is decided by comparing ownerId as a string
     * with UserStorage.memberIdOrNull, so with no stored member id it is always false.
     */
    val profileTunListAdapter by lazy {
        ProfileTunListAdapter(object : ProfileTunListViewHolder.OnClickListener {
            override fun onIconMoreClick(data: TunListResponseModel) {
                val tunlistFavModel = TunlistFavModel(
                    data.id,
                    data.ownerMelnevexNumericId
                )
                // The boolean tells the dialog whether the current user owns the list. The
                // trailing lambda tracks the event first and then requests the favorite.
                TunListUtils.showReaderMoreDialog(
                    requireContext(),
                    childFragmentManager,
                    data.id.toString(),
                    data.ownerId.toString() == UserStorage.memberIdOrNull
                ) {
                    // Tracking controller add tunlist to library.
                    trackAmplitudeAddTunlistToLibrary(tunlistFavModel)
                    addTunListToFavorite(data.id.toString())
                }
            }

            override fun onItemClick(data: TunListResponseModel) {
                ActivityNavigate.getInstance().openTunlistDetailActivity(
                    requireContext(),
                    data.id.toString(),
                    data.ownerId.toString() == UserStorage.memberIdOrNull,
                    EventSource.USER_PROFILE
                )
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be attached before the observers start, so that submitted pages and
        // load states reach a wired recycler.
        initInstance()
        observe()
    }

    fun initInstance() {

        binding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), if (requireContext().isLargeScreen()) 3 else 2, GridLayoutManager.VERTICAL, false)
        // The recycler receives the wrapper returned by withNetworkStateAdapter, not
        // profileTunListAdapter itself.
        binding.recyclerView.adapter = profileTunListAdapter.withNetworkStateAdapter(true)
        binding.recyclerView.addItemDecoration(GridSpaceItemDecoration(4.dpi()))
    }

    fun observe() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The list loads only when this flow emits, and each emission starts a fresh load.
            profileViewModel.invalidateProfileFlow.collect {
                profileId?.memberId?.let { getTunListList(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            profileTunListAdapter.loadStateFlow.collect { loadState ->
                if (loadState.refresh is LoadState.Error) {
                    binding.groupNoData.visibility =
                        if ((loadState.refresh as LoadState.Error).error is PagingNoContentException) View.VISIBLE else View.GONE
                } else {
                    binding.groupNoData.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each call cancels the previous collector and starts another in lifecycleScope, and each
     * emitted page is handed to the same adapter.
     */
    fun getTunListList(memberId: String) {
        tunListJob?.cancel()
        // Uses the fragment's lifecycleScope rather than the view's, so the collection keeps
        // running across view recreation until the next call cancels it or the fragment is
        // destroyed.
        tunListJob = lifecycleScope.launch {
            profileTunListViewModel.getPublishedTunList(memberId).collect {
                profileTunListAdapter.submitData(it)
            }
        }
    }

    private fun addTunListToFavorite(tunlistId: String) {
        // Without an melnevex id, no request is made and no message is shown.
        UserStorage.melnevexIdOrNull?.let { melnevexId ->
            viewLifecycleOwner.lifecycleScope.launch {
                tunlistViewModel.addTunListToFavorite(melnevexId, tunlistId).collect {
                    // Only a successful result shows the snackbar; any other result is ignored
                    // here.
                    if (it.isSucceeded()) {
                        SnackbarUtils.showSnackBarWithIcon(
                            binding.root,
                            getString(R.string.tunlist_add_success)
                        )
                    }
                }
            }
        }
    }

    private fun trackAmplitudeAddTunlistToLibrary(tunlistFavModel: TunlistFavModel) {
        // Sends the tunlist id, the owner's numeric id, a fixed 1 and the profile event source,
        // converted to JSON.
        AmplitudeTrackingController.trackEvent(
            "add_tunlist_to_library",
            AmplitudeAddTunlistToLibrary(
                tunlistFavModel.id.toString(),
                tunlistFavModel.ownerMelnevexNumericId.toString(),
                1,
                EventSource.USER_PROFILE.source
            ).toJSONObject()
        )
    }

    companion object {
        /**
         * A null profileId is accepted and stored, which leaves the fragment without a list to
         * load.
         */
        fun newInstance(profileId: ProfileIdModel?): ProfileTunListFragment {
            val args = Bundle()
            args.putParcelable("KEY_PROFILE_ID_MODEL", profileId)
            val fragment = ProfileTunListFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
