/*
 * Adds no state or behavior beyond what BaseViewModel provides.
 */
package com.talbelix.music.ui.rank

import com.talbelix.base.common.BaseViewModel

class HomeRankTabViewModel : BaseViewModel()
