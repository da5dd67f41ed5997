/*
 * Shows a scrolling, paged list of PayPlus transactions: the view model's paging flow is collected
 * in the activity's lifecycle scope, and each PagingData is handed to the adapter, which is
 * attached to the RecyclerView wrapped by withNetworkStateAdapter. onCreate sets the layout, then
 * calls initView and initValue, and initValue starts collection only after the list is configured.
 */
package com.melnevex.tunwalai.android.flow.payment.payplus_transaction

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.ActivityPayPlusTransactionBinding
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PayPlusTransactionActivity : BaseActivity() {

    private val mViewModel by viewModel<PayPlusTransactionViewModel>()

    /**
     * Inflated lazily on first access, which happens in setContentView in onCreate.
     */
    private val binding by lazy { ActivityPayPlusTransactionBinding.inflate(layoutInflater) }
    private val mAdapter = PayPlusTransactionAdapter()

    override fun getScreenName(): String = "PayPlusTransactionActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()
        initValue()
    }

    override fun initView() {

    }

    override fun initValue() {
        binding.imageViewBack.setOnClickListener {
            finish()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        binding.recyclerView.adapter = mAdapter.withNetworkStateAdapter()

        // Add Divider
        val itemDecoration = LineItemDecoration(this, LinearLayoutManager.VERTICAL).apply {
            setStrokeWidth(0.5f)
            setAlpha(0.5f)
        }
        binding.recyclerView.addItemDecoration(itemDecoration)

        getPayPlusTransaction()
    }

    private fun getPayPlusTransaction() {
        lifecycleScope.launch {
            mViewModel.payPlusTransactionFlow.collect {
                // submitData suspends while this generation is shown, so collection stays in this
                // coroutine and stops when the lifecycle scope is cancelled.
                mAdapter.submitData(it)
            }
        }
    }
}
