/*
 * Loads one blog's detail for a screen. getBlogDetail wraps the id in a request and collects the
 * use case's flow in viewModelScope. It converts each emission to a UIState and publishes it on
 * blogDetailUIState.
 */
package com.melnevex.tunwalai.android.flow.blog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melnevex.shared.models.BlogDetailModel
import com.melnevex.shared.models.blog.GetBlogDetailRequestModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BlogDetailViewModel(private val getBlogDetailUseCase: GetBlogDetailUseCase) : ViewModel() {

    /**
     * Starts as Idle, so observers have a value before getBlogDetail is first called.
     */
    private val _blogDetailUIState = MutableStateFlow<UIState<BlogDetailModel>>(UIState.Idle)
    val blogDetailUIState: StateFlow<UIState<BlogDetailModel>> = _blogDetailUIState.asStateFlow()

    fun getBlogDetail(blogId: String) {
        viewModelScope.launch {
            // Each item is converted with toUIState and emitted in order, so the state follows the
            // flow until it completes or viewModelScope is cleared.
            getBlogDetailUseCase.invoke(GetBlogDetailRequestModel(blogId = blogId)).collect {
                _blogDetailUIState.emit(it.toUIState())
            }
        }
    }

}
