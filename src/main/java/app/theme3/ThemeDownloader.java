/*
 * Downloads theme zip files one at a time from a shared queue, checks each against its MD5 value,
 * and reports queued, start, progress, resume, success and failure events to listeners on the main
 * thread. enqueue adds an AlertConfig and schedules downloadTask. downloadTask, guarded by a
 * try-lock so only one instance loops at once, takes the head of the queue, skips files that
 * already match their MD5, checks free space and calls downloadZipImp. Per-item state lives in
 * info, whose status field downloadZipImp re-reads between chunks to detect a pause. CleanupTask
 * deletes a finished file and resets its status.
 */
package app.theme3;

import app.AppHost;
import util.Utils;
import app.weather.res.AlertConfig;
import app.weather.res.ThemeConfig;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.locks.ReentrantLock;

public class ThemeDownloader {

    /**
     * Every notification shown here iterates this set while holding its monitor, on the main
     * thread.
     */
    public static final HashSet<DownloadListener> listeners = new HashSet<>();
    /**
     * The head item stays in the queue until downloadTask has finished with it, so enqueue's
     * duplicate check also covers the item that is currently downloading.
     */
    public static final ArrayList<AlertConfig> queue = new ArrayList<>();
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            // If another run already holds the lock, this one returns at once. The running loop
            // still reaches any item added meanwhile, because it stops only on an empty queue.
            if (!lock.tryLock()) {
                return;
            }
            for (; ; ) {
                AlertConfig current;
                synchronized (queue) {
                    if (queue.isEmpty()) {
                        // Unlocking inside synchronized(queue) closes a gap with enqueue. An item
                        // added before this check is seen by the loop, and an item added after it
                        // finds the lock free for the task that enqueue schedules.
                        lock.unlock();
                        return;
                    } else {
                        current = queue.get(0);
                    }
                }
                // An item without download info needs no file and is reported as successful
                // straight away.
                if (current.info == null) {
                    notifySuccess(current.name);
                } else {
                    //处理暂停状态
                    if (current.info.status == 3) {
                        // A status of 3 left from earlier is reset to 0 and reported with onResume
                        // before the new attempt starts.
                        current.info.status = 0;
                        final String name = current.name;
                        mainHandler.post(new ResumeNotifier(name));
                    }

                    current.info.progress = 0;
                    current.info.status = 1;
                    mainHandler.post(new DownloadingNotifier(current.name));

                    // A file that already exists and matches its MD5 is not downloaded again; it
                    // goes straight to progress 100 and success.
                    if (!verifyMd5(current)) {
                        // Requires more than three times the zip size in free space. A 10 MB zip
                        // needs over 30 MB free in the data directory; otherwise the item gets
                        // status -2 and failure code 2.
                        if (current.info.size * 3L < Environment.getDataDirectory().getFreeSpace()) {
                            current.info.progress = 0;
                            notifyProgress(current.name, current.info.progress);
                            downloadZipImp(current);
                        } else {
                            Throwable error = new IllegalStateException("磁盘空间不足3倍：需要：" + current.info.size + "，现有：" + Environment.getDataDirectory().getFreeSpace());
                            current.info.status = -2;
                            notifyFailure(current.name, 2, error);
                        }
                    } else {
                        current.info.progress = 100;
                        current.info.status = 2;
                        notifySuccess(current.name);
                    }
                }
                synchronized (queue) {
                    queue.remove(current);
                }
            }
        }
    };
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Streams current.info.url into the resolved path and reports whole-percent progress. It ends
     * in success (status 2), an IO failure (status -3, code 1), an MD5 mismatch (status -1, code
     * 3) or a pause (status 0 with onResume). On every outcome except success, the partial file is
     * deleted in the finally block.
     */
    private static void downloadZipImp(AlertConfig current) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        boolean isSuccess = false;
        try {
            URL url = new URL(current.info.url);
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.connect();
            inputStream = conn.getInputStream();
            // Status is read again after connecting and before each write, so a value of 3 set
            // during the transfer stops it with PauseException.
            if (current.info.status == 3) {
                throw new PauseException();
            }
            File dst = new File(Utils.resolvePath(current.path));
            File parentFile = dst.getParentFile();
            if (parentFile != null && (!parentFile.exists())) {
                boolean mkdirs = parentFile.mkdirs();
                if (!mkdirs) {
                    throw new IOException("无法创建文件夹：" + parentFile.getAbsolutePath());
                }
            }
            int available = inputStream.available();
            Log.d("b", "downloadZipImp: theme.zipSize=" + current.info.size + ", inputStream.available=" + available);
            outputStream = new FileOutputStream(dst);
            byte[] buffer = new byte[1024];
            int length;
            long count = 0;
            while ((length = inputStream.read(buffer)) != -1) {
                if (current.info.status == 3) {
                    throw new PauseException();
                }
                outputStream.write(buffer, 0, length);
                count += length;
                // Example: 512 of 2048 bytes gives 25. The cap at 99 keeps 100 for after the
                // stream has ended and been flushed. A size of 0 makes the quotient infinite,
                // which casts to Integer.MAX_VALUE and is then capped to 99.
                int progress = (int) ((count + 0F) / current.info.size * 100F);
                if (progress >= 100) {
                    progress = 99;
                }
                // Only changed percentages are posted, so listeners get at most about 100 progress
                // events rather than one per 1 KB chunk.
                if (current.info.progress != progress) {
                    current.info.progress = progress;
                    notifyProgress(current.name, current.info.progress);
                }
            }
            outputStream.flush();
            current.info.progress = 100;
            notifyProgress(current.name, current.info.progress);
            if (!verifyMd5(current)) {
                throw new Md5MismatchException(current);
            }
            isSuccess = true;
        } catch (IOException e) {
            Log.e("b", "downloadZipImp: ", e);
            current.info.status = -3;
            notifyFailure(current.name, 1, e);
        } catch (PauseException e) {
            current.info.status = 0;
            final String name = current.name;
            mainHandler.post(new ResumeNotifier(name));
        } catch (Md5MismatchException e) {
            Log.e("b", "downloadZipImp: ", e);
            current.info.status = -1;
            notifyFailure(current.name, 3, e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignore) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignore) {
                }
            }
            //判断是否下载完整
            if (!isSuccess) {
                // Removes whatever was written, so that isDownloaded, which checks only whether
                // the file exists, does not take a partial or mismatched zip as present.
                File dst = new File(Utils.resolvePath(current.path));
                if (dst.exists()) {
                    dst.delete();
                }
            }
        }
        if (isSuccess) {
            current.info.status = 2;
            notifySuccess(current.name);
        }
    }

    /**
     * Posts onFailure to the listeners, then records an event through the AppHost callback,
     * labelled by code: 1 HttpException, 2 NoEnoughRoom, 3 Md5NotMatch, any other value unknown.
     */
    public static void notifyFailure(final String name, final int status, final Throwable e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    for (DownloadListener listener : listeners) {
                        listener.onFailure(name, status, e);
                    }
                }
            }
        });
        String statusType;
        if (status == 1) {
            statusType = "HttpException";
        } else if (status == 2) {
            statusType = "NoEnoughRoom";
        } else if (status == 3) {
            statusType = "Md5NotMatch";
        } else {
            statusType = "unknown";
        }
        ((AppHost) ThemeConfig.callback).logRecordEvent("AppWidgetTheme", "DownloadResult", String.format("failure.%s", statusType));
    }

    /**
     * Adds an item only once and schedules downloadTask. A duplicate (by equals) is neither added
     * again nor rescheduled, yet the method still returns true. Items that have info are set to
     * progress 0 and status 4 and reported as queued.
     */
    public static boolean enqueue(AlertConfig alertConfig) {
        synchronized (queue) {
            if (queue.size() >= Integer.MAX_VALUE) {
                return false;
            }
            if (!queue.contains(alertConfig)) {
                queue.add(alertConfig);
                // 添加到下载队列
                if (alertConfig.info != null) {
                    alertConfig.info.progress = 0;
                    alertConfig.info.status = 4;
                    final String name = alertConfig.name;
                    mainHandler.post(new QueuedNotifier(name));
                }
                ThemeConfig.execute(downloadTask);
            }
            return true;
        }
    }

    /**
     * True only for an existing file whose MD5 matches. An item without info returns false here,
     * even though isDownloaded treats it as present.
     */
    public static boolean verifyFile(AlertConfig alertConfig) {
        if (!isDownloaded(alertConfig)) {
            return false;
        }
        if (alertConfig.info != null) {
            return verifyMd5(alertConfig);
        } else {
            return false;
        }
    }

    /**
     * 计算文件md5并判断和原md5是否一致
     */
    public static boolean verifyMd5(AlertConfig config) {
        if (!isDownloaded(config)) return false;
        String md5 = config.info.md5;
        // getFileMD5 returns null when the file is missing or unreadable, and
        // equalsIgnoreCase(null) is false, so such files fail. The stored md5 may be in either
        // case.
        return md5.equalsIgnoreCase(getFileMD5(Utils.resolvePath(config.path)));
    }

    /**
     * 获取md5
     */
    private static String getFileMD5(String filePath) {
        // Hashes the file in 1 KB chunks and returns upper-case hex. It returns null when the path
        // is not a regular file or when any exception occurs.
        File file = new File(filePath);
        if (!(file.exists() && file.isFile())) { // 判断文件是否存在,是否为文件
            return null;
        }
        MessageDigest messagedigest;
        FileInputStream in = null;
        final long start = System.currentTimeMillis();
        try {
            messagedigest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                messagedigest.update(buffer, 0, len);
            }
            String hex = Utils.toHex(messagedigest.digest());
            if (hex != null) {
                Log.d("c", "getFileMD5:usetime=" + (System.currentTimeMillis() - start));
                return hex.toUpperCase();
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * Checks only whether the file exists, not its size or hash. An item without info counts as
     * present.
     */
    public static boolean isDownloaded(AlertConfig config) {
        if (config.info == null) { // 没有下载信息时视为已存在
            return true;
        }
        String path = Utils.resolvePath(config.path);
        try {
            // 检测文件是否存在
            File file = new File(path);
            if (file.exists()) {
                return true;
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    public static void notifySuccess(final String name) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    for (DownloadListener listener : listeners) {
                        listener.onSuccess(name);
                    }
                }
            }
        });
        ((AppHost) ThemeConfig.callback).logRecordEvent("AppWidgetTheme", "DownloadResult", "success");
        ((AppHost) ThemeConfig.callback).logRecordEvent("AppWidgetTheme", "DownloadCount", name);
    }

    public static void notifyProgress(final String name, final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    for (DownloadListener listener : listeners) {
                        listener.onProgress(name, progress);
                    }
                }
            }
        });
    }

    public interface DownloadListener {
        void onQueued(String name);

        void onStart(String name);

        void onReset(String name);

        /**
         * @param code 1   HttpException 2   NoEnoughRoom 3   Md5NotMatch
         */
        void onFailure(String name, int code, Throwable error);

        void onSuccess(String name);

        void onProgress(String name, int progress);

        void onResume(String name);
    }

    /**
     * Deletes the file of an item whose status is 2, then sets status 0 and posts onReset; other
     * items are left alone. If the file exists but cannot be deleted, debug builds throw and other
     * builds leave the status unchanged.
     */
    public static class CleanupTask implements Runnable {
        public final AlertConfig item;

        public CleanupTask(AlertConfig item) {
            this.item = item;
        }

        @Override
        public void run() {
            // 删除皮肤
            if (item.info == null || item.info.status != 2) {
                return;
            }
            File file = new File(Utils.resolvePath(item.path));
            if (file.exists() && !file.delete()) {
                if (ThemeConfig.debug) {
                    throw new IllegalStateException("无法删除皮肤：" + item.path);
                }
            } else {
                item.info.status = 0;
                mainHandler.post(new ResetNotifier(item.name));
            }
        }
    }

    public static class Md5MismatchException extends Exception {
        public Md5MismatchException(AlertConfig theme) {
            super("下载zip的MD5值与代码中的记录值不同：" + theme.name);
        }
    }

    /**
     * Extends Throwable rather than Exception. It is used only inside downloadZipImp, to leave the
     * transfer when a pause is detected.
     */
    public static class PauseException extends Throwable {
    }
}
