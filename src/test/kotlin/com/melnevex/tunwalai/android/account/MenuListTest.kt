package com.melnevex.tunwalai.android.account

import android.content.DialogInterface
import android.content.Intent
import android.view.ViewGroup
import com.melnevex.tunwalai.android.databinding.ActivityMenuListBinding
import com.melnevex.tunwalai.android.flow.menulist.MenuListActivity
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.AppConfig
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * The more menu (MenuListActivity, opened by the home feed's menu button) shows the signed-in
 * user's profile and wallet from the stand-in, and its sign-out clears the stored user.
 */
@RunWith(RobolectricTestRunner::class)
class MenuListTest {

    @After fun signOut() { StartHarness.signOut() }

    @Test
    fun menuShowsTheUsersProfileAndWalletAndSignsOut() {
        StartHarness.signIn()
        StartHarness.asOneProcess()
        val menu = StartHarness.follow(Intent(StartHarness.context, MenuListActivity::class.java), MenuListActivity::class.java).get()
        // The content frame's first child is the inflated layout root, so binding it gives typed
        // access to the menu's views.
        val views = ActivityMenuListBinding.bind(menu.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            views.textViewDisplayName.text.toString() == "Nok Reader" && views.walletCoin.value == "1,250"
        })
        assertEquals("12 Followers", views.textViewFollower.text.toString())

        views.menuLogout.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Sign-out finishes only after the dialog's click is handled, so the stored user is polled
        // rather than checked once.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { AppConfig.getInstance().userInfoModel == null })
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
