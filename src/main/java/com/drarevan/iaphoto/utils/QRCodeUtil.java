/*
 * Encodes a string as a QR code with ZXing and copies the bit matrix into an ARGB bitmap, one
 * pixel per matrix cell.
 */
package com.drarevan.iaphoto.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class QRCodeUtil {

    /**
     * Black on white, size x size pixels with a one-module margin. Null when the content can't be
     * encoded.
     */
    public static Bitmap createQRCode(String content, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of one module leaves a thin quiet zone; UTF-8 as the character set lets
        // non-ASCII text be encoded.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // The array is row-major: pixel (x, y) sits at y * size + x, so with size 3 the cell
            // (1, 2) lands at index 7.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
