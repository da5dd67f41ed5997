/*
 * Builds the section with id "wallet-actions". A fixed top-up coin card always comes first. A
 * second, exchange-key card is added only while the given key-coin campaign is running. The
 * current time is a parameter with a default, so callers can pass a fixed Date when checking the
 * campaign window.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeTopUpCoinCardUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeWalletActionSectionUiModel
import com.melnevex.tunwalai.android.model.KeyCoinCampaignResponse
import java.util.Date

/**
 * Maps wallet action cards (top-up coin + exchange key).
 */
internal object HomeComposeWalletActionSectionUiModelMapper {
    fun map(
        campaign: KeyCoinCampaignResponse?,
        now: Date = Date()
    ): HomeComposeWalletActionSectionUiModel {
        val cards = buildList {
            add(createTopUpCoinCard())

            // A null campaign, an inactive one, or a null result from the exchange-key mapper all
            // leave the list holding only the top-up card.
            if (campaign != null && isActive(campaign, now)) {
                HomeComposeExchangeKeyCardUiModelMapper.map(
                    campaign,
                    now
                )?.let { add(it) }
            }
        }

        return HomeComposeWalletActionSectionUiModel(
            id = "wallet-actions",
            items = cards
        )
    }

    fun createTopUpCoinCard(): HomeComposeTopUpCoinCardUiModel {
        return HomeComposeTopUpCoinCardUiModel(
            id = "top-up-coin",
            buttonLabel = "เติมเลย",
            title = "เติมเหรียญบนเว็บคุ้มกว่า!",
            subtitle = "เลือกจ่ายได้หลากหลาย",
            helperText = "*เฉพาะบางช่องทางการชำระเงิน"
        )
    }

    fun isActive(source: KeyCoinCampaignResponse, now: Date): Boolean {
        // Both bounds are exclusive, so a now exactly equal to startedAt or endedAt counts as
        // inactive.
        return now.after(source.startedAt) && now.before(source.endedAt)
    }
}
