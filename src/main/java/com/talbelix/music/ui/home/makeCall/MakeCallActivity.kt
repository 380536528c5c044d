/*
 * Screen for making a call on one song's rank. It reads the song id from the intent, loads the
 * song detail and then the rank list, and lets the user pick a rank and confirm it through
 * MakeCallDialog. The chosen rank is kept in the view model field yjRank, which the adapter also
 * reads. The call result opens MakeCallSuccessActivity and closes this screen.
 */
package com.talbelix.music.ui.home.makeCall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lxj.xpopup.core.BasePopupView
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.defaultImageOptions
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.music.R
import com.talbelix.music.databinding.ActivityMakeCallBinding
import com.talbelix.music.view.dialog.CallRulesDialog
import com.talbelix.music.view.dialog.MakeCallDialog

class MakeCallActivity: BaseVmActivity<MakeCallViewModel, ActivityMakeCallBinding>() {
    private var callDialog: BasePopupView? = null
    private val listAdapter by lazy {
        MakeCallAdapter(this).apply {
            // Selecting a row stores that rank in the view model, enables the call button, and
            // redraws every row so that only the new selection's checkbox stays ticked.
            setOnItemClickListener { adapter, _, position ->
                viewModel.yjRank = getItem(position)
                vb.btnMakeCall.isEnabled = true
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        vb.tvCallAgreement.setOnClickListener { CallRulesDialog.show(this) }
        vb.topBar.setRightTitleClickListener { CallRulesDialog.show(this) }
        vb.btnMakeCall.setOnClickListener { makeCall() }
        vb.recyclerView.adapter = listAdapter
    }

    private fun makeCall() {
        // A rank must be chosen and the agreement box ticked before the dialog opens. Each failed
        // check shows a toast and returns.
        if (viewModel.yjRank == null) {
            toast("请选择榜单")
            return
        }

        if (!vb.chkAgree.isChecked) {
            toast("请阅读并同意《示例应用打榜规则》")
            return
        }

        val song = viewModel.song
        // This is non-null here because of the check at the start of makeCall.
        val yjRank = viewModel.yjRank!!

        // The dialog is kept so that the result observer can dismiss it. The score it passes back
        // is sent to the view model.
        callDialog = MakeCallDialog.show(this, yjRank, song) { score ->
            viewModel.makeCall(score)
        }
    }

    private fun initData() {
        // A missing extra gives id 0, and that id is still requested.
        val id = intent.getIntExtra("key_song_id", 0)
        viewModel.requestSongDetail(id)
    }

    override fun observe() {
        super.observe()
        viewModel.songLiveData.observe(this) { song->
            vb.ivCover.loadImage(activity = this, imageUrl = song.mimg, options = defaultImageOptions.apply {
                error = R.drawable.holder_image_load_fail_square
            })
            vb.tvSongName.text = song.mname
            vb.tvSingerAlbumName.text = "${song.displaySinger} -《${song.albumName.getNotNull()}》"

            // The rank list is requested only after the song detail arrives, and again for each
            // new song value.
            viewModel.requestCallList()
        }
        viewModel.callListLiveData.observe(this) { rankList->
            listAdapter.setList(rankList)
        }
        viewModel.makeCallResultLiveData.observe(this) { result ->
            callDialog?.dismiss()
            // With no rank selected the success screen is skipped, but the activity still
            // finishes.
            viewModel.yjRank?.let {
                MakeCallSuccessActivity.start(this,
                    it,
                    viewModel.song,
                    result.getIntValue("paiming"),
                    result.getBooleanValue("riseCheck"))
            }
            finish()
        }
    }

    companion object {
        fun start(context: Context, songId: Int) {
            val intent = Intent(context, MakeCallActivity::class.java).apply {
                putExtra("key_song_id", songId)
            }
            context.startActivity(intent)
        }
    }
}
