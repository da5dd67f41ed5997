/*
 * Shows the items stored for the saved melnevex id as a three-column grid with one full-width
 * header row, loading pages through the view model and using the link each page returns as the key
 * for the next. onCreate sets up the toolbar, then the list and its adapters, then the observers
 * and the first page load, and finally asks for item counts. The count result switches between an
 * empty state and the grid and also feeds the header. When an item is removed, it is dropped from
 * the adapter's data and the counts are fetched again. A successful delete result shows a green
 * snackbar with a custom layout.
 */
package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.inventory.InventoryItemAdapter
import com.melnevex.tunwalai.android.common.KeyPagedEndlessScrollListener
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityInventoryBinding
import com.melnevex.tunwalai.android.flow.inventory.InventoryHeaderAdapter
import com.melnevex.tunwalai.android.flow.inventory.InventoryItemDetailDialogFragment
import com.melnevex.tunwalai.android.flow.inventory.InventoryItemViewModel
import com.melnevex.tunwalai.android.flow.inventory.InventoryListItemDecoration
import com.melnevex.tunwalai.android.flow.inventory.history.InventoryHistoryDialogFragment
import com.melnevex.tunwalai.android.flow.notification.NotificationActivity
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InventoryActivity : BaseActivity() {

    companion object {
        const val CRATE: Int = 10
        const val UNLOCK_SELECTIVE_CHAPTER: Int = 11
        const val KEY_TARGET_TAB: String = "key_target_tab"
        const val RANDOM_BOX = 9
        const val COIN = 1
        const val KEY = 2
        const val VIP = 3
        const val UNLOCK_PREDEFIEND_CH = 4
        const val UNLOCK_STORY = 5
        const val UNLOCK_EBOOK = 6
        const val PARTNER = 12
    }

    private val binding: ActivityInventoryBinding by lazy {
        ActivityInventoryBinding.inflate(layoutInflater)
    }
    /**
     * The view model is built with the saved id even when that id is null, while fetchData returns
     * early on its own when the id is null.
     */
    private val viewModel: InventoryItemViewModel by viewModel {
        parametersOf(UserStorage.melnevexIdOrNull)
    }
    /**
     * This is assigned in bindAdapter, which onCreate runs before initValue starts the first
     * fetchData, so each loaded page can pass its next key to this listener.
     */
    private var endlessScrollListener: KeyPagedEndlessScrollListener? = null

    private val mAdapter: InventoryItemAdapter by lazy {
        InventoryItemAdapter(this)
    }
    private val inventoryHeaderAdapter by lazy {
        InventoryHeaderAdapter()
    }
    /**
     * The header adapter comes first, so the header is always at adapter position 0, and the span
     * lookup in bindAdapter depends on that.
     */
    private val concatAdapter: ConcatAdapter by lazy {
        ConcatAdapter(inventoryHeaderAdapter, mAdapter)
    }

    override fun getScreenName(): String = "InventoryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar()
        initView()
        initValue()
        fetchItemCount()
    }

    override fun initView() {
        binding.layoutEmptyList.setOnButtonClickListener {
            startActivity(
                Intent(this@InventoryActivity, NotificationActivity::class.java)
            )
            finish()
        }
        bindAdapter()
    }

    @SuppressLint("SetTextI18n")
    override fun initValue() {
        lifecycleScope.launch {
            // Only a Success result shows the snackbar, and every other result is ignored; the
            // collector runs for as long as lifecycleScope is active.
            viewModel.deleteItemFlow.collect { result ->
                (result as? Result.Success)?.let {
                    initSnackBar()
                }
            }
        }
        viewModel.itemCount.observe(
            this,
            EventObserver { itemCount ->
                binding.layoutEmptyList.isVisible = itemCount.totalItemCount == 0
                binding.groupInventoryItem.isVisible = itemCount.totalItemCount > 0
                inventoryHeaderAdapter.setItemCount(itemCount)
            }
        )
        viewModel.removeItem.observe(this, {
            // indexOf matches by the model's equality. If the removed item is not among the loaded
            // pages, nothing changes here and the counts are not fetched again.
            val currentIndex = mAdapter.data.indexOf(it)
            if (currentIndex != -1) {
                mAdapter.data.removeAt(currentIndex)
                // The item is removed in place first, and then the adapter is given a fresh copy
                // of the remaining list.
                calItemStack(mAdapter.data)
                fetchItemCount()
            }
        })
        fetchData()
    }

    private fun calItemStack(data: List<InventoryItemModel>) {
        mAdapter.updateData(data.toMutableList())
    }

    private fun bindAdapter() {
        // Tapping claim on an item opens a detail dialog with that item's position and model.
        mAdapter.setonClaimItemCallback { position, itemModel ->
            val dialogItem = InventoryItemDetailDialogFragment.newInstance(position, itemModel)
            dialogItem.show(
                supportFragmentManager,
                "InventoryItemDetailDialog"
            )
        }
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@InventoryActivity, 3).apply {
                // The header row spans the full width of the grid
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Position 0 is the header and spans all 3 columns; every other position
                        // takes 1 column, so items fill the grid three to a row.
                        return if (position == 0) {
                            3
                        } else {
                            1
                        }
                    }
                }
            }
            adapter = concatAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(InventoryListItemDecoration())
            endlessScrollListener = object : KeyPagedEndlessScrollListener() {
                // The listener supplies a non-null key, so the pages loaded here are appended
                // rather than replacing the list.
                override fun onLoadMore(nextKey: String) {
                    fetchData(nextKey)
                }
            }
            addOnScrollListener(endlessScrollListener!!)
        }
    }

    private fun initToolbar() {
        binding.toolbar.inflateMenu(R.menu.inventory_menu)
        binding.toolbar.menu.findItem(R.id.delete_btn)?.setOnMenuItemClickListener {

            lifecycleScope.launch {
                InventoryHistoryDialogFragment.newInstance().show(
                    supportFragmentManager,
                    "InventoryHistoryDialogFragment"
                )
            }
            true
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun fetchItemCount() {
        viewModel.getItemCount()
    }

    private fun fetchData(nextKey: String? = null) {
        lifecycleScope.launch {
            // When no id is saved, no request is made and the list stays as it is.
            val id = UserStorage.melnevexIdOrNull ?: return@launch
            viewModel.getInventoryItems(id, nextKey).collect {
                if (it is Result.Success) {
                    val items = it.data.items
                    if (items.isNotEmpty()) {
                        // A null key marks the first page, which replaces the adapter data; a
                        // later page is appended, and an empty page leaves the data untouched.
                        if (nextKey == null) {
                            mAdapter.updateData(items.toMutableList())
                        } else {
                            mAdapter.addData(items.toMutableList())
                        }
                    }
                    // An empty page skips setLoaded, so the listener gets no new key for that
                    // page.
                    if (items.isNotEmpty()) endlessScrollListener?.setLoaded(it.data.links.next)
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    fun initSnackBar(message: String = getString(R.string.claim_success)) {
        // The text is left empty and the duration is 2000 ms, because the message is shown by the
        // custom view added below.
        val bar = Snackbar.make(binding.root, "", 2000)
        bar.view.background = ContextCompat.getDrawable(
            bar.context,
            R.drawable.b_round_corner_14dp_green_snack_bar_inventory_activity
        )
        // Replace the default snackbar content with a custom layout
        bar.view.apply {
            val inflater = layoutInflater
            // The view is inflated with no parent and its close icon is hidden. It is then
            // inserted at index 0 of the snackbar layout, which this code casts to SnackbarLayout.
            val view = inflater.inflate(R.layout.my_snackbar_success, null)
            view.findViewById<TextView>(R.id.my_snackbar_text)?.text = message
            view.findViewById<AppCompatImageView?>(R.id.my_snackbar_close)?.gone()
            (this as Snackbar.SnackbarLayout).addView(view, 0)
        }
        bar.show()
    }
}
