/*
 * Holds the list of report strings sent when a review is reported.
 */
package com.melnevex.shared.models.review

data class ReportReviewRequestBody(
    val reportList: List<String>
)
