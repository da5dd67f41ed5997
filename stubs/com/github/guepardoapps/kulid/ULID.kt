// Stand-in for kulid (com.github.guepardoapps:kulid, not served): ULID.random() returns a new
// 26-character ULID in Crockford base32, 48 bits of millisecond time then 80 random bits.
package com.github.guepardoapps.kulid

import java.security.SecureRandom

object ULID {
    private const val ALPHABET = "0123456789ABCDEFGHJKMNPQRSTVWXYZ"
    private val random = SecureRandom()

    fun random(): String {
        val time = System.currentTimeMillis()
        val bytes = ByteArray(10).also(random::nextBytes)
        val out = StringBuilder(26)
        for (i in 9 downTo 0) out.append(ALPHABET[(time ushr (i * 5)).toInt() and 31])
        // 80 random bits are 16 groups of 5, read from the most significant bit.
        for (group in 0 until 16) {
            var value = 0
            for (bit in group * 5 until group * 5 + 5) {
                value = value shl 1 or (bytes[bit / 8].toInt() ushr (7 - bit % 8) and 1)
            }
            out.append(ALPHABET[value])
        }
        return out.toString()
    }
}
