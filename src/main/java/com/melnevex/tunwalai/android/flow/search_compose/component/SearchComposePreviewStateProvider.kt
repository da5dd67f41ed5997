package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookListUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchBookResultUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchComposeUiState

import kotlin.sequences.Sequence

/**
 * Supplies the search previews with five states: idle, loading over existing results, failed
 * search, searched with no results, and results shown.
 */
class SearchComposePreviewStateProvider : PreviewParameterProvider<SearchComposeUiState> {
    /**
     * Three novels shared by the loading and results states, each with one writer and one
     * category.
     */
    private val baseSections = listOf(
        SearchBookResultUiModel(
            id = "1",
            isComic = false,
            card = TunCardBookListUiModel(
                cover = TunCardCoverUiModel(coverImageUrl = "https://picsum.photos/seed/search1/200/280"),
                title = "เรื่องราวเต็ม ๆ ของทุกวัน",
                writerLabel = "นักเขียน A",
                categoryLabel = "romance",
                synopsis = "ความหมายสักอย่างจากการอ่าน"
            )
        ),
        SearchBookResultUiModel(
            id = "2",
            isComic = false,
            card = TunCardBookListUiModel(
                cover = TunCardCoverUiModel(coverImageUrl = "https://picsum.photos/seed/search2/200/280"),
                title = "บทกวีซอย",
                writerLabel = "กวี B",
                categoryLabel = "poem",
                synopsis = "รวมบทกวีจากคนหลายวัย"
            )
        ),
        SearchBookResultUiModel(
            id = "3",
            isComic = false,
            card = TunCardBookListUiModel(
                cover = TunCardCoverUiModel(coverImageUrl = "https://picsum.photos/seed/search3/200/280"),
                title = "การ์ตูน 4 ช่อง",
                writerLabel = "ศิลปิน C",
                categoryLabel = "comic",
                synopsis = "มุมตลก ๆ ในชีวิต"
            )
        )
    )

    /**
     * This is a getter, so each read builds a fresh sequence; previews follow its order. The
     * loading state keeps the earlier results while the next page of the search loads.
     */
    override val values: Sequence<SearchComposeUiState>
        get() = sequenceOf(
            SearchComposeUiState(
                query = "",
                isInitialLoading = false,
                errorMessage = null,
                items = emptyList()
            ),
            SearchComposeUiState(
                query = "นิยาย",
                isInitialLoading = true,
                errorMessage = null,
                items = baseSections
            ),
            SearchComposeUiState(
                query = "ดราม่า",
                isInitialLoading = false,
                errorMessage = "ไม่สามารถโหลดข้อมูลได้ในขณะนี้ โปรดลองใหม่",
                items = emptyList()
            ),
            SearchComposeUiState(
                query = "",
                isInitialLoading = false,
                errorMessage = null,
                items = emptyList()
            ),
            SearchComposeUiState(
                query = "ฟิน",
                isInitialLoading = false,
                errorMessage = null,
                items = baseSections
            )
        )
}
