/*
 * Holds a list of ObCenterConfig items, empty by default.
 */
package com.melnevex.library.ads.service

class ListObCenterConfig {
    val items: List<ObCenterConfig> = emptyList()
}
