// Stand-in for the phone-number auth SDK's TokenMaskManager: keeps the SDK's token record encrypted
// (AES-GCM, a key per manager) in memory. The stand-in SDK offers no one-tap sign-in, so the app signs
// in with SMS codes.
package com.mobile.auth.gatewayauth.manager;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class TokenMaskManager {
    private final TokenStore tokenStore = new TokenStore();
    private final TokenCipher cipher = new TokenCipher();

    static TokenStore getTokenStore(TokenMaskManager manager) {
        return manager.tokenStore;
    }

    static TokenCipher getCipher(TokenMaskManager manager) {
        return manager.cipher;
    }

    static final class TokenStore {
        private volatile String saved;

        void save(String content) {
            saved = content;
        }
    }

    static final class TokenCipher {
        private SecretKey key;

        synchronized String encryptContent(String content) throws GeneralSecurityException {
            if (key == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(128);
                key = generator.generateKey();
            }
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] encrypted = aes.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + Base64.encodeToString(encrypted, Base64.NO_WRAP);
        }
    }
}
