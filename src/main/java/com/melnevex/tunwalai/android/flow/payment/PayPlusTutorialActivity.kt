/*
 * Shows the PayPlus tutorial and tells the caller whether the user confirmed it: the OK button
 * returns RESULT_OK and the back arrow returns RESULT_CANCELED.
 */
package com.melnevex.tunwalai.android.flow.payment

import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityPayPlusTutorialBinding

class PayPlusTutorialActivity : BaseActivity() {

    private val binding by lazy {
        ActivityPayPlusTutorialBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String = "PayPlusTutorialActivity"

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun initView() {}

    override fun initValue() {
        binding.imageViewBack.setOnClickListener {
            // RESULT_CANCELED keeps the pending-transaction screen open, because that screen
            // finishes only on RESULT_OK.
            setResult(RESULT_CANCELED)
            finish()
        }

        binding.buttonOk.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }
}
