/*
 * Runs queued tasks one at a time on a single background thread. Tasks go into a copy-on-write
 * list; the worker takes the head, calls execute with an observer, and waits on the list's monitor
 * until the observer's onStop or onCancel stores a result and wakes it. When the queue is empty
 * the worker waits on the same monitor until addTask wakes it. The isLocked and isWakePending
 * flags let lock and unlock pair up even when a wake-up arrives before the wait begins.
 */
package com.jieli.bluetooth_connect.tool.task;

import com.jieli.bluetooth_connect.util.ConnectUtil;
import com.jieli.bluetooth_connect.util.JL_Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 任务管理类
 */
public class TaskManager extends Thread {
    private static final String TAG = "TaskManager";
    /**
     * Double-checked locking; volatile makes the fully built instance visible to other threads.
     */
    private static volatile TaskManager instance = null;
    private final List<TaskBase> taskList;
    private volatile TaskBase task;
    private volatile boolean isRunning;
    private volatile boolean isLocked;
    private volatile boolean isWakePending;
    /**
     * -1 means the current task has not reported an end yet; run keeps waiting while it stays -1.
     */
    private volatile int taskResult = -1;

    private TaskManager() {
        super(TAG);
        this.taskList = new CopyOnWriteArrayList<>();
    }

    public static TaskManager getInstance() {
        if (null == instance) {
            synchronized (TaskManager.class) {
                if (null == instance) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public TaskBase getCurrentTask() {
        return task;
    }

    public boolean addTask(TaskBase task){
        return addTask(task, false);
    }

    /**
     * isFirst puts the task at the head so it runs next. When the list grows from empty to one
     * entry, the worker is either started for the first time or woken from its empty-queue wait;
     * with more entries it is busy and reaches the task in order.
     */
    public boolean addTask(TaskBase task, boolean isFirst) {
        if (null == task) return false;
        boolean ret = false;
        try {
            if (isFirst) {
                taskList.add(0, task);
                ret = true;
            } else {
                ret = taskList.add(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ret) {
            if (taskList.size() == 1) {
                if (!isRunning) {
                    start();
                } else {
                    unlock();
                }
            }
        }
        return ret;
    }

    public void abortTask(String taskName) {
        // A null or empty name aborts the current task and discards the whole queue; otherwise
        // only the current task and queued tasks with exactly that name are affected, and matches
        // are gathered first and removed in one call.
        if (null == taskName || taskName.length() == 0) {
            if (task != null) {
                task.abort();
                task = null;
            }
            taskList.clear();
        } else {
            if (task != null && taskName.equals(task.getName())) {
                task.abort();
                task = null;
            }

            List<TaskBase> list = new ArrayList<>();
            for (TaskBase taskBase : taskList) {
                if (taskName.equals(taskBase.getName())) {
                    list.add(taskBase);
                }
            }
            if (list.size() > 0) {
                taskList.removeAll(list);
            }
        }
    }

    /**
     * Setting isRunning to false and waking the worker lets the run loop exit and clear the queue.
     * instance is cleared so the next getInstance builds a new thread, since a Thread that has
     * finished cannot be started again.
     */
    public void close() {
        isRunning = false;
        unlock();
        instance = null;
    }

    @Override
    public void run() {
        isRunning = true;
        JL_Log.d(TAG, TAG, "start.");
        TaskBase currentTask;
        // The worker holds the list's monitor for the whole loop; lock re-enters it and wait
        // releases it, which is what lets unlock take the monitor from another thread.
        synchronized (taskList) {
            while (isRunning) { //启用isRunning => false时, 线程唤醒, 直接退出
                task = null;
                currentTask = null;
                if (taskList.isEmpty()) {
                    lock();
                } else {
                    currentTask = taskList.remove(0);
                    task = currentTask;
                    if (currentTask == null) continue;
                    taskResult = -1;
                    TaskObserver observer;
                    final String taskName = currentTask.getName();
                    observer = new TaskObserver() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onCancel(int reason) {
                            JL_Log.d(TAG, taskName, ConnectUtil.formatString("onCancel. reason = %d", reason));
                            // -255 marks a cancelled task; any value other than -1 ends the wait
                            // below.
                            taskResult = -255;
                            unlock();
                        }

                        @Override
                        public void onStop(int errCode, String msg) {
                            JL_Log.d(TAG, taskName, ConnectUtil.formatString("onStop. code = %d, %s", errCode, msg));
                            taskResult = errCode;
                            unlock();
                        }
                    };
                    currentTask.execute(observer);
                    // A task that finished inside execute() has already set taskResult, so it is
                    // not waited for. Any other wake-up leaves taskResult at -1 and waits again.
                    while (taskResult == -1 && isRunning) {
                        lock();
                    }
                }
            }
        }
        isRunning = false;
        taskList.clear();
        JL_Log.d(TAG, TAG, "stop.");
    }

    /**
     * Returns at once if a wait is already in progress. A pending wake-up skips the wait, and it
     * is cleared either way; an InterruptedException ends the wait the same as a wake-up.
     */
    private void lock() {
        if (isLocked) return;
        synchronized (taskList) {
            try {
                isLocked = true;
                if (!isWakePending) {
                    JL_Log.d(TAG, "lock", "Ready to lock thread.");
                    taskList.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            isWakePending = false;
            isLocked = false;
            JL_Log.d(TAG, "lock", "Release lock.");
        }
    }

    /**
     * A wake-up sent while the worker is not waiting is kept in isWakePending, so the next lock()
     * returns at once instead of waiting.
     */
    private void unlock() {
        isWakePending = true;
        if (!isLocked) return;
        synchronized (taskList) {
            try {
                // notifyAll needs the monitor held; it can be taken here because the worker gives
                // it up inside wait.
                taskList.notifyAll();
            } catch (Exception e) {
                e.printStackTrace();
                isLocked = false;
                JL_Log.d(TAG, "unlock", "occurred exception : " + e.getMessage());
            }
        }
    }
}
