/*
 * Looks up a work spec by id on whatever thread runs this. When the lookup returns a spec and
 * spec.b() is true, it registers the spec with the dispatcher: it adds it to the id map and the
 * tracked collection, then refreshes the constraints tracker.
 */
package app.work.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import workmodel.WorkSpec;
import workmodel.WorkSpecDao;
import workmodel.WorkSpecDao_Impl;

/**
 * Looks up a work spec and, if it qualifies, starts tracking it in the dispatcher's constraints tracker.
 */
public class StartForegroundRunnable implements Runnable {
    public final SystemForegroundDispatcher processor;
    public final String workSpecId;
    public final WorkDatabase database;

    public StartForegroundRunnable(
            SystemForegroundDispatcher processor,
            WorkDatabase database,
            String workSpecId) {
        this.processor = processor;
        this.database = database;
        this.workSpecId = workSpecId;
    }


    @Override
    public void run() {
        WorkSpecDao dao = database.f();
        WorkSpec spec = ((WorkSpecDao_Impl) dao).k(workSpecId);
        if (spec != null && spec.b()) {
            // The map, the tracked collection and the tracker are updated under mLock, so code
            // synchronizing on the same lock sees all three changes together. The tracker receives
            // the whole tracked collection, not just the new spec.
            synchronized (processor.mLock) {
                processor.mWorkSpecById.put(workSpecId, spec);
                processor.mTrackedWorkSpecs.add(spec);
                processor.mConstraintsTracker.replace(processor.mTrackedWorkSpecs);
            }
        }
    }
}
