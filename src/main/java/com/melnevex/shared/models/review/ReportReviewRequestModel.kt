/*
 * Joins a melnevexId and a reviewId with the report body that goes with them.
 */
package com.melnevex.shared.models.review

data class ReportReviewRequestModel(
    val melnevexId: String,
    val reviewId: String,
    val body: ReportReviewRequestBody
)
