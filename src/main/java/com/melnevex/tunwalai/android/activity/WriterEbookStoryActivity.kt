/*
 * Lists a writer's published ebooks in a grid and loads them page by page as the user scrolls. The
 * writer id comes from the WRITER_ID extra and defaults to "0". Each call to
 * callServiceGetUserPublishedEbook asks for TAKE_LENGTH items starting at skipCount. The response
 * is appended to mEbookStoryData and advances skipCount. It also sets canLoadMore, which decides
 * whether the scroll listener may fetch again.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseEbookCategoryInfo
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.ProfileEbookStoryListAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.ActivityWriterEbookStoryBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener

class WriterEbookStoryActivity : BaseActivity() {
    override fun getScreenName(): String = ""

    private var skipCount = 0
    private var mWriterId: String? = "0"
    /**
     * Declared before the adapter, so it already exists when it is passed to the adapter's
     * constructor.
     */
    private var mEbookStoryData: MutableList<EbookCategoryInfo>? = ArrayList()
    private val profileEbookStoryListAdapter: ProfileEbookStoryListAdapter =
        ProfileEbookStoryListAdapter(
            mEbookStoryData,
            AmplitudeTrackingController.EventSource.USER_PROFILE
        )
    var canLoadMore = true

    private val binding: ActivityWriterEbookStoryBinding by lazy {
        ActivityWriterEbookStoryBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        mWriterId = intent?.getStringExtra(WRITER_ID) ?: "0"
        initView()
        initValue()
    }

    override fun initValue() {
        binding.imageViewBack.setOnClickListener { finish() }

        // The grid has four columns on tablets and three otherwise.
        val mLayoutManager = GridLayoutManager(this, if (resources.getBoolean(R.bool.isTablet)) 4 else 3)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = profileEbookStoryListAdapter
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener(mLayoutManager) {
            override fun onLoadMore(current_page: Int) {
                if (canLoadMore) {
                    callServiceGetUserPublishedEbook()
                }
            }
        })

        callServiceGetUserPublishedEbook()
    }

    fun callServiceGetUserPublishedEbook() {
        binding.progressBar.visibility = View.VISIBLE
        EbookWriterAPI.getInstance().getUserPublishedEbooks(
            Integer.parseInt(if (mWriterId.isNullOrEmpty()) "0" else mWriterId!!),
            TAKE_LENGTH,
            skipCount,
            object : IRequestListener<BaseEbookCategoryInfo> {
                override fun onComplete(result: BaseEbookCategoryInfo) {
                    binding.progressBar.visibility = View.GONE
                    // Only a full page means more may follow. For example, 15 items give skipCount
                    // 15 and canLoadMore true, and a next page of 7 gives skipCount 22 and stops
                    // loading. A response with no items adds nothing and also stops loading.
                    canLoadMore = result.data?.items?.size == TAKE_LENGTH
                    skipCount += result.data?.items?.size ?: 0
                    mEbookStoryData?.addAll(result.data?.items ?: ArrayList())
                    profileEbookStoryListAdapter.notifyDataSetChanged()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // skipCount and canLoadMore keep their values, so the next scroll to the end
                    // requests the same offset again.
                    binding.progressBar.visibility = View.GONE
                }
            })
    }

    override fun initView() {}

    companion object {
        const val WRITER_ID: String = "writer_id"
        const val TAKE_LENGTH = 15
    }
}
