package com.talbelix.music.base.model

import com.talbelix.base.ext.toBigDecimal

/**
 * 提现记录
 * @property applayTixianTime String?  //申请提现时间
 * @property tixianStatus Int  //0：申请； 1：审核通过； 2：已支付
 * @property tixianShouxuFee String?  //手续费
 * @property tixianAmount String?  //提现金额
 */
data class YjWithDrawRecord(
    val applayTixianTime: String?,
    val tixianStatus: Int,
    val tixianShouxuFee: String?,
    val tixianAmount: String?
){
    /**
     * 实际提现到账金额（提现金额 - 手续费）
     */
    val actual: String
        get() {
            // BigDecimal keeps exact decimal cents, for example "100.00" minus "2.50" gives
            // "97.50".
            val amount = tixianAmount.toBigDecimal()
            val fee = tixianShouxuFee.toBigDecimal()
            // toPlainString avoids exponent notation such as "1E+2" in the shown amount.
            return amount.subtract(fee).toPlainString()
        }
}
