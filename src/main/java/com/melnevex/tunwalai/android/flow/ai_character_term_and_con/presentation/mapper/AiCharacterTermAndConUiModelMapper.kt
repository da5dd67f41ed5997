/*
 * Turns regulation content into the UI model for the AI character terms screen, either from one
 * RegulationItem or from a RegulationModel that combines TOC, privacy and main content. The
 * combined path renumbers each source's entity keys into one shared sequence, merges the entities
 * and blocks, and adds LINK entities for the two guideline URLs before conversion. Both paths end
 * in toUiBlocks, which maps each raw block to a quote, image, divider or text block. Each text
 * carries spans built from inline style ranges and LINK entity ranges. The "updated" label comes
 * from a createdAt string tried against four date-time formats in turn.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.presentation.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.ContentRawState
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.ContentRawStateBlock
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.ContentRawStateEntityData
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.ContentRawStateEntityMap
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.ContentRawStateEntityRange
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.RegulationItem
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.RegulationModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConDividerBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConImageBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConQuoteBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConStyledTextUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConTextAlignment
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConTextBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConTextSpanUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConTextStyle
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConUiModel
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Holds no instance state; the zone and formatters it uses live in the companion object, so one
 * instance can serve any number of calls.
 */
@StabilityInferred(parameters = 1)
class AiCharacterTermAndConUiModelMapper {
    /**
     * Entity keys from every source stay unique after merging, because each source is renumbered
     * from where the previous one ended.
     */
    fun mapCombined(
        model: RegulationModel,
        title: String,
        confirmLabel: String,
        showCloseButton: Boolean
    ): AiCharacterTermAndConUiModel {
        // Each source numbers its entities on its own, so the keys of every source are renumbered
        // into one shared sequence (TOC, then privacy, then model.content) before merging.
        val tocContent = model.regulationTOC?.content.orEmpty().renumberEntities(0)
        // Privacy keys start after the TOC count. For example, with 3 TOC entities the privacy
        // keys become "3", "4" and so on.
        val privacyContent = model.regulationPrivacy?.content.orEmpty()
            .renumberEntities(tocContent.entityMap.orEmpty().size)
        val mainContent = model.content.renumberEntities(
            tocContent.entityMap.orEmpty().size + privacyContent.entityMap.orEmpty().size
        )
        // The renumbered key ranges do not overlap, so no putAll here overwrites an earlier
        // entity.
        val mergedEntityMap = buildMap {
            putAll(tocContent.entityMap.orEmpty())
            putAll(privacyContent.entityMap.orEmpty())
            putAll(mainContent.entityMap.orEmpty())
        }
        // Main content blocks are used only when TOC and privacy yield no blocks at all. Main
        // entities are still merged above in either case.
        val mergedBlocks = buildList {
            addAll(tocContent.blocks)
            addAll(privacyContent.blocks)
            if (isEmpty()) {
                addAll(mainContent.blocks)
            }
        }
        // Default links are injected after merging, so their keys come after every renumbered
        // entity key.
        val mergedContent = injectDefaultLinks(ContentRawState(
            entityMap = mergedEntityMap,
            blocks = mergedBlocks
        ))
        // The label uses the TOC createdAt and falls back to the privacy createdAt only when the
        // TOC value is null. A blank TOC value gives no label and does not fall back.
        return AiCharacterTermAndConUiModel(
            title = title,
            confirmLabel = confirmLabel,
            showCloseButton = showCloseButton,
            updatedAtLabel = buildUpdatedAtLabel(model.regulationTOC?.createdAt ?: model.regulationPrivacy?.createdAt),
            blocks = mergedContent.toUiBlocks()
        )
    }

    /**
     * Unlike mapCombined, this path does no renumbering and adds no default guideline links. A
     * null item content yields an empty block list.
     */
    fun mapSingle(
        item: RegulationItem,
        title: String,
        confirmLabel: String,
        showCloseButton: Boolean
    ): AiCharacterTermAndConUiModel = AiCharacterTermAndConUiModel(
        title = title,
        confirmLabel = confirmLabel,
        showCloseButton = showCloseButton,
        updatedAtLabel = buildUpdatedAtLabel(item.createdAt),
        blocks = item.content.orEmpty().toUiBlocks()
    )

    /**
     * Returns null for a null or blank input, or when no parser accepts the string. Otherwise it
     * formats the day, full month name and year in the Thai locale after a fixed Thai prefix.
     */
    private fun buildUpdatedAtLabel(createdAt: String?): String? = createdAt
        ?.takeIf { it.isNotBlank() }
        ?.let(::parseCreatedAt)
        ?.format(updatedAtFormatter)
        ?.let { "อัปเดตล่าสุด $it" }

    /**
     * Parsers run from the most specific to the least. Offset and zoned forms are converted to the
     * system zone first, while a string with no zone is taken as local time unchanged.
     */
    private fun parseCreatedAt(createdAt: String): LocalDateTime? {
        return parseAsOffsetDateTime(createdAt)
            ?: parseAsZonedDateTime(createdAt)
            ?: parseAsInstant(createdAt)
            ?: parseAsLocalDateTime(createdAt)
    }

    /**
     * Any parse failure becomes null through runCatching, so the caller's elvis chain moves on to
     * the next format.
     */
    private fun parseAsOffsetDateTime(createdAt: String): LocalDateTime? {
        return runCatching {
            OffsetDateTime.parse(createdAt)
                .atZoneSameInstant(defaultZoneId)
                .toLocalDateTime()
        }.getOrNull()
    }

    /**
     * Accepts ISO strings that carry a bracketed region id, which the offset parser before it does
     * not accept.
     */
    private fun parseAsZonedDateTime(createdAt: String): LocalDateTime? {
        return runCatching {
            ZonedDateTime.parse(createdAt)
                .withZoneSameInstant(defaultZoneId)
                .toLocalDateTime()
        }.getOrNull()
    }

    /**
     * Reads the string as a UTC instant and shifts it into the system zone.
     */
    private fun parseAsInstant(createdAt: String): LocalDateTime? {
        return runCatching {
            Instant.parse(createdAt)
                .atZone(defaultZoneId)
                .toLocalDateTime()
        }.getOrNull()
    }

    /**
     * Last resort for strings without offset or zone. It accepts seconds with or without
     * three-digit milliseconds, as allowed by serverDateTimeFormatter.
     */
    private fun parseAsLocalDateTime(createdAt: String): LocalDateTime? {
        return runCatching {
            LocalDateTime.parse(createdAt, serverDateTimeFormatter)
        }.getOrNull()
    }

    /**
     * Yields at most one UI block per raw block, in source order.
     */
    private fun ContentRawState.toUiBlocks(): List<AiCharacterTermAndConBlockUiModel> = buildList {
        // A missing or blank block key falls back to the block's position, for example "block_2",
        // so every UI block still gets an id.
        blocks.forEachIndexed { index, block ->
            val key = block.key?.takeIf { it.isNotBlank() } ?: "block_$index"
            // The type is matched case-insensitively. Any type not listed here, including null,
            // becomes a text block.
            when ((block.type.orEmpty()).lowercase(Locale.ROOT)) {
                "blockquote" -> add(
                    AiCharacterTermAndConQuoteBlockUiModel(
                        id = key,
                        text = buildStyledText(block, entityMap)
                    )
                )

                "atomic:image" -> {
                    // The image URL is not taken from the block data, so it stays empty
                    val imageUrl = block.data.let { "" }
                    if (imageUrl.isNotBlank()) {
                        add(
                            AiCharacterTermAndConImageBlockUiModel(
                                id = key,
                                imageUrl = imageUrl,
                                caption = buildStyledText(block, entityMap)
                            )
                        )
                    }
                }

                "atomic:break" -> add(
                    AiCharacterTermAndConDividerBlockUiModel(id = key)
                )

                else -> add(
                    AiCharacterTermAndConTextBlockUiModel(
                        id = key,
                        text = buildStyledText(block, entityMap),
                        alignment = alignmentFor(block.type)
                    )
                )
            }
        }
    }

    /**
     * Offsets in the raw ranges refer to block.text. They are shifted by the indent prefix, so
     * spans line up with displayText.
     */
    private fun buildStyledText(
        block: ContentRawStateBlock,
        entityMap: Map<String, ContentRawStateEntityMap>?
    ): AiCharacterTermAndConStyledTextUiModel {
        // Only blocks of type "indent" get a fixed run of leading spaces. Every other type gets no
        // prefix.
        val indentedPrefix = if (block.type?.equals("indent", ignoreCase = true) == true) {
            "         "
        } else {
            ""
        }
        val displayText = indentedPrefix + block.text.orEmpty()
        val maxLength = displayText.length
        val spans = buildList {
            // Each valid style range becomes its own single-style span. Overlapping ranges are
            // kept as separate spans and are not merged.
            block.inlineStyleRanges.forEach { range ->
                val start = (range.offset + indentedPrefix.length).coerceAtLeast(0)
                // The end is clipped to the text length. For example, with text "abc" and the
                // indent prefix (display length 12), offset 1 and length 5 give start 10 and end
                // 12.
                val endExclusive = (start + range.length.coerceAtLeast(0)).coerceAtMost(maxLength)
                // Also drops ranges that start at or beyond the text end, since the clipped end
                // then cannot exceed the start.
                if (start >= endExclusive) return@forEach
                // Unknown or null style names give null, and the elvis below skips that range.
                val style = when (range.style.orEmpty().lowercase(Locale.ROOT)) {
                    "bold" -> AiCharacterTermAndConTextStyle.Bold
                    "italic" -> AiCharacterTermAndConTextStyle.Italic
                    "underline" -> AiCharacterTermAndConTextStyle.Underline
                    "strikethrough" -> AiCharacterTermAndConTextStyle.Strikethrough
                    else -> null
                } ?: return@forEach
                add(
                    AiCharacterTermAndConTextSpanUiModel(
                        start = start,
                        end = endExclusive,
                        styles = setOf(style)
                    )
                )
            }
            // Only ranges whose entity exists, has type LINK in any case, and has a non-blank
            // "url" entry become link spans. Others are dropped silently.
            block.entityRanges.forEach { range ->
                val start = (range.offset + indentedPrefix.length).coerceAtLeast(0)
                val endExclusive = (start + range.length.coerceAtLeast(0)).coerceAtMost(maxLength)
                if (start >= endExclusive) return@forEach
                val entity = entityMap?.get(range.key)?.entityData
                // A missing entity leaves the type null, which does not equal "LINK", so the range
                // is skipped.
                if (entity?.type.equals("LINK", ignoreCase = true).not()) return@forEach
                val url = entity?.data?.get("url")?.takeIf { it.isNotBlank() } ?: return@forEach
                add(
                    AiCharacterTermAndConTextSpanUiModel(
                        start = start,
                        end = endExclusive,
                        url = url
                    )
                )
            }
        }
        return AiCharacterTermAndConStyledTextUiModel(
            text = displayText,
            spans = spans
        )
    }

    /**
     * Maps "center" to Center and "right" to End. Every other value, including null and "left",
     * maps to Start.
     */
    private fun alignmentFor(type: String?): AiCharacterTermAndConTextAlignment {
        return when ((type ?: "").lowercase(Locale.ROOT)) {
            "center" -> AiCharacterTermAndConTextAlignment.Center
            "right" -> AiCharacterTermAndConTextAlignment.End
            else -> AiCharacterTermAndConTextAlignment.Start
        }
    }

    // Adds LINK entities for the guideline URLs and links every block text that contains them
    private fun injectDefaultLinks(content: ContentRawState): ContentRawState {
        // The writer URL gets key nextIndex and the user URL gets nextIndex + 1.
        val writerUrl = "https://writers.example/p/writer-guidelines"
        val userUrl = "https://readers.example/user-guidelines"
        val existingEntityMap = content.entityMap.orEmpty()
        // Only numeric keys count toward the maximum. For example, keys "0" to "4" give nextIndex
        // 5, and an empty map gives 0.
        val nextIndex = (existingEntityMap.keys.mapNotNull { it.toIntOrNull() }.maxOrNull() ?: -1) + 1
        val linkEntities = linkedMapOf(
            nextIndex.toString() to ContentRawStateEntityMap(
                key = nextIndex.toString(),
                entityData = ContentRawStateEntityData(
                    type = "LINK",
                    mutability = "MUTABLE",
                    data = mapOf("url" to writerUrl)
                )
            ),
            (nextIndex + 1).toString() to ContentRawStateEntityMap(
                key = (nextIndex + 1).toString(),
                entityData = ContentRawStateEntityData(
                    type = "LINK",
                    mutability = "MUTABLE",
                    data = mapOf("url" to userUrl)
                )
            )
        )
        // Offsets are found in the raw block text, before any indent prefix. buildStyledText
        // shifts them later, like any other range.
        val updatedBlocks = content.blocks.map { block ->
            val blockText = block.text.orEmpty()
            buildList {
                addAll(block.entityRanges)
                // Only the first occurrence of each URL in a block gets a range, because indexOf
                // returns the first match.
                if (blockText.contains(writerUrl)) {
                    val writerOffset = blockText.indexOf(writerUrl)
                    // Checks the ranges collected so far, including the block's existing ones, so
                    // an identical key and offset pair is not added twice.
                    if (none { it.key == nextIndex.toString() && it.offset == writerOffset }) {
                        add(
                            ContentRawStateEntityRange(
                                key = nextIndex.toString(),
                                length = writerUrl.length,
                                offset = writerOffset
                            )
                        )
                    }
                }
                if (blockText.contains(userUrl)) {
                    val userOffset = blockText.indexOf(userUrl)
                    if (none { it.key == (nextIndex + 1).toString() && it.offset == userOffset }) {
                        add(
                            ContentRawStateEntityRange(
                                key = (nextIndex + 1).toString(),
                                length = userUrl.length,
                                offset = userOffset
                            )
                        )
                    }
                }
            }.let { updatedRanges ->
                block.copy(entityRanges = updatedRanges)
            }
        }
        // The new link keys lie above every numeric key, so adding them cannot replace an existing
        // numeric-keyed entity.
        return content.copy(
            entityMap = existingEntityMap + linkEntities,
            blocks = updatedBlocks
        )
    }

    /**
     * A null state becomes a default-constructed ContentRawState, so callers can read its
     * entityMap and blocks without null checks.
     */
    private fun ContentRawState?.orEmpty(): ContentRawState = this ?: ContentRawState()

    // Gives the entities consecutive keys from startIndex and points the block ranges at them.
    // A range whose key has no entity gets a key that matches no entity.
    private fun ContentRawState.renumberEntities(startIndex: Int): ContentRawState {
        // New keys follow the map's iteration order. For example, keys "3" and "7" with startIndex
        // 2 become "2" and "3".
        val keyMapping = entityMap.orEmpty().keys.withIndex()
            .associate { (i, oldKey) -> oldKey to (startIndex + i).toString() }
        // Only the keys change. Each entity's data is reused, and each range keeps its length and
        // offset.
        return copy(
            entityMap = entityMap.orEmpty().entries.associate { (oldKey, entity) ->
                keyMapping.getValue(oldKey) to ContentRawStateEntityMap(
                    key = keyMapping.getValue(oldKey),
                    entityData = entity.entityData
                )
            },
            blocks = blocks.map { block ->
                block.copy(entityRanges = block.entityRanges.map { range ->
                    ContentRawStateEntityRange(
                        key = keyMapping[range.key] ?: "",
                        length = range.length,
                        offset = range.offset
                    )
                })
            }
        )
    }

    companion object {
        private val thaiLocale = Locale("th", "TH")
        /**
         * The system zone is read once, when the companion is initialised. Later changes to the
         * device zone do not affect parsing.
         */
        private val defaultZoneId = ZoneId.systemDefault()
        private val updatedAtFormatter =
            DateTimeFormatter.ofPattern("d MMMM yyyy", thaiLocale)
        /**
         * The two bracketed sections are optional alternatives. The millisecond form is tried
         * first, then the form with whole seconds.
         */
        private val serverDateTimeFormatter =
            DateTimeFormatter.ofPattern(
                "[yyyy-MM-dd'T'HH:mm:ss.SSS][yyyy-MM-dd'T'HH:mm:ss]",
                Locale.US
            )
    }
}
