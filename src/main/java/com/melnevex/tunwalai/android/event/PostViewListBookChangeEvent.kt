package com.melnevex.tunwalai.android.event

/**
 * Posted by the view amount report once its chart has been reloaded for a picked book, so the book
 * list can mark that row; pos is the book's position in the report's story list.
 */
class PostViewListBookChangeEvent(val pos: Int)
