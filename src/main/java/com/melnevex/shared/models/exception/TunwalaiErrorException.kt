/*
 * Throwable with nullable message and cause.
 */
package com.melnevex.shared.models.exception

class TunwalaiErrorException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause) {

    companion object {

        fun createException(message: String?): TunwalaiErrorException {
            // Null becomes fixed Thai text, so factory-built exceptions always carry a message.
            return TunwalaiErrorException(message ?: "บางอย่างผิดพลาด โปรดลองอีกครั้ง")
        }
    }
}
