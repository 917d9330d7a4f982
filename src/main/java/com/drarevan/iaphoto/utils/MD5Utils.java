/*
 * Produces the lowercase hexadecimal MD5 digest of a string after appending a fixed salt to it.
 */
package com.drarevan.iaphoto.utils;

import java.security.MessageDigest;

public class MD5Utils {
    // md5加密号
    private final static String slat = "YOUR_MD5_SALT";

    /**
     * md5加密
     */
    public static String encrypt(String info) {
        try {
            //字符串添加加密号
            info = info + slat;
            //调用jdk中加密类
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            //传入待加密的数据
            algorithm.update(info.getBytes("UTF8"));
            //计算摘要
            byte[] digest = algorithm.digest();
            String tmpStr = "";
            // Each of the 16 digest bytes becomes two hex characters, giving 32 in all. For
            // example, byte 0x0a becomes 0xffffff0a, whose text "ffffff0a" ends in "0a". Byte -1
            // becomes 0xffffffff, which ends in "ff".
            for (int i = 0; i < digest.length; i++) {
                //字节赋值给int类型的tmp
                int tmp = digest[i];
                // &0xff取低8位，| 0xffffff00 保证转换后的十六进制字符串固定为8位
                tmp = tmp & 0xff | 0xffffff00;
                //截取最后两位十六进制字符
                String hexStr = Integer.toHexString(tmp).substring(6);
                //拼接成十六进制字符串
                tmpStr += hexStr;
            }
            return tmpStr;
        } catch (Exception e) {
            // A failure, such as an unknown algorithm or charset name, is printed and returns an
            // empty string instead of throwing.
            e.printStackTrace();
            return "";
        }
    }
}
