/*
 * Pairs a page's scene name with its start time in milliseconds; both fields are mutable.
 */
package app.pageview

class PageRecord(
    var scene: String,
    var startTime: Long
)
