/*
 * Builds fixed sample data for previewing the guest feed: a login banner followed by two book-grid
 * category sections with six placeholder cards each. create assembles the list in display order,
 * and createCategorySection derives ids, links and card fields from the sequence number.
 */
package com.melnevex.tunwalai.android.flow.guestfeed.previews

import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselItemUiModel
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookGridMediumUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.flow.guestfeed.model.GuestFeedUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBannerSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBookGridSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSectionHeaderUiModel

object GuestFeedPreviewData {
    fun create(): GuestFeedUiModel {
        val sections = mutableListOf<HomeComposeFeedSectionUiModel>()
        sections += HomeComposeBannerSectionUiModel(
            id = "guest-login-banner",
            banner = TunBannerCarouselUiModel(
                items = listOf(
                    TunBannerCarouselItemUiModel(
                        title = "เข้าสู่ระบบธัญวลัย",
                        imageUrl = "https://example.com/guest-login-banner.jpg",
                        linkUrl = "tunwalai://login",
                    )
                )
            ),
        )
        sections += createCategorySection(title = "นิยายรักวัยรุ่น", sequence = 1)
        sections += createCategorySection(title = "นิยายโรมานซ์", sequence = 2)

        return GuestFeedUiModel(sections = sections)
    }

    /**
     * Every derived value is keyed on sequence, so callers should pass distinct sequences to keep
     * section ids, category links and story links apart.
     */
    fun createCategorySection(title: String, sequence: Int): HomeComposeBookGridSectionUiModel {
        return HomeComposeBookGridSectionUiModel(
            id = "guest-category-$sequence",
            header = HomeComposeSectionHeaderUiModel(
                title = title,
                linkUrl = "tunwalai://category/inactivate?id=$sequence",
            ),
            items = List(6) { index ->
                TunCardBookGridMediumUiModel(
                    cover = TunCardCoverUiModel(coverImageUrl = "https://example.com/guest-book-$sequence-$index.jpg"),
                    title = "นิยายตัวอย่าง ${index + 1}",
                    writerLabel = "นักเขียนตัวอย่าง",
                    viewsLabel = "12.3K",
                    chaptersLabel = "24",
                    linkUrl = "tunwalai://story?id=${sequence * 100 + index}",
                )
            },
        )
    }
}
