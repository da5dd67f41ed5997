/*
 * Shows a three-column grid of the ebooks in one story, taking the story id and name from intent
 * extras. Pages are loaded from EbookWriterAPI. mStart holds the offset of the next request, and
 * canLoadMore stops requests once a page comes back shorter than TAKE_LENGTH; both change only in
 * the success callback. The first page replaces the adapter data, and later pages, requested by
 * the endless-scroll listener, are appended. Without a story id the screen shows an error toast
 * and closes.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.util.TypedValue
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseEbookInStoryList
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.tunwalai.android.adapter.EbookStoryListAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.ActivityEbookStoryPromotionListBinding
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.UserStorage

@StabilityInferred(parameters = 0)
class EbookStoryListActivity : BaseActivity() {
  private lateinit var binding: ActivityEbookStoryPromotionListBinding

  /**
   * Offset sent with each request; it advances by TAKE_LENGTH after every non-empty page, giving
   * 0, 20, 40.
   */
  private var mStart = 0
  /**
   * Turns false once a page has fewer than TAKE_LENGTH items; an empty or failed response leaves
   * it unchanged.
   */
  private var canLoadMore = true
  private var mEbookList: List<EbookInStoryInfo>? = null
  val mAdapter = EbookStoryListAdapter()

  companion object {
    const val KEY_STORY_ID = "key_story_id"
    const val KEY_STORY_NAME = "key_story_name"
    // Items requested per call; a page of exactly 20 items keeps further loading enabled.
    const val TAKE_LENGTH = 20
  }

  private var mStoryId: String? = null
  private var mStoryName: String? = ""

  override fun getScreenName(): String {
    return "EbookStoryListActivity"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityEbookStoryPromotionListBinding.inflate(layoutInflater)
    setContentView(binding.root)

    mStoryName = intent?.getStringExtra(KEY_STORY_NAME) ?: ""
    mStoryId = intent?.getStringExtra(KEY_STORY_ID)

    initValue()
  }

  override fun initView() {}

  override fun initValue() {
    binding.imageViewBack.setOnClickListener { finish() }
    binding.textViewToolbarTitle.text = mStoryName ?: ""
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
      binding.textViewToolbarTitle,
      17,
      26,
      1,
      TypedValue.COMPLEX_UNIT_DIP
    )

    // The story id is required by the request, so without it nothing is fetched and the screen
    // closes after the error toast.
    if (mStoryId == null) {
      Toast.makeText(
        Contextor.getInstance().context,
        "เกิดข้อผิดพลาด",
        Toast.LENGTH_SHORT
      ).show()

      finish()
      return
    }

    // This first call runs with mStart at 0, so its result replaces the adapter data.
    fetchEbookList()

    val layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)

    binding.recyclerView.layoutManager = layoutManager
    binding.recyclerView.adapter = mAdapter

    binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener(layoutManager) {
      override fun onLoadMore(currentPage: Int) {
        // Until the first page has filled the adapter, scroll events start no request, so the
        // initial fetch is not repeated.
        if (mAdapter.itemCount == 0) return

        fetchEbookList()
      }
    })
  }

  fun fetchEbookList() {
    if (canLoadMore.not()) return

    // A null story id or user id is sent as 0.
    EbookWriterAPI.getInstance().getEbookInStory(mStoryId?.toInt() ?: 0, UserStorage.getMelnevexId()?.toInt() ?: 0, mStart, TAKE_LENGTH, object :
      IRequestListener<BaseEbookInStoryList> {
      override fun onComplete(result: BaseEbookInStoryList) {
        mEbookList = result.data?.items?.toMutableList()
        val ebookList = mEbookList
        if (ebookList != null && ebookList.isNotEmpty()) {
          // An mStart of 0 marks the first page, so setData replaces the list; later pages go
          // through addData and are appended.
          if (mStart == 0) {
            mAdapter.setData(ebookList)
          } else {
            mAdapter.addData(ebookList)
          }

          // A short page means the last page has been reached
          canLoadMore = ebookList.size == TAKE_LENGTH
          // For example, after pages of 20 and 7 items, mStart is 40 and canLoadMore is false, so
          // no further request is made.
          mStart += TAKE_LENGTH
        }
      }

      // Only a toast is shown; mStart and canLoadMore keep their values, so a later scroll asks
      // for the same offset again.
      override fun onError(errorInfo: ErrorInfo) {
        Toast.makeText(
          Contextor.getInstance().context,
          "เกิดข้อผิดพลาด",
          Toast.LENGTH_SHORT
        ).show()
      }
    })
  }
}
