package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.melnevex.tunwalai.android.flow.search_compose.model.SearchComposeAuthorSummaryUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchComposeContentItemUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchComposeTagUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchComposeUiState

import kotlin.sequences.Sequence

/**
 * Supplies the search previews with five states: idle, loading over existing sections, failed
 * search, searched with no sections, and sections shown.
 */
class SearchComposePreviewStateProvider : PreviewParameterProvider<SearchComposeUiState> {
    /**
     * Three stories shared by the loading and results states. Each has exactly one author and one
     * tag. Every author has a null avatarUrl and isFollowing set to false.
     */
    private val baseSections = listOf(
        SearchComposeContentItemUiModel(
            storyId = 1,
            title = "เรื่องราวเต็ม ๆ ของทุกวัน",
            coverUrl = "https://picsum.photos/seed/search1/200/280",
            authors = listOf(
                SearchComposeAuthorSummaryUiModel(id = 1, name = "นักเขียน A", avatarUrl = null, isFollowing = false)
            ),
            tags = listOf(SearchComposeTagUiModel(id = 1, title = "romance", seoName = "romance")),
            shortDescription = "ความหมายสักอย่างจากการอ่าน"
        ),
        SearchComposeContentItemUiModel(
            storyId = 2,
            title = "บทกวีซอย",
            coverUrl = "https://picsum.photos/seed/search2/200/280",
            authors = listOf(
                SearchComposeAuthorSummaryUiModel(id = 2, name = "กวี B", avatarUrl = null, isFollowing = false)
            ),
            tags = listOf(SearchComposeTagUiModel(id = 2, title = "poem", seoName = "poem")),
            shortDescription = "รวมบทกวีจากคนหลายวัย"
        ),
        SearchComposeContentItemUiModel(
            storyId = 3,
            title = "การ์ตูน 4 ช่อง",
            coverUrl = "https://picsum.photos/seed/search3/200/280",
            authors = listOf(
                SearchComposeAuthorSummaryUiModel(id = 3, name = "ศิลปิน C", avatarUrl = null, isFollowing = false)
            ),
            tags = listOf(SearchComposeTagUiModel(id = 3, title = "comic", seoName = "comic")),
            shortDescription = "มุมตลก ๆ ในชีวิต"
        )
    )

    /**
     * This is a getter, so each read builds a fresh sequence; previews follow its order. The
     * loading state keeps hasSearched false while sections are filled. The fourth state pairs a
     * blank keyword with hasSearched true.
     */
    override val values: Sequence<SearchComposeUiState>
        get() = sequenceOf(
            SearchComposeUiState(
                keyword = "",
                isLoading = false,
                errorMessage = null,
                hasSearched = false,
                sections = emptyList()
            ),
            SearchComposeUiState(
                keyword = "นิยาย",
                isLoading = true,
                errorMessage = null,
                hasSearched = false,
                sections = baseSections
            ),
            SearchComposeUiState(
                keyword = "ดราม่า",
                isLoading = false,
                errorMessage = "ไม่สามารถโหลดข้อมูลได้ในขณะนี้ โปรดลองใหม่",
                hasSearched = true,
                sections = emptyList()
            ),
            SearchComposeUiState(
                keyword = "",
                isLoading = false,
                errorMessage = null,
                hasSearched = true,
                sections = emptyList()
            ),
            SearchComposeUiState(
                keyword = "ฟิน",
                isLoading = false,
                errorMessage = null,
                hasSearched = true,
                sections = baseSections
            )
        )
}
