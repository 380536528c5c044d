package com.talbelix.music.ui.mine.copyright.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.view.isVisible
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.CityPickerListener
import com.lxj.xpopupext.popup.CityPickerPopup
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.music.R
import com.talbelix.music.base.model.User
import com.talbelix.music.databinding.ActivityCopyrightRegisterAddAuthorBinding
import com.talbelix.music.imageUrls
import com.talbelix.music.util.selectPicture
import com.talbelix.music.view.dialog.BottomListDialog
import kotlin.random.Random

/**
 * 版权登记-添加作者/版权人
 */
class CopyrightRegisterAddAuthorActivity :
    BaseVmActivity<BaseViewModel, ActivityCopyrightRegisterAddAuthorBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        // The check runs first, so a blank name stops here: no result is set and the screen stays
        // open.
        vb.topBar.setRightTitleClickListener {
            if (!checkInput()) return@setRightTitleClickListener

            val intent = Intent()
            // The key "key_user" must match the one parseResult reads. The User gets a random id
            // in 0..4999, the trimmed name and imageUrls[0]; it takes none of the other form
            // fields.
            intent.putExtra(
                "key_user",
                User(Random.nextInt(5000), vb.etName.text.toString().trim(), imageUrls[0])
            )
            setResult(RESULT_OK,intent)
            finish()
        }
        vb.mcCertificateType.click {
            val types = resources.getStringArray(R.array.certificate_type).toList()
            // The field's current text is passed in as the selected item, and the chosen string is
            // written back into that same field.
            BottomListDialog.show(
                this@CopyrightRegisterAddAuthorActivity,
                "证件类型",
                types,
                vb.etCertificateType.text.toString()
            ) { _, select ->
                vb.etCertificateType.setText(select)
            }
        }
        vb.ivCardFront.clickAnim {
            // The "upload again" hint appears only once a picture has been chosen and loaded.
            selectPicture(this) {
                vb.ivCardFront.loadImage(activity = activity, path = it.path)
                vb.tvFrontUploadAgainHint.isVisible = true
            }
        }

        vb.ivCardBack.clickAnim {
            selectPicture(this) {
                vb.ivCardBack.loadImage(activity = activity, path = it.path)
                vb.tvBackUploadAgainHint.isVisible = true
            }
        }
        // The two rows keep the checkboxes exclusive: a tap checks its own box and clears the
        // other one.
        vb.llMale.click {
            vb.chkMale.isChecked = true
            vb.chkFemale.isChecked = false
        }
        vb.llFemale.click {
            vb.chkMale.isChecked = false
            vb.chkFemale.isChecked = true
        }
        vb.mcArea.click {
            XPopup.Builder(this@CopyrightRegisterAddAuthorActivity)
                .asCustom(
                    CityPickerPopup(this).setCityPickerListener(object :CityPickerListener{
                        // Scrolling through the picker changes nothing; only onCityConfirm writes
                        // to the field.
                        override fun onCityChange(
                            province: String?,
                            city: String?,
                            area: String?
                        ) = Unit

                        override fun onCityConfirm(
                            province: String?,
                            city: String?,
                            area: String?,
                            popupView: View?
                        ) {
                            // The three parts are joined with dashes, for example province A, city
                            // B and area C give "A-B-C".
                            vb.etArea.setText("${province}-${city}-${area}")
                        }

                    })
                )
                .show()
        }
    }

    private fun checkInput(): Boolean {
        // isBlank also rejects a name made only of spaces, such as "   ". The name is the only
        // field checked.
        if (vb.etName.text.toString().isBlank()) {
            toast("请输入版权人姓名")
            return false
        }
        return true
    }


    /**
     * The input is ignored. parseResult returns the User only on RESULT_OK; any other result code,
     * such as RESULT_CANCELED when the user backs out, gives null.
     */
    class AddUserLauncher :
        ActivityResultContract<Any?, User?>() {
        override fun createIntent(context: Context, input: Any?): Intent {
            return Intent(context, CopyrightRegisterAddAuthorActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): User? =
            when (resultCode) {
                RESULT_OK -> {
                    intent?.getParcelableExtra("key_user")
                }
                else -> {
                    null
                }
            }
    }

}
