/*
 * Renders a paged list of circle comments in two row kinds: ordinary comments (type 0) with
 * avatar, level, like toggle, delete, reply and report actions and a nested reply list, and ad
 * rows (type 1) whose banner opens a web page. User actions are passed to the four constructor
 * callbacks rather than handled here. The nested list is rebuilt by updateSublist, either during a
 * full bind or when a partial refresh carries the "update_sublist" payload. It shows stored
 * replies only while the comment's isExpanded flag is set. The like toggle is shared by top-level
 * and nested rows and changes zanCount on the comment object itself.
 */
package com.talbelix.music.ui.toCircle.comment

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.click
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.util.parseReadTime
import com.talbelix.base.view.CollapsibleTextView
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.base.model.YjComment
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.util.Utils
import com.talbelix.music.view.NTypeView

/**
 * delClick receives the adapter that owns the tapped row, so the caller can remove the item from
 * either the outer list or a nested SubCommentAdapter.
 */
class CircleCommentAdapter(
    private val replyClick: (YjComment, Int) -> Unit,
    val reportClick: (YjComment) -> Unit,
    private val zanClick: (zan: Boolean, comment: YjComment) -> Unit,
    val delClick: (adapter: BaseQuickAdapter<*, *>, position: Int, comment: YjComment) -> Unit,
) : BaseMultiItemQuickAdapter<YjComment, BaseViewHolder>(null), LoadMoreModule {

    init {
        // 注册局部点击区域，告诉系统这个区域是“可点击的”。
        addChildClickViewIds(R.id.btnExpand)

        // These two type numbers must match the item types the YjComment objects report, since
        // convert branches on the same values.
        addItemType(0, R.layout.item_comment_one_dark)
        addItemType(1, R.layout.item_comment_one_dark_ad)
    }

    override fun convert(holder: BaseViewHolder, item: YjComment) {
        if (holder.itemViewType == 0) {
            holder.getView<ImageView>(R.id.ivHead).apply {
                loadImage(
                    context = context,
                    url = item.uimg,
                    options = ImageOptions().apply {
                        error = R.drawable.holder_head
                    })
                clickAnim {
                    UserManager.toUserDetail(context, item.uid, item.ntype)
                }
            }
            holder.getView<NTypeView>(R.id.nTypeView).type = item.ntype
            // A null or blank level hides the label; otherwise the raw value is prefixed, so "5"
            // shows "Lv.5".
            if (item.userLevel.isNullOrBlank()) {
                holder.getView<View>(R.id.tvLevel).isVisible = false
            } else {
                holder.getView<View>(R.id.tvLevel).isVisible = true
                holder.getView<TextView>(R.id.tvLevel).text = "Lv." + item.userLevel
            }
            holder.setText(R.id.tvName, item.uname)
            updateZanCount(
                holder.getView(R.id.chkZan),
                holder.getView(R.id.tvZanCount),
                item
            )
            holder.getView<CollapsibleTextView>(R.id.tvComment).setFullString(item.pcontext)

            holder.setText(R.id.tvDate, parseReadTime(item.ptime))
            holder.getView<TextView>(R.id.tvDel).apply {
                isVisible = item.canDelete
                clickAnim {
                    // The position is read when the tap happens, not at bind time, so it reflects
                    // rows moved since binding.
                    delClick(this@CircleCommentAdapter, holder.bindingAdapterPosition, item)
                }
            }
            val btnExpand = holder.getView<TextView>(R.id.btnExpand)
            // The text set here is replaced by updateSublist at the end of this branch; visibility
            // is decided only here.
            if (item.sonSize > 0) {
                btnExpand.text = "展开" + Utils.getFormatRead(item.sonSize) + "条回复"
                btnExpand.isVisible = true
            } else {
                btnExpand.isVisible = false
            }
            holder.getView<View>(R.id.tvReply).clickAnim {
                replyClick(item, holder.bindingAdapterPosition)
            }
            holder.getView<View>(R.id.tvReport).clickAnim {
                reportClick(item)
            }

            updateSublist(holder, item)
        } else {
            // Ad rows reuse ivHead and tvName for the advertiser's image and name; a null adBanner
            // passes a null url and name.
            holder.getView<ImageView>(R.id.ivHead).apply {
                loadImage(
                    context = context,
                    url = item.adBanner?.pimg,
                    options = ImageOptions().apply {
                        error = R.drawable.holder_head
                    })
            }
            holder.setText(R.id.tvName, item.adBanner?.pname)
            holder.getView<ImageView>(R.id.ivAd).apply {
                loadImage(
                    context = context,
                    url = item.adBanner?.bimg
                )
                click {
                    // The tap does nothing when the banner has no link.
                    val burl = item.adBanner?.burl ?: return@click
                    WebViewActivity.start(context, burl)
                }
            }
        }
    }

    /**
     * 收到 "update_sublist" 时只刷新子评论列表
     */
    override fun convert(holder: BaseViewHolder, item: YjComment, payloads: List<Any>) {
        // Ad rows have no nested list. With non-empty payloads only the reply list is redrawn, and
        // any other payload value redraws nothing.
        if (holder.itemViewType == 1) return
        payloads.forEach {
            // The match is on toString, so any payload object whose text equals this key triggers
            // the refresh.
            if (it.toString() == "update_sublist") {
                updateSublist(holder, item)
            }
        }
    }


    /**
     * Both comment levels bind likes here. A count of zero or less shows empty text, and 1200
     * shows Utils.getFormatRead's form of 1200.
     */
    private fun updateZanCount(
        checkbox: CheckBox,
        zanTextView: TextView,
        item: YjComment
    ) {
        checkbox.isChecked = item.zanCheck
        if (item.zanCount > 0) {
            zanTextView.text = Utils.getFormatRead(item.zanCount)
        } else {
            zanTextView.text = ""
        }
        // The isPressed guard ignores changes made in code, including the isChecked assignment
        // above when it fires a recycled view's previous listener.
        checkbox.setOnCheckedChangeListener { button, zan ->
            if (!button.isPressed) return@setOnCheckedChangeListener
            val context = context
            if (UserManager.isLogin()) {
                // The count changes locally before zanClick runs, so liking at 4 shows 5
                // immediately.
                if (zan) {
                    item.zanCount += 1
                } else {
                    item.zanCount -= 1
                }

                if (item.zanCount > 0) {
                    zanTextView.text = Utils.getFormatRead(item.zanCount)
                } else {
                    zanTextView.text = ""
                }
                zanClick(zan, item)
            } else {
                // Clearing pressed first makes the revert on the next line fail the guard, so it
                // does not loop back into this listener.
                button.isPressed = false
                button.isChecked = !zan
                "请先登录".toastCenter()
                LoginActivity.start(context)
            }
        }
    }

    private fun updateSublist(holder: BaseViewHolder, item: YjComment) {
        val rvCommentTwo = holder.getView<RecyclerView>(R.id.rvCommentTwo)
        rvCommentTwo.addDivider(
            38f,
            10f,
            1,
            Color.parseColor("#82979797")
        )

        val btnExpand = holder.getView<MaterialButton>(R.id.btnExpand)
        if (item.isExpanded) {
            // 已展开样式
            btnExpand.text = "收起回复"
            btnExpand.icon =
                ContextCompat.getDrawable(btnExpand.context, R.drawable.ic_comment_collapse)
            // A new adapter is built on each call from a copy of sonCommentList. Later changes to
            // that list appear only after another updateSublist, for example through the payload.
            rvCommentTwo.adapter = SubCommentAdapter(item.sonCommentList)
        } else {
            // 未展开样式
            btnExpand.text = when (item.sonSize > 0) {
                true -> "展开" + Utils.getFormatRead(item.sonSize) + "条回复"
                else -> "展开回复"
            }
            btnExpand.icon =
                ContextCompat.getDrawable(btnExpand.context, R.drawable.ic_comment_expand)
            // When collapsed, the nested list is emptied rather than hidden.
            rvCommentTwo.adapter = SubCommentAdapter(emptyList())
        }
    }


    /**
     * This is an inner class so its rows can use the outer adapter's callbacks and its like
     * handling.
     */
    inner class SubCommentAdapter(commentList: List<YjComment>) :
        BaseQuickAdapter<YjComment, BaseViewHolder>(
            R.layout.item_comment_two_dark,
            commentList.toMutableList()
        ) {
        override fun convert(holder: BaseViewHolder, item: YjComment) {
            holder.getView<ImageView>(R.id.ivHead).apply {
                loadImage(
                    context = context,
                    url = item.uimg,
                    options = ImageOptions().apply {
                        error = R.drawable.holder_head
                    })
                clickAnim {
                    UserManager.toUserDetail(context, item.uid, item.ntype)
                }
            }
            holder.getView<NTypeView>(R.id.nTypeView).type = item.ntype
            if (item.userLevel.isNullOrBlank()) {
                holder.getView<View>(R.id.tvLevel).isVisible = false
            } else {
                holder.getView<View>(R.id.tvLevel).isVisible = true
                holder.getView<TextView>(R.id.tvLevel).text = "Lv." + item.userLevel
            }
            holder.setText(R.id.tvName, item.uname)
            updateZanCount(
                holder.getView<CheckBox>(R.id.chkZan),
                holder.getView<TextView>(R.id.tvZanCount),
                item
            )
            // Replies use plain text instead of a collapsible view and have no reply or expand
            // controls.
            holder.getView<TextView>(R.id.tvComment).text = item.pcontext
            holder.setText(R.id.tvDate, parseReadTime(item.ptime))
            holder.getView<TextView>(R.id.tvDel).apply {
                isVisible = item.canDelete
                clickAnim {
                    // This passes the nested adapter and the position within the nested list, not
                    // the parent comment's row.
                    delClick(this@SubCommentAdapter, holder.bindingAdapterPosition, item)
                }
            }
            holder.getView<View>(R.id.tvReport).clickAnim {
                reportClick(item)
            }
        }
    }
}
