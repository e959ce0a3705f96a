/*
 * Runnable that holds the lock of the worker's h field while it runs. Under that lock it calls the
 * worker's c method when its i flag is set, or otherwise passes the given future to k on its j
 * field.
 */
package dranotix;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

public class WorkerStateRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture future;

    public WorkerStateRunnable(ConstraintTrackingWorker worker, ListenableFuture future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        synchronized (worker.h) {
            if (worker.i) {
                worker.c();
            } else {
                worker.j.k(future);
            }
        }
    }
}
