/*
 * Glide bitmap transformation that mirrors an image, horizontally when the constructor flag is
 * true and vertically when false, and folds that flag into the disk cache key so the two variants
 * are cached apart.
 */
package com.drarevan.iaphoto.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RotateTransformation extends BitmapTransformation {
    private boolean mirrorHorizontally = true;

    public RotateTransformation(boolean mirrorHorizontally){
        super();
        this.mirrorHorizontally = mirrorHorizontally;
    }
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        // A negative scale flips the image about an axis at zero; createBitmap with a matrix
        // places the result within the new bounds, and the output keeps the source size regardless
        // of outWidth and outHeight.
        if (mirrorHorizontally) { // 水平镜像
            matrix.postScale(-1, 1);   //镜像水平翻转
        } else if (!mirrorHorizontally) { // 垂直镜像
            matrix.postScale(1, -1);   //镜像垂直翻转
        }
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Appending the flag gives true and false different keys, so one mirrored result is never
        // served for the other.
        messageDigest.update(("com.drarevan.iaphoto.utils.RotateTransformation" + mirrorHorizontally).getBytes(Key.CHARSET));
    }
}
