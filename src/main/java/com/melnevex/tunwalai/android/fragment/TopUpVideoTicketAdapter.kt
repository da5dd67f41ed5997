/*
 * Supplies one pager page per payment channel. submitList replaces the list, and createFragment
 * picks the page type from each channel's type, passing the theme flag along.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.enums.TopupType

class TopUpVideoTicketAdapter(
    fragment: Fragment,
    private val useDarkTheme: Boolean
) : FragmentStateAdapter(fragment) {
    private val paymentList: MutableList<PaymentListModel> = mutableListOf()

    override fun getItemCount(): Int {
        return paymentList.count()
    }

    override fun createFragment(position: Int): Fragment {
        val payment = paymentList[position]
        return when (payment.type) {
            // PLAYSTORE and HUAWEI get the in-app ticket page; every other type gets the
            // other-channel page.
            TopupType.PLAYSTORE, TopupType.HUAWEI -> InAppVideoTicketFragment.newInstance(
                payment,
                useDarkTheme
            )
            else -> OtherChannelVideoTicketFragment.newInstance(payment, useDarkTheme)
        }
    }

    fun submitList(list: List<PaymentListModel>) {
        paymentList.clear()
        paymentList.addAll(list)
        // Refreshes every page because the whole list is replaced; an empty list leaves zero
        // pages.
        notifyDataSetChanged()
    }
}
