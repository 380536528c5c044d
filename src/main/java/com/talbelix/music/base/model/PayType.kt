/*
 * Each constant overrides the abstract value with its own code: WECHAT 1, ALIPAY 2, NONE -1.
 */
package com.talbelix.music.base.model

enum class PayType {
    ALIPAY {
        override val value: Int
            get() = 2
    },
    WECHAT {
        override val value: Int
            get() = 1
    },
    NONE {
        override val value: Int
            get() = -1
    };

    abstract val value: Int
}
