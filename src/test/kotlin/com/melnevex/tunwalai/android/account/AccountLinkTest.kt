package com.melnevex.tunwalai.android.account

import com.melnevex.tunwalai.android.activity.CouponActivity
import com.melnevex.tunwalai.android.activity.WriterProfileActivity
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.activity.payment.PaymentActivityV2
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer

/**
 * Links of B (account) and H (coins) jobs, as a tap outside the app: manifest VIEW filter ->
 * ConsiderActivity -> MainActivity -> ActivityNavigate -> the job's screen, with what it carries.
 * (The screens themselves, BaseActivity subclasses, can't be built yet: see the report.)
 */
@RunWith(RobolectricTestRunner::class)
class AccountLinkTest {

    @Test
    fun loginLinkOpensLogin() { // B1
        openLink("tunwalai://login", LoginActivity::class.java)
    }

    @Test
    fun writerLinkOpensThatWritersProfile() { // B7
        val next = openLink("tunwalai://writer?id=1234", WriterProfileActivity::class.java)
        assertEquals("1234", next.getStringExtra("WRITER_ID_KEY"))
    }

    @Test
    fun memberLinkOfAnotherUserOpensTheirProfile() { // B7
        val next = openLink("tunwalai://member?id=5678", WriterProfileActivity::class.java)
        assertEquals("5678", next.getStringExtra("WRITER_ID_KEY"))
        assertEquals("5678", next.getStringExtra("EXTRA_MEMBER_ID"))
    }

    @Test
    fun paymentLinkOpensPaymentOnItsTab() { // H3
        val next = openLink("tunwalai://payment/kplus", PaymentActivityV2::class.java)
        assertEquals("kplus", next.getStringExtra("key_tab"))
    }

    @Test
    fun couponLinkOpensCouponWithItsCode() { // H8
        val next = openLink("tunwalai://coupon?id=WELCOME50", CouponActivity::class.java)
        assertEquals("WELCOME50", next.getStringExtra(CouponActivity.EXTRA_COUPON_CODE))
        assertFalse(openLink("tunwalai://coupon", CouponActivity::class.java).hasExtra(CouponActivity.EXTRA_COUPON_CODE))
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
