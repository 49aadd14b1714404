/*
 * Checks that the shared TaskExecutor takes queued tasks by descending priority, not in submission
 * order, once a worker frees up. Three latch-held tasks occupy the workers while priorities 1, 9
 * and 5 queue; releasing only the first holder lets the queue drain through one worker, so the
 * expected order is busy0, high, middle, low.
 */
package com.garnorio.ccpay.task;

import static org.junit.Assert.assertEquals;

import com.garnorio.ccpay.request.Task;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TaskExecutorTest {

    /**
     * Blocks on its latch, then appends its name to the shared list, so the list gives the order
     * in which tasks finished.
     */
    static class NamedTask extends Task {
        final String name;
        final int priority;
        final List<String> ran;
        final CountDownLatch hold;

        NamedTask(String name, int priority, List<String> ran, CountDownLatch hold) {
            this.name = name;
            this.priority = priority;
            this.ran = ran;
            this.hold = hold;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public boolean execute() throws Exception {
            // The await result is ignored: a latch never counted down only delays the task by 10
            // s, after which it still records itself.
            hold.await(10, TimeUnit.SECONDS);
            ran.add(name);
            return true;
        }
    }

    @Test
    public void runsQueuedTasksHighestPriorityFirst() throws Exception {
        TaskExecutor executor = TaskExecutor.getInstance();
        // Copy-on-write list because worker threads append while the test thread polls its size.
        List<String> ran = new CopyOnWriteArrayList<>();
        CountDownLatch[] busy = {new CountDownLatch(1), new CountDownLatch(1), new CountDownLatch(1)};
        // A zero-count latch is already open, so queued tasks run at once when picked.
        CountDownLatch go = new CountDownLatch(0);
        // the three workers are kept busy while the others queue up
        for (int i = 0; i < 3; i++) {
            executor.submit(new NamedTask("busy" + i, 10, ran, busy[i]));
        }
        // Gives the workers time to take the busy tasks before the others are queued.
        Thread.sleep(300);
        executor.submit(new NamedTask("low", 1, ran, go));
        executor.submit(new NamedTask("high", 9, ran, go));
        executor.submit(new NamedTask("middle", 5, ran, go));
        busy[0].countDown();
        long end = System.currentTimeMillis() + 10000;
        // Waits for four names or 10 s, whichever comes first.
        while (ran.size() < 4 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList("busy0", "high", "middle", "low"), ran);
        // Frees the two other workers now rather than after their 10 s await timeout.
        busy[1].countDown();
        busy[2].countDown();
    }
}
