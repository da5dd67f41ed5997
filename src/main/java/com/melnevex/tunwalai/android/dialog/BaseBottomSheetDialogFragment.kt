package com.melnevex.tunwalai.android.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.shared.models.R
import com.melnevex.shared.models.exception.NotSetLayoutResIdException

/**
 * Subclasses provide the layout and three hooks. initialize runs only on a fresh start, while
 * bindListener and setupView run on every view creation.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var mOnDismissListener: DialogInterface.OnDismissListener? = null

    @LayoutRes
    abstract fun getContentLayoutId(): Int

    abstract fun setupView()

    abstract fun bindListener()

    abstract fun initialize()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Zero means the subclass never set a layout. Fail with a named exception here instead of
        // an inflate error.
        if (getContentLayoutId() == 0) throw NotSetLayoutResIdException()
        return inflater.inflate(getContentLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated fragment restores through onRestoreInstanceState, so initialize runs only
        // when there is no saved state.
        if (savedInstanceState != null) {
            this.onRestoreInstanceState(savedInstanceState)
        } else {
            initialize()
        }
        // Runs on both paths, after either initialize or the restore.
        bindListener()
        setupView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The external listener is called after the framework's own dismissal handling.
        mOnDismissListener?.onDismiss(dialog)
    }

    open fun onRestoreInstanceState(savedInstanceState: Bundle) {}

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        this.mOnDismissListener = onDismissListener
    }

    /**
     * Change background dialog to transparent
     */
    fun setBackgroundTransparent() {
        setBackgroundResource(R.color.colorTransparent)
    }

    /**
     * Set the background of the dialog's parent view
     */
    fun setBackgroundResource(@DrawableRes resId: Int) {
        val view = view
        if (view != null) {
            val parent: ViewParent? = view.parent
            // The background goes on the container around the inflated root. Nothing happens
            // before the view exists or when the parent is not a View.
            if (parent != null && parent is View) {
                parent.setBackgroundResource(resId)
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {

        // A fragment already registered under this tag means it is showing, so return without
        // adding a duplicate.
        val fragment = manager.findFragmentByTag(tag)
        fragment?.let {
            return
        }

        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            // Showing failed (e.g. state already saved), so add the
            // fragment with a state-loss commit instead.

            if (fragment == null) {
                manager.beginTransaction()
                    .add(this, tag)
                    .commitAllowingStateLoss()
            }
        }
    }

}
