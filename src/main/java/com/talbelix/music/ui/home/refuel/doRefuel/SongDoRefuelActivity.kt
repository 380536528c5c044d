/*
 * A screen where the user pays to boost one song with in-app refuel coins. It has four rule
 * categories, play, comment, download and like, and the user may pick at most one rule in each.
 * `start` passes the song id, `initData` asks the view model to load, and the observers in
 * `observe` fill in the song header, the four rule lists, the balance and the charge options. The
 * `checked` flag on each rule object is the shared selection state. `refreshTotal` and the confirm
 * handler both read it, and the summed cost is compared with the balance to enable or disable
 * confirming.
 */
package com.talbelix.music.ui.home.refuel.doRefuel

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.click
import com.talbelix.base.ext.defaultImageOptions
import com.talbelix.base.ext.notNull
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.repeatOnResume
import com.talbelix.base.ext.toast
import com.talbelix.music.R
import com.talbelix.music.base.UrlConst
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.base.model.YjRefuelCharge
import com.talbelix.music.base.model.YjRefuelRules
import com.talbelix.music.databinding.ActivitySongDoRefuelBinding
import com.talbelix.music.databinding.ItemRefuelRuleBinding
import com.talbelix.music.ui.home.refuel.charge.RefuelChargeDialog
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.mine.charge.ChargePayActivity
import java.math.BigDecimal
import java.math.RoundingMode

class SongDoRefuelActivity : BaseVmActivity<SongDoRefuelViewModel, ActivitySongDoRefuelBinding>() {

    companion object {
        /**
         * The song id is stored under "key_song_id", which `initData` reads back, falling back to
         * 0 when it is absent.
         */
        fun start(context: Context, songId: Int) {
            val intent = Intent(context, SongDoRefuelActivity::class.java)
            intent.putExtra("key_song_id", songId)
            context.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {

        initView()
        initData()
    }

    private fun initView() {

        vb.rvPlayCount.adapter = playCountAdapter
        vb.rvCommentCount.adapter = commentCountAdapter
        vb.rvDownloadCount.adapter = downloadCountAdapter
        vb.rvLikeCount.adapter = likeCountAdapter


        // A cached charge list opens the dialog at once. Otherwise it is fetched, and the observer
        // on `refuelChargeListLiveData` opens the dialog when it arrives, and again on any later
        // emission.
        vb.tvCharge.clickAnim {
            val refuelChargeList = viewModel.refuelChargeListLiveData.value
            if (refuelChargeList != null) {
                showRefuelChargeDialog(refuelChargeList)
            } else {
                viewModel.requestRefuelChargeList()
            }
        }

        // The balance is requested again through `repeatOnResume`, so a balance changed while the
        // screen was away is shown again.
        repeatOnResume {
            viewModel.requestMyBalance()
        }

        // Checks run in order: the agreement box first, then at least one selected rule in any
        // category, before anything is submitted.
        vb.btnConfirm.click {
            if (!vb.chkAgree.isChecked) {
                toast("请阅读并同意音久音乐加油规则")
                return@click
            }

            val updateCommentRule = commentCountAdapter.data.firstOrNull { it.checked }
            val updateLikeRule = likeCountAdapter.data.firstOrNull { it.checked }
            val updateDownloadRule = downloadCountAdapter.data.firstOrNull { it.checked }
            val updatePlayRule = playCountAdapter.data.firstOrNull { it.checked }

            if (updateCommentRule == null && updateLikeRule == null && updateDownloadRule == null && updatePlayRule == null) {
                toast("请选择要加油的选项")
                return@click
            }

            // Each category sends its `ye` and `nmoney`, or 0 and 0 when nothing is picked. The
            // total is the sum of the picked `nmoney` values; for example, like 5 plus play 10
            // sends 15. Valid days are parsed from the label once the 天 suffix is stripped.
            viewModel.doRefuelSong(
                viewModel.songLiveData.value!!.id,
                updateLikeRule?.ye ?: 0,
                updateLikeRule?.nmoney ?: 0,
                updateDownloadRule?.ye ?: 0,
                updateDownloadRule?.nmoney ?: 0,
                updatePlayRule?.ye ?: 0,
                updatePlayRule?.nmoney ?: 0,
                updateCommentRule?.ye ?: 0,
                updateCommentRule?.nmoney ?: 0,
                (updateLikeRule?.nmoney
                    ?: 0) + (updateDownloadRule?.nmoney ?: 0) + (updatePlayRule?.nmoney
                    ?: 0) + (updateCommentRule?.nmoney ?: 0),
                vb.tvValidDays.text.toString().replace("天", "").toInt()
            ) {
                toast("加油提交成功!")
                MainActivity.start(this)
            }
        }

        vb.tvRefuelAgreement.clickAnim {
            WebViewActivity.start(this, UrlConst.URL_GAS_STATION)
        }


        // The upper bound comes from `getMaxValidDays`. With the label at "3天" and a maximum of 3,
        // the next value 4 is rejected and the label stays unchanged.
        vb.vAdd.setOnClickListener {
            val value = (vb.tvValidDays.text.toString().replace("天", "").toIntOrNull() ?: 0) + 1
            if (value <= viewModel.getMaxValidDays()) {
                vb.tvValidDays.text = "${value}天"
                refreshValidDaysButtonState()
            }
        }

        // Valid days never drop below 1; at "1天" the tap does nothing.
        vb.vMinus.setOnClickListener {
            val value = vb.tvValidDays.text.toString().replace("天", "").toIntOrNull() ?: 0
            if (value > 1) {
                vb.tvValidDays.text = "${value - 1}天"
                refreshValidDaysButtonState()
            }
        }

        refreshValidDaysButtonState()
    }

    /**
     * The balance defaults to 0 until it has loaded. The option picked in the dialog goes to
     * `ChargePayActivity`, with its `ye` used as the coin count in the description, its `nmoney`
     * as the amount and its `id` as `quickChangeId`.
     */
    private fun showRefuelChargeDialog(refuelChargeList: List<YjRefuelCharge>) {
        RefuelChargeDialog.show(
            context = this,
            chargeList = refuelChargeList,
            balance = viewModel.myRefuelBalanceLiveData.value ?: 0
        ) {
            ChargePayActivity.start(
                context = this,
                buyInfo = "${it.ye}个加油币",
                amount = it.nmoney,
                orderType = 9,
                quickChangeId = it.id
            )
        }
    }

    /**
     * Each category has its own adapter, so a selection in one list never clears another.
     */
    private val playCountAdapter by lazy { RuleAdapter() }
    private val commentCountAdapter by lazy { RuleAdapter() }
    private val likeCountAdapter by lazy { RuleAdapter() }
    private val downloadCountAdapter by lazy { RuleAdapter() }

    private fun initData() {
        val songId = intent.getIntExtra("key_song_id", 0)
        viewModel.requestData(songId)
    }

    /**
     * Buttons are enabled by bounds: at 1 the minus is disabled, and at `getMaxValidDays` the plus
     * is disabled.
     */
    private fun refreshValidDaysButtonState() {
        val value =
            vb.tvValidDays.text.toString().replace("天", "").toIntOrNull() ?: 0
        vb.vAdd.isEnabled = value < viewModel.getMaxValidDays()
        vb.vMinus.isEnabled = value > 1
    }


    override fun observe() {
        super.observe()
        viewModel.songLiveData.observe(this) {
            vb.ivCover.loadImage(activity = this, url = it.mimg, options = defaultImageOptions.apply {
                error = R.drawable.holder_image_load_fail_square
            })
            vb.tvSongName.text = it.mname
            vb.tvSingerAlbumName.text = "${it.displaySinger} -《${it.albumName.notNull}》"

        }
        viewModel.refuelRulesLiveData.observe(this, this::refreshRuleUi)

        viewModel.myRefuelBalanceLiveData.observe(this) {
            vb.tvMyBalance.text = "${it}个"
            refreshTotal()
        }

        viewModel.refuelChargeListLiveData.observe(this, this::showRefuelChargeDialog)
    }

    /**
     * The first rule of each non-empty list is pre-checked before `setList`, so every category
     * starts with one selection and the total reflects it; an empty list leaves that category
     * unselected. The lists map as bf to play, pl to comment, xz to download and sc to like.
     */
    private fun refreshRuleUi(refuelRules: YjRefuelRules) {
        refreshValidDaysButtonState()
        refuelRules.bf.firstOrNull()?.checked = true
        refuelRules.pl.firstOrNull()?.checked = true
        refuelRules.xz.firstOrNull()?.checked = true
        refuelRules.sc.firstOrNull()?.checked = true

        playCountAdapter.setList(refuelRules.bf)
        commentCountAdapter.setList(refuelRules.pl)
        downloadCountAdapter.setList(refuelRules.xz)
        likeCountAdapter.setList(refuelRules.sc)

        refreshTotal()
    }

    /**
     * The total is recomputed on every selection change and every balance update. For example,
     * play 10 and like 5 against a balance of 12 give 15 > 12, so confirm is disabled and marked
     * as insufficient. A total of 0 shows the plain label with confirm enabled.
     */
    private fun refreshTotal() {
        var total = 0
        playCountAdapter.data.firstOrNull { it.checked }?.nmoney.let {
            total += it ?: 0
        }
        commentCountAdapter.data.firstOrNull { it.checked }?.nmoney.let {
            total += it ?: 0
        }
        downloadCountAdapter.data.firstOrNull { it.checked }?.nmoney.let {
            total += it ?: 0
        }
        likeCountAdapter.data.firstOrNull { it.checked }?.nmoney.let {
            total += it ?: 0
        }

        if (total > (viewModel.myRefuelBalanceLiveData.value ?: 0)) {
            vb.btnConfirm.text = "余额不足"
            vb.btnConfirm.isEnabled = false
        } else {
            vb.btnConfirm.isEnabled = true
            vb.btnConfirm.text = if (total > 0) "${total}油币" else "加油"
        }
    }

    /**
     * It is an inner class so that click handlers can call the activity's `refreshTotal`.
     */
    private inner class RuleAdapter :
        BaseQuickAdapter<YjRefuelRules.Rule, BaseDataBindingHolder<ItemRefuelRuleBinding>>(R.layout.item_refuel_rule) {

        override fun convert(
            holder: BaseDataBindingHolder<ItemRefuelRuleBinding>,
            item: YjRefuelRules.Rule
        ) {
            holder.dataBinding?.apply {
                // The amount is shown with two decimals, rounding half up, so 5 becomes "5.00".
                tvAmount.text =
                    BigDecimal(item.nmoney).setScale(2, RoundingMode.HALF_UP).toPlainString()
                tvCount.text = item.ye.toString()
                // The background and amount colour mark the checked row; every row is restyled on
                // each bind.
                if (item.checked) {
                    root.setBackgroundResource(R.drawable.bg_rule_item_s)
                    tvAmount.setTextColor(Color.parseColor("#0D8372"))
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.bg_rule_item)
                    tvAmount.setTextColor(Color.parseColor("#a6000000"))
                }

                // Single choice per list; tapping the selected rule clears it
                root.setOnClickListener {
                    if (item.checked) {
                        item.checked = false
                    } else {
                        data.forEach {
                            it.checked = false
                        }
                        item.checked = true
                    }
                    // The total is updated first, then the whole list is redrawn, so the row that
                    // was checked before loses its highlight too.
                    refreshTotal()
                    notifyDataSetChanged()
                }
            }
        }
    }
}
