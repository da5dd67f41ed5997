/*
 * Shows a landing screen of tun lists with four data-driven parts: an editor's-pick title, an
 * editor's-pick pager, a horizontal recommended row and a paged list of all tun lists that can be
 * re-sorted. onCreate runs initView first, which wires adapters, menus and listeners, and then
 * initValue, which starts one lifecycleScope coroutine per section to collect that section's flow
 * from TunListLandingViewModel. Pull-to-refresh calls the same loaders again, reusing the sort the
 * user picked. Every card, in any section, opens the detail screen on tap; its more icon opens a
 * dialog whose add action logs an Amplitude event and then calls TunListViewModel to add the list
 * to the user's favorites.
 */
package com.melnevex.tunwalai.android.flow.tunlist

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.tunlist.TunListHorizontalModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.shared.models.tunlist.TunListVerticalModel
import com.melnevex.shared.models.tunlist.TunlistFavModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.adapter.tunlist.TunlistHorizontalAdapter
import com.melnevex.tunwalai.android.adapter.tunlist.TunlistVerticalAdapter
import com.melnevex.tunwalai.android.api.data.TunListFilter
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.databinding.ActivityTunlistLandingBinding
import com.melnevex.tunwalai.android.flow.tunlist.create.TunlistCreateActivity
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListEditorsPickPagerAdapter
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListLandingViewModel
import com.melnevex.tunwalai.android.flow.tunlist.recommend.TunListRecommendActivity
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheet
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheetAdapter
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.TunListUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.listener.AppBarStateChangeListener
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.viewpager.ScalePageTransformer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Each section's adapter is built when the activity is constructed, and its click callbacks
 * capture this activity for navigation and dialogs.
 */
class TunlistLandingActivity : BaseActivity() {

    companion object {}

    override fun getScreenName(): String = "TunlistLandingActivity"

    val binding by lazy {
        ActivityTunlistLandingBinding.inflate(layoutInflater)
    }

    /**
     * The order of these labels must match getFilterFromPosition: index 0 is New, 1 is
     * RecentlyUpdated, 2 is MostFollowed, 3 is MostLiked.
     */
    val sortingList: List<String> by lazy {
        listOf(
            getString(R.string.tunlist_sorting_name_new),
            getString(R.string.tunlist_sorting_name_recently),
            getString(R.string.tunlist_sorting_name_most_followed),
            getString(R.string.tunlist_sorting_name_most_liked)
        )
    }

    val tunListLandingViewModel by viewModel<TunListLandingViewModel>()
    val tunlistViewModel by viewModel<TunListViewModel>()

    val itemDecoration: LineItemDecoration by lazy {
        LineItemDecoration(
            this,
            LinearLayoutManager.VERTICAL
        )
    }

    // region -------------------------- Amplitude --------------------------
    val eventSource: String? by lazy {
        // Null when the launching intent did not set this extra; the value is passed unchanged
        // into the add-to-library event.
        intent?.getStringExtra("extra_event_source")
    }

    private val amplitudeExtraBundle: AmplitudeBundle? by lazy {
        // The safe cast yields null when the extra is missing or has another type, so code that
        // reads it must handle null.
        intent?.getSerializableExtra("extra_amplitude_bundle") as? AmplitudeBundle
    }
    // endregion -------------------------- Amplitude --------------------------

    var selectedPosition = 0

    /**
     * Holds the coroutine that feeds the all-tun-lists adapter, so a new sort can cancel it before
     * another stream starts.
     */
    private var tunListAllFilteredJob: Job? = null

    val viewPagerEditorsPickAdapter = TunListEditorsPickPagerAdapter(object : TunListEditorsPickPagerAdapter.OnClickListener {
        override fun onItemClick(data: TunListResponseModel) {
            // Ownership compares the stored user id with the owner id as strings; when no user id
            // is stored, the result is false.
            ActivityNavigate.getInstance().openTunlistDetailActivity(
                this@TunlistLandingActivity,
                id = data.id.toString(),
                isOwner = UserStorage.getMelnevexIdOrNull() == data.ownerMelnevexNumericId.toString(),
                source = AmplitudeTrackingController.EventSource.TUNLIST_LANDING
            )
        }

        override fun onIconMoreClick(data: TunListResponseModel) {
            val tunlistId = data.id.toString()
            val model = TunlistFavModel(id = data.id, ownerMelnevexNumericId = data.ownerMelnevexNumericId)
            // The add callback runs tracking first and then the favorite request, so the event is
            // logged even if the request later fails.
            TunListUtils.showReaderMoreDialog(
                context = this@TunlistLandingActivity,
                fragmentManager = supportFragmentManager,
                id = tunlistId,
                isOwned = UserStorage.getMelnevexIdOrNull() == data.ownerMelnevexNumericId.toString(),
                onAddToTunListCallback = {
                    trackAmplitudeAddTunlistToLibrary(model)
                    addTunListToFavorite(tunlistId)
                }
            )
        }
    })

    val tunListRecommendAdapter = TunlistHorizontalAdapter(object : TunlistHorizontalAdapter.OnClickListener {
        override fun onItemClick(data: TunListHorizontalModel) {
            ActivityNavigate.getInstance().openTunlistDetailActivity(
                this@TunlistLandingActivity,
                id = data.id.toString(),
                isOwner = UserStorage.getMelnevexIdOrNull() == data.ownerMelnevexNumericId.toString(),
                source = AmplitudeTrackingController.EventSource.TUNLIST_LANDING
            )
        }

        override fun onIconMoreClick(data: TunListHorizontalModel) {
            val tunlistId = data.id.toString()
            val model = TunlistFavModel(id = data.id, ownerMelnevexNumericId = data.ownerMelnevexNumericId)
            TunListUtils.showReaderMoreDialog(
                context = this@TunlistLandingActivity,
                fragmentManager = supportFragmentManager,
                id = tunlistId,
                isOwned = UserStorage.getMelnevexIdOrNull() == data.ownerMelnevexNumericId.toString(),
                onAddToTunListCallback = {
                    trackAmplitudeAddTunlistToLibrary(model)
                    addTunListToFavorite(tunlistId)
                }
            )
        }
    })

    val tunListAllFilteredAdapter = TunlistVerticalAdapter(object : TunlistVerticalAdapter.OnClickListener {
        override fun onItemClick(data: TunListVerticalModel) {
            ActivityNavigate.getInstance().openTunlistDetailActivity(
                this@TunlistLandingActivity,
                id = data.id.toString(),
                isOwner = UserStorage.getMelnevexIdOrNull() == data.ownerMelnevexNumericId.toString(),
                source = AmplitudeTrackingController.EventSource.TUNLIST_LANDING
            )
        }

        override fun onIconMoreClick(data: TunListVerticalModel) {
            val tunlistId = data.id.toString()
            val model = TunlistFavModel(id = data.id, ownerMelnevexNumericId = data.ownerMelnevexNumericId)
            TunListUtils.showReaderMoreDialog(
                context = this@TunlistLandingActivity,
                fragmentManager = supportFragmentManager,
                id = tunlistId,
                isOwned = UserStorage.getMelnevexIdOrNull() == data.ownerMelnevexNumericId.toString(),
                onAddToTunListCallback = {
                    trackAmplitudeAddTunlistToLibrary(model)
                    addTunListToFavorite(tunlistId)
                }
            )
        }
    })

    /**
     * Pull-to-refresh is allowed only while the app bar is fully expanded, so a downward drag on a
     * collapsed bar scrolls content and does not trigger a refresh.
     */
    private val appBarStateListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            // While a refresh spinner is showing, state changes are ignored so the gesture in
            // progress is not disabled mid-refresh.
            if (binding.swipeRefreshLayout.isRefreshing)
                return

            binding.swipeRefreshLayout.isEnabled = when (state) {
                State.EXPANDED -> true
                else -> false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // initView must run before initValue so each adapter is attached before its loader submits
        // data.
        initView()
        initValue()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_tunlist_landing, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionCreate -> {
                val intent = Intent(this, TunlistCreateActivity::class.java)
                startActivity(intent)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Sets the starting enabled state from the listener's current state, because the listener
        // is only registered a few lines below.
        binding.swipeRefreshLayout.isEnabled = appBarStateListener.state == AppBarStateChangeListener.State.EXPANDED
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is cleared right away instead of when data arrives, which also stops the
            // app-bar listener from ignoring state changes.
            binding.swipeRefreshLayout.isRefreshing = false
            getTunListEditorsPickName()
            getTunListEditsPickList()
            getTunListRecommend()
            // Reloads with the sort shown in the dropdown; initValue uses the default New, which
            // equals position 0.
            getTunListAllFiltered(getFilterFromPosition(selectedPosition))
        }
        binding.appBar.addOnOffsetChangedListener(appBarStateListener)

        initEditorsPickSection()
        initRecommendSection()
        initLandingAllSection()
        initSortingFilter()
    }

    override fun initValue() {
        getTunListEditorsPickName()
        getTunListEditsPickList()
        getTunListRecommend()
        getTunListAllFiltered()
    }

    fun getTunListEditorsPickName() {
        lifecycleScope.launch {
            tunListLandingViewModel.getTunListEditorsPickName().collect {
                // Any result that is not Success, including Loading, shows the default string
                // resource title.
                if (it is Result.Success) binding.textViewEditorPickTitle.text = it.data
                else binding.textViewEditorPickTitle.text = getString(R.string.tunlist_editors_pick)
            }
        }
    }

    fun getTunListEditsPickList() {
        lifecycleScope.launch {
            tunListLandingViewModel.getTunListEditorsPickList().collect {
                if (it is Result.Success) {
                    val items = it.data.items
                    // An empty or null list leaves the pager as it was, and it also keeps the
                    // modulo below from dividing by zero.
                    if (items.isNullOrEmpty()) return@collect
                    viewPagerEditorsPickAdapter.submitData(items) {
                        binding.viewPagerEditorsPick.apply {
                            // Start near the middle so the pager can scroll in both directions
                            post { setCurrentItem(Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2 % items.size), false) }
                        }
                    }
                }
            }
        }
    }

    fun getTunListRecommend() {
        lifecycleScope.launch {
            tunListLandingViewModel.getTunListRecommend(UserStorage.getMelnevexIdOrNull()).collect {
                // Success shows the header and row only when the list has items; Error hides both;
                // Loading leaves their visibility unchanged.
                when (it) {
                    is Result.Success -> {
                        tunListRecommendAdapter.submitData(it.data)
                        if (it.data.isNotEmpty()) {
                            binding.layoutHeaderRecommend.visible()
                            binding.recyclerViewRecommend.visible()
                        } else {
                            binding.recyclerViewRecommend.gone()
                            binding.layoutHeaderRecommend.gone()
                        }
                    }
                    is Result.Error -> {
                        binding.recyclerViewRecommend.gone()
                        binding.layoutHeaderRecommend.gone()
                    }
                    Result.Loading -> Unit
                }
            }
        }
    }

    fun getTunListAllFiltered(filter: TunListFilter = TunListFilter.New) {
        // Cancelling the earlier job stops the old filter's stream from submitting pages after the
        // new filter starts.
        tunListAllFilteredJob?.cancel()
        tunListAllFilteredJob = lifecycleScope.launch {
            // Clears the list first, so rows from the previous sort are not shown while the new
            // stream loads.
            tunListAllFilteredAdapter.submitData(PagingData.empty())
            tunListLandingViewModel.getTunListFiltered(filter).collect {
                tunListAllFilteredAdapter.submitData(it)
            }
        }
    }

    fun initEditorsPickSection() {
        binding.viewPagerEditorsPick.apply {
            adapter = viewPagerEditorsPickAdapter
            // The transformer is given the item count at setup time, before any loader has
            // submitted items.
            setPageTransformer(ScalePageTransformer(viewPagerEditorsPickAdapter.itemCount))
            // Keeps three pages on each side of the current one laid out, so neighbouring cards
            // stay visible during the scale effect.
            offscreenPageLimit = 3
        }

        binding.editorsPickSeeAll.setOnClickListener {
            ActivityNavigate.getInstance().openTunlistSeeAllActivity(
                this,
                id = "1",
                source = AmplitudeTrackingController.EventSource.TUNLIST_LANDING,
                amplitudeBundle = amplitudeExtraBundle
            )
        }
    }

    fun initRecommendSection() {
        binding.recyclerViewRecommend.apply {
            layoutManager = LinearLayoutManager(this@TunlistLandingActivity, RecyclerView.HORIZONTAL, false)
            adapter = tunListRecommendAdapter
        }

        binding.recommendSeeAll.setOnClickListener {
            val intent = Intent(this, TunListRecommendActivity::class.java)
            startActivity(intent)
        }
    }

    fun initLandingAllSection() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@TunlistLandingActivity)
            // The adapter is wrapped in a load-state adapter from withNetworkStateAdapter, and the
            // wrapper, not the plain adapter, is set on the RecyclerView.
            adapter = tunListAllFilteredAdapter.withNetworkStateAdapter()
            addItemDecoration(itemDecoration)
        }
    }

    fun initSortingFilter() {
        binding.dropdownSorting.setOnClickListener {
            val title = getString(R.string.tunlist_filter_sort_title)
            // The sheet opens with the current position checked, so it reflects the last sort
            // chosen in this activity.
            val bottomSheet = RadioListBottomSheet.newInstance(
                data = RadioListBottomSheet.RadioListBottomSheetData(
                    title = title,
                    itemList = sortingList
                ),
                selectedPosition = selectedPosition
            )
            bottomSheet.setOnCheckedChangeListener(object : RadioListBottomSheetAdapter.OnCheckedChange {
                // Saves the position, updates the dropdown label and restarts the paged list with
                // the matching filter, in that order, so a later refresh uses the same sort.
                override fun onChange(position: Int) {
                    selectedPosition = position
                    binding.dropdownSorting.text = sortingList[position]
                    getTunListAllFiltered(getFilterFromPosition(position))
                }
            })
            bottomSheet.show(supportFragmentManager, "RadioListBottomSheet")
        }
        // Sets the label at setup so it shows the current sort before the user opens the sheet.
        binding.dropdownSorting.text = sortingList[selectedPosition]
    }

    private fun addTunListToFavorite(tunlistId: String) {
        // Without a stored user id the method returns before any request, so nothing is added and
        // no snackbar is shown.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        lifecycleScope.launch {
            tunlistViewModel.addTunListToFavorite(melnevexId, tunlistId).collect {
                // The snackbar appears only for a succeeded result; other results emitted by the
                // flow show nothing.
                if (it.isSucceeded()) {
                    SnackbarUtils.showSnackBarWithIcon(binding.root, getString(R.string.tunlist_add_to_library))
                }
            }
        }
    }

    /**
     * Any position outside 1 to 3, including 0, maps to New.
     */
    fun getFilterFromPosition(position: Int): TunListFilter {
        return when (position) {
            1 -> TunListFilter.RecentlyUpdated
            2 -> TunListFilter.MostFollowed
            3 -> TunListFilter.MostLiked
            else -> TunListFilter.New
        }
    }

    /**
     * The pinned sequence is always 1 here. The section sequence is null when the launching intent
     * carried no bundle or no story-detail bundle.
     */
    fun trackAmplitudeAddTunlistToLibrary(data: TunlistFavModel) {
        AmplitudeTrackingController.trackEvent(
            eventName = "add_tunlist_to_library",
            jsonObject = AmplitudeTrackingController.AmplitudeAddTunlistToLibrary(
                tunlistId = data.id.toString(),
                tunlistOwnerMelnevexId = data.ownerMelnevexNumericId.toString(),
                tunlistPinnedSequence = 1,
                eventSource = eventSource,
                storyDetailSectionSequence = amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence
            ).toJSONObject()
        )
    }

}
