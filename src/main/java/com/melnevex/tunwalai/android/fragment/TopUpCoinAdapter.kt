/*
 * Supplies one top-up payment page per position to a ViewPager2 and picks the page fragment by the
 * payment type of the entry at that position. The page count comes from topupType, while each
 * page's entry is read from paymentList at the same index, so the two lists must line up position
 * by position. Every page gets the dark-theme flag, and all but one also get their entry.
 * submitList replaces the type list and tells the pager that everything changed.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.enums.TopupType

class TopUpCoinAdapter(
    fragment: Fragment,
    private val useDarkTheme: Boolean,
    private var topupType: List<TopupType>,
    private val paymentList: List<PaymentListModel>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = topupType.size

    override fun createFragment(position: Int): Fragment {
        // Indexed by position, so paymentList needs at least getItemCount() entries. For example,
        // with three types and two entries, position 2 throws.
        val entryPoint = paymentList[position]
        return when (entryPoint.type) {
            // PLAYSTORE and HUAWEI share one page class, and the entry passed in carries which
            // type it is.
            TopupType.PLAYSTORE, TopupType.HUAWEI -> GooglePlayCoinFragment.newInstance(
                entryPoint,
                useDarkTheme
            )
            TopupType.AIS -> AddCoinAISSmsPaymentFragment.newInstance(entryPoint, useDarkTheme)
            TopupType.TRUEMOVE -> AddCoinTrueMovePaymentFragment.newInstance(
                entryPoint,
                useDarkTheme
            )
            // The only branch that does not pass the entry, so this page receives just the theme
            // flag.
            TopupType.TRUEMONEY -> AddCoinTrueMoneyPaymentFragment.newInstance(useDarkTheme)
            TopupType.DTAC -> AddCoinDtacPaymentFragment.newInstance(entryPoint, useDarkTheme)
            TopupType.AIRPAY -> AddCoinAirPayPaymentFragment.newInstance(entryPoint, useDarkTheme)
            TopupType.CREDITCARD -> AddCoinCreditCardPaymentFragment.newInstance(
                entryPoint,
                useDarkTheme
            )
            TopupType.KPLUS -> AddCoinKPlusPaymentFragment.newInstance(entryPoint, useDarkTheme)
            TopupType.COUNTER_SERVICE -> AddCoinCounterServicePaymentFragment.newInstance(
                entryPoint,
                useDarkTheme
            )
            TopupType.OVER_COUNTER -> AddCoinOverCounterPaymentFragment.newInstance(
                entryPoint,
                useDarkTheme
            )
            TopupType.QRPAYMENT -> AddCoinQrPaymentFragment.newInstance(entryPoint, useDarkTheme)
            TopupType.PAYPLUS -> AddCoinPayPlusPaymentFragment.newInstance(entryPoint, useDarkTheme)
            TopupType.DOLFIN -> AddCoinDolfinPaymentFragment.newInstance(entryPoint, useDarkTheme)
            TopupType.LINEPAY -> AddCoinLinePayPaymentFragment.newInstance(entryPoint, useDarkTheme)
            TopupType.TRUE_WALLET -> AddCoinTrueWalletPaymentFragment.newInstance(
                entryPoint,
                useDarkTheme
            )
            else -> GooglePlayCoinFragment.newInstance(entryPoint, useDarkTheme)
        }
    }

    /**
     * Only the type list changes; paymentList stays as it was at construction, so the new list
     * must still line up with it.
     */
    fun submitList(tuType: List<TopupType>) {
        topupType = tuType
        // Signals a full change rather than per-position updates, so the page count and all pages
        // are refreshed.
        notifyDataSetChanged()
    }
}
