package com.melnevex.tunwalai.android.system

import android.app.Activity
import android.view.ViewGroup
import com.melnevex.tunwalai.android.activity.LockScreenActivity
import com.melnevex.tunwalai.android.activity.SettingActivity
import com.melnevex.tunwalai.android.activity.pin.PinSetupScreenFragment
import com.melnevex.tunwalai.android.databinding.ActivitySettingBinding
import com.melnevex.tunwalai.android.databinding.FragmentPinSetupScreenBinding
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.Util
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer

/**
 * A13: turning on the app lock in the settings (tunwalai://setting) opens the PIN set-up; the PIN
 * entered twice alike is stored, a second entry that differs starts over.
 */
@RunWith(RobolectricTestRunner::class)
class PinLockTest {

    private fun openPinSetUp(): Activity {
        val trampoline = StartHarness.launch(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("tunwalai://setting"))).get()
        val setting = StartHarness.follow(StartHarness.nextStarted(trampoline)!!, SettingActivity::class.java).get()
        val content = setting.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        ActivitySettingBinding.bind(content).switchLockapp.isChecked = true
        val setUp = StartHarness.nextStarted(setting)!!
        assertEquals(LockScreenActivity.Mode.SETUP, setUp.getSerializableExtra(LockScreenActivity.EXTRA_KEY_MODE))
        return StartHarness.follow(setUp, LockScreenActivity::class.java).get()
    }

    private fun Activity.pin() = FragmentPinSetupScreenBinding.bind(
        (this as LockScreenActivity).supportFragmentManager.fragments.filterIsInstance<PinSetupScreenFragment>().single().requireView()
    )

    @Test
    fun thePinEnteredTwiceIsStored() {
        val lock = openPinSetUp()
        lock.pin().pinSetupEditText.setText("2580")
        lock.pin().pinSetupEditText.setText("2580")
        assertEquals("2580", Util.loadLockScreen(lock))
        assertTrue(lock.isFinishing)
    }

    @Test
    fun aDifferentConfirmationStartsOver() {
        val lock = openPinSetUp()
        lock.pin().pinSetupEditText.setText("2580")
        lock.pin().pinSetupEditText.setText("1111")
        assertEquals("", Util.loadLockScreen(lock))
        assertTrue(lock.pin().textViewPinErrorMessage.visibility == android.view.View.VISIBLE)
    }

    companion object {
        private lateinit var server: ApiStandInServer

        @JvmStatic
        @BeforeClass
        fun start() {
            server = StartHarness.startApiStandIn()
        }

        @JvmStatic
        @AfterClass
        fun stop() = StartHarness.stopApiStandIn(server)
    }
}
