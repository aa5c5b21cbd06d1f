/*
 * Decrypts an AES-CBC file whose plaintext is hexadecimal text and writes the raw bytes that the
 * text spells out to another file. decryptFileToFile streams the source through the cipher into
 * memory, then decodes the collected plaintext with hexToBytes. hexToBytes is public and also
 * serves callers that already hold a hex string.
 */
package com.valvora.campus;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesFileDecryptor {

    /**
     * Reads two characters per byte, so "0aff" gives {0x0a, (byte) 0xff = -1}. An odd final
     * character is dropped, and null or a string under two characters gives null. Any non-hex pair
     * throws NumberFormatException.
     */
    public static byte[] hexToBytes(String changeHexDecimal) {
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

    public static boolean decryptFileToFile(String keyStr, String sourcePath, String targetPath) {
        OutputStream fos = null;
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;

        try {
            // The source is opened before the target is touched, so a missing source returns false
            // without creating the target.
            fis = new FileInputStream(sourcePath);
            File targetFile = new File(targetPath);

            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }

            fos = new FileOutputStream(targetPath);
            IvParameterSpec initialVector = new IvParameterSpec("fedcba9876543210".getBytes());
            // The key bytes come from the platform default charset and must be 16, 24 or 32 bytes
            // long, or init throws and the method returns false.
            SecretKeySpec skeySpec = new SecretKeySpec(keyStr.getBytes(), "AES");

            // Create cipher
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, initialVector);
            baos = new ByteArrayOutputStream();
            byte[] block = new byte[2048];

            while (true) {
                int i = fis.read(block);
                if (i == -1) {
                    // With no padding, the total ciphertext length must be a multiple of 16, or
                    // doFinal throws and the result is false.
                    baos.write(cipher.doFinal());
                    baos.flush();
                    System.gc();
                    Log.e("DecryptionProcess", "DecryptionProcess() :: " + baos.size() + " bytes");
                    // trim drops leading and trailing characters up to U+0020, such as spaces or
                    // zero bytes in the last block, before decoding. If nothing is left,
                    // hexToBytes returns null, write throws and the result is false.
                    fos.write(hexToBytes(baos.toString().trim()));
                    fos.close();
                    return true;
                }

                baos.write(cipher.update(block, 0, i));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            try {
                if (fis != null) fis.close();
                if (fos != null) fos.close();
            } catch (Exception e) {
            }
        }
    }
}
