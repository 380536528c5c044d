/*
 * Binds a RecyclerView list of comments and ad entries, drawing up to three levels of replies by
 * inflating bindings into LinearLayout containers inside each comment row. convert binds top-level
 * rows; expanding one calls refreshSecondCommentView to build second-level rows, and each of those
 * can call expandThreeCommentView for its own replies. Liking, loading replies, replying and the
 * more action go out through the four constructor callbacks, whose completion lambdas change the
 * YjComment in place (sonCommentList, sonSize, isExpanded) before the views are redrawn. Because
 * isExpanded lives on the model and convert reads it, a recycled row comes back in the same open
 * or closed state.
 */
package com.talbelix.music.ui.home.comment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.util.parseReadTime
import com.talbelix.base.view.CollapsibleTextView
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.base.model.YjComment
import com.talbelix.music.databinding.ItemFragmentComment2Binding
import com.talbelix.music.databinding.ItemFragmentComment3Binding
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.util.Utils
import com.talbelix.music.view.NTypeView

/**
 * querySongComment's completion is used two ways: at the top level, rows are drawn from the
 * comment it passes back, but at the second level its argument is ignored and
 * songComment.sonCommentList is read, so there the callback must fill the original object's list
 * for any rows to appear. zanClick runs only after the local count and text have already changed.
 */
class CommentFragmentAdapter(
    private val zanClick: (isCheck: Boolean, YjComment) -> Unit,
    internal val querySongComment: (songComment: YjComment, completed: (newComment: YjComment) -> Unit) -> Unit,
    private val replyComment: (leaver: YjComment, completed: (newComment: YjComment) -> Unit) -> Unit,
    private val moreClick: (leaver: YjComment, completed: (leaver: YjComment) -> Unit) -> Unit,
) :
    BaseMultiItemQuickAdapter<YjComment, BaseViewHolder>(), LoadMoreModule {
    /**
     * BaseMultiItemQuickAdapter chooses the layout by each item's type value, so these keys tie
     * YjComment entries to the layouts registered in init.
     */
    companion object {
        const val COMMENT_TYPE = 0
        const val AD_TYPE = 1
    }

    init {
        addItemType(COMMENT_TYPE, R.layout.item_fragment_comment1)
        addItemType(AD_TYPE, R.layout.item_fragment_comment_ad)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: YjComment) {
        // Every type other than COMMENT_TYPE is bound as an ad row.
        when (holder.itemViewType) {
            COMMENT_TYPE -> {
                setHead(holder.getView(R.id.ivHead), item)
                setNtype(holder.getView(R.id.nTypeView), item)
                setUserLevel(holder.getView(R.id.tvLevel), item)
                holder.setText(R.id.tvName, item.uname)
                val chkZan = holder.getView<CheckBox>(R.id.chkZan)
                val tvZanCount = holder.getView<TextView>(R.id.tvZanCount)
                updateZanCount(chkZan, tvZanCount, item)
                holder.getView<CollapsibleTextView>(R.id.tvComment).setFullString(item.pcontext)
                setDateAndIpCity(holder.getView(R.id.tvDateAndIp), item)
                val btnExpand = holder.getView<MaterialButton>(R.id.btnExpand)
                setExpandView(btnExpand, item)
                val songCommentsContainer = holder.getView<LinearLayout>(R.id.llSongComments)
                // Tagging the container with the bound item lets the asynchronous query callback
                // further down check that the recycled row still shows this comment before
                // touching its views.
                songCommentsContainer.setTag(R.id.llSongComments, item)
                val ivCommentMore = holder.getView<View>(R.id.ivCommentMore)
                // When moreClick completes, the comment it passes back is removed from the
                // adapter's data, which also drops its row.
                ivCommentMore.setOnClickListener {
                    moreClick(item) { leaver ->
                        remove(leaver)
                    }
                }
                val ivComment = holder.getView<ImageView>(R.id.ivComment)
                ivComment.clickAnim {
                    // A new reply is prepended only when replies are already loaded; otherwise
                    // only the count grows, so the next expand goes through querySongComment.
                    // Example: sonSize 3 with a null list becomes 4, and the button reads 展开 plus
                    // the formatted 4 plus 条回复.
                    replyComment(item) { newComment ->
                        if (!item.sonCommentList.isNullOrEmpty()) {
                            item.sonCommentList?.add(0, newComment)
                        }
                        item.sonSize++
                        setExpandView(btnExpand, item)
                        if (item.isExpanded) {
                            refreshSecondCommentView(btnExpand, songCommentsContainer, item)
                        }
                    }
                }
                // Rebinding redraws the replies from the model, since the container's child views
                // may belong to a different item after recycling.
                if (item.isExpanded) {
                    songCommentsContainer.visibility = View.VISIBLE
                    refreshSecondCommentView(btnExpand, songCommentsContainer, item)
                } else {
                    songCommentsContainer.visibility = View.GONE
                }
                btnExpand.clickAnim {
                    // Every second-level reply is reset to collapsed on each toggle, so reopening
                    // this comment shows its replies closed.
                    item.sonCommentList?.forEach { comment -> comment.isExpanded = false }
                    if (item.isExpanded) {
                        item.isExpanded = false
                        songCommentsContainer.removeAllViews()
                        songCommentsContainer.visibility = View.GONE
                        setExpandView(btnExpand, item)
                    } else {
                        if (!item.sonCommentList.isNullOrEmpty()) {
                            item.isExpanded = true
                            setExpandView(btnExpand, item)
                            songCommentsContainer.visibility = View.VISIBLE
                            refreshSecondCommentView(btnExpand, songCommentsContainer, item)
                        } else {
                            // With no loaded replies, expanding waits for the query callback, and
                            // the rows are drawn from the returned comment rather than from item,
                            // so item.sonCommentList is not read here. The views are updated only
                            // while the row still shows this item.
                            querySongComment(item) { songComment ->
                                item.isExpanded = true
                                if (songCommentsContainer.getTag(R.id.llSongComments) === item) {
                                    setExpandView(btnExpand, item)
                                    songCommentsContainer.visibility = View.VISIBLE
                                    refreshSecondCommentView(btnExpand, songCommentsContainer, songComment)
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                //广告
                val ivHead = holder.getView<ImageView>(R.id.ivHead)
                // The ad row shows the banner's avatar, name and image, and opens its URL in
                // WebViewActivity only when burl is not null.
                ivHead.loadImage(context = ivHead.context, url = item.adBanner?.pimg,
                    options = ImageOptions().apply {
                        error = R.drawable.holder_head
                    })
                holder.setText(R.id.tvName, item.adBanner?.pname)
                val ivAd = holder.getView<ImageView>(R.id.ivAd)
                ivAd.loadImage(context = ivAd.context, url = item.adBanner?.bimg)
                ivAd.click {
                    item.adBanner?.burl?.let {
                        WebViewActivity.start(ivAd.context, it)
                    }
                }
            }
        }
    }

    /**
     * An empty or null ipCity is shown as 未知, giving text such as the parsed time, then the dot
     * separator, then IP归属：未知.
     */
    private fun setDateAndIpCity(dateAndCityView: TextView, comment: YjComment) {
        dateAndCityView.text =
            "${parseReadTime(comment.ptime)}  ·  IP归属：${comment.ipCity.let { if (it.isNullOrEmpty()) "未知" else it }}"
    }

    /**
     * Visibility depends only on sonSize, and the second block then overrides the text, so a
     * comment with sonSize 0 hides the button even if isExpanded is true. Example: sonSize 12
     * collapsed shows the expand text with 12 formatted by Utils.getFormatRead and the expand
     * icon; expanded shows 收起回复 with the collapse icon.
     */
    @SuppressLint("SetTextI18n")
    internal fun setExpandView(btnExpand: MaterialButton, comment: YjComment) {
        if (comment.sonSize > 0) {
            btnExpand.text = "展开${Utils.getFormatRead(comment.sonSize)}条回复"
            btnExpand.visibility = View.VISIBLE
        } else {
            btnExpand.visibility = View.GONE
        }
        if (comment.isExpanded) {
            btnExpand.text = "收起回复"
            btnExpand.icon =
                ContextCompat.getDrawable(btnExpand.context, R.drawable.ic_comment_collapse)
        } else {
            btnExpand.text = if (comment.sonSize > 0)
                "展开${Utils.getFormatRead(comment.sonSize)}条回复" else
                "展开回复"
            btnExpand.icon =
                ContextCompat.getDrawable(btnExpand.context, R.drawable.ic_comment_expand)
        }
    }

    /**
     * A null or blank level hides the view; otherwise it reads like Lv.5.
     */
    private fun setUserLevel(levelView: TextView, comment: YjComment) {
        if (comment.userLevel.isNullOrBlank()) {
            levelView.visibility = View.GONE
        } else {
            levelView.visibility = View.VISIBLE
            levelView.text = "Lv." + comment.userLevel
        }
    }

    private fun setNtype(nTypeView: NTypeView, comment: YjComment) {
        nTypeView.setType(comment.ntype)
    }


    /**
     * A failed avatar load falls back to holder_head, and tapping opens the user detail for this
     * comment's uid and ntype.
     */
    private fun setHead(headImageView: ImageView, comment: YjComment) {
        headImageView.loadImage(
            context = headImageView.context,
            url = comment.uimg,
            options = ImageOptions().apply { error = R.drawable.holder_head })
        headImageView.clickAnim {
            UserManager.toUserDetail(headImageView.context, comment.uid, comment.ntype)
        }
    }

    /**
     * 刷新二级目录的回复评论
     */
    internal fun refreshSecondCommentView(
        parentExpand: MaterialButton,
        songCommentsContainer: LinearLayout,
        comment: YjComment,
    ) {
        // Clearing first keeps repeated calls, such as after a reply or a rebind, from stacking
        // duplicate rows.
        songCommentsContainer.removeAllViews()
        // A null reply list leaves the container empty.
        comment.sonCommentList?.forEach { songComment ->
            ItemFragmentComment2Binding.inflate(
                LayoutInflater.from(context),
                songCommentsContainer,
                true
            ).apply {
                setHead(ivHead, songComment)
                setNtype(nTypeView, songComment)
                setUserLevel(tvLevel, songComment)
                tvName.text = songComment.uname
                setDateAndIpCity(tvDateAndIp, songComment)
                updateZanCount(chkZan, tvZanCount, songComment)
                tvComment.setFullString(songComment.pcontext)
                // Deleting a second-level reply removes it from the parent's list by reference and
                // decrements sonSize, clamped at 0. When the count reaches 0 the parent is marked
                // collapsed. Only this row's view is removed, and the parent button is refreshed.
                ivCommentMore.setOnClickListener {
                    moreClick(songComment) { leaver ->
                        comment.sonCommentList?.remove(songComment)
                        comment.sonSize--
                        if (comment.sonSize <= 0) {
                            comment.sonSize = 0
                            comment.isExpanded = false
                        }
                        songCommentsContainer.removeView(root)
                        setExpandView(parentExpand, comment)
                    }
                }
                // Each second-level row gets its own expand button, driven by its own sonSize and
                // isExpanded.
                setExpandView(btnExpand, songComment)
                ivComment.clickAnim {
                    replyComment(songComment) { newComment ->
                        if (!songComment.sonCommentList.isNullOrEmpty()) {
                            songComment.sonCommentList?.add(0, newComment)
                        }
                        songComment.sonSize++
                        setExpandView(btnExpand, songComment)
                        if (songComment.isExpanded) {
                            expandThreeCommentView(btnExpand, llSongComments, songComment)
                        }
                    }
                }
                // This toggle mirrors the top-level one, but it makes no recycling check. On the
                // query path it redraws from songComment itself, not from the callback's argument.
                btnExpand.clickAnim {
                    if (songComment.isExpanded) {
                        songComment.isExpanded = false
                        llSongComments.removeAllViews()
                        llSongComments.visibility = View.GONE
                        setExpandView(btnExpand, songComment)
                    } else {
                        llSongComments.visibility = View.VISIBLE
                        if (!songComment.sonCommentList.isNullOrEmpty()) {
                            songComment.isExpanded = true
                            setExpandView(btnExpand, songComment)
                            expandThreeCommentView(btnExpand, llSongComments, songComment)
                        } else {
                            querySongComment(songComment) {
                                songComment.isExpanded = true
                                setExpandView(btnExpand, songComment)
                                expandThreeCommentView(btnExpand, llSongComments, songComment)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 展开三级目录
     */
    internal fun expandThreeCommentView(
        secondBtnExpand: MaterialButton,
        llSongComments: LinearLayout,
        songComment: YjComment,
    ) {
        // The container is rebuilt from scratch from sonCommentList on every call.
        llSongComments.removeAllViews()
        songComment.sonCommentList?.forEachIndexed { index, comment ->
            ItemFragmentComment3Binding.inflate(
                LayoutInflater.from(context),
                llSongComments,
                true
            ).apply {
                setHead(ivHead, comment)
                nTypeView.setType(comment.ntype)
                setUserLevel(tvLevel, comment)
                setDateAndIpCity(tvDateAndIp, comment)
                tvName.text = comment.uname
                updateZanCount(chkZan, tvZanCount, comment)
                tvComment.setFullString(comment.pcontext)
                // The third-level delete removes the object the callback passes back, then clamps
                // the count and collapse state the same way the second level does.
                ivCommentMore.setOnClickListener {
                    moreClick(comment) { leaver ->
                        llSongComments.removeView(root)
                        songComment.sonCommentList?.remove(leaver)
                        songComment.sonSize--
                        if (songComment.sonSize <= 0) {
                            songComment.sonSize = 0
                            songComment.isExpanded = false
                        }
                        setExpandView(secondBtnExpand, songComment)
                    }
                }
                // Only the last reply shows the collapse button. Example: a list of 3 shows it at
                // index 2.
                btnCollapse.visibility =
                    if (index == songComment.sonCommentList?.size?.minus(1))
                        View.VISIBLE else View.GONE
                // Clicking the parent's expand button, which is expanded at this point, takes its
                // collapse branch, clearing and hiding this container.
                btnCollapse.clickAnim {
                    secondBtnExpand.performClick()
                }
            }
        }
    }

    /**
     * The listener is replaced on each bind, and it reacts only while the button is pressed.
     * Setting isChecked below, with a recycled row's old listener still attached, and the revert
     * after a failed login check therefore do not change any count.
     */
    private fun updateZanCount(checkbox: CheckBox, zanTextView: TextView, item: YjComment) {
        checkbox.isChecked = item.zanCheck
        if (item.zanCount > 0) {
            zanTextView.text = Utils.getFormatRead(item.zanCount)
        } else {
            zanTextView.text = ""
        }
        checkbox.setOnCheckedChangeListener { buttonView, isCheck ->
            if (buttonView.isPressed) {
                if (UserManager.isLogin()) {
                    if (isCheck) {
                        // Example: zanCount 5 checked becomes 6; unchecking a count of 1 gives 0
                        // and blanks the text.
                        item.zanCount++
                    } else {
                        item.zanCount--
                    }
                    if (item.zanCount > 0) {
                        zanTextView.text = Utils.getFormatRead(item.zanCount)
                    } else {
                        zanTextView.text = ""
                    }
                    zanClick(isCheck, item)
                } else {
                    // Clearing pressed before reverting keeps the revert from passing the pressed
                    // check, so a user who is not logged in gets the checkbox restored, a toast
                    // and the login screen.
                    buttonView.isPressed = false
                    buttonView.isChecked = !isCheck
                    "请先登录".toastCenter()
                    LoginActivity.start(context)
                }
            }
        }
    }

}
