/*
 * Loads images into ImageViews through Glide and shrinks or compresses bitmaps. Several URL
 * loaders first call isDestroy on the context cast to Activity and return without loading if that
 * screen is gone. The loadImg and loadStaggeredImage variants wait until the drawable is decoded
 * and then size the view from the screen width and the image's aspect ratio. compressImage relies
 * on getSmallBitmap to decode a subsampled bitmap before it writes a JPEG.
 */
package com.drarevan.iaphoto.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarevan.iaphoto.R;
import com.youth.banner.util.BannerUtils;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {


    /**
     * 等比缩放图片，不裁剪
     *
     * @param bitmap   原图
     * @param reqWidth 需要的宽度
     */
    public static Bitmap compressPic(Bitmap bitmap, int reqWidth) {
        // These are doubles so that the ratio keeps its fraction. For example, 2000x1500 with
        // reqWidth 1000 gives ratio 2 and reqHeight 750. reqWidth must be positive, because
        // createBitmap rejects a zero size.
        double sourceWidth = bitmap.getWidth();
        double sourceHeight = bitmap.getHeight();
        double ratio = sourceWidth / reqWidth;
        int reqHeight = (int) (sourceHeight / ratio);
        Bitmap targetBitmap = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // The canvas is painted white first so that transparent areas of the source come out
        // white.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, new Rect(0, 0, (int) sourceWidth, (int) sourceHeight), new Rect(0, 0, reqWidth, reqHeight), null);
        return targetBitmap;
    }

    /**
     * context must be an Activity, because isDestroy is called with a cast. The same placeholder
     * is shown while loading and on failure.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (isDestroy((Activity) context)) {
            return;
        }
        Glide.with(context).load(url).centerCrop()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder).into(imageView);
    }

    /**
     * No cropping is applied, and the view shows white while loading and on failure.
     */
    public static void loadPic(Context context, String url, ImageView imageView) {
        if (isDestroy((Activity) context)) {
            return;
        }
        Glide.with(context).load(url)
                .placeholder(R.color.white)
                .error(R.color.white).into(imageView);
    }

    /**
     * override(700, 700) limits the decoded size, so the intrinsic sizes read below are those of
     * the downsampled image. Disk caching is off, so each call fetches the URL again.
     */
    public static void loadImg(Context context, String url, ImageView imageView, int spaceWidth,
                               int column) {
        if (isDestroy((Activity) context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .error(R.mipmap.placeholder)
                .override(700, 700)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        DisplayMetrics dm = ToolUtils.getMetric((Activity) context);
                        //dp2px调整参数决定布局一行放几张图片
                        double width = dm.widthPixels - BannerUtils.dp2px(106);
                        width -= BannerUtils.dp2px(spaceWidth * column);
                        // width is a double, so the division keeps its fraction until the cast to
                        // int below.
                        double imgWidth = width / column;
                        int sourceWidth = resource.getIntrinsicWidth();
                        int sourceHeight = resource.getIntrinsicHeight();
                        double ratio = sourceWidth / imgWidth;
                        int imgHeight = (int) (sourceHeight / ratio);
                        // The existing layout params are changed and set back so that the view is
                        // measured again at the new size.
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        params.width = (int) imgWidth;
                        params.height = imgHeight;
                        imageView.setLayoutParams(params);
                        imageView.setImageDrawable(resource);
                    }

                    // Nothing is removed from the view when Glide clears this target.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public static void loadImg(Context context, String url, ImageView imageView, int margin) {
        if (isDestroy((Activity) context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .error(R.mipmap.placeholder)
                .override(700, 700)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        DisplayMetrics dm = ToolUtils.getMetric((Activity) context);
                        // The image spans the full screen width minus margin dp on each side. With
                        // 1080 px, 3 px per dp and margin 10, imgWidth is 1020.
                        double imgWidth = dm.widthPixels - BannerUtils.dp2px(margin * 2);
                        int sourceWidth = resource.getIntrinsicWidth();
                        int sourceHeight = resource.getIntrinsicHeight();
                        double ratio = sourceWidth / imgWidth;
                        int imgHeight = (int) (sourceHeight / ratio);
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        params.width = (int) imgWidth;
                        params.height = imgHeight;
                        imageView.setLayoutParams(params);
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Unlike loadImg, no fixed 106 dp strip is subtracted, and Glide's default disk cache stays
     * on.
     */
    public static void loadStaggeredImage(Context context, String url, ImageView imageView, int spaceWidth,
                                          int column) {
        if (isDestroy((Activity) context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .error(R.mipmap.placeholder)
                .override(700, 700)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        DisplayMetrics dm = ToolUtils.getMetric((Activity) context);
                        //dp2px调整参数决定布局一行放几张图片
                        int width = dm.widthPixels - BannerUtils.dp2px(spaceWidth * column);
                        // width and column are both ints, so the division truncates before it is
                        // widened: 1001 / 2 gives 500.0.
                        double imgWidth = width / column;
                        int sourceWidth = resource.getIntrinsicWidth();
                        int sourceHeight = resource.getIntrinsicHeight();
                        double ratio = sourceWidth / imgWidth;
                        int imgHeight = (int) (sourceHeight / ratio);
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        params.width = (int) imgWidth;
                        params.height = imgHeight;
                        imageView.setLayoutParams(params);
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public static boolean isDestroy(Activity activity) {
        // isDestroyed is only checked on API 17 and later; on older versions only null and
        // isFinishing count.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity
                .isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * No isDestroy check is made here or in the next four loaders, so context does not have to be
     * an Activity.
     */
    public static void loadCenterImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder).into(imageView);
    }

    public static void loadImage(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).centerCrop()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder).into(imageView);
    }

    public static void loadImage(Context context, int resourceId, ImageView imageView) {
        Glide.with(context).load(resourceId).centerCrop()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder).into(imageView);
    }

    /**
     * asBitmap gives the target a Bitmap, which RoundedBitmapDrawable needs. centerCrop runs
     * first, so the circle is cut from the cropped image.
     */
    public static void loadRoundImage(final Context context, String url, final ImageView imageView) {
        if (isDestroy((Activity) context)) {
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .centerCrop()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // super.setResource first shows the plain bitmap, and the circular
                        // drawable then replaces it.
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    public static void loadRoundImage(final Context context, int res, final ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(res)
                .centerCrop()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * RoundedCorners takes the radius in pixels, so corner is not converted from dp.
     */
    public static void loadRectangleRoundImage(Context context, String url, ImageView imageView, int corner) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(corner)))
                .into(imageView);
    }

    /**
     * Writes filePath as a JPEG at quality (0 to 100) to targetPath. An existing file is deleted
     * first and missing parent folders are made. Returns targetPath's path, or null when filePath
     * cannot be decoded or targetPath cannot be written.
     */
    public static String compressImage(String filePath, String targetPath, int quality) {
        // An undecodable file gives a null bitmap, and the compress call below then throws into
        // the catch.
        Bitmap bm = getSmallBitmap(filePath);
        //压缩图片
        File file = new File(targetPath);
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            } else {
                file.delete();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                if (!bm.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
                    return null;
                }
            } finally {
                // The stream is closed even when compress returns false or throws.
                fos.close();
            }
        } catch (Exception e) {
            return null;
        }
        return file.getPath();
    }

    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int scale = 1;
        // Landscape images are fitted to 1080 wide and portrait images to 1920 high, with the
        // scale truncated: 4000x3000 gives 3 and 3000x4000 gives 2. Square images match neither
        // branch and are decoded at full size. Android may round the sample size down to a power
        // of two.
        if (options.outWidth > options.outHeight && options.outWidth > 1080) {
            scale = (int) (options.outWidth / (float) 1080);
        } else if (options.outWidth < options.outHeight && options.outHeight > 1920) {
            scale = (int) (options.outHeight / (float) 1920);
        }
        options.inSampleSize = scale > 0 ? scale : 1;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

}
