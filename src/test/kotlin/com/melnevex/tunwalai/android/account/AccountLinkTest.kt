/*
 * Robolectric tests that open account links and check the extras of the resulting Intents and the
 * coupon screen. One ApiStandInServer is started before the class's tests and stopped after them.
 * The coupon test signs in, and it signs out in finally.
 */
package com.melnevex.tunwalai.android.account

import android.view.ViewGroup
import com.melnevex.tunwalai.android.activity.CouponActivity
import com.melnevex.tunwalai.android.activity.WriterProfileActivity
import com.melnevex.tunwalai.android.databinding.ActivityCouponBinding
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * Links of the account and coin jobs, as a tap outside the app: manifest VIEW filter ->
 * ConsiderActivity -> MainActivity -> ActivityNavigate -> the job's screen. The login, writer and
 * payment links are followed to what their screens show in SignInTest, ProfileTest and TopUpTest.
 */
@RunWith(RobolectricTestRunner::class)
class AccountLinkTest {

    @Test
    fun memberLinkOfAnotherUserOpensTheirProfile() {
        val next = openLink("tunwalai://member?id=5678", WriterProfileActivity::class.java)
        // The same id is expected under both WRITER_ID_KEY and EXTRA_MEMBER_ID.
        assertEquals("5678", next.getStringExtra("WRITER_ID_KEY"))
        assertEquals("5678", next.getStringExtra("EXTRA_MEMBER_ID"))
    }

    @Test
    fun couponLinkFillsTheCodeAndRedeemsIt() {
        StartHarness.signIn()
        try {
            val screen = StartHarness.follow(openLink("tunwalai://coupon?id=welcome50", CouponActivity::class.java), CouponActivity::class.java).get()
            // The binding is made from the first child of the content view, which is the root of
            // the activity's layout.
            val views = ActivityCouponBinding.bind(screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
            // The lowercase id from the link must arrive uppercased in the field.
            assertEquals("WELCOME50", views.edtCoupon.text.toString())

            views.btnUseCoupon.performClick()
            // Waits up to 20 seconds for the success toast, since the redeem request finishes
            // asynchronously.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { ShadowToast.getTextOfLatestToast() == "You received 50 coins" })
            // The server's request log lines read "METHOD path -> status". The log is shared by
            // every test in the class, so the check searches with any and startsWith.
            assertTrue(apiStandIn!!.requests().any { it.startsWith("POST /app/TUNWALAI_202/user/501/coupon/apply -> 200") })
            // After a successful redeem, the field is emptied.
            assertEquals("", views.edtCoupon.text.toString())
        } finally {
            StartHarness.signOut()
        }
    }

    @Test
    fun couponLinkWithoutCodeOpensAnEmptyField() {
        // A link with no id must not add the coupon extra at all, not even an empty one.
        assertFalse(openLink("tunwalai://coupon", CouponActivity::class.java).hasExtra(CouponActivity.EXTRA_COUPON_CODE))
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
