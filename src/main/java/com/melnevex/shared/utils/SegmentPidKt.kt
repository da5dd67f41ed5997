package com.melnevex.shared.utils

import java.util.UUID

/**
 * A new paragraph id for a chapter segment. Random UUIDs never take the "pid_<position>" form
 * the readers give segments that arrive without one, so the two kinds cannot collide.
 */
fun generateUniqueSegmentPid(): String = UUID.randomUUID().toString()
