/*
 * Shows a user profile's main section as one vertical list. A ConcatAdapter stacks a storefront
 * block above story, ebook, comic and tunlist previews. Each ProfileMainViewModel flow is
 * collected in the view's lifecycle scope and feeds its own adapter. The shared ProfileViewModel
 * supplies the ebook count and an invalidate signal that reloads ProfileMainViewModel for the
 * stored profile id. Section callbacks switch the parent's tab, and the tunlist menu can add a
 * list to the user's library, logging an event and showing a snackbar when the request succeeds.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.tunlist.TunlistFavModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.databinding.FragmentProfileMainNewBinding
import com.melnevex.tunwalai.android.flow.profile.ProfilePage
import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.flow.profile.main.ProfileDisplayMainComicAdapter
import com.melnevex.tunwalai.android.flow.profile.main.ProfileDisplayMainEbookAdapter
import com.melnevex.tunwalai.android.flow.profile.main.ProfileDisplayMainStoryAdapter
import com.melnevex.tunwalai.android.flow.profile.main.ProfileDisplayMainTunlistAdapter
import com.melnevex.tunwalai.android.flow.profile.main.ProfileMainStoreFrontAdapter
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.TunListUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileMainFragment : BaseFragment(R.layout.fragment_profile_main_new) {

    companion object {
        /**
         * Stores the id under the same key that profileId reads back; a null id is accepted and
         * later reaches invalidate as null.
         */
        fun newInstance(profileIdModel: ProfileIdModel?) =
            ProfileMainFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("KEY_PROFILE_ID_MODEL", profileIdModel)
                }
            }
    }

    /**
     * Lazy, so the bundle is read on first access after the arguments are attached; it yields null
     * when no id was passed.
     */
    internal val profileId by lazy {
        arguments?.getParcelable<ProfileIdModel>("KEY_PROFILE_ID_MODEL")
    }

    /**
     * Koin's sharedViewModel scopes this to the activity, so navigateToTab calls and profile data
     * reach the parent screen and sibling tabs.
     */
    private val profileViewModel by sharedViewModel<ProfileViewModel>()
    val profileMainViewModel by viewModel<ProfileMainViewModel>()
    private val tunlistViewModel by viewModel<TunListViewModel>()

    val binding by FragmentViewBindingDelegate(FragmentProfileMainNewBinding::bind)

    /**
     * Each section adapter is lazy and is built when storeFrontAdapter first gathers them.
     */
    val profileStoreFrontAdapter by lazy { ProfileMainStoreFrontAdapter() }

    val profileStoryAdapter by lazy {
        ProfileDisplayMainStoryAdapter {
            profileViewModel.navigateToTab(ProfilePage.Story)
        }
    }

    val profileEBookAdapter by lazy {
        ProfileDisplayMainEbookAdapter {
            profileViewModel.navigateToTab(ProfilePage.Ebook)
        }
    }
    val profileComicAdapter by lazy {
        ProfileDisplayMainComicAdapter {
            profileViewModel.navigateToTab(ProfilePage.Comic)
        }
    }

    val profileTunlistAdapter by lazy {
        ProfileDisplayMainTunlistAdapter(
            object : ProfileTunListViewHolder.OnClickListener {
                override fun onIconMoreClick(data: TunListResponseModel) {
                    // Built before the dialog opens so the tracking callback can read the list id
                    // and owner id later.
                    val tunlistFavModel = TunlistFavModel(data.id, data.ownerMelnevexNumericId)

                    TunListUtils.showReaderMoreDialog(
                        requireContext(),
                        childFragmentManager,
                        data.id.toString(),
                        data.ownerId.toString() == UserStorage.getMemberIdOrNull().orEmpty()
                    ) {
                        // Runs when the dialog's add action fires; tracking comes before the
                        // request, so the event is logged even if the add fails.
                        trackAmplitudeAddTunlistToLibrary(tunlistFavModel)
                        addTunListToFavorite(data.id.toString())
                    }
                }

                override fun onItemClick(data: TunListResponseModel) {
                    ActivityNavigate.getInstance().openTunlistDetailActivity(
                        requireContext(),
                        data.id.toString(),
                        data.ownerId.toString() == UserStorage.getMemberIdOrNull(),
                        AmplitudeTrackingController.EventSource.USER_PROFILE
                    )
                }
            }
        ) {
            profileViewModel.navigateToTab(ProfilePage.TunList)
        }
    }


    /**
     * The argument order sets the on-screen order: storefront first, tunlists last.
     */
    val storeFrontAdapter by lazy {
        ConcatAdapter(
            profileStoreFrontAdapter,
            profileStoryAdapter,
            profileEBookAdapter,
            profileComicAdapter,
            profileTunlistAdapter
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps repeat whenever the view is recreated, because every collector is tied to the
        // view lifecycle and ends with it.
        observe()
        initRecyclerView()
    }


    private fun initRecyclerView() {
        binding.recyclerViewMain.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewMain.adapter = storeFrontAdapter
    }

    private fun observe() {
        // Collectors launched in this scope are cancelled when the view is destroyed, so none
        // touch binding after that.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        lifecycleScope.launch {
            profileViewModel.profileFlow.collect { success ->
                val profile = success.get() ?: return@collect
                profileEBookAdapter.setEbookCount(profile.ebookCount ?: 0)
            }
        }

        lifecycleScope.launch {
            profileViewModel.invalidateProfileFlow.collect {
                // Each signal makes the section flows reload for the same profileId.
                profileMainViewModel.invalidate(profileId)
            }
        }

        lifecycleScope.launch {
            profileMainViewModel.profileStoryFlow.collect {
                val data = it.get() ?: return@collect
                profileStoryAdapter.submitList(data)
            }
        }

        lifecycleScope.launch {
            profileMainViewModel.profileComicFlow.collect {
                val data = it.get() ?: return@collect
                profileComicAdapter.submitList(data)
            }
        }

        lifecycleScope.launch {
            profileMainViewModel.profileEbookFlow.collect {
                val list = it.get() ?: return@collect
                // Only the first ten ebooks are shown; with 25 ebooks the section lists 10 rows,
                // while setEbookCount receives the profile's count.
                profileEBookAdapter.submitList(list.take(10))
            }
        }

        lifecycleScope.launch {
            profileMainViewModel.profileTunListFlow.collect {
                val data = it.get() ?: return@collect
                profileTunlistAdapter.submitList(data)
            }
        }

        lifecycleScope.launch {
            profileMainViewModel.profileStoreFrontFlow.collect {
                val list = it.get() ?: return@collect
                profileStoreFrontAdapter.submitList(list)
            }
        }

        lifecycleScope.launch {
            // Loading, Empty and Data each show exactly one of the three views; any other state
            // hides all three.
            profileMainViewModel.dataState.collect { state ->
                binding.loading.isVisible = (state == ProfileMainViewModel.State.Loading)
                binding.groupNoData.isVisible = (state == ProfileMainViewModel.State.Empty)
                binding.recyclerViewMain.isVisible = (state == ProfileMainViewModel.State.Data)
            }
        }
    }

    private fun addTunListToFavorite(tunlistId: String) {
        // Without an account id the method returns quietly and sends no request.
        val accountId = UserStorage.getMelnevexIdOrNull() ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val actionFlow = tunlistViewModel.addTunListToFavorite(
                accountId,
                tunlistId
            )

            // Only a succeeded result shows the snackbar; failed or pending results show nothing.
            actionFlow.collect {
                if (it.isSucceeded()) {
                    SnackbarUtils.showSnackBarWithIcon(
                        binding.root,
                        getString(R.string.message_had_added_tunlist_to_library)
                    )
                }
            }
        }
    }

    /**
     * Sends the add-to-library event with the list and owner ids and the user-profile source,
     * serialized to JSON.
     */
    private fun trackAmplitudeAddTunlistToLibrary(data: TunlistFavModel) {
        AmplitudeTrackingController.trackEvent(
            "add_tunlist_to_library",
            AmplitudeTrackingController.AmplitudeAddTunlistToLibrary(
                data.id.toString(),
                data.ownerMelnevexNumericId.toString(),
                1,
                AmplitudeTrackingController.EventSource.USER_PROFILE.source
            ).toJSONObject()
        )
    }
}
