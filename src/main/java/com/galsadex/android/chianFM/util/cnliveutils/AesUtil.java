/*
 * Symmetric AES encryption of strings keyed by a password, with Base64 wrappers for text
 * transport. encrypt and decrypt each derive the AES key the same way: they seed a SHA1PRNG
 * generator with the password bytes and draw a 128-bit key from KeyGenerator, so a ciphertext only
 * decrypts with the same password. Every caught crypto failure is printed and turned into a null
 * return, which the Base64 wrappers pass along rather than raise.
 */
package com.galsadex.android.chianFM.util.cnliveutils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密Demo
 *
 */
public class AesUtil {

    /**
     * Key length in bits passed to KeyGenerator.init; encrypt and decrypt must use the same size
     * or the derived keys differ.
     */
    private static final int KEY_SIZE = 128;

    /**
     * 密码加密
     *
     * @param content  待加密内容
     * @param password 加密密码
     * @return 返回加密后的字节数组
     */
    public static byte[] encrypt(String content, String password) {
        try {
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
            // Seeding with the password before the generator is used is what ties the key to the
            // password; getBytes uses the platform default charset, unlike the UTF-8 used for the
            // content.
            secureRandom.setSeed(password.getBytes());
            kgen.init(KEY_SIZE, secureRandom);
            SecretKey secretKey = kgen.generateKey();
            byte[] enCodeFormat = secretKey.getEncoded();
            SecretKeySpec secretKeySpec = new SecretKeySpec(enCodeFormat, "AES");
            // The bare "AES" transformation leaves mode and padding to the provider's defaults, so
            // both sides must run with the same defaults.
            Cipher cipher = Cipher.getInstance("AES");
            // A null content throws NullPointerException here, which none of the catch clauses
            // handles.
            byte[] byteContent = content.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            return cipher.doFinal(byteContent);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions, so callers must check for null.
        return null;
    }

    /**
     * 加密，增加Base64编码
     *
     * @param content  待加密字符串
     * @param password 密钥
     * @return base64编码后的字符串
     */
    public static String encryptToBase64(String content, String password) {
        byte[] encryptResult = encrypt(content, password);
        // A null from encrypt gives null here, since Base64Util.encode returns null for null
        // input.
        return Base64Util.encode(encryptResult);
    }

    /**
     * 解密
     *
     * @param content  待解密内容
     * @param password 解密密钥
     * @return 解密后的字节数组
     */
    public static byte[] decrypt(byte[] content, String password) {
        try {
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
            secureRandom.setSeed(password.getBytes());
            kgen.init(KEY_SIZE, secureRandom);
            SecretKey secretKey = kgen.generateKey();
            byte[] enCodeFormat = secretKey.getEncoded();
            // The key is rebuilt exactly as in encrypt; a change to one derivation must be
            // mirrored in the other.
            SecretKeySpec keySpec = new SecretKeySpec(enCodeFormat, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // A wrong password or corrupted input can fail the padding check here; that
            // BadPaddingException is caught below and becomes null.
            byte[] result = cipher.doFinal(content);
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reverses encryptToBase64; Base64Util.decode returns null for text whose length without
     * whitespace isn't a multiple of four or that holds invalid characters, and that null goes
     * straight to decrypt.
     */
    public static byte[] decryptFromBase64(String content, String password) {
        return decrypt(Base64Util.decode(content), password);
    }

    /**
     * Round-trips a sample string with a fixed password, pausing five seconds between the steps,
     * and discards the decrypted bytes.
     */
    public static void main(String[] args) throws InterruptedException {
        String src = "视讯中国开放平台API";
        String password = "aeskey";
        String encryptedString = encryptToBase64(src, password);
        Thread.currentThread().sleep(5 * 1000);
        decryptFromBase64(encryptedString, password);
    }
}
