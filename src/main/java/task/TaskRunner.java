/*
 * Runs tasks on a growable thread pool and reports their failures on the main thread. execute
 * submits each task to the pool, then queues a FutureWatcher on a single-thread executor, which
 * waits on the futures one at a time in submission order. A failing task has its error rethrown on
 * the main looper, so it surfaces there rather than being lost in its Future. Cancellation and
 * interruption are ignored.
 */
package task;

import text.StringUtils;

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

public class TaskRunner {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Executor serialExecutor = Executors.newSingleThreadExecutor();
    public final ThreadPoolExecutor executor;

    public TaskRunner(int minThreads, String name) {
        // A SynchronousQueue holds no tasks, so with no practical thread limit each submit reuses
        // an idle thread or creates a new one. Threads above minThreads exit after 60 idle
        // seconds.
        this.executor = new ThreadPoolExecutor(
                minThreads,
                Integer.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                new NamedThreadFactory(name)
        );
    }

    public void execute(Runnable task) {
        Future<?> f = executor.submit(task);
        // Watchers run one at a time, so a slow task delays the failure reports of later tasks,
        // though not their running.
        serialExecutor.execute(new FutureWatcher(f));
    }

    public static class FutureWatcher implements Runnable {
        public final Future<?> future;

        public FutureWatcher(Future future) {
            this.future = future;
        }

        @Override
        public void run() {
            try {
                future.get();
            } catch (CancellationException | InterruptedException ignore) {
            } catch (final Throwable error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Unwraps nested ExecutionExceptions down to the task's own throwable. A
                        // thrown IllegalArgumentException is rethrown as it is, while a checked
                        // exception or an Error is wrapped in IllegalStateException.
                        Throwable e = error;
                        while (e instanceof ExecutionException) e = e.getCause();

                        // When no cause remains, the original error is wrapped instead.
                        if (e == null) {
                            throw new IllegalStateException(error);
                        }
                        else if (e instanceof RuntimeException) {
                            throw (RuntimeException) e;
                        }
                        else {
                            throw new IllegalStateException(e);
                        }
                    }
                });
            }
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public final ThreadGroup group;

        public final AtomicInteger threadCount = new AtomicInteger(1);

        public final String namePrefix;

        public NamedThreadFactory(String name) {
            SecurityManager securityManager = System.getSecurityManager();
            // Uses the security manager's thread group when one is installed, otherwise the group
            // of the thread building the factory.
            this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
            this.namePrefix = StringUtils.concat(name, "-thread-");
        }

        @Override
        public Thread newThread(Runnable target) {
            // Threads are named name-thread-1, name-thread-2 and so on. A stack size of 0 means
            // the platform default.
            Thread t = new Thread(this.group, target, namePrefix + threadCount.getAndIncrement(), 0);
            // New threads inherit daemon status and priority from their creator, so both are
            // reset: non-daemon, with normal priority.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }

            Log.d("a", StringUtils.builder("newThread: ").append(t.getName()).toString());
            return t;
        }
    }
}
