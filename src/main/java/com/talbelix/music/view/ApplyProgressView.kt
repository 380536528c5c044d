/*
 * Draws a horizontal step tracker inside a ConstraintLayout whose fixed layout is inflated into
 * the view itself. setCurrentProgress turns a progress code into a list of ApplyState entries and
 * passes it to setApplyStates. setApplyStates then builds the dots, titles, optional action
 * buttons, the yellow fill line and the state icon at runtime, wiring each one with ConstraintSet.
 * All runtime views are positioned relative to the inflated bgView and to each other. Dots carry
 * their list index as a tag so they can be found again later. layoutBackground picks the title and
 * background artwork last.
 */
package com.talbelix.music.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.util.dp
import com.talbelix.music.R
import com.talbelix.music.databinding.ActionButtonBinding
import com.talbelix.music.databinding.ViewApplyProgressBinding
import com.talbelix.music.ui.home.apply.ApplyPersonMusicianActivity
import com.talbelix.music.ui.mine.publish.new_.PublishNewSongActivity

/**
 * Every step view is created in code and added next to the inflated children; calling
 * setApplyStates again adds a second set without removing the first.
 */
class ApplyProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    /**
     * The two-argument inflate attaches the layout's views directly to this ConstraintLayout, so
     * bgView, ivBgMain and ivTitle are its own children and can serve as constraint targets for
     * the views added later.
     */
    private val vb: ViewApplyProgressBinding =
        ViewApplyProgressBinding.inflate(LayoutInflater.from(context), this)

    /**
     * @param stateList 认证结果列表
     * @param applyType 申请认证的类型 个人或企业
     */
    fun setApplyStates(stateList: List<ApplyState>, applyType: ApplyType) {
        // Runs after layout, because the dot spacing below is computed from measuredWidth, which
        // is still 0 before the first measure pass.
        post {
            val iconSize = 5.dp
            val edgeSpace = 56.dp
            // Splits the width left after the two 56dp edges and the 5dp dots evenly into the gaps
            // between dots. For example, with 4 states on a 360dp-wide view: (360 - 112 - 20) / 3
            // = 76dp per gap.
            val lineSpace =
                (measuredWidth - edgeSpace * 2 - iconSize * stateList.size) / (stateList.size - 1)
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            // Ends up pointing to the dot of the last reached state, because each reached dot
            // overwrites it; it stays null when no state is reached.
            var parentView: View? = null
            for (i in stateList.indices) {
                val currentState = stateList[i]
                val view = View(context)
                val drawable =
                    if (currentState.isReached) R.drawable.circle_yellow else R.drawable.circle_white
                view.setBackgroundResource(drawable)
                val layoutParams = LayoutParams(5.dp, 5.dp)
                view.layoutParams = layoutParams
                view.id = View.generateViewId()
                // The index tag is how the dots next to the last reached one are found again after
                // the loop.
                view.tag = i
                if (currentState.isReached) {
                    parentView = view
                }
                addView(view)
                // The set is re-cloned after each addView so that it includes the new child;
                // otherwise applyTo would work from a snapshot that lacks the views just added.
                constraintSet.clone(this)
                // The dot's start margin is 56dp + i * (5dp + gap), giving equal spacing. With the
                // 76dp gap above, dot 2 sits at 56 + 2 * 81 = 218dp from the start; all dots are
                // vertically centered on bgView.
                constraintSet.connect(
                    view.id,
                    ConstraintSet.START,
                    id,
                    ConstraintSet.START,
                    edgeSpace + iconSize * i + lineSpace * i
                )
                constraintSet.connect(
                    view.id,
                    ConstraintSet.TOP,
                    vb.bgView.id,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    view.id,
                    ConstraintSet.BOTTOM,
                    vb.bgView.id,
                    ConstraintSet.BOTTOM
                )
                constraintSet.applyTo(this)
                // Only the furthest reached step is selected: it is reached and is either the last
                // step or followed by an unreached one. For statuses PASSED, CHECKING,
                // NOT_REACHED, NOT_REACHED, only index 1 is selected.
                val isSelected =
                    currentState.isReached && (i >= stateList.size - 1 || !stateList[i + 1].isReached)
                val title = TextView(context)
                val params = LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                title.layoutParams = params
                title.textSize = 11f
                title.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                title.setTextColor(
                    if (isSelected) Color.parseColor("#ff016758")
                    else Color.parseColor("#ffedfffc")
                )
                title.text = currentState.title
                title.id = View.generateViewId()
                addView(title)
                constraintSet.clone(this)
                constraintSet.connect(
                    title.id,
                    ConstraintSet.START,
                    view.id,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    title.id,
                    ConstraintSet.END,
                    view.id,
                    ConstraintSet.END
                )
                // Start and end are tied to the dot's start and end, so the title is centered
                // under its dot, 10.5dp below it.
                constraintSet.connect(
                    title.id,
                    ConstraintSet.TOP,
                    view.id,
                    ConstraintSet.BOTTOM,
                    10.5f.dp
                )
                constraintSet.applyTo(this)
                // A button is added only for steps with non-empty actionStr; it is centered under
                // the title, 5dp below it.
                if (currentState.actionStr.isNotEmpty()) {
                    val applyButton = ActionButtonBinding.inflate(
                        LayoutInflater.from(context),
                        this,
                        false
                    ).root
                    applyButton.text = currentState.actionStr
                    // action may be null, in which case the tap does nothing.
                    applyButton.clickAnim {
                        currentState.action?.invoke()
                    }
                    addView(applyButton)
                    constraintSet.clone(this)
                    constraintSet.connect(
                        applyButton.id,
                        ConstraintSet.START,
                        title.id,
                        ConstraintSet.START
                    )
                    constraintSet.connect(
                        applyButton.id,
                        ConstraintSet.END,
                        title.id,
                        ConstraintSet.END
                    )
                    constraintSet.connect(
                        applyButton.id,
                        ConstraintSet.TOP,
                        title.id,
                        ConstraintSet.BOTTOM,
                        5.dp
                    )
                    // Ties the bottom of the main background image to this button's bottom with a
                    // -15dp margin, so the background grows to enclose the button row. When
                    // several steps have buttons, each later button re-sets this constraint.
                    constraintSet.connect(
                        vb.ivBgMain.id,
                        ConstraintSet.BOTTOM,
                        applyButton.id,
                        ConstraintSet.BOTTOM,
                        (-15).dp
                    )
                    constraintSet.applyTo(this)
                }
            }
            // The yellow fill is a 1.5dp line with 0 width, so it stretches from bgView's start to
            // the start of the last reached dot. This marks progress up to that step.
            if (parentView != null) {
                val coloredView = View(context)
                val coloredViewLP = LayoutParams(
                    0,
                    1.5f.dp
                )
                coloredView.layoutParams = coloredViewLP
                coloredView.setBackgroundColor(Color.YELLOW)
                coloredView.id = View.generateViewId()
                addView(coloredView)
                constraintSet.clone(this)
                constraintSet.connect(
                    coloredView.id,
                    ConstraintSet.START,
                    vb.bgView.id,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    coloredView.id,
                    ConstraintSet.END,
                    parentView.id,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    coloredView.id,
                    ConstraintSet.TOP,
                    vb.bgView.id,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    coloredView.id,
                    ConstraintSet.BOTTOM,
                    vb.bgView.id,
                    ConstraintSet.BOTTOM
                )
                constraintSet.applyTo(this)

                // Matches the index of parentView, since both pick the last reached state. Its
                // stateDrawableRes is therefore one of the real icons and never ID_NULL.
                val lastYellowIndex = stateList.indexOfLast { it.isReached }

                val ivState = ImageView(context)
                val ivStateLP = LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    27.dp
                )
                ivState.layoutParams = ivStateLP
                ivState.adjustViewBounds = true
                // Height is fixed at 27dp; with a WRAP_CONTENT width and adjustViewBounds, the
                // width follows the drawable's aspect ratio.
                ivState.setImageResource(stateList[lastYellowIndex].stateDrawableRes)
                ivState.id = View.generateViewId()
                addView(ivState)

                // Finds the dots on either side of the last reached dot by their index tags; a
                // neighbor is null at either end of the list.
                val brotherView = children.firstOrNull { it.tag == lastYellowIndex + 1 }
                val previousView = children.firstOrNull { it.tag == lastYellowIndex - 1 }

                // Center the state icon between the last reached dot and its next or previous dot
                if (lastYellowIndex < stateList.size - 1 &&
                    brotherView != null &&
                    stateList[lastYellowIndex].status != Status.PROCESSING
                ) {
                    // Vertically centered on the reached dot; horizontally spans from its start to
                    // the next dot's end. For example, in code C2 (CHECKING at index 2) the icon
                    // sits between dots 2 and 3. If neither branch matches, the icon gets no
                    // constraints here.
                    constraintSet.clone(this)
                    constraintSet.connect(
                        ivState.id,
                        ConstraintSet.START,
                        parentView.id,
                        ConstraintSet.START
                    )
                    constraintSet.connect(
                        ivState.id,
                        ConstraintSet.END,
                        brotherView.id,
                        ConstraintSet.END
                    )
                    constraintSet.connect(
                        ivState.id,
                        ConstraintSet.TOP,
                        parentView.id,
                        ConstraintSet.TOP
                    )
                    constraintSet.connect(
                        ivState.id,
                        ConstraintSet.BOTTOM,
                        parentView.id,
                        ConstraintSet.BOTTOM
                    )
                    constraintSet.applyTo(this)
                } else if (
                    stateList[lastYellowIndex].status == Status.PROCESSING &&
                    previousView != null
                ) {
                    // For a PROCESSING step the icon sits between the previous dot and the reached
                    // one. For example, in code B1 it sits between dots 0 and 1.
                    constraintSet.clone(this)
                    constraintSet.connect(
                        ivState.id,
                        ConstraintSet.START,
                        previousView.id,
                        ConstraintSet.START
                    )
                    constraintSet.connect(
                        ivState.id,
                        ConstraintSet.END,
                        parentView.id,
                        ConstraintSet.END
                    )
                    constraintSet.connect(
                        ivState.id,
                        ConstraintSet.TOP,
                        parentView.id,
                        ConstraintSet.TOP
                    )
                    constraintSet.connect(
                        ivState.id,
                        ConstraintSet.BOTTOM,
                        parentView.id,
                        ConstraintSet.BOTTOM
                    )
                    constraintSet.applyTo(this)
                }
            }

            // The large background is used only when at least one step shows an action button; an
            // empty list and lists without buttons both get the small one.
            if (stateList.isNotEmpty()) {
                if (stateList.any { it.actionStr.isNotEmpty() }) {
                    layoutBackground(applyType, false)
                    constraintSet.applyTo(this)
                } else {
                    layoutBackground(applyType, true)
                    constraintSet.applyTo(this)
                }
            } else {
                layoutBackground(applyType, true)
                constraintSet.applyTo(this)
            }
        }
    }


    /**
     * Chooses the title and background drawables. Any type other than COMPANY gets the personal
     * artwork; isSmall selects the variant without room for a button row.
     */
    private fun layoutBackground(applyType: ApplyType, isSmall: Boolean) {
        if (applyType == ApplyType.COMPANY) {
            vb.ivTitle.setImageResource(R.drawable.title_apply_company_musician)
            if (isSmall) {
                vb.ivBgMain.setImageResource(R.drawable.bg_company_apply_progress)
            } else {
                vb.ivBgMain.setImageResource(R.drawable.bg_company_apply_progress_large)
            }
        } else {
            vb.ivTitle.setImageResource(R.drawable.title_apply_personal_musician)
            if (isSmall) {
                vb.ivBgMain.setImageResource(R.drawable.bg_personal_apply_progress)
            } else {
                vb.ivBgMain.setImageResource(R.drawable.bg_personal_apply_progress_large)
            }
        }
    }


    /**
     * Only ApplyType.PERSONAL is handled; for COMPANY this method changes nothing. The four
     * titles, action labels and actions are parallel lists indexed by step.
     */
    fun setCurrentProgress(applyType: ApplyType, currentProgress: String) {
        if (applyType == ApplyType.PERSONAL) {
            val titles = listOf("认证个人消息", "提交个人资料", "上传音乐作品", "认证")
            var actionStrs = listOf("", "", "", "")
            val actions = mutableListOf<(() -> Unit)?>(null, null, null, null)
            // Each code maps to one status per step. An unrecognized code yields an empty list, so
            // setApplyStates draws no steps and shows only the small background.
            val states = when (currentProgress) {
                "A1" -> listOf(
                    Status.NOT_REACHED,
                    Status.NOT_REACHED,
                    Status.NOT_REACHED,
                    Status.NOT_REACHED
                )

                "A2" -> listOf(
                    Status.CHECKING,
                    Status.NOT_REACHED,
                    Status.NOT_REACHED,
                    Status.NOT_REACHED
                )

                "A3" -> {
                    actionStrs = listOf("重新填写", "", "", "")
                    actions[0] = {
                        ApplyPersonMusicianActivity.start(context, 1)
                    }
                    listOf(
                        Status.REJECTED,
                        Status.NOT_REACHED,
                        Status.NOT_REACHED,
                        Status.NOT_REACHED
                    )
                }

                "B1" -> {
                    // Example B1: step 0 PASSED and step 1 PROCESSING with a "填写" button that
                    // opens ApplyPersonMusicianActivity with 2. Step 1 becomes the selected title,
                    // the icon sits between dots 0 and 1, and the large background is used.
                    actionStrs = listOf("", "填写", "", "")
                    actions[1] = {
                        ApplyPersonMusicianActivity.start(context, 2)
                    }
                    listOf(
                        Status.PASSED,
                        Status.PROCESSING,
                        Status.NOT_REACHED,
                        Status.NOT_REACHED
                    )
                }

                "B2" -> listOf(
                    Status.PASSED,
                    Status.CHECKING,
                    Status.NOT_REACHED,
                    Status.NOT_REACHED
                )

                "B3" -> {
                    actionStrs = listOf("", "重新填写", "", "")
                    actions[1] = {
                        ApplyPersonMusicianActivity.start(context, 2)
                    }
                    listOf(
                        Status.PASSED,
                        Status.REJECTED,
                        Status.NOT_REACHED,
                        Status.NOT_REACHED
                    )
                }

                "C1" -> {
                    actionStrs = listOf("", "", "上传音乐", "")
                    actions[2] = {
                        PublishNewSongActivity.start(context, true)
                    }
                    listOf(
                        Status.PASSED,
                        Status.PASSED,
                        Status.PROCESSING,
                        Status.NOT_REACHED
                    )
                }

                "C2" -> listOf(
                    Status.PASSED,
                    Status.PASSED,
                    Status.CHECKING,
                    Status.NOT_REACHED
                )

                "C3" -> {
                    actionStrs = listOf("", "", "上传音乐", "")
                    actions[2] = {
                        PublishNewSongActivity.start(context, true)
                    }
                    listOf(
                        Status.PASSED,
                        Status.PASSED,
                        Status.REJECTED,
                        Status.NOT_REACHED
                    )
                }

                else -> emptyList()
            }
            // The index taken from states also indexes titles, actionStrs and actions, which all
            // hold four entries, so each non-empty states list maps cleanly.
            val stateList = states.mapIndexed { index, status ->
                ApplyState(index, titles[index], actionStrs[index], status, actions[index])
            }
            setApplyStates(stateList, ApplyType.PERSONAL)
        }
    }


    /**
     * Any value other than NOT_REACHED counts as reached. PROCESSING is singled out when the state
     * icon is positioned.
     */
    enum class Status {
        NOT_REACHED,
        PROCESSING,
        CHECKING,
        PASSED,
        REJECTED,
    }

    enum class ApplyType {
        COMPANY,
        PERSONAL,
    }


    /**
     * One step of the tracker. An empty actionStr means no button; action may be null even when a
     * button is shown.
     */
    data class ApplyState(
        val index: Int,
        val title: String,
        val actionStr: String = "",
        val status: Status,
        val action: (() -> Unit)? = null,
    ) {
        /**
         * True for PROCESSING, CHECKING, PASSED and REJECTED. This drives the dot color, the
         * yellow fill and the selected title.
         */
        val isReached: Boolean
            get() {
                return status != Status.NOT_REACHED
            }

        /**
         * PROCESSING shares the passed icon. NOT_REACHED maps to ResourcesCompat.ID_NULL, which
         * setApplyStates never uses, since it reads this only for a reached state.
         */
        val stateDrawableRes: Int
            get() {
                return when (status) {
                    Status.REJECTED -> R.drawable.ic_rejected
                    Status.PASSED, Status.PROCESSING -> R.drawable.ic_passed
                    Status.CHECKING -> R.drawable.ic_checking
                    else -> ResourcesCompat.ID_NULL
                }
            }
    }


}
