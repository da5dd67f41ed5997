/*
 * Drives a purchase from the ebook detail screen for a signed-in reader, and checks that a
 * signed-out reader gets a sign-in prompt instead. The signed-in test follows the buy button to
 * the confirm sheet, then the payment fragment and its channel list. It then goes through the
 * channel's confirmation sheet to the order request, the started payment page and the return link.
 * awaitFragment and awaitChild poll a fragment manager by tag until the fragment has a view. The
 * apiStandIn server is shared by both tests, so request counts are taken relative to a snapshot.
 */
package com.melnevex.tunwalai.android.media

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.EbookDetailComposeActivity
import com.melnevex.tunwalai.android.fragment.payment.EbookPaymentCompletionDialog
import com.melnevex.tunwalai.android.fragment.payment.EbookPaymentFragment
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.After
import org.junit.Before
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.api.ApiStandInServer
import java.time.Duration

/** A signed-in reader buys an ebook from its detail screen through a payment channel of the app's API. */
@RunWith(RobolectricTestRunner::class)
class EbookPurchaseTest {

    /**
     * Runs after each test, so a session from one test does not carry into the next.
     */
    @After
    fun signOut() { StartHarness.signOut() }

    /**
     * Runs before each test, ahead of any screen being opened.
     */
    @Before
    fun startProviders() { StartHarness.asOneProcess(); StartHarness.startFacebookSdk() }

    @Test
    fun buyingThroughAPaymentChannelCreatesAnOrderAndOpensItsPaymentPage() {
        StartHarness.signIn()
        val detail = StartHarness.follow(openLinkFromMain("tunwalai://ebook?id=7"), EbookDetailComposeActivity::class.java).get()
        // Either string in the state's toString is accepted. This waits for the priced state
        // without casting the state type.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { detail.viewModel.uiState.value.toString().contains("primaryActionText=฿149") || detail.viewModel.uiState.value.toString().contains("isPaidPurchaseAction=true") })
        detail.viewModel.onPrimaryActionClick() // the bottom bar's buy button
        // The confirm sheet is looked up by tag in the activity's fragment manager.
        val confirm = awaitFragment(detail, "ConfirmOptionBottomSheet")
        (confirm as DialogFragment).dialog!!.findViewById<View>(R.id.button_confirm)!!.performClick()
        val payment = awaitFragment(detail, EbookPaymentFragment.TAG) as EbookPaymentFragment
        val channels = payment.requireView().findViewById<RecyclerView>(R.id.ebookPaymentListRecyclerView)!!
        // Two channels must be bound from the server's answer before one can be chosen.
        assertTrue("channels ${channels.adapter?.itemCount} after ${apiStandIn!!.requests()}", StartHarness.idleUntil(Duration.ofSeconds(20)) { channels.adapter?.itemCount == 2 })
        // Builds an EXACTLY measure spec for the given pixel size.
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        // A RecyclerView creates view holders only during layout. Measuring and laying it out at
        // 1080 x 1920 px lets findViewHolderForAdapterPosition return the row at position 1
        // instead of null.
        channels.measure(exactly(1080), exactly(1920)); channels.layout(0, 0, 1080, 1920)
        channels.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.payment_channel_container)!!.performClick() // TrueMoney Wallet
        // The confirmation sheet belongs to the payment fragment's child manager, so awaitChild is
        // used rather than awaitFragment.
        val sheet = awaitChild(payment, "EBookPaymentConfirmationDialog")
        sheet.dialog!!.findViewById<View>(R.id.menuBottomSheetConfirmPayment)!!.performClick()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            // The exact entry names user 501, ebook 7 and payment channel 2 and needs a 200
            // status. A different channel or ebook keeps the poll waiting.
            apiStandIn!!.requests().any { it == "POST /Purchase/appcode/TUNWALAI_202/user/501/createorder/ebook/7/paymentChannel/2 -> 200" }
        })
        var opened: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept
        // across polls. The wait's result is not asserted; a null intent fails at the assertEquals
        // below.
        StartHarness.idleUntil(Duration.ofSeconds(20)) { opened = opened ?: shadowOf(detail).nextStartedActivity; opened != null }
        assertEquals("https://pay.example/order/INV-7001", opened?.dataString)

        // The payment page sends the buyer back through the app's payment link: the detail says the ebook is bought.
        StartHarness.launch(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("tunwalaiebookpayment://ebook/7?resultCode=000")))
        // The link carries resultCode=000. The completion dialog must become the latest dialog
        // shown.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { ShadowDialog.getLatestDialog() is EbookPaymentCompletionDialog })
    }

    @Test
    fun signedOutReaderIsAskedToSignInAndNoOrderIsMade() {
        // Signs out at the start because JUnit does not fix the order of tests.
        StartHarness.signOut()
        val detail = StartHarness.follow(openLinkFromMain("tunwalai://ebook?id=7"), EbookDetailComposeActivity::class.java).get()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { detail.viewModel.uiState.value.toString().contains("isPaidPurchaseAction=true") })
        // Orders created by the other test stay in the shared log, so only a change from this
        // count is checked.
        val ordersBefore = apiStandIn!!.requests().count { it.contains("/createorder/") }
        detail.viewModel.onPrimaryActionClick() // the bottom bar's buy button
        // The login sheet must appear with a view; awaitFragment fails the test otherwise.
        awaitFragment(detail, "LoginBottomSheet")
        // The confirm sheet was never added, so no order step began.
        assertEquals(null, detail.supportFragmentManager.findFragmentByTag("ConfirmOptionBottomSheet"))
        assertEquals(ordersBefore, apiStandIn!!.requests().count { it.contains("/createorder/") })
    }

    /**
     * Stores the last lookup on each poll. The assertion fails with the manager's fragments and
     * the request log if no fragment with this tag has a view by the deadline. The returned
     * fragment is never null.
     */
    private fun awaitFragment(activity: EbookDetailComposeActivity, tag: String): Fragment {
        var found: Fragment? = null
        StartHarness.idleUntil(Duration.ofSeconds(20)) { found = activity.supportFragmentManager.findFragmentByTag(tag); found?.view != null }
        assertTrue("no $tag in ${activity.supportFragmentManager.fragments} after ${apiStandIn!!.requests()}", found?.view != null)
        return found!!
    }

    /**
     * Like awaitFragment, but searches the parent's child manager. A found fragment that is not a
     * DialogFragment throws ClassCastException at the cast.
     */
    private fun awaitChild(parent: Fragment, tag: String): DialogFragment {
        var found: Fragment? = null
        StartHarness.idleUntil(Duration.ofSeconds(20)) { found = parent.childFragmentManager.findFragmentByTag(tag); found?.view != null }
        assertTrue("no $tag", found?.view != null)
        return found as DialogFragment
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
