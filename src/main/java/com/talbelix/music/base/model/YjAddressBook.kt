/*
 * Holds one record read from JSON, with each property bound through fastjson's JSONField to the
 * key spelled the same way. It is exposed to the rest of the code as a SectionInterface. The
 * section name comes from yname after it passes through the notNull extension, so code that works
 * with sections reads name rather than yname.
 */
package com.talbelix.music.base.model

import com.alibaba.fastjson.annotation.JSONField
import com.talbelix.base.ext.notNull

/**
 * Numeric and boolean properties are non-nullable while the text properties are nullable.
 * guanzhuCheck is the only var, so it is the one property that can change after parsing. The
 * generated equals, hashCode and copy still include it, so changing it changes equality.
 */
data class YjAddressBook(

	@JSONField(name = "albumCount")
	val albumCount: Int,

	@JSONField(name = "choujiang")
	val choujiang: Int,

	@JSONField(name = "createBy")
	val createBy: String?,

	@JSONField(name = "createTime")
	val createTime: String?,

	@JSONField(name = "diqu")
	val diqu: String?,

	@JSONField(name = "doubleGuanzhu")
	val doubleGuanzhu: Boolean,

	@JSONField(name = "fs")
	val fs: Int,

	@JSONField(name = "gexing")
	val gexing: String?,

	@JSONField(name = "guanzhuCheck")
	var guanzhuCheck: Boolean,

	@JSONField(name = "id")
	val id: Int,

	@JSONField(name = "jf")
	val jf: Int,

	@JSONField(name = "leiji")
	val leiji: String?,

	@JSONField(name = "myId")
	val myId: String?,

	@JSONField(name = "ncreateTimeStr")
	val ncreateTimeStr: String?,

	@JSONField(name = "nguanzhu")
	val nguanzhu: Int,

	@JSONField(name = "nprivacy")
	val nprivacy: Int,

	@JSONField(name = "nrefereeid")
	val nrefereeid: String?,

	@JSONField(name = "nstartyearfee")
	val nstartyearfee: String?,

	@JSONField(name = "ntype")
	val ntype: Int,

	@JSONField(name = "nuniqueid")
	val nuniqueid: String?,

	@JSONField(name = "otherId")
	val otherId: String?,

	@JSONField(name = "remark")
	val remark: String?,

	@JSONField(name = "searchValue")
	val searchValue: String?,

	@JSONField(name = "shengri")
	val shengri: String?,

	@JSONField(name = "songsCount")
	val songsCount: Int,

	@JSONField(name = "status")
	val status: String?,

	@JSONField(name = "statusStr")
	val statusStr: String?,

	@JSONField(name = "uimg")
	val uimg: String?,

	@JSONField(name = "uname")
	val uname: String?,

	@JSONField(name = "updateBy")
	val updateBy: String?,

	@JSONField(name = "updateTime")
	val updateTime: String?,

	@JSONField(name = "upwd")
	val upwd: String?,

	@JSONField(name = "userType")
	val userType: String?,

	@JSONField(name = "useridentity")
	val useridentity: String?,

	@JSONField(name = "useridentityStr")
	val useridentityStr: String?,

	@JSONField(name = "wxHead")
	val wxHead: String?,

	@JSONField(name = "wxNickName")
	val wxNickName: String?,

	@JSONField(name = "wxOpenId")
	val wxOpenId: String?,

	@JSONField(name = "xingbie")
	val xingbie: String?,

	@JSONField(name = "ye")
	val ye: Int,

	@JSONField(name = "yname")
	val yname: String?,

	@JSONField(name = "zl")
	val zl: String?

): SectionInterface {
    // Has no backing field and is recomputed from yname on each access. What it yields when yname
    // is null is decided by the notNull extension.
    override val name: String
        get() = yname.notNull
}
