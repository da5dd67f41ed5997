/*
 * Shows a vertical, paged list of comics for one category, taking the category id, toolbar title
 * and tracking bundle from intent extras. onCreate sets the binding's root as content, configures
 * the toolbar and list, then starts collecting the view model's stream for the category id into
 * the adapter.
 */
package com.melnevex.tunwalai.android.flow.category.comic

import android.os.Bundle

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.ActivityCategoryComicBinding
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoryComicItemActivity : BaseActivity() {

    companion object

    val categoryComicItemViewModel: CategoryComicItemViewModel by viewModel()
    override fun getScreenName(): String = "ComicCategoryActivity"
    val binding: ActivityCategoryComicBinding by lazy {
        ActivityCategoryComicBinding.inflate(layoutInflater)
    }

    val categoryId: String by lazy {
        // A missing extra yields an empty id, which is still sent to the view model.
        intent?.getStringExtra("EXTRA_CATEGORY_ID") ?: ""
    }

    private val amplitudeBundle: AmplitudeBundle? by lazy {
        // The safe cast yields null when the extra is absent or of another type; the adapter
        // receives it either way.
        intent?.getSerializableExtra("EXTRA_AMPLITUDE_BUNDLE") as? AmplitudeBundle
    }

    val categoryComicItemAdapter: CategoryComicItemAdapter by lazy {
        CategoryComicItemAdapter(amplitudeBundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        observe()
        initValue()
    }

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.toolbar.title = intent.getStringExtra("EXTRA_TITLE") ?: ""

        binding.recyclerViewCategory.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewCategory.adapter =
            categoryComicItemAdapter.withNetworkStateAdapter(true)
    }

    override fun initValue() {
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it stops when the activity is destroyed; each
            // emission is handed to the adapter.
            categoryComicItemViewModel.getComicCategory(categoryId).collect {
                categoryComicItemAdapter.submitData(it)
            }
        }
    }

    fun observe() {}
}
