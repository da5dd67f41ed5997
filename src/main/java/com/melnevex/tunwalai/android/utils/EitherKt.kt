/*
 * Adds function composition and map/flatMap for Either: a Left passes through untouched, while a
 * Right's value goes into the given function.
 */
package com.melnevex.tunwalai.android.utils

infix fun <A, B, C> ((A) -> B).c(f: (B) -> C): (A) -> C = { a: A -> f(this(a)) }

fun <T, L, R> Either<L, R>.map(fn: (R) -> T): Either<L, T> = this.flatMap(fn.c { right(it) })

fun <T, L, R> Either<L, R>.flatMap(fn: (R) -> Either<L, T>): Either<L, T> =
    when (this) {
        is Either.Left -> Either.Left(a)
        is Either.Right -> fn(b)
    }
