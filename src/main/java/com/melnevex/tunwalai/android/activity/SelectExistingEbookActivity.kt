/*
 * Shows the signed-in writer's stories in a list, opens ImportEbookActivity for the story the user
 * taps, and finishes with RESULT_OK once that screen returns RESULT_OK. onCreate inflates the
 * binding, initView sets up the toolbar, and initValue wires the adapter and the scroll listener
 * before making the first fetch. Every fetch goes through fetchMyStoryAPI, which is gated by
 * canLoadMore. That flag is cleared before each request and set again only when a response holds
 * exactly TAKE_LENGTH items. A missing numeric id, an empty result and a failure all show the
 * empty layout.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.shared.models.writer.CoreWriterStoryInfo
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.adapter.ExistingEbookListAdapter
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.ActivitySelectExistingEbookBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.AppConfig

class SelectExistingEbookActivity : BaseActivity() {
    companion object {
        const val NOVEL_STORY_INFO = "novelStoryInfo"
        const val SELECT_NOVEL = 313
        /**
         * A response with exactly 10 items re-enables loading, while one with 9 items stops it.
         */
        private const val TAKE_LENGTH = 10
    }

    /**
     * Read from AppConfig on first access and cached by lazy for the rest of this activity's life.
     */
    private val userInfoModel: UserInfoModel? by lazy {
        AppConfig.getInstance().userInfoModel
    }

    private lateinit var binding: ActivitySelectExistingEbookBinding
    private var mAdapter: ExistingEbookListAdapter? = null
    /**
     * Blocks overlapping requests while one is in flight, and blocks further loads once a short
     * page has arrived.
     */
    private var canLoadMore = true
    override fun getScreenName(): String = "SelectExistingEbookActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectExistingEbookBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initValue()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun initValue() {
        mAdapter = ExistingEbookListAdapter()
        val layoutManager = LinearLayoutManager(binding.recyclerViewEbook.context, RecyclerView.VERTICAL, false)
        binding.recyclerViewEbook.layoutManager = layoutManager
        binding.recyclerViewEbook.adapter = mAdapter
        (binding.recyclerViewEbook.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerViewEbook.addOnScrollListener(object : EndlessRecyclerOnScrollListener(layoutManager) {
            // currentPage is ignored, so every load-more call passes through the same canLoadMore
            // gate.
            override fun onLoadMore(currentPage: Int) {
                fetchMyStoryAPI()
            }
        })
        fetchMyStoryAPI()
    }

    private fun fetchMyStoryAPI() {
        if (canLoadMore) {
            // Cleared before the request starts, so scroll callbacks that arrive during the
            // request cannot start a second one.
            canLoadMore = false

            binding.progressBar.visibility = View.VISIBLE

            // Without a numeric id, the spinner is hidden, the empty layout is shown, and the
            // method returns with canLoadMore still false, so no later fetch runs.
            val melnevexNumericId = userInfoModel?.authorizeModel?.melnevexNumericId ?: run {
                binding.progressBar.visibility = View.GONE
                binding.layoutEmpty.root.visible()
                return
            }
            UserAPI.apiService.getStoryWriterList(melnevexNumericId)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribe(ResultSingleObserver<CoreWriterStoryInfo> { result ->
                    result.onSuccess {
                        binding.progressBar.visibility = View.GONE
                        // For example, 10 items set the flag to true and 7 set it to false;
                        // failures never reset it.
                        canLoadMore = (it.data.items.size == TAKE_LENGTH)
                        if (it.data.items.isNotEmpty()) {
                            binding.layoutEmpty.root.gone()

                            // Passes this response's items to the adapter.
                            mAdapter?.submitList(it.data.items)
                            // The click listener is set again on every non-empty success.
                            mAdapter?.setOnItemClickListener(object : ExistingEbookListAdapter.Listener {
                                override fun toCreateEbook(data: WriterStoryInfo) {
                                    // A tapped item with a null storyId does nothing.
                                    val storyId = data.storyId ?: return

                                    val intent = Intent(this@SelectExistingEbookActivity, ImportEbookActivity::class.java)
                                    intent.putExtra("story_id", storyId)
                                    intent.putExtra("story_subject", data.subject)
                                    intent.putExtra("story_image_url", data.imageUrl)
                                    // The request code 1124 is matched in onActivityResult.
                                    startActivityForResult(intent, 1124)
                                }
                            })

                        } else {
                            binding.layoutEmpty.root.visible()
                        }
                    }
                    result.onFailure {
                        binding.progressBar.visibility = View.GONE
                        binding.layoutEmpty.root.visible()
                        // Uses the server's errorMessage for TunwalaiErrorException and message
                        // otherwise, falling back to localizedMessage when that is null.
                        val errorMessage = (if (it is TunwalaiErrorException) {
                            it.errorInfo.errorMessage
                        } else {
                            it.message
                        }) ?: it.localizedMessage
                        // Shows no toast if every message source is null.
                        errorMessage?.let { msg -> toast(msg) }
                    }
                })

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the import screen closes this list and passes RESULT_OK on to
        // this activity's caller; any other result leaves the list open.
        if (requestCode == 1124 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
