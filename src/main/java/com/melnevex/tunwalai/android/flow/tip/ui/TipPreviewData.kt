/*
 * Supplies fixed sample data for previewing the tip flow screens: four reader color themes, a
 * sixteen-item catalog, two flow models, a ranking and three ranking statuses. The helper
 * functions item, model, rankingUser and rankingItem turn short argument lists into the UI model
 * types, and item and rankingItem reuse the emoji as both imageUrl and fallbackEmoji. All values
 * are built once, when the object is first accessed. Properties initialize top to bottom, so
 * anything a property's initializer reads must be declared above it.
 */
package com.melnevex.tunwalai.android.flow.tip.ui

import android.graphics.Color
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipFlowStep
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipFlowUiModel
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipItem
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRanking
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRankingItem
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRankingStatus
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRankingUser

object TipPreviewData {
    /**
     * Light and sepia leave out the brand colors, so they get whatever defaults
     * TipReaderThemeUiModel declares for them; dark and gray set all nine fields.
     */
    val lightTheme = TipReaderThemeUiModel(
        backgroundColor = Color.WHITE,
        textColor = Color.rgb(7, 7, 8),
        secondaryTextColor = Color.rgb(109, 112, 120),
        borderColor = Color.rgb(202, 203, 206),
    )
    /**
     * Dark and gray share the same five brand colors and differ only in background, text,
     * secondary text and border.
     */
    val darkTheme = TipReaderThemeUiModel(
        backgroundColor = Color.rgb(7, 7, 8),
        textColor = Color.rgb(250, 250, 250),
        secondaryTextColor = Color.rgb(202, 203, 206),
        borderColor = Color.rgb(68, 70, 75),
        brandBackgroundColor = Color.rgb(255, 135, 112),
        brandDisabledBackgroundColor = Color.rgb(125, 56, 41),
        brandTextColor = Color.rgb(210, 105, 82),
        brandSubtleBackgroundColor = Color.rgb(61, 26, 20),
        brandSubtleActiveBackgroundColor = Color.rgb(69, 20, 26),
    )
    val sepiaTheme = TipReaderThemeUiModel(
        backgroundColor = Color.rgb(255, 247, 242),
        textColor = Color.rgb(58, 33, 26),
        secondaryTextColor = Color.rgb(116, 91, 82),
        borderColor = Color.rgb(207, 184, 174),
    )
    val grayTheme = TipReaderThemeUiModel(
        backgroundColor = Color.rgb(125, 125, 125),
        textColor = Color.WHITE,
        secondaryTextColor = Color.rgb(228, 229, 231),
        borderColor = Color.rgb(202, 203, 206),
        brandBackgroundColor = Color.rgb(255, 135, 112),
        brandDisabledBackgroundColor = Color.rgb(125, 56, 41),
        brandTextColor = Color.rgb(210, 105, 82),
        brandSubtleBackgroundColor = Color.rgb(61, 26, 20),
        brandSubtleActiveBackgroundColor = Color.rgb(69, 20, 26),
    )
    /**
     * Ids run from 1 to 16, with prices rising by id from 100 to 2,000,000. model() selects the
     * first entry and hardcodes its 100-coin price into totalCoin, so reordering this list breaks
     * that agreement.
     */
    val items = listOf(
        item(1, "โดนัท", "🍩", 100),
        item(2, "ไอศกรีม", "🍦", 300),
        item(3, "กาแฟ", "☕", 500),
        item(4, "มัทฉะ", "🍵", 1_000),
        item(5, "น้ำองุ่น", "🍷", 2_000),
        item(6, "ตุ๊กตา", "🧸", 3_000),
        item(7, "ช่อดอกไม้", "💐", 5_000),
        item(8, "หมาโฮ่ง", "🐕", 10_000),
        item(9, "แมวเหมียว", "🐈", 20_000),
        item(10, "แหวนเพชร", "💍", 30_000),
        item(11, "เทียร่า", "👑", 50_000),
        item(12, "บิ๊กไบค์", "🚲", 100_000),
        item(13, "ซูเปอร์คาร์", "🏎️", 250_000),
        item(14, "เรือยอชต์", "🛥️", 500_000),
        item(15, "เครื่องบินเจ็ท", "🛩️", 1_000_000),
        item(16, "คฤหาสน์", "🏰", 2_000_000),
    )

    /**
     * picker and quantity must stay below items. model() reads items.first(), and if these were
     * initialized first, items would still be unset and the call would fail. Each is a separate
     * instance, identical except for step.
     */
    val picker = model(step = TipFlowStep.ITEM_PICKER)
    val quantity = model(step = TipFlowStep.QUANTITY)
    /**
     * Labels are given as finished strings, not computed from the numbers. The items list puts
     * entries with a nonzero quantity first, in descending id, followed by the zero-quantity ones.
     * Labels shorten from a thousand up: 999 shows "x999", 1_900 shows "x1.9k" and 1_000_000 shows
     * "x1M", while zero shows "0" without the x. In topUsers, only the fourth entry is flagged as
     * the current user.
     */
    val ranking = UiTipRanking(
        topUsers = listOf(
            rankingUser("1", "พีนัทบัตเตอร์", "4,000,000", rankingItem(16, "คฤหาสน์", "🏰", 2, "x2")),
            rankingUser("2", "เยลลี่", "500,000", rankingItem(13, "ซูเปอร์คาร์", "🚗", 2, "x2")),
            rankingUser("3", "แยม", "50,000", rankingItem(3, "กาแฟ", "☕", 100, "x100")),
            rankingUser("4", "อัสตาร์ดคาราเมล", "5,000", rankingItem(3, "กาแฟ", "☕", 10, "x10"), isCurrentUser = true),
            rankingUser("5", "เนย", "2,500", rankingItem(3, "กาแฟ", "☕", 5, "x5")),
        ),
        items = listOf(
            rankingItem(16, "คฤหาสน์", "🏰", 2, "x2"),
            rankingItem(15, "เครื่องบินเจ็ต", "🛩️", 1, "x1"),
            rankingItem(14, "เรือยอชต์", "🛥️", 3, "x3"),
            rankingItem(13, "ซูเปอร์คาร์", "🚗", 3, "x3"),
            rankingItem(11, "เทียร่า", "👑", 5, "x5"),
            rankingItem(10, "แหวนเพชร", "💍", 500, "x500"),
            rankingItem(9, "แมวเหมียว", "🐈", 999, "x999"),
            rankingItem(8, "หมาโฮ่ง", "🐕", 1_000, "x1k"),
            rankingItem(7, "ช่อดอกไม้", "💐", 1_900, "x1.9k"),
            rankingItem(6, "ตุ๊กตา", "🧸", 9_900, "x9.9k"),
            rankingItem(4, "มัทฉะ", "🍵", 99_900, "x99.9k"),
            rankingItem(3, "กาแฟ", "☕", 999_900, "x999.9k"),
            rankingItem(1, "โดนัท", "🍩", 1_000_000, "x1M"),
            rankingItem(12, "บิ๊กไบค์", "🏍️", 0, "0"),
            rankingItem(5, "น้ำองุ่น", "🍷", 0, "0"),
            rankingItem(2, "ไอศกรีม", "🍦", 0, "0"),
        ),
    )
    /**
     * Each status sets a different combination of fields. This one sets isNotAllowed,
     * alreadyTipStatus carries an item, and needPurchasedStatus sets only message, leaving the
     * rest to the model's defaults.
     */
    val notAllowedStatus = UiTipRankingStatus(
        message = "เฉพาะการปลดล็อกด้วยเหรียญเท่านั้น จึงจะสามารถให้ทิปได้",
        isNotAllowed = true,
    )
    /**
     * The message text and item both describe 10 donuts. Keep the two in agreement.
     */
    val alreadyTipStatus = UiTipRankingStatus(
        message = "คุณได้ให้ทิปเป็นโดนัท 10 ชิ้นไปแล้ว\nขอบคุณที่สนับสนุนนักเขียน",
        item = rankingItem(1, "โดนัท", "🍩", 10, "x10"),
    )
    val needPurchasedStatus = UiTipRankingStatus(
        message = "กรุณาซื้อตอนนี้ก่อนจึงจะสามารถให้ทิปได้",
    )

    /**
     * Values are kept consistent with each other. The first item costs 100 coins, so quantity 1
     * gives totalCoin 100, and a balance of 100,000 covers it; at quantity 1 only increase is
     * enabled, as the view model sets it. Change them together.
     */
    fun model(step: TipFlowStep): TipFlowUiModel = TipFlowUiModel(
        step = step,
        items = items,
        selectedItem = items.first(),
        quantity = 1,
        isDecreaseEnabled = false,
        isIncreaseEnabled = true,
        coinBalance = 100_000,
        coinBalanceLabel = "100,000",
        totalCoin = 100,
        totalCoinLabel = "100",
        message = "",
        isAnonymous = false,
        isSubmitting = false,
    )

    /**
     * The emoji is passed as imageUrl in place of a real image, and as the fallback. coinLabel is
     * formatted with the default locale's grouping, so 1_000_000 gives "1,000,000" where the
     * separator is a comma.
     */
    fun item(id: Int, title: String, emoji: String, coin: Int): UiTipItem = UiTipItem(
        id = id,
        title = title,
        imageUrl = emoji,
        fallbackEmoji = emoji,
        coinAmount = coin,
        coinLabel = "%,d".format(coin),
    )

    /**
     * rankLabel is a display label rather than a number. avatarUrl is left empty, so avatars show
     * whatever the UI uses for an empty URL.
     */
    fun rankingUser(
        rankLabel: String,
        displayName: String,
        coinLabel: String,
        topItem: UiTipRankingItem,
        isCurrentUser: Boolean = false,
    ): UiTipRankingUser = UiTipRankingUser(
        rankLabel = rankLabel,
        displayName = displayName,
        avatarUrl = "",
        isCurrentUser = isCurrentUser,
        coinLabel = coinLabel,
        topItem = topItem,
    )

    /**
     * quantityLabel is not derived from quantity, so callers must pass a matching pair, such as
     * 9_900 with "x9.9k". As in item, the emoji fills both imageUrl and fallbackEmoji.
     */
    fun rankingItem(id: Int, title: String, emoji: String, quantity: Int, quantityLabel: String): UiTipRankingItem = UiTipRankingItem(
        id = id,
        title = title,
        imageUrl = emoji,
        fallbackEmoji = emoji,
        quantity = quantity,
        quantityLabel = quantityLabel,
    )
}
