package apm.sdk.model

/**
 * The kinds of record store the upload worker serves; each has its own store and endpoint.
 */
enum class QualityLevel {
    QUALITY
}
