/*
 * Declares an activity whose behavior is entirely inherited from WXCallbackActivity, adding no
 * members of its own.
 */
package com.talbelix.music.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {

}
