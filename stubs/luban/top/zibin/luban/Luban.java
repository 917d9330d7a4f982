// Stand-in for Luban's builder: samples each image down with BitmapFactory and writes it as JPEG to the cache dir.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    private final Context context;
    private final List<File> files = new ArrayList<>();
    private int ignoreSize = 100;
    private CompressionPredicate predicate;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        files.add(file);
        return this;
    }

    /** Files of at most this many KB are handed back as they are. */
    public Luban ignoreBy(int size) {
        ignoreSize = size;
        return this;
    }

    /** Paths it rejects are handed back as they are. */
    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /** Compresses on a background thread; onStart then onSuccess or onError per file. */
    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (final File file : files) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStart();
                        }
                    });
                    Runnable result;
                    try {
                        final File out = compress(file);
                        result = new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(out);
                            }
                        };
                    } catch (final Exception e) {
                        result = new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        };
                    }
                    main.post(result);
                }
            }
        }).start();
    }

    private File compress(File file) throws IOException {
        if (file.length() <= ignoreSize * 1024L || (predicate != null && !predicate.apply(file.getPath()))) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Doubles the sample size while the halved long side stays at or above 1280. For example,
        // a long side of 5000 gives 2, because 5000/4 = 1250. Luban itself chooses the sample size
        // by its own ratio rules.
        while (longSide / (options.inSampleSize * 2) >= 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = File.createTempFile("luban", ".jpg", dir);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // No EXIF orientation is applied before writing, unlike Luban, which turns JPEG images
            // upright by their orientation tag.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
