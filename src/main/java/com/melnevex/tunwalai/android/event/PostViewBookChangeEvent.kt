package com.melnevex.tunwalai.android.event

/**
 * Posted when a book row of the writer report chart is picked; pos is that row's position. The
 * view amount report listens for it.
 */
class PostViewBookChangeEvent(val pos: Int)
