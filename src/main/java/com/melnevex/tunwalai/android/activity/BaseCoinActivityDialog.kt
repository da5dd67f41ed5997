package com.melnevex.tunwalai.android.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.melnevex.tunwalai.android.databinding.ActivityDialogMainMyCoinBinding
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.Util

/**
 * Base of the coin dialogs (coin history): the my-coin frame with its toolbar, the user's coin
 * total and a container the subclass fills from [init]. The back and close buttons finish the
 * dialog.
 */
abstract class BaseCoinActivityDialog : BaseActivityDialog() {

    val binding: ActivityDialogMainMyCoinBinding by lazy {
        ActivityDialogMainMyCoinBinding.inflate(layoutInflater)
    }

    /** Called once the frame is set as content; the subclass puts its screen in containerFrameLayout. */
    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.imageViewBack.setOnClickListener { finish() }
        binding.imgCloseThisPage.setOnClickListener { finish() }
        init()
    }

    /** The coin total is read again on every resume, so it follows a top up made meanwhile. */
    override fun onResume() {
        super.onResume()
        binding.txtCoin.text = Util.getCommarFormat(KeyUIUpdater.getINSTANCE().getCurrentTotalCoin().toLong())
    }

    /** Lets the previous screen show through around the dialog's content. */
    fun setBackgroundTransparent() {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
