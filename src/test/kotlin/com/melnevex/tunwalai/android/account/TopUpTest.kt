package com.melnevex.tunwalai.android.account

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.melnevex.tunwalai.android.flow.reward_video.RewardAdsViewModel
import com.melnevex.tunwalai.android.flow.reward_video.RewardButtonState
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.PaymentGatewayConfirmActivity
import com.melnevex.tunwalai.android.activity.PaymentOtpActivity
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.activity.payment.PaymentActivityV2
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.databinding.TopUpStoreCoinItemBinding
import com.melnevex.tunwalai.android.flow.payment.payplus.PaymentPayPlusActivity
import com.melnevex.tunwalai.android.fragment.AddCoinAISSmsPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinCounterServicePaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinCreditCardPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinKPlusPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinLinePayPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinPayPlusPaymentFragment
import com.melnevex.tunwalai.android.fragment.AddCoinQrPaymentFragment
import com.melnevex.tunwalai.android.fragment.GooglePlayCoinFragment
import com.melnevex.tunwalai.android.fragment.PaymentCounterServiceConfirmFragment
import com.melnevex.tunwalai.android.fragment.PaymentLinePayConfirmFragment
import com.melnevex.tunwalai.android.fragment.PaymentQrConfirmFragment
import com.melnevex.tunwalai.android.fragment.TopUpStoreCoinFragment
import com.melnevex.tunwalai.android.fragment.TopUpStoreKeyFragment
import com.melnevex.tunwalai.android.fragment.TopUpStoreVipFragment
import com.melnevex.tunwalai.android.databinding.FragmentTopUpStoreVipBinding
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * The top-up store (topup/coin|key|vip links -> TopUpStoreBottomSheet on its tab; Google Play
 * and VIP sell nothing while the billing service is unavailable) and the
 * payment screen (payment/<tab> link -> PaymentActivityV2): each channel the stand-in lists gets
 * its page, and each gateway page lists the stand-in's coin packages; buying a package through
 * LINE Pay, QR PromptPay, Counter Service and AIS SMS + OTP sends the order to the stand-in and opens what follows;
 * the Counter Service's return (tunwalaipayment://) opens the payment screen on its tab.
 */
@RunWith(RobolectricTestRunner::class)
class TopUpTest {

    @Before fun signIn() { StartHarness.signIn() }
    @After fun signOut() { StartHarness.signOut() }

    @Test
    fun coinLinkOpensTheStoreOnTheCoinTabWithTheStandInsChannels() {
        val sheet = topUpStore("tunwalai://topup/coin")
        // The coin tab is page 0 of the sheet's pager.
        assertEquals(0, sheet.binding.viewPager.currentItem)
        val coins = sheet.childFragmentManager.fragments.filterIsInstance<TopUpStoreCoinFragment>().single()
        // Once the channel list loads, the coin tab adds one child fragment per channel; 7 matches
        // the size of CHANNEL_PAGES.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { coins.childFragmentManager.fragments.size == 7 })
        // Comparing classes in order checks both which pages exist and their order.
        assertEquals(CHANNEL_PAGES, coins.childFragmentManager.fragments.map { it.javaClass })
        assertTrue(apiStandIn!!.requests().any { it.startsWith("GET /app/TUNWALAI_202/user/501/payment -> 200") })
    }

    @Test
    fun coinTabWithNoChannelsShowsNoServerError() { // An empty channel list is not a failure
        // answer replaces the payment endpoint's body; the finally block restores it, so later
        // tests get the default channel list again.
        apiStandIn!!.answer("/app/TUNWALAI_202/user/501/payment", """{"apiVersion": "1", "data": {"items": []}}""")
        try {
            val sheet = topUpStore("tunwalai://topup/coin")
            val coins = sheet.childFragmentManager.fragments.filterIsInstance<TopUpStoreCoinFragment>().single()
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { apiStandIn!!.requests().any { it.startsWith("GET /app/TUNWALAI_202/user/501/payment -> 200") } })
            // Once the request is logged, two more seconds let the empty response be handled
            // before the error view check.
            StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
            // A null result means the server error view is not in the coin tab's view tree at all.
            assertEquals(null, coins.requireView().findViewById<View>(R.id.view_server_error))
        } finally {
            apiStandIn!!.clearAnswers()
        }
    }

    @Test
    fun keyLinkOpensTheKeyTabWhoseRewardedVideoHasNoAd() {
        val sheet = topUpStore("tunwalai://topup/key")
        // The key tab is page 2 of the sheet's pager.
        assertEquals(2, sheet.binding.viewPager.currentItem)
        val keys = sheet.childFragmentManager.fragments.filterIsInstance<TopUpStoreKeyFragment>().single()
        assertTrue(keys.isResumed)
        // The ad stand-in has no rewarded video: the button shows "no ads" and no reward is claimed.
        val reward = ViewModelProvider(keys)[RewardAdsViewModel::class.java]
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { reward.buttonState.value == RewardButtonState.NoAds })
        // No logged request may contain "reward" in any letter case.
        assertTrue(apiStandIn!!.requests().none { it.contains("reward", ignoreCase = true) })
    }

    @Test
    fun googlePlayOffersNothingToBuyWhileBillingIsUnavailable() {
        val sheet = topUpStore("tunwalai://topup/coin")
        val coins = sheet.childFragmentManager.fragments.filterIsInstance<TopUpStoreCoinFragment>().single()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { coins.childFragmentManager.fragments.size == 7 })
        val googlePlay = coins.childFragmentManager.fragments.filterIsInstance<GooglePlayCoinFragment>().single()
        // The condition never holds, so this gives the billing connection two seconds to fail
        // before the package count is read.
        StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
        // The billing service never connects here (no Play Store), so no product is listed or sold.
        assertEquals(0, packages(googlePlay))
        assertTrue(apiStandIn!!.requests().none { it.contains("/api/purchase/googleplay/pricelist") })
    }

    @Test
    fun vipLinkOpensTheVipTabWithoutTiersWhileBillingIsUnavailable() {
        val sheet = topUpStore("tunwalai://topup/vip")
        // The VIP tab is page 3 of the sheet's pager.
        assertEquals(3, sheet.binding.viewPager.currentItem)
        val vip = sheet.childFragmentManager.fragments.filterIsInstance<TopUpStoreVipFragment>().single()
        StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
        assertTrue(vip.isResumed)
        assertEquals(0, packages(vip))
        assertTrue(apiStandIn!!.requests().none { it.contains("/topup/vipbaht/pricelist") })
        assertEquals("-", FragmentTopUpStoreVipBinding.bind(vip.requireView()).textViewVip.text.toString()) // not a VIP
    }

    @Test
    fun paymentLinkOpensOnItsTabAndEveryGatewayListsItsPackages() {
        val screen = StartHarness.follow(openLink("tunwalai://payment/kplus", PaymentActivityV2::class.java), PaymentActivityV2::class.java).get()
        fun pages() = screen.supportFragmentManager.fragments.filter { it.javaClass in CHANNEL_PAGES }
        // drop(1) skips the Google Play page, which lists nothing while billing is unavailable;
        // the wait ends once every gateway page has packages.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { pages().drop(1).all { packages(it) > 0 } })
        assertEquals(CHANNEL_PAGES, pages().map { it.javaClass })
        assertEquals(2, screen.binding.viewPager.currentItem) // K PLUS, third in the stand-in's list
        // 3 packages on every gateway (card, K PLUS, LINE Pay, QR, PayPlus), 2 on AIS SMS.
        assertEquals(listOf(3, 3, 3, 3, 2, 3), pages().drop(1).map { packages(it) })
        val kplus = pages().filterIsInstance<AddCoinKPlusPaymentFragment>().single()
        // boundRow builds and binds the row for position 1 straight from the adapter, so its price
        // and coin amount can be read whether or not that row is laid out.
        val row = TopUpStoreCoinItemBinding.bind(boundRow(kplus.binding.recyclerView, 1))
        assertEquals("99 baht", row.buttonPrice.text.toString())
        assertEquals("105", row.textViewCoinAmount.text.toString())
    }

    @Test
    fun aPromotedChannelWithoutAColourIsShownSelected() { // A vipScale above 1 gets the promotion row
        apiStandIn!!.answer("/app/TUNWALAI_202/user/501/payment", """{"apiVersion": "1", "data": {"items": [
            {"appCode": "TUNWALAI_202", "title": "K PLUS", "subtitle": null, "imageUrl": null, "darkModeImageUrl": null, "method": "gateway", "hexColor": null, "type": "kplus", "vipScale": 2.0}]}}""")
        try {
            val screen = StartHarness.follow(openLink("tunwalai://payment/kplus", PaymentActivityV2::class.java), PaymentActivityV2::class.java).get()
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { screen.binding.recyclerViewTopupType.findViewHolderForAdapterPosition(0) != null })
            assertEquals(1.0f, screen.binding.recyclerViewTopupType.findViewHolderForAdapterPosition(0)!!.itemView.alpha)
        } finally {
            apiStandIn!!.clearAnswers()
        }
    }

    @Test
    fun anUnactivatedUserIsOfferedOnlyGooglePlay() { // Locked users get only the store billing channel
        // signIn returns the user model; marking it not activated and saving it replaces the
        // stored user before the payment screen reads it.
        val user = StartHarness.signIn().apply { setIsActivate(false) }
        Util.saveUserInfo(StartHarness.context, user)
        val screen = StartHarness.follow(openLink("tunwalai://payment/kplus", PaymentActivityV2::class.java), PaymentActivityV2::class.java).get()
        fun pages() = screen.supportFragmentManager.fragments.filter { it.javaClass in CHANNEL_PAGES }
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { pages().isNotEmpty() })
        // Only the Google Play page must appear, although the default channel list names seven
        // channels.
        assertEquals(listOf(GooglePlayCoinFragment::class.java), pages().map { it.javaClass })
    }

    @Test
    fun buyingWithLinePaySendsTheOrderAndOpensTheGatewaysPaymentPage() {
        // Orders are counted before and after, because the shared log already holds orders from
        // earlier tests.
        val ordersBefore = orders()
        val confirm = StartHarness.follow(tapPackage("linepay", AddCoinLinePayPaymentFragment::class.java, 1), PaymentGatewayConfirmActivity::class.java).get()
        assertTrue(confirm.supportFragmentManager.fragments.single() is PaymentLinePayConfirmFragment)
        // The confirm page's price label is checked as its own formatted string for the same
        // package shown on the row as "99 baht".
        assertEquals("99 บาท", confirm.requireViewById<TextView>(R.id.textViewPrice).text.toString())
        confirm.requireViewById<View>(R.id.buttonConfirm).performClick()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { confirm.isFinishing })
        // Exactly one more order means the confirm sent one order request, neither none nor a
        // repeat.
        assertEquals(ordersBefore + 1, orders())
        // The gateway page must open as an ACTION_VIEW intent on the checkout URL, checked by
        // assertGatewayPageOpened.
        assertGatewayPageOpened(StartHarness.nextStarted(confirm))
    }

    @Test
    fun buyingWithQrPromptPaySendsTheOrderAndOpensTheQrPage() {
        val ordersBefore = orders()
        // Package 0 of the QR page is tapped; the confirm screen must hold only the QR confirm
        // fragment.
        val confirm = StartHarness.follow(tapPackage("qrcode", AddCoinQrPaymentFragment::class.java, 0), PaymentGatewayConfirmActivity::class.java).get()
        assertTrue(confirm.supportFragmentManager.fragments.single() is PaymentQrConfirmFragment)
        confirm.requireViewById<View>(R.id.buttonConfirm).performClick()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { confirm.isFinishing })
        assertEquals(ordersBefore + 1, orders())
        assertGatewayPageOpened(StartHarness.nextStarted(confirm))
    }

    @Test
    fun buyingWithCounterServiceSendsTheOrderAndOpensThePaymentPage() {
        // A server that offers Counter Service among its channels.
        apiStandIn!!.answer("/app/TUNWALAI_202/user/501/payment", """{"apiVersion": "1", "data": {"items": [
            {"appCode": "TUNWALAI_202", "title": "Counter Service", "subtitle": null, "imageUrl": null, "darkModeImageUrl": null, "method": "gateway", "hexColor": "#00843D", "type": "counterservice", "vipScale": null}]}}""")
        try {
            val confirm = StartHarness.follow(tapPackage("counterservice", AddCoinCounterServicePaymentFragment::class.java, 1), PaymentGatewayConfirmActivity::class.java).get()
            assertTrue(confirm.supportFragmentManager.fragments.single() is PaymentCounterServiceConfirmFragment)
            assertEquals("99 บาท", confirm.requireViewById<TextView>(R.id.textViewPrice).text.toString())
            confirm.requireViewById<View>(R.id.buttonConfirm).performClick()
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { confirm.isFinishing })
            // The Counter Service order goes to the auth/request endpoint, not the plain request
            // endpoint that orders() counts.
            assertTrue(apiStandIn!!.requests().contains("POST /payment/vendor/tunwalai/auth/request -> 200"))
            assertGatewayPageOpened(StartHarness.nextStarted(confirm))
        } finally {
            apiStandIn!!.clearAnswers()
        }
    }

    @Test
    fun counterServicesReturnOpensItsTabThroughTheManifest() {
        apiStandIn!!.answer("/app/TUNWALAI_202/user/501/payment", """{"apiVersion": "1", "data": {"items": [
            {"appCode": "TUNWALAI_202", "title": "K PLUS", "subtitle": null, "imageUrl": null, "darkModeImageUrl": null, "method": "gateway", "hexColor": "#00A950", "type": "kplus", "vipScale": null},
            {"appCode": "TUNWALAI_202", "title": "Counter Service", "subtitle": null, "imageUrl": null, "darkModeImageUrl": null, "method": "gateway", "hexColor": "#00843D", "type": "counterservice", "vipScale": null}]}}""")
        try {
            // The browser, back from the gateway, opens the redirectUrl the app gave it; the manifest hands it to PaymentActivityV2.
            val back = StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("tunwalaipayment://payment/result/counterservice"))).get()
            assertTrue(back is PaymentActivityV2)
            // PaymentActivityV2 starts another activity, which in turn starts the intent toMain;
            // both hops are launched directly here.
            val toMain = StartHarness.nextStarted(StartHarness.launch(StartHarness.nextStarted(back)!!).get())!!
            // The custom-scheme return arrives at MainActivity as the app's own payment link,
            // carried in ConsiderActivity's web-URL extra.
            assertEquals("tunwalai://payment/counterservice", toMain.getStringExtra(ConsiderActivity.EXTRA_LINK_WEB_URL))
            val main = StartHarness.follow(toMain, MainActivity::class.java).get()
            // MainActivity may start several activities; started intents are taken until the
            // payment screen's appears. first throws if nextStarted returns null before that.
            val toPayment = generateSequence { StartHarness.nextStarted(main) }.first { it.component?.className == PaymentActivityV2::class.java.name }
            val screen = StartHarness.follow(toPayment, PaymentActivityV2::class.java).get()
            // Counter Service is second in this overridden list, so its tab is page 1.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { screen.binding.viewPager.currentItem == 1 })
            assertTrue(screen.supportFragmentManager.fragments.any { it is AddCoinCounterServicePaymentFragment })
        } finally {
            apiStandIn!!.clearAnswers()
        }
    }

    @Test
    fun buyingWithAisSmsRequestsAnOtpAndClaimsTheTopUpWithIt() {
        // Package 0 of the AIS page leads straight to PaymentOtpActivity, with no gateway confirm
        // screen between.
        val otp = StartHarness.follow(tapPackage("ais", AddCoinAISSmsPaymentFragment::class.java, 0), PaymentOtpActivity::class.java).get()
        otp.requireViewById<EditText>(R.id.editTextPhoneNo).setText("0812345678")
        otp.requireViewById<View>(R.id.buttonRequestOtp).performClick()
        // The OTP field is looked up with findViewById, which gives null until the field exists;
        // the test waits for it after the request step.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { otp.findViewById<View>(R.id.editTextOtp) != null })
        otp.requireViewById<EditText>(R.id.editTextOtp).setText("123456")
        otp.requireViewById<View>(R.id.buttonConfirmTopup).performClick()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { otp.findViewById<View>(R.id.layoutResultSuccess)?.isShown == true })
        // The success layout stays shown until Back is pressed; only then does the activity
        // finish.
        assertFalse(otp.isFinishing)
        otp.requireViewById<View>(R.id.buttonBack).performClick()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { otp.isFinishing })
        // The request carries the typed number, and the claim uses transaction otp-tx-1; filtering
        // on /smsotp/ checks that these were the only two OTP calls, in this order.
        assertEquals(listOf(
            "POST /app/TUNWALAI_202/user/501/smsotp/operator/ais/msisdn/0812345678/shortcode/4219010/request -> 200",
            "POST /app/TUNWALAI_202/user/501/smsotp/operator/ais/transaction/otp-tx-1/claim -> 200",
        ), apiStandIn!!.requests().filter { it.contains("/smsotp/") })
    }

    @Test
    fun payPlusKeepsPayOffWhenAPastedNumberIsCleared() { // A number not starting with 0 is wiped, and Pay stays off
        val pay = StartHarness.follow(tapPackage("payplus", AddCoinPayPlusPaymentFragment::class.java, 0), PaymentPayPlusActivity::class.java).get()
        val phone = pay.requireViewById<EditText>(R.id.editTextPhoneNo)
        phone.setText("8123456789")
        // The field is read right after setText, so the wrong number is cleared at once by the
        // field's own text handling.
        assertEquals("", phone.text.toString())
        assertFalse(pay.requireViewById<View>(R.id.buttonPay).isEnabled)
        phone.setText("0812345678")
        assertTrue(pay.requireViewById<View>(R.id.buttonPay).isEnabled)
    }

    /** A closed payment screen and a closed coin tab take their coin listeners off the key updater, which would keep them. */
    @Test
    fun closedPaymentScreenAndCoinTabLeaveNoCoinListener() {
        // Reflection reads the updater's private listener list once; the same list object is read
        // again below, so its changes between reads show up.
        val listeners = KeyUIUpdater::class.java.getDeclaredField("mListTrickListener").apply { isAccessible = true }
            .get(KeyUIUpdater.getINSTANCE()) as List<*>
        // A snapshot taken before each open leaves in added only the listeners that the open
        // registered.
        var before = listeners.toList()
        val screen = StartHarness.follow(openLink("tunwalai://payment/kplus", PaymentActivityV2::class.java), PaymentActivityV2::class.java)
        var added = listeners - before.toSet()
        assertTrue(added.isNotEmpty())
        // Taking the controller through pause, stop and destroy ends the screen's lifecycle, after
        // which none of its listeners may remain.
        screen.pause().stop().destroy()
        assertTrue(listeners.none { it in added })
        before = listeners.toList()
        val sheet = topUpStore("tunwalai://topup/coin")
        added = listeners - before.toSet()
        assertTrue(added.isNotEmpty())
        // dismissNow removes the sheet at once, so the list can be checked without idling.
        sheet.dismissNow()
        assertTrue(listeners.none { it in added })
    }

    /** Opens the payment screen on [tab], taps the price of package [position] on its page [pageClass], and returns what that starts. */
    private fun tapPackage(tab: String, pageClass: Class<out Fragment>, position: Int): Intent {
        val screen = StartHarness.follow(openLink("tunwalai://payment/$tab", PaymentActivityV2::class.java), PaymentActivityV2::class.java).get()
        // page() looks the fragment up again on each call, since pages appear only after the
        // channel list loads.
        fun page() = screen.supportFragmentManager.fragments.single { pageClass.isInstance(it) }
        // A count above position means the adapter holds the requested index before its view
        // holder is asked for.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { packages(page()) > position })
        val list = firstRecycler(page().requireView())!!
        // A view holder exists only after the list lays out that row, so it is polled too.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { list.findViewHolderForAdapterPosition(position) != null })
        TopUpStoreCoinItemBinding.bind(list.findViewHolderForAdapterPosition(position)!!.itemView).buttonPrice.performClick()
        // The price tap starts the next screen without launching it; the intent is returned for
        // the caller to follow.
        return StartHarness.nextStarted(screen)!!
    }

    /** Orders sent to the payment gateway (the stand-in answers LINE Pay's and the QR gateway's alike). */
    private fun orders() = apiStandIn!!.requests().count { it == "POST /payment/vendor/tunwalai/request -> 200" }

    private fun assertGatewayPageOpened(started: Intent?) {
        assertEquals(Intent.ACTION_VIEW, started?.action)
        // LINE Pay, QR and Counter Service all expect this same checkout URL.
        assertEquals("https://pay.payments.example/checkout/order-1001", started?.dataString)
    }

    private fun topUpStore(link: String): TopUpStoreBottomSheet {
        // The activity started with the link is cast to MainActivity, whose fragment manager hosts
        // the sheet.
        val main = StartHarness.openMainWithLink(link) as MainActivity
        // The condition never holds, so the call spends a second letting the sheet's fragment
        // transaction run.
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        return main.supportFragmentManager.fragments.filterIsInstance<TopUpStoreBottomSheet>().single()
    }

    /**
     * Returns 0 when the page has no view or no RecyclerView yet, so polls can wait on it.
     */
    private fun packages(page: Fragment): Int =
        (page.view?.let { firstRecycler(it) }?.adapter?.itemCount) ?: 0

    private fun firstRecycler(v: View): RecyclerView? = when (v) {
        is RecyclerView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstRecycler(v.getChildAt(it)) }
        else -> null
    }

    /**
     * Creates a holder for the row's view type and binds it directly through the adapter, so the
     * row's views are filled without any layout pass; the holder is never attached to the list.
     */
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
        /**
         * One server for the whole class; overrides set with answer persist until clearAnswers, so
         * each test that sets them clears them in finally.
         */
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
