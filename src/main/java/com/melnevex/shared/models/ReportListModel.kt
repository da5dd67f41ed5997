package com.melnevex.shared.models

/**
 * The catalog API's answer with the reasons a member may pick when reporting a story or chapter.
 */
data class ReportListModel(
    override val apiVersion: String,
    override val data: BaseListModel<ReportModel>
) : IApiResult<BaseListModel<ReportModel>>
