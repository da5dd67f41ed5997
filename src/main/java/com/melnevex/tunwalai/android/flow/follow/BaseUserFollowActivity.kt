/*
 * Shows a paged list of follow users for the member id passed in the launching intent. Subclasses
 * provide followType, the toolbar title and the empty-list text. onCreate sets up the toolbar and
 * stops early when there is no member id. Otherwise initValue wires pull-to-refresh, the list, a
 * load-state listener and the first fetch. fetchAPI replaces any running collection and streams
 * paging data from UserFollowViewModel into the adapter.
 */
package com.melnevex.tunwalai.android.flow.follow

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.UserFollowAdapter
import com.melnevex.tunwalai.android.databinding.ActivityFollowBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

abstract class BaseUserFollowActivity : BaseActivity() {
    private lateinit var binding: ActivityFollowBinding

    /**
     * Unsynchronized lazy init, which holds up because the shown code touches the adapter only
     * from UI callbacks and lifecycleScope.
     */
    private val adapter: UserFollowAdapter by lazy(mode = LazyThreadSafetyMode.NONE){ UserFollowAdapter() }

    /**
     * Resolved on first access inside fetchAPI, after the subclass has been built, so its abstract
     * followType is available.
     */
    private val userFollowViewModel: UserFollowViewModel by viewModel(
        parameters = { parametersOf(followType) }
    )

    private val memberId: String by lazy {
        // A missing extra becomes an empty string, which onCreate treats as having no member.
        intent?.getStringExtra(EXTRA_USER_FOLLOW_MEMBER_ID) ?: ""
    }

    abstract val followType: FollowType

    abstract val toolbarTitle: String

    abstract val emptyListText: String

    private val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this)

    private var fetchJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFollowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // With no member id the screen keeps its toolbar but gets no title, list, listener or
        // fetch.
        if (TextUtils.isEmpty(memberId)) return

        initView()
        initValue()
    }

    override fun initView() { }

    override fun initValue() {
        supportActionBar?.title = toolbarTitle
        binding.emptyView.title = emptyListText
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchAPI()
        }
        binding.recyclerViewFollowList.let {
            it.layoutManager = linearLayoutManager
            it.adapter = adapter
        }
        // Only the refresh state is read. A finished load hides the empty view. A
        // PagingNoContentException shows it, and any other error hides it.
        adapter.addLoadStateListener { loadState ->
            when(loadState.refresh){
                is LoadState.NotLoading -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.emptyView.visibility = View.GONE
                }
                LoadState.Loading -> {
                    binding.swipeRefreshLayout.isRefreshing = true
                }
                is LoadState.Error -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    val throwable = (loadState.refresh as LoadState.Error).error
                    if (throwable is PagingNoContentException) binding.emptyView.visibility = View.VISIBLE
                    else binding.emptyView.visibility = View.GONE
                }
            }
        }
        fetchAPI()
    }

    private fun fetchAPI() {
        // Cancels the earlier collection so two flows never submit into the same adapter. The
        // empty PagingData then clears the old rows before the new load begins.
        fetchJob?.cancel()
        fetchJob = lifecycleScope.launch {
            adapter.submitData(PagingData.empty())
            // collect suspends for the life of the flow, and the job ends when it is cancelled
            // here or when the lifecycle is destroyed.
            userFollowViewModel.getUserFollowList(memberId).collect {
                adapter.submitData(it)
            }
        }
    }

    companion object {
        /**
         * Intent extra key that callers must set for the list to load.
         */
        const val EXTRA_USER_FOLLOW_MEMBER_ID: String = "EXTRA_USER_FOLLOW_MEMBER_ID"
    }
}
