@file:JvmName("ModuleKt")

package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.data.repository.ebook.EbookDetailSupplementRepository
import com.melnevex.tunwalai.android.data.repository.ebook.EbookPurchaseRepository
import com.melnevex.tunwalai.android.data.repository.ebook.EbookReaderRepository
import com.melnevex.tunwalai.android.data.repository.ebook.EbookWishlistRepository
import com.melnevex.tunwalai.android.data.repository.house.HouseRepository
import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase
import com.melnevex.tunwalai.android.flow.edit_story_detail.GetEbookDetailRepository
import com.melnevex.tunwalai.android.flow.edit_story_detail.StoryStatInfoRepository
import com.melnevex.tunwalai.android.flow.home.HomeBookmarkRepository
import com.melnevex.tunwalai.android.flow.my_story.comic.GetComicStoryStatUseCase
import com.melnevex.tunwalai.android.flow.my_story.comic.GetDeletedComicIdListUseCase
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import com.melnevex.tunwalai.android.flow.profile.domain.GetComicProfileUseCase
import com.melnevex.tunwalai.android.flow.writer.GetDiscountTierUseCase
import com.melnevex.tunwalai.android.flow.writer.WriterRepository
import com.melnevex.tunwalai.android.flow.writer.comic.SortComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.DeleteComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.CreateComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.DeleteComicLocalImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.EditComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.GetComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ChangeComicChapterStatusUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetEditComicDetailChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetEditComicDetailUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.PromoteComicUseCase
import com.melnevex.tunwalai.android.flow.writer.data.PintoRepository
import com.melnevex.tunwalai.android.flow.writer.domain.CreateNovelStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.DeleteNovelStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.GetNovelStoryMetaUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.GetPintoListUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.GetWriterStoryCategoryUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.NovelStoryMetaRepository
import com.melnevex.tunwalai.android.flow.writer.domain.NovelWriterRepository
import com.melnevex.tunwalai.android.flow.writer.domain.StoryCategoryRepository
import com.melnevex.tunwalai.android.flow.writer.domain.UpdateNovelStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.ebook.EbookMetaRepository
import com.melnevex.tunwalai.android.flow.writer.ebook.GetEbookMetaUseCase
import com.melnevex.tunwalai.android.flow.writer.ebook.GetWriterEbookCategoryUseCase
import com.melnevex.tunwalai.android.flow.writer.ebook.WriterEbookCategoryRepository
import com.melnevex.tunwalai.android.usecase.GetEbookDetailUseCase
import com.melnevex.tunwalai.android.usecase.GetStoryStatInfoUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.ClaimFreeEbookUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.GetEbookDetailSupplementUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.GetEbookDownloadUrlUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.GetEbookWishlistUseCase
import com.melnevex.tunwalai.android.usecase.guestfeed.GetGuestFeedUseCase
import com.melnevex.tunwalai.android.usecase.house.GetHomeComposeContinueBookmarksUseCase
import com.melnevex.tunwalai.android.usecase.house.GetHouseCategoriesUseCase
import com.melnevex.tunwalai.android.usecase.house.GetHouseFeedContentUseCase
import com.melnevex.tunwalai.android.usecase.house.GetHouseFeedsUseCase
import com.melnevex.tunwalai.android.usecase.inactivatefeed.GetInActivateFeedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory builders for the comic, novel, ebook and home use cases, each one
// resolving its repositories and helpers from the scope.
fun provideEditComicDetailUseCase(scope: Scope, parameterHolder: ParametersHolder): GetEditComicDetailUseCase {
    // Each builder constructs a new use case on every call. In Koin, scope.get throws when the
    // requested type has no definition visible from this scope, so every repository named in these
    // builders must be declared before the factory runs.
    return GetEditComicDetailUseCase(
        scope.get<ComicWriterRepository>()
    )
}

fun provideEditComicDetailChapterUseCase(scope: Scope, parameterHolder: ParametersHolder): GetEditComicDetailChapterUseCase {
    return GetEditComicDetailChapterUseCase(
        scope.get<ComicWriterRepository>()
    )
}

fun provideDiscountTierUseCase(scope: Scope, parameterHolder: ParametersHolder): GetDiscountTierUseCase {
    return GetDiscountTierUseCase(
        scope.get<WriterRepository>()
    )
}

fun providePromoteComicUseCase(scope: Scope, parameterHolder: ParametersHolder): PromoteComicUseCase {
    return PromoteComicUseCase(
        scope.get<ComicWriterRepository>()
    )
}

/**
 * Chapter creation takes the comic repository, the upload repository, the presigned-upload use
 * case and the local-image deletion use case, in that argument order. All four types differ, so a
 * wrong order fails to compile rather than wiring the wrong dependency.
 */
fun provideCreateComicChapterUseCase(scope: Scope, parameterHolder: ParametersHolder): CreateComicChapterUseCase {
    return CreateComicChapterUseCase(
        scope.get<ComicWriterRepository>(),
        scope.get<UploadImageRepository>(),
        scope.get<UploadPresignedImageUseCase>(),
        scope.get<DeleteComicLocalImageUseCase>()
    )
}

/**
 * Takes the same four dependencies, in the same order, as the create builder above. A constructor
 * change to one of these use cases usually has to be mirrored in the other.
 */
fun provideEditComicChapterUseCase(scope: Scope, parameterHolder: ParametersHolder): EditComicChapterUseCase {
    return EditComicChapterUseCase(
        scope.get<ComicWriterRepository>(),
        scope.get<UploadImageRepository>(),
        scope.get<UploadPresignedImageUseCase>(),
        scope.get<DeleteComicLocalImageUseCase>()
    )
}

/**
 * Resolves both the remote repository and the local ComicDatabase, so the database must also be
 * resolvable from this scope.
 */
fun provideGetComicChapterUseCase(scope: Scope, parameterHolder: ParametersHolder): GetComicChapterUseCase {
    return GetComicChapterUseCase(
        scope.get<ComicWriterRepository>(),
        scope.get<ComicDatabase>()
    )
}

/**
 * DeleteComicLocalImageUseCase is itself resolved from the scope, so it needs its own definition.
 * The same holds for UploadPresignedImageUseCase in the create and edit builders.
 */
fun provideDeleteComicChapterUseCase(scope: Scope, parameterHolder: ParametersHolder): DeleteComicChapterUseCase {
    return DeleteComicChapterUseCase(
        scope.get<ComicWriterRepository>(),
        scope.get<ComicDatabase>(),
        scope.get<DeleteComicLocalImageUseCase>()
    )
}

fun provideSortComicChapterUseCase(scope: Scope, parameterHolder: ParametersHolder): SortComicChapterUseCase {
    return SortComicChapterUseCase(
        scope.get<ComicWriterRepository>()
    )
}

fun provideGetPintoListUseCase(scope: Scope, parameterHolder: ParametersHolder): GetPintoListUseCase {
    return GetPintoListUseCase(
        scope.get<PintoRepository>()
    )
}

fun provideChangeComicChapterStatusUseCase(scope: Scope, parameterHolder: ParametersHolder): ChangeComicChapterStatusUseCase {
    return ChangeComicChapterStatusUseCase(
        scope.get<ComicWriterRepository>()
    )
}

fun provideGetComicProfileUseCase(scope: Scope, parameterHolder: ParametersHolder): GetComicProfileUseCase {
    return GetComicProfileUseCase(
        scope.get<ProfileRepository>()
    )
}

fun provideGetComicStoryStatUseCase(scope: Scope, parameterHolder: ParametersHolder): GetComicStoryStatUseCase {
    return GetComicStoryStatUseCase(
        scope.get<ComicWriterRepository>()
    )
}

fun provideGetDeletedComicIdListUseCase(scope: Scope, parameterHolder: ParametersHolder): GetDeletedComicIdListUseCase {
    return GetDeletedComicIdListUseCase(
        scope.get<ComicWriterRepository>()
    )
}

/**
 * The house builders depend only on HouseRepository, except the guest and in-activate feed
 * builders, which also take a fixed string argument.
 */
fun provideGetHouseCategoriesUseCase(scope: Scope, parameterHolder: ParametersHolder): GetHouseCategoriesUseCase {
    return GetHouseCategoriesUseCase(
        scope.get<HouseRepository>()
    )
}

fun provideGetHouseFeedContentUseCase(scope: Scope, parameterHolder: ParametersHolder): GetHouseFeedContentUseCase {
    return GetHouseFeedContentUseCase(
        scope.get<HouseRepository>()
    )
}

fun provideGetHouseFeedsUseCase(scope: Scope, parameterHolder: ParametersHolder): GetHouseFeedsUseCase {
    return GetHouseFeedsUseCase(
        scope.get<HouseRepository>()
    )
}

/**
 * The string is a fixed literal passed straight to the constructor. The in-activate feed builder
 * below passes the same literal on its own, so a change here must be repeated there or the two
 * feeds will be built with different values.
 */
fun provideGetGuestFeedUseCase(scope: Scope, parameterHolder: ParametersHolder): GetGuestFeedUseCase {
    return GetGuestFeedUseCase(
        scope.get<HouseRepository>(),
        "TUNWALAI_202"
    )
}

/**
 * Same literal as the guest feed builder. The two are not tied by a shared constant.
 */
fun provideGetInActivateFeedUseCase(scope: Scope, parameterHolder: ParametersHolder): GetInActivateFeedUseCase {
    return GetInActivateFeedUseCase(
        scope.get<HouseRepository>(),
        "TUNWALAI_202"
    )
}

fun provideGetHomeComposeContinueBookmarksUseCase(
    scope: Scope,
    parameterHolder: ParametersHolder
): GetHomeComposeContinueBookmarksUseCase {
    return GetHomeComposeContinueBookmarksUseCase(
        scope.get<HomeBookmarkRepository>()
    )
}

// Novel Writer Use Cases
fun provideGetWriterStoryCategoryUseCase(scope: Scope, parameterHolder: ParametersHolder): GetWriterStoryCategoryUseCase {
    return GetWriterStoryCategoryUseCase(
        scope.get<StoryCategoryRepository>()
    )
}

fun provideGetNovelStoryMetaUseCase(scope: Scope, parameterHolder: ParametersHolder): GetNovelStoryMetaUseCase {
    return GetNovelStoryMetaUseCase(
        scope.get<NovelStoryMetaRepository>()
    )
}

/**
 * Novel creation and update share the same three dependencies and order. Unlike the comic chapter
 * builders, no local-image deletion use case is passed.
 */
fun provideCreateNovelStoryUseCase(scope: Scope, parameterHolder: ParametersHolder): CreateNovelStoryUseCase {
    return CreateNovelStoryUseCase(
        scope.get<NovelWriterRepository>(),
        scope.get<UploadImageRepository>(),
        scope.get<UploadPresignedImageUseCase>()
    )
}

fun provideUpdateNovelStoryUseCase(scope: Scope, parameterHolder: ParametersHolder): UpdateNovelStoryUseCase {
    return UpdateNovelStoryUseCase(
        scope.get<NovelWriterRepository>(),
        scope.get<UploadImageRepository>(),
        scope.get<UploadPresignedImageUseCase>()
    )
}

fun provideDeleteNovelStoryUseCase(scope: Scope, parameterHolder: ParametersHolder): DeleteNovelStoryUseCase {
    return DeleteNovelStoryUseCase(
        scope.get<NovelWriterRepository>()
    )
}

// Ebook Writer Use Cases
fun provideGetEbookMetaUseCase(scope: Scope, parameterHolder: ParametersHolder): GetEbookMetaUseCase {
    return GetEbookMetaUseCase(
        scope.get<EbookMetaRepository>()
    )
}

fun provideGetWriterEbookCategoryUseCase(scope: Scope, parameterHolder: ParametersHolder): GetWriterEbookCategoryUseCase {
    return GetWriterEbookCategoryUseCase(
        scope.get<WriterEbookCategoryRepository>()
    )
}

// Story stat and ebook detail use cases
fun provideGetStoryStatInfoUseCase(scope: Scope, parameterHolder: ParametersHolder): GetStoryStatInfoUseCase {
    return GetStoryStatInfoUseCase(
        scope.get<StoryStatInfoRepository>()
    )
}

/**
 * GetEbookDetailRepository is imported from the edit_story_detail package, not the
 * data.repository.ebook package used by the wishlist, supplement, download and purchase builders
 * below.
 */
fun provideGetEbookDetailUseCase(scope: Scope, parameterHolder: ParametersHolder): GetEbookDetailUseCase {
    return GetEbookDetailUseCase(
        scope.get<GetEbookDetailRepository>()
    )
}

fun provideGetEbookWishlistUseCase(scope: Scope, parameterHolder: ParametersHolder): GetEbookWishlistUseCase {
    return GetEbookWishlistUseCase(
        scope.get<EbookWishlistRepository>()
    )
}

fun provideGetEbookDetailSupplementUseCase(scope: Scope, parameterHolder: ParametersHolder): GetEbookDetailSupplementUseCase {
    return GetEbookDetailSupplementUseCase(
        scope.get<EbookDetailSupplementRepository>()
    )
}

fun provideGetEbookDownloadUrlUseCase(scope: Scope, parameterHolder: ParametersHolder): GetEbookDownloadUrlUseCase {
    return GetEbookDownloadUrlUseCase(
        scope.get<EbookReaderRepository>()
    )
}

fun provideClaimFreeEbookUseCase(scope: Scope, parameterHolder: ParametersHolder): ClaimFreeEbookUseCase {
    return ClaimFreeEbookUseCase(
        scope.get<EbookPurchaseRepository>()
    )
}
