/*
 * Turns a language identifier into a Thai display name: a two-letter ISO 639 code, a three-letter
 * code in either its terminology or bibliographic form, or an English name in any case. The
 * receiver is lowercased, looked up in a fixed table, and returned unchanged when no entry
 * matches, so callers always get a non-null string. The JvmName annotation makes Java callers
 * reach the function as a static method on StringKt that takes the string as its first argument.
 */
@file:JvmName("StringKt")

package com.melnevex.tunwalai.android.extension

/**
 * Input is not trimmed or split, so " en" or a full tag such as "en-US" misses the table and falls
 * through to the fallback unchanged.
 */
fun String.toThaiLanguageName(): String {
    // Keys must be written in lowercase because only the lowercased receiver is looked up, so an
    // uppercase key could never match. mapOf keeps the last value for a repeated key, so adding a
    // duplicate silently replaces the earlier mapping. Most languages share one value across their
    // codes and names, but "mandarin" and "chinese" map to different names, as do "tagalog" and
    // "filipino".
    val languageMap = mapOf(
        // English variations
        "eng" to "ภาษาอังกฤษ",
        "en" to "ภาษาอังกฤษ",
        "english" to "ภาษาอังกฤษ",

        // Thai variations
        "tha" to "ภาษาไทย",
        "th" to "ภาษาไทย",
        "thai" to "ภาษาไทย",

        // Chinese variations
        "zho" to "ภาษาจีน",
        "chi" to "ภาษาจีน",
        "zh" to "ภาษาจีน",
        "chinese" to "ภาษาจีน",
        "mandarin" to "ภาษาจีนกลาง",

        // Japanese variations
        "jpn" to "ภาษาญี่ปุ่น",
        "ja" to "ภาษาญี่ปุ่น",
        "japanese" to "ภาษาญี่ปุ่น",

        // Korean variations
        "kor" to "ภาษาเกาหลี",
        "ko" to "ภาษาเกาหลี",
        "korean" to "ภาษาเกาหลี",

        // French variations
        "fra" to "ภาษาฝรั่งเศส",
        "fre" to "ภาษาฝรั่งเศส",
        "fr" to "ภาษาฝรั่งเศส",
        "french" to "ภาษาฝรั่งเศส",

        // German variations
        "deu" to "ภาษาเยอรมัน",
        "ger" to "ภาษาเยอรมัน",
        "de" to "ภาษาเยอรมัน",
        "german" to "ภาษาเยอรมัน",

        // Spanish variations
        "spa" to "ภาษาสเปน",
        "es" to "ภาษาสเปน",
        "spanish" to "ภาษาสเปน",

        // Portuguese variations
        "por" to "ภาษาโปรตุเกส",
        "pt" to "ภาษาโปรตุเกส",
        "portuguese" to "ภาษาโปรตุเกส",

        // Russian variations
        "rus" to "ภาษารัสเซีย",
        "ru" to "ภาษารัสเซีย",
        "russian" to "ภาษารัสเซีย",

        // Italian variations
        "ita" to "ภาษาอิตาลี",
        "it" to "ภาษาอิตาลี",
        "italian" to "ภาษาอิตาลี",

        // Arabic variations
        "ara" to "ภาษาอาหรับ",
        "ar" to "ภาษาอาหรับ",
        "arabic" to "ภาษาอาหรับ",

        // Hindi variations
        "hin" to "ภาษาฮินดี",
        "hi" to "ภาษาฮินดี",
        "hindi" to "ภาษาฮินดี",

        // Dutch variations
        "nld" to "ภาษาดัตช์",
        "dut" to "ภาษาดัตช์",
        "nl" to "ภาษาดัตช์",
        "dutch" to "ภาษาดัตช์",

        // Greek variations
        "ell" to "ภาษากรีก",
        "gre" to "ภาษากรีก",
        "el" to "ภาษากรีก",
        "greek" to "ภาษากรีก",

        // Hebrew variations
        "heb" to "ภาษาฮิบรู",
        "he" to "ภาษาฮิบรู",
        "hebrew" to "ภาษาฮิบรู",

        // Turkish variations
        "tur" to "ภาษาตุรกี",
        "tr" to "ภาษาตุรกี",
        "turkish" to "ภาษาตุรกี",

        // Malay variations
        "msa" to "ภาษามลายู",
        "may" to "ภาษามลายู",
        "ms" to "ภาษามลายู",
        "malay" to "ภาษามลายู",

        // Vietnamese variations
        "vie" to "ภาษาเวียดนาม",
        "vi" to "ภาษาเวียดนาม",
        "vietnamese" to "ภาษาเวียดนาม",

        // Tagalog/Filipino variations
        "tgl" to "ภาษาตากาล็อก",
        "fil" to "ภาษาฟิลิปปินส์",
        "tagalog" to "ภาษาตากาล็อก",
        "filipino" to "ภาษาฟิลิปปินส์",

        // Burmese variations
        "mya" to "ภาษาพม่า",
        "bur" to "ภาษาพม่า",
        "my" to "ภาษาพม่า",
        "burmese" to "ภาษาพม่า",

        // Lao variations
        "lao" to "ภาษาลาว",
        "lo" to "ภาษาลาว",
        "laotian" to "ภาษาลาว",

        // Khmer/Cambodian variations
        "khm" to "ภาษาเขมร",
        "km" to "ภาษาเขมร",
        "cambodian" to "ภาษาเขมร",

        // Swedish variations
        "swe" to "ภาษาสวีเดน",
        "sv" to "ภาษาสวีเดน",
        "swedish" to "ภาษาสวีเดน",

        // Finnish variations
        "fin" to "ภาษาฟินแลนด์",
        "fi" to "ภาษาฟินแลนด์",
        "finnish" to "ภาษาฟินแลนด์",

        // Danish variations
        "dan" to "ภาษาเดนมาร์ก",
        "da" to "ภาษาเดนมาร์ก",
        "danish" to "ภาษาเดนมาร์ก",

        // Norwegian variations
        "nor" to "ภาษานอร์เวย์",
        "no" to "ภาษานอร์เวย์",
        "norwegian" to "ภาษานอร์เวย์",

        // Polish variations
        "pol" to "ภาษาโปแลนด์",
        "pl" to "ภาษาโปแลนด์",
        "polish" to "ภาษาโปแลนด์",

        // Czech variations
        "ces" to "ภาษาเช็ก",
        "cze" to "ภาษาเช็ก",
        "cs" to "ภาษาเช็ก",
        "czech" to "ภาษาเช็ก",

        // Hungarian variations
        "hun" to "ภาษาฮังการี",
        "hu" to "ภาษาฮังการี",
        "hungarian" to "ภาษาฮังการี",

        // Ukrainian variations
        "ukr" to "ภาษายูเครน",
        "uk" to "ภาษายูเครน",
        "ukrainian" to "ภาษายูเครน"
    )

    // lowercase() folds case with the invariant locale, so the result does not depend on the
    // device language. For example, "EN" and "English" both become keys found in the table.
    val cleanCode = this.lowercase()

    // On a miss the original receiver comes back with its casing intact, so "Klingon" returns
    // "Klingon", not "klingon", while "FR" returns the Thai name for French.
    return languageMap[cleanCode] ?: this
}
