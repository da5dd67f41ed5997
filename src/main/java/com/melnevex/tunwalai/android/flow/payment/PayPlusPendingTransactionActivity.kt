/*
 * Shows a pending PayPlus transaction screen that links to the tutorial and to transaction
 * history; leaving through the back arrow or OK reports RESULT_OK to the caller.
 */
package com.melnevex.tunwalai.android.flow.payment

import android.content.Intent
import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityPayPlusPendingTransactionBinding
import com.melnevex.tunwalai.android.flow.payment.payplus_transaction.PayPlusTransactionActivity

class PayPlusPendingTransactionActivity : BaseActivity() {

    private val binding by lazy {
        ActivityPayPlusPendingTransactionBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String = "PayPlusPendingTransactionActivity"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The tutorial's back arrow returns RESULT_CANCELED, and this check ignores that result,
        // so this screen closes only when the tutorial's OK button was used.
        if (requestCode == COMPLETED_TUTORIAL && resultCode == RESULT_OK) {
            finish()
        }
    }

    companion object {
        /**
         * Request code used to recognise the tutorial's reply in onActivityResult.
         */
        const val COMPLETED_TUTORIAL = 917
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun initView() {}

    override fun initValue() {
        binding.imageViewBack.setOnClickListener {
            // The back arrow reports the same RESULT_OK as the OK button, so the caller cannot
            // tell the two apart.
            setResult(RESULT_OK)
            finish()
        }

        binding.textViewPayPlusTutorial.setOnClickListener {
            // Started for a result because the tutorial's outcome decides whether this screen also
            // finishes.
            startActivityForResult(Intent(this, PayPlusTutorialActivity::class.java), COMPLETED_TUTORIAL)
        }

        binding.buttonOk.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }

        binding.imageViewTransactionHistory.setOnClickListener {
            // Started without a result, so history never closes this screen and the user returns
            // here.
            startActivity(Intent(this, PayPlusTransactionActivity::class.java))
        }
    }
}
