/*
 * Shows a vertically scrolling, paged list of tunlists recommended to the signed-in user. onCreate
 * sets the content view, then initView sets up the toolbar and RecyclerView, and initValue streams
 * paging data from TunListRecommendViewModel into the adapter. Tapping an item opens its detail
 * screen. The more icon opens a dialog whose callback logs an analytics event and then saves the
 * tunlist to favorites through TunListViewModel, showing a snackbar on success. Loading and saving
 * both stop early when no user id is stored.
 */
package com.melnevex.tunwalai.android.flow.tunlist.recommend

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListRecommendResponseModel
import com.melnevex.shared.models.tunlist.TunlistFavModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.databinding.ActivityTunlistSeeMoreBinding
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.TunListUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TunListRecommendActivity : BaseActivity() {

    companion object {}

    /**
     * Lazy, so the same binding instance is shared by setContentView and every later view lookup.
     */
    private val binding by lazy { ActivityTunlistSeeMoreBinding.inflate(layoutInflater) }
    private val tunlistViewModel by viewModel<TunListViewModel>()
    private val tunListRecommendViewModel by viewModel<TunListRecommendViewModel>()
    private val tunListRecommendAdapter by lazy {
        TunListRecommendAdapter(object : TunListRecommendAdapter.OnClickListener {
            override fun onItemClick(data: TunListRecommendResponseModel) {
                // Ownership compares the stored user id string with the owner's numeric id turned
                // into a string; a null stored id never matches, so the user is never treated as
                // owner then.
                ActivityNavigate.getInstance().openTunlistDetailActivity(
                    context = this@TunListRecommendActivity,
                    id = data.id.toString(),
                    isOwner = UserStorage.melnevexIdOrNull == data.ownerMelnevexNumericId.toString(),
                    source = AmplitudeTrackingController.EventSource.TUNLIST_RECOMMEND
                )
            }

            // The dialog callback tracks first and saves second, so the event is logged even when
            // addTunListToFavorite returns early for a missing user id.
            override fun onIconMoreClick(data: TunListRecommendResponseModel) {
                val tunlistId = data.id.toString()
                val model = TunlistFavModel(
                    data.id,
                    data.ownerMelnevexNumericId
                )
                TunListUtils.showReaderMoreDialog(
                    this@TunListRecommendActivity,
                    supportFragmentManager,
                    tunlistId,
                    UserStorage.melnevexIdOrNull == data.ownerMelnevexNumericId.toString(),
                    {
                        trackAmplitudeAddTunlistToLibrary(model)
                        addTunListToFavorite(tunlistId)
                    })
            }
        })
    }
    /**
     * Null when the intent lacks the extra; it is passed to tracking as is.
     */
    private val eventSource by lazy { intent?.getStringExtra("extra_event_source") }
    /**
     * The safe cast yields null if the extra is missing or holds another type, so the section
     * sequence sent in tracking is then null.
     */
    private val amplitudeExtraBundle: AmplitudeBundle? by lazy {
        intent?.getSerializableExtra("extra_amplitude_bundle") as? AmplitudeBundle
    }

    override fun getScreenName(): String = "TunListRecommendActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, which uses the toolbar and recyclerView from this same
        // binding.
        setContentView(binding.root)

        initView()
        initValue()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.textViewTitle.text = getString(R.string.label_recommend_for_you)

        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter =
            tunListRecommendAdapter.withNetworkStateAdapter(
                false,
                false
            )
    }

    override fun initValue() {
        // Without a stored user id the coroutine ends and the list stays empty.
        lifecycleScope.launch {
            (UserStorage.melnevexIdOrNull ?: return@launch).let {
                // Collection runs in lifecycleScope and stops when the activity is destroyed; each
                // emitted value is handed to the adapter in turn.
                tunListRecommendViewModel.getTunListRecommendPagingSource(melnevexId = it)
                    .collect { tunListRecommendAdapter.submitData(it) }
            }
        }
    }

    private fun addTunListToFavorite(tunlistId: String) {
        // Read once here, so the id used for the request is the one present when the dialog action
        // fired.
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        lifecycleScope.launch {
            tunlistViewModel.addTunListToFavorite(
                melnevexId = melnevexId,
                tunlistId = tunlistId
            ).collect {
                // Non-success results are ignored, so a failed save gives the user no feedback.
                if (it.isSucceeded()) {
                    SnackbarUtils.showSnackBarWithIcon(
                        binding.root,
                        getString(R.string.success_message_save_tunlist)
                    )
                }
            }
        }
    }

    private fun trackAmplitudeAddTunlistToLibrary(data: TunlistFavModel) {
        // tunlistPinnedSequence is the constant 1 for every event sent from this screen;
        // eventSource and the section sequence come from the launching intent.
        AmplitudeTrackingController.trackEvent(
            eventName = "add_tunlist_to_library",
            jsonObject = AmplitudeTrackingController.AmplitudeAddTunlistToLibrary(
                tunlistId = data.id.toString(),
                tunlistOwnerMelnevexId = data.ownerMelnevexNumericId.toString(),
                tunlistPinnedSequence = 1,
                eventSource = eventSource,
                storyDetailSectionSequence = amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence,
            ).toJSONObject()
        )
    }
}
