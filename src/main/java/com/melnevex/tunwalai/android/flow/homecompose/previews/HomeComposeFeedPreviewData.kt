/*
 * Builds fixed sample data for the home feed UI. It produces the top tab row, a list of feed
 * houses that each carry their own tab slugs, colors and logo addresses, and a complete success
 * state with one instance of each section model. The two tab builders share the same five ids and
 * titles in the same order; one of them also attaches a feed slug to each tab. The success state
 * reuses the plain tab builder and routes every section header through createHeader. Only the
 * house list is kept once built; every getter and builder call returns newly constructed objects.
 */
package com.melnevex.tunwalai.android.flow.homecompose.previews

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselItemUiModel
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselUiModel
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunMiniBannerCategoryUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBlogUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookContinueUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookGridMediumUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookListUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookGridMediumUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookListUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardSpecialUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardTunlistGridStyle
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardTunlistGridUiModel
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBannerSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBlogSectionDisplay
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBlogSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBookGridSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBookListSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeContinueSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeEbookGridSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeEbookListSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExchangeKeyCardState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExchangeKeyCardUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedHouseUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSuccessUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedTopTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeMiniBannerSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSectionHeaderUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeTopUpCoinCardUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeTunlistSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeWalletActionSectionUiModel

/**
 * Singleton holder for the sample data. previewHouses is an ordinary initialized property, so it
 * is built once, when the object is first touched. defaultTabs and successState have custom
 * getters, so they are rebuilt on every read. Nothing in the object is mutable, and no call
 * depends on another having run first. Callers can therefore read any member in any order. The
 * only value that differs between reads is the exchange card's end time, which comes from the
 * system clock each time createSuccessState runs.
 */
object HomeComposeFeedPreviewData {

    /**
     * Each read calls createTabs with "home", so it returns a new five-tab list with only the
     * first tab marked selected. No feedSlug is passed here, so every tab keeps whatever default
     * the tab model declares. Use createHouseTabs instead when slugs matter. Because the list is
     * rebuilt on each access, holding on to one returned list and comparing it by reference with a
     * later read will not match.
     */
    val defaultTabs: List<HomeComposeFeedTopTabUiModel>
        get() = createTabs("home")

    /**
     * Delegates to createSuccessState with its default tab id, so the home tab is selected and the
     * full fixed section list is attached. Every read builds the whole state again and reads the
     * clock again for the exchange-key card. Two reads taken a few milliseconds apart can
     * therefore hold different exchangeEndAtMillis values, even though every other field matches.
     * Snapshot tests that compare two reads of this property may see that one field differ.
     */
    val successState: HomeComposeFeedSuccessUiState
        get() = createSuccessState()

    /**
     * Returns the five top tabs in a fixed order: home, novel, ebook, comic, tunlist. A tab is
     * selected only when its id equals selectedTabId exactly, so the match is case-sensitive and
     * at most one tab ends up selected. For example, createTabs("ebook") marks only the third tab.
     * createTabs("Ebook") or createTabs("") marks none, and the method neither fails nor falls
     * back to home. Changing an id here also changes which argument selects that tab, and
     * createHouseTabs repeats the same ids and titles, so keep the two builders in step.
     */
    fun createTabs(selectedTabId: String): List<HomeComposeFeedTopTabUiModel> =
        listOf(
            HomeComposeFeedTopTabUiModel(
                id = "home",
                title = "หน้าแรก",
                selected = selectedTabId == "home"
            ),
            HomeComposeFeedTopTabUiModel(
                id = "novel",
                title = "นิยาย",
                selected = selectedTabId == "novel"
            ),
            HomeComposeFeedTopTabUiModel(
                id = "ebook",
                title = "อีบุ๊ก",
                selected = selectedTabId == "ebook"
            ),
            HomeComposeFeedTopTabUiModel(
                id = "comic",
                title = "การ์ตูน",
                selected = selectedTabId == "comic"
            ),
            HomeComposeFeedTopTabUiModel(
                id = "tunlist",
                title = "ธัญลิสต์",
                selected = selectedTabId == "tunlist"
            )
        )

    /**
     * Same five tabs, ids, titles and selection rule as createTabs, but each tab also gets a
     * feedSlug taken from the matching positional parameter. The slugs must be passed in tab
     * order: home, novel, ebook, comic, tunlist. All five are Strings, so the compiler cannot
     * catch a swapped pair; swapping two would point a tab at the wrong feed. Worked example:
     * createHouseTabs("home", "home-gl", "novel-gl", "ebook-gl", "comic-gl", "tunlist-gl") selects
     * the first tab. It gives the novel tab the slug "novel-gl" and the tunlist tab "tunlist-gl".
     * No slug is checked for emptiness or uniqueness.
     */
    fun createHouseTabs(
        selectedTabId: String,
        homeFeedSlug: String,
        novelFeedSlug: String,
        ebookFeedSlug: String,
        comicFeedSlug: String,
        tunlistFeedSlug: String
    ): List<HomeComposeFeedTopTabUiModel> =
        listOf(
            HomeComposeFeedTopTabUiModel(
                id = "home",
                title = "หน้าแรก",
                selected = selectedTabId == "home",
                feedSlug = homeFeedSlug
            ),
            HomeComposeFeedTopTabUiModel(
                id = "novel",
                title = "นิยาย",
                selected = selectedTabId == "novel",
                feedSlug = novelFeedSlug
            ),
            HomeComposeFeedTopTabUiModel(
                id = "ebook",
                title = "อีบุ๊ก",
                selected = selectedTabId == "ebook",
                feedSlug = ebookFeedSlug
            ),
            HomeComposeFeedTopTabUiModel(
                id = "comic",
                title = "การ์ตูน",
                selected = selectedTabId == "comic",
                feedSlug = comicFeedSlug
            ),
            HomeComposeFeedTopTabUiModel(
                id = "tunlist",
                title = "ธัญลิสต์",
                selected = selectedTabId == "tunlist",
                feedSlug = tunlistFeedSlug
            )
        )

    /**
     * Five sample houses, built once. The list order is not ordered by id: the ids run 4, 1, 3, 2,
     * 5, so code that sorts by id or looks a house up by position will see different houses. The
     * first four get their tabs from createHouseTabs with "home" selected. The first of them
     * passes bare slugs such as "novel", and the others add a per-house suffix. The fifth house
     * builds a single tab inline with selected set to true. Each light and dark gradient is a
     * two-color pair. Button backgrounds hold one color, except the last house, which lists three.
     */
    val previewHouses: List<HomeComposeFeedHouseUiModel> =
        listOf(
            HomeComposeFeedHouseUiModel(
                id = 4,
                label = "บ้าน Hetero Love",
                name = "Hetero Love",
                shortLabel = "LOVE",
                subtitle = "เรื่องราวและความสัมพันธ์ระหว่าง ชายและหญิง",
                description = "เลือกบ้านนิยายที่คุณชอบได้เลย",
                iconUrl = "https://cdn.novel-feed.example/files/feed_3/icon/Book-open.svg",
                tabs = createHouseTabs("home", "home", "novel", "ebook", "comic", "tunlist"),
                titleColor = "#070708",
                subTitleColor = "#FAFAFA",
                primaryColor = "#FF775F",
                gradientColor1 = "#FF8770",
                lightGradientColors = listOf("#FFF3F0", "#FFFFFF"),
                darkGradientColors = listOf("#3D1A14", "#151619"),
                logoTightUrl = "https://cdn.novel-feed.example/files/feed_3/logo/h_selection.png",
                logoTightDarkUrl = "https://cdn.novel-feed.example/files/feed_3/logo/h_selection_dark.png",
                logoLooseUrl = "https://cdn.novel-feed.example/files/feed_3/logo/tun_default.png",
                logoLooseDarkUrl = "https://cdn.novel-feed.example/files/feed_3/logo/tun_default_dark.png",
                promoTitle = "เข้าสู่บ้าน TUN Hetero Love",
                promoFullTitle = "เข้าสู่บ้าน TUN Hetero Love",
                btnText = "#FFFFFF",
                btnSubText = "#070708",
                bgBtnLight = listOf("#FF775F"),
                bgBtnDark = listOf("#FF8770"),
                linkUrl = "tunwalai://home",
                linkUrlDark = "tunwalai://home",
                openLinkUrl = "https://web-dev.novel-feed.example",
                openLinkUrlDark = "https://web-dev.novel-feed.example"
            ),
            HomeComposeFeedHouseUiModel(
                id = 1,
                label = "บ้าน Boy Love",
                name = "Boy Love",
                shortLabel = "BL",
                subtitle = "เรื่องราวและความสัมพันธ์ระหว่าง ชายและชาย",
                description = "เลือกบ้านนิยายที่คุณชอบได้เลย",
                iconUrl = "https://cdn.novel-feed.example/files/feed_3/icon/Book-open.svg",
                tabs = createHouseTabs("home", "home-bl", "novel-bl", "ebook-bl", "comic-bl", "tunlist-bl"),
                titleColor = "#070708",
                subTitleColor = "#FAFAFA",
                primaryColor = "#A078FD",
                gradientColor1 = "#AE8DFC",
                lightGradientColors = listOf("#EFE8FE", "#FFFFFF"),
                darkGradientColors = listOf("#452F79", "#151619"),
                logoTightUrl = "https://cdn.novel-feed.example/files/feed_3/logo/bl_selection.png",
                logoTightDarkUrl = "https://cdn.novel-feed.example/files/feed_3/logo/bl_selection_dark.png",
                logoLooseUrl = "https://cdn.novel-feed.example/files/feed_3/logo/tun_bl.png",
                logoLooseDarkUrl = "https://cdn.novel-feed.example/files/feed_3/logo/tun_bl_dark.png",
                promoTitle = "เข้าสู่บ้าน TUN Boy Love",
                promoFullTitle = "เข้าสู่บ้าน TUN Boy Love",
                btnText = "#FFFFFF",
                btnSubText = "#070708",
                bgBtnLight = listOf("#A078FD"),
                bgBtnDark = listOf("#AE8DFC"),
                linkUrl = "tunwalai://home",
                linkUrlDark = "tunwalai://home",
                openLinkUrl = "https://web-dev.novel-feed.example",
                openLinkUrlDark = "https://web-dev.novel-feed.example"
            ),
            HomeComposeFeedHouseUiModel(
                id = 3,
                label = "บ้าน Girl Love",
                name = "Girl Love",
                shortLabel = "GL",
                subtitle = "เรื่องราวและความสัมพันธ์ระหว่าง หญิงและหญิง",
                description = "เลือกบ้านนิยายที่คุณชอบได้เลย",
                iconUrl = "https://cdn.novel-feed.example/files/feed_3/icon/Book-open.svg",
                tabs = createHouseTabs("home", "home-gl", "novel-gl", "ebook-gl", "comic-gl", "tunlist-gl"),
                titleColor = "#070708",
                subTitleColor = "#FAFAFA",
                primaryColor = "#FF3D91",
                gradientColor1 = "#FC589F",
                lightGradientColors = listOf("#FFECF4", "#FFFFFF"),
                darkGradientColors = listOf("#601A38", "#151619"),
                logoTightUrl = "https://cdn.novel-feed.example/files/feed_3/logo/gl_selection.png",
                logoTightDarkUrl = "https://cdn.novel-feed.example/files/feed_3/logo/gl_selection_dark.png",
                logoLooseUrl = "https://cdn.novel-feed.example/files/feed_3/logo/tun_gl.png",
                logoLooseDarkUrl = "https://cdn.novel-feed.example/files/feed_3/logo/tun_gl_dark.png",
                promoTitle = "เข้าสู่บ้าน TUN Girl Love",
                promoFullTitle = "เข้าสู่บ้าน TUN Girl Love",
                btnText = "#FFFFFF",
                btnSubText = "#070708",
                bgBtnLight = listOf("#FF3D91"),
                bgBtnDark = listOf("#FC589F"),
                linkUrl = "tunwalai://home",
                linkUrlDark = "tunwalai://home",
                openLinkUrl = "https://web-dev.novel-feed.example",
                openLinkUrlDark = "https://web-dev.novel-feed.example"
            ),
            HomeComposeFeedHouseUiModel(
                id = 2,
                label = "บ้าน Fanfic",
                name = "Fanfic",
                shortLabel = "FANFIC",
                subtitle = "เรื่องราวที่สร้างสรรค์ขึ้นจากจินตนาการของเหล่าแฟนคลับที่รักศิลปินและตัวละคร",
                description = "เลือกบ้านนิยายที่คุณชอบได้เลย",
                iconUrl = "https://cdn.novel-feed.example/files/feed_3/icon/Book-open.svg",
                tabs = createHouseTabs("home", "home-fanfic", "novel-fanfic", "ebook-fanfic", "comic-fanfic", "tunlist-fanfic"),
                titleColor = "#070708",
                subTitleColor = "#FAFAFA",
                primaryColor = "#22BCF2",
                gradientColor1 = "#63CFF5",
                lightGradientColors = listOf("#E6F8FF", "#FFFFFF"),
                darkGradientColors = listOf("#145A72", "#151619"),
                logoTightUrl = "https://cdn.novel-feed.example/files/feed_3/logo/ff_selection.png",
                logoTightDarkUrl = "https://cdn.novel-feed.example/files/feed_3/logo/ff_selection_dark.png",
                logoLooseUrl = "https://cdn.novel-feed.example/files/feed_3/logo/tun_fanfic.png",
                logoLooseDarkUrl = "https://cdn.novel-feed.example/files/feed_3/logo/tun_fanfic_dark.png",
                promoTitle = "เข้าสู่บ้าน TUN Fanfic",
                promoFullTitle = "เข้าสู่บ้าน TUN Fanfic",
                btnText = "#FFFFFF",
                btnSubText = "#070708",
                bgBtnLight = listOf("#22BCF2"),
                bgBtnDark = listOf("#63CFF5"),
                linkUrl = "tunwalai://home",
                linkUrlDark = "tunwalai://home",
                openLinkUrl = "https://web-dev.novel-feed.example",
                openLinkUrlDark = "https://web-dev.novel-feed.example"
            ),
            HomeComposeFeedHouseUiModel(
                id = 5,
                label = "Dream Chat",
                name = "Dream Chat",
                shortLabel = "DREAMCHAT",
                subtitle = "แชทกับตัวละคร ทุกจินตนาการเป็นไปได้ที่นี่",
                description = "เลือกบ้านที่คุณชอบได้เลย",
                iconUrl = "https://cdn.novel-feed.example/files/feed_3/icon/Astroid.svg",
                tabs = listOf(
                    HomeComposeFeedTopTabUiModel(
                        id = "home",
                        title = "ดรีมแชท",
                        selected = true,
                        feedSlug = "character"
                    )
                ),
                titleColor = "#070708",
                subTitleColor = "#FAFAFA",
                primaryColor = "#B371FD",
                gradientColor1 = "#B371FD",
                lightGradientColors = listOf("#F3E9FF", "#FFFFFF"),
                darkGradientColors = listOf("#321651", "#151619"),
                logoTightUrl = "https://cdn.novel-feed.example/files/feed_3/logo/dc_selection.png",
                logoTightDarkUrl = "https://cdn.novel-feed.example/files/feed_3/logo/dc_selection_dark.png",
                logoLooseUrl = "https://cdn.novel-feed.example/files/feed_3/logo/tun_dc.png",
                logoLooseDarkUrl = "https://cdn.novel-feed.example/files/feed_3/logo/tun_dc_dark.png",
                promoTitle = "เข้าสู่บ้าน Dream Chat",
                promoFullTitle = "เข้าสู่บ้าน Dream Chat",
                btnText = "#FFFFFF",
                btnSubText = "#FFFFFF",
                bgBtnLight = listOf("#79F2F1", "#1E8CFF", "#B371FD"),
                bgBtnDark = listOf("#79F2F1", "#1E8CFF", "#B371FD"),
                linkUrl = "tunwalai://home-chat",
                linkUrlDark = "tunwalai://home-chat",
                openLinkUrl = "https://character.web-dev.novel-feed.example",
                openLinkUrlDark = "https://character.web-dev.novel-feed.example"
            )
        )

    /**
     * selectedTabId only affects the tab row; it is passed straight to createTabs and follows that
     * method's exact-match rule. The section list below is the same whichever tab is selected, so
     * createSuccessState("novel") shows home-feed sections under a selected novel tab. An id that
     * matches no tab yields a state with no selected tab rather than an error. The default value
     * "home" is what the successState getter relies on. Changing that default therefore also
     * changes what that property returns.
     */
    fun createSuccessState(selectedTabId: String = "home"): HomeComposeFeedSuccessUiState {
        // The sections list holds eleven entries, and the order of the list is the feed order.
        // That order is: banner, mini banner, wallet actions, continue, book grid, book list,
        // ebook grid, ebook list, special, tunlist and blog. Every section has a distinct string
        // id, and every image points at the same drawable. Only the book-grid header passes a logo
        // and a link. The second ebook has no originalPrice and has isSale false, while the
        // tunlist card pairs four covers with the FourGrids style. The exchange card ends three
        // days from now, computed in Long: 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms added to the
        // current time.
        return HomeComposeFeedSuccessUiState(
            tabs = createTabs(selectedTabId),
            sections = listOf(
                HomeComposeBannerSectionUiModel(
                    id = "preview-banner",
                    bannerCarousel = TunBannerCarouselUiModel(
                        items = listOf(
                            TunBannerCarouselItemUiModel(
                                imageRes = R.drawable.tunwalai_logo_tight
                            ),
                            TunBannerCarouselItemUiModel(
                                imageRes = R.drawable.tunwalai_logo_tight
                            ),
                            TunBannerCarouselItemUiModel(
                                imageRes = R.drawable.tunwalai_logo_tight
                            )
                        )
                    )
                ),
                HomeComposeMiniBannerSectionUiModel(
                    id = "preview-mini-banner",
                    items = listOf(
                        TunMiniBannerCategoryUiModel(
                            imageRes = R.drawable.tunwalai_logo_tight,
                            title = "Preview mini banner 1",
                            actionUrl = "tun://mini-banner/1"
                        ),
                        TunMiniBannerCategoryUiModel(
                            imageRes = R.drawable.tunwalai_logo_tight,
                            title = "Preview mini banner 2",
                            actionUrl = "tun://mini-banner/2"
                        ),
                        TunMiniBannerCategoryUiModel(
                            imageRes = R.drawable.tunwalai_logo_tight,
                            title = "Preview mini banner 3",
                            actionUrl = "tun://mini-banner/3"
                        )
                    )
                ),
                HomeComposeWalletActionSectionUiModel(
                    id = "preview-wallet-actions",
                    cards = listOf(
                        HomeComposeTopUpCoinCardUiModel(
                            id = "top-up-coin",
                            title = "เติมเลย",
                            promoTitle = "เติมเหรียญบนเว็บคุ้มกว่า!",
                            highlightText = "เลือกจ่ายได้หลากหลาย",
                            termsText = "*เฉพาะบางช่องทางการชำระเงิน"
                        ),
                        HomeComposeExchangeKeyCardUiModel(
                            id = "exchange-key",
                            title = "แลกเลย",
                            promoTitle = "ใช้กุญแจแลกเหรียญ!",
                            highlightText = "แลกได้ถึง : 30 มิ.ย. 2568",
                            termsText = "*จำกัดการแลก 15 กุญแจ / วัน",
                            state = HomeComposeExchangeKeyCardState.Countdown,
                            exchangeEndAtMillis = System.currentTimeMillis() + (3L * 24L * 60L * 60L * 1000L)
                        )
                    )
                ),
                HomeComposeContinueSectionUiModel(
                    id = "preview-continue",
                    sectionHeader = createHeader(
                        title = "Continue Reading",
                        description = "Continue from where you left off"
                    ),
                    items = listOf(
                        TunCardBookContinueUiModel(
                            cover = TunCardCoverUiModel(
                                imageRes = R.drawable.tunwalai_logo_tight,
                                status = "End",
                                hasHighlight = true
                            ),
                            title = "Continue card preview",
                            tagPrim = "Chapter 12",
                            tagSec = "Read 75%"
                        )
                    )
                ),
                HomeComposeBookGridSectionUiModel(
                    id = "preview-book-grid",
                    sectionHeader = createHeader(
                        title = "Novel Grid View",
                        description = "Section header with logo, subtitle, and chevron",
                        logoUrl = "https://example.com/section-logo.png",
                        linkUrl = "tun://section/book-grid"
                    ),
                    items = listOf(
                        TunCardBookGridMediumUiModel(
                            cover = TunCardCoverUiModel(
                                imageRes = R.drawable.tunwalai_logo_tight,
                                hasHighlight = true
                            ),
                            title = "Novel preview",
                            author = "Tun Writer",
                            views = "12.5K",
                            likes = "120"
                        )
                    )
                ),
                HomeComposeBookListSectionUiModel(
                    id = "preview-book-list",
                    sectionHeader = createHeader(
                        title = "Novel List View",
                        description = "Recommended novels for readers"
                    ),
                    items = listOf(
                        TunCardBookListUiModel(
                            cover = TunCardCoverUiModel(
                                imageRes = R.drawable.tunwalai_logo_tight,
                                hasHighlight = true
                            ),
                            title = "List preview item",
                            author = "Tun Writer",
                            views = "12.5K",
                            likes = "120",
                            synopsis = "Synopsis for the book list preview item"
                        ),
                        TunCardBookListUiModel(
                            cover = TunCardCoverUiModel(
                                imageRes = R.drawable.tunwalai_logo_tight
                            ),
                            title = "Another book",
                            author = "Tun Writer",
                            views = "8.2K",
                            likes = "48",
                            synopsis = "Second row preview for list layout"
                        )
                    )
                ),
                HomeComposeEbookGridSectionUiModel(
                    id = "preview-ebook-grid",
                    sectionHeader = createHeader(
                        title = "Ebook Grid View",
                        description = "Recommended ebooks"
                    ),
                    items = listOf(
                        TunCardEbookGridMediumUiModel(
                            cover = TunCardCoverUiModel(
                                imageRes = R.drawable.tunwalai_logo_tight,
                                hasHighlight = true
                            ),
                            title = "Ebook preview",
                            author = "Sample Writer",
                            price = TunEbookPriceUiModel(
                                promoPrice = "59 Baht",
                                originalPrice = "99 Baht",
                                isSale = true
                            )
                        )
                    )
                ),
                HomeComposeEbookListSectionUiModel(
                    id = "preview-ebook-list",
                    sectionHeader = createHeader(
                        title = "Ebook List View",
                        description = "List layout for ebooks"
                    ),
                    items = listOf(
                        TunCardEbookListUiModel(
                            cover = TunCardCoverUiModel(
                                imageRes = R.drawable.tunwalai_logo_tight,
                                hasHighlight = true
                            ),
                            title = "Ebook list preview",
                            author = "Sample Writer",
                            synopsis = "Preview of ebook list content",
                            price = TunEbookPriceUiModel(
                                promoPrice = "59 Baht",
                                originalPrice = "99 Baht",
                                isSale = true
                            )
                        ),
                        TunCardEbookListUiModel(
                            cover = TunCardCoverUiModel(
                                imageRes = R.drawable.tunwalai_logo_tight
                            ),
                            title = "Free ebook preview",
                            author = "Sample Writer",
                            synopsis = "Second row preview for ebook list",
                            price = TunEbookPriceUiModel(
                                promoPrice = "Free",
                                isSale = false
                            )
                        )
                    )
                ),
                HomeComposeSpecialSectionUiModel(
                    id = "preview-special",
                    sectionHeader = createHeader(
                        title = "Special",
                        description = "Editor curated picks"
                    ),
                    items = listOf(
                        TunCardSpecialUiModel(
                            topic = "Special Story",
                            title = "Curated Collection",
                            hasHighlight = true,
                            imageRes = R.drawable.tunwalai_logo_tight
                        )
                    )
                ),
                HomeComposeTunlistSectionUiModel(
                    id = "preview-tunlist",
                    sectionHeader = createHeader(
                        title = "Tunlist",
                        description = "Lists from editors and readers"
                    ),
                    items = listOf(
                        TunCardTunlistGridUiModel(
                            title = "Must-read stories",
                            author = "Tun Editor",
                            covers = listOf(
                                R.drawable.tunwalai_logo_tight,
                                R.drawable.tunwalai_logo_tight,
                                R.drawable.tunwalai_logo_tight,
                                R.drawable.tunwalai_logo_tight
                            ),
                            gridStyle = TunCardTunlistGridStyle.FourGrids
                        )
                    )
                ),
                HomeComposeBlogSectionUiModel(
                    id = "preview-blog",
                    sectionHeader = createHeader(
                        title = "Blog",
                        description = "Latest articles and content"
                    ),
                    items = listOf(
                        TunCardBlogUiModel(
                            description = "Blog preview for home compose",
                            updatedAt = "5 Jun 2026",
                            imageRes = R.drawable.tunwalai_logo_tight
                        )
                    ),
                    displayStyle = HomeComposeBlogSectionDisplay.Grid
                )
            )
        )
    }

    /**
     * Small factory that gives every sample section header the same shape; the success state calls
     * it for all eight sections that carry a header. Only title is required. description, logoUrl
     * and linkUrl default to null, so a call such as createHeader(title = "Blog", description =
     * "Latest articles and content") yields a header with a title and subtitle and no logo or
     * link. The method passes values through unchanged: it does not trim, check for empty strings
     * or validate the URLs.
     */
    fun createHeader(
        title: String,
        description: String? = null,
        logoUrl: String? = null,
        linkUrl: String? = null
    ): HomeComposeSectionHeaderUiModel {
        // The parameter named description is stored in the model's subtitle field. Callers that
        // name the argument use description, while code that reads the header sees subtitle, so a
        // rename on either side must keep this mapping. The other three values go to fields of the
        // same name. A null description simply leaves subtitle null, and this method supplies no
        // fallback text.
        return HomeComposeSectionHeaderUiModel(
            title = title,
            subtitle = description,
            logoUrl = logoUrl,
            linkUrl = linkUrl
        )
    }
}
