/*
 * Collects an album's title, cover, owner singers, release time and description, then builds a
 * YjAlbum and opens PublishUploadSongActivity with it. The uploaded cover URL and the selected
 * singers are held in PublishSongViewModel LiveData: observe() redraws the cover and the singer
 * chips whenever either changes, and the submit handler reads the same values. Singers come back
 * from SelectSingerActivity through an activity-result launcher that replaces the whole list.
 * Validation failures are thrown inside runCatching and shown as a toast.
 */
package com.talbelix.music.ui.mine.publish.new_

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.TimePickerListener
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.click
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.requireNotEmpty
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.format
import com.talbelix.base.util.format
import com.talbelix.base.util.SpUtil
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.databinding.ActivityPublishNewAlbumBinding
import com.talbelix.music.databinding.ItemFormSelectedUserBinding
import com.talbelix.music.ui.mine.publish.new_.selectSingerNew.SelectSingerActivity
import com.talbelix.music.util.selectPicture
import com.talbelix.music.view.dialog.TimePickerPopup
import java.util.Calendar
import java.util.Date

class PublishNewAlbumActivity : BaseVmActivity<PublishSongViewModel, ActivityPublishNewAlbumBinding>() {

	companion object {
		/**
		 * key_singer is passed on unchanged to the upload screen, and key_is_apply_musician is
		 * read back only at submit.
		 */
		fun start(context: Context, isApplyMusician: Boolean = false, singerName: String = "") {
			val intent = Intent(context, PublishNewAlbumActivity::class.java)
			intent.putExtra("key_is_apply_musician", isApplyMusician)
			intent.putExtra("key_singer", singerName)
			context.startActivity(intent)
		}
	}

	/**
	 * Declared as a field so the launcher is registered before the activity starts; a null result,
	 * such as a cancelled picker, keeps the previous selection.
	 */
	private val selectSingerLauncher = registerForActivityResult(
		SelectSingerActivity.SelectSingerLauncher()
	) { list ->
		list?.let {
			viewModel.selectedOwnerSingersLiveData.value = list
		}
	}

	override fun init(savedInstanceState: Bundle?) {
		// 专辑封面
		vb.mcUploadCover.click {
			// Only the upload is started here; the resulting URL reaches the UI through
			// coverUploadLiveData in observe().
			selectPicture { localMedia ->
				val pictureUri = Uri.parse(localMedia.path)
				viewModel.uploadCover(pictureUri)
			}
		}
		vb.mcSelectTime.click {
			// 起始时间
			val startDate = Calendar.getInstance()
			// 结束时间
			val endDate = Calendar.getInstance()
			// Sets the upper bound to 31 December 2099; Calendar months are zero-based, so
			// December is 11.
			endDate[Calendar.YEAR] = 2099
			endDate[Calendar.MONTH] = 12 - 1 //下标从0开始
			endDate[Calendar.DAY_OF_MONTH] = 31
			XPopup.Builder(this)
				.asCustom(
					TimePickerPopup(this)
						// 默认设置为现在时间
						.setDefaultDate(Calendar.getInstance())
						.setDateRange(startDate, endDate)
						.setMode(TimePickerPopup.Mode.YMDHM)
						.setShowLabel(false)
						.setCyclic(false)
						.setTimePickerListener(object : TimePickerListener {
							override fun onTimeChanged(date: Date?) {

							}

							// A null date sets the text to null, which clears the shown time.
							override fun onTimeConfirm(date: Date?, v: View?) {
								// 选择完毕
								vb.tvPublishTime.text = date?.format("yyyy-MM-dd HH:mm")
							}
						})
				)
				.show()
		}

		// 传过来的演唱者名字
		val singerName = intent.getStringExtra("key_singer")

		// 自己的信息
		val nType = UserManager.currentUser?.nType
		val type = SpUtil.get("vType", 0) as Int
		// Because the name view is hidden here, both isVisible checks at submit are false, so the
		// current user's name and id are never added automatically.
		vb.tvMyName.isVisible = false

		vb.mcSelectSinger.click {
			// The current selection, or an empty list, is sent along with the fixed argument 3.
			selectSingerLauncher.launch(
				SelectSingerActivity.SelectSingerLauncher.SelectParam(
					3, viewModel.selectedOwnerSingersLiveData.value ?: listOf()
				)
			)
		}

		vb.mainTitle.setRightTitleClickListener {
			// Any exception ends the build and goes to onFailure, including those from the
			// requireNotEmpty checks, which run in argument order (title, cover, time,
			// description), so only the first missing field is reported.
			runCatching {
				//选中的演唱至少要有一个
				var singerNames = viewModel.selectedOwnerSingersLiveData.value
					?.mapNotNull { it.singerName }?.toMutableSet() ?: mutableSetOf()
				if (vb.tvMyName.isVisible) {
					// 添加自己的名字
					singerNames.add(vb.tvMyName.text.toString())
				}


				var singerIds = viewModel.selectedOwnerSingersLiveData.value
					?.map { it.singerId }?.toMutableSet() ?: mutableSetOf()
				if (vb.tvMyName.isVisible) {
					UserManager.currentUser?.let {
						singerIds.add(it.id)
					}
				}
				// Only the ids are checked; the joined name string may still be empty.
				if (singerIds.isEmpty()) {
					throw IllegalArgumentException("请选择专辑所有者")
				}

				// 创建专辑
				YjAlbum(
					0,
					zname = vb.etAlbumTitle.text.toString().requireNotEmpty { "请输入专辑名" },
					zimg = viewModel.coverUploadLiveData.value.requireNotEmpty { "请上传封面" },
					yname = singerNames.joinToString(","),
					ztime = vb.tvPublishTime.text.toString().requireNotEmpty { "请选择发行时间" },
					jianjie = vb.etAlbumDesc.text.toString().requireNotEmpty { "请输入专辑简介" },
					owner = singerIds.joinToString(",")
				)
			}.onSuccess {
				SpUtil.remove("albumId") //手动移除 albumId
				PublishUploadSongActivity.start(
					this, it,
					intent.getBooleanExtra("key_is_apply_musician", false),
					singerName
				)
			}.onFailure {
				toast(it.format())
			}

		}
	}

	override fun observe() {
		super.observe()
		viewModel.coverUploadLiveData.observe(this) {
			// Once any cover URL arrives, the image replaces the upload hint.
			vb.ivCover.loadImage(activity = this, url = it)
			vb.ivCover.isVisible = true
			vb.tvUploadHint.isVisible = false
		}

		viewModel.selectedOwnerSingersLiveData.observe(this) { list ->
			vb.llSelectedSingers.removeAllViews()
			// The chips are rebuilt from scratch on each change, and the container stays visible
			// even when the list is empty.
			vb.llSelectedSingers.isVisible = true
			list.forEach { musician ->
				// 选中的演唱填充到界面上
				val bd = ItemFormSelectedUserBinding.inflate(
					layoutInflater, vb.llSelectedSingers, false
				)
				bd.tvName.setText(musician.name)
				bd.ivClose.click { _ ->
					//把自己从原列表里删掉
					val list = viewModel.selectedOwnerSingersLiveData.value?.toMutableList()
						?: mutableListOf()
					// Removes every entry with this singerId; setting the value again fires this
					// observer and redraws the chips.
					list.removeAll { it.singerId == musician.singerId }
					viewModel.selectedOwnerSingersLiveData.value = list
				}
				vb.llSelectedSingers.addView(bd.root)
			}
		}
	}

}
