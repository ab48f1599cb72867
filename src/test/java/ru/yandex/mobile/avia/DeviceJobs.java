/*
 * One list of jobs, guarded by locking that list, is shared by three callers. enqueue may be
 * called from any thread, the job callbacks from the service's threads, and run from the main
 * thread. enqueue finds or adds a Job and appends the work item. run starts the job's service and
 * hands it the Job as its callback; the service then pulls items through dequeueWork and reports
 * them with completeWork. A later run sees the job over and tears the service down. It then drops
 * the job, or starts it again if work arrived meanwhile.
 */
package ru.yandex.mobile.avia;

import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.IBinder;

import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * The device's job scheduler, which Robolectric lacks: Robolectric's keeps the jobs it is given and
 * runs none. The work enqueued with a job is kept here, and {@link #run} (which the host calls as
 * it waits for the app) starts each job that has work as the system does: it creates the job's
 * service, binds to it and starts the job through the service's job binder, with parameters whose
 * callback hands out the job's work items one by one (dequeueWork) and takes back each one done
 * (completeWork). Once no work is left and none is being done, the job is over: the host unbinds
 * and destroys the service.
 */
public final class DeviceJobs {
    /** The jobs with work (the scheduler is one for the device, whatever the context asked for it). */
    static final List<Job> jobs = new ArrayList<>();

    /** The scheduler: enqueue keeps the work item as well as the job. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class Scheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        @Implementation
        @Override
        public int enqueue(JobInfo info, JobWorkItem work) {
            // Robolectric's scheduler still records the job, and its result is what this enqueue
            // returns.
            int result = super.enqueue(info, work);
            synchronized (jobs) {
                Job job = null;
                // The loop keeps the last match, the newest job of that id: a replaced job stays
                // in the list, with its work cleared, until run drops it.
                for (Job each : jobs) {
                    job = each.info.getId() == info.getId() ? each : job;
                }
                // As on a device, the same job gets the work; another job of that id replaces it.
                if (job == null || !job.info.equals(info)) {
                    if (job != null) {
                        // The old job's work is cleared, so run removes it instead of starting it
                        // again.
                        job.work.clear();
                    }
                    job = new Job(info);
                    jobs.add(job);
                }
                // Work ids count from 1 for each Job object: its first item gets 1, its second 2;
                // a replacing Job starts again at 1.
                work.setWorkId(++job.lastWorkId);
                job.work.add(work);
            }
            return result;
        }

        @Resetter
        public static void forgetTheJobs() {
            synchronized (jobs) {
                jobs.clear();
            }
        }
    }

    /** One job: its work, and its service while it runs. */
    static final class Job extends IJobCallback.Stub {
        final JobInfo info;
        final Deque<JobWorkItem> work = new ArrayDeque<>();
        /**
         * Ids of items handed out and not yet completed.
         */
        final Set<Integer> doing = new HashSet<>();
        int lastWorkId;
        ServiceController<? extends Service> service;
        /**
         * Set once the service has nothing left or declares itself done; run reads it to tear the
         * service down.
         */
        boolean over;

        Job(JobInfo info) {
            this.info = info;
        }

        @Override
        public JobWorkItem dequeueWork(int jobId) {
            synchronized (jobs) {
                // Called with the queue empty, this ends the job only when every item handed out
                // was completed. For example, with item 2 out and none queued, the job keeps
                // running until item 2 is completed and the service asks again.
                JobWorkItem item = work.poll();
                if (item == null) {
                    over = doing.isEmpty();
                } else {
                    // Each hand-out raises the item's delivery count.
                    item.bumpDeliveryCount();
                    doing.add(item.getWorkId());
                }
                return item;
            }
        }

        @Override
        public boolean completeWork(int jobId, int workId) {
            synchronized (jobs) {
                // False for an id never handed out or already completed.
                return doing.remove(workId);
            }
        }

        @Override
        public void jobFinished(int jobId, boolean reschedule) {
            synchronized (jobs) {
                // Ends the job whatever work remains; reschedule is ignored, and remaining work
                // makes the next run start it again.
                over = true;
            }
        }

        @Override
        public void acknowledgeStartMessage(int jobId, boolean ongoing) {
            synchronized (jobs) {
                // An acknowledgement that the job is not ongoing ends it at once; an ongoing one
                // leaves the flag as it was.
                over |= !ongoing;
            }
        }

        /**
         * The remaining callbacks are accepted and ignored.
         */
        @Override
        public void acknowledgeStopMessage(int jobId, boolean reschedule) {
        }

        @Override
        public void acknowledgeGetTransferredDownloadBytesMessage(int jobId, int workId, long bytes) {
        }

        @Override
        public void acknowledgeGetTransferredUploadBytesMessage(int jobId, int workId, long bytes) {
        }

        @Override
        public void updateEstimatedNetworkBytes(int jobId, JobWorkItem item, long download, long upload) {
        }

        @Override
        public void updateTransferredNetworkBytes(int jobId, JobWorkItem item, long download, long upload) {
        }

        @Override
        public void setNotification(int jobId, int notificationId, android.app.Notification notification, int policy) {
        }
    }

    /**
     * On the main thread: ends the jobs that are over (their services are unbound and destroyed)
     * and starts those that have work. True while a job runs or was ended or started here.
     */
    static boolean run(PrintStream out) {
        boolean moved = false;
        // Iterates a snapshot, so jobs can be removed here and enqueue can add others without
        // disturbing the loop.
        for (Job job : jobsNow()) {
            synchronized (jobs) {
                // A job still running counts as movement, so the caller keeps waiting for it.
                if (job.service != null && !job.over) {
                    moved = true;
                    continue;
                }
            }
            if (job.service != null) {
                // Unbinding comes before destroying; the Job stays listed until the check below.
                job.service.unbind().destroy();
                job.service = null;
                out.println("   (job " + job.info.getId() + " is over: " + name(job) + ")");
                moved = true;
            }
            synchronized (jobs) {
                // No work left, including a replaced job whose work was cleared: the job is
                // dropped.
                if (job.work.isEmpty()) {
                    jobs.remove(job);
                    continue;
                }
                // Work remains, either enqueued while the job ran or left when the job finished
                // early, so the job starts afresh.
                job.over = false;
            }
            out.println("   (the job scheduler starts job " + job.info.getId() + ": " + name(job) + ")");
            try {
                Intent intent = new Intent().setComponent(job.info.getService());
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(job.info.getService().getClassName());
                // create() runs the service's onCreate; onBind is called directly to get the job
                // service binder.
                job.service = Robolectric.buildService(type, intent).create();
                IBinder binder = job.service.get().onBind(intent);
                // The Job itself is the callback in the parameters, so the service's dequeue,
                // complete and finish calls reach the methods above.
                IJobService.Stub.asInterface(binder).startJob(new JobParameters(job, null, job.info.getId(),
                        job.info.getExtras(), job.info.getTransientExtras(), job.info.getClipData(),
                        job.info.getClipGrantFlags(), true, false, false, null, null, null));
            } catch (Exception e) {
                // A failure to load, create or start the service stops the run and names the job
                // id.
                throw new IllegalStateException("job " + job.info.getId() + " does not start", e);
            }
            moved = true;
        }
        return moved;
    }

    private static String name(Job job) {
        String service = job.info.getService().getClassName();
        // "com.example.SyncService" gives "SyncService"; a name without a dot comes back whole,
        // since lastIndexOf returns -1 and the substring starts at 0.
        return service.substring(service.lastIndexOf('.') + 1);
    }

    private static ArrayList<Job> jobsNow() {
        synchronized (jobs) {
            // A copy taken under the lock, for iterating outside it.
            return new ArrayList<>(jobs);
        }
    }

    private DeviceJobs() {
    }
}
