/*
 * Callbacks for paging forward or back, single taps and scroll progress.
 */
package interfaceclass

interface OnBehaviorListener {
    fun nextPage(currentPage: Int)
    fun backPage(currentPage: Int)
    fun onSingleTap()
    fun onScrollChange(currentPage: Int, pageCount: Int)
}
