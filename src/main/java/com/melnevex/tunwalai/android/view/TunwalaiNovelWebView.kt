/*
 * Base WebView that calls a listener once rendering has settled. Subclasses push into
 * `renderSubject` as content height changes. `init` subscribes with a 300 ms debounce and invokes
 * `mListener` on the main thread at most once. `init` must run before those emissions, because a
 * PublishSubject does not replay earlier values.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

internal abstract class TunwalaiNovelWebView: WebView {
    private val compositeDisposable = CompositeDisposable()
    val renderSubject: PublishSubject<Boolean> = PublishSubject.create()

    var mListener: (() -> Unit)? = null

    fun setOnRenderedListener(listener: (() -> Unit)?) {
        mListener = listener
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    protected var lastContentHeight: Int = 0
    private var isInvoke = false

    /**
     * Calling this again resets the once-only guard and the remembered height, so a new page load
     * can fire the listener again.
     */
    open fun init() {
        isInvoke = false
        lastContentHeight = 0
        // Each new emission within 300 ms restarts the wait, so only the last of a burst of height
        // changes gets through.
        val observable = renderSubject.debounce(300L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(
            observable.subscribe({
                if (!isInvoke) {
                    isInvoke = true
                    mListener?.invoke()
                }
                // Disposes this subscription after the first settled value, so later height
                // changes do nothing until `init` runs again.
                compositeDisposable.clear()
            }, {
            })
        )
    }

}
