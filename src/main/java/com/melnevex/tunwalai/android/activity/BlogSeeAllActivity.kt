/*
 * Shows the blog list as a paged list. The view model's paging flow is collected in the activity's
 * lifecycle scope and handed to the adapter, and the adapter's load states drive the spinner.
 * initView runs before initValue, so the adapter is attached to the list and its load-state
 * listener is registered before any page is submitted.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.blog.BlogsListModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.blog.BlogsListAdapter
import com.melnevex.tunwalai.android.flow.blog.BlogsListViewHolder
import com.melnevex.tunwalai.android.flow.blog.BlogsViewModel
import com.melnevex.tunwalai.android.utils.ActivityNavigate

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Every blog article, newest pages loaded as the list scrolls; a tap opens the article.
 */
class BlogSeeAllActivity : BaseActivity() {

    private val blogsViewModel: BlogsViewModel by viewModel()

    /**
     * One adapter lives as long as the screen. A tap passes the article id as text, and an empty
     * title when the subject is null.
     */
    private val blogsListAdapter = BlogsListAdapter(object : BlogsListViewHolder.OnClickListener {
        override fun onItemClick(data: BlogsListModel) {
            ActivityNavigate.getInstance().onOpenBlogDetailActivity(
                this@BlogSeeAllActivity,
                data.id.toString(),
                data.subject ?: ""
            )
        }
    })

    override fun getScreenName(): String = "BlogSeeAllActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blog_see_all)
        initView()
        initValue()
    }

    override fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbarBlogSeeAll)!!
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener { finish() }

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewBlogSeeAll)!!
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = blogsListAdapter

        // The spinner shows only while the first page loads.
        val progressBar = findViewById<ProgressBar>(R.id.progressBarBlogSeeAll)!!
        blogsListAdapter.addLoadStateListener { loadStates ->
            progressBar.visibility =
                if (loadStates.refresh is LoadState.Loading) View.VISIBLE else View.GONE
        }
    }

    override fun initValue() {
        // collectLatest drops the submission of an older paging data as soon as a newer one
        // arrives. The collection ends when the lifecycle scope is cancelled on destroy.
        lifecycleScope.launch {
            blogsViewModel.getBlogsList().collectLatest { blogsListAdapter.submitData(it) }
        }
    }
}
