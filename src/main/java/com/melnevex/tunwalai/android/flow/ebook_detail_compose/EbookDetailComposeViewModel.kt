/*
 * Drives an ebook detail screen by loading the detail through a flow use case, then fetching
 * supplement data (price, related ebooks and novel, pinto items) and wishlist status, and mapping
 * them into one UI state exposed as a StateFlow. Screen actions arrive as on* methods that read
 * currentDetail and currentSupplement, then either change state or send one-shot events through a
 * buffered channel for the screen to carry out, such as navigation, dialogs and payment. Buying
 * spans several calls: load may flag a direct purchase, onResume asks the screen to check for an
 * existing store purchase, the screen answers through onUnclaimedPurchaseAvailable,
 * onExistingPurchaseUnavailable or onExistingPurchaseChecked, and onPurchaseConfirmed then creates
 * an order, claims a free ebook or opens payment. Tracked-id fields keep analytics and opened
 * events to once per ebook until a refresh or payment clears them.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.tunwalai.android.common.Result as FlowResult
import com.melnevex.tunwalai.android.common.domain.Result
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailCheckExistingPurchaseEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailConfirmPurchaseEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailDownloadReaderEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailNavigateBackEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailOpenedEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailNavigateCategoryEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailNavigateKeywordEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailNavigateNovelEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailNavigatePintoListEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailNavigateRelatedEbooksEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailNavigateReviewsEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailNavigateToEbookEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailNavigateWriterEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailOpenPaymentEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailOpenReaderEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailOpenSampleEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailOpenUrlEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailPrepareExistingClaimEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailPurchaseCompletedEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailRequireLoginEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailSetLoadingEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailShareEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailShowErrorDialogEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailShowMessageEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailShowPintoInfoEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailShowPriceTiersEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailShowReportEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailShowUnlockChaptersEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailWriteReviewEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.mapper.EbookDetailUiModelMapper
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailLoadingUiState
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailPromotionAction
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailUiState
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookReaderUiModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.usecase.GetEbookDetailUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.AddEbookWishlistUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.ClaimFreeEbookUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.CreateEbookOrderUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.EbookDetailSupplementParams
import com.melnevex.tunwalai.android.usecase.ebook_detail.EbookPurchaseParams
import com.melnevex.tunwalai.android.usecase.ebook_detail.EbookReaderParams
import com.melnevex.tunwalai.android.usecase.ebook_detail.EbookWishlistParams
import com.melnevex.tunwalai.android.usecase.ebook_detail.GetEbookDetailSupplementUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.GetEbookDownloadUrlUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.GetEbookWishlistUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.RemoveEbookWishlistUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.model.EbookDetailSupplement
import com.melnevex.tunwalai.android.utils.FlashSaleUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * True only for a zero price with no Android bundle id: price 0.0 with a null or blank bundle is
 * claimed free, price 0.0 with a non-blank bundle still goes to payment, and any non-zero price
 * goes to payment.
 */
internal fun shouldClaimFreeEbook(price: Double, androidBundle: String?): Boolean {
    return price == 0.0 && androidBundle.isNullOrBlank()
}

class EbookDetailComposeViewModel(
) : ViewModel(), KoinComponent {

    /**
     * Each use case is resolved lazily by Koin on first access, so a missing definition fails when
     * the first action needs it rather than when the view model is built.
     */
    private val getEbookDetailUseCase: GetEbookDetailUseCase by inject()
    private val getEbookWishlistUseCase: GetEbookWishlistUseCase by inject()
    internal val addEbookWishlistUseCase: AddEbookWishlistUseCase by inject()
    internal val removeEbookWishlistUseCase: RemoveEbookWishlistUseCase by inject()
    internal val getEbookDetailSupplementUseCase: GetEbookDetailSupplementUseCase by inject()
    private val getEbookDownloadUrlUseCase: GetEbookDownloadUrlUseCase by inject()
    private val claimFreeEbookUseCase: ClaimFreeEbookUseCase by inject()
    private val createEbookOrderUseCase: CreateEbookOrderUseCase by inject()

    /**
     * Starts as Loading and is only ever replaced by success states from mapUiState; a failed load
     * never changes it, so a failure on the first load leaves the screen on Loading.
     */
    internal val _uiState = MutableStateFlow<EbookDetailUiState>(EbookDetailLoadingUiState)
    val uiState: StateFlow<EbookDetailUiState> = _uiState.asStateFlow()

    /**
     * Set by onRefresh and cleared by the load flow on its next Success or Error, never on
     * Loading.
     */
    internal val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Events sent while nothing collects wait in the buffer, and receiveAsFlow hands each event to
     * a single collector.
     */
    private val _events = Channel<EbookDetailEvent>(Channel.BUFFERED)
    val events: Flow<EbookDetailEvent> = _events.receiveAsFlow()

    /**
     * Every load cancels all three jobs, so a slow request for an earlier ebook cannot finish into
     * the current screen.
     */
    private var loadJob: Job? = null
    private var supplementJob: Job? = null
    private var wishlistJob: Job? = null
    /**
     * Set at the start of load, before the detail arrives; currentDetail is not cleared on load,
     * so until the new detail lands it still holds the earlier one.
     */
    internal var currentEbookId: String? = null
    /**
     * Captured at construction; onResume compares it with the current user to detect login or
     * logout and force a reload.
     */
    private var loadedUserId: String? = UserStorage.melnevexIdOrNull
    internal var currentDetail: EBookDetailInfo? = null
    internal var currentSupplement: EbookDetailSupplement? = null
    private var isWishlist: Boolean = false
    /**
     * Sticky until onExistingPurchaseChecked consumes it; load only ever turns it on.
     */
    private var pendingDirectPurchase: Boolean = false
    /**
     * Routes onPurchaseConfirmed to creating an order for an existing store purchase; cleared on a
     * new ebook, on onExistingPurchaseUnavailable and after an order is created.
     */
    private var hasUnclaimedPurchase: Boolean = false
    /**
     * Chooses the write-review label in mapUiState, so the label survives every remap of the
     * state.
     */
    private var hasMyReview: Boolean = false
    /**
     * Holds the bundle id last sent for the existing-purchase check; cleared whenever a different
     * ebook id is loaded.
     */
    internal var checkedPurchaseProductId: String? = null
    /**
     * Set by onPaymentSuccess and consumed when a detail with that id loads, so the completed
     * event fires once per payment.
     */
    internal var pendingPaymentCompletionId: String? = null
    internal var trackedEbookId: String? = null
    internal var promotionTrackedEbookId: String? = null
    /**
     * These three keep their last non-null values across loads, so a refresh that passes none
     * keeps the original tracking context.
     */
    private var eventSource: String? = null
    private var eventRecommend: String? = null
    private var profileSectionType: Int? = null

    fun load(
        ebookId: String,
        force: Boolean = false,
        directPurchase: Boolean = false,
        source: String? = null,
        recommend: String? = null,
        profileSectionType: Int? = null,
        showLoading: Boolean = true,
        retrackOnSuccess: Boolean = false,
    ) {
        // Skips a repeat load of the loaded ebook; for example, calling load with the same id
        // twice after its detail arrived is a no-op unless force is true.
        if (!force && currentEbookId == ebookId && currentDetail != null) return

        // Per-ebook purchase and review flags reset only when the id changes, so a forced reload
        // of the same ebook keeps them.
        if (currentEbookId != ebookId) {
            checkedPurchaseProductId = null
            hasUnclaimedPurchase = false
            hasMyReview = false
        }
        currentEbookId = ebookId
        // OR keeps an earlier direct-purchase request alive when a later reload passes false.
        pendingDirectPurchase = pendingDirectPurchase || directPurchase
        eventSource = source ?: eventSource
        eventRecommend = recommend ?: eventRecommend
        this.profileSectionType = profileSectionType ?: this.profileSectionType
        // Dropping the supplement and wishlist keeps an earlier price or heart from showing; until
        // the supplement returns, purchase actions that need a price do nothing.
        currentSupplement = null
        isWishlist = false
        loadJob?.cancel()
        supplementJob?.cancel()
        wishlistJob?.cancel()
        loadJob = viewModelScope.launch {
            // collectLatest cancels handling of an earlier emission when a new one arrives, and
            // every Success starts the supplement and wishlist loads again.
            getEbookDetailUseCase(ebookId).collectLatest { result ->
                // The detail use case is a flow use case: it emits Loading first, and a
                // Success may hold no detail.
                when (result) {
                    // Returning here also skips the refresh reset below, so the indicator stays on
                    // until a real result arrives.
                    FlowResult.Loading -> return@collectLatest
                    is FlowResult.Success -> result.data?.let { detail ->
                        currentDetail = detail
                        _uiState.value = mapUiState(detail, currentSupplement)
                        // Clearing the tracked ids lets the view and opened events fire again
                        // after a refresh or payment, even for the same ebook.
                        if (retrackOnSuccess) {
                            trackedEbookId = null
                            promotionTrackedEbookId = null
                        }
                        // For example, after onPaymentSuccess with "42", the first detail with id
                        // 42 emits the completed event and clears the pending id, so later reloads
                        // stay quiet.
                        if (pendingPaymentCompletionId == detail.id.toString()) {
                            pendingPaymentCompletionId = null
                            emit(EbookDetailPurchaseCompletedEvent(detail.title))
                        }
                        // Deduplicated inside trackViewEbook by ebook id.
                        trackViewEbook(detail)
                        // Counts the opening once per ebook for the promotion suggestion.
                        if (promotionTrackedEbookId != detail.id.toString()) {
                            promotionTrackedEbookId = detail.id.toString()
                            emit(EbookDetailOpenedEvent(detail.id.toString()))
                        }
                        // Both loads need the loaded detail's ids, so they start only after a
                        // Success with data.
                        loadSupplement(detail)
                        loadWishlist(detail.id.toInt())
                    }
                    is FlowResult.Error -> {
                        // Silent reloads from refresh and user change pass showLoading false and
                        // so show no error message.
                        if (showLoading) {
                            result.throwable.message?.let { emit(EbookDetailShowMessageEvent(it)) }
                        }
                    }
                }
                _isRefreshing.value = false
            }
        }
    }

    fun onBackClick() {
        // Falls back to the requested id, or an empty string if there is none, and to group 0
        // while no detail is loaded.
        emit(EbookDetailNavigateBackEvent(currentDetail?.id?.toString() ?: currentEbookId.orEmpty(), currentDetail?.groupId ?: 0))
    }

    fun onShareClick() {
        currentDetail?.let { emit(EbookDetailShareEvent(it.id.toString(), it.title)) }
    }

    /**
     * Toggles the heart at once, before any request; both ids must be numeric, otherwise the login
     * prompt is shown.
     */
    fun onWishlistClick() {
        val userId = UserStorage.melnevexId?.toIntOrNull()
        val ebookId = currentDetail?.id?.toInt()
        if (userId == null || ebookId == null) {
            emit(EbookDetailRequireLoginEvent)
            return
        }
        val wasWishlist = isWishlist
        updateWishlist(!wasWishlist)
        // The overload receives the state from before the flip, not the new one.
        viewModelScope.launch { onWishlistClick(userId, ebookId, wasWishlist) }
    }

    fun onSampleClick() {
        // Only ebooks with at least one sample chapter open a sample; otherwise the tap is
        // ignored.
        currentDetail
            ?.takeIf { it.sampleChapterCount > 0 }
            ?.let { emit(EbookDetailOpenSampleEvent(it.toReaderUiModel())) }
    }

    /**
     * Purchase state from the supplement wins over the detail's own flag. Before the supplement
     * arrives price is null, so only an already-purchased ebook reacts; a book neither purchased
     * nor purchasable does nothing.
     */
    fun onPrimaryActionClick() {
        val detail = currentDetail ?: return
        val price = currentSupplement?.price
        val isPurchased = price?.isPurchased ?: detail.isPurchased
        when {
            isPurchased -> emit(EbookDetailOpenReaderEvent(detail.toReaderUiModel()))
            price?.canPurchase == true -> {
                if (UserStorage.melnevexIdOrNull == null) {
                    emit(EbookDetailRequireLoginEvent)
                    return
                }
                emit(EbookDetailConfirmPurchaseEvent(detail.title))
            }
        }
    }

    /**
     * Needs a numeric user id for the download URL request; failure shows the error's message or a
     * fixed fallback text.
     */
    fun onDownloadRequired() {
        val detail = currentDetail ?: return
        val melnevexId = UserStorage.melnevexId?.toIntOrNull() ?: run {
            emit(EbookDetailRequireLoginEvent)
            return
        }
        viewModelScope.launch {
            when (val result = getEbookDownloadUrlUseCase(EbookReaderParams(melnevexId, detail.id))) {
                is Result.Success -> emit(EbookDetailDownloadReaderEvent(result.data, detail.toReaderUiModel()))
                is Result.Failure -> emit(EbookDetailShowMessageEvent(result.exception.message ?: "ดาวน์โหลด Ebook ไม่สำเร็จ"))
            }
        }
    }

    /**
     * Does nothing until both detail and supplement are loaded. Order of checks: login first, then
     * an unclaimed store purchase is claimed through a new order, then a free ebook is claimed
     * directly, and anything else opens payment.
     */
    fun onPurchaseConfirmed() {
        val detail = currentDetail ?: return
        val price = currentSupplement?.price ?: return
        if (UserStorage.melnevexIdOrNull == null) {
            emit(EbookDetailRequireLoginEvent)
            return
        }
        if (hasUnclaimedPurchase) {
            prepareExistingPurchaseClaim(detail, price)
            return
        }
        // Uses the sale price and its Android bundle, not the full or promotion price.
        if (shouldClaimFreeEbook(price.salePrice.price, price.salePrice.androidBundle)) {
            claimFreeEbook(detail, price)
        } else {
            emit(EbookDetailOpenPaymentEvent(detail, price))
        }
    }

    fun onRelatedEbookClick(ebookId: String) {
        // Only ids present in the loaded related list navigate; unknown ids are ignored.
        val novel = currentSupplement?.relatedEbooks
            ?.firstOrNull { it.id.toString() == ebookId }
            ?: return
        emit(EbookDetailNavigateToEbookEvent(novel.id, novel.coverImageUrl.orEmpty()))
    }

    fun onPintoClick(itemId: String) {
        // Opens the web URL of the first pinto item whose node id matches, and ignores items with
        // no node or a blank URL.
        val url = currentSupplement?.pinto
            ?.items
            ?.firstOrNull { it.node?.id == itemId }
            ?.node
            ?.webUrl
            ?.takeIf { it.isNotBlank() }
            ?: return
        emit(EbookDetailOpenUrlEvent(url))
    }

    fun onWriteReviewClick() {
        // Unknown purchase state (null) counts as not purchased, so no review event is sent.
        val isPurchased = currentSupplement?.price?.isPurchased ?: currentDetail?.isPurchased
        if (isPurchased == true) {
            emit(EbookDetailWriteReviewEvent)
        }
    }

    /**
     * Stores the flag first so later remaps keep it, then patches the label in place; the equality
     * check avoids pushing an identical state.
     */
    fun onMyReviewChanged(hasReview: Boolean) {
        hasMyReview = hasReview
        val current = _uiState.value as? EbookDetailSuccessUiState ?: return
        val rating = current.rating ?: return
        val label = if (hasReview) "แก้ไขรีวิว" else "เขียนรีวิว"
        if (rating.writeReviewLabel == label) return
        _uiState.value = current.copy(rating = rating.copy(writeReviewLabel = label))
    }

    fun onWriterClick() {
        currentDetail?.let { emit(EbookDetailNavigateWriterEvent(it.profileId.toString())) }
    }

    fun onCategoryClick(categoryId: Int, categoryName: String) {
        // Logged-out users get no navigation and no login prompt here.
        if (UserStorage.melnevexIdOrNull == null) return
        emit(EbookDetailNavigateCategoryEvent(categoryId, categoryName))
    }

    fun onKeywordClick(keyword: String) {
        emit(EbookDetailNavigateKeywordEvent(keyword))
    }

    fun onPromotionClick(action: EbookDetailPromotionAction) {
        when (action) {
            EbookDetailPromotionAction.UnlockChapters -> {
                currentDetail?.let { emit(EbookDetailShowUnlockChaptersEvent(it.id.toString())) }
            }
            // With a non-zero promotion price the tiers show full price and promotion price; for
            // example full 199, promotion 149 gives (199, 149), while a missing or 0.0 promotion
            // gives (sale price, null).
            EbookDetailPromotionAction.PriceTiers -> {
                val price = currentSupplement?.price ?: return
                val promotionPrice = price.promotionPrice?.price?.takeIf { it != 0.0 }
                emit(
                    EbookDetailShowPriceTiersEvent(
                        if (promotionPrice != null) price.fullPrice.price else price.salePrice.price,
                        promotionPrice,
                    ),
                )
            }
        }
    }

    fun onMoreClick() {
        currentDetail?.let { emit(EbookDetailShowReportEvent(it.id.toString())) }
    }

    fun onSeeAllReviewClick() {
        val detail = currentDetail ?: return
        emit(
            EbookDetailNavigateReviewsEvent(
                detail.id.toString(),
                currentSupplement?.price?.isPurchased ?: detail.isPurchased,
                detail.authorId.toString() == UserStorage.melnevexIdOrNull,
            ),
        )
    }

    fun onRelatedNovelClick(storyId: String) {
        emit(EbookDetailNavigateNovelEvent(storyId, currentSupplement?.relatedNovel?.title.orEmpty()))
    }

    fun onSeeAllRelatedEbooksClick() {
        // Navigates by the detail's story id converted to Int, with the title for display.
        currentDetail?.let { emit(EbookDetailNavigateRelatedEbooksEvent(it.storyId.toInt(), it.title)) }
    }

    fun onSeeAllPintoClick() {
        currentDetail?.let { emit(EbookDetailNavigatePintoListEvent(it.id.toString())) }
    }

    fun onPintoInfoClick() {
        emit(EbookDetailShowPintoInfoEvent)
    }

    /**
     * Each event is sent from its own coroutine so callers never suspend; when the buffer is full
     * the send waits inside that coroutine.
     */
    fun emit(event: EbookDetailEvent) {
        viewModelScope.launch { _events.send(event) }
    }

    /**
     * Skipped for users without a numeric id, leaving the heart off as load reset it; a failed
     * request also leaves it unchanged.
     */
    internal fun loadWishlist(ebookId: Int) {
        val userId = UserStorage.melnevexId ?: return
        val userIdInt = userId.toIntOrNull() ?: return
        wishlistJob?.cancel()

        wishlistJob = viewModelScope.launch {
            val result = getEbookWishlistUseCase(EbookWishlistParams(userIdInt, ebookId))
            // Drops the answer if another ebook was loaded meanwhile.
            if (result is Result.Success && currentEbookId == ebookId.toString()) {
                updateWishlist(result.data)
            }
        }
    }

    /**
     * The field always updates, even before a success state exists, so the next mapUiState picks
     * it up.
     */
    internal fun updateWishlist(value: Boolean) {
        isWishlist = value
        val current = _uiState.value as? EbookDetailSuccessUiState ?: return
        _uiState.value = current.copy(
            bottomBar = current.bottomBar.copy(isWishlist = value),
        )
    }

    /**
     * A missing or non-numeric user id is sent as 0, and a result for an ebook no longer current
     * is discarded.
     */
    internal fun loadSupplement(detail: EBookDetailInfo) {
        supplementJob?.cancel()
        supplementJob = viewModelScope.launch {
            // A missing or non-numeric melnevex id is sent as 0.
            val result = getEbookDetailSupplementUseCase(
                EbookDetailSupplementParams(
                    detail.id,
                    detail.storyId.toInt(),
                    UserStorage.melnevexId?.toIntOrNull() ?: 0,
                    detail.isNovelImport,
                ),
            )
            if (result is Result.Success && currentEbookId == detail.id.toString()) {
                currentSupplement = result.data
                _uiState.value = mapUiState(detail, result.data)
            }
        }
    }

    /**
     * The mapper's review label is replaced by one chosen from hasMyReview, so every remap keeps
     * the user's review state.
     */
    internal fun mapUiState(
        detail: EBookDetailInfo,
        supplement: EbookDetailSupplement?,
    ): EbookDetailSuccessUiState {
        val mapped = EbookDetailUiModelMapper.map(
            detail,
            isWishlist,
            supplement,
        )
        return mapped.copy(
            rating = mapped.rating?.copy(writeReviewLabel = if (hasMyReview) "แก้ไขรีวิว" else "เขียนรีวิว"),
        )
    }

    /**
     * Changes only the displayed bar; the hasUnclaimedPurchase field is left as it was.
     */
    fun onPurchasePending() {
        val current = _uiState.value as? EbookDetailSuccessUiState ?: return
        _uiState.value = current.copy(
            bottomBar = current.bottomBar.copy(
                primaryActionText = "กำลังดำเนินการ",
                hasUnclaimedPurchase = false,
            ),
        )
    }

    /**
     * Appends the claim suffix only if the label does not already end with it, so repeated calls
     * leave "X (รับ)" unchanged instead of stacking.
     */
    fun onUnclaimedPurchaseAvailable() {
        hasUnclaimedPurchase = true
        val current = _uiState.value as? EbookDetailSuccessUiState ?: return
        val label = current.bottomBar.primaryActionText
        val nextLabel = if (label.endsWith(" (รับ)")) label else "$label (รับ)"
        _uiState.value = current.copy(
            bottomBar = current.bottomBar.copy(
                primaryActionText = nextLabel,
                hasUnclaimedPurchase = true,
            ),
        )
    }

    /**
     * Remapping from data rebuilds the bar and so drops the claim suffix added earlier.
     */
    fun onExistingPurchaseUnavailable() {
        hasUnclaimedPurchase = false
        val detail = currentDetail ?: return
        _uiState.value = mapUiState(detail, currentSupplement)
    }

    /**
     * Acts only once per pending direct purchase; the flag is consumed even when buying is not
     * allowed.
     */
    fun onExistingPurchaseChecked(allowDirectPurchase: Boolean) {
        if (!pendingDirectPurchase) return
        pendingDirectPurchase = false
        if (allowDirectPurchase && currentSupplement?.price?.canPurchase == true) {
            onPrimaryActionClick()
        }
    }

    /**
     * Forced reload with the loading message enabled, so prices change once the sale ends.
     */
    fun onFlashSaleFinished() {
        currentEbookId?.let { load(it, force = true) }
    }

    /**
     * A changed user triggers a silent forced reload and skips the purchase check this time.
     */
    fun onResume() {
        val currentUserId = UserStorage.melnevexIdOrNull
        if (loadedUserId != currentUserId) {
            loadedUserId = currentUserId
            currentEbookId?.let { load(it, force = true, showLoading = false) }
            return
        }

        // Each resume of an unpurchased ebook with a non-blank bundle id asks the screen to check
        // for an existing store purchase.
        val productId = currentSupplement?.price
            ?.takeIf { !it.isPurchased }
            ?.salePrice
            ?.androidBundle
            ?.takeIf { it.isNotBlank() }
            ?: return

        checkedPurchaseProductId = productId
        emit(EbookDetailCheckExistingPurchaseEvent(productId))
    }

    fun onRefresh() {
        val ebookId = currentEbookId ?: return
        // A second pull while one is running is ignored; the flag is cleared by the load flow.
        if (_isRefreshing.value) return
        _isRefreshing.value = true
        load(
            ebookId = ebookId,
            force = true,
            showLoading = false,
            retrackOnSuccess = true,
        )
    }

    fun onPaymentSuccess(ebookId: String?) {
        // A null or blank id falls back to the ebook on screen; with neither, nothing happens.
        val targetId = ebookId?.takeIf { it.isNotBlank() } ?: currentEbookId ?: return
        pendingPaymentCompletionId = targetId
        load(
            ebookId = targetId,
            force = true,
            retrackOnSuccess = true,
        )
    }

    fun currentEbookNumericId(): Int? = currentDetail?.id?.toInt()

    fun loadedEbookId(): String? = currentEbookId

    fun isWishlistSelected(): Boolean = isWishlist

    /**
     * A negative group becomes null, a story id of 0 or less becomes an empty string, and a
     * missing exclusive type becomes 0.
     */
    private fun EBookDetailInfo.toReaderUiModel(): EbookReaderUiModel {
        return EbookReaderUiModel(
            id.toString(),
            title,
            coverImageUrl,
            authorId.toString(),
            groupId.takeIf { it >= 0 },
            storyId.takeIf { it > 0 }?.toString().orEmpty(),
            exclusiveType?.value ?: 0,
            isImageAiGenerated == true,
        )
    }

    /**
     * Shows loading, claims the ebook, and hides loading afterwards on every path, including
     * failure.
     */
    private fun claimFreeEbook(detail: EBookDetailInfo, price: EBookPriceInfo) {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        viewModelScope.launch {
            emit(EbookDetailSetLoadingEvent(true))
            val fallbackMessage = "รับ Ebook ไม่สำเร็จ"
            when (val result = claimFreeEbookUseCase(EbookPurchaseParams(melnevexId, detail.id))) {
                is Result.Success -> {
                    if (result.data.isSuccess) {
                        // The price object was read from currentSupplement by onPurchaseConfirmed,
                        // so setting these flags in place is what the remap below renders as
                        // owned.
                        price.isPurchased = true
                        price.canPurchase = false
                        _uiState.value = mapUiState(detail, currentSupplement)
                        emit(EbookDetailPurchaseCompletedEvent(detail.title))
                    } else {
                        val message = result.data.message
                        // A blank server message falls back to the fixed claim-failure text.
                        emit(EbookDetailShowErrorDialogEvent(if (message.isNotBlank()) message else fallbackMessage))
                    }
                }
                is Result.Failure -> emit(EbookDetailShowErrorDialogEvent(result.exception.message ?: fallbackMessage))
            }
            emit(EbookDetailSetLoadingEvent(false))
        }
    }

    /**
     * Creates an order for a purchase already made in the store, hands it to the screen to finish
     * the claim, and shows the bar as in progress.
     */
    private fun prepareExistingPurchaseClaim(detail: EBookDetailInfo, price: EBookPriceInfo) {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        viewModelScope.launch {
            emit(EbookDetailSetLoadingEvent(true))
            when (val result = createEbookOrderUseCase(EbookPurchaseParams(melnevexId, detail.id))) {
                is Result.Success -> {
                    hasUnclaimedPurchase = false
                    emit(EbookDetailPrepareExistingClaimEvent(result.data, detail, price))
                    onPurchasePending()
                }
                is Result.Failure -> emit(EbookDetailShowErrorDialogEvent(result.exception.message ?: "สร้างคำสั่งซื้อไม่สำเร็จ"))
            }
            emit(EbookDetailSetLoadingEvent(false))
        }
    }

    internal fun trackViewEbook(detail: EBookDetailInfo) {
        // Sends the view event once per ebook id; load clears trackedEbookId on refresh or payment
        // so it fires again.
        if (trackedEbookId == detail.id.toString()) return
        trackedEbookId = detail.id.toString()
        val isFlashSale = FlashSaleUtils.checkDurationEBook(
            detail.flashSale?.startDateTime ?: "",
            detail.flashSale?.durationDay ?: 0,
        )
        AmplitudeTrackingController.trackEvent(
            "view_ebook_detail",
            AmplitudeTrackingController.AmplitudeViewEbookDetail(
                detail.id.toString(),
                detail.authorId.toString(),
                detail.contentType ?: "novel",
                detail.groupId,
                "model segment",
                eventSource,
                eventRecommend,
                detail.storyId.takeIf { it > 0 }?.toString().orEmpty(),
                profileSectionType,
                isFlashSale,
            ).toJSONObject(),
        )
    }

    /**
     * Unlike view tracking, sends its event on every call with no deduplication.
     */
    internal fun trackAddEbookToWishlist(detail: EBookDetailInfo) {
        AmplitudeTrackingController.trackEvent(
            "add_ebook_to_wishlist",
            AmplitudeTrackingController.AmplitudeAddEbookToWishList(
                detail.id.toString(),
                detail.authorId.toString(),
                detail.contentType ?: "novel",
                detail.groupId,
                "model segment",
                eventSource,
                detail.storyId.takeIf { it > 0 }?.toString().orEmpty(),
            ).toJSONObject(),
        )
    }

}
