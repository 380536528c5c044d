/*
 * Lets the user search musicians by text, list the matches, and either claim a listed entry or
 * start adding a new performer. Text from the search button or the keyboard's search action goes
 * through doSearch to viewModel.searchMusician. The view model answers through
 * searchMusicianLiveData, which fills the list adapter. A row's claim button opens
 * ApplyPersonMusicianActivity in claim mode and closes this screen. A successful result on
 * submitResultLiveData refreshes the user, shows the success screen and also closes this screen.
 */
package com.talbelix.music.ui.home.apply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.defaultImageOptions
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toastCenter
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjSearchMusician
import com.talbelix.music.databinding.ActivityApplyPersonMusicianSearchBinding
import com.talbelix.music.ui.home.apply.viewModel.ApplyMusicianViewModel
import com.talbelix.music.view.NTypeView
import android.widget.ImageView
import android.widget.TextView

class ApplyPersonMusicianSearchActivity :
    BaseVmActivity<ApplyMusicianViewModel, ActivityApplyPersonMusicianSearchBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ApplyPersonMusicianSearchActivity::class.java))
        }
    }

    /**
     * Built lazily on first use, which is the adapter assignment in init. Registering btnClaim as
     * a child click view is what lets the listener set below receive taps on that button.
     */
    private val searchListAdapter by lazy {
        object :
            BaseQuickAdapter<YjSearchMusician, BaseViewHolder>(R.layout.item_apply_musician_claim) {
            init {
                addChildClickViewIds(R.id.btnClaim)
            }

            override fun convert(holder: BaseViewHolder, item: YjSearchMusician) {
                holder.setText(R.id.tvName, item.singerName)
                holder.getView<ImageView>(R.id.ivHead)
                    .loadImage(
                        context = context,
                        url = item.headImg,
                        options = defaultImageOptions.apply {
                            placeholder = R.drawable.holder_head
                            error = R.drawable.holder_head
                            fallback = R.drawable.holder_head
                        }
                    )
                val btnClaim = holder.getView<TextView>(R.id.btnClaim)
                // Only a source value of 1 enables the claim button; any other value disables it
                // and shows the claimed label, so already-claimed rows cannot be claimed.
                if (item.source == 1) {
                    btnClaim.isEnabled = true
                    btnClaim.text = "认领"
                } else {
                    btnClaim.isEnabled = false
                    btnClaim.text = "已认领"
                }
                holder.getView<NTypeView>(R.id.nType).setType(item.ntype)
            }
        }.apply {
            setOnItemChildClickListener { _, _, position ->
                val item = getItem(position)
                // The tapped row's item is passed on, and finish removes this search screen from
                // the back stack.
                ApplyPersonMusicianActivity.startClaim(this@ApplyPersonMusicianSearchActivity, item)
                finish()
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        /*****************演艺者认领********************/
        vb.btnSearch.setOnClickListener {
            // Text is trimmed, so input of only spaces is caught by the blank check in doSearch.
            doSearch(vb.etSearch.text.toString().trim())
        }
        vb.recyclerView.adapter = searchListAdapter
        vb.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch(vb.etSearch.text.toString().trim())
            }
            // Returning false leaves the editor's own handling of the action in place.
            false
        }
        /***************添加演艺人员**************/
        vb.tvIntroduce.setOnClickListener {
            ApplyIntroduceActivity.start(this, 1)
        }
        vb.btnApply.setOnClickListener {
            // Step 2 opens the apply flow to add a new performer instead of claiming a listed one.
            ApplyPersonMusicianActivity.start(this, step = 2)
            finish()
        }
    }

    /**
     * 搜索
     */
    private fun doSearch(search: String) {
        // Blank input shows a toast and sends no request, so the list keeps its previous results.
        if (search.isBlank()) {
            toastCenter("请输入搜索内容")
            return
        }
        viewModel.searchMusician(search)
    }

    override fun observe() {
        // The base class's observers are kept before this screen adds its own.
        super.observe()
        viewModel.searchMusicianLiveData.observe(this) {
            searchListAdapter.setList(it)
        }
        viewModel.submitResultLiveData.observe(this) {
            // Only a successful result is handled; on failure the screen stays open.
            if (it.isSuccess) {
                UserManager.refreshUseInfo()
                ApplyMusicianSuccessActivity.start(
                    this@ApplyPersonMusicianSearchActivity,
                    "您的个人信息已经提交，\n我们将尽快审核，请耐心等待～",
                    "审核状态可在“我的”中查看。\n审核结果会以短信和系统消息的形式发出；"
                )
                finish()
            }
        }
    }
}
