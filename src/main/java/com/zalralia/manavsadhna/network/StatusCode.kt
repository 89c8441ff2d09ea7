/*
 * Names four HTTP status codes and a generic fallback message as compile-time constants.
 */
package com.zalralia.manavsadhna.network

object StatusCode {
    const val STATUS_CODE_SUCCESS = 200
    const val STATUS_CODE_BAD_REQUEST_ERROR = 400
    const val STATUS_CODE_UNAUTHORIZED_ERROR = 401
    const val STATUS_CODE_SERVER_ERROR = 500

    const val SERVER_ERROR_MESSAGE = "Sorry! Something is wrong, Please try again."
}
