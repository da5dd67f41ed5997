package com.melnevex.shared.models.exception

import com.melnevex.shared.models.common.TunwalaiErrorException

/**
 * The chapter asked for is scheduled and not published yet; the server's error is the cause.
 */
class TunwalaiReaderSchedulePostException(
    override val cause: TunwalaiErrorException
) : Throwable(cause.message, cause)
