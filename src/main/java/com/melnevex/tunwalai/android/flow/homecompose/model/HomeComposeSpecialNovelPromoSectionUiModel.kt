/*
 * Feed section of novel promo items with a header and optional banner image URL.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

data class HomeComposeSpecialNovelPromoSectionUiModel(
    override val id: String,
    val header: HomeComposeSectionHeaderUiModel,
    val bannerImageUrl: String?,
    override val background: HomeComposeSectionBackgroundUiModel? = null,
    val items: List<HomeComposeSpecialNovelPromoItemUiModel>,
) : HomeComposeFeedSectionUiModel {

    override val title: String
        get() = header.title
}
