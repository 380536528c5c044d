/*
 * Holds a user's profile, counters, content lists and linked records as one Room row that can also
 * be passed between Android components as a Parcel. Room stores each list as a JSON text column
 * through the nested fastjson converters, and the three nested records become prefixed embedded
 * columns. writeToParcel and CREATOR.createFromParcel hand-code the same field sequence, so any
 * field that is added, removed or reordered must change in both. allowCheck compares the privacy
 * setting with UserManager's current user, and the nested records derive a remaining-days count
 * and a display name.
 */
package com.talbelix.music.base.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.util.format
import com.talbelix.base.util.parseDate
import com.talbelix.music.base.UserManager
import kotlinx.parcelize.Parcelize
import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * Room picks a converter by its parameter and return types, so each list type here maps to exactly
 * one pair of methods.
 */
@Entity
@TypeConverters(
    value = [
        UserDetail.YjSongListConverter::class,
        UserDetail.YjMvListConverter::class,
        UserDetail.YjCircleListConverter::class,
        UserDetail.YjSongListListConverter::class,
        UserDetail.YjAlbumListListConverter::class,
        UserDetail.ZtUserConvertor::class,
        UserDetail.ZTyqiyeConvertor::class,
        UserDetail.ZTyinyuerenConvertor::class
    ]
)
/**
 * id is the primary key, so two instances with the same id refer to the same stored row.
 * guanzhuCheck is the only var, so follow state can be flipped in place without copying the whole
 * object.
 */
data class UserDetail(
    @PrimaryKey
    val id: Int,
    val uname: String?,
    val uimg: String?,
    val briefIntroduct: String?,
    val fs: Int = 0,//粉丝数量
    val guanzhu: Int = 0,//关注数量
    val songCount: Int = 0,//歌曲数量
    val albumCount: Int = 0,//唱片数量
    val mvCount: Int = 0,//mv数量
    val tuquanCount: Int = 0,//图圈数量
    val gedanCount: Int = 0,//歌单数量
    val nType: Int = 0,//会员类型
    val uLevel: Int = 0,//等级
    val ye: Int = 0,//音阶余额
    val gequYe: Int = 0,//歌曲收益
    val geshouYe: Int = 0,//歌手收益
    val nprivacy: Int?,//隐私设置，为0时仅本人可查看
    var guanzhuCheck: Boolean,//是否已经关注
    val zTmusics: List<YjSong>,//歌曲列表
    val albums: List<YjAlbum>,//唱片列表
    val mvs: List<YjMv>,//mv列表
    val tuquans: List<YjCircle>,//图圈列表
    val gedan: List<YjSongList>,//歌单列表
    val yname: String?,
    val zhuliCount: Int,//赞助数量
    @Embedded(prefix = "zTuser_")
    val zTuser: ZtUser,//vip信息
    @Embedded(prefix = "zTyqiye_")
    val zTyqiye: ZTyqiye?,//企业信息
    @Embedded(prefix = "zTyinyueren_")
    val zTyinyueren: ZTyinyueren? = null,//音乐人信息
    val userLevel: String?//用户等级
) : Parcelable {

    // The list converters take and return non-null lists, matching the non-null list fields.
    class YjSongListConverter{
        @TypeConverter
        fun listToString(list:List<YjSong>):String{
            return JSON.toJSONString(list)
        }
        @TypeConverter
        fun stringToList(string:String) :List<YjSong>{
            // A null result from parseArray becomes an empty list, so a stored value never yields
            // a null list field.
            return JSONArray.parseArray(string,YjSong::class.java) ?: emptyList()
        }
    }

    // Same JSON round trip as the song converter, applied to the MV list.
    class YjMvListConverter{
        @TypeConverter
        fun listToString(list:List<YjMv>):String{
            return JSON.toJSONString(list)
        }
        @TypeConverter
        fun stringToList(string:String) :List<YjMv>{
            return JSONArray.parseArray(string,YjMv::class.java) ?: emptyList()
        }
    }

    class YjCircleListConverter{
        @TypeConverter
        fun listToString(list:List<YjCircle>):String{
            return JSON.toJSONString(list)
        }
        @TypeConverter
        fun stringToList(string:String) :List<YjCircle>{
            return JSONArray.parseArray(string,YjCircle::class.java) ?: emptyList()
        }

    }

    class YjSongListListConverter{
        @TypeConverter
        fun listToString(list:List<YjSongList>):String{
            return JSON.toJSONString(list)
        }
        @TypeConverter
        fun stringToList(string:String) :List<YjSongList>{
            return JSONArray.parseArray(string,YjSongList::class.java) ?: emptyList()
        }
    }

    class YjAlbumListListConverter{
        @TypeConverter
        fun listToString(list:List<YjAlbum>):String{
            return JSON.toJSONString(list)
        }
        @TypeConverter
        fun stringToList(string:String) :List<YjAlbum>{
            return JSONArray.parseArray(string,YjAlbum::class.java) ?: emptyList()
        }
    }

    // Unlike the list converters, these accept null, and a null or empty stored string reads back
    // as null without calling parseObject.
    class ZtUserConvertor{
        @TypeConverter
        fun userToString(ztUser: ZtUser?):String?{
            return JSON.toJSONString(ztUser)
        }
        @TypeConverter
        fun stringToUser(string:String?):ZtUser?{
            return if(string.isNullOrEmpty()){
                null
            }else{
                JSON.parseObject(string,ZtUser::class.java)
            }
        }
    }

    class ZTyqiyeConvertor{
        @TypeConverter
        fun zTyqiyeToString(zTyqiye: ZTyqiye?):String?{
            return JSON.toJSONString(zTyqiye)
        }
        @TypeConverter
        fun stringToZtyqiye(string:String?):ZTyqiye?{
            return if(string.isNullOrEmpty()){
                null
            }else{
                JSON.parseObject(string,ZTyqiye::class.java)
            }
        }
    }

    class ZTyinyuerenConvertor{
        @TypeConverter
        fun zTyinyuerenToString(zTyinyueren: ZTyinyueren?):String?{
            return JSON.toJSONString(zTyinyueren)
        }
        @TypeConverter
        fun stringToZtyinyueren(string:String?): ZTyinyueren?{
            return if(string.isNullOrEmpty()){
                null
            }else
                JSON.parseObject(string,ZTyinyueren::class.java)
        }
    }


    //是否允许查看操作
    val allowCheck: Boolean get() {
        // Viewing starts out allowed, and only a privacy value of exactly 0 limits it to the user
        // whose id matches the current user's. Example: nprivacy 0, own id 7, current user 5 gives
        // false; with no current user, null is not equal to 7, so it is also false; nprivacy null
        // or 1 gives true.
        var allowCheck = true
        if(nprivacy == 0){
            allowCheck = UserManager.currentUser?.id == this.id
        }
        return  allowCheck
    }

    override fun describeContents() = 0

    // The write order is the wire format, because createFromParcel reads the same fields in the
    // same sequence with no keys or tags between them.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(uname)
        writeString(uimg)
        writeString(briefIntroduct)
        writeInt(fs)
        writeInt(guanzhu)
        writeInt(songCount)
        writeInt(albumCount)
        writeInt(mvCount)
        writeInt(tuquanCount)
        writeInt(gedanCount)
        writeInt(nType)
        writeInt(uLevel)
        writeInt(ye)
        writeInt(gequYe)
        writeInt(geshouYe)
        // Parcel has no nullable int, so a presence flag comes first: 0 for null, or 1 followed by
        // the value.
        if(nprivacy == null){
            writeInt(0)
        }else{
            writeInt(1)
            writeInt(nprivacy)
        }
        // Stored as 1 or 0, and the reader treats any non-zero value as true.
        writeInt(if(guanzhuCheck) 1 else 0)
        // Each list is written as a count followed by its items, each using the item's own
        // writeToParcel with no type header. Example: two songs produce 2, then song, then song.
        writeInt(zTmusics.size)
        zTmusics.forEach {
            it.writeToParcel(dest,flags)
        }
        writeInt(albums.size)
        albums.forEach {
            it.writeToParcel(dest,flags)
        }
        writeInt(mvs.size)
        mvs.forEach {
            it.writeToParcel(dest,flags)
        }
        writeInt(tuquans.size)
        tuquans.forEach {
            it.writeToParcel(dest, flags)
        }
        writeInt(gedan.size)
        gedan.forEach {
            it.writeToParcel(dest,flags)
        }
        writeString(yname)
        writeInt(zhuliCount)
        // zTuser is non-null, so no flag comes before it, and the reader always calls ZtUser's
        // creator at this point.
        zTuser.writeToParcel(dest,flags)
        // The same 0/1 presence flag used for nprivacy, applied to the two nullable records.
        if(zTyqiye == null){
            writeInt(0)
        }else{
            writeInt(1)
            zTyqiye.writeToParcel(dest,flags)
        }
        if(zTyinyueren == null){
            writeInt(0)
        }else{
            writeInt(1)
            zTyinyueren.writeToParcel(dest,flags)
        }
        writeString(userLevel)
    }



    // Exposed as a static field through @JvmField because the Parcelable contract looks for a
    // static CREATOR.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDetail> = object : Parcelable.Creator<UserDetail>{

            override fun createFromParcel(source: Parcel) = with(source) {
                val id = readInt()
                val uname = readString()
                val uimg = readString()
                val briefIntroduct = readString()
                val fs = readInt()
                val guanzhu = readInt()
                val songCount = readInt()
                val albumCount = readInt()
                val mvCount = readInt()
                val tuquanCount = readInt()
                val gedanCount = readInt()
                val nType = readInt()
                val uLevel = readInt()
                val ye = readInt()
                val gequYe = readInt()
                val geshouYe = readInt()
                // A flag of 0 means the writer saw null; any other value means an Int follows.
                val privacyIsIntNull = readInt() == 0
                var nprivacy :Int? = null
                if(!privacyIsIntNull){
                    nprivacy = readInt()
                }
                val guanzhuCheck = readInt()
                // size is reused for every list and counts down to zero. ArrayList(size) only
                // preallocates capacity, and a count of 0 reads no items.
                var size = readInt()
                val zTmusics = ArrayList<YjSong>(size)
                while (size > 0){
                    zTmusics.add(YjSong.CREATOR.createFromParcel(this))
                    size--
                }
                size = readInt()
                val albums = ArrayList<YjAlbum>(size)
                while(size >0){
                    // Albums and the embedded records are read with kotlinx.parcelize's
                    // parcelableCreator, while the other lists use each class's CREATOR. In every
                    // case, the reader must consume exactly what the matching writeToParcel call
                    // wrote.
                    albums.add(parcelableCreator<YjAlbum>().createFromParcel(this))
                    size--
                }
                size = readInt()
                val mvs = ArrayList<YjMv>(size)
                while(size  > 0){
                    mvs.add(YjMv.CREATOR.createFromParcel(this))
                    size--
                }
                size = readInt()
                val tuquans = ArrayList<YjCircle>(size)
                while(size > 0){
                    tuquans.add(YjCircle.CREATOR.createFromParcel(this))
                    size--
                }
                size = readInt()
                val gedan = ArrayList<YjSongList>(size)
                while(size > 0){
                    gedan.add(YjSongList.CREATOR.createFromParcel(this))
                    size--
                }
                val yname = readString()
                val zhuliCount = readInt()
                val zTuser = parcelableCreator<ZtUser>().createFromParcel(this)
                var zTyqiye :ZTyqiye? = null
                if(readInt() != 0){
                    zTyqiye = parcelableCreator<ZTyqiye>().createFromParcel(this)
                }
                var zTyinyueren :ZTyinyueren? = null
                if(readInt() != 0){
                    zTyinyueren = parcelableCreator<ZTyinyueren>().createFromParcel(this)
                }
                val userLevel = readString()
                // Arguments are positional in constructor order, so this list must follow any
                // change to the constructor's parameters.
                return@with UserDetail(id,uname,uimg,briefIntroduct,fs,guanzhu,songCount,albumCount,mvCount,tuquanCount,
                    gedanCount,nType,uLevel,ye,gequYe,geshouYe,nprivacy,guanzhuCheck != 0,
                    zTmusics,albums,mvs,tuquans,gedan,yname,zhuliCount,zTuser,zTyqiye,zTyinyueren,userLevel)
            }

            override fun newArray(size: Int) = arrayOfNulls<UserDetail>(size)
        }

    }

    // Parcelize generates this record's parcel code, so unlike UserDetail it needs no hand-written
    // write and read pair.
    @Parcelize
    data class ZtUser(
        val id :Int,
        val uname:String?,
        val yname:String?,
        val uimg:String?,
        val ntype:Int,//'类型',
        val nstartyearfee:String?,//vip到期日,格式为日期
        val photoImage:String?,//'水印',
        val jy:Int,//积分
        val rechargejy:Int
    ):Parcelable{
        /**
         * Counts whole days from today to the yyyy-MM-dd date in nstartyearfee. Today is formatted
         * and parsed again to drop the time of day, so both dates sit at midnight. Example: an
         * expiry two days ahead gives 172,800,000 ms, divided by 60,000 is 2,880 minutes, divided
         * by 1,440 is 2. Dates in the past give negative values. A null or empty string, or a
         * parse that yields null, returns -1.
         */
        val memberRemainingDays :Int
            get(){
                return if(nstartyearfee.isNullOrEmpty()){
                    return -1
                }else{
                    //剩余日期
                    val expiredDate = parseDate(nstartyearfee!!, "yyyy-MM-dd") ?: return -1
                    val nowDate = parseDate(format(Date(),"yyyy-MM-dd"),"yyyy-MM-dd") ?: return -1
                    ((expiredDate.time - nowDate.time) / (1000 * 60) / 1440).toInt()
                }
            }
    }

    @Parcelize
    data class ZTyqiye(
        val id: Int,//企业id
        val gname: String?,//企业名称
        val mname: String?//企业名称
    ) : Parcelable{
        val displayCompanyName : String?
            get(){
                // mname is preferred; when it is null or empty, the value comes from gname passed
                // through getNotNull.
                return if(mname.isNullOrEmpty()) gname.getNotNull() else mname
            }

    }

    // This record and ZTyqiye both have an mname field, and UserDetail and ZtUser share id and
    // uname, so each embedded record gets its own column prefix to keep column names distinct.
    @Parcelize
    data class ZTyinyueren(
        val mname: String?,//艺人名称
        val jianjie: String?,//艺人详情
        val fname: String?
    ) : Parcelable

}
