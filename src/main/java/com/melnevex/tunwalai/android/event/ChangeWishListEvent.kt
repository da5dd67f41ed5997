/*
 * Pairs an Int ebookId with the isRemoveFromWishList flag, both immutable.
 */
package com.melnevex.tunwalai.android.event

class ChangeWishListEvent(val ebookId: Int, val isRemoveFromWishList: Boolean)
