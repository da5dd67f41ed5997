/*
 * Asks for an email and requests a password reset through LoginViewModel. A click with an empty
 * field shows a toast instead. Otherwise the view model is called: its loading events show or
 * dismiss a progress dialog, and its reset result event opens an alert. Once any completed call's
 * alert is dismissed the screen closes, whatever the server answered, while an error leaves it
 * open for another try.
 */
package com.melnevex.tunwalai.android.activity.login

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.kotlin.textString
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityForgotPasswordBinding
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class ForgotPasswordActivity : BaseActivity() {

    private val viewModel by viewModel<LoginViewModel>()
    private lateinit var binding: ActivityForgotPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.buttonResetPassword.setText(R.string.forget_my_password)
        binding.buttonResetPassword.setOnClickListener {
            // Only an empty field is rejected; whitespace-only input is sent as is.
            if (binding.editTextEmail.textString.isEmpty()) {
                Toast.makeText(
                    this,
                    R.string.please_fill_link_your_social_media,
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }

            viewModel.resetPassword(binding.editTextEmail.textString)
        }

        viewModel.loadingDialogEvent.observe(this, EventObserver { isLoading ->
            if (isLoading) {
                ProgressLoadingDialog.show(supportFragmentManager)
            } else {
                ProgressLoadingDialog.dismiss(supportFragmentManager)
            }
        })

        viewModel.resetPasswordEvent.observe(
            this,
            EventObserver { result ->
                if (result is Result.Success<*>) {
                    // Assumes a Success wraps an ApiResult whose data is a BooleanModel; any other
                    // shape throws ClassCastException here.
                    val message = (result.data as ApiResult<*>)
                    val model = message.data as BooleanModel
                    val isSuccess = model.isSuccess
                    // With isSuccess false, the server's userMessage is shown, or a fixed Thai
                    // fallback when it is null.
                    var messageReturn: String = model.userMessage ?: "ไม่สามารถ Reset Password ได้ กรุณาลองใหม่อีกครั้ง"
                    if (isSuccess)
                        messageReturn = getString(R.string.reset_password_has_been_sent)
                    showAlertDialog(messageReturn, true)
                }
                if (result is Result.Error) {
                    // No finish flag here, so the user stays on the form; a null exception message
                    // gets the same fallback text.
                    showAlertDialog(result.throwable.message ?: "ไม่สามารถ Reset Password ได้ กรุณาลองใหม่อีกครั้ง")
                }
            })


    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.FORGET_PASSWORD.getScreenName()
    }

    private fun showAlertDialog(
        message: String,
        shouldFinishAfterDialogDismiss: Boolean = false
    ) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(com.tapjoy.sdk.R.string.ok, null)
            .setOnDismissListener {
                if (shouldFinishAfterDialogDismiss) {
                    finish()
                }
            }.show()
    }

    /**
     * Left empty: all setup happens in onCreate.
     */
    override fun initView() {}
    override fun initValue() {}
}
