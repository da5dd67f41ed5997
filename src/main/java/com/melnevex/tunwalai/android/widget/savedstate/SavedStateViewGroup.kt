/*
 * A FrameLayout base that keeps its children's saved state inside its own saved-state object,
 * keyed by child id, rather than in the window's shared container. Subclasses are expected to
 * create a ChildSavedState, fill it with onSaveChildInstanceState and return it.
 */
package com.melnevex.tunwalai.android.widget.savedstate

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout

open class SavedStateViewGroup : FrameLayout {
	@JvmOverloads
	constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

	fun onSaveChildInstanceState(ss: ChildSavedState): Parcelable {
		ss.childrenStates = SparseArray()
		for (i in 0 until childCount) {
			val id = getChildAt(i).id
			// Children with id 0 are skipped. Each saved child gets its own SparseArray, which
			// holds the state of its entire subtree.
			if (id != 0) {
				val state = SparseArray<Parcelable>()
				getChildAt(i).saveHierarchyState(state)
				ss.childrenStates?.put(id, state)
			}
		}
		return ss
	}

	override fun onRestoreInstanceState(state: Parcelable) {
		// A state that is not a ChildSavedState is restored as a plain view state, and the
		// children are left unchanged.
		val ss = state as? ChildSavedState
		if (ss == null) {
			super.onRestoreInstanceState(state)
			return
		}
		super.onRestoreInstanceState(ss.superState)
		onRestoreChildInstanceState(ss)
	}

	// Only this view's own state goes through the container; children are kept in ChildSavedState.
	override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
		dispatchFreezeSelfOnly(container)
	}

	override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
		dispatchThawSelfOnly(container)
	}

	fun onRestoreChildInstanceState(ss: ChildSavedState) {
		for (i in 0 until childCount) {
			val id = getChildAt(i).id
			// A child with no saved entry keeps its current state.
			if (id != 0 && ss.childrenStates?.get(id) != null) {
				val state = ss.childrenStates?.get(id) as SparseArray<Parcelable>
				getChildAt(i).restoreHierarchyState(state)
			}
		}
	}

	abstract class ChildSavedState : View.BaseSavedState {
		internal var childrenStates: SparseArray<Any>? = null

		constructor(superState: Parcelable) : super(superState)

		/**
		 * The class loader is needed to read back the nested child states.
		 */
		constructor(`in`: Parcel, classLoader: ClassLoader) : super(`in`) {
			childrenStates = `in`.readSparseArray(classLoader)
		}

		override fun writeToParcel(out: Parcel, flags: Int) {
			super.writeToParcel(out, flags)
			out.writeSparseArray(childrenStates)
		}
	}
}
