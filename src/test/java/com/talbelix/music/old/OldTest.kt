package com.talbelix.music.old

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talbelix.music.AppTest
import com.talbelix.music.Module
import com.talbelix.music.data.bean.User
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Base of the old-version screens' tests: the old login (PrimaryUserAction in Module) is process-wide, so each test starts logged out. */
abstract class OldTest : AppTest() {

    @Before
    fun resetOldLogin() {
        // Both the in-memory user and the saved one are replaced. Clearing only one would let the
        // other bring a previous test's login back.
        Module.getIns().primaryUserAction.setmPrimaryUser(User())
        Module.getIns().nativeDataPresenter.savePrimaryUser(User())
    }

    /** Logs [phone] in as the old LoginFG does: applogin, then the user is kept by PrimaryUserAction and saved. */
    fun oldLogin(phone: String = "13800000001", password: String = "12345678"): User {
        // blockingGet waits for the backend and throws if the login fails, so a bad seed fails
        // here and not later in the test.
        val user = Module.getIns().primaryUserAction.loginByPassword(phone, password).blockingGet()
        Module.getIns().primaryUserAction.setmPrimaryUser(user)
        Module.getIns().nativeDataPresenter.savePrimaryUser(user)
        return user
    }

    fun intent(cls: Class<*>) = Intent(RuntimeEnvironment.getApplication(), cls)

    fun <T : View> v(a: Activity, id: Int): T = a.findViewById(id)

    fun text(a: Activity, id: Int) = v<TextView>(a, id).text.toString()

    fun type(a: Activity, id: Int, s: String) = v<EditText>(a, id).setText(s)

    /** Clicks the list row (the nearest clickable parent) that shows [text]. */
    fun clickRow(a: Activity, text: String) {
        var view: View? = find(a, text) ?: throw AssertionError("no \"$text\" on ${a.javaClass.simpleName}")
        // Walks up until a parent has a listener. If none has one, view ends up null and the next
        // line throws.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.userTap()
        // advance(0) runs the work the tap posted before the caller checks anything.
        advance(0)
    }

    /** The text of view [id] in the last shown dialog that has it (a page's loading dialog may come up after it). */
    fun dialogText(id: Int): String? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(id) != null }?.findViewById<TextView>(id)?.text?.toString()

    fun clickId(a: Activity, id: Int) {
        // Like clickRow, this flushes posted work at once but waits for no backend answer.
        v<View>(a, id).userTap()
        advance(0)
    }
}
