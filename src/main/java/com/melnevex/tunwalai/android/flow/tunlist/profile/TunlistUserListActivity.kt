package com.melnevex.tunwalai.android.flow.tunlist.profile

import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ActivityTunlistUserListBinding
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.TunListUtils
import com.melnevex.tunwalai.android.utils.UserStorage

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class TunlistUserListActivity : BaseActivity() {

    companion object {

    }

    val ownerName: String by lazy {
        // A missing extra leaves only the title prefix.
        intent?.getStringExtra("extra_tunlist_owner").orEmpty()
    }

    private val isOwner: Boolean by lazy {
        // A missing extra means false. The value goes to both the more dialog and the detail
        // screen.
        intent?.getBooleanExtra("EXTRA_IS_OWNER", false) ?: false
    }

    val isWriterId: String by lazy {
        // A missing extra gives an empty string, which is still passed to getProfileTunlist.
        intent?.getStringExtra("EXTRA_IS_ID").orEmpty()
    }

    private lateinit var binding: ActivityTunlistUserListBinding

    override val screenName: String
        get() = "TunlistUserListActivity"

    private var mAdapter: TunlistUserListAdapter? = null

    private val tunlistViewModel: TunListViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTunlistUserListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initValue()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        binding.toolbar.title = "ธัญลิสต์ของ $ownerName"
    }

    override fun initValue() {
        mAdapter = TunlistUserListAdapter().apply {
            setOnEventListener(object : TunlistUserListAdapter.Listener {

                override fun onShare(id: String) {
                    // The dialog's add-to-favourite action calls back here with the same list id.
                    TunListUtils.showReaderMoreDialog(
                        context = this@TunlistUserListActivity,
                        fragmentManager = supportFragmentManager,
                        tunListId = id,
                        isOwned = isOwner,
                        onAddFavoriteClick = { addTunListToFavorite(id) })
                }

                override fun onItemClick(id: String) {
                    ActivityNavigate.getInstance().openTunlistDetailActivity(
                        this@TunlistUserListActivity,
                        id,
                        isOwner = isOwner,
                        source = AmplitudeTrackingController.EventSource.TUNLIST_USER_LIST
                    )
                }
            }
            )
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                this@TunlistUserListActivity, LinearLayoutManager.VERTICAL, false
            )
            adapter = mAdapter
        }
        // The fetch starts only after mAdapter is built and attached. Otherwise onComplete would
        // find mAdapter null and drop the items.
        fetchData()
    }

    private fun fetchData() {
        // Subscribing adds the disposable to compositeDisposable so the request can be disposed
        // along with the others held there. Work runs on the io scheduler and results come back on
        // main, where the adapter is touched.
        CatalogV2API.apiService.getProfileTunlist(isWriterId)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object :
                TunwalaiSingleObserverExperiment<ApiResult<PagedTunListModel<TunListResponseModel>>>() {
                override fun onComplete(result: ApiResult<PagedTunListModel<TunListResponseModel>>) {
                    // A null item list leaves the current rows as they are. An empty list clears
                    // them.
                    result.data.items?.let { items ->
                        mAdapter?.bindData(items)
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {

                }
            })
    }

    private fun addTunListToFavorite(tunlistId: String) {
        // With no stored id the tap does nothing and no request is sent.
        UserStorage.getMelnevexIdOrNull()?.let {
            lifecycleScope.launch {
                // The collection runs in lifecycleScope, so it is cancelled when the activity is
                // destroyed. Only a succeeded result shows the snackbar; other results show
                // nothing.
                tunlistViewModel.addTunListToFavorite(userId = it, tunListId = tunlistId).collect { result ->
                    if (result.isSucceeded()) {
                        SnackbarUtils.showSnackBarWithIcon(
                            binding.root,
                            getString(R.string.profile_add_tunlist_to_favorite)
                        )
                    }
                }
            }
        }
    }
}
