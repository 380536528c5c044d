package com.talbelix.music.base.model

/**
 * 评论举报类型
 */
data class YjReportType(val id: Int, val text: String?)
