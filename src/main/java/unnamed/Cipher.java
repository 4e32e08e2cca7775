/*
 * encrypt turns the text into UTF-8 bytes, runs it in encrypt mode and writes Base64 with no line
 * breaks; decrypt undoes those steps in reverse, so the same key returns the original string.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a line of text with a key (AES, keyed by the key's SHA-256) into one line of Base64,
 * and decrypts it back.
 */
final class Cipher {
    private Cipher() {
    }

    static String encrypt(String text, String key) {
        return Base64.encodeToString(run(javax.crypto.Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    static String decrypt(String text, String key) {
        return new String(run(javax.crypto.Cipher.DECRYPT_MODE, key, Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, String key, byte[] input) {
        try {
            // The 32-byte digest is the AES key, so a key string of any length yields a 256-bit
            // key.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(digest, "AES"));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            // Any crypto failure, such as a padding error from a wrong key, is rethrown unchecked,
            // so callers declare nothing.
            throw new IllegalArgumentException("Not a text for this key", e);
        }
    }
}
