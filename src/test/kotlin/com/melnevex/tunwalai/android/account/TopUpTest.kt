package com.melnevex.tunwalai.android.account

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.payment.PaymentActivityV2
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.databinding.TopUpStoreCoinItemBinding
import com.melnevex.tunwalai.android.fragment.AddCoinAISSmsPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinCreditCardPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinKPlusPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinLinePayPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinPayPlusPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinQrPaymentFragment
import com.melnevex.tunwalai.android.fragment.GooglePlayCoinFragment
import com.melnevex.tunwalai.android.fragment.TopUpStoreCoinFragment
import com.melnevex.tunwalai.android.fragment.TopUpStoreKeyFragment
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * H1 the top-up store (topup/coin|key links -> TopUpStoreBottomSheet on its tab) and H3-H7 the
 * payment screen (payment/<tab> link -> PaymentActivityV2): each channel the stand-in lists gets
 * its page, and each gateway page lists the stand-in's coin packages.
 */
@RunWith(RobolectricTestRunner::class)
class TopUpTest {

    @Before fun signIn() { StartHarness.signIn() }
    @After fun signOut() { StartHarness.signOut() }

    @Test
    fun coinLinkOpensTheStoreOnTheCoinTabWithTheStandInsChannels() { // H1
        val sheet = topUpStore("tunwalai://topup/coin")
        assertEquals(0, sheet.binding.viewPager.currentItem)
        val coins = sheet.childFragmentManager.fragments.filterIsInstance<TopUpStoreCoinFragment>().single()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(10)) { coins.childFragmentManager.fragments.size == 7 })
        assertEquals(CHANNEL_PAGES, coins.childFragmentManager.fragments.map { it.javaClass })
        assertTrue(apiStandIn!!.requests().any { it.startsWith("GET /app/TUNWALAI_202/user/501/payment -> 200") })
    }

    @Test
    fun keyLinkOpensTheStoreOnTheKeyTab() { // H1
        val sheet = topUpStore("tunwalai://topup/key")
        assertEquals(2, sheet.binding.viewPager.currentItem)
        assertTrue(sheet.childFragmentManager.fragments.filterIsInstance<TopUpStoreKeyFragment>().single().isResumed)
    }

    @Test
    fun paymentLinkOpensOnItsTabAndEveryGatewayListsItsPackages() { // H3-H7
        val screen = StartHarness.follow(openLink("tunwalai://payment/kplus", PaymentActivityV2::class.java), PaymentActivityV2::class.java).get()
        fun pages() = screen.supportFragmentManager.fragments.filter { it.javaClass in CHANNEL_PAGES }
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(10)) { pages().drop(1).all { packages(it) > 0 } })
        assertEquals(CHANNEL_PAGES, pages().map { it.javaClass })
        assertEquals(2, screen.binding.viewPager.currentItem) // K PLUS, third in the stand-in's list
        // 3 packages on every gateway (card, K PLUS, LINE Pay, QR, PayPlus), 2 on AIS SMS.
        assertEquals(listOf(3, 3, 3, 3, 2, 3), pages().drop(1).map { packages(it) })
        val kplus = pages().filterIsInstance<AddCoinKPlusPaymentFragment>().single()
        val row = TopUpStoreCoinItemBinding.bind(boundRow(kplus.binding.recyclerView, 1))
        assertEquals("Price value 99", row.buttonPrice.text.toString())
        assertEquals("105", row.textViewCoinAmount.text.toString())
    }

    private fun topUpStore(link: String): TopUpStoreBottomSheet {
        val main = StartHarness.openMainWithLink(link) as MainActivity
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        return main.supportFragmentManager.fragments.filterIsInstance<TopUpStoreBottomSheet>().single()
    }

    private fun packages(page: Fragment): Int =
        (page.view?.let { firstRecycler(it) }?.adapter?.itemCount) ?: 0

    private fun firstRecycler(v: View): RecyclerView? = when (v) {
        is RecyclerView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstRecycler(v.getChildAt(it)) }
        else -> null
    }

    private fun boundRow(list: RecyclerView, position: Int): View {
        val adapter = list.adapter!!
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    companion object {
        /** The pages for the stand-in's channels (api-stand-in/app/TUNWALAI_202/user/501/payment.json), in its order. */
        val CHANNEL_PAGES = listOf(
            GooglePlayCoinFragment::class.java, AddCoinCreditCardPaymentFragment::class.java, AddCoinKPlusPaymentFragment::class.java,
            AddCoinLinePayPaymentFragment::class.java, AddCoinQrPaymentFragment::class.java, AddCoinAISSmsPaymentFragment::class.java,
            AddCoinPayPlusPaymentFragment::class.java,
        )
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
