/*
 * Shows the coin transaction history as a dialog-style activity that holds one
 * HistoryTransactionFragment. init calls initView, which sets the toolbar title, shows the
 * fragment through changeFragmentMode and makes the background transparent. changeFragmentMode
 * detaches the current fragment, then either creates the fragment and replaces the container on
 * first use or reattaches the cached instance.
 */
package com.melnevex.tunwalai.android.activity

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.fragment.HistoryTransactionFragment
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.tracking.GATrackingController

@StabilityInferred(parameters = 0)
class HistoryTransactionActivity : BaseCoinActivityDialog() {
    private var mMyCoinFragment: Fragment? = null
    private var mCurrentFragment: Fragment? = null


    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.COIN_HISTORY.screenName
    }

    override fun init() {
        initView()

    }

    private fun changeFragmentMode(mode: Int) {
        val mTransaction = supportFragmentManager.beginTransaction()
        if (mCurrentFragment != null) {
            // Detaching keeps the fragment instance so a later attach can reuse it.
            mTransaction.detach(mCurrentFragment!!)
        }

        when (mode) {
            MODE_MY_COIN -> {
                if (mMyCoinFragment == null) {
                    mMyCoinFragment = HistoryTransactionFragment.newInstance(false)
                    // The first creation goes through commitReplaceSafely rather than
                    // mTransaction, then returns before mTransaction is committed.
                    supportFragmentManager.commitReplaceSafely(
                            binding.containerFrameLayout,
                            mMyCoinFragment!!,
                            owner = "HistoryTransactionActivity#changeFragmentMode"
                    )
                    mCurrentFragment = mMyCoinFragment
                    supportFragmentManager.executePendingTransactions()
                    return
                } else {
                    mTransaction.attach(mMyCoinFragment!!)
                    mCurrentFragment = mMyCoinFragment
                }
            }
        }

        mTransaction.commit()
        // Runs the commit immediately, so the fragment is attached by the time changeFragmentMode
        // returns.
        supportFragmentManager.executePendingTransactions()
    }

    override fun initView() {
        binding.textViewToolbarTitle.setText(R.string.history_transaction_title)
        changeFragmentMode(MODE_MY_COIN)
        setBackgroundTransparent()
    }

    override fun initValue() {
    }

    companion object {
        private const val MODE_MY_COIN = 1
    }
}
