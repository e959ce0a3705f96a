/*
 * Runs tasks on a growing thread pool and reports their failures on the main thread. execute
 * submits a task and queues a FutureWatcher on a single-thread executor. The watcher blocks on the
 * task's future and, if the task threw, posts a runnable to the main looper that rethrows the
 * cause there. Watchers run one at a time in order, so a long task delays the checks of later
 * ones.
 */
package fenvaro.lib.weather.ui_helper.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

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
 * @description 一个线程池，将所有子任务的异常抛回主线程
 */
public class TaskExecutor {
    public final ThreadPoolExecutor threadPool;
    public final Executor singleExecutor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TaskExecutor(int corePoolSize, @NonNull String namePrefix) {
        // A SynchronousQueue holds nothing, so each task goes to an idle thread or a new one, with
        // no practical thread limit; threads above corePoolSize end after 60 seconds idle.
        threadPool = new ThreadPoolExecutor(corePoolSize,
                Integer.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                new NamedThreadFactory(namePrefix));
    }

    public void execute(Runnable r) {
        // submit stores a task's exception in the Future instead of letting it reach the pool
        // thread, so the watcher is what brings it to light.
        Future<?> future = threadPool.submit(r);
        singleExecutor.execute(new FutureWatcher(future));
    }

    /**
     * 线程做watchdog，看futureTask是否抛出异常
     */
    public static class FutureWatcher implements Runnable {
        public final Future<?> future;

        public FutureWatcher(Future<?> future) {
            this.future = future;
        }

        @Override
        public void run() {
            try {
                //异常被包裹于ExecutionException
                future.get();
            } catch (CancellationException
                    | InterruptedException cancelled) {
                //被取消，退出
            } catch (Throwable throwable) {
                //在主线程重新抛出任务的异常
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // ExecutionException layers are peeled off to reach the task's own
                        // exception. A RuntimeException is rethrown as is; a checked exception or
                        // an Error is wrapped in IllegalStateException; a null cause wraps the
                        // original throwable.
                        var t = throwable;
                        while (t instanceof ExecutionException)
                            t = t.getCause();
                        if (t == null)
                            throw new IllegalStateException(throwable);
                        if (t instanceof RuntimeException re)
                            throw re;
                        throw new IllegalStateException(t);
                    }
                });
            }
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public final ThreadGroup group;
        public final AtomicInteger threadCount = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory(String prefix) {
            SecurityManager s = System.getSecurityManager();
            // New threads join the security manager's group when one is installed, otherwise the
            // creating thread's group.
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = prefix + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                    namePrefix + threadCount.getAndIncrement(),
                    0L);
            // A new thread inherits daemon status and priority from its creator, so both are
            // reset. Names run prefix-thread-1, prefix-thread-2 and so on.
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            Log.d("d", "newThread: " + t.getName());
            return t;
        }
    }
}
