package com.melnevex.tunwalai.android.flow.blog

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.melnevex.shared.models.blog.BlogsListModel

import kotlinx.coroutines.flow.Flow

class BlogsViewModel(private val repository: BlogRepository) : ViewModel() {

    /**
     * Each call builds a new Pager with pages of 10. initialLoadSize matches pageSize, so the
     * numbered pages after the first start where it ends. The factory gives every refresh a fresh
     * BlogsPagingSource.
     */
    fun getBlogsList(): Flow<PagingData<BlogsListModel>> = Pager(
        config = PagingConfig(pageSize = 10, initialLoadSize = 10),
        pagingSourceFactory = { BlogsPagingSource(repository = repository) }
    ).flow

}
