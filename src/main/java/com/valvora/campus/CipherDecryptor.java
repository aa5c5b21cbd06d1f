/*
 * Decrypts AES-CBC data with a fixed IV in two ways. decryptBytes runs a byte array through a
 * padded block cipher and returns the plaintext with the padding removed, or null on failure.
 * decryptFileToString streams a file through an unpadded cipher, reads the plaintext as hex text
 * and returns the string those bytes decode to, or an empty string on failure. FileDecryptor calls
 * both, the second as its fallback.
 */
package com.valvora.campus;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.util.Arrays;

public class CipherDecryptor {

    /**
     * Parses two characters per byte, as in AesFileDecryptor.hexToBytes: null or under two
     * characters gives null, and an odd last character is dropped.
     */
    private static byte[] hexToBytes(String changeHexDecimal) {
        byte[] bytes = null;
        if (changeHexDecimal == null) {
            return null;
        } else if (changeHexDecimal.length() < 2) {
            return null;
        } else {
            int len = changeHexDecimal.length() / 2;
            bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int value = Integer.parseInt(changeHexDecimal.substring(i * 2, i * 2 + 2), 16);
                bytes[i] = (byte) value;
            }
        }

        return bytes;
    }

    static byte[] decryptBytes(byte[] key, byte[] encrypted) {
        byte[] result = null;
        Arrays.copyOfRange(encrypted, 8, 16);
        try {
            // block-cipher decryption with the fixed IV
            BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher( new AESEngine()));
            ParametersWithIV keyParam = new ParametersWithIV(new KeyParameter(key), "fedcba9876543210".getBytes());
            cipher.reset();
            cipher.init(false, keyParam);
            // getOutputSize is an upper bound that still counts the padding. processBytes and
            // doFinal return how many bytes they actually wrote, so for 32 encrypted bytes whose
            // last block carries 5 padding bytes, len ends at 27 and only those are copied into
            // result.
            byte[] buf = new byte[cipher.getOutputSize(encrypted.length)];
            int len = cipher.processBytes(encrypted, 0, encrypted.length, buf, 0);
            len += cipher.doFinal(buf, len);
            result = new byte[len];
            System.arraycopy(buf, 0, result, 0, len);
        } catch (InvalidCipherTextException ce) {
            System.err.println("Error: Cipher Decryption failed" + ce.getMessage());

        }
        catch (NullPointerException e) {
            throw e;
        } catch (RuntimeException e) {
            System.err.println("Error: Decryption failed");
            return null;
        }

        return result;
    }

    public static String decryptFileToString(String keyStr, String filename) {
        InputStream fis = null;
        ByteArrayOutputStream baos = null;

        try {
            fis = new FileInputStream(filename);
            IvParameterSpec initialVector = new IvParameterSpec("fedcba9876543210".getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(keyStr.getBytes(), "AES");

            // Create cipher
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, initialVector);
            baos = new ByteArrayOutputStream();
            byte[] block = new byte[2048];
            byte[] decryptedBytes = null;

            while (true) {
                int i = fis.read(block);
                if (i == -1) {
                    baos.write(cipher.doFinal());
                    baos.flush();
                    System.gc();
                    Log.e("DecryptionProcess", "DecryptionProcess() :: " + baos.size() + " bytes");
                    // If nothing remains after trimming, hexToBytes returns null and new String
                    // throws, which the catch below turns into an empty string.
                    decryptedBytes = hexToBytes(baos.toString().trim());
                    // Both the hex text and the decoded string use the platform default charset.
                    String decryptedString = new String(decryptedBytes);
                    return decryptedString;
                }

                baos.write(cipher.update(block, 0, i));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (Exception e) {
            }
        }
    }

}
