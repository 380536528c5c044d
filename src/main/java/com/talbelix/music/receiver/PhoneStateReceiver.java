/*
 * Stops music playback when a phone call starts, whether it is dialled from this device or ringing
 * in. An outgoing call is recognised by the NEW_OUTGOING_CALL action; for any other broadcast, the
 * current call state is read from TelephonyManager. Static fields keep, across broadcasts, whether
 * the current call was incoming and its number. These are used only for logging at off-hook and
 * idle.
 */
package com.talbelix.music.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.talbelix.music.Module;

public class PhoneStateReceiver extends BroadcastReceiver {

    // 电话号码
    private static String incoming_number = null;

    /**
     * Set to true on ringing and back to false on an outgoing call. It is static so the value
     * survives between broadcasts, which may each reach a different receiver instance.
     */
    private static boolean incomingFlag = false;

    private static final String TAG = PhoneStateReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent){
        if(intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            // 如果是去电（拨出）
            incomingFlag = false;
            String phoneNumber = intent.getStringExtra(android.content.Intent.EXTRA_PHONE_NUMBER);
            Log.e(TAG, "call out:" + phoneNumber);
            Module.getIns().getMusicPlay().stop();
        } else {
            // 非去电即来电
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The state is queried when the broadcast arrives rather than read from the intent's
            // extras.
            switch (tm.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    // 响铃
                    incomingFlag = true;// 标识当前是来电
                    incoming_number = intent.getStringExtra("incoming_number");
                    Log.e(TAG, "call in ringing :" + incoming_number);
                    // Playback is stopped here, and the idle branch below only logs, so this
                    // receiver never restarts it.
                    Module.getIns().getMusicPlay().stop();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // 摘机
                    if(incomingFlag) {
                        Log.e(TAG, "call in offhook :" + incoming_number);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // 挂机
                    if(incomingFlag) {
                        Log.e(TAG, "call in idle :" + incoming_number);
                    }
                    break;
            }
        }
    }

}
