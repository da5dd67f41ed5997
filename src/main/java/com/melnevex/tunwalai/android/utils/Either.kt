package com.melnevex.tunwalai.android.utils

/**
 * Holds either a failure result (Left) or a success result (Right).
 */
sealed class Either<out L, out R> {
    /** * Represents the left side of [Either] class which by convention is a "Failure". */
    data class Left<out L>(val a: L) : Either<L, Nothing>()

    /** * Represents the right side of [Either] class which by convention is a "Success". */
    data class Right<out R>(val b: R) : Either<Nothing, R>()

    fun isRight(): Boolean = this is Right
    fun isLeft(): Boolean = this is Left
    /**
     * These ignore the receiver and only build a new side, so map can call right() inside an
     * extension.
     */
    fun <L> left(a: L) = Left(a)
    fun <R> right(b: R) = Right(b)

    /**
     * The result is typed Any, so callers must cast whatever fnL or fnR returned.
     */
    fun either(
        fnL: (L) -> Any,
        fnR: (R) -> Any,
    ): Any =
        when (this) {
            is Left -> fnL(a)
            is Right -> fnR(b)
        }
}
