package com.melnevex.tunwalai.android.flow.comic_detail_compose

/** Named handler forwarding a category click to the ViewModel. */
class CategoryClickHandler(
    private val viewModel: ComicDetailComposeViewModel
) : (Int, String) -> Unit {
    /**
     * Id and display name are forwarded unchanged, with no filtering here.
     */
    override fun invoke(categoryId: Int, categoryName: String) {
        viewModel.onCategoryClick(categoryId, categoryName)
    }
}
