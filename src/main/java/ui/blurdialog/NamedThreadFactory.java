/*
 * Creates named threads for executors, numbering them from 1 with an atomic counter so concurrent
 * newThread calls get distinct names. Threads join the security manager's thread group when one is
 * installed, otherwise the creating thread's group. They use the default stack size (0), and
 * daemon status and priority inherited from the caller are reset.
 */
package ui.blurdialog;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import text.StringUtils;

/**
 * 线程工厂
 * 线程名结构为：[传入的名称]-thread-线程编号
 * 线程为非守护线程，调度优先级为5
 */
public class NamedThreadFactory implements ThreadFactory {

    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public NamedThreadFactory(String businessServerName) {
        SecurityManager securityManager = System.getSecurityManager();
        group = (securityManager != null) ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        namePrefix = StringUtils.concat(businessServerName, "-thread-");
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(Thread.NORM_PRIORITY);
        }
        return thread;
    }
}
