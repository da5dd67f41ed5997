package com.melnevex.tunwalai.android.module

import com.melnevex.shared.models.home.HomeWidgetType
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.coin.ChapterOptionRepository
import com.melnevex.tunwalai.android.flow.coin.domain.GetChapterOptionUseCase
import com.melnevex.tunwalai.android.flow.follow.FollowType
import com.melnevex.tunwalai.android.flow.follow.UserFollowRepository
import com.melnevex.tunwalai.android.flow.follow.UserFollowViewModel
import com.melnevex.tunwalai.android.flow.home.GetHomeWidgetUseCase
import com.melnevex.tunwalai.android.flow.home.HomeBookmarkRepository
import com.melnevex.tunwalai.android.flow.home.HomeWidgetRepository
import com.melnevex.tunwalai.android.flow.novel_home.AllRecommendRepository
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository
import com.melnevex.tunwalai.android.flow.review.ReviewRepository
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.domain.DeleteReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.ReportReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.ReportReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.UpdateReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.writer_report.ChartType
import com.melnevex.tunwalai.android.flow.writer_report.comic.ComicWriterReportViewModel
import com.melnevex.tunwalai.android.flow.writer_report.comic.domain.GetComicChartUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// The first parameter selects the qualified repository binding.
private val createUpdateReplyReviewUseCase: (scope: Scope, params: ParametersHolder) -> UpdateReplyReviewUseCase = { scope: Scope, params: ParametersHolder ->
    val reviewType = params.elementAt<ReviewType>(0, ReviewType::class)
    UpdateReplyReviewUseCase(scope.get<ReplyReviewRepository>(qualifier = named(reviewType)))
}

/**
 * Resolution fails if the caller passes no parameters or a first parameter of another class,
 * because elementAt checks index 0 against ReviewType.
 */
private val createDeleteReplyReviewUseCase: (scope: Scope, params: ParametersHolder) -> DeleteReplyReviewUseCase = { scope: Scope, params: ParametersHolder ->
    val reviewType = params.elementAt<ReviewType>(0, ReviewType::class)
    DeleteReplyReviewUseCase(scope.get<ReplyReviewRepository>(qualifier = named(reviewType)))
}

/**
 * This resolves a ReviewRepository, not a ReplyReviewRepository. Each ReviewType therefore needs a
 * qualified binding of both repository types.
 */
private val createReportReviewUseCase: (scope: Scope, params: ParametersHolder) -> ReportReviewUseCase = { scope: Scope, params: ParametersHolder ->
    val reviewType = params.elementAt<ReviewType>(0, ReviewType::class)
    ReportReviewUseCase(scope.get<ReviewRepository>(qualifier = named(reviewType)))
}

/**
 * Uses the same qualifier as the update and delete factories, so all three share one
 * ReplyReviewRepository binding per ReviewType.
 */
private val createReportReplyReviewUseCase: (scope: Scope, params: ParametersHolder) -> ReportReplyReviewUseCase = { scope: Scope, params: ParametersHolder ->
    val reviewType = params.elementAt<ReviewType>(0, ReviewType::class)
    ReportReplyReviewUseCase(scope.get<ReplyReviewRepository>(qualifier = named(reviewType)))
}

/**
 * Each DisplayContent.ContentType needs its own named ChapterOptionRepository, or resolution fails
 * for that content type.
 */
private val createGetChapterOptionUseCase: (scope: Scope, params: ParametersHolder) -> GetChapterOptionUseCase = { scope: Scope, params: ParametersHolder ->
    val contentType = params.elementAt<DisplayContent.ContentType>(0, DisplayContent.ContentType::class)
    GetChapterOptionUseCase(scope.get<ChapterOptionRepository>(qualifier = named(contentType)))
}

/**
 * Only the widget repository varies with HomeWidgetType. The recommend and bookmark repositories
 * are the same unqualified bindings for every widget type.
 */
private val createGetHomeWidgetUseCase: (scope: Scope, params: ParametersHolder) -> GetHomeWidgetUseCase = { scope: Scope, params: ParametersHolder ->
    val homeWidgetType = params.elementAt<HomeWidgetType>(0, HomeWidgetType::class)
    GetHomeWidgetUseCase(
            scope.get<HomeWidgetRepository>(qualifier = named(homeWidgetType)),
            scope.get<AllRecommendRepository>(),
            scope.get<HomeBookmarkRepository>()
            )
}

/**
 * The FollowType given at injection picks which UserFollowRepository binding backs this view
 * model.
 */
private val createUserFollowViewModel: (scope: Scope, params: ParametersHolder) -> UserFollowViewModel = { scope: Scope, params: ParametersHolder ->
    val type = params.elementAt<FollowType>(0, FollowType::class)
    UserFollowViewModel(
            scope.get<UserFollowRepository>(qualifier = named(type))
            )
}

/**
 * ChartType is not used as a qualifier here. It goes straight into the view model, and the chart
 * use case comes from a single unqualified binding.
 */
private val createComicWriterReportViewModel: (scope: Scope, params: ParametersHolder) -> ComicWriterReportViewModel = { scope: Scope, params: ParametersHolder ->
    val type = params.elementAt<ChartType>(0, ChartType::class)
    ComicWriterReportViewModel(
            type,
            scope.get<GetComicChartUseCase>()
            )
}
