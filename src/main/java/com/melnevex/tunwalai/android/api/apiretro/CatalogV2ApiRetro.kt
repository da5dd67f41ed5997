/*
 * Declares read-only HTTP GET endpoints for the reading app's catalog: user profiles, search,
 * rankings, home and explore feeds, comments, tips, blogs, video, house feeds, tunlists, follow
 * lists, regulations and price lists. Retrofit generates the implementation from the annotations,
 * so the base URL, JSON converters and call adapters come from whatever Retrofit instance builds
 * it. Methods return an RxJava Single, a Kotlin suspend result or a raw Call, and callers pick the
 * matching style. Paging comes in three forms (opaque cursor, page/take, start/length), and each
 * method fixes which one it sends.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.CatalogChapterInfo
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.CoreBlogDetailModel
import com.melnevex.shared.models.CoreCategoryModel
import com.melnevex.shared.models.CoreCategoryWidgetModel
import com.melnevex.shared.models.CoreGoolePriceModel
import com.melnevex.shared.models.CoreInactiveHomeWidgetModel
import com.melnevex.shared.models.CoreObsoleteAppVersionModel
import com.melnevex.shared.models.CorePaymentPriceModel
import com.melnevex.shared.models.CoreSmsPriceModel
import com.melnevex.shared.models.CoreWriterProfileDetailModel
import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.GoldenMedalInfo
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.RecommendNavLinkModel
import com.melnevex.shared.models.ReportListModel
import com.melnevex.shared.models.StatFavoriteTotalModel
import com.melnevex.shared.models.StoryFavoriteStatModel
import com.melnevex.shared.models.TopStoryModel
import com.melnevex.shared.models.UserFollowModel
import com.melnevex.shared.models.VideoTicketTopupModel
import com.melnevex.shared.models.ai_character.feed.AiCharacterFeedResponse
import com.melnevex.shared.models.blog.BlogPagingModel
import com.melnevex.shared.models.blog.BlogsListModel
import com.melnevex.shared.models.category.CoreCategoryMain
import com.melnevex.shared.models.comic.ComicAuthorBestSellerModel
import com.melnevex.shared.models.comic.ComicCategoryItemModel
import com.melnevex.shared.models.home.section.SectionEbookItemModel
import com.melnevex.shared.models.home.section.SectionStoryItemModel
import com.melnevex.shared.models.home.section.SectionTunlistItemModel
import com.melnevex.shared.models.home.section.SectionVideoItemModel
import com.melnevex.shared.models.maintenance.MaintenanceInfo
import com.melnevex.shared.models.pintoebooks.PintoListModel
import com.melnevex.shared.models.profile.CatalogProfileResponseModel
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.models.promotion_suggestion.EbookPromotionSuggestionResponseModel
import com.melnevex.shared.models.promotion_suggestion.StoryPromotionSuggestionResponseModel
import com.melnevex.shared.models.reaction.ChapterReactionModel
import com.melnevex.shared.models.reaction.ReactionAvailableModel
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.models.review.reply.PagedReviewRepliedModel
import com.melnevex.shared.models.services.model.BaseResult
import com.melnevex.shared.models.tunlist.PagedCommentResponseModel
import com.melnevex.shared.models.tunlist.PagedReplyResponseModel
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.ReaderTunListDetailModel
import com.melnevex.shared.models.tunlist.ReaderTunListStatModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.shared.models.tunlist.TunListSectionMetaData
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.shared.models.v2.chapter.ListChapterStatistic
import com.melnevex.shared.models.v2.story.ListStoreChapterV2
import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.shared.models.v2.story.StoryStatInfo
import com.melnevex.shared.models.video.EpisodeDetailModel
import com.melnevex.shared.models.video.VideoDetailModel
import com.melnevex.shared.models.video.VideoEpisodeListModel
import com.melnevex.shared.models.writer.BaseAppSettingInfo
import com.melnevex.tunwalai.android.api.data.ItemResultRecommend
import com.melnevex.tunwalai.android.api.data.TunListFilter
import com.melnevex.tunwalai.android.api.data.ai_character.search.AiCharacterSearchDataResponseModel
import com.melnevex.tunwalai.android.api.data.tip.response.ChapterTipItemNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.TipItemNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.TipPagedNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.TipTopChapterNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.TipTopStoryNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.TipUserNetworkModel
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.model.ParagraphCommentReplyResponse
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.model.ParagraphCommentResponse
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.RegulationItem
import com.melnevex.tunwalai.android.flow.ranking.comic.ComicApiResult
import com.melnevex.tunwalai.android.flow.ranking.comic.RankingInfo
import com.melnevex.tunwalai.android.flow.sign_up.data.model.SignUpRegulationNetworkModel
import com.melnevex.tunwalai.android.model.category.CategoryItemResult
import com.melnevex.tunwalai.android.model.category.CategoryNavLinkModel
import com.melnevex.tunwalai.android.model.category.CategorySearchModel
import com.melnevex.tunwalai.android.model.tunlist.TunlistStatProfileModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseCategoriesResponse
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentResponse
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedsResponse
import com.melnevex.tunwalai.android.usecase.house.model.HouseSectionRankingResponse

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface CatalogV2ApiRetro {
    /*Profile User*/
    @GET("/api/user/{userId}/profile")
    fun getProfileDetail(
        @Path("userId") userId: String
    ): Single<CoreWriterProfileDetailModel>

    /**
     * Same route as getProfileDetail, but as a suspend call. It returns the bare model, and a
     * non-2xx status surfaces as an HttpException thrown to the coroutine.
     */
    @GET("/api/user/{userId}/profile")
    suspend fun getProfileDetailAsync(
        @Path("userId") userId: String
    ): CoreWriterProfileDetailModel

    /**
     * Uses the same route template as getProfileDetail but without the leading slash, and it
     * decodes the body into the ApiResult wrapper instead of the bare model.
     */
    @GET("api/user/{memberId}/profile")
    suspend fun getCatalogProfile(
        @Path("memberId") memberId: String
    ): ApiResult<CatalogProfileResponseModel>

    /**
     * The placeholder is profileId, but the Kotlin parameter is writerId. Retrofit binds by the
     * annotation name, so renaming the parameter is harmless. No paging parameters are sent.
     */
    @GET("/api/profile/{profileId}/tunlists")
    fun getProfileTunlist(
        @Path("profileId") writerId: String
    ): Single<ApiResult<PagedTunListModel<TunListResponseModel>>>

    /**
     * Paged variant of getProfileTunlist. A null page or take is omitted from the query, so
     * calling with both null matches the unpaged request.
     */
    @GET("/api/profile/{memberId}/tunlists")
    suspend fun getProfileTunlistAsync(
        @Path("memberId") memberId: String,
        @Query("page") page: Int?,
        @Query("take") take: Int?
    ): ApiResult<PagedTunListModel<TunListResponseModel>>

    /**
     * The app code segment is fixed in the path. Both method and type go into path segments and
     * are URL-encoded, so a value containing a slash will not add a segment.
     */
    @GET("/api/app/TUNWALAI_202/purchase/{method}/pricelist/{type}")
    fun getPaymentPriceListV2(
        @Path("method") method: String,
        @Path("type") type: String
    ): Single<CorePaymentPriceModel>

    /**
     * Takes no parameters, and the model type differs from getTrueMoneyPriceList even though the
     * routes share the same shape.
     */
    @GET("/api/purchase/googleplay/pricelist")
    fun getGooglePlayPriceList(): Single<CoreGoolePriceModel>

    @GET("/api/purchase/truemoney/pricelist")
    fun getTrueMoneyPriceList(): Single<CoreSmsPriceModel>

    /**
     * Explore new design
     * */
    @GET("/api/categories")
    fun getCategoryList(): Single<CoreCategoryMain>


    /**
     * Cursor-paged novel listing. groupId is a non-null Int and is always sent, while a null
     * cursor, isEnd or isCoin is left off the request.
     */
    @GET("/api/app/TUNWALAI_202/novel/type/{typeName}")
    fun getNovelTypeFilter(
        @Path("typeName") typeName: String,
        @Query("cursor") cursor: String?,
        @Query("groupId") groupId: Int,
        @Query("isEnd") isEnd: Boolean?,
        @Query("isCoin") isCoin: Boolean?
    ): Single<ApiResult<ItemResultRecommend<RankingInfo, RecommendNavLinkModel>>>

    /**
     * Identical route and parameters to getComicNewFilter and getComicUpdateFilter. The three
     * differ only in the typeName each caller passes.
     */
    @GET("/api/app/TUNWALAI_202/comic/type/{typeName}")
    fun getComicPromoteFilter(
        @Path("typeName") typeName: String,
        @Query("cursor") cursor: String?,
        @Query("groupId") groupId: Int,
        @Query("isEnd") isEnd: Boolean?,
        @Query("isCoin") isCoin: Boolean?
    ): Single<ApiResult<ItemResultRecommend<RankingInfo, RecommendNavLinkModel>>>

    /**
     * Same request shape as getComicPromoteFilter. Only the typeName value chosen by the caller
     * tells the server which listing is wanted.
     */
    @GET("/api/app/TUNWALAI_202/comic/type/{typeName}")
    fun getComicNewFilter(
        @Path("typeName") typeName: String,
        @Query("cursor") cursor: String?,
        @Query("groupId") groupId: Int,
        @Query("isEnd") isEnd: Boolean?,
        @Query("isCoin") isCoin: Boolean?
    ): Single<ApiResult<ItemResultRecommend<RankingInfo, RecommendNavLinkModel>>>

    /**
     * Same request shape as getComicPromoteFilter. Changing the route here affects only the
     * callers that use this method.
     */
    @GET("/api/app/TUNWALAI_202/comic/type/{typeName}")
    fun getComicUpdateFilter(
        @Path("typeName") typeName: String,
        @Query("cursor") cursor: String?,
        @Query("groupId") groupId: Int,
        @Query("isEnd") isEnd: Boolean?,
        @Query("isCoin") isCoin: Boolean?
    ): Single<ApiResult<ItemResultRecommend<RankingInfo, RecommendNavLinkModel>>>

    /**
     * Shares its route with getTopViewFilter, but period and groupId are non-null here and always
     * sent. For example, typeName "x" with period "week" and groupId 3 yields
     * /api/story/rank/type/x?period=week&groupId=3, plus any non-null flags.
     */
    @GET("/api/story/rank/type/{typeName}")
    fun getTopCoinFilter(
        @Path("typeName") typeName: String,
        @Query("period") period: String,
        @Query("cursor") cursor: String?,
        @Query("isEnd") isEnd: Boolean?,
        @Query("isCoin") isCoin: Boolean?,
        @Query("groupId") groupId: Int
    ): Single<ApiResult<ComicApiResult>>

    /**
     * Unlike getTopCoinFilter, groupId and period are nullable, so either can be left out of the
     * query. The response decodes into the same ComicApiResult wrapper.
     */
    @GET("/api/story/rank/type/{typeName}")
    fun getTopViewFilter(
        @Path("typeName") typeName: String,
        @Query("cursor") cursor: String?,
        @Query("groupId") groupId: Int?,
        @Query("period") period: String?,
        @Query("isEnd") isEnd: Boolean?,
        @Query("isCoin") isCoin: Boolean?
    ): Single<ApiResult<ComicApiResult>>

    //Comic
    @GET("/api/comic/categories")
    suspend fun getComicCategoryList(): CoreCategoryMain

    /**
     * The id goes into the path segment. The relative path resolves against the base URL's own
     * path, unlike the absolute getAiCharacterFeedByApp route.
     */
    @GET("api/published-content/{id}")
    suspend fun getAiCharacterFeed(@Path("id") id: String): AiCharacterFeedResponse?

    @GET("/api/app/TUNWALAI_202/feed/character")
    suspend fun getAiCharacterFeedByApp(): AiCharacterFeedResponse?

    @GET("/api/search/characters")
    suspend fun searchCharacter(
        @Query("keyword") keyword: String?,
        @Query("sortBy") sortBy: String,
        @Query("cursor") cursor: String?,
        @Query("tagNames[]") tagNames: List<String>,
        @Query("isMature") isMature: Boolean?,
        @Query("isAiContentAllowed") isAiContentAllowed: Boolean?
    ): ApiResult<AiCharacterSearchDataResponseModel>

    /**
     * Sends the sort key under the lower-case name sortby, while searchComicCompose sends sortBy.
     * The server therefore receives different parameter names from the two methods. The default
     * nulls for houseIds, catIds and the trailing flags let callers skip them, and those
     * parameters are then omitted.
     */
    @GET("/api/search/comic")
    fun searchComic(
        @Query("keyword") keyword: String,
        @Query("catId") catId: String?,
        @Query("sortby") sortby: String,
        @Query("cursor") cursor: String?,
        @Query("houseIds[]") houseIds: List<Int>? = null,
        @Query("catIds[]") catIds: List<Int>? = null,
        @Query("isPromotion") isPromotion: Boolean?,
        @Query("isAiContentAllowed") isAiContentAllowed: Boolean? = null,
        @Query("isEnd") isEnd: Boolean? = null,
        @Query("isCoin") isCoin: Boolean? = null
    ): Single<ApiResult<CategoryItemResult<CategorySearchModel, CategoryNavLinkModel>>>

    /**
     * Hits the same route as searchComic but has no default arguments, so every filter must be
     * passed explicitly, even if only as null. The sort key goes out as sortBy.
     */
    @GET("/api/search/comic")
    fun searchComicCompose(
        @Query("keyword") keyword: String,
        @Query("catId") catId: String?,
        @Query("sortBy") sortBy: String,
        @Query("cursor") cursor: String?,
        @Query("houseIds[]") houseIds: List<Int>?,
        @Query("catIds[]") catIds: List<Int>?,
        @Query("isPromotion") isPromotion: Boolean?,
        @Query("isAiContentAllowed") isAiContentAllowed: Boolean?,
        @Query("isEnd") isEnd: Boolean?,
        @Query("isCoin") isCoin: Boolean?
    ): Single<ApiResult<CategoryItemResult<CategorySearchModel, CategoryNavLinkModel>>>

    /**
     * Story counterpart of searchComic, with the sort key again sent as sortby. isPromotion is a
     * non-null Boolean here, so it always appears in the query as true or false.
     */
    @GET("/api/search/story")
    fun searchCategory(
        @Query("keyword") keyword: String,
        @Query("catId") catId: String?,
        @Query("sortby") sortby: String,
        @Query("cursor") cursor: String?,
        @Query("houseIds[]") houseIds: List<Int>? = null,
        @Query("catIds[]") catIds: List<Int>? = null,
        @Query("isPromotion") isPromotion: Boolean,
        @Query("isAiContentAllowed") isAiContentAllowed: Boolean? = null,
        @Query("isEnd") isEnd: Boolean? = null,
        @Query("isCoin") isCoin: Boolean? = null
    ): Single<ApiResult<CategoryItemResult<CategorySearchModel, CategoryNavLinkModel>>>

    /**
     * Story counterpart of searchComicCompose. isPromotion is nullable, so passing null leaves it
     * out, whereas searchCategory always sends it.
     */
    @GET("/api/search/story")
    fun searchCategoryCompose(
        @Query("keyword") keyword: String,
        @Query("catId") catId: String?,
        @Query("sortBy") sortBy: String,
        @Query("cursor") cursor: String?,
        @Query("houseIds[]") houseIds: List<Int>?,
        @Query("catIds[]") catIds: List<Int>?,
        @Query("isPromotion") isPromotion: Boolean?,
        @Query("isAiContentAllowed") isAiContentAllowed: Boolean?,
        @Query("isEnd") isEnd: Boolean?,
        @Query("isCoin") isCoin: Boolean?
    ): Single<ApiResult<CategoryItemResult<CategorySearchModel, CategoryNavLinkModel>>>


    //COMIC
    @GET("/api/writer/type/goldmedal")
    fun getGoldenWriterList(
        @Query("period") period: String? = null,
        @Query("cursor") cursor: String?
    ): Single<ApiResult<PagedListModel<GoldenMedalInfo>>>


    /**
     * Same route as getStoryReviewStat and decoded into the same RatingStatsModel, but delivered
     * as a Single instead of a suspend result.
     */
    @GET("api/story/{storyId}/stat/review")
    fun getRatingInfront(@Path("storyId") storyId: String): Single<ApiResult<RatingStatsModel>>

    /**
     * The path placeholder is profileId while the parameter is named memberId. The value fills the
     * profileId segment.
     */
    @GET("/api/app/TUNWALAI_202/profile/{profileId}/store-front/lists")
    suspend fun getStoreFrontLists(
        @Path("profileId") memberId: String
    ): ApiResult<BaseListModel<StoreFrontResponseModel>>


    /**
     * Cursor-paged story list for a profile. The caller-supplied string goes out as the
     * X-AI-Content-Allowed header, and a null value means the header is not sent at all.
     */
    @GET("/api/profile/{memberId}/stories")
    suspend fun getProfileNovelList(
        @Path("memberId") memberId: String,
        @Query("cursor") cursor: String?,
        @Header("X-AI-Content-Allowed") aiContentAllowedHeader: String?
    ): ApiResult<PagedListModel<ProfileStoryInfo>>


    /**
     * Suspend version of the comic list. getStoriesComicList hits the same route through a Single.
     */
    @GET("/api/profile/{memberId}/comics")
    suspend fun getProfileComicList(
        @Path("memberId") memberId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<ProfileComicInfo>>

    /**
     * Same route as getProfileNovelList but never sends the X-AI-Content-Allowed header, so the
     * server sees no such preference from this call.
     */
    @GET("/api/profile/{writerId}/stories")
    fun getStoriesNovelList(
        @Path("writerId") writerId: String,
        @Query("cursor") cursor: String?
    ): Single<ApiResult<PagedListModel<ProfileStoryInfo>>>

    /**
     * USER PROFILE
     * */

    @GET("/api/profile/{profileId}/stats")
    fun getProfileTunlistStat(
        @Path("profileId") writerId: String
    ): Single<ApiResult<TunlistStatProfileModel>>


    /**
     * Uses page/take paging. Both are non-null Ints, so they are always sent, for example
     * page=1&take=20.
     */
    @GET("api/story/{storyId}/pintoebooks")
    fun getPintoStory(
        @Path("storyId") storyId: String,
        @Query("page") page: Int,
        @Query("take") take: Int
    ): Single<ApiResult<PintoListModel>>

    /**
     * Single-based twin of getProfileComicList, with the placeholder bound from memberId.
     */
    @GET("/api/profile/{memberId}/comics")
    fun getStoriesComicList(
        @Path("memberId") memberId: String,
        @Query("cursor") cursor: String?
    ): Single<ApiResult<PagedListModel<ProfileComicInfo>>>

    /**
     * No parameters, and the relative path resolves under the base URL path.
     */
    @GET("api/app/TUNWALAI_202/home/widget/notlogin")
    fun getWidgetNotLogin(): Single<CoreCategoryWidgetModel>

    /**
     * The version code is passed as a String path segment. A numeric build must be converted by
     * the caller, for example 123 becomes "123", giving
     * /api/appCode/TUNWALAI_202/obsolete/appbuild/123.
     */
    @GET("/api/appCode/TUNWALAI_202/obsolete/appbuild/{versionCode}")
    fun checkBuild(@Path("versionCode") versionCode: String): Single<CoreObsoleteAppVersionModel>

    /**
     * Returns the bare settings model, not an ApiResult wrapper, so callers read fields directly
     * off the decoded body.
     */
    @GET("/api/app/TUNWALAI_202/setting")
    fun getAppSetting(): Single<BaseAppSettingInfo>

    @GET("api/app/TUNWALAI_202/home/widget/inactivate/category")
    fun getWidgetCategoryInActive(): Single<CoreInactiveHomeWidgetModel>

    /**
     * Decodes into ApiResult around MaintenanceInfo. The route uses the appCode prefix rather than
     * app.
     */
    @GET("api/appCode/TUNWALAI_202/announcement/home")
    fun getMaintenance(): Single<ApiResult<MaintenanceInfo>>

    /**
     * Shares its response type with getWidgetNotLogin, so both can feed the same home widget
     * handling.
     */
    @GET("api/app/TUNWALAI_202/home/widget/inactivate/blog")
    fun getWidgetBlogInActive(): Single<CoreCategoryWidgetModel>

    /**
     * Offset paging rather than a cursor. start is the first item index and length the page size,
     * so a second page of ten uses start=10&length=10. Both values are always sent.
     */
    @GET("api/app/TUNWALAI_202/category/inactivate/{categoryId}/items")
    fun getInActiveCategoryItems(
        @Path("categoryId") categoryId: Int,
        @Query("start") start: Int,
        @Query("length") length: Int
    ): Single<CoreCategoryModel>


    /**
     * Relative path, while getInformationStoryDetailAsync uses the absolute form of the same
     * route. Both resolve identically only when the base URL has no path segment.
     */
    @GET("api/story/{storyId}")
    fun getInfomationStoryDetail(@Path("storyId") storyId: String): Single<ApiResult<StoryInfo>>

    /**
     * Suspend form of getInfomationStoryDetail that returns ApiResult<StoryInfo> directly.
     */
    @GET("/api/story/{storyId}")
    suspend fun getInformationStoryDetailAsync(
        @Path("storyId") storyId: String
    ): ApiResult<StoryInfo>

    /**
     * Story stats as a Single. getStoryStatInfoAsync is the suspend form of the same route.
     */
    @GET("api/story/{storyId}/stat")
    fun getStoryStatInfo(@Path("storyId") storyId: String): Single<ApiResult<StoryStatInfo>>

    /**
     * Decodes into the same StoryStatInfo as getStoryStatInfo.
     */
    @GET("api/story/{storyId}/stat")
    suspend fun getStoryStatInfoAsync(@Path("storyId") storyId: String): ApiResult<StoryStatInfo>

    /**
     * Same route as getStoryFavoriteStat but decoded into StatFavoriteTotalModel, so the two
     * return different shapes for one response.
     */
    @GET("api/story/{storyId}/stat/favorite")
    fun getFavoriteTotal(@Path("storyId") storyId: String): Single<ApiResult<StatFavoriteTotalModel>>


    /**
     * Fetches every chapter of the story in one response, with no paging parameters.
     */
    @GET("api/story/{storyId}/chapters/all")
    fun getStoryChaptersV2All(@Path("storyId") storyId: String): Single<ApiResult<ListStoreChapterV2>>

    /**
     * Chapter statistics ordered by descending index with no paging parameters, so the server
     * decides how many entries come back.
     */
    @GET("/api/story/{storyId}/chaptersstat/orderbydesc/index/top")
    fun getTopChapterStatisticByDescending(
        @Path("storyId") storyId: String
    ): Single<ApiResult<ListChapterStatistic>>

    /**
     * All chapter statistics in one response, decoded into the same ListChapterStatistic as the
     * descending variant.
     */
    @GET("api/story/{storyId}/chaptersstat/all")
    fun getChapterAllStatistic(@Path("storyId") storyId: String): Single<ApiResult<ListChapterStatistic>>


    /**
     * Chapter list ordered by descending index, decoded into the same ListStoreChapterV2 as
     * getStoryChaptersV2All.
     */
    @GET("api/story/{storyId}/chapters/orderbydesc/index/top")
    fun getTopStoryChaptersByDescending(@Path("storyId") storyId: String): Single<ApiResult<ListStoreChapterV2>>

    /**
     * Cursor-paged ranking of writers. period is required and always sent, and a null cursor is
     * omitted.
     */
    @GET("/api/writer/type/topcoin")
    fun getTopCoinAuthor(
        @Query("period") period: String,
        @Query("cursor") cursor: String?
    ): Single<ApiResult<CategoryItemResult<TopStoryModel, CategoryNavLinkModel>>>

    /**
     * Suspend, cursor-paged list decoded into a PagedListModel rather than a CategoryItemResult.
     */
    @GET("/api/writer/type/paintertopcoin")
    suspend fun getComicAuthorBestSeller(
        @Query("period") period: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<ComicAuthorBestSellerModel>>

    /**
     * sectionId is sent as a query parameter, not a path segment, and always appears. The cursor
     * is omitted when null.
     */
    @GET("/api/app/TUNWALAI_202/comic/type/homesection")
    suspend fun getComicCatagoryItemList(
        @Query("sectionId") sectionId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<ComicCategoryItemModel>>

    /**
     * Same route and parameters as getTopViewFilter but decoded into CategoryItemResult of
     * TopStoryModel. The caller's chosen method decides how one response shape is read.
     */
    @GET("/api/story/rank/type/{typeName}")
    fun getRankingTopViewFilter(
        @Path("typeName") typeName: String,
        @Query("cursor") cursor: String?,
        @Query("groupId") groupId: Int?,
        @Query("period") period: String?,
        @Query("isEnd") isEnd: Boolean?,
        @Query("isCoin") isCoin: Boolean?
    ): Single<ApiResult<CategoryItemResult<TopStoryModel, CategoryNavLinkModel>>>

    /*REPORT*/
    @GET("/api/reportFormMeta")
    fun getReportList(): Single<ReportListModel>

    /*HOME*/

    @GET("/api/app/TUNWALAI_202/feed/home")
    suspend fun getHomeWidget(): ApiResult<BaseListModel<CategoryWidgetModel>>

    /**
     * Parameterless feed decoded into the same BaseListModel<CategoryWidgetModel> as the home,
     * comic and ebook feeds.
     */
    @GET("/api/app/TUNWALAI_202/feed/novel")
    suspend fun getNovelWidget(): ApiResult<BaseListModel<CategoryWidgetModel>>

    /**
     * Returns the suggestion header list for one category. getNovelPromotionSuggestionList pages
     * through the items.
     */
    @GET("/api/app/TUNWALAI_202/novel-suggestion/category/{categoryId}")
    suspend fun getNovelPromotionSuggestion(@Path("categoryId") categoryId: Int): ApiResult<BaseListModel<StoryPromotionSuggestionResponseModel>>

    /**
     * Cursor-paged items for the category from getNovelPromotionSuggestion. The Int categoryId is
     * written as its decimal string in the path.
     */
    @GET("/api/app/TUNWALAI_202/novel-suggestion/category/{categoryId}/items")
    suspend fun getNovelPromotionSuggestionList(
        @Path("categoryId") categoryId: Int,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<StoryPromotionSuggestionResponseModel>>

    /**
     * Comic counterpart of getNovelWidget, with the same response type.
     */
    @GET("/api/app/TUNWALAI_202/feed/comic")
    suspend fun getComicWidget(): ApiResult<BaseListModel<CategoryWidgetModel>>

    /**
     * Comic suggestions reuse StoryPromotionSuggestionResponseModel, unlike the ebook ones.
     */
    @GET("/api/app/TUNWALAI_202/comic-suggestion/category/{categoryId}")
    suspend fun getComicPromotionSuggestion(@Path("categoryId") categoryId: Int): ApiResult<BaseListModel<StoryPromotionSuggestionResponseModel>>

    /**
     * Cursor-paged comic suggestion items, with the same shape as the novel version.
     */
    @GET("/api/app/TUNWALAI_202/comic-suggestion/category/{categoryId}/items")
    suspend fun getComicPromotionSuggestionList(
        @Path("categoryId") categoryId: Int,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<StoryPromotionSuggestionResponseModel>>


    /**
     * Ebook feed, decoded into the same widget list type as the other feeds.
     */
    @GET("/api/app/TUNWALAI_202/feed/ebook")
    suspend fun getEbookWidget(): ApiResult<BaseListModel<CategoryWidgetModel>>

    /**
     * Returns the bare CoreCategoryMain, not an ApiResult, just like getComicCategoryList.
     */
    @GET("/api/ebook/categories")
    suspend fun getEbookCategoryList(): CoreCategoryMain

    /**
     * Ebook suggestions decode into EbookPromotionSuggestionResponseModel instead of the story
     * model.
     */
    @GET("/api/app/TUNWALAI_202/ebook-suggestion/category/{categoryId}")
    suspend fun getEbookPromotionSuggestion(@Path("categoryId") categoryId: Int): ApiResult<BaseListModel<EbookPromotionSuggestionResponseModel>>

    /**
     * Cursor-paged ebook suggestion items.
     */
    @GET("/api/app/TUNWALAI_202/ebook-suggestion/category/{categoryId}/items")
    suspend fun getEbookPromotionSuggestionList(
        @Path("categoryId") categoryId: Int,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<EbookPromotionSuggestionResponseModel>>

    /*Comment*/

    @GET("/api/comment/{commentId}/replies/orderbydesc/index")
    suspend fun getReplyComment(
        @Path("commentId") commentId: String,
        @Query("page") page: Int,
        @Query("take") take: Int?
    ): ApiResult<PagedTunListModel<PagedReplyResponseModel>>

    /**
     * The placeholder storyId is bound from a parameter named ebookId. orderBy is a path segment,
     * so the sort choice changes the route itself, for example
     * /api/story/abc/reviews/latest?take=10&page=1.
     */
    @GET("/api/story/{storyId}/reviews/{orderBy}")
    suspend fun getAllReviewNovel(
        @Path("storyId") ebookId: String,
        @Path("orderBy") orderBy: String,
        @Query("take") take: Int,
        @Query("page") page: Int
    ): ApiResult<PagedTunListModel<ReviewInfoResponseModel>>

    //get All Review reply
    @GET("/api/story-review/{reviewId}/replies")
    suspend fun getAllReplyReview(
        @Path("reviewId") reviewId: String,
        @Query("take") take: Int,
        @Query("page") page: Int
    ): ApiResult<PagedReviewRepliedModel>

    /**
     * Page/take paging where both are non-null and always sent. The response type is shared with
     * the story, video, character and blog comment methods.
     */
    @GET("/api/chapter/{chapterId}/comments")
    suspend fun getChapterComment(
        @Path("chapterId") chapterId: String,
        @Query("page") page: Int,
        @Query("take") take: Int
    ): ApiResult<BlogPagingModel<DefaultCommentResponseModel>>

    /**
     * Same comment page shape as getChapterComment, for a character.
     */
    @GET("/api/character/{characterId}/comments")
    suspend fun getCharacterComment(
        @Path("characterId") characterId: String,
        @Query("page") page: Int,
        @Query("take") take: Int
    ): ApiResult<BlogPagingModel<DefaultCommentResponseModel>>

    /**
     * Returns a single pinned comment wrapped in ApiResult, not a page.
     */
    @GET("/api/story/{storyId}/pin-comment")
    suspend fun getPinnedComment(
        @Path("storyId") storyId: String
    ): ApiResult<DefaultCommentResponseModel>

    /**
     * Video counterpart of getPinnedComment.
     */
    @GET("/api/video/{videoId}/pin-comment")
    suspend fun getPinnedCommentVideo(
        @Path("videoId") videoId: String
    ): ApiResult<DefaultCommentResponseModel>

    /**
     * Returns an unexecuted raw Call. The caller must run execute or enqueue, read the
     * ResponseBody itself and close it, because no converter decodes this body.
     */
    @GET("api/story/{storyId}/detail")
    fun getAboutStoryDetail(
        @Path("storyId") storyId: String
    ): Call<ResponseBody>

    /**
     * Page/take video comments, both always sent.
     */
    @GET("/api/video/{videoId}/comments")
    suspend fun getVideoComments(
        @Path("videoId") videoId: String,
        @Query("page") page: Int,
        @Query("take") take: Int
    ): ApiResult<BlogPagingModel<DefaultCommentResponseModel>>


    /**
     * Page/take story comments, both always sent.
     */
    @GET("/api/story/{storyId}/comments")
    suspend fun getStoryComment(
        @Path("storyId") storyId: String,
        @Query("page") page: Int,
        @Query("take") take: Int
    ): ApiResult<BlogPagingModel<DefaultCommentResponseModel>>

    /*Story */
    @GET("api/story/{storyId}/stat/review")
    suspend fun getStoryReviewStat(@Path("storyId") storyId: String): ApiResult<RatingStatsModel>

    /**
     * Same route as getFavoriteTotal, decoded into StoryFavoriteStatModel.
     */
    @GET("api/story/{storyId}/stat/favorite")
    suspend fun getStoryFavoriteStat(@Path("storyId") storyId: String): ApiResult<StoryFavoriteStatModel>

    /*Tip*/
    @GET("api/tips/items")
    suspend fun getTipItems(): ApiResult<BaseListModel<TipItemNetworkModel>>

    /**
     * Story-scoped tip items. The return type reuses ChapterTipItemNetworkModel, just like the
     * chapter and profile variants.
     */
    @GET("api/story/{storyId}/tips/items")
    suspend fun getStoryTipItems(@Path("storyId") storyId: String):
            ApiResult<BaseListModel<ChapterTipItemNetworkModel>>

    /**
     * Chapter-scoped tip items with the same model as the story and profile variants.
     */
    @GET("api/chapter/{chapterId}/tips/items")
    suspend fun getChapterTipItems(@Path("chapterId") chapterId: String):
            ApiResult<BaseListModel<ChapterTipItemNetworkModel>>

    /**
     * Profile-scoped tip items.
     */
    @GET("api/profile/{profileId}/tips/items")
    suspend fun getProfileTipItems(@Path("profileId") profileId: String):
            ApiResult<BaseListModel<ChapterTipItemNetworkModel>>

    /**
     * Nullable page and take are dropped when null. The result is a TipPagedNetworkModel, unlike
     * the profile top-chapter call, which returns a BaseListModel.
     */
    @GET("api/story/{storyId}/tips/top-chapters")
    suspend fun getStoryTopChapters(
        @Path("storyId") storyId: String,
        @Query("page") page: Int?,
        @Query("take") take: Int?
    ): ApiResult<TipPagedNetworkModel<TipTopChapterNetworkModel>>

    /**
     * Paged top tipping users for a story, decoded into TipPagedNetworkModel.
     */
    @GET("api/story/{storyId}/tips/top-users")
    suspend fun getStoryTopUsers(
        @Path("storyId") storyId: String,
        @Query("page") page: Int?,
        @Query("take") take: Int?
    ): ApiResult<TipPagedNetworkModel<TipUserNetworkModel>>

    /**
     * Accepts page and take but decodes into a plain BaseListModel, so no paging metadata is
     * available in the result.
     */
    @GET("api/chapter/{chapterId}/tips/top-users")
    suspend fun getChapterTopUsers(
        @Path("chapterId") chapterId: String,
        @Query("page") page: Int?,
        @Query("take") take: Int?
    ): ApiResult<BaseListModel<TipUserNetworkModel>>

    /**
     * Profile top chapters as a plain list, even though page and take may be sent.
     */
    @GET("api/profile/{profileId}/tips/top-chapters")
    suspend fun getProfileTopChapters(
        @Path("profileId") profileId: String,
        @Query("page") page: Int?,
        @Query("take") take: Int?
    ): ApiResult<BaseListModel<TipTopChapterNetworkModel>>

    /**
     * Profile top stories as a plain list. A null page or take is omitted.
     */
    @GET("api/profile/{profileId}/tips/top-stories")
    suspend fun getProfileTopStories(
        @Path("profileId") profileId: String,
        @Query("page") page: Int?,
        @Query("take") take: Int?
    ): ApiResult<BaseListModel<TipTopStoryNetworkModel>>

    /**
     * Profile top tipping users as a plain list.
     */
    @GET("api/profile/{profileId}/tips/top-users")
    suspend fun getProfileTopUsers(
        @Path("profileId") profileId: String,
        @Query("page") page: Int?,
        @Query("take") take: Int?
    ): ApiResult<BaseListModel<TipUserNetworkModel>>

    /**
     * Uses the plural chapters segment, unlike the other chapter routes here.
     */
    @GET("api/chapters/{chapterId}/reactions")
    suspend fun getChapterReactions(@Path("chapterId") chapterId: String):
            ApiResult<BaseListModel<ChapterReactionModel>>

    /**
     * Decodes into BaseResult rather than ApiResult, so callers unwrap a different envelope.
     */
    @GET("api/chapter/{chapterId}/info")
    suspend fun getChapterInfo(
        @Path("chapterId") chapterId: String
    ): BaseResult<CatalogChapterInfo>

    /**
     * Page/take paragraph comments for a whole chapter, always sending both values.
     */
    @GET("/api/chapter/{chapterId}/paragraph-comments")
    suspend fun getChapterParagraphComments(
        @Path("chapterId") chapterId: String,
        @Query("page") page: Int,
        @Query("take") take: Int
    ): ApiResult<BlogPagingModel<ParagraphCommentResponse>>

    /**
     * Both ids are path segments. For example, chapter c1 and paragraph p2 with page 1 and take 20
     * yield /api/chapter/c1/paragraphs/p2/comments?page=1&take=20.
     */
    @GET("/api/chapter/{chapterId}/paragraphs/{paragraphId}/comments")
    suspend fun getParagraphComments(
        @Path("chapterId") chapterId: String,
        @Path("paragraphId") paragraphId: String,
        @Query("page") page: Int,
        @Query("take") take: Int
    ): ApiResult<BlogPagingModel<ParagraphCommentResponse>>

    /**
     * Replies use the PagedTunListModel envelope, not the BlogPagingModel used for the comments
     * themselves.
     */
    @GET("/api/paragraph-comments/{commentId}/replies")
    suspend fun getParagraphCommentReplies(
        @Path("commentId") commentId: String,
        @Query("page") page: Int,
        @Query("take") take: Int
    ): ApiResult<PagedTunListModel<ParagraphCommentReplyResponse>>


    /**
     * Parameterless list of reactions that can be chosen.
     */
    @GET("api/reactions/available")
    suspend fun getReactionAvailable(): ApiResult<BaseListModel<ReactionAvailableModel>>

    /*Blog*/
    @GET("/api/blogs")
    suspend fun getBlogs(
        @Query("page") page: Int,
        @Query("take") take: Int
    ): ApiResult<BlogPagingModel<BlogsListModel>>

    /**
     * Returns the bare CoreBlogDetailModel without an ApiResult wrapper.
     */
    @GET("/api/blog/{blogId}")
    suspend fun getBlogDetail(
        @Path("blogId") blogId: String
    ): CoreBlogDetailModel


    /**
     * Page/take blog comments, both always sent.
     */
    @GET("/api/blog/{blogId}/comments")
    suspend fun getBlogComments(
        @Path("blogId") blogId: String,
        @Query("page") page: Int,
        @Query("take") take: Int
    ): ApiResult<BlogPagingModel<DefaultCommentResponseModel>>

    /*
     * Video
     * */
    @GET("/api/video/{id}")
    suspend fun getVideoDetail(@Path("id") id: Int): ApiResult<VideoDetailModel>

    /**
     * Takes an Int videoId and returns every episode in one list, with no paging.
     */
    @GET("/api/video/{videoId}/episodes/all")
    suspend fun getAllEpisodeList(
        @Path("videoId") videoId: Int
    ): ApiResult<BaseListModel<VideoEpisodeListModel>>

    /**
     * Defaults are applied by Kotlin before the request is built. Calling with only a videoId of 7
     * sends /api/video/7/episodes/orderbydesc/index?page=1&take=51.
     */
    @GET("/api/video/{videoId}/episodes/orderbydesc/index")
    suspend fun getLatestVideoEpList(
        @Path("videoId") videoId: Int,
        @Query("page") page: Int = 1,
        @Query("take") take: Int = 51
    ): ApiResult<BaseListModel<VideoEpisodeListModel>>

    /**
     * Episode detail keyed by an Int id.
     */
    @GET("/api/episode/{id}/info")
    suspend fun getEpisodeDetail(@Path("id") id: Int): ApiResult<EpisodeDetailModel>

    /**
     * Here the episode id is a String, while getEpisodeDetail takes an Int. Callers convert
     * between the two.
     */
    @GET("/api/episode/{episodeId}/comments")
    suspend fun getVideoEpisodeComments(
        @Path("episodeId") episodeId: String,
        @Query("page") page: Int,
        @Query("take") take: Int
    ): ApiResult<BlogPagingModel<DefaultCommentResponseModel>>

    /**
     * Same route template as getAiCharacterFeed, with the id fixed in the path. It decodes into
     * the widget list type instead.
     */
    @GET("api/published-content/24")
    suspend fun getVideoHomeFeed(): ApiResult<BaseListModel<CategoryWidgetModel>>

    //TUNLIST
    @GET("/api/app/{appCode}/house/{houseId}/section/{sectionId}/ranking")
    suspend fun getHouseSectionRanking(
        @Path("appCode") appCode: String,
        @Path("houseId") houseId: Int,
        @Path("sectionId") sectionId: Int
    ): HouseSectionRankingResponse

    /**
     * Returns a bare response type, not an ApiResult wrapper.
     */
    @GET("/api/house/categories")
    suspend fun getHouseCategories(): HouseCategoriesResponse

    /**
     * Parameterless, bare response type.
     */
    @GET("/api/house/feeds")
    suspend fun getHouseFeeds(): HouseFeedsResponse

    /**
     * Both slugs are encoded path segments. This route starts at /app rather than /api, so it
     * reaches a different prefix from the other house routes.
     */
    @GET("/app/{appCode}/house/{houseSlug}/feed/{feedSlug}/content")
    suspend fun getHouseFeedContent(
        @Path("appCode") appCode: String,
        @Path("houseSlug") houseSlug: String,
        @Path("feedSlug") feedSlug: String
    ): HouseFeedContentResponse

    /**
     * The filter enum fills a path segment through Retrofit's string conversion, normally its name
     * unless a converter supplies another form. page and take are always sent.
     */
    @GET("/api/tunlists/{filter}")
    suspend fun getTunListAllFilter(
        @Path("filter") filter: TunListFilter,
        @Query("page") page: Int,
        @Query("take") take: Int
    ): ApiResult<PagedTunListModel<TunListResponseModel>>

    /**
     * Tunlist detail keyed by a String id.
     */
    @GET("/api/tunlist/{tunlistId}")
    suspend fun getTunListDetail(
        @Path("tunlistId") tunlistId: String
    ): ApiResult<ReaderTunListDetailModel>

    /**
     * Stats for the same tunlist id that getTunListDetail uses.
     */
    @GET("/api/tunlist/{tunlistId}/stats")
    suspend fun getTunListStat(
        @Path("tunlistId") tunlistId: String
    ): ApiResult<ReaderTunListStatModel>

    /**
     * Returns the section metadata. getTunListSectionList fetches its tunlists.
     */
    @GET("/api/tunlist-section/{sectionId}")
    suspend fun getTunListSectionName(
        @Path("sectionId") sectionId: String
    ): ApiResult<TunListSectionMetaData>

    /**
     * Nullable page and take are omitted when null.
     */
    @GET("/api/tunlist-section/{sectionId}/tunlists")
    suspend fun getTunListSectionList(
        @Path("sectionId") sectionId: String,
        @Query("page") page: Int?,
        @Query("take") take: Int?
    ): ApiResult<PagedTunListModel<TunListResponseModel>>

    /**
     * Returns all stories of the tunlist in one unpaged list.
     */
    @GET("/api/tunlist/{tunlistId}/stories")
    suspend fun getTunListStory(
        @Path("tunlistId") tunlistId: String
    ): ApiResult<BaseListModel<TunListStoryResponseModel>>

    /**
     * page is required, but a null take is omitted, leaving the page size to the server.
     */
    @GET("/api/tunlist/{tunlistId}/comments")
    suspend fun getTunListComments(
        @Path("tunlistId") tunlistId: String,
        @Query("page") page: Int,
        @Query("take") take: Int?
    ): ApiResult<PagedTunListModel<PagedCommentResponseModel>>

    //FOLLOW
    @GET("/api/profile/{memberId}/followings/orderbydesc/index")
    suspend fun getUserFollowingList(
        @Path("memberId") memberId: String,
        @Query("page") page: Int = 1,
        @Query("take") take: Int? = null
    ): ApiResult<PagedTunListModel<UserFollowModel>>

    /**
     * Defaults send page=1, and take is omitted unless given, matching getUserFollowingList.
     */
    @GET("/api/profile/{memberId}/followers/orderbydesc/index")
    suspend fun getUserFollowerList(
        @Path("memberId") memberId: String,
        @Query("page") page: Int = 1,
        @Query("take") take: Int? = null
    ): ApiResult<PagedTunListModel<UserFollowModel>>

    /**
     * houseIds is non-null and each element becomes a separate houseIds[] pair. An empty list
     * sends no houseIds[] at all, the same as a null catIds.
     */
    @GET("/api/app/TUNWALAI_202/section/{sectionId}/items")
    suspend fun getExploreListItems(
        @Path("sectionId") sectionId: String,
        @Query("houseIds[]") houseIds: List<Int>,
        @Query("catIds[]") catIds: List<Int>?,
        @Query("cursor") cursor: String?
    ): ApiResult<CategoryItemResult<CategorySearchModel, CategoryNavLinkModel>>

    /**
     * Both explorePage and typeName are path segments. The four getSection*List methods share this
     * route and differ only in how the item list is decoded.
     */
    @GET("/api/app/TUNWALAI_202/{explorePage}/type/{typeName}")
    suspend fun getSectionTunlistList(
        @Path("explorePage") explorePage: String,
        @Path("typeName") typeName: String,
        @Query("sectionId") sectionId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<SectionTunlistItemModel>>

    /**
     * Same request as getSectionTunlistList, decoded into video items.
     */
    @GET("/api/app/TUNWALAI_202/{explorePage}/type/{typeName}")
    suspend fun getSectionVideoList(
        @Path("explorePage") explorePage: String,
        @Path("typeName") typeName: String,
        @Query("sectionId") sectionId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<SectionVideoItemModel>>

    /**
     * Same request as getSectionTunlistList, decoded into ebook items.
     */
    @GET("/api/app/TUNWALAI_202/{explorePage}/type/{typeName}")
    suspend fun getSectionEbookList(
        @Path("explorePage") explorePage: String,
        @Path("typeName") typeName: String,
        @Query("sectionId") sectionId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<SectionEbookItemModel>>

    /**
     * Same request as getSectionTunlistList, decoded into story items.
     */
    @GET("/api/app/TUNWALAI_202/{explorePage}/type/{typeName}")
    suspend fun getSectionStoryList(
        @Path("explorePage") explorePage: String,
        @Path("typeName") typeName: String,
        @Query("sectionId") sectionId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<SectionStoryItemModel>>

    /**
     * Both id lists are optional. Null or empty lists add no pairs, and a list such as [1, 2]
     * yields houseIds[]=1&houseIds[]=2.
     */
    @GET("/api/app/TUNWALAI_202/comic/trending")
    suspend fun getTrendingComics(
        @Query("cursor") cursor: String?,
        @Query("houseIds[]") houseIds: List<Int>?,
        @Query("catIds[]") catIds: List<Int>?
    ): ApiResult<CategoryItemResult<CategorySearchModel, CategoryNavLinkModel>>

    /**
     * Story counterpart of getTrendingComics, with the same parameters and result type.
     */
    @GET("/api/app/TUNWALAI_202/story/trending")
    suspend fun getTrendingStories(
        @Query("cursor") cursor: String?,
        @Query("houseIds[]") houseIds: List<Int>?,
        @Query("catIds[]") catIds: List<Int>?
    ): ApiResult<CategoryItemResult<CategorySearchModel, CategoryNavLinkModel>>

    /**
     * Takes a Long id, written into the path as its decimal string.
     */
    @GET("api/regulations/{id}")
    suspend fun getRegulationDetail(
        @Path("id") id: Long
    ): ApiResult<RegulationItem>

    /**
     * Terms are selected by a type string placed in the path.
     */
    @GET("api/regulations/type/{type}")
    suspend fun getSignUpRegistrationTerms(
        @Path("type") type: String
    ): ApiResult<SignUpRegulationNetworkModel>

    /**
     * Fetches one review by id, decoded as the displayed header model.
     */
    @GET("/api/story-review/{id}")
    suspend fun getReviewHeader(
        @Path("id") id: String
    ): ApiResult<ReviewInfoDisplayedModel>

    /**
     * Lists payment channels. A channel type from this list is what getVideoTicketInAppPriceList
     * takes.
     */
    @GET("/api/app/TUNWALAI_202/video-payment-channels")
    suspend fun getVideoTicketChannelList(): ApiResult<BaseListModel<PaymentListModel>>

    /**
     * Fixed playstore segment. getVideoTicketInAppPriceList covers other channel types through its
     * path parameter.
     */
    @GET("/api/app/TUNWALAI_202/video-payment-channels/playstore/pricelist")
    suspend fun getVideoTicketGooglePriceList(): ApiResult<BaseListModel<VideoTicketTopupModel>>

    /**
     * The type fills the channel segment, so passing "playstore" builds the same URL as
     * getVideoTicketGooglePriceList.
     */
    @GET("/api/app/TUNWALAI_202/video-payment-channels/{type}/pricelist")
    suspend fun getVideoTicketInAppPriceList(
        @Path("type") type: String
    ): ApiResult<BaseListModel<VideoTicketTopupModel>>


}
