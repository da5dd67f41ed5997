/*
 * Activity that runs initView and then initValue once in onCreate, and calls loadBookmark in every
 * onStart, so the bookmarks load again each time the screen returns to view.
 */
package activity

import adapters.BookmarkAdapter
import android.app.Activity
import android.os.Bundle

class BookmarkActivity : Activity() {
    val bookmarkAdapter = BookmarkAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initValue()
    }

    override fun onStart() {
        super.onStart()
        loadBookmark()
    }

    fun initView() {

    }

    fun initValue() {

    }

    fun loadBookmark() {

    }
}
