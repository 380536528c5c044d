/*
 * Shows the signed-in user's business profile and photo album, and lets the user edit the album.
 * In init, one coroutine shows loading and fetches the business details only when the current
 * user's nType is 2. It then loads the user detail into the album adapter and dismisses loading.
 * Leaving edit mode saves the adapter's current list through the view model.
 */
package com.talbelix.music.ui.mine.information

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.format
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.ext.toast
import com.talbelix.base.net.ApiException
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.repo.UserRepo
import com.talbelix.music.databinding.AcitivtyMusicianInformationBusinessBinding
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.UserApi
import com.talbelix.music.util.selectPicture
import kotlinx.coroutines.launch

class MusicianBusinessInformationActivity : BaseVmActivity<MusicianInformationViewModel, AcitivtyMusicianInformationBusinessBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MusicianBusinessInformationActivity::class.java))
        }
    }

    private val albumAdapter: MusicianAlbumAdapter by lazy {
        MusicianAlbumAdapter().apply {
            // Tapping an empty item opens the picker and uploads the chosen picture. On success
            // the returned string is inserted before the last item, so with three items it lands
            // at index 2.
            setOnItemClickListener { adapter, view, position ->
                // An empty item is the "add picture" slot
                if (this.getItem(position).isEmpty()) {
                    selectPicture {
                        viewModel.uploadImage(Uri.parse(it.path)) {
                            this.addData(adapter.data.size - 1, it)
                        }
                    }
                }
            }
            // Removal changes only the adapter's list at this point; the list reaches
            // saveUserImages when edit mode is turned off.
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.ivDel) {
                    this.removeAt(position)
                }
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            showLoading()
            //商家简介
            UserManager.currentUser?.let { user ->
                if (user.nType == 2) {
                    kotlin.runCatching {
                        val result = HttpClient.retrofit.create(UserApi::class.java).myUserInfo()
                        // A failed response is thrown as ApiException, so onFailure shows its
                        // formatted message instead of filling the fields.
                        if (result.isFail()) throw ApiException(result)
                        result.data.requireNotNull()
                    }.onSuccess {
                        vb.tv1.setText("企业信息")
                        vb.tv11.text = "法人信息"
                        vb.tv2.text = "营业执照"
                        vb.ivHead.loadImage(null, this@MusicianBusinessInformationActivity, null, it.yqiye?.zhizhao, ImageOptions().apply {
                            error = R.drawable.holder_head
                        })
                        vb.tvCompanyName.text = it.yqiye?.gname
                        vb.tvSimpleName.text = it.yqiye?.mname
                        vb.tvCode.text = it.yqiye?.qydaima
                        vb.tvEmail.text = it.yqiye?.email
                        // This value comes from the top-level result, not from yqiye like the
                        // other fields.
                        vb.tvMemberExpireTime.text = it.nstartyearfee

                        vb.tvRealName.text = it.yqiye?.fname
                        vb.tvCertificateType.text = it.yqiye?.documentType
                        vb.tvCertificateCardId.text = it.yqiye?.fsfz
                        vb.tvPhone.text = it.yqiye?.phone1
                        vb.tvBankNumber.text = it.yqiye?.yhcard
                        vb.tvBank.text = it.yqiye?.kaihuhang
                        vb.tvBankUserName.text = it.yqiye?.kaihuming

                    }.onFailure {
                        toast(it.format())
                    }
                }
            }

            //音人
            kotlin.runCatching {
                UserRepo.requestCurrentUserDetail()
            }.onSuccess {
                // The comma split can leave blank entries, which are dropped, so "a,,b," gives [a,
                // b]; a null photoImage gives an empty list.
                albumAdapter.setList(it.zTuser.photoImage?.split(",")?.filter {
                    it.isNotEmpty()
                } ?: emptyList())
                albumAdapter.setEmptyView(R.layout.layout_no_album)
            }.onFailure {
                toast("获取用户信息失败")
            }
            // Both requests catch their own failures, so loading is always dismissed once they
            // finish.
            dismissLoading()
        }
        // The adapter is attached right away; its data arrives later through setList when the
        // coroutine's request completes.
        vb.rvAlbums.adapter = albumAdapter
        vb.tvEditAlbums.clickAnim {
            // Each tap flips edit mode; only the switch back to viewing triggers a save of the
            // whole list.
            albumAdapter.isEdit = albumAdapter.isEdit.not()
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
}
