/*
 * Shows the signed-in user's imported transactions as a paged vertical list. The toolbar's up
 * arrow closes the screen. The list gets a layout manager and divider, and its adapter comes from
 * withNetworkStateAdapter. Only then does it start observing the view model's paging stream, so
 * pages reach an adapter that is already attached.
 */
package com.melnevex.tunwalai.android.flow.import_transaction

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.ActivityImportTransactionBinding
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ImportTransactionActivity : BaseActivity() {

    val mViewModel by viewModel<ImportTransactionViewModel>()
    private val mAdapter = ImportTransactionAdapter()

    lateinit var binding: ActivityImportTransactionBinding

    override fun getScreenName(): String = "ImportTransactionActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun initView() {
    }

    override fun initValue() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        // Up navigation just finishes the activity and does not navigate to a parent screen.
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ImportTransactionActivity, RecyclerView.VERTICAL, false)
            val dividerItemDecoration = LineItemDecoration(this@ImportTransactionActivity, RecyclerView.VERTICAL).apply {
                setStrokeWidth(0.5F)
                setPadding(8F)
            }
            addItemDecoration(dividerItemDecoration)
            // The wrapper is what gets attached, but data is still submitted to mAdapter itself.
            adapter = mAdapter.withNetworkStateAdapter()
        }

        getImportTransaction()
    }

    private fun getImportTransaction() {
        // Observing with the activity as owner means emissions arrive only while it is started.
        // Each PagingData is submitted in lifecycleScope because submitData suspends while it
        // collects that generation, and the scope ends that collection when the activity is
        // destroyed.
        mViewModel.importTransactionObservable.observe(this, {
            lifecycleScope.launch {
                mAdapter.submitData(it)
            }
        })
    }
}
