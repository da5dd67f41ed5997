package com.melnevex.tunwalai.android.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.customview.view.AbsSavedState
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * A ProgressBar that wraps its superclass state in a SavedState with no fields of its own. It
 * unwraps that state again on restore before passing it up.
 */
class AbsSavedStateProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // When the superclass saves nothing, null is returned and nothing is wrapped.
        return superState?.let { SavedState(it) }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        try {
            if (state is SavedState) {
                // Only the nested superclass state is passed up, because ProgressBar expects its
                // own state object, not this wrapper.
                super.onRestoreInstanceState(state.superState)
            } else {
                // Any other Parcelable, including null, goes to the superclass unchanged.
                super.onRestoreInstanceState(state)
            }
        } catch (e: Exception) {
            // A failed restore is reported instead of crashing the view
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    class SavedState : AbsSavedState {

        constructor(superState: Parcelable) : super(superState)

        /**
         * Called by CREATOR when rebuilding from a parcel. The loader, which may be null, is
         * handed to AbsSavedState so it can read the nested state.
         */
        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState> =
                object : Parcelable.ClassLoaderCreator<SavedState> {
                    override fun createFromParcel(
                        source: Parcel,
                        loader: ClassLoader?
                    ): SavedState {
                        return SavedState(source, loader)
                    }

                    override fun createFromParcel(source: Parcel): SavedState {
                        return SavedState(source, null)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
