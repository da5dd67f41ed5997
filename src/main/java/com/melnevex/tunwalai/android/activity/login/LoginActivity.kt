/*
 * Holds no layout of its own: on first creation it opens SignInActivity for a result and reacts in
 * onActivityResult. A successful sign-in initializes the ads center, stores two preference flags
 * and opens MainActivity with the link URL and target tab from this activity's intent. A
 * successful result for the sign-up code reopens sign-in prefilled with the returned email, and
 * any other sign-in result finishes this screen.
 */
package com.melnevex.tunwalai.android.activity.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.manager.AdsCenterManager
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView

@StabilityInferred(parameters = 0)
class LoginActivity : BaseActivity() {

    /**
     * Read lazily from the launching intent on first use; when absent it is null and goes into
     * MainActivity's extra as null.
     */
    private val linkUrl by lazy {
        intent?.getStringExtra(EXTRA_LINK_URL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on first creation only; on recreation the restored sign-in screen is still on top.
        if (savedInstanceState == null) startSignInActivity("")
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.LOGIN.getScreenName()
    }

    override fun initView() {}
    override fun initValue() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Branch order matters: the last branch catches every non-OK sign-in result, such as a
        // cancel, so backing out of sign-in also closes this screen. Non-OK results for other
        // request codes are ignored.
        if (requestCode == SIGNIN_WITH_EMAIL_RC && resultCode == Activity.RESULT_OK) {

            startMainActivity()

        } else if (requestCode == SIGNUP_WITH_EMAIL_RC && resultCode == Activity.RESULT_OK) {

            val strEmail = data?.getStringExtra("com.melnevex.tunwalai.android.EXTRA_EMAIL")

            // A missing email becomes "", which startSignInActivity treats as no prefill.
            startSignInActivity(strEmail ?: "")
        } else if (requestCode == SIGNIN_WITH_EMAIL_RC) {
            finish()
        }
    }

    private fun startMainActivity() {
        AdsCenterManager.initMelnevexAdsCenter(this@LoginActivity)
        UserPref.setIsIntroFeaturesAlreadyShow(this)
        SharePrefUtil.setUseNewNotificationFlag(this,true)
        val intent = Intent(this,MainActivity::class.java)
        intent.putExtra(ConsiderActivity.EXTRA_LINK_WEB_URL,linkUrl)
        // Forwarded as received; null when the launching intent had no target tab.
        val target = getIntent()?.getParcelableExtra<TunwalaiNavigationView.Tab>("key_target_tab")
        intent.putExtra("key_target_tab",target)
        // Unlike ConsiderActivity's route, CLEAR_TASK is not set: activities above an existing
        // MainActivity are cleared, but the task itself is kept.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    private fun startSignInActivity(strEmail: String) {
        val intentSignInActivity = Intent(this, SignInActivity::class.java)
        if (strEmail.isNotEmpty()) intentSignInActivity.putExtra("com.melnevex.tunwalai.android.EXTRA_EMAIL",strEmail)
        // The result returns to onActivityResult under SIGNIN_WITH_EMAIL_RC, where the branches
        // above decide the next screen.
        startActivityForResult(
            intentSignInActivity,
            SIGNIN_WITH_EMAIL_RC
        )
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    companion object {
        const val EXTRA_LINK_URL = "EXTRA_LINK_URL"
        private const val SIGNIN_WITH_EMAIL_RC = 4
        private const val SIGNUP_WITH_EMAIL_RC = 5
    }
}
