/*
 * Holds fixed sample data for the AI character chat screen: the header, input bar, chat state,
 * dialogs and bottom sheets in their various cases. Several values are built from earlier ones:
 * the input placeholder uses the header name, the state uses the header and the sample messages,
 * the options sheet uses the state's header, and the limit-reached input copies the input. The
 * declaration order therefore carries dependencies, and the free-usage numbers in input must stay
 * in step with the hand-written credit strings.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.previews

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.Image
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatAiMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatAiTypingUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatBackgroundUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatCharacterInfoDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatCreditUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatDeleteMessageDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatFreeUsageLimitDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatFreeUsageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatHeaderUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatInputActionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatInputUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatInsufficientBalanceDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatOptionsBottomSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatPriceListDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatPriceListItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSpendingInfoDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSpendingMethod
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSuggestedRepliesBottomSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSuggestedReplyUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUiState
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUserMessageUiModel

import java.util.UUID

/**
 * Properties are initialized top to bottom when the object is first accessed. If a field is moved
 * above one it reads, such as header, input or state, that field can be read before it is set.
 */
internal object AiCharacterChatPreviewProvider {
    @JvmField
    val header = AiCharacterChatHeaderUiModel(
        displayName = "เคธฟหกฟหกฟหกฟหกฟหกฟหกฟกฟหกฟเคธฟหกฟหกฟหกฟหกฟหกฟหกฟกฟหกฟ",
        characterId = "character_keth",
        avatarImageUrl = "https://picsum.photos/seed/keth-preview/240",
        description = "เหมยหลิน อายุ 20 ปี สาวหมวยผิวขาวอมชมพู สูง 165 ซม. ผมหยิกสั้นสีน้ำตาลเข้ม ดวงตากลมโตเป็นประกาย ขี้เล่นและมีเสน่ห์อย่างร้ายกาจ เธอมีรอยยิ้มที่ทำให้ใจละลายได้ในพริบตา มักจะแต่งตัวเซ็กซี่เล็กๆ แต่ก็ยังคงความน่ารักสดใสไว้ เธอรักการร้องเพลงและการเต้นเป็นชีวิตจิตใจ และมีความฝันอันแรงกล้าที่จะได้เป็นไอดอลชื่อดัง เหมยหลินเป็นคนที่เปิดเผยเรื่องรสนิยมทางเพศของตัวเองอย่างตรงไปตรงมา เธอชอบผู้หญิงด้วยกัน และไม่ลังเลที่จะแสดงออกถึงความรู้สึกนั้น",
    )

    /**
     * These strings match input.freeUsage: max 4 minus remaining 3 gives the 1 used in the
     * balance label, and 3 left in the helper message.
     */
    val credit = AiCharacterChatCreditUiModel(
        balanceLabel = "ฟรี 1/4",
        helperMessage = "ใช้ได้อีก 3 เครดิตในห้องนี้วันนี้",
    )

    /**
     * The placeholder is built from header.displayName when the object initializes, so header must
     * be declared first. The text is empty with the caret at offset 0, and send is disabled to
     * match. The three action ids are plain strings, and the suggested-replies sheets reuse the
     * label of suggest_reply as their title.
     */
    val input = AiCharacterChatInputUiModel(
        placeholder = "พิมพ์ข้อความถึง${header.displayName}...",
        textFieldValue = TextFieldValue(text = "", selection = TextRange(0)),
        isSendEnabled = false,
        actions = listOf(
            AiCharacterChatInputActionUiModel(
                id = "insert_action",
                label = "*ใส่การกระทำ*",
                icon = Icons.Rounded.AutoAwesome,
                contentDescription = "เพิ่มเครื่องหมายดอกจัน",
            ),
            AiCharacterChatInputActionUiModel(
                id = "suggest_reply",
                label = "แนะนำคำตอบให้ฉัน",
                icon = Icons.Rounded.Mic,
                contentDescription = "แนะนำข้อความตอบกลับ",
            ),
            AiCharacterChatInputActionUiModel(
                id = "rewrite_reply",
                label = "ปรับคำตอบตัวละคร",
                icon = Icons.Rounded.Image,
                contentDescription = "ปรับปรุงข้อความที่พิมพ์",
            ),
        ),
        freeUsage = AiCharacterChatFreeUsageUiModel(
            maxCreditPerDay = 4,
            userRemainingCredit = 3,
            chatRemainingCredit = 3,
        ),
    )

    /**
     * previewMessages() runs once here, so this state keeps the same random message ids for as
     * long as the object lives. Each direct call to previewMessages() returns different ids. The
     * background has no image URL but has blur turned on.
     */
    val state = AiCharacterChatUiState.Success(
        header = header,
        background = AiCharacterChatBackgroundUiModel(
            backgroundImageUrl = null,
            isBackgroundChatBlur = true,
        ),
        messages = previewMessages(),
    )

    /**
     * Differs from freeUsageDepletedDialog only in the free quota and the spending method, so the
     * two previews show both variants with the same price. The price is passed as a label, not a
     * number.
     */
    val CREDITUsageLimitDialog = AiCharacterChatFreeUsageLimitDialogUiModel(
        pricePerConversationLabel = "50",
        isFreeQuotaAvailable = true,
        selectedSpendingMethod = AiCharacterChatSpendingMethod.CREDIT,
    )

    /**
     * Pairs with CREDITUsageLimitDialog as the no-free-quota case, where COIN is the selected
     * method. Its price label is the same "50" string.
     */
    val freeUsageDepletedDialog = AiCharacterChatFreeUsageLimitDialogUiModel(
        pricePerConversationLabel = "50",
        isFreeQuotaAvailable = false,
        selectedSpendingMethod = AiCharacterChatSpendingMethod.COIN,
    )

    /**
     * Uses the same "50" label as the two limit dialogs. No shared constant links them, so a price
     * change for the previews means editing all three strings.
     */
    val spendingInfoDialog = AiCharacterChatSpendingInfoDialogUiModel(
        pricePerConversationLabel = "50",
    )

    /**
     * Built with no arguments, so every value shown comes from the constructor defaults of
     * AiCharacterChatInsufficientBalanceDialogUiModel.
     */
    @JvmField
    val insufficientBalanceDialog = AiCharacterChatInsufficientBalanceDialogUiModel()

    /**
     * The single item passes fifteen positional arguments, so each value's meaning depends only on
     * the parameter order of AiCharacterChatPriceListItemUiModel. Reordering those parameters
     * would shift these values into other fields without any change here. endedAt is an ISO-8601
     * UTC string and is not parsed in this object.
     */
    val priceListDialog = AiCharacterChatPriceListDialogUiModel(
        items = listOf(
            AiCharacterChatPriceListItemUiModel(
                "preview_purchase_code",
                50,
                7500,
                2500,
                "รับเหรียญเพิ่ม 50%",
                null,
                null,
                false,
                0,
                null,
                true,
                null,
                null,
                null,
                null,
            ),
        ),
        endedAt = "2030-01-01T10:28:29Z",
    )

    /**
     * Derived from input, so it must stay below it. The ?.copy keeps freeUsage null if input has
     * none. With input's values this gives 0 of 4 left for both the user and the chat, the
     * exhausted case.
     */
    val limitReachedInput = input.copy(
        freeUsage = input.freeUsage?.copy(
            userRemainingCredit = 0,
            chatRemainingCredit = 0,
        ),
    )

    /**
     * Reads state.header, which is the same header instance, so this field must come after state.
     */
    val optionsBottomSheet = AiCharacterChatOptionsBottomSheetUiModel(
        header = state.header,
    )

    /**
     * Gives three suggestions whose ids end in 0, 1 and 2. The title repeats the suggest_reply
     * action label from input. isLoading and errorMessage are left at their defaults, which makes
     * this the loaded case next to the loading and error variants.
     */
    val suggestedRepliesBottomSheet = AiCharacterChatSuggestedRepliesBottomSheetUiModel(
        title = "แนะนำคำตอบให้ฉัน",
        suggestions = listOf(
            AiCharacterChatSuggestedReplyUiModel(
                id = "suggested_reply_0",
                message = "บางความจริง...ไม่ใช่ทุกคนที่พร้อมจะรับมันนะ ลองดู?",
            ),
            AiCharacterChatSuggestedReplyUiModel(
                id = "suggested_reply_1",
                message = "ฉันเข้าใจสิ่งที่เธอรู้สึก แม้ว่าจะใจเต้นแรงขนาดไหนก็ตาม",
            ),
            AiCharacterChatSuggestedReplyUiModel(
                id = "suggested_reply_2",
                message = "เล่าให้ฉันฟังอีกหน่อยสิ ฉันอยากรู้ว่าหัวใจเธอกำลังบอกอะไร",
            ),
        ),
    )

    /**
     * Loading state with no suggestions yet, and three loading placeholders.
     */
    val suggestedRepliesLoadingBottomSheet = AiCharacterChatSuggestedRepliesBottomSheetUiModel(
        title = "แนะนำคำตอบให้ฉัน",
        suggestions = emptyList(),
        isLoading = true,
        loadingPlaceholderCount = 3,
    )

    /**
     * Error case: the suggestions are empty, errorMessage is set, and isLoading keeps its default.
     * So it differs from the loading sheet in which field marks the empty list.
     */
    val suggestedRepliesErrorBottomSheet = AiCharacterChatSuggestedRepliesBottomSheetUiModel(
        title = "แนะนำคำตอบให้ฉัน",
        suggestions = emptyList(),
        errorMessage = "ไม่สามารถโหลดคำตอบแนะนำได้ กรุณาลองใหม่อีกครั้ง",
    )

    /**
     * The message id is a fixed string rather than one of the random UUIDs from previewMessages(),
     * so it never matches a message in state.
     */
    @JvmField
    val deleteMessageDialog = AiCharacterChatDeleteMessageDialogUiModel(
        messageId = "preview-message-id",
    )

    // The trailing empty line keeps the final newline after trimIndent.
    val characterInfoDialogSuccess: AiCharacterChatCharacterInfoDialogUiModel = AiCharacterChatCharacterInfoDialogUiModel.Success(
        content = """
            ลอยด์ (Loyd) – นักสืบเงา
            ชื่อ: ลอยด์
            อายุ: 27 ปี
            อาชีพ: นักสืบเอกชน (Private Detective)
            ส่วนสูง / น้ำหนัก: 185 ซม. / 75 กก.
            รูปลักษณ์: รูปร่างไหล่กว้าง ใบหน้าคมเข้ม
            นิสัย: สุขุม รอบคอบ วางแผนเก่ง แต่ลึก ๆ มีความเป็นห่วงคนที่รักสูง
            ทักษะพิเศษ: การสืบสวนขั้นสูง การต่อสู้ระยะประชิด และการอ่านภาษากาย
            ความลับ: มีคดีที่ยังคงค้างคาในใจเกี่ยวกับคนสำคัญที่เคยหายตัวไปอย่างปริศนา

            🌙 แรงบันดาลใจ
            - คาแรคเตอร์นักสืบการ์ตูนญี่ปุ่นผสานกับความลึกลับแบบนักสืบวีรบุรุษ
            - Mood & Tone: เข้ม สุขุม แต่พร้อมจะอ่อนโยนเมื่ออยู่ต่อหน้าเธอ

            🧩 บุคลิกภาพ
            - มักวิเคราะห์สถานการณ์ก่อนตัดสินใจทุกครั้ง
            - ชอบพูดน้อย แต่คำพูดทุกคำเต็มไปด้วยความหมาย
            - ชอบกาแฟดำและเสียงฝน เพราะช่วยให้คิดงานง่ายขึ้น

            💬 ประโยคที่เขามักพูด
            - "ฉันจะไม่ปล่อยให้เธอต้องเผชิญหน้ากับความจริงคนเดียว"
            - "อย่ากังวล ฉันอยู่ตรงนี้เสมอ"
            - "มีบางอย่างที่ฉันต้องบอกเธอ... แต่ขอเวลาอีกนิด"

        """.trimIndent(),
    )

    /**
     * Builds a new list on each call, with a fresh UUID for every entry, so two calls never share
     * ids. The order is AI, user, AI, then a typing indicator last, which has no message text.
     * Some message texts wrap spans in double asterisks, and those markers are kept as plain
     * characters here.
     */
    fun previewMessages(): List<AiCharacterChatMessageUiModel> = listOf(
        AiCharacterChatAiMessageUiModel(
            id = UUID.randomUUID().toString(),
            senderName = "เคธ",
            avatarImageUrl = "https://picsum.photos/seed/keth-preview/120",
            message = "ฉันไม่คิดเลยว่า...**งานพิเศษ**ที่เธอกำลังทำอยู่",
        ),
        AiCharacterChatUserMessageUiModel(
            id = UUID.randomUUID().toString(),
            message = "ฉันไม่มีอีกคนให้เธอต้องหลบซ่อนจริงๆ...**สัญญา**",
            avatarImageUrl = "https://picsum.photos/seed/luna-preview/120",
            senderName = "ลูน่า",
        ),
        AiCharacterChatAiMessageUiModel(
            id = UUID.randomUUID().toString(),
            senderName = "เคธ",
            avatarImageUrl = "https://picsum.photos/seed/keth-preview/120",
            message = "ฉันไม่ได้อยากให้ใครต้องกลัวฉัน...แต่ถ้า**เธอขอร้อง**ฉันจะหยุด",
        ),
        AiCharacterChatAiTypingUiModel(
            id = UUID.randomUUID().toString(),
            senderName = "เคธ",
            avatarImageUrl = "https://picsum.photos/seed/keth-preview/120",
        ),
    )
}
