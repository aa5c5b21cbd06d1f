/*
 * Decrypts files stored as Base64 text of AES-CBC ciphertext with padding. decryptFileToString
 * reads the whole file, Base64-decodes it, decrypts it through CipherDecryptor.decryptBytes, reads
 * the plaintext as hex and returns the decoded string. If that chain fails with a bad-argument or
 * null error, it retries the same file as raw unpadded ciphertext through
 * CipherDecryptor.decryptFileToString. decryptFileToFile decrypts the Base64 text in one step and
 * writes the plaintext bytes to the target path.
 */
package com.valvora.campus;

import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileDecryptor {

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
    /**
     * Rejoins lines with a '\n' after each one, the last included, and closing the reader also
     * closes the stream passed in.
     */
    private static String readStream(InputStream is) throws Exception {
        BufferedReader rd = new BufferedReader((new InputStreamReader(is)));
        StringBuilder sb = new StringBuilder();
        String tempStr = null;
        while ((tempStr = rd.readLine()) != null) {
            sb.append(tempStr).append('\n');
        }
        rd.close();
        return sb.toString();
    }

    public static String decryptFileToString(String keyStr, String filename) {
        InputStream in = null;
        ByteArrayOutputStream baos = null;

        try {
            in = new FileInputStream(filename);
            baos = new ByteArrayOutputStream();

            int content;
            // Reads one byte per call until end of file, so the whole file sits in memory before
            // decoding starts.
            while ((content = in.read()) != -1) {
                baos.write(content);
            }

            Log.e("DecryptionProcess", "DecryptionProcess() :: key :: [hidden]");
            Log.e("DecryptionProcess", "DecryptionProcess() :: baos :: " + baos);
            // A null from either decryptBytes or hexToBytes surfaces as a NullPointerException
            // from new String, one of the two types that trigger the fallback below.
            byte[] decryptedBytes = hexToBytes(new String(CipherDecryptor.decryptBytes(keyStr.getBytes(),Base64.decode(String.valueOf(baos), Base64.DEFAULT))));
            String decryptedString = new String(decryptedBytes);
            return decryptedString;
        } catch (Exception ex) {
            try {
                // Rethrowing lets the catch clauses below choose by runtime type.
                // NumberFormatException extends IllegalArgumentException, so bad Base64, non-hex
                // plaintext and a null from either helper all retry through CipherDecryptor.
                // Anything else, such as a missing file, gives an empty string.
                throw ex;
            } catch (IllegalArgumentException | NullPointerException e) {
                Log.e("DecryptionProcess", "DecryptionProcess() :: IllegalArgumentException");
                return CipherDecryptor.decryptFileToString(keyStr, filename);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
            }
        }
    }

    public static boolean decryptFileToFile(String keyStr, String sourcePath, String targetPath) {
        InputStream in = null;
        OutputStream out = null;

        try {
            in = new FileInputStream(sourcePath);
            File targetFile = new File(targetPath);

            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }

            byte[] decryptedBytes = null;
            out = new FileOutputStream(targetPath);
            IvParameterSpec initialVector = new IvParameterSpec("fedcba9876543210".getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(keyStr.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, initialVector);
            String value = readStream(in);
            // The whole Base64 text is decrypted in one doFinal, which checks and strips the
            // padding; a bad padding block throws and the method returns false.
            decryptedBytes = cipher.doFinal(Base64.decode(value.getBytes(), Base64.DEFAULT));
            // Unlike AesFileDecryptor.decryptFileToFile, the plaintext is written as is, with no
            // hex decoding step.
            out.write(decryptedBytes);
            out.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
            }
        }
    }

}
