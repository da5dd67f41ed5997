/*
 * Shows an endlessly scrolling list of e-books for one category. The category id and title come
 * from the launching intent. Each request fetches a page of `TAKE_LENGTH` items starting at
 * `mSkip`. `canLoadMore` keeps only one request running at a time and stops paging after a short
 * page. The first load replaces the adapter's data, and scroll-triggered loads append to it.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseEbookCategoryInfo
import com.melnevex.tunwalai.android.adapter.ebookcategory.EBookCategoryListAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.ActivityEbookAllBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener

@StabilityInferred(parameters = 0)
class EbookAllListActivity : BaseActivity() {

    private lateinit var binding: ActivityEbookAllBinding
    /**
     * Offset of the next page. It grows by the number of items each response actually returned.
     */
    private var mSkip = 0
    /**
     * Falls back to 0 when the intent has no id.
     */
    private val mId by lazy { intent?.getIntExtra(KEY_ID, 0) ?: 0 }
    private val mTitle by lazy { intent?.getStringExtra(KEY_TITLE) ?: "อีบุ๊ก" }
    /**
     * Set to false while a request is in flight and after the last page, so scroll events between
     * those points are ignored.
     */
    private var canLoadMore = true

    private val ebookCategoryItemAdapter = EBookCategoryListAdapter()

    companion object {
        // Page size. A response with exactly this many items means another page may exist.
        private const val TAKE_LENGTH = 10

        const val KEY_ID = "id"
        const val KEY_TITLE = "title"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEbookAllBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // `initView` runs first so the adapter's tracking source is set before the adapter is
        // attached in `initValue`.
        initView()
        initValue()

    }

    override fun initView() {
        ebookCategoryItemAdapter.source = AmplitudeTrackingController.EventSource.CATEGORY_LIST
    }

    override fun initValue() {
        binding.imageViewBack.setOnClickListener {
            finish()
        }

        binding.textViewTitle.text = mTitle
        binding.recyclerView.adapter = ebookCategoryItemAdapter
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener(binding.recyclerView.layoutManager) {
            override fun onLoadMore(currentPage: Int) {
                callServiceEbookGroupCategory(true)
            }

        })

        callServiceEbookGroupCategory()
    }

    override fun getScreenName(): String {
        // The title is inserted into the screen-name format, so each category is tracked under its
        // own name.
        return String.format(GATrackingController.SCREEN_NAME.EBOOK_CATEGORY.screenName, mTitle)
    }

    // region :: call Service Ebook Group Category
    private fun callServiceEbookGroupCategory(isAdded: Boolean = false) {
        // With no load allowed, the call does nothing.
        if (canLoadMore) {
            canLoadMore = false
            binding.progressBar.visibility = View.VISIBLE
            EbookWriterAPI.getInstance().getEbookCategoryFromId(mId, TAKE_LENGTH, mSkip, object : IRequestListener<BaseEbookCategoryInfo> {
                override fun onComplete(result: BaseEbookCategoryInfo) {
                    binding.progressBar.visibility = View.GONE
                    // Returning 10 items keeps paging on and moves `mSkip` from 0 to 10. Returning
                    // 7 moves it to 17 and stops further loads.
                    canLoadMore = (result.data?.items?.size ?: 0) == TAKE_LENGTH

                    val size = result.data?.items?.size ?: 0
                    mSkip += size

                    val dataList = result.data?.items ?: arrayListOf()
                    if (isAdded) ebookCategoryItemAdapter.addData(dataList)
                    else ebookCategoryItemAdapter.setData(dataList)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // `canLoadMore` stays false here, so later scrolls request nothing more.
                    binding.progressBar.visibility = View.GONE
                }

            })
        }
    }
    // endregion
}
