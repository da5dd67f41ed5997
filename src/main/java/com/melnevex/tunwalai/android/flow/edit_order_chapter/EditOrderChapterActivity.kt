/*
 * Shows a story's chapters and lets the user drag them into a new order, then saves that order.
 * The story id and an optional promotion model come from the intent, and the chapter list is
 * requested from the view model when the screen starts. A LiveData holding the chapter list fills
 * the adapter. The edit button switches the list into drag mode, and a second tap asks for
 * confirmation before the chapter ids are sent in their current order. A second LiveData holding
 * the save result drives a loading dialog and an error sheet, and on success it closes the screen
 * with RESULT_OK.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.databinding.ActivityEditOrderChapterBinding
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.recyclerview.EditOrderItemTouchHelperCallback
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.orZero
import org.json.JSONObject
import retrofit2.HttpException
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditOrderChapterActivity : BaseActivity() {

    private val mViewModel by viewModel<EditOrderChapterViewModel>()
    private lateinit var binding: ActivityEditOrderChapterBinding
    private val mAdapter = EditOrderChapterAdapter()
    private var itemTouchHelperCallback: EditOrderItemTouchHelperCallback? = null
    private var mItemTouchHelper: ItemTouchHelper? = null
    private val mLoadingDialog by lazy { CustomProgressDialog(this) }
    /**
     * Read lazily from the intent. When it is null, initValue shows a toast and finishes the
     * screen instead of loading anything.
     */
    private val mStoryId by lazy { intent?.getStringExtra("key_story_id") }

    /**
     * An optional extra that may be absent. It is handed to the adapter at the end of initValue,
     * whether or not it is null.
     */
    private val writerPromotionModel: WriterPromotionResponseModel? by lazy {
        IntentCompat.getParcelableExtra(
            intent,
            "EXTRA_PROMOTION_DATA",
            WriterPromotionResponseModel::class.java
        )
    }

    companion object {}

    override fun getScreenName(): String {
        return "EditOrderChapterActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditOrderChapterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initValue()
    }

    override fun initView() {

    }

    override fun initValue() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(LineItemDecoration(this, RecyclerView.VERTICAL))

        // The callback wraps the adapter, so moves made during a drag reach onItemMove and change
        // the adapter's list.
        itemTouchHelperCallback = EditOrderItemTouchHelperCallback(mAdapter)
        mItemTouchHelper = ItemTouchHelper(itemTouchHelperCallback!!)
        mItemTouchHelper?.attachToRecyclerView(binding.recyclerView)

        // Rows report the start of a drag through this listener, which passes the holder to the
        // stored touch helper.
        mAdapter.setOnStartDragListener(object : EditOrderChapterAdapter.OnStartDragListener {
            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                mItemTouchHelper?.startDrag(viewHolder)
            }
        })

        // The screen opens read-only. The adapter and the callback each keep their own draggable
        // flag, so both are cleared here, and toggleEditState keeps them matched later.
        mAdapter.setDraggable(false)
        itemTouchHelperCallback?.setDraggable(false)

        // The button's isSelected state serves as the edit-mode flag. The first tap relabels the
        // button to save and enables dragging. A tap while it is selected opens the confirmation
        // sheet instead.
        binding.buttonEdit.setOnClickListener {
            if (binding.buttonEdit.isSelected) {
                val dialog = ConfirmOptionBottomSheet.newInstance(getString(R.string.ConfirmOptionBottomSheet_headerText),
                    getString(R.string.ConfirmOptionBottomSheet_alert), confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                        override fun callback() {
                            // The ids are taken in the adapter's current order, which already
                            // reflects the swaps made while dragging. Nothing is sent if the story
                            // id is null.
                            mStoryId?.let { storyId ->
                                mViewModel.editOrderChapter(storyId, mAdapter.getCurrentChapterList().map { item -> item.chapterId })
                            }
                        }})
                dialog.show(supportFragmentManager, "ConfirmOptionBottomSheet")
            } else {
                binding.buttonEdit.text = getString(R.string.save)
                toggleEditState(true)
            }
        }

        if (mStoryId != null) {
            mViewModel.getChapterLists(mStoryId!!)
        } else {
            Toast.makeText(this, getString(R.string.error_message_data_not_found), Toast.LENGTH_SHORT).show()
            finish()
        }

        // The progress bar is visible only while the state is Loading. A load error closes the
        // screen, because there is nothing to reorder.
        mViewModel.chapterListState.observe(this) {
            binding.progressBar.visibility = if (it is State.Loading) View.VISIBLE else View.GONE

            if (it is State.Error) {
                Toast.makeText(this, it.exception.message, Toast.LENGTH_SHORT).show()
                finish()
            } else if (it is State.Success) {
                mAdapter.setData(it.data)
            }
        }

        // On error the button stays selected and dragging stays on, so the user can change the
        // order and confirm again.
        mViewModel.sortedChapterState.observe(this) {
            if (it is State.Loading) {
                mLoadingDialog.show()
            } else if (it is State.Error) {
                mLoadingDialog.dismiss()
                // For HTTP failures the error body is parsed as JSON and passed, with the
                // response's status code, to ErrorInfo.create, and its message is shown. Other
                // exceptions show their own message.
                val message = if (it.exception is HttpException) {
                    // Falls back to the exception message when the error body can't be read as JSON
                    val jsonObject =
                        try {
                            JSONObject((it.exception as HttpException).response()?.errorBody()?.string() ?: "")
                        } catch (e: Exception) {
                            JSONObject().put("message", it.exception.message.toString())
                        }
                    ErrorInfo.create(
                        (it.exception as HttpException).response()?.code().orZero(),
                        jsonObject
                    ).message
                } else {
                    it.exception.message
                }
                val modal = ErrorBottomSheetDialogFragment.newInstance(message = message)
                modal.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
            } else if (it is State.Success) {
                binding.buttonEdit.text = getString(R.string.edit)
                toggleEditState(false)
                mLoadingDialog.dismiss()
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        mAdapter.setPromotionModel(writerPromotionModel)
    }

    /**
     * Sets the button selection, the callback flag and the adapter flag together. The adapter call
     * rebinds every row so the visible rows pick up the new mode.
     */
    fun toggleEditState(isDraggable: Boolean) {
        binding.buttonEdit.isSelected = isDraggable
        itemTouchHelperCallback?.setDraggable(isDraggable)
        mAdapter.setDraggable(isDraggable)
    }
}
