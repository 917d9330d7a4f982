package com.drarevan.iaphoto.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlEncoderUtil {

    /**
     * UTF-8 URL decoding, e.g. "%E4%BD%A0%E5%A5%BD" gives "你好". Text that can't be decoded is
     * returned as given.
     */
    public static String URLDecoderString(String str) {
        if (str == null) {
            return null;
        }
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return str;
        }
    }
}
