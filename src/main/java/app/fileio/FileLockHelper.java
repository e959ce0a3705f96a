/*
 * Hands out one fair ReentrantLock per absolute file path from a shared static map, so threads
 * that lock the same file take turns. lockFile gets or creates the path's lock while holding the
 * map's monitor, then blocks on that lock outside the monitor, so waiting on one file does not
 * stall lookups for other files. unlockFile looks the lock up again and releases it. Every
 * lockFile must be matched by an unlockFile on the same thread; the lock is reentrant, so nested
 * calls need as many unlocks.
 */
package app.fileio;

import res.AppConfig;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 对同一个文件加锁后，其他使用{@link #lockFile(File)}的线程会一直等待，直到
 * 加锁的线程{@link #unlockFile(File)}以后其它线程才能{@link #lockFile(File)}成功。
 * 必定与{@link #lockFile(File)}成对调用，否则将引起死锁
 *
 */
public class FileLockHelper {
    /**
     * 缓存支持可重入的锁
     * key=文件绝对路径
     * value=互斥的锁
     */
    public static final HashMap<String, ReentrantLock> LOCKS = new HashMap<>();

    /**
     * 锁定文件，与#{@link #unlockFile}配对调用
     */
    public void lockFile( File file) {
        // Keying by absolute path lets a relative File and an absolute File for the same location
        // share one lock.
        String absolutePath = file.getAbsolutePath();
        ReentrantLock lock;
        // Doing the get-or-create under one monitor stops two threads from each creating and using
        // a different lock for the same path.
        synchronized (LOCKS) {
            lock = LOCKS.get(absolutePath);
            if (lock == null) {
                // A fair lock grants waiting threads access in roughly arrival order.
                lock = new ReentrantLock(true);
                LOCKS.put(absolutePath, lock);
            }
        }
        if (AppConfig.debug) {
            try {
                // Debug builds give up after 60 seconds and throw, which exposes a forgotten
                // unlock; release builds wait indefinitely.
                if (lock.tryLock(60, TimeUnit.SECONDS)) {
                } else {
                    throw new IllegalStateException("_FileLockHelper" + ".lockFile()等待超过60秒，说明在其他下载/读取这个文件的线程死锁了或忘记解锁了，" + "absolutePath=" + absolutePath);
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException("_FileLockHelper.lockFile()被其他线程中断了", e);
            }
        } else {
            lock.lock();
        }
    }

    /**
     * 解锁文件，与#{@link #lockFile}配对调用
     */
    public void unlockFile(File file) {
        String absolutePath = file.getAbsolutePath();
        ReentrantLock lock;
        synchronized (LOCKS) {
            lock = LOCKS.get(absolutePath);
        }
        // Unlocking a path that was never locked does nothing.
        if (lock != null) {
            if (AppConfig.debug) {
                if (lock.isHeldByCurrentThread()) {
                    //这个线程确实是持有这个锁的，就是我们需要的
                } else {
                    // Only debug builds check ownership here; in release, ReentrantLock.unlock
                    // itself throws IllegalMonitorStateException when the calling thread does not
                    // hold the lock.
                    throw new IllegalThreadStateException("_FileLockHelper.unlockFile()" + " 这个线程没有持有锁、调什么解锁呀？？？");
                }
            }
            lock.unlock();
        }
    }
}
