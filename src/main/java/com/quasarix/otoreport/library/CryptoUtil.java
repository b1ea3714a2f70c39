package com.quasarix.otoreport.library;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol's field encryption, used by the app and by the server stand-in alike: AES/CBC
 * with a random IV in front of the cipher text, the AES key taken from SHA-256 of the given key
 * text. The key "" stands for the app's own client key (setting.clientKey). encode turns the
 * bytes into the Base64 text that goes into a form field; decrypt takes that text.
 */
public class CryptoUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    public byte[] encrypt(String text, String key) throws Exception {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return out;
    }

    public byte[] decrypt(String text, String key) throws Exception {
        byte[] in = Base64.getDecoder().decode(text);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(in, 0, 16));
        return cipher.doFinal(in, 16, in.length - 16);
    }

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    private static SecretKeySpec secretKey(String key) throws Exception {
        String text = (key == null || key.isEmpty()) ? setting.clientKey : key;
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, 0, 16, "AES");
    }
}
