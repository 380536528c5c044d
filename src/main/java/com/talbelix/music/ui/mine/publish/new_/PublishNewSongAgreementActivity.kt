package com.talbelix.music.ui.mine.publish.new_

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.just.agentweb.AgentWeb
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.toast
import com.talbelix.base.util.DateUtil
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.databinding.ActivityPublishNewSongAgreementBinding
import com.talbelix.music.ui.main.MainActivity

class PublishNewSongAgreementActivity: BaseVmActivity<PublishSongViewModel,ActivityPublishNewSongAgreementBinding>() {
    private var agentWeb: AgentWeb? = null


    override fun init(savedInstanceState: Bundle?) {
          // The page is loaded before the submit listener is attached, so both read the same
          // intent extras.
          initWebView()
        initView()
    }
   private fun initView(){
       vb.topBar.setRightTitleClickListener {
           val extras = intent.extras
           // With no extras there is nothing to submit, so the tap does nothing.
           if (extras != null)
             viewModel.createSong(extras)
       }
   }

    override fun observe() {
        super.observe()
        // This fires on every value the view model posts, so each submission toasts, refreshes the
        // user and restarts MainActivity.
        viewModel.submitResultLiveData.observe(this){
            toast("提交成功")
            UserManager.refreshUseInfo()
           MainActivity.start(this,3)
        }
    }
    private fun initWebView(){
        // The album arrives as a Parcelable, so its class must match whatever the previous screen
        // put under "album".
        val album=   intent.getParcelableExtra<YjAlbum>("album")
        val albumName=   getNotNull(album?.zname)
        val songName =getNotNull(intent.getStringExtra("songName"))
        val singerNames=getNotNull(intent.getStringExtra("singerNames"))
        val ci = getNotNull(intent.getStringExtra("ci"))
        val qu=getNotNull(intent.getStringExtra("qu"))
        // The agreement date is today's date at the moment the page opens, not at submit time.
        val oneTime=DateUtil.getTodayString()
        val banzou=getNotNull(intent.getStringExtra("banzou"))
        // nType 2 marks an enterprise account
        val isCompany = UserManager.currentUser?.nType == 2
        val url = Uri.parse(if (isCompany == true){
            "https://app.example/share/enterprise"
        }else{
            "https://app.example/share/copyright"
        }).buildUpon()
            .appendQueryParameter("album",albumName)
            .appendQueryParameter("song",songName)
            .appendQueryParameter("singer",singerNames)
            .appendQueryParameter("ci",ci)
            .appendQueryParameter("qu",qu)
            .appendQueryParameter("oneTime",oneTime)
            .appendQueryParameter("banzou",banzou)
            .appendQueryParameter("token", UserManager.token)
            .build().toString()

        // The logged URL is cut at "&token=", which leaves the token and everything after it out
        // of the log.
        lllog("协议url = ${url.substringBefore("&token=")}")
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(vb.llWebView, ViewGroup.LayoutParams(-1, -1))
            .useDefaultIndicator(ContextCompat.getColor(this,R.color.green0),1)
            .createAgentWeb()
            .ready()
            .go(url)
    }



    companion object{
        fun start(context: Context, values: Bundle){
            val intent = Intent(context,PublishNewSongAgreementActivity::class.java)
              intent.putExtras(values)
            context.startActivity(intent)
        }
    }
}
