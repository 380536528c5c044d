// Stand-in for the phone-number auth SDK's ExceptionProcessor: logs the SDK's internal errors.
package com.mobile.auth.gatewayauth;

import android.util.Log;

public final class ExceptionProcessor {
    private ExceptionProcessor() {
    }

    public static void processException(Throwable t) {
        Log.w("gatewayauth", "internal error", t);
    }
}
