/*
 * Shows an e-book's chapters in a list the user can reorder by dragging, and sends the new order
 * to the server. The chapters come from the static listInfo in the companion, which must be set
 * before the screen starts, and the book id comes from the launch intent. Starting a drag marks
 * the order as changed. On confirm, an unchanged order just closes the screen; a changed one sends
 * the chapter ids in their current order, then returns RESULT_OK and closes on success or shows an
 * error dialog on failure.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.SortEBookChapterRes
import com.melnevex.shared.models.SortEBookReq
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.SimpleMoveItemAdapter
import com.melnevex.tunwalai.android.adapter.SortEBookChaterAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.ActivitySortEbookChapterBinding
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.view_holder.SortEBookChapterViewHolder

class SortEBookChapterActivity : BaseActivity() {

    companion object {
        const val EXTRA_EBOOK_ID = "extra_ebook_id"
        /**
         * Read once in initValue; when it is null the list starts empty.
         */
        var listInfo: List<ChapterUpdateInfo>? = null
        var EDIT_ORDER_CHAPTER = 1412
    }

    /**
     * Falls back to 0 when the intent has no id, and again when the request is built.
     */
    private var ebookId: Long? = 0
    private lateinit var binding: ActivitySortEbookChapterBinding
    private val adapterChapter by lazy { SortEBookChaterAdapter() }
    private val userInfoModel: UserInfoModel? by lazy { AppConfig.getInstance().userInfoModel }
    /**
     * Set when any drag starts, even if the item is dropped back in its old place, so an unchanged
     * order can still be sent.
     */
    private var hasChangeOrder = false

    override fun getScreenName(): String = ""

    override fun initView() {
        mChapterList = binding.chapterlist
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_common, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuConfirm) {
            // takeIf gives null when no drag happened, so only then does the elvis branch finish
            // at once; otherwise the screen stays open until the save request returns.
            hasChangeOrder.takeIf { it }?.also {
                saveNewOrderChapter()
            } ?: finish()

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initValue() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ebookId = intent.getLongExtra(EXTRA_EBOOK_ID, 0)

        mChapterList.layoutManager = LinearLayoutManager(this)
        mChapterList.adapter = adapterChapter
        // The move helper below is built on this same info list, so it must be assigned before
        // that helper is created.
        adapterChapter.info = listInfo ?: arrayListOf()
        adapterChapter.notifyDataSetChanged()
        itemMoveAdapter = object :
            SimpleMoveItemAdapter<ChapterUpdateInfo>(adapterChapter, adapterChapter.info) {
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Only the drag state counts as a change and highlights the row; clearView removes
                // the highlight when the row is released.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    hasChangeOrder = true
                    if (viewHolder is SortEBookChapterViewHolder) viewHolder.onSelected()
                }
            }

            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) {
                super.clearView(recyclerView, viewHolder)
                if (viewHolder is SortEBookChapterViewHolder) viewHolder.onClearSelected()
            }
        }

        itemTouchHelper = ItemTouchHelper(itemMoveAdapter)
        itemTouchHelper?.attachToRecyclerView(mChapterList)
    }

    lateinit var itemMoveAdapter: SimpleMoveItemAdapter<ChapterUpdateInfo>
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySortEbookChapterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must run first, because initValue uses mChapterList, which is lateinit.
        initView()
        initValue()
    }

    lateinit var mChapterList: RecyclerView
    private val loading: ProgressBar by lazy { binding.progressBar }

    private fun saveNewOrderChapter() {
        // If listInfo is null or the cast fails, the result is null: no request is sent, no
        // spinner shows and the screen stays open.
        val listIdSort = (itemMoveAdapter.adapter as SortEBookChaterAdapter).listInfo?.map { it.id } as? ArrayList

        listIdSort?.let {
            loading.visibility = View.VISIBLE
            val authorizeModel =
                userInfoModel?.authorizeModel
            EbookWriterAPI.getInstance().sortChapterEBook(
                authorizeModel?.melnevexNumericId ?: "0",
                ebookId ?: 0L,
                SortEBookReq(it),
                object :
                    IRequestListener<ApiResult<SortEBookChapterRes>> {
                    override fun onComplete(result: ApiResult<SortEBookChapterRes>) {
                        loading.visibility = View.GONE
                        // Only reached on success, so the caller gets RESULT_OK just when the new
                        // order was saved.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        loading.visibility = View.GONE
                        // The screen stays open with the reordered list, so pressing confirm again
                        // sends the same order again.
                        DialogUtil.showErrorMessage(this@SortEBookChapterActivity, errorInfo)
                    }
                })
        }
    }
}
