/*
 * Copies an input stream into a file and returns true only when every byte has been written,
 * flushed and closed. Before writing, it makes sure the parent directory exists, doing that
 * check-and-create while holding the static LOCK, so any other code that synchronizes on LOCK runs
 * its own steps one at a time with it. Read errors are wrapped in DownloadIoException so they can
 * be told apart from write-side IOExceptions. Both kinds of error delete the partial file, but
 * write-side errors throw DownloadException when AppConfig.debug is set. Once past the null check,
 * the input stream is closed in finally whatever the outcome.
 */
package app.fileio;

import res.AppConfig;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 下载文件的辅助类
 */
public class FileDownloadHelper {
    private static final String TAG = "a";
    /**
     * 同步锁
     * 全App共用这一个锁
     */
    public static final Object LOCK = new Object();

    /**
     * 下载文件
     *
     * @param inputStream 输入流
     * @param outputFile  保存文件
     * @return true: 下载并保存文件成功
     */
    public boolean download( InputStream inputStream,  File outputFile) {
        // A null stream returns false before anything is logged or created on disk.
        if (inputStream == null) {
            return false;
        }

        Log.d(TAG, "download: " + outputFile.getAbsolutePath());

        // A bare name such as new File("x.bin") has no parent, so debug builds fail fast here and
        // release builds just report failure.
        File outputFileDir = outputFile.getParentFile();
        if (outputFileDir == null) {
            if (AppConfig.debug) {
                throw new IllegalArgumentException("_FileDownloadHelper" + ".download: param outputFile.getParentFile == null!");
            } else {
                return false;
            }
        }
        //确保存放下载文件的目录存在，否则有可能无法保存
        long startTime = System.nanoTime();
        // Declared outside the try so that finally can tell whether the stream still needs
        // closing.
        BufferedOutputStream outputStream = null;
        //同步确保目录存在
        synchronized (LOCK) {
            // A plain file sitting at the directory's path is deleted first, because mkdirs cannot
            // turn an existing file into a directory.
            if (outputFileDir.exists()) {
                //存在并且是目录，则啥都不用做
                if (!outputFileDir.isDirectory()) {
                    //如果存在却不是目录，则删除存在的文件，然后创建目录
                    outputFileDir.delete();
                    outputFileDir.mkdirs();
                }
            } else {
                //如果不存在，则创建目录
                outputFileDir.mkdirs();
            }
        }

        try {
            // Deleting any earlier file makes every download start from an empty file rather than
            // from leftover content.
            outputFile.delete();
            //创建新文件
            outputFile.createNewFile();
            outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
            byte[] buff = new byte[1024];
            int len;
            // Only read errors are wrapped. Because DownloadIoException extends IOException, its
            // catch clause must stay before the plain IOException one, or it would never be
            // reached.
            try {
                // A read may return fewer than 1024 bytes, so only buff[0, len) is written each
                // time.
                while ((len = inputStream.read(buff)) != -1) {
                    outputStream.write(buff, 0, len);
                }
            } catch (IOException e) {
                throw new DownloadIoException(e);
            }
            // 确保从内存被刷新到硬盘
            outputStream.flush();
            outputStream.close();
            // Nulling the stream after a normal close stops finally from closing it a second time.
            outputStream = null;
            return true;
        } catch (DownloadIoException e) {
            // 直接删除下载过程中的临时文件
            outputFile.delete();
        } catch (IOException e) {
            // 直接删除下载过程中的临时文件
            if (AppConfig.debug) {
                // In debug builds this propagates before the delete; finally still closes both
                // streams.
                throw new DownloadException("_FileDownloadHelper.download:" + "outputStream出现问题, outputFile=" + outputFile.getAbsolutePath(), e);
            }
            outputFile.delete();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }

            try {
                // The caller's stream is closed here, including on success, so callers must not
                // reuse it.
                inputStream.close();
            } catch (IOException e) {
            }
            final long endTime = System.nanoTime();
            // Nanoseconds divided by 1,000,000 give milliseconds, e.g. 2,500,000 ns logs 2.5.
            Log.d(TAG, "download: useTime=" + (endTime - startTime) / 1000000f);
        }
        // Reached only after one of the catch blocks has handled a failure.
        return false;
    }

    public static class DownloadException extends RuntimeException {
        public DownloadException( String detailMessage,  Throwable throwable) {
            super(detailMessage, throwable);
        }
    }

    public static class DownloadIoException extends IOException {
        public DownloadIoException(Throwable throwable) {
            super(throwable);
        }
    }
}
