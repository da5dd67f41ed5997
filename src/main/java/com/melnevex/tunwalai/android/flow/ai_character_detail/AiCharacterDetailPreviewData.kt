/*
 * Builds fixed sample UI models for the AI character detail screen: a header, a profile, and
 * related-content sections for novels, e-books, comics and related users. Each function constructs
 * new instances on every call and keeps no shared state. The section builders call the badge
 * builders, and the aggregate related-content builders call the section builders. This lets
 * previews get either the full composition or a single section in isolation. The only value that
 * depends on when it is called is the countdown deadline.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.ui.graphics.Color
import com.melnevex.tunwalai.android.flow.ai_character_detail.header.AiCharacterHeaderUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileDetailItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileOverviewItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentBadgeUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentPriceUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentType
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.user.AiCharacterRelatedUserItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.user.AiCharacterRelatedUserSectionUiModel
import java.util.concurrent.TimeUnit

/**
 * A stateless singleton, so any caller can invoke its functions in any order without setup and get
 * equal data each time, apart from the countdown deadline.
 */
object AiCharacterDetailPreviewData {

    /**
     * Returns a header with liked, followed and back-visible set to true and report hidden, so
     * previews show the active states of those controls. The creatorId and authorId fields are
     * given the same literal. Counts are passed as preformatted text, so no number formatting
     * happens here.
     */
    fun header(): AiCharacterHeaderUiModel {
        return AiCharacterHeaderUiModel(
            characterName = "ธันวา",
            statusText = "\"ผมยอมติวให้พี่ก็ได้... แลกกับพี่ต้องทำกับข้าวให้ผมทุกเช้า ตกลงนะ\"",
            likeCountText = "50.9K",
            commentCountText = "9K",
            isLiked = true,
            shareCountText = "2.8K",
            viewCountText = "2.3M",
            isBackVisible = true,
            isReportVisible = false,
            genreTags = listOf(
                "NC",
                "ออริจินอล",
                "โรแมนติก",
                "ติวเตอร์",
                "มหาลัย",
                "หญิง",
                "ชาย"
            ),
            creatorName = "แสนดาริกา",
            creatorId = "preview-creator-id",
            authorId = "preview-creator-id",
            isFollow = true,
            characterId = "",
            shareUrl = "",
            updateDateText = "ไอเลิฟดรอว์อิ้ง"
        )
    }

    /**
     * Builds one overview entry and five titled detail entries. Each detail body is an HTML string
     * made of paragraph tags joined by a newline, so whatever renders it must handle markup rather
     * than plain text. The last-edited value is a fixed display string, not a parsed timestamp.
     */
    fun profile(): AiCharacterProfileUiModel {
        return AiCharacterProfileUiModel(
            overviewItems = listOf(
                AiCharacterProfileOverviewItemUiModel(
                    imageUrl = "https://images.unsplash.com/photo-1544723795-3fb6469f5b39?auto=format&fit=crop&w=200&q=80",
                    title = "ธันวา – ติวเตอร์ส่วนตัว",
                    description = "หนุ่มวิศวะสุดฮอตผู้มาพร้อมรอยยิ้มหวาน และความมั่นใจเต็มร้อย พร้อมทักษะการสอนที่ไม่ว่าใครได้สัมผัสก็ต้องทึ่งในความใส่ใจ"
                )
            ),
            detailItems = listOf(
                AiCharacterProfileDetailItemUiModel(
                    title = "บทบาท",
                    bodyHtml = "<p>ธันวาเป็นติวเตอร์พิเศษที่ได้รับความนิยมสูงสุดในมหาวิทยาลัย</p>\n<p>เขามีเทคนิคการสอนที่หลากหลาย ตั้งแต่การใช้เกม ไปจนถึงการจำลองสถานการณ์จริง เพื่อให้ผู้เรียนเข้าใจหลักการอย่างถ่องแท้</p>"
                ),
                AiCharacterProfileDetailItemUiModel(
                    title = "ข้อมูลตัวละคร",
                    bodyHtml = "<p>อายุ 21 ปี ส่วนสูง 180 ซม. น้ำหนัก 72 กก. กรุ๊ปเลือด O</p>\n<p>งานอดิเรกคือการทำอาหารแนวฟิวชั่น ทดลองสูตรใหม่ ๆ ทุกสัปดาห์ และชอบการวิ่งมาราธอนช่วงเช้าวันอาทิตย์</p>"
                ),
                AiCharacterProfileDetailItemUiModel(
                    title = "เรื่องที่เกี่ยวข้อง",
                    bodyHtml = "<p>ปรากฏตัวในนวนิยาย <b>\"ติวเตอร์หล่อบอกต่อด้วย\"</b> และสปินออฟอีก 2 เรื่อง</p>\n<p>ยังมีตอนพิเศษที่เล่าเรื่องราวในมุมมองของลูกศิษย์ที่ประทับใจในความเอาใจใส่ของเขา</p>"
                ),
                AiCharacterProfileDetailItemUiModel(
                    title = "จุดแข็ง",
                    bodyHtml = "<p>มีความอดทนสูง สามารถอธิบายเรื่องซับซ้อนให้กลายเป็นเรื่องง่าย ด้วยภาษาที่เป็นกันเอง</p>\n<p>มีความละเอียดรอบคอบและสามารถมองเห็นศักยภาพของผู้เรียนแต่ละคนได้อย่างแม่นยำ ทำให้ผลการเรียนของลูกศิษย์ดีขึ้นอย่างต่อเนื่อง</p>"
                ),
                AiCharacterProfileDetailItemUiModel(
                    title = "เกร็ดเล็กเกร็ดน้อย",
                    bodyHtml = "<p>ธันวาชอบสะสมโปสการ์ดจากนักเรียนที่เดินทางไปต่างประเทศ และใช้เป็นแรงบันดาลใจในการออกแบบบทเรียนใหม่ ๆ</p>\n<p>เวลาว่างเขามักจะเข้าร่วมคาเฟ่บอร์ดเกมเพื่อพบปะเพื่อนใหม่และนำเกมเหล่านั้นมาปรับใช้กับการสอน</p>"
                )
            ),
            lastEditedText = "15 มี.ค. 2567 17:34 น."
        )
    }

    /**
     * Fills all four sections by calling the section builders, so it is the fullest variant. Each
     * call also creates a fresh countdown badge through ebookSection.
     */
    fun relatedContent(): AiCharacterRelatedContentUiModel {
        return AiCharacterRelatedContentUiModel(
            novelSection = novelSection(),
            ebookSection = ebookSection(),
            comicSection = comicSection(),
            relatedUsersSection = relatedUsersSection()
        )
    }

    /**
     * Passes only the novel section and leaves every other section to the constructor's defaults.
     * The e-book and comic variants below follow the same pattern for their own section.
     */
    fun relatedContentNovelOnly(): AiCharacterRelatedContentUiModel {
        return AiCharacterRelatedContentUiModel(
            novelSection = novelSection()
        )
    }

    fun relatedContentEbookOnly(): AiCharacterRelatedContentUiModel {
        return AiCharacterRelatedContentUiModel(
            ebookSection = ebookSection()
        )
    }

    fun relatedContentComicOnly(): AiCharacterRelatedContentUiModel {
        return AiCharacterRelatedContentUiModel(
            comicSection = comicSection()
        )
    }

    /**
     * Stands for the case where no related-content model exists at all. This is different from a
     * model whose sections are all left out.
     */
    fun relatedContentNone(): AiCharacterRelatedContentUiModel? = null

    /**
     * Returns three related users with ids "1" to "3". Each has a distinct image URL, so the list
     * shows three different images.
     */
    fun relatedUsersSection(): AiCharacterRelatedUserSectionUiModel {
        return AiCharacterRelatedUserSectionUiModel(
            title = "ตัวละครอื่นๆ ที่เกี่ยวข้องกับเดรก",
            users = listOf(
                AiCharacterRelatedUserItemUiModel(
                    id = "1",
                    name = "เจสซี่",
                    imageUrl = "https://picsum.photos/205"
                ),
                AiCharacterRelatedUserItemUiModel(
                    id = "2",
                    name = "กฤษณะ",
                    imageUrl = "https://picsum.photos/206"
                ),
                AiCharacterRelatedUserItemUiModel(
                    id = "3",
                    name = "แพทริค",
                    imageUrl = "https://picsum.photos/207"
                )
            )
        )
    }

    /**
     * The status badge uses an opaque dark-gray container with white text. The 0xFF prefix in each
     * Color literal is a full alpha channel. All three section builders attach this badge.
     */
    fun statusBadge(): AiCharacterRelatedContentBadgeUiModel {
        return AiCharacterRelatedContentBadgeUiModel(
            text = "จบ",
            containerColor = Color(0xFF2F2F2F),
            contentColor = Color.White
        )
    }

    /**
     * The flash-sale label uses the same red container as the countdown badge below, so the two
     * read as a matching pair on an item.
     */
    fun flashSaleBadge(): AiCharacterRelatedContentBadgeUiModel {
        return AiCharacterRelatedContentBadgeUiModel(
            text = "Flashsale",
            containerColor = Color(0xFFFF5F59),
            contentColor = Color.White
        )
    }

    /**
     * The end time is computed when the function runs: now plus 3 days, 2 hours, 19 minutes and 34
     * seconds. That is 259,200,000 + 7,200,000 + 1,140,000 + 34,000 = 267,574,000 ms ahead. The
     * static text matches that offset only at the moment of creation. Each call yields a later
     * deadline, so two calls a second apart differ by about 1,000 ms. The finished text is
     * supplied for when the countdown runs out, and no icon is set.
     */
    fun flashSaleCountdownBadge(): AiCharacterRelatedContentBadgeUiModel {
        return AiCharacterRelatedContentBadgeUiModel(
            text = "3 วัน 02 : 19 : 34",
            containerColor = Color(0xFFFF5F59),
            contentColor = Color.White,
            countDownEndAtEpochMs = System.currentTimeMillis() +
                TimeUnit.DAYS.toMillis(3) +
                TimeUnit.HOURS.toMillis(2) +
                TimeUnit.MINUTES.toMillis(19) +
                TimeUnit.SECONDS.toMillis(34),
            countDownFinishedText = "Flashsale สิ้นสุดแล้ว",
            countDownIcon = null
        )
    }

    /**
     * Holds one novel item with the status badge only. It has no price, position badge or
     * countdown, so it shows the plain item layout. The same cover resource literal is reused
     * across all three content sections.
     */
    fun novelSection(): AiCharacterRelatedContentSectionUiModel {
        return AiCharacterRelatedContentSectionUiModel(
            title = "นิยายที่เกี่ยวข้อง",
            items = listOf(
                AiCharacterRelatedContentItemUiModel(
                    id = "novel-1",
                    type = AiCharacterRelatedContentType.NOVEL,
                    title = "No.1 Babe คู่หูนักสืบอันดับหนึ่ง",
                    authorName = "นิยาย",
                    category = "สืบสวนสอบสวน",
                    status = "ชื่อนักเขียน",
                    coverImageRes = 2131232721,
                    badge = statusBadge()
                )
            ),
            moreActionTitle = "ดูทั้งหมด"
        )
    }

    /**
     * This is the only item that sets every optional decoration: status, position and countdown
     * badges plus a price. That makes it the variant to use when checking that all of them lay out
     * together. The price is given as display strings with an explicit discount flag, so the flag
     * is not derived by comparing 199 against 219.
     */
    fun ebookSection(): AiCharacterRelatedContentSectionUiModel {
        return AiCharacterRelatedContentSectionUiModel(
            title = "อีบุ๊กที่เกี่ยวข้อง",
            items = listOf(
                AiCharacterRelatedContentItemUiModel(
                    id = "ebook-1",
                    type = AiCharacterRelatedContentType.EBOOK,
                    title = "E-Guide ติวเข้มกับธันวา",
                    authorName = "อีบุ๊ก",
                    category = "สืบสวนสอบสวน",
                    status = "ชื่อนักเขียน",
                    coverImageRes = 2131232721,
                    badge = statusBadge(),
                    positionBadge = flashSaleBadge(),
                    countdownBadge = flashSaleCountdownBadge(),
                    price = AiCharacterRelatedContentPriceUiModel(
                        currentPrice = "199 บาท",
                        originalPrice = "219 บาท",
                        hasDiscount = true
                    )
                )
            ),
            moreActionTitle = "ดูทั้งหมด"
        )
    }

    /**
     * Mirrors the novel section with the COMIC type and its own id and title. Like the novel item,
     * it carries only the status badge.
     */
    fun comicSection(): AiCharacterRelatedContentSectionUiModel {
        return AiCharacterRelatedContentSectionUiModel(
            title = "การ์ตูนที่เกี่ยวข้อง",
            items = listOf(
                AiCharacterRelatedContentItemUiModel(
                    id = "comic-1",
                    type = AiCharacterRelatedContentType.COMIC,
                    title = "Comic ธันวา ติวเตอร์สุดคูล",
                    authorName = "การ์ตูน",
                    category = "สืบสวนสอบสวน",
                    status = "ชื่อนักเขียน",
                    coverImageRes = 2131232721,
                    badge = statusBadge()
                )
            ),
            moreActionTitle = "ดูทั้งหมด"
        )
    }

}
