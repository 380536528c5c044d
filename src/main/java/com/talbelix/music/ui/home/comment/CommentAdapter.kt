/*
 * Binds a multi-level comment list: type 0 rows show a top-level comment, and type 1 rows show an
 * ad banner. Second-level replies are inflated into a row's container by refreshSecondCommentView,
 * and third-level replies into each reply's container by expandThreeCommentView. Expand, reply,
 * delete and like state lives on the YjComment objects themselves (isExpanded, sonCommentList,
 * sonSize, zanCount, zanCheck), so rebinding redraws from them. Network work goes through the four
 * constructor callbacks, each of which is handed a continuation that the adapter runs to patch the
 * model and views once the caller reports success.
 */
package com.talbelix.music.ui.home.comment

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
import com.talbelix.music.databinding.ItemComment2Binding
import com.talbelix.music.databinding.ItemComment3Binding
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.util.Utils
import com.talbelix.music.view.NTypeView

class CommentAdapter(private val zanClick:(Boolean,YjComment)->Unit,
                     val querySongComment:(YjComment,(YjComment)->Unit)->Unit,
                     private val replyComment:(YjComment,(YjComment)->Unit)->Unit,
                     private val moreClick:(YjComment,(YjComment)->Unit)->Unit)
    : BaseMultiItemQuickAdapter<YjComment, BaseViewHolder>(null),LoadMoreModule {

    init {
        // View type 0 maps to the comment layout and type 1 to the ad layout, and convert branches
        // on the same two values.
        addItemType(0, R.layout.item_comment1);addItemType(1, R.layout.item_comment1_ad)
    }

    /**
     * Rows are recycled, so every view state set for one item (visibility, text, listeners) is set
     * again on each bind rather than only when it changes.
     */
    override fun convert(holder: BaseViewHolder, item: YjComment) {
        if (holder.itemViewType==0) {
            val headImageView = holder.getView<ImageView>(R.id.ivHead)
            setHead(headImageView, item)
            val nType=holder.getView<NTypeView>(R.id.nTypeView)
            setNtype(nType, item)
            val levelView = holder.getView<TextView>(R.id.tvLevel)
            setUserLevel(levelView, item)
            holder.setText(R.id.tvName, item.uname)
            val zan = holder.getView<CheckBox>(R.id.chkZan)
            val zanCount = holder.getView<TextView>(R.id.tvZanCount)
            updateZanCount(zan, zanCount, item)
            val commentView = holder.getView<CollapsibleTextView>(R.id.tvComment)
            commentView.setFullString(item.pcontext)
            val dateView = holder.getView<TextView>(R.id.tvDateAndIp)
            setDateAndIpCity(dateView, item)
            val commentMore = holder.getView<View>(R.id.ivCommentMore)
            val parentExpand = holder.getView<MaterialButton>(R.id.btnExpand)
            setExpandView(parentExpand, item)
            //这是回复
            val llSongComments = holder.getView<LinearLayout>(R.id.llSongComments)
            // Tags the reply container with the bound item under its own id, so the asynchronous
            // query callback below can tell whether this recycled row still shows the same
            // comment.
            llSongComments.setTag(R.id.llSongComments, item)
            commentMore.setOnClickListener {
                // The continuation drops whichever comment moreClick hands back from the adapter's
                // data, removing its whole row.
                moreClick.invoke(item){ remove(it) }
            }

            val comment = holder.getView<View>(R.id.ivComment)
            comment.clickAnim{
                replyComment.invoke(item) {
                    // The new reply is only prepended when replies are already loaded; if the list
                    // is empty, it stays empty, so the next expand takes the query path instead of
                    // showing just this one reply.
                    if (item.sonCommentList.isNotEmpty()){
                        item.sonCommentList.add(0,it)
                    }
                    // sonSize rises even when the list is not touched, so the button's reply count
                    // stays current either way.
                    item.sonSize+=1
                    setExpandView(parentExpand, item)
                    if (item.isExpanded){
                        refreshSecondCommentView(parentExpand, llSongComments,item)
                    }
                }
            }
            // Both branches set visibility, because a recycled row may still carry the previous
            // item's expanded container.
            if (item.isExpanded){
                llSongComments.visibility = View.VISIBLE
                refreshSecondCommentView(parentExpand, llSongComments,item)
            }else{
                llSongComments.visibility = View.GONE
            }
            parentExpand.clickAnim {
                // Every toggle resets the children's expanded flags, so re-expanding always shows
                // second-level replies collapsed.
                for (f in item.sonCommentList) {
                    f.isExpanded = false
                }
                if (item.isExpanded) {//收起
                    item.isExpanded = false
                    // Collapsing discards the inflated reply views, and expanding inflates them
                    // again from sonCommentList.
                    llSongComments.removeAllViews()
                    llSongComments.visibility = View.GONE
                   setExpandView(parentExpand,item)
                } else {//展开
                    if (item.sonCommentList.isNotEmpty()) {
                        item.isExpanded = true
                        setExpandView(parentExpand,item)
                        llSongComments.visibility = View.VISIBLE
                        //刷新二级评论
                        refreshSecondCommentView(parentExpand, llSongComments, item)
                    }else{
                        // This callback runs later, and by then the row may have been rebound to
                        // another item. The views captured here are updated only while the row
                        // still shows this item.
                        querySongComment.invoke(item){ songComment->
                            item.isExpanded=true
                            // Identity check against the tag: if the row was rebound meanwhile,
                            // only the model flag is set, and the current item's views are left
                            // alone.
                            if (llSongComments.getTag(R.id.llSongComments) === item) {
                                setExpandView(parentExpand,item)
                                llSongComments.visibility = View.VISIBLE
                                //刷新二级评论
                                refreshSecondCommentView(parentExpand, llSongComments, songComment)
                            }
                        }
                    }
                }
            }
        }else{
            val headImageView = holder.getView<ImageView>(R.id.ivHead)
            // With a null adBanner the URL is null, and the image falls back to the head
            // placeholder through the error option.
            headImageView.loadImage(context = headImageView.context, url = item.adBanner?.pimg, options = ImageOptions().apply {
                error = R.drawable.holder_head
            })
            holder.setText(R.id.tvName,item.adBanner?.pname)
            val ad = holder.getView<ImageView>(R.id.ivAd)
            ad.loadImage(context = ad.context, url = item.adBanner?.bimg)
            ad.click {
                item.adBanner?.burl?.let {
                    // Opens the web page only when the banner carries a URL, so a missing burl
                    // makes the click do nothing.
                    WebViewActivity.start(ad.context,it)
                }
            }

        }
    }
    /**
     * Produces "<time>  ·  IP归属：<city>", where a null or empty ipCity becomes "未知".
     */
    private fun setDateAndIpCity(dateAndCityView: TextView, comment: YjComment) {
        val dateStr = parseReadTime(comment.ptime)
        var ipCity = comment.ipCity
        if (ipCity.isNullOrEmpty()) {
            ipCity = "未知"
        }
        dateAndCityView.text = "$dateStr  ·  IP归属：$ipCity"
    }

     /**
      * Visibility depends only on sonSize, and the text and icon depend on isExpanded. For
      * example, sonSize 3 collapsed shows the expand icon and "展开" + getFormatRead(3) + "条回复",
      * while the same comment expanded shows "收起回复" with the collapse icon. With sonSize 0 the
      * button is hidden whatever its text.
      */
     fun setExpandView(btnExpand: MaterialButton, comment:YjComment){
         if (comment.sonSize>0){
             btnExpand.text = "展开" + Utils.getFormatRead(comment.sonSize) + "条回复"
             btnExpand.visibility = View.VISIBLE
         }else{
             btnExpand.visibility = View.GONE
         }
        if (comment.isExpanded) {
            btnExpand.text = "收起回复"
            btnExpand.icon =
                ContextCompat.getDrawable(btnExpand.context, R.drawable.ic_comment_collapse)
        } else {
            btnExpand.text = if (comment.sonSize>0)"展开" + Utils.getFormatRead(comment.sonSize) + "条回复" else "展开回复"
            btnExpand.icon = ContextCompat.getDrawable(btnExpand.context, R.drawable.ic_comment_expand)
        }
    }

    private fun setUserLevel(levelView: TextView, comment: YjComment) {
        val userLevel = comment.userLevel
        // A null or blank level hides the badge; otherwise it reads "Lv." followed by the raw
        // value.
        if (userLevel.isNullOrBlank()) {
            levelView.visibility = View.GONE
        } else {
            levelView.visibility = View.VISIBLE
            levelView.text = "Lv." + comment.userLevel
        }
    }
    private fun setNtype(nTypeView: NTypeView, comment:YjComment){
        nTypeView.setType(comment.ntype)
    }

    /**
     * Shared by all three levels: loads the avatar with a placeholder on error and opens that
     * user's detail page with uid and ntype on tap.
     */
    private fun setHead(headImageView: ImageView, comment: YjComment) {
        headImageView.loadImage(context = headImageView.context, url = comment.uimg, options = ImageOptions().apply {
            error = R.drawable.holder_head
        })
        headImageView.clickAnim {
            UserManager.toUserDetail(
                headImageView.context,
                comment.uid,
                comment.ntype
            )
        }
    }

    /**
     * Clears the container first, then inflates one reply row per entry of sonCommentList,
     * attached directly to the container, so calling it twice never duplicates rows.
     */
    fun refreshSecondCommentView(parentExpand: MaterialButton, songCommentsContainer: LinearLayout, comment: YjComment) {
        songCommentsContainer.removeAllViews()
        //获取二级评论
        for (comment1 in comment.sonCommentList) {
            //创建
            val binding = ItemComment2Binding.inflate(LayoutInflater.from(context), songCommentsContainer, true)
            setHead(binding.ivHead, comment1)
            setNtype(binding.nTypeView,comment1)
            setUserLevel(binding.tvLevel, comment1)
            binding.tvName.text = comment1.uname
            setDateAndIpCity(binding.tvDateAndIp,comment1)
            updateZanCount(binding.chkZan, binding.tvZanCount, comment1)
            binding.tvComment.setFullString(comment1.pcontext)
            binding.ivCommentMore.setOnClickListener {
                moreClick.invoke(comment1){
                    // Deletion removes this reply from its parent's list, decrements the parent's
                    // count, and clamps it at 0, collapsing the parent when none remain. It then
                    // removes only this row's view instead of re-inflating the others.
                    comment.sonCommentList.remove(comment1)
                    comment.sonSize-=1
                    if (comment.sonSize<=0){
                        comment.sonSize=0
                        comment.isExpanded=false
                    }
                    songCommentsContainer.removeView(binding.root)
                    setExpandView(parentExpand,comment)
                }
            }
            // This button reflects the reply's own third-level count and expanded state, not the
            // parent's.
            setExpandView(binding.btnExpand,comment1)
            binding.ivComment.clickAnim {
                replyComment.invoke(comment1) {
                    if (comment1.sonCommentList.isNotEmpty()){
                        comment1.sonCommentList.add(0,it)
                    }
                    // Same rule as the top level: the count always rises, but the list is only
                    // prepended once it has been loaded.
                    comment1.sonSize+=1
                    setExpandView(binding.btnExpand,comment1)
                    if (comment1.isExpanded){
                        expandThreeCommentView(binding.btnExpand,binding.llSongComments,comment1)
                    }
                }
            }
            binding.btnExpand.clickAnim {
              if(comment1.isExpanded){
                  comment1.isExpanded = false
                  binding.llSongComments.removeAllViews()
                  binding.llSongComments.visibility = View.GONE
                  setExpandView(binding.btnExpand,comment1)
              }else{
                  // The container is made visible before the branch, so on the query path it shows
                  // empty until the callback fills it.
                  binding.llSongComments.visibility=View.VISIBLE
                  if (comment1.sonCommentList.isNotEmpty()) {
                      comment1.isExpanded = true
                      setExpandView(binding.btnExpand,comment1)
                      expandThreeCommentView(binding.btnExpand,binding.llSongComments,comment1)
                  }else{
                      querySongComment.invoke(comment1) {
                          comment1.isExpanded=true
                          setExpandView(binding.btnExpand,comment1)
                          expandThreeCommentView(binding.btnExpand,binding.llSongComments,comment1)
                      }
                  }

                }
            }
        }
    }
    /**
     * Renders third-level replies under a second-level row, each wired to delete from songComment
     * and to refresh the second-level button passed in as secondBtnExpand.
     */
    fun expandThreeCommentView(secondBtnExpand: MaterialButton, llSongComments: LinearLayout, songComment: YjComment){
        llSongComments.removeAllViews()
        for ((i, comment) in songComment.sonCommentList.withIndex()) {
            val binding = ItemComment3Binding.inflate(
                LayoutInflater.from(context),
                llSongComments,
                true
            )
            setHead(binding.ivHead, comment)
            binding.nTypeView.setType(comment.ntype)
            setUserLevel(binding.tvLevel, comment)
            setDateAndIpCity(binding.tvDateAndIp, comment)
            binding.tvName.text = comment.uname
            updateZanCount(binding.chkZan, binding.tvZanCount, comment)
            binding.tvComment.setFullString(comment.pcontext)
            binding.ivCommentMore.setOnClickListener {
                moreClick.invoke(comment){songComment1->
                    llSongComments.removeView(binding.root)
                    songComment.sonCommentList.remove(songComment1)
                    songComment.sonSize-=1
                    if (songComment.sonSize<=0){
                        songComment.sonSize=0
                        songComment.isExpanded=false
                    }
                    setExpandView(secondBtnExpand,songComment)
                }
            }
            // Only the last row gets a collapse button: with 3 replies, indexes 0 and 1 hide it
            // and index 2 shows it.
            binding.btnCollapse.visibility = if (i ==songComment.sonCommentList.size - 1) View.VISIBLE else View.GONE
            // Clicking simulates a tap on the second-level expand button, which while expanded
            // runs its collapse branch.
            binding.btnCollapse.clickAnim{
                //收起父类的
                secondBtnExpand.performClick()
            }
        }
    }

    private fun updateZanCount(checkbox: CheckBox, zanTextView: TextView, item: YjComment) {
        // The checkbox may still carry the previous bind's listener here, so this assignment fires
        // that listener, and the isPressed guard below keeps it from counting as a like.
        checkbox.isChecked = item.zanCheck
        if (item.zanCount > 0) {
            zanTextView.text = Utils.getFormatRead(item.zanCount)
        } else {
            zanTextView.text = ""
        }
        // isPressed separates real taps from programmatic isChecked changes, both the one at bind
        // time and the revert for logged-out users.
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {//user click
                if (UserManager.isLogin()) {
                    if (isChecked) {
                        // The count is changed locally before zanClick is called. For example,
                        // unchecking at zanCount 1 gives 0, which clears the text instead of
                        // showing a zero.
                        item.zanCount++
                    } else {
                        item.zanCount--
                    }
                    if (item.zanCount > 0) {
                        zanTextView.text =
                            Utils.getFormatRead(item.zanCount)
                    } else {
                        zanTextView.text = ""
                    }
                    zanClick.invoke(isChecked,item)
                } else {
                    // Clearing isPressed before reverting the check makes the revert's own
                    // listener call fail the guard, so the count stays unchanged and the user is
                    // sent to log in.
                    buttonView.isPressed = false
                    buttonView.isChecked = !isChecked
                    "请先登录".toastCenter()
                    LoginActivity.start(context)
                }
            }
        }
    }
}
