/*
 * Holds a configurable thread pool and a single-thread executor, plus two helpers:
 * NamedThreadFactory gives pool threads numbered names, and FutureWatcher waits on a Future and
 * rethrows its failure on the main thread through the shared mainHandler. The pool hands tasks
 * over directly instead of queueing them, so each submitted task goes to an idle thread or to a
 * newly created one.
 */
package app.theme3;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池
 */

public class AsyncExecutor {

    /**
     * Posts to the main looper, so that FutureWatcher throws failures on the main thread instead
     * of in the thread that was waiting.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    //可指定数目的并发线程的线程池
    public final ThreadPoolExecutor pool;
    //单线程线程池
    public final Executor singleExecutor;

    /**
     * 构造线程池
     *
     * @param concurrentSize 并发线程数目
     * @param prefix         线程名前缀
     */
    public AsyncExecutor(int concurrentSize, String prefix) {
        this.singleExecutor = Executors.newSingleThreadExecutor();
        // Keeps concurrentSize core threads. When all of them are busy it creates more without
        // limit, because the SynchronousQueue holds nothing. Threads above the core count end
        // after 60 idle seconds.
        this.pool = new ThreadPoolExecutor(
                concurrentSize,
                Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                new NamedThreadFactory(prefix));
    }

    /**
     * Listener whenever a Future finished.
     */
    public static class FutureWatcher implements Runnable {
        public final Future<?> future;

        public FutureWatcher(Future<?> future) {
            this.future = future;
        }

        @Override
        public void run() {
            try {
                // Blocks the calling thread until the future completes. Cancellation and
                // interruption are ignored, and every other failure is rethrown on the main
                // thread.
                this.future.get();
            } catch (CancellationException ignored) {
            } catch (InterruptedException ignored) {
            } catch (final Throwable t) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Throwable e = t;
                        // Strips nested wrappers. For example,
                        // ExecutionException(ExecutionException(IOException)) stops at the
                        // IOException, which is not a RuntimeException and so is thrown inside an
                        // IllegalStateException.
                        while (e instanceof ExecutionException) {
                            e = e.getCause();
                        }
                        if (e == null) {
                            throw new IllegalStateException(t);
                        } else if (e instanceof RuntimeException) {
                            throw (RuntimeException) e;
                        } else {
                            throw new IllegalStateException(e);
                        }
                    }
                });
            }
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {

        public final AtomicInteger threadCounter = new AtomicInteger(1);
        public final ThreadGroup threadGroup;
        public final String namePrefix;

        public NamedThreadFactory(String namePrefix) {
            SecurityManager securityManager = System.getSecurityManager();
            threadGroup = (securityManager != null) ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
            this.namePrefix = namePrefix + "-thread-";
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // With prefix "io", threads are named io-thread-1, io-thread-2 and so on. A stack size
            // of 0 leaves the platform default.
            Thread thread = new Thread(threadGroup, runnable, namePrefix + threadCounter.getAndIncrement(), 0);
            // A new thread copies its daemon flag and priority from the thread that creates it, so
            // both are reset here.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            Log.d("a", "newThread: " + thread.getName());
            return thread;
        }

    }

}
