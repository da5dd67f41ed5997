package com.melnevex.tunwalai.android.fragment

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the app's fragments. The layout id, when given, is inflated by [Fragment] itself.
 * Rx subscriptions made by a subclass go to [compositeDisposable], which is cleared when the fragment is destroyed.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    @JvmField
    val compositeDisposable = CompositeDisposable()

    /** Scrolls the fragment's list back to its top; fragments without a list do nothing. */
    open fun scrollToTop() {
    }

    /** Goes back as the system back key would, while the host activity is still running. */
    open fun onBackPressed() {
        val activity = activity ?: return
        if (!activity.isFinishing) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }
}
