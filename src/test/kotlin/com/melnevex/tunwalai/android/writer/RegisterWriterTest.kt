package com.melnevex.tunwalai.android.writer

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.writer.WriterScreens.texts
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * A writer not yet registered (writer/status 0) gets a register button on the Writer tab; the
 * registration screen fills in the details the server keeps and, once the terms are accepted,
 * sends the registration.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterWriterTest {

    @After fun signOut() { StartHarness.signOut() }

    @Test
    fun unregisteredWriterRegistersFromTheWriterTab() {
        val (main, _) = WriterScreens.openWriterTab()
        val register = main.getString(R.string.register_to_be_writer)
        // The button shows up only once the tab has its data, so the check polls for up to 20
        // seconds through idleUntil rather than reading texts(main) once.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(main).contains(register) })
        WriterScreens.clickText(main.window.decorView, register)
        val screen = WriterScreens.next(main, RegisterSupportWriterActivity::class.java)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            // If the view is not found, the null text becomes the string "null", so the wait keeps
            // retrying instead of throwing.
            screen.findViewById<TextView>(R.id.text_view_name)?.text.toString() == "Nok Reader"
        })

        val confirm = screen.findViewById<View>(R.id.button_register_confirm)!!
        assertFalse(confirm.isEnabled)
        screen.findViewById<CheckBox>(R.id.check_box_term_and_condition)!!.isChecked = true
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        assertTrue(apiStandIn!!.requests().toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) {
            apiStandIn!!.requests().contains("POST /app/TUNWALAI_202/user/501/writer/register -> 200") && screen.isFinishing
        })
    }

    companion object {
        /**
         * Shared by every test of the class: set before the first test and handed back to
         * StartHarness after the last.
         */
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
