/*
 * Activity that binds BaseVmActivity to BaseViewModel and its binding, with no code of its own.
 */
package com.talbelix.music.ui.toCircle

import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.music.databinding.ActivityCircleImageCheckerBinding

class CircleImageCheckerActivity : BaseVmActivity<BaseViewModel, ActivityCircleImageCheckerBinding>() {
}
