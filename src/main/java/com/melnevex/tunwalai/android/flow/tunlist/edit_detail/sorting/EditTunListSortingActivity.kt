/*
 * Lets the user reorder the stories of one tun list by dragging rows, then sends the new order to
 * the view model. On create, the activity starts collecting the view model's story flow, sets up
 * the list and drag helper, and then requests the stories for the signed-in user and list id.
 * Loading shows a dialog, success fills the adapter and error shows a sheet. A drag started from
 * the adapter goes to the ItemTouchHelper, and the callback's move event sets isMoved, which
 * enables submit and makes back ask for confirmation. Submitting sends the adapter's current order
 * and closes with RESULT_OK on success.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.SortedTunListRequestModel
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityEditTunlistSortingBinding
import com.melnevex.tunwalai.android.dialog.FullScreenLoadingDialog
import com.melnevex.tunwalai.android.dialog.fullScreenLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditTunListSortingActivity : BaseActivity() {

    val binding: ActivityEditTunlistSortingBinding by lazy { ActivityEditTunlistSortingBinding.inflate(layoutInflater) }

    val mAdapter: EditTunListSortingAdapter by lazy { EditTunListSortingAdapter() }

    /**
     * Falls back to an empty id when the extra is missing or the intent is null.
     */
    private val tunlistId: String by lazy { intent?.getStringExtra("EXTRA_TUNLIST_ID") ?: "" }

    val editTunListSortingViewModel: EditTunListSortingViewModel by viewModel()

    private var itemTouchHelper: ItemTouchHelper? = null

    val loadingDialog: FullScreenLoadingDialog by fullScreenLoadingDialog()

    /**
     * Kept so the move listener can enable submit on the menu already shown; stays null until the
     * menu is created.
     */
    private var mMenu: Menu? = null

    // Set once the user has reordered at least one item
    private var isMoved = false

    private val lineItemDecoration: LineItemDecoration by lazy {
        LineItemDecoration(this, LinearLayoutManager.VERTICAL).apply {
            setPadding(16)
        }
    }

    override fun getScreenName(): String = "EditTunListSortingActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // observe runs before initValue so that collection is launched before the load request is
        // issued.
        observe()
        initView()
        initValue()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.mMenu = menu
        menuInflater.inflate(R.menu.menu_submit, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Submit stays disabled until an item has been moved
        menu?.findItem(R.id.mnu_submit)?.isEnabled = isMoved
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.mnu_submit -> {
                setSortedTunList()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    fun setSortedTunList() {
        // With no signed-in id nothing is sent and the screen stays open.
        val userId = UserStorage.getMelnevexIdOrNull() ?: return
        val data = mAdapter.getData()
        // Each story's current position in the adapter becomes its sort index; for example stories
        // A, B, C dragged into C, A, B give (C, 0), (A, 1), (B, 2).
        val sortedList = data.mapIndexed { index, tunListStoryResponseModel ->
            SortedTunListRequestModel(tunListStoryResponseModel.storyId.toString(), index)
        }
        lifecycleScope.launch {
            editTunListSortingViewModel.setSortedTunList(userId, tunlistId, sortedList).collect { result: Result<Unit> ->
                if (result is Result.Success) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    fun observe() {
        lifecycleScope.launch {
            // Loading shows the full-screen dialog; both the success and error branches dismiss
            // it.
            editTunListSortingViewModel.tunListStory.collect { result ->
                when (result) {
                    is Result.Loading -> loadingDialog.show()
                    is Result.Success -> setTunListStory(result.data)
                    is Result.Error -> showError(result.throwable)
                }
            }
        }
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@EditTunListSortingActivity, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
            addItemDecoration(lineItemDecoration)
        }
        val callback = EditTunListSortingItemTouchHelperCallback(mAdapter)
        callback.setOnItemMovedListener(object : EditTunListSortingItemTouchHelperCallback.OnItemMovedListener {
            override fun onMoved() {
                // Setting the item directly updates the visible menu at once, while isMoved keeps
                // it enabled whenever onPrepareOptionsMenu runs again.
                mMenu?.findItem(R.id.mnu_submit)?.isEnabled = true
                isMoved = true
            }
        })
        // Held in a field so the adapter's drag listener can call startDrag on it.
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(binding.recyclerView)
        mAdapter.setOnStartDragListener(object : EditTunListSortingAdapter.OnStartDragListener {
            override fun onStartDrag(holder: RecyclerView.ViewHolder) {
                itemTouchHelper?.startDrag(holder)
            }
        })
    }

    override fun initValue() {
        // Without a signed-in id no stories are requested and the list stays empty.
        val userId = UserStorage.getMelnevexIdOrNull() ?: return
        editTunListSortingViewModel.getTunListStory(userId, tunlistId)
    }

    private fun showError(throwable: Throwable) {
        loadingDialog.dismiss()
        val errorBottomSheetDialogFragment =
            ErrorBottomSheetDialogFragment.newInstance(null, throwable.message)
        // Confirming the error sheet closes the whole screen, since there is no list to sort.
        errorBottomSheetDialogFragment.setOnButtonConfirmClickListener(object : ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
            override fun onClick() {
                finish()
            }
        })
        errorBottomSheetDialogFragment.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    private fun setTunListStory(list: List<TunListStoryResponseModel>) {
        mAdapter.submitData(list)
        loadingDialog.dismiss()
    }

    override fun onBackPressed() {
        // After a reorder, back shows a confirmation sheet whose callback finishes the activity
        // without saving; otherwise back behaves normally.
        if (isMoved) {
            val confirmOptionBottomSheet = ConfirmOptionBottomSheet.newInstance(
                getString(R.string._tunlist_edit_sorting_confirm_title), R.drawable.ic_notification_warning, getString(R.string.tunlist_edit_sorting_confirm_description),
                null, null, object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        finish()
                    }
                })
            confirmOptionBottomSheet.show(supportFragmentManager, "ConfirmOptionBottomSheet")
        } else {
            super.onBackPressed()
        }
    }

    companion object
}
