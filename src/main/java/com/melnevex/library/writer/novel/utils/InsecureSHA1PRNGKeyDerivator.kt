package com.melnevex.library.writer.novel.utils

/**
 * Derives a fixed-length key from a seed the way the old "SHA1PRNG" SecureRandom of Android
 * (Apache Harmony) did after setSeed: SHA-1 over the seed followed by a 64-bit counter, one
 * 20-byte digest per counter value. Ebook files saved on the device were encrypted with keys made
 * this way, so the output must stay byte-for-byte the same, including Harmony's placement of the
 * counter (see lastWordIndex). It is not a sound key derivation; it exists only to read and write
 * those files.
 */
object InsecureSHA1PRNGKeyDerivator {

    fun deriveInsecureKey(seed: ByteArray, keySizeInBytes: Int): ByteArray {
        val state = State()
        state.setSeed(seed)
        val key = ByteArray(keySizeInBytes)
        state.nextBytes(key)
        return key
    }

    // Words 0..15 hold the 64-byte frame being hashed, 16..79 the SHA-1 message schedule, word 81
    // the number of bytes pending in the frame and words 82..86 the running SHA-1 state.
    private const val FRAME_LENGTH = 16
    private const val BYTES_OFFSET = 81
    private const val HASH_OFFSET = 82
    private const val HASH_WORDS = 5
    private const val DIGEST_LENGTH = 20
    private const val MAX_BYTES = 48
    // In the copies array: the saved SHA-1 state at 0, the extra frame at 5 and a saved frame at 21.
    private const val EXTRA_FRAME_OFFSET = 5
    private const val SAVED_FRAME_OFFSET = 21

    private val END_FLAGS = intArrayOf(0x80000000.toInt(), 0x800000, 0x8000, 0x80)
    private val RIGHT1 = intArrayOf(0, 40, 48, 56)
    private val RIGHT2 = intArrayOf(0, 8, 16, 24)
    private val LEFT = intArrayOf(0, 24, 16, 8)
    private val MASK = intArrayOf(0xFFFFFFFF.toInt(), 0x00FFFFFF, 0x0000FFFF, 0x000000FF)

    private class State {
        val words = IntArray(HASH_OFFSET + HASH_WORDS).also {
            it[HASH_OFFSET] = 0x67452301
            it[HASH_OFFSET + 1] = 0xEFCDAB89.toInt()
            it[HASH_OFFSET + 2] = 0x98BADCFE.toInt()
            it[HASH_OFFSET + 3] = 0x10325476
            it[HASH_OFFSET + 4] = 0xC3D2E1F0.toInt()
        }
        val copies = IntArray(2 * FRAME_LENGTH + EXTRA_FRAME_OFFSET)
        var seedLength = 0L
        var seeded = false

        fun setSeed(seed: ByteArray) {
            seeded = true
            if (seed.isNotEmpty()) {
                appendBytes(words, seed)
                seedLength += seed.size
            }
        }

        fun nextBytes(out: ByteArray) {
            check(seeded) { "No seed supplied" }
            val pending = words[BYTES_OFFSET]
            // Harmony computed this as (pending + 7) >> 3 - 1, which Java reads as >> 2; the
            // counter therefore lands one or two words after the seed bytes, and the old keys
            // depend on it.
            val lastWordIndex = if (pending == 0) 0 else (pending + 7) shr 2

            System.arraycopy(words, HASH_OFFSET, copies, 0, HASH_WORDS)
            for (i in lastWordIndex + 3 until FRAME_LENGTH + 2) {
                words[i] = 0
            }
            val bits = (seedLength shl 3) + 64
            if (pending < MAX_BYTES) {
                words[14] = (bits ushr 32).toInt()
                words[15] = bits.toInt()
            } else {
                copies[EXTRA_FRAME_OFFSET + 14] = (bits ushr 32).toInt()
                copies[EXTRA_FRAME_OFFSET + 15] = bits.toInt()
            }
            if (out.isEmpty()) return

            val partial = pending and 0x03
            val digest = ByteArray(DIGEST_LENGTH)
            var counter = 0L
            var written = 0
            while (written < out.size) {
                System.arraycopy(copies, 0, words, HASH_OFFSET, HASH_WORDS)
                if (partial == 0) {
                    words[lastWordIndex] = (counter ushr 32).toInt()
                    words[lastWordIndex + 1] = counter.toInt()
                    words[lastWordIndex + 2] = END_FLAGS[0]
                } else {
                    words[lastWordIndex] = words[lastWordIndex] or ((counter ushr RIGHT1[partial]).toInt() and MASK[partial])
                    words[lastWordIndex + 1] = (counter ushr RIGHT2[partial]).toInt()
                    words[lastWordIndex + 2] = (counter shl LEFT[partial]).toInt() or END_FLAGS[partial]
                }
                if (pending > MAX_BYTES) {
                    copies[EXTRA_FRAME_OFFSET] = words[FRAME_LENGTH]
                    copies[EXTRA_FRAME_OFFSET + 1] = words[FRAME_LENGTH + 1]
                }
                hashFrame(words)
                if (pending > MAX_BYTES) {
                    // The padding did not fit: hash the extra frame too, then put the frame back.
                    System.arraycopy(words, 0, copies, SAVED_FRAME_OFFSET, FRAME_LENGTH)
                    System.arraycopy(copies, EXTRA_FRAME_OFFSET, words, 0, FRAME_LENGTH)
                    hashFrame(words)
                    System.arraycopy(copies, SAVED_FRAME_OFFSET, words, 0, FRAME_LENGTH)
                }
                counter++
                for (i in 0 until HASH_WORDS) {
                    val word = words[HASH_OFFSET + i]
                    digest[4 * i] = (word ushr 24).toByte()
                    digest[4 * i + 1] = (word ushr 16).toByte()
                    digest[4 * i + 2] = (word ushr 8).toByte()
                    digest[4 * i + 3] = word.toByte()
                }
                val count = minOf(DIGEST_LENGTH, out.size - written)
                System.arraycopy(digest, 0, out, written, count)
                written += count
            }
        }
    }

    /** Packs bytes big-endian into the frame words, hashing every full frame of 64 bytes. */
    private fun appendBytes(words: IntArray, input: ByteArray) {
        var pending = words[BYTES_OFFSET]
        words[BYTES_OFFSET] = (pending + input.size) and 0x3F
        for (b in input) {
            val wordIndex = pending shr 2
            val shift = (3 - (pending and 0x03)) shl 3
            if (shift == 24) {
                // A new word starts clean, so bytes left from an earlier frame do not leak in.
                words[wordIndex] = 0
            }
            words[wordIndex] = words[wordIndex] or ((b.toInt() and 0xFF) shl shift)
            pending++
            if (pending == 64) {
                hashFrame(words)
                pending = 0
            }
        }
    }

    /** One SHA-1 compression of words[0..15] into the state at HASH_OFFSET. */
    private fun hashFrame(w: IntArray) {
        for (t in 16 until 80) {
            val x = w[t - 3] xor w[t - 8] xor w[t - 14] xor w[t - 16]
            w[t] = (x shl 1) or (x ushr 31)
        }
        var a = w[HASH_OFFSET]
        var b = w[HASH_OFFSET + 1]
        var c = w[HASH_OFFSET + 2]
        var d = w[HASH_OFFSET + 3]
        var e = w[HASH_OFFSET + 4]
        for (t in 0 until 80) {
            val f = when {
                t < 20 -> ((b and c) or (b.inv() and d)) + 0x5A827999
                t < 40 -> (b xor c xor d) + 0x6ED9EBA1
                t < 60 -> ((b and c) or (b and d) or (c and d)) + 0x8F1BBCDC.toInt()
                else -> (b xor c xor d) + 0xCA62C1D6.toInt()
            }
            val temp = ((a shl 5) or (a ushr 27)) + f + e + w[t]
            e = d
            d = c
            c = (b shl 30) or (b ushr 2)
            b = a
            a = temp
        }
        w[HASH_OFFSET] += a
        w[HASH_OFFSET + 1] += b
        w[HASH_OFFSET + 2] += c
        w[HASH_OFFSET + 3] += d
        w[HASH_OFFSET + 4] += e
    }
}
