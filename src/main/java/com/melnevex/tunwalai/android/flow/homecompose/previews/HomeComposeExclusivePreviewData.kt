/*
 * Fixed sample data for the home screen's exclusive section, with no remote data involved.
 * createSection puts a constant header together with itemCount novel items that differ only in
 * their id and link URLs. Every item shares the same title, writer, cover drawable, badge and the
 * synopsis passed in. The section property hands back a fresh result from createSection on each
 * read.
 */
package com.melnevex.tunwalai.android.flow.homecompose.previews

import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveContentType
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSectionHeaderUiModel

object HomeComposeExclusivePreviewData {
    /**
     * A custom getter, not a stored value, so each read calls createSection with its defaults and
     * gets five items.
     */
    val section: HomeComposeExclusiveSectionUiModel
        get() = createSection()

    /**
     * itemCount sets the list length and synopsis goes unchanged into every item.
     */
    fun createSection(
        itemCount: Int = 5,
        synopsis: String = "ซุปตาร์สาวที่เจ็บช้ำเพราะคู่หมั้นหนีออกไปกับหญิงอื่นในคืนก่อนวันวิวาห์ กับชายหนุ่มผู้ถูกทิ้ง",
    ): HomeComposeExclusiveSectionUiModel {
        return HomeComposeExclusiveSectionUiModel(
            id = "exclusive-preview",
            header = HomeComposeSectionHeaderUiModel(
                title = "Exclusive เฉพาะที่ธัญวลัยเท่านั้น",
                linkUrl = "tunwalai://exclusive",
            ),
            items = buildList {
                repeat(itemCount) { index ->
                    add(
                        HomeComposeExclusiveItemUiModel(
                            id = "${index + 1}",
                            contentType = HomeComposeExclusiveContentType.Novel,
                            coverImageUrl = "",
                            coverDrawableResId = R.drawable.ic_giphy,
                            title = "วิวาห์พลิกรักฉบับซุปตาร์",
                            writerLabel = "ไป่เซียงมี่",
                            synopsis = synopsis,
                            isGoldWriter = true,
                            exclusiveBadgeDrawableResId = ExclusiveType.ExclusiveTunwalai.drawableRes,
                            detailLinkUrl = "tunwalai://story/${index + 1}",
                            readLinkUrl = "tunwalai://story/${index + 1}/read",
                        ),
                    )
                }
            },
        )
    }
}
