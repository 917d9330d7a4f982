/*
 * Runs one download on an AsyncTask. doInBackground asks for the bytes beyond what the file
 * already holds, then appends them or rewrites the file, and returns a status code.
 * onProgressUpdate and onPostExecute turn that code into listener calls. pause and cancel set
 * volatile flags that the read loop checks at each chunk. A cancel deletes the partial file, while
 * a pause keeps it for the next task to resume.
 */
package com.drarevan.iaphoto.task;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one URL into the public Downloads folder, under the URL's last path part. A file
 * left by a pause is resumed from its length. The listener hears progress (0 to 100) and the end
 * on the main thread.
 */
public class DownloadTask extends AsyncTask<String, Integer, Integer> {
    /**
     * These status codes are returned by doInBackground and dispatched on in onPostExecute.
     */
    private static final int TYPE_SUCCESS = 0;
    private static final int TYPE_FAILED = 1;
    private static final int TYPE_PAUSED = 2;
    private static final int TYPE_CANCELED = 3;

    /**
     * Set by the service; a finished file is handed to the media scanner with it, so it shows in
     * the gallery.
     */
    public Context context;

    private DownloadListener listener;
    private volatile boolean isCanceled = false;
    private volatile boolean isPaused = false;
    /**
     * Holds the highest percent passed on so far. It starts at 0, so a first update of 0 is never
     * forwarded.
     */
    private int lastProgress;
    private File file;

    public DownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        String downloadUrl = params[0];
        // fileName keeps its leading slash: a URL ending in /a/b.jpg gives /b.jpg, which is joined
        // straight onto the directory path.
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/"));
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        directory.mkdirs();
        file = new File(directory.getPath() + fileName);
        // With 3000 bytes already on disk, the header asks for bytes=3000-. With no file it asks
        // for bytes=0-.
        long downloaded = file.exists() ? file.length() : 0;

        Request request = new Request.Builder()
                .url(downloadUrl)
                // 断点下载，指定从哪个字节开始下载
                .addHeader("RANGE", "bytes=" + downloaded + "-")
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.code() == 416) {
                // Nothing is left past the bytes already saved.
                return TYPE_SUCCESS;
            }
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return TYPE_FAILED;
            }
            // A server that ignores the range sends the whole file again.
            boolean append = response.code() == 206;
            if (!append) {
                // A reply of 200 restarts the count at zero, and the stream below opens in
                // overwrite mode, which truncates the old part.
                downloaded = 0;
            }
            // contentLength is only the remaining part, so total adds the bytes already saved:
            // 3000 saved plus 7000 sent gives 10000. An unknown length leaves total at -1, and no
            // progress is published.
            long total = body.contentLength() < 0 ? -1 : downloaded + body.contentLength();
            try (InputStream is = body.byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] b = new byte[8192];
                int len;
                while ((len = is.read(b)) != -1) {
                    // The flags are checked after a chunk is read but before it is written, so
                    // that chunk is dropped. A paused file ends at its last full write, and the
                    // next range request resumes from there.
                    if (isCanceled) {
                        return TYPE_CANCELED;
                    } else if (isPaused) {
                        return TYPE_PAUSED;
                    }
                    out.write(b, 0, len);
                    downloaded += len;
                    if (total > 0) {
                        // For example, 4000 of 10000 gives 40. The multiplication is done in long,
                        // so large files do not overflow it.
                        publishProgress((int) (downloaded * 100 / total));
                    }
                }
            }
            return TYPE_SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            return TYPE_FAILED;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        // Only a rise reaches the listener. Many chunks map to the same percent, so repeated or
        // lower values are dropped.
        if (progress > lastProgress) {
            listener.onProgress(progress);
            lastProgress = progress;
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        switch (status) {
            case TYPE_SUCCESS:
                // Without a context the file is still saved but is not scanned.
                if (context != null) {
                    MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
                }
                listener.onSuccess();
                break;
            case TYPE_FAILED:
                listener.onFailed();
                break;
            case TYPE_PAUSED:
                listener.onPaused();
                break;
            case TYPE_CANCELED:
                // 取消下载要删除已下载的部分
                if (file != null) {
                    file.delete();
                }
                listener.onCanceled();
                break;
            default:
                break;
        }
    }

    /**
     * This is called from another thread; because the flag is volatile, the read loop sees the
     * change.
     */
    public void pause() {
        isPaused = true;
    }

    public void cancel() {
        isCanceled = true;
    }

    /**
     * After a finished run, onPostExecute calls exactly one of the last four methods, chosen by
     * the returned status.
     */
    public interface DownloadListener {
        void onProgress(int progress);

        void onSuccess();

        void onFailed();

        void onPaused();

        void onCanceled();
    }
}
