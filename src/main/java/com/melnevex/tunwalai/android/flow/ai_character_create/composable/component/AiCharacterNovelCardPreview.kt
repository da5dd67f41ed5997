package com.melnevex.tunwalai.android.flow.ai_character_create.composable.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentType

/**
 * Preview sample with fixed Thai text, so the layout is checked against real-script lengths. The
 * card gets both a remote coverImageUrl and a local coverDrawableResId.
 */
private val aiCharacterNovelCardPreview: @Composable () -> Unit = {
    AiCharacterNovelCard(
        novel = AiCharacterRelatedContentItemUiModel(
            id = "1",
            type = AiCharacterRelatedContentType.NOVEL,
            title = "AiCharacterบทที่1",
            titlePrefixLabel = "นิยาย",
            genre = "โรแมนติก",
            writerLabel = "เขียนโดย Storylog",
            description = "เรื่องนี้เกี่ยวกับ AI Character",
            coverImageUrl = "https://picsum.photos/200",
            coverDrawableResId = R.drawable.ic_nav_write,
        ),
        modifier = Modifier
            .padding(16.dp),
    )
}
