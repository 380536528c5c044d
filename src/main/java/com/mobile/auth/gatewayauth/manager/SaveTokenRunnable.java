/*
 * Runnable that encrypts the string form of a JSON object with the manager's cipher and saves the
 * ciphertext in the manager's token store.
 */
package com.mobile.auth.gatewayauth.manager;

import com.mobile.auth.gatewayauth.ExceptionProcessor;

import org.json.JSONObject;

class SaveTokenRunnable implements Runnable {
    final TokenMaskManager manager;
    final JSONObject content;

    SaveTokenRunnable(TokenMaskManager manager, JSONObject content) {
        this.manager = manager;
        this.content = content;
    }

    @Override
    public void run() {
        try {
            TokenMaskManager.getTokenStore(manager).save(TokenMaskManager.getCipher(manager).encryptContent(content.toString()));
        } catch (Throwable t1) {
            // Errors are reported, not rethrown. If reporting throws, that error is reported once
            // more, and anything thrown then escapes run.
            try {
                ExceptionProcessor.processException(t1);
            } catch (Throwable t2) {
                ExceptionProcessor.processException(t2);
            }
        }

    }
}
