package apm.sdk.exception

/**
 * An APM server answer whose body code is not a success code.
 */
class ApiException(val code: Int, msg: String?) : Exception(msg)
