/*
 * Shows a profile screen filled from one of two requests: musician material for most users, or
 * enterprise details when the current user's nType is 2, with several labels renamed and the brief
 * row hidden in that case. Once that request finishes, a second request for the current user's
 * detail fills an album list from a comma-separated photo string. Pressing the album edit button
 * switches edit mode on and off, and only leaving edit mode sends the adapter's current list to
 * the view model to be saved. A new picture must pass size and resolution checks, then is uploaded
 * and inserted into the list.
 */
package com.talbelix.music.ui.mine.information

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.format
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.ext.toast
import com.talbelix.base.net.ApiException
import com.talbelix.base.net.IApi
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjUserInfo
import com.talbelix.music.base.repo.UserRepo
import com.talbelix.music.databinding.AcitivtyMusicianInformationBinding
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.UserApi
import com.talbelix.music.util.selectPicture
import kotlinx.coroutines.launch

class MusicianInformationActivity :
    BaseVmActivity<MusicianInformationViewModel, AcitivtyMusicianInformationBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MusicianInformationActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            showLoading()
            // A null current user gives a null nType, which is not 2, so the musician branch runs.
            if (UserManager.currentUser?.nType != 2) {
                runCatching {
                    val result: IApi<*> = HttpClient.retrofit.create(UserApi::class.java).getMusicianMaterial()
                    // Turning a failed result into an ApiException sends it to onFailure, where
                    // the formatted error is shown as a toast.
                    if (result.isFail()) throw ApiException(result)
                    (result as ApiResult<*>).data as String?
                }.onSuccess {
                    // The data arrives as a JSON string and each field is read by key; with
                    // fastjson, getIntValue returns 0 for a missing "ntype".
                    val value = JSON.parseObject(it)
                    vb.ivHead.loadImage(this@MusicianInformationActivity, value.getString("uimg"),
                        ImageOptions().apply {
                            error = R.drawable.holder_head
                        })
                    vb.nType.setType(value.getIntValue("ntype"))
                    vb.tvName.text = value.getString("yname")
                    vb.tvType.text = value.getString("gtype")
                    vb.tvBrief.text = value.getString("jianjie")
                    vb.tvMemberExpireTime.text = value.getString("vipTime")
                    vb.tvRealName.text = value.getString("realname")
                    vb.tvCertificateType.text = value.getString("carType")
                    vb.tvCertificateCardId.text = value.getString("carNum")
                    vb.tvPhone.text = value.getString("phone")
                    vb.tvBankNumber.text = value.getString("bankNum")
                    vb.tvBank.text = value.getString("kaihuhang")
                    vb.tvBankUserName.text = value.getString("kaihuming")
                }.onFailure { it.format().toast() }
            } else {
                runCatching {
                    val result: IApi<*> = HttpClient.retrofit.create(UserApi::class.java).myUserInfo()
                    if (result.isFail()) throw ApiException(result)
                    ((result as ApiResult<*>).data as YjUserInfo?).requireNotNull()
                }.onSuccess {
                    vb.tv1.text = "企业信息"
                    vb.tv11.text = "法人信息"
                    vb.tv2.text = "营业执照"
                    vb.ivHead.loadImage(this@MusicianInformationActivity, it.yqiye?.zhizhao, ImageOptions().apply {
                        error = R.drawable.holder_head
                    })
                    vb.tv3.text = "企业名称"
                    vb.tvName.text = it.yqiye?.gname
                    vb.tv4.text = "机构代码"
                    vb.tvType.text = it.yqiye?.qydaima
                    // The enterprise data has no brief, so the brief label and its value are
                    // hidden instead of being left empty.
                    vb.tv5.visibility = View.GONE
                    vb.tvBrief.visibility = View.GONE
                    vb.tvMemberExpireTime.text = it.nstartyearfee
                    vb.tvRealName.text = it.yqiye?.fname
                    vb.tvCertificateType.text = it.yqiye?.documentType
                    vb.tvCertificateCardId.text = it.yqiye?.fsfz
                    vb.tvPhone.text = it.yqiye?.phone1
                    vb.tvBankNumber.text = it.yqiye?.yhcard
                    vb.tvBank.text = it.yqiye?.kaihuhang
                    vb.tvBankUserName.text = it.yqiye?.kaihuming
                }.onFailure { it.format().toast() }
            }
            // Both branches above catch their own failures, so the album request runs after either
            // of them, whatever its outcome.
            runCatching { UserRepo.requestCurrentUserDetail() }.onSuccess {
                // Empty entries are dropped, so "a.jpg,,b.jpg," gives two items, and a null
                // photoImage gives an empty list.
                albumAdapter.setList(it.zTuser.photoImage?.split(",")?.filter { it.isNotEmpty() } ?: emptyList())
                albumAdapter.setEmptyView(R.layout.layout_no_album)
            }.onFailure { "获取用户信息失败".toast() }
            // Reached once both requests are done, because every failure above is caught.
            dismissLoading()
        }
        // The adapter is attached right away, and the coroutine fills it later when its requests
        // return.
        vb.rvAlbums.adapter = albumAdapter

        vb.tvEditAlbums.clickAnim {
            // Changes made while editing stay local until edit mode is turned off.
            albumAdapter.isEdit = !albumAdapter.isEdit
            if (albumAdapter.isEdit) {
                vb.tvEditAlbums.text = "完成"
                vb.tvEditAlbums.setTextColor(Color.parseColor("#23D8BE"))
            } else {
                vb.tvEditAlbums.text = "编辑"
                vb.tvEditAlbums.setTextColor(Color.parseColor("#73000000"))

                saveMusicianAlbums(albumAdapter.data)
            }
        }

    }


    private fun saveMusicianAlbums(list: List<String>) {
        viewModel.saveUserImages(list)

    }

    /**
     * Lazy, so the adapter and its listeners are built the first time it is used.
     */
    private val albumAdapter: MusicianAlbumAdapter  by lazy {
        MusicianAlbumAdapter().apply {
            // Only an item holding an empty string opens the picker, so that item works as the add
            // slot.
            setOnItemClickListener { adapter, view, position ->
                if (getItem(position).isEmpty()) {
                    //相册
                    selectPicture {
                        // The limit is 2 * 1024 * 1024 = 2,097,152, compared against the picked
                        // file's size.
                        if (it.size > 2 * 1024 * 1024) {
                            "上传图片过大，请勿超过2MB".toast()
                            return@selectPicture
                        }
                        var width = it.width
                        var height = it.height
                        // When the picker reports a zero dimension, only the image bounds are
                        // decoded from realPath, so the size is read without loading the pixels.
                        if (width == 0 || height == 0) {
                            val options = BitmapFactory.Options()
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(it.realPath, options)
                            width = options.outWidth
                            height = options.outHeight
                        }
                        // The image must be exactly 1080 wide and 2340 high, so a 2340 × 1080
                        // landscape picture is rejected.
                        if (width != 1080 || height != 2340) {
                            "请上传分辨率为2340*1080的图片".toast()
                            return@selectPicture
                        }
                        val uri = Uri.parse(it.path)
                        viewModel.uploadImage(uri) {
                            // Inserts the uploaded result at size - 1, before the current last
                            // item; with three items it goes to index 2.
                            addData(adapter.data.size - 1, it)
                        }
                    }
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.ivDel -> {
                        // Removes the item from the list only; the server sees the change when
                        // edit mode is turned off.
                        removeAt(position)
                    }
                }
            }
        }
    }

}
