package com.melnevex.tunwalai.android.module

import com.melnevex.shared.models.home.StoryType
import com.melnevex.tunwalai.android.datastore.DataStoreFactory
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.coin.SetupCoinViewModel
import com.melnevex.tunwalai.android.flow.promotion_suggestion.list.PromotionSuggestionListViewModel
import com.melnevex.tunwalai.android.flow.reader.ChapterDetailRepository
import com.melnevex.tunwalai.android.flow.reader.ChapterDetailRepositoryImpl
import com.melnevex.tunwalai.android.flow.reader.ChapterDetailUtil
import com.melnevex.tunwalai.android.flow.reader.LocalChapterDetailDataSource
import com.melnevex.tunwalai.android.flow.reader.NovelViewModel
import com.melnevex.tunwalai.android.flow.reader.RemoteChapterDetailDataSource
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.ReviewViewModel
import com.melnevex.tunwalai.android.flow.review.WriteReviewViewModel
import com.melnevex.tunwalai.android.flow.review.domain.AddReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.AddReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.DeleteReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.GetMyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.GetReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.GetUserLikeReviewsUseCase
import com.melnevex.tunwalai.android.flow.review.domain.LikeReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.UnlikeReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.UpdateReviewUseCase
import com.melnevex.tunwalai.android.flow.review.reply.ReplyReviewViewModel
import com.melnevex.tunwalai.android.viewmodel.ChapterPromotionViewModel
import java.util.HashSet
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val novelModule = module {

    // Callers must pass parametersOf(novelId, chapterId) in that order, since Koin binds
    // destructured parameters by position. Both are forwarded to the ChapterDetailRepository
    // factory.
    viewModel { (novelId: String, chapterId: String) ->
        NovelViewModel(
            chapterDetailRepository = get(parameters = { parametersOf(novelId, chapterId) }),
            shareQuoteManager = get(),
            getChapterReactionUseCase = get(),
            getReactionAvailableUseCase = get(),
            getReactionParagraphUseCase = get(),
            addReactionParagraphUseCase = get(),
            deleteReactionParagraphUseCase = get(),
            reactionAvailableDao = get(),
        )
    }
}

val promotionSuggestionViewModel = module {
    // A repository must be registered under named(storyType) for each StoryType used here, or
    // resolution fails when the view model is created.
    viewModel { (storyType: StoryType) -> PromotionSuggestionListViewModel(promotionSuggestionListRepository = get(named(storyType))) }
}

val promotionViewModel = module {
    // androidApplication() only works if Koin was started with an Android context. The tags
    // argument must be given as a HashSet to match this declaration.
    viewModel { (novelId: String, tags: HashSet<String?>) -> ChapterPromotionViewModel(androidApplication(), novelId, tags, get<DataStoreFactory>()) }
}

val repositoryModule = module {
    // A factory, so each NovelViewModel gets its own repository bound to its novelId. The same
    // ChapterDetailUtil object is shared by the local source and the repository.
    factory<ChapterDetailRepository> { (novelId: String, chapterId: String) ->
        ChapterDetailRepositoryImpl(
            novelId = novelId,
            localDataSource = LocalChapterDetailDataSource(ChapterDetailUtil, novelId),
            remoteDataSource = RemoteChapterDetailDataSource(get()),
            chapterDetailUtil = ChapterDetailUtil,
        )
    }
}

// Review repositories and use cases are resolved per review type through named(reviewType).
val reviewViewModel = module {

    // Every dependency gets the same reviewType, so the view model and all its use cases act on
    // one named repository. Mixing types would make, for example, likes and deletes go to
    // different backends.
    viewModel { (reviewType: ReviewType) ->
        ReviewViewModel(
            reviewType = reviewType,
            getMyProfileInfoUseCase = get(),
            reviewDatabase = get(),
            repository = get(named(reviewType)),
            getMyReviewUseCase = get(parameters = { parametersOf(reviewType) }),
            likeReviewUseCase = get(parameters = { parametersOf(reviewType) }),
            unlikeReviewUseCase = get(parameters = { parametersOf(reviewType) }),
            getUserLikeReviewsUseCase = get(parameters = { parametersOf(reviewType) }),
            deleteReviewUseCase = get(parameters = { parametersOf(reviewType) }),
            reportReviewUseCase = get(parameters = { parametersOf(reviewType) })
        )
    }

    viewModel { (reviewType: ReviewType) ->
        ReplyReviewViewModel(
            database = get(),
            repository = get(named(reviewType)),
            addReplyReviewUseCase = get(parameters = { parametersOf(reviewType) }),
            updateReplyReviewUseCase = get(parameters = { parametersOf(reviewType) }),
            deleteReplyReviewUseCase = get(parameters = { parametersOf(reviewType) }),
            reportReplyReviewUseCase = get(parameters = { parametersOf(reviewType) }),
        )
    }
    viewModel { (reviewType: ReviewType) ->
        WriteReviewViewModel(addReviewUseCase = get(parameters = { parametersOf(reviewType) }),
                             updateReviewUseCase = get(parameters = { parametersOf(reviewType) }))
    }
}

val setupCoinViewModel = module {
    // contentType is forwarded as-is, so the chapter option use case definition must accept a
    // DisplayContent.ContentType parameter.
    viewModel { (contentType: DisplayContent.ContentType) ->
        SetupCoinViewModel(getChapterOptionUseCase = get(parameters = { parametersOf(contentType) }))
    }
}

val useCaseModule = module {

    // These are factories rather than singles because each one depends on the reviewType passed at
    // resolution. A single would keep the repository of whichever type was asked for first and
    // hand it to every later caller.
    factory { (reviewType: ReviewType) -> GetMyReviewUseCase(reviewRepository = get(named(reviewType)), reviewDatabase = get()) }
    factory { (reviewType: ReviewType) -> LikeReviewUseCase(reviewRepository = get(named(reviewType))) }
    factory { (reviewType: ReviewType) -> UnlikeReviewUseCase(reviewRepository = get(named(reviewType))) }
    factory { (reviewType: ReviewType) -> GetUserLikeReviewsUseCase(reviewDatabase = get(), reviewRepository = get(named(reviewType))) }
    factory { (reviewType: ReviewType) -> AddReviewUseCase(reviewRepository = get(named(reviewType))) }
    factory { (reviewType: ReviewType) -> UpdateReviewUseCase(reviewRepository = get(named(reviewType))) }
    factory { (reviewType: ReviewType) -> DeleteReviewUseCase(reviewRepository = get(named(reviewType)), reviewDatabase = get()) }
    factory { (reviewType: ReviewType) -> GetReplyReviewUseCase(reviewReplyRepository = get(named(reviewType))) }
    factory { (reviewType: ReviewType) -> AddReplyReviewUseCase(reviewReplyRepository = get(named(reviewType))) }
}
