/*
 * Shows the current user's expiring promotions in a vertical paged list. onCreate sets the layout,
 * sets up the toolbar and list, and then starts loading. The list comes from the view model as a
 * flow of paging data, and each emission is submitted to the adapter. Nothing loads when no user
 * id is stored.
 */
package com.melnevex.tunwalai.android.flow.expiring_promotion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityExpiringPromotionBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExpiringPromotionActivity : BaseActivity() {
    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, ExpiringPromotionActivity::class.java))
        }
    }

    /**
     * Inflated lazily on first use, which is setContentView in onCreate, so the views exist before
     * initView configures them.
     */
    val binding: ActivityExpiringPromotionBinding by lazy {
        ActivityExpiringPromotionBinding.inflate(this.getInflater())
    }

    val expiringPromotionViewModel: ExpiringPromotionViewModel by viewModel()
    val expiringPromotionAdapter: ExpiringPromotionAdapter by lazy {
        ExpiringPromotionAdapter()
    }

    override fun getScreenName(): String = "ExpiringPromotionActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
        observe()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = expiringPromotionAdapter
    }

    override fun initValue() {
        getExpiringPromotionList()
    }

    fun getExpiringPromotionList() {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return

        // Collecting in lifecycleScope ties the flow to the activity, so collection stops when the
        // activity is destroyed.
        lifecycleScope.launch {
            expiringPromotionViewModel.getExpiringPromotionList(melnevexId).collect { editStoryStatusPagingData ->
                expiringPromotionAdapter.submitData(editStoryStatusPagingData)
            }
        }
    }

    /**
     * Nothing is observed here because the flow is collected in getExpiringPromotionList.
     */
    private fun observe() = Unit
}
