/*
 * Shows a three-step application progress strip and sends taps on its action buttons to follow-up
 * screens. A caller passes a step code to init. init first hides every result icon, button and
 * progress bar and turns every dot white. It then has setTextIndex highlight one step label from
 * the code's first letter, and finally shows only the pieces that the exact code lists. The click
 * handlers are set up at construction and read the button text when tapped, so they depend on what
 * the latest init call left behind.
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
import com.talbelix.music.R
import com.talbelix.music.databinding.ViewApplyCompanyProgressBinding
import com.talbelix.music.ui.home.apply.ApplyCorMusicianActivity
import com.talbelix.music.ui.mine.charge.ChargePayActivity

class ApplyCompanyProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {
    /**
     * Inflates the layout with this view as its parent, so the inflated children are attached here
     * and reached through vb.
     */
    private val vb = ViewApplyCompanyProgressBinding.inflate(LayoutInflater.from(context), this)
    init {
        // Button 1 is made visible only for the A3 code, and it opens the application screen with
        // argument 1.
        vb.actionButton1.click {
            ApplyCorMusicianActivity.start(context, 1)
        }
        vb.actionButton2.click {
            // Only the B1 case writes this label, so after a B1 call this branch passes 2. In B3
            // the button keeps whatever text it had before, and any other text leads to 1.
            if (vb.actionButton2.text == "去填写") {
                ApplyCorMusicianActivity.start(context, 2)
            } else {
                ApplyCorMusicianActivity.start(context, 1)
            }
        }
        vb.actionButton3.click {
            ChargePayActivity.startBusinessMemberPay(context)
        }
    }

    /**
     * Maps the code's first letter to a label index. For example, "B2" gives 1, so tvStep2 turns
     * dark and bold while the other two become light and regular. Any other first letter gives -1,
     * which leaves all three labels light.
     */
    private fun setTextIndex(step: String) {
        val index = when {
            step.startsWith("A") -> 0
            step.startsWith("B") -> 1
            step.startsWith("C") -> 2
            else -> -1
        }
        listOf(vb.tvStep1, vb.tvStep2, vb.tvStep3).forEachIndexed { idx, textView ->
            if (idx == index) {
                textView.setTextColor(Color.parseColor("#ff016758"))
                textView.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                textView.setTextColor(Color.parseColor("#EDFFFC"))
                textView.setTypeface(Typeface.DEFAULT)
            }
        }
    }


    /**
     * Nothing is shown until this is called. Every call redoes the full reset first, so no icon,
     * button or dot from the previous code stays on screen.
     */
    fun init(step: String) {
        listOf(
            vb.ivStep1Result, vb.ivStep2Result, vb.actionButton1,
            vb.actionButton2, vb.actionButton3
        ).onEach { it.visibility = View.GONE }
        listOf(vb.dot1, vb.dot2, vb.dot3).onEach {
            it.setBackgroundResource(
                R.drawable.circle_white
            )
        }
        listOf(vb.progress1, vb.progress2, vb.progress3).onEach { it.visibility = View.GONE }
        setTextIndex(step)

        // Each case lights the dots and progress bars up to its own step and shows the passed icon
        // on earlier steps. Codes ending in 2 or 3 also show the checking or rejected icon on the
        // current step. A code such as "A1" still highlights the first label through setTextIndex,
        // but it matches no case here, so only the reset look remains.
        when (step) {
            "A2" -> {
                vb.ivStep1Result.visibility = View.VISIBLE
                vb.ivStep1Result.setImageResource(R.drawable.ic_checking)
                vb.dot1.setBackgroundResource(R.drawable.circle_yellow)
                vb.progress1.visibility = View.VISIBLE
            }

            "A3" -> {
                vb.ivStep1Result.visibility = View.VISIBLE
                vb.ivStep1Result.setImageResource(R.drawable.ic_rejected)
                vb.dot1.setBackgroundResource(R.drawable.circle_yellow)
                vb.actionButton1.visibility = View.VISIBLE
                vb.progress1.visibility = View.VISIBLE
            }

            "B1" -> {
                vb.ivStep1Result.visibility = View.VISIBLE
                vb.ivStep1Result.setImageResource(R.drawable.ic_passed)
                vb.dot1.setBackgroundResource(R.drawable.circle_yellow)
                vb.dot2.setBackgroundResource(R.drawable.circle_yellow)
                // This is the exact text the button 2 click handler compares against.
                vb.actionButton2.text = "去填写"
                vb.actionButton2.visibility = View.VISIBLE
                vb.progress1.visibility = View.VISIBLE
                vb.progress2.visibility = View.VISIBLE
            }

            "B2" -> {
                vb.ivStep1Result.visibility = View.VISIBLE
                vb.ivStep1Result.setImageResource(R.drawable.ic_passed)
                vb.ivStep2Result.visibility = View.VISIBLE
                vb.ivStep2Result.setImageResource(R.drawable.ic_checking)
                vb.dot1.setBackgroundResource(R.drawable.circle_yellow)
                vb.dot2.setBackgroundResource(R.drawable.circle_yellow)
                vb.progress1.visibility = View.VISIBLE
                vb.progress2.visibility = View.VISIBLE
            }

            "B3" -> {
                vb.ivStep1Result.visibility = View.VISIBLE
                vb.ivStep1Result.setImageResource(R.drawable.ic_passed)
                vb.ivStep2Result.visibility = View.VISIBLE
                vb.ivStep2Result.setImageResource(R.drawable.ic_rejected)
                vb.dot1.setBackgroundResource(R.drawable.circle_yellow)
                vb.dot2.setBackgroundResource(R.drawable.circle_yellow)
                vb.actionButton2.visibility = View.VISIBLE
                vb.progress1.visibility = View.VISIBLE
                vb.progress2.visibility = View.VISIBLE
            }

            "C1" -> {
                vb.ivStep1Result.visibility = View.VISIBLE
                vb.ivStep1Result.setImageResource(R.drawable.ic_passed)
                vb.ivStep2Result.visibility = View.VISIBLE
                vb.ivStep2Result.setImageResource(R.drawable.ic_passed)
                vb.dot1.setBackgroundResource(R.drawable.circle_yellow)
                vb.dot2.setBackgroundResource(R.drawable.circle_yellow)
                vb.dot3.setBackgroundResource(R.drawable.circle_yellow)
                // Button 3 is shown only for C1, and it opens the business member payment flow.
                vb.actionButton3.visibility = View.VISIBLE
                vb.progress1.visibility = View.VISIBLE
                vb.progress2.visibility = View.VISIBLE
                vb.progress3.visibility = View.VISIBLE
            }
        }
    }
}
