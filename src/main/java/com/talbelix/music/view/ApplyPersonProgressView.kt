/*
 * Shows a four-step progress indicator driven by a step code such as "B2". The code's letter picks
 * which of four step labels is emphasised, and the full code picks which dots, result icons,
 * progress segments and action buttons appear. Callers use init, which first restyles the labels,
 * then resets every dot, icon, button and progress segment to a neutral state, applies the branch
 * for the exact code, and finally wires the four buttons. The button handlers read vType and, for
 * the second button, the text set during init, and each opens another screen.
 */
package com.talbelix.music.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talbelix.base.ext.click
import com.talbelix.base.util.SpUtil
import com.talbelix.music.R
import com.talbelix.music.databinding.ViewApplyPersonProgressBinding
import com.talbelix.music.ui.home.apply.ApplyPersonMusicianActivity
import com.talbelix.music.ui.home.apply.ApplyPersonMusicianSearchActivity
import com.talbelix.music.ui.mine.charge.ChargePayActivity
import com.talbelix.music.ui.mine.publish.new_.PublishNewSongActivity

/**
 * The JvmOverloads constructor lets the view be created both from code and from XML layouts.
 */
class ApplyPersonProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with this as the parent attaches the layout's views directly to this
     * ConstraintLayout, so vb exposes them for the life of the view.
     */
    private val vb: ViewApplyPersonProgressBinding =
        ViewApplyPersonProgressBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Highlights only the label whose position matches the step's leading letter and resets every
     * other label, so repeated calls never leave two labels highlighted.
     */
    private fun setTextIndex(step: String) {
        // Only the first character counts: "C3" gives 2 and so highlights tvStep3. An empty string
        // or a code starting with any other letter gives -1, which matches no index, so all four
        // labels get the default style.
        val stepIndex = when {
            step.startsWith("A") -> 0
            step.startsWith("B") -> 1
            step.startsWith("C") -> 2
            step.startsWith("D") -> 3
            else -> -1
        }
        // The list order must match the letters A to D, because stepIndex is used as a position in
        // this list.
        val textViews = listOf(vb.tvStep1, vb.tvStep2, vb.tvStep3, vb.tvStep4)
        textViews.forEachIndexed { index, textView ->
            if (index == stepIndex) {
                // 高亮当前步骤
                textView.setTextColor(Color.parseColor("#ff016758"))
                textView.typeface = Typeface.DEFAULT_BOLD // 加粗
            } else {
                textView.setTextColor(Color.parseColor("#EDFFFC")) // 默认颜色
                textView.typeface = Typeface.DEFAULT // 恢复字体
            }
        }
    }

    /**
     * Call this again whenever the step changes, because each call first clears the state left by
     * the previous one.
     */
    fun init(vType: Int, step: String) {
        setTextIndex(step)
        // Everything is reset here so the when below only has to turn things on; without the
        // reset, icons or buttons from an earlier step would stay visible.
        vb.run {
            // 重置圆点状态
            listOf(dot1, dot2, dot3, dot4).forEach { dot ->
                dot.setBackgroundResource(R.drawable.circle_white)
            }

            // 隐藏结果图标和所有按钮
            listOf(
                ivStep1Result,
                ivStep2Result,
                ivStep3Result,
                actionButton1,
                actionButton2,
                actionButton3,
                actionButton4
            ).forEach { it.visibility = GONE }

            //  进度条重置
            listOf(progress1, progress2, progress3, progress4).forEach { progress ->
                progress.visibility = GONE
            }

            // Matching is on the whole code, not just the letter. A code with no branch here, such
            // as "A1" or "D2", keeps the reset state, with only the label highlighted. Digits 2
            // and 3 pair the checking and rejected icons on the same step, and among those only
            // the rejected case shows that step's button. Digit 1 marks all earlier steps as
            // passed and shows the button of the lettered step.
            when (step) {
                "A2" -> {
                    ivStep1Result.setImageResource(R.drawable.ic_checking)
                    ivStep1Result.visibility = View.VISIBLE
                    dot1.setBackgroundResource(R.drawable.circle_yellow)
                    progress1.visibility = View.VISIBLE
                }

                "A3" -> {
                    ivStep1Result.setImageResource(R.drawable.ic_rejected)
                    ivStep1Result.visibility = View.VISIBLE
                    dot1.setBackgroundResource(R.drawable.circle_yellow)
                    actionButton1.visibility = View.VISIBLE
                    progress1.visibility = View.VISIBLE
                }

                "B1" -> {
                    ivStep1Result.setImageResource(R.drawable.ic_passed)
                    ivStep1Result.visibility = View.VISIBLE
                    dot1.setBackgroundResource(R.drawable.circle_yellow)
                    dot2.setBackgroundResource(R.drawable.circle_yellow)
                    // Only this branch sets the button's text; the actionButton2 click handler
                    // compares against this same string to choose which screen to open.
                    actionButton2.text = "去填写"
                    actionButton2.visibility = View.VISIBLE
                    progress1.visibility = View.VISIBLE
                    progress2.visibility = View.VISIBLE
                }

                "B2" -> {
                    ivStep1Result.setImageResource(R.drawable.ic_passed)
                    ivStep1Result.visibility = View.VISIBLE
                    ivStep2Result.setImageResource(R.drawable.ic_checking)
                    ivStep2Result.visibility = View.VISIBLE
                    dot1.setBackgroundResource(R.drawable.circle_yellow)
                    dot2.setBackgroundResource(R.drawable.circle_yellow)
                    progress1.visibility = View.VISIBLE
                    progress2.visibility = View.VISIBLE
                }

                "B3" -> {
                    ivStep1Result.setImageResource(R.drawable.ic_passed)
                    ivStep1Result.visibility = View.VISIBLE
                    ivStep2Result.setImageResource(R.drawable.ic_rejected)
                    ivStep2Result.visibility = View.VISIBLE
                    dot1.setBackgroundResource(R.drawable.circle_yellow)
                    dot2.setBackgroundResource(R.drawable.circle_yellow)
                    actionButton2.visibility = View.VISIBLE
                    progress1.visibility = View.VISIBLE
                    progress2.visibility = View.VISIBLE
                }

                "C1" -> {
                    ivStep1Result.setImageResource(R.drawable.ic_passed)
                    ivStep1Result.visibility = View.VISIBLE
                    ivStep2Result.setImageResource(R.drawable.ic_passed)
                    ivStep2Result.visibility = View.VISIBLE
                    dot1.setBackgroundResource(R.drawable.circle_yellow)
                    dot2.setBackgroundResource(R.drawable.circle_yellow)
                    dot3.setBackgroundResource(R.drawable.circle_yellow)
                    actionButton3.visibility = View.VISIBLE
                    progress1.visibility = View.VISIBLE
                    progress2.visibility = View.VISIBLE
                    progress3.visibility = View.VISIBLE
                }

                "C2" -> {
                    ivStep1Result.setImageResource(R.drawable.ic_passed)
                    ivStep1Result.visibility = View.VISIBLE
                    ivStep2Result.setImageResource(R.drawable.ic_passed)
                    ivStep2Result.visibility = View.VISIBLE
                    ivStep3Result.setImageResource(R.drawable.ic_checking)
                    ivStep3Result.visibility = View.VISIBLE
                    dot1.setBackgroundResource(R.drawable.circle_yellow)
                    dot2.setBackgroundResource(R.drawable.circle_yellow)
                    dot3.setBackgroundResource(R.drawable.circle_yellow)
                    progress1.visibility = View.VISIBLE
                    progress2.visibility = View.VISIBLE
                    progress3.visibility = View.VISIBLE
                }

                "C3" -> {

                    ivStep1Result.setImageResource(R.drawable.ic_passed)
                    ivStep1Result.visibility = View.VISIBLE
                    ivStep2Result.setImageResource(R.drawable.ic_passed)
                    ivStep2Result.visibility = View.VISIBLE
                    ivStep3Result.setImageResource(R.drawable.ic_rejected)
                    ivStep3Result.visibility = View.VISIBLE
                    dot1.setBackgroundResource(R.drawable.circle_yellow)
                    dot2.setBackgroundResource(R.drawable.circle_yellow)
                    dot3.setBackgroundResource(R.drawable.circle_yellow)
                    actionButton3.visibility = View.VISIBLE
                    progress1.visibility = View.VISIBLE
                    progress2.visibility = View.VISIBLE
                    progress3.visibility = View.VISIBLE
                }

                "D1" -> {
                    ivStep1Result.setImageResource(R.drawable.ic_passed)
                    ivStep1Result.visibility = View.VISIBLE
                    ivStep2Result.setImageResource(R.drawable.ic_passed)
                    ivStep2Result.visibility = View.VISIBLE
                    ivStep3Result.setImageResource(R.drawable.ic_passed)
                    ivStep3Result.visibility = View.VISIBLE
                    dot1.setBackgroundResource(R.drawable.circle_yellow)
                    dot2.setBackgroundResource(R.drawable.circle_yellow)
                    dot3.setBackgroundResource(R.drawable.circle_yellow)
                    // No branch ever sets dot4 to yellow, so it stays white here even though all
                    // four progress segments are shown.
                    actionButton4.visibility = View.VISIBLE
                    progress1.visibility = View.VISIBLE
                    progress2.visibility = View.VISIBLE
                    progress3.visibility = View.VISIBLE
                    progress4.visibility = View.VISIBLE
                }
            }
        }

        // Listeners are attached after the visibility branches, so hidden buttons are wired too,
        // and the handlers use the vType from this call.
        initListeners(vType)
    }

    private fun initListeners(vType: Int) {
        vb.run {
            // 按钮点击事件
            actionButton1.click {
                // 音乐人认证申请
                ApplyPersonMusicianActivity.start(context, 1)
            }

            actionButton2.click {
                // With vType 1, the target depends on the button text: after a B1 render it equals
                // "去填写" and opens the search screen; otherwise the application screen opens with
                // 1. Any other vType opens it with 2.
                if (vType == 1) {
                    // 音乐人认证填写
                    if (actionButton2.text == "去填写") {
                        ApplyPersonMusicianSearchActivity.start(context)
                    } else {
                        ApplyPersonMusicianActivity.start(context, 1)
                    }
                } else {
                    ApplyPersonMusicianActivity.start(context, 2)
                }
            }

            actionButton3.click {
                // 发布新歌
                SpUtil.put("vType",vType)
                PublishNewSongActivity.start(context, true)
            }

            // actionButton4 is made visible only in the D1 branch, and its handler ignores vType.
            actionButton4.click {
                // 个人会员支付
                ChargePayActivity.startPersonalMemberPay(context)
            }
        }
    }
}
