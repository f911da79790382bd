/*
 * Encrypts or decrypts text with DES under a key held in the class, with one entry point whose
 * mode argument picks the direction. Encryption turns the UTF-8 bytes of the input into ciphertext
 * and passes it to parseByte2HexStr, so callers get an uppercase hex string. Decryption runs the
 * reverse path: parseHexStr2Byte turns the hex back into bytes before they are deciphered. No
 * state is kept between calls, since the key, factory and cipher are rebuilt on each call.
 */
package com.valbelor.cloud.base.utils;

import android.support.annotation.IntDef;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Description: DES加解密工具类
 */
public class DesUtil {
    // 密钥
    private static final String KEY = "1234567890123456";


    /**
     * 对输入的字符串进行加密或解密
     *
     * @param data        需要加密解密的源字符串
     * @param desTypeMode DES加密或解密
     * @return 加密解密后的字符串
     */
    public static String des(String data, @DESType int desTypeMode) {
        // Each checked crypto or encoding exception below is logged and printed, then control
        // falls through to return null, so null means either blank input or a failure.
        try {
            if (TextUtils.isEmpty(data))
                return null;

            //创建一个可信任的随机数源
            SecureRandom secureRandom = new SecureRandom();
            //创建一个DESKeySpec对象
            DESKeySpec desKeySpec = new DESKeySpec(KEY.getBytes());
            //创建一个密匙工厂，基于给定的密匙规范生成一个SecretKey对象
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
            //通过密匙工厂将DESKeySpec对象转换为SecretKey对象
            SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);
            //获得加密库对象-加密对象
            Cipher cipher = Cipher.getInstance("DES");
            //用密匙初始化Cipher对象
            cipher.init(desTypeMode, secretKey, secureRandom);
            //加密
            if (desTypeMode == Cipher.ENCRYPT_MODE) {
                // Each ciphertext byte becomes two hex digits, so the result has twice as many
                // characters as the ciphertext has bytes.
                return parseByte2HexStr(cipher.doFinal(data.getBytes("utf-8")));
            } else {
                //解密
                byte[] aa = parseHexStr2Byte(data);
                // Any mode other than ENCRYPT_MODE lands here. Non-hex characters make
                // parseHexStr2Byte throw NumberFormatException, which no catch clause handles, so
                // it reaches the caller. The plaintext bytes are turned back into a String with
                // the platform default charset.
                return new String(cipher.doFinal(aa));
            }

        } catch (NoSuchAlgorithmException e) {
            LogUtils.e(e.toString());
            e.printStackTrace();
        } catch (BadPaddingException e) {
            LogUtils.e(e.toString());
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            LogUtils.e(e.toString());
            e.printStackTrace();
        } catch (UnsupportedEncodingException ee) {
            LogUtils.e(ee.toString());
            ee.printStackTrace();
        } catch (InvalidKeyException invalidKeyException) {
            LogUtils.e(invalidKeyException.toString());
            invalidKeyException.printStackTrace();
        } catch (NoSuchPaddingException noSuchPaddingException) {
            LogUtils.e(noSuchPaddingException.toString());
            noSuchPaddingException.printStackTrace();
        } catch (InvalidKeySpecException invalidKeySpecException) {
            LogUtils.e(invalidKeySpecException.toString());
            invalidKeySpecException.printStackTrace();
        }
        return null;
    }

    /**
     * 将byte数组转换成字符串
     */
    private static String parseByte2HexStr(byte buf[]) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF maps the signed byte to 0..255 before hex conversion, e.g. byte -1
            // becomes 255 and then "ff"; values below 16 give one digit, so 10 becomes "a" and is
            // padded to "0a".
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1)
                hex = '0' + hex;

            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * 将字符串转换成byte数组
     */
    private static byte[] parseHexStr2Byte(String hexstr) {
        if (hexstr.length() < 1)
            return null;

        // Two characters make one byte; with an odd length the last character is ignored, so "0A1"
        // yields one byte.
        byte[] result = new byte[hexstr.length() / 2];
        for (int i = 0; i < hexstr.length() / 2; i++) {
            int high = Integer.parseInt(hexstr.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexstr.substring(i * 2 + 1, i * 2 + 2), 16);
            // Rebuilds the byte from its two nibbles, e.g. "FF" gives 15*16+15=255, which the cast
            // stores as -1.
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    /**
     * Source-retention IntDef: lint restricts des() mode arguments to the two Cipher constants,
     * but nothing checks them at run time.
     */
    @IntDef({
            Cipher.ENCRYPT_MODE,
            Cipher.DECRYPT_MODE
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface DESType {
    }

}
