/*
 * Base dialog fragment that picks a full-screen theme on request and inflates a layout from the
 * constructor or from layoutResId. Once the view exists it either restores saved state or calls
 * initialize, then binds listeners and sets up views. Helpers change the window background and pad
 * a view by the system bar insets. show skips a tag that is already present and falls back to a
 * state-loss commit when the normal show throws.
 */
package com.melnevex.tunwalai.android.base

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.melnevex.shared.models.exception.NotSetLayoutResIdException
import com.melnevex.tunwalai.android.R

abstract class BaseDialogFragment(@LayoutRes private val contentLayoutId: Int = 0) :
    DialogFragment(contentLayoutId) {

    @get:LayoutRes
    abstract val layoutResId: Int

    abstract val isFullScreenDialog: Boolean
    abstract fun setupView()
    abstract fun initialize()
    abstract fun bindListener()

    override fun getTheme(): Int {
        if (isFullScreenDialog) return R.style.FullScreenDialogTheme
        return super.getTheme()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        removeTitleBar()
        super.onCreate(savedInstanceState)
        // With retainInstance false, a configuration change recreates the fragment.
        retainInstance = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A layout passed to the constructor takes precedence over layoutResId
        if (contentLayoutId != 0) {
            return inflater.inflate(contentLayoutId, container, false)
        }
        // Reached only without a constructor layout, so in that case layoutResId must be non-zero.
        if (layoutResId == 0) throw NotSetLayoutResIdException()
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state goes to the onRestoreInstanceState hook instead of initialize, so one-time
        // setup is not repeated; listeners and views are set up in both cases.
        if (savedInstanceState != null) {
            savedInstanceState.onRestoreInstanceState()
        } else {
            initialize()
        }
        bindListener()
        setupView()
    }

    /**
     * The background helpers act on the dialog window and do nothing while dialog is null.
     */
    fun setBackgroundTransparent() {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun setBackgroundResource(@ColorRes @DrawableRes resId: Int) {
        dialog?.window?.setBackgroundDrawableResource(resId)
    }

    fun setBackgroundDrawable(drawable: Drawable) {
        dialog?.window?.setBackgroundDrawable(drawable)
    }

    fun applySystemBarsPadding(view: View) {
        dialog?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        // Keep the original padding so insets are added on top of it each time
        val paddingLeft = view.paddingLeft
        val paddingTop = view.paddingTop
        val paddingRight = view.paddingRight
        val paddingBottom = view.paddingBottom
        // Example: an original top padding of 16 and a status bar of 24 give 40; a later dispatch
        // with 0 gives 16 again, not 40 plus more.
        ViewCompat.setOnApplyWindowInsetsListener(view) { targetView, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            targetView.setPadding(
                paddingLeft + systemBars.left,
                paddingTop + systemBars.top,
                paddingRight + systemBars.right,
                paddingBottom + systemBars.bottom
            )
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Asks for an insets pass so the listener runs with the current insets.
        ViewCompat.requestApplyInsets(view)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val fragment: Fragment? = manager.findFragmentByTag(tag)
        // A fragment already registered under this tag means the dialog is not shown again.
        if (fragment == null) {
            try {
                super.show(manager, tag)
            } catch (ignored: Exception) {
                if (fragment == null) {
                    manager
                        .beginTransaction()
                        .add(this, tag)
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    private fun removeTitleBar() {}

    /**
     * Open hook that is called with the saved bundle as its receiver when the view is recreated.
     */
    open fun Bundle.onRestoreInstanceState() {}
}
