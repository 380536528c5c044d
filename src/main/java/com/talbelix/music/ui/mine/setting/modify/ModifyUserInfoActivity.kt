/*
 * Shows the user's profile for editing and saves it through ModifyUserInfoViewModel. init requests
 * the user detail, and the userDetailLiveData observer fills the views and seeds headUrlLiveData.
 * Each picker (name via ModifyNameActivity, gender, address, birthday and sign text) writes its
 * choice both into a view-model field and into the matching view, and a picked avatar goes to
 * uploadUserHead. Back navigation compares those fields with originUserInfo and offers to save
 * when any differ. Both save paths end when saveUserLiveData emits, which toasts and finishes.
 */
package com.talbelix.music.ui.mine.setting.modify

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.CityPickerListener
import com.lxj.xpopupext.popup.CityPickerPopup
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.click
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.databinding.ActivityModifyUserInfoBinding
import com.talbelix.music.util.selectPicture
import com.talbelix.music.view.dialog.BottomListCancelDialog
import com.talbelix.music.view.dialog.Dialog
import com.talbelix.music.view.dialog.YearMonthDaySelectDialog
import java.util.Calendar

class ModifyUserInfoActivity :
    BaseVmActivity<ModifyUserInfoViewModel, ActivityModifyUserInfoBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ModifyUserInfoActivity::class.java))
        }
    }

    /**
     * Keeps the soft keyboard hidden on entry and resizes the window when the keyboard opens.
     */
    override fun getKeyboardMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    /**
     * Registered as a property initializer because registerForActivityResult throws once the
     * activity is already STARTED. A null (cancelled) or blank result leaves the previous name as
     * it was.
     */
    private val modifyNameLauncher = registerForActivityResult(
        ModifyNameActivity.ModifyNameContract()
    ) {
        if (!it.isNullOrBlank()) {
            viewModel.name = it
            vb.tvName.text = it
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    override fun observe() {
        super.observe()
        viewModel.headUrlLiveData.observe(this) {
            vb.ivHead.loadImage(
                activity = this,
                load = it,
                options = ImageOptions().apply {
                    error = R.drawable.holder_head
                }
            )
        }
        viewModel.saveUserLiveData.observe(this) {
            toast("保存成功")
            finish()
        }
        // Setting headUrlLiveData here hands image loading to the head observer above. When ntype
        // is 1, the sign label's title is replaced; any other value keeps the layout's text.
        viewModel.userDetailLiveData.observe(this) {
            vb.tvUserId.text = it.id.toString()
            vb.tvName.text = it.userName
            vb.tvAddress.text = it.diqu
            vb.tvGender.text = it.xingbie
            vb.tvBirthday.text = it.shengri
            vb.etSign.setText(it.gexing)
            viewModel.headUrlLiveData.value = it.userHead
            if (it.ntype == 1) {
                vb.tvSign.text = "歌手简介"
            }
        }
    }

    // 退出当前页面时，是否改变了数据
    @Suppress("KotlinConstantConditions")
    override fun onBackPressed() {
        val head = viewModel.headUrlLiveData.value ?: ""
        val name = viewModel.name
        val gender = viewModel.gender
        val address = viewModel.address
        val birthday = viewModel.birthday
        // Read straight from the edit text, although the watcher in initView also keeps
        // viewModel.sign in step.
        val sign = vb.etSign.text.toString()

        val info = viewModel.originUserInfo
        // If originUserInfo is still null, for example because the detail request has not
        // returned, no prompt appears and the page simply closes.
        if (info != null && (
                    head != info.userHead ||
                            name != info.userName ||
                            gender != info.xingbie ||
                            address != info.diqu ||
                            birthday != info.shengri ||
                            sign != info.gexing)
        ) {
            // Index 1 is the save button. save() does not finish here, so the page closes only
            // when saveUserLiveData fires. Any other index falls through to the default back
            // behaviour.
            Dialog.show(this, "是否保存资料？", "取消", "保存") {
                // 保存并退出
                if (it == 1) {
                    viewModel.save()
                    return@show
                }
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun initView() {
        vb.etSign.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.sign = s.toString()
                // Shows the current length against 1000, e.g. 12 characters gives "12/1000". The
                // limit itself is not enforced here.
                vb.tvInputCount.text = "${s?.length ?: 0}/1000"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        vb.topBar.setRightTitleClickListener {
            viewModel.save()
        }
        vb.mcHead.click {
            selectPicture(this) {
                val uri = Uri.parse(it.path)
                viewModel.uploadUserHead(uri)
            }
        }

        vb.mcName.click {
            val user = UserManager.currentUser
            // Renaming is allowed only when nType is 0. A missing user or any other type gets a
            // toast, and the name screen is not opened.
            if (user == null || user.nType != 0) {
                toast("为了保证音乐人的唯一性，您不能修改昵称信息")
                return@click
            }
            modifyNameLauncher.launch(vb.tvName.text.toString())
        }

        vb.mcGender.click {
            val genderList = listOf("男", "女")
            BottomListCancelDialog.show(
                this,
                genderList,
                listOf(genderList.indexOf(viewModel.gender))
            ) {
                viewModel.gender = genderList[it]
                vb.tvGender.text = viewModel.gender
            }
        }

        vb.mcAddress.click {
            XPopup.Builder(this).asCustom(
                CityPickerPopup(this)
                    .setCityPickerListener(object : CityPickerListener {
                        override fun onCityConfirm(
                            province: String,
                            city: String,
                            area: String,
                            title: View?
                        ) {
                            // Joined with no separator, so province "A", city "B" and area "C"
                            // give "ABC".
                            viewModel.address = province + city + area
                            vb.tvAddress.text = viewModel.address
                        }

                        override fun onCityChange(province: String, city: String, area: String) {
                        }
                    })
            ).show()
        }

        vb.mcBirthday.click {
            val calendar = Calendar.getInstance()
            YearMonthDaySelectDialog.show(
                this, arrayOf(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH] + 1,
                    calendar[Calendar.DAY_OF_MONTH]
                )
            ) { year, month, day ->
                viewModel.birthday = "$year-$month-$day"
                // The stored value is unpadded: year 2001, month 3, day 7 gives "2001-3-7".
                // onBackPressed compares it as text against shengri.
                vb.tvBirthday.text = viewModel.birthday
            }
        }
    }

    private fun initData() {
        // The form stays empty until userDetailLiveData emits.
        viewModel.requestUserDetail()
    }
}
