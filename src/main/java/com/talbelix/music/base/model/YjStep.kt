package com.talbelix.music.base.model

/**
 * 审核进度数据模型
 *
 * 封装审核流程的状态、进度和相关信息
 *
 * @property vType 审核类型
 * @property step 审核进度信息
 * @property verify 是否已验证
 * @property zTy 作者信息
 * @property zTyqiye 公司信息
 */
data class YjStep(
    /** 审核类型 */
    val vType: Int,
    /** 审核进度信息 */
    val step: String?,
    /** 是否已验证 */
    val verify: Boolean,
    /** 作者信息 */
    val zTy: ZTy?,
    /** 公司信息 */
    val zTyqiye: ZTyqiye?
) {
    /**
     * 作者信息
     * @property id 作者ID
     * @property nmane 作者姓名
     * @property uid 用户ID
     */
    data class ZTy(
        /** 作者ID */
        val id: Int,
        /** 作者姓名 */
        val nmane: String?,
        /** 用户ID */
        val uid: Int
    )

    /**
     * 公司信息
     * @property id 公司ID
     * @property gname 公司名称
     */
    data class ZTyqiye(
        /** 公司ID */
        val id: Int,
        /** 公司名称 */
        val gname: String?
    )
}
