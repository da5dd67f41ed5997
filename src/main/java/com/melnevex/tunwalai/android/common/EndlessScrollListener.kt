/*
 * Empty abstract base for RecyclerView scroll listeners; subclasses supply all behaviour.
 */
package com.melnevex.tunwalai.android.common

import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener: RecyclerView.OnScrollListener()
