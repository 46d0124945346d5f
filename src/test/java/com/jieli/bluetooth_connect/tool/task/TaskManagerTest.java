/*
 * Checks the TaskManager worker thread with a scripted Task that records its name in a shared
 * events list when it starts or is cancelled. Each test holds its first task inside execute() on
 * the shared gate latch, queues more tasks, then opens the gate. It then waits on a task's latch
 * or on the worker's WAITING state before it checks the event order. tearDown opens the gate,
 * closes the singleton and joins it, and the last test asserts that getInstance then hands out a
 * new worker.
 */
package com.jieli.bluetooth_connect.tool.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskManagerTest {
    /**
     * A copy-on-write list, because the worker thread adds to it while the test thread reads and
     * compares it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * One-shot latch for all gated tasks of a test; tearDown counts it down again, which does
     * nothing once it is open.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Records its start. Unless it stays running, it stops inside execute(); if it is gated, it
     * first waits there for the gate, so the test can queue tasks while it runs.
     */
    private class Task extends TaskBase {
        private final boolean gated;
        private final boolean staysRunning;
        private final CountDownLatch started = new CountDownLatch(1);
        private final CountDownLatch done = new CountDownLatch(1);
        /**
         * Volatile because the worker sets it and awaitWaitingOn polls it from the test thread.
         */
        private volatile boolean executed;

        Task(String name, boolean gated, boolean staysRunning) {
            super(0, name);
            this.gated = gated;
            this.staysRunning = staysRunning;
        }

        @Override
        public void execute(TaskObserver observer) {
            this.observer = observer;
            onStart(handler);
            events.add(getName());
            // Counted down only after the name is recorded, so a test that awaits started can
            // queue tasks knowing this task is already first in events.
            started.countDown();
            if (gated) await(gate);
            executed = true;
            // A task that stays running returns from execute() without stopping, so the worker
            // goes on waiting for its result until abort() ends it.
            if (!staysRunning) {
                onStop(handler, 0, "done");
                done.countDown();
            }
        }

        @Override
        public boolean abort() {
            // Records a cancel and calls onCancel only while running, so aborting a finished or
            // queued task leaves events untouched.
            if (!isRunning) return false;
            events.add(getName() + ":cancel");
            onCancel(handler, 0);
            return true;
        }

        @Override
        public boolean isTaskRunning() {
            return isRunning;
        }
    }

    private static void await(CountDownLatch latch) {
        try {
            // A latch not released within 5 s fails the test, and an interrupt is turned into an
            // AssertionError as well.
            assertTrue(latch.await(5, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the worker, after the task's execute() returned, waits for the task's result. */
    private static void awaitWaitingOn(TaskManager manager, Task task) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Both checks are needed: executed alone does not show that the worker has already gone on
        // to wait for the task's result.
        while (!(task.executed && manager.getState() == Thread.State.WAITING)) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    @After
    public void tearDown() throws InterruptedException {
        // Releases any worker still blocked in a gated task, so close() and join() can end it.
        gate.countDown();
        TaskManager manager = TaskManager.getInstance();
        manager.close();
        if (manager.isAlive()) manager.join(5000);
    }

    @Test
    public void tasksRunInQueueOrderAndIsFirstJumpsTheQueue() {
        TaskManager manager = TaskManager.getInstance();
        Task a = new Task("a", true, false);
        Task d = new Task("d", false, false);
        manager.addTask(a);
        await(a.started);
        manager.addTask(new Task("b", false, false));
        manager.addTask(d);
        // The true flag puts c ahead of the queued b and d, so after a the order is c, b, d.
        manager.addTask(new Task("c", false, false), true);
        gate.countDown();
        // d is the last task in the queue, so its done latch means every task has run.
        await(d.done);
        assertEquals(Arrays.asList("a", "c", "b", "d"), events);
    }

    @Test
    public void abortTaskDropsQueuedTasksOfThatNameOrCancelsTheRunningOne() throws InterruptedException {
        TaskManager manager = TaskManager.getInstance();
        Task slow = new Task("slow", true, true);
        Task fast = new Task("fast", false, false);
        manager.addTask(slow);
        await(slow.started);
        manager.addTask(new Task("other", false, false));
        manager.addTask(fast);
        gate.countDown();
        awaitWaitingOn(manager, slow);

        // other is only queued, so it is dropped while slow keeps running, as the next assertion
        // checks.
        manager.abortTask("other");
        assertTrue(slow.isTaskRunning());
        // slow is the running task, so it is cancelled through abort(), which records slow:cancel
        // and lets the worker move on to fast.
        manager.abortTask("slow");

        await(fast.done);
        assertEquals(Arrays.asList("slow", "slow:cancel", "fast"), events);
        assertFalse(slow.isTaskRunning());
    }

    @Test
    public void closeEndsTheWorkerWithoutRunningQueuedTasks() throws InterruptedException {
        TaskManager manager = TaskManager.getInstance();
        Task slow = new Task("slow", true, true);
        manager.addTask(slow);
        await(slow.started);
        manager.addTask(new Task("next", false, false));
        gate.countDown();
        awaitWaitingOn(manager, slow);

        // Called while the worker waits on slow, so next never runs and only slow is recorded.
        manager.close();
        manager.join(5000);

        assertFalse(manager.isAlive());
        assertEquals(Arrays.asList("slow"), events);
        assertNotSame(manager, TaskManager.getInstance());
    }
}
