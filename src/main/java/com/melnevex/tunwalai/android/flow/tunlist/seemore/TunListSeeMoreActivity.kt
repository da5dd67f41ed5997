/*
 * Shows one section's tunlists as a paged vertical list, with the section's title loaded from the
 * view model. onCreate binds the layout, sets up the toolbar and RecyclerView, then starts two
 * coroutines in lifecycleScope: one sets the title and the other feeds paging data into the
 * adapter. Tapping an item opens the tunlist detail screen. The more icon opens a dialog whose add
 * action first records an analytics event, then adds the tunlist to the user's favorites and shows
 * a snackbar on success.
 */
package com.melnevex.tunwalai.android.flow.tunlist.seemore

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListVerticalModel
import com.melnevex.shared.models.tunlist.TunlistFavModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.tunlist.TunlistVerticalAdapter
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.databinding.ActivityTunlistSeeMoreBinding
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.TunListUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TunListSeeMoreActivity : BaseActivity() {
    override fun getScreenName(): String = "TunListSeeMoreActivity"

    /**
     * Intent extras are read lazily and any of them may be null; without a section id, initValue
     * returns before loading anything.
     */
    val mSectionId: String? by lazy { intent?.getStringExtra("EXTRA_SECTION_ID") }
    val mTitle: String? by lazy { intent?.getStringExtra("EXTRA_SECTION_TITLE") }
    private val eventSource: String? by lazy { intent?.getStringExtra("extra_event_source") }
    private val amplitudeExtraBundle: AmplitudeBundle? by lazy {
        intent?.getSerializableExtra("extra_amplitude_bundle") as? AmplitudeBundle
    }

    val tunListSeeMoreViewModel: TunListSeeMoreViewModel by viewModel()
    val tunListViewModel: TunListViewModel by viewModel()

    val binding: ActivityTunlistSeeMoreBinding by lazy { ActivityTunlistSeeMoreBinding.inflate(layoutInflater) }

    /**
     * The adapter is created with the activity, but its callbacks only use the activity when an
     * item is clicked.
     */
    val tunlistVerticalAdapter = TunlistVerticalAdapter(object : TunlistVerticalAdapter.OnClickListener {
        override fun onIconMoreClick(data: TunListVerticalModel) {
            val tunlistId = data.id.toString()
            // Built here so the add callback can track the clicked item's id and owner id after
            // the dialog is dismissed.
            val tunlistFavModel = TunlistFavModel(data.id, data.ownerMelnevexNumericId)
            TunListUtils.showReaderMoreDialog(
                this@TunListSeeMoreActivity,
                fragmentManager = supportFragmentManager,
                id = tunlistId,
                isOwned = UserStorage.getMelnevexIdOrNull() == data.ownerMelnevexNumericId.toString(),
                onAddToTunListCallback = {
                    trackAmplitudeAddTunlistToLibrary(tunlistFavModel)
                    addTunListToFavorite(tunlistId)
                }
            )
        }

        override fun onItemClick(data: TunListVerticalModel) {
            ActivityNavigate.getInstance().openTunlistDetailActivity(
                context = this@TunListSeeMoreActivity,
                id = data.id.toString(),
                isOwner = UserStorage.getMelnevexIdOrNull() == data.ownerMelnevexNumericId.toString(),
                source = AmplitudeTrackingController.EventSource.TUNLIST_SEEMORE,
            )
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Accessing binding here inflates it, and the views must exist before initView configures
        // them.
        setContentView(binding.root)
        initView()
        // initValue runs after initRecyclerView has attached the adapter, so paging data always
        // has a list to fill.
        initValue()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initRecyclerView()
    }

    override fun initValue() {
        val sectionId = mSectionId ?: return
        // Title and paging run in separate coroutines because collect suspends until its flow
        // ends, which would hold up the list if they ran one after the other.
        lifecycleScope.launch {
            tunListSeeMoreViewModel.getSectionTitle(sectionId).collect { sectionTitleResult ->
                // Fall back to the title passed in the intent when the section title can't be loaded
                when (sectionTitleResult) {
                    is Result.Success -> binding.textViewTitle.text = sectionTitleResult.data
                    else -> binding.textViewTitle.text = mTitle
                }
            }
        }
        lifecycleScope.launch {
            tunListSeeMoreViewModel.getSectionPagingSource(sectionId).collect {
                // Each emitted PagingData replaces the adapter's current pages.
                tunlistVerticalAdapter.submitData(it)
            }
        }
    }

    private fun initRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@TunListSeeMoreActivity, RecyclerView.VERTICAL, false)
            adapter = tunlistVerticalAdapter
            // Adds a divider line between rows.
            addItemDecoration(LineItemDecoration(this@TunListSeeMoreActivity, 1))
        }
    }

    fun addTunListToFavorite(tunlistId: String) {
        // With no stored user id, nothing is requested and no message is shown.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        lifecycleScope.launch {
            tunListViewModel.addTunListToFavorite(melnevexId = melnevexId, tunlistId = tunlistId).collect {
                // Only a successful result shows the snackbar; failures give no feedback.
                if (it.isSucceeded()) {
                    SnackbarUtils.showSnackBarWithIcon(binding.root, getString(R.string.tunlist_remove_success_message))
                }
            }
        }
    }

    private fun trackAmplitudeAddTunlistToLibrary(data: TunlistFavModel) {
        AmplitudeTrackingController.trackEvent(
            "add_tunlist_to_library",
            (AmplitudeTrackingController.AmplitudeAddTunlistToLibrary(
                tunlistId = data.id.toString(),
                tunlistOwnerMelnevexId = data.ownerMelnevexNumericId.toString(),
                tunlistPinnedSequence = 1,
                eventSource = eventSource,
                storyDetailSectionSequence = amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence,
            )).toJSONObject()
        )
    }

    companion object
}
