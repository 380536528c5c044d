/*
 * Lets the user change their password. A click on the top bar's right title reads the three text
 * fields and passes them to UserRepo.updatePassword in a coroutine tied to this activity's
 * lifecycle, with a loading indicator shown until the call returns. On success a toast is shown
 * and the screen is left. Any thrown error is formatted into a toast, and the screen stays open so
 * the user can retry.
 */
package com.talbelix.music.ui.mine.setting.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.format
import com.talbelix.base.ext.toast
import com.talbelix.music.base.repo.UserRepo
import com.talbelix.music.databinding.ActivityModifyPasswordBinding
import kotlinx.coroutines.launch

/**
 * @Desc：设置密码
 */
class ModifyPasswordActivity : BaseVmActivity<BaseViewModel,ActivityModifyPasswordBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        vb.topBar.setRightTitleClickListener{
            updatePassword()
        }
    }

    private fun updatePassword() {
        lifecycleScope.launch{
            // The fields are read once, at click time, and all three values go to the repository
            // as typed, with no comparison of the two new entries here.
            val oldPasswd = vb.etOld.text.toString()
            val newPasswd1 = vb.etNew1.text.toString()
            val newPasswd2 = vb.etNew2.text.toString()
            runCatching {
                // showLoading is inside runCatching, so an exception from it also reaches
                // onFailure, which still calls dismissLoading.
                showLoading()
                UserRepo.updatePassword(oldPasswd,newPasswd1,newPasswd2)
            }.onSuccess {
                dismissLoading()
                toast("修改密码成功")
                onBackPressed()
            }.onFailure {
                dismissLoading()
                toast(it.format())
            }
        }
    }

    companion object{
        fun start(context: Context){
            context.startActivity(Intent(context, ModifyPasswordActivity::class.java))
        }
    }
}
