package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.blog.BlogCommentViewModel
import com.melnevex.tunwalai.android.flow.comment.ChapterCommentEntryViewModel
import com.melnevex.tunwalai.android.flow.comment.CommentChapterViewModel
import com.melnevex.tunwalai.android.flow.comment.CommentStoryViewModel
import com.melnevex.tunwalai.android.flow.comment.DefaultReplyCommentViewModel
import com.melnevex.tunwalai.android.flow.comment.ParagraphCommentViewModel
import com.melnevex.tunwalai.android.flow.comment.sticker.CommentStickerViewModel
import com.melnevex.tunwalai.android.flow.comment.video.CommentVideoViewModel
import com.melnevex.tunwalai.android.usecase.comment.GetChapterCommentContentTypeUseCase
import com.melnevex.tunwalai.android.usecase.comment.GetChapterCommentWriterUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

// Registers the comment view models, their use cases and the sticker and video comment components.
val commentModel = module {
    viewModel { BlogCommentViewModel(get(), get()) }
    // viewModelOf takes every constructor argument from the graph, so each argument type must be
    // registered.
    viewModelOf(::DefaultReplyCommentViewModel)
    viewModelOf(::CommentStoryViewModel)
    viewModelOf(::CommentChapterViewModel)
    // The second constructor argument must be passed in as a parameter when this view model is
    // requested, or resolution fails. The third is optional and arrives as null if not passed. All
    // other arguments come from the graph.
    viewModel { params ->
        ParagraphCommentViewModel(
                get(),
                params.get(),
                params.getOrNull(),
                get(), get(), get(), get(), get())
    }

    // factoryOf builds a new use case for each request, so view models never share an instance.
    factoryOf(::GetChapterCommentWriterUseCase)
    factoryOf(::GetChapterCommentContentTypeUseCase)
    viewModelOf(::ChapterCommentEntryViewModel)
    viewModelOf(::CommentStickerViewModel)
    viewModelOf(::CommentVideoViewModel)
}
