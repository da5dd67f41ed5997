/*
 * A one-way conversion contract; in and out variance let a mapper be used where wider inputs or
 * narrower outputs are expected.
 */
package com.melnevex.tunwalai.android.utils.mapper

interface Mapper<in Input, out Output> {
    fun map(data: Input): Output
}
