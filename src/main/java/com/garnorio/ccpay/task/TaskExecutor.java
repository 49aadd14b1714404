/*
 * Runs submitted Task objects on three worker threads, which start when the singleton is first
 * requested. Tasks wait in a PriorityBlockingQueue, so they are taken in the queue's priority
 * order, not submission order. submit and cancel lock the queue and notify waiting workers. Each
 * worker waits on the queue's monitor while the queue is empty, takes one task under that lock,
 * and runs execute outside it. Exceptions are caught per task, so a failing task does not end its
 * worker.
 */
package com.garnorio.ccpay.task;

import com.garnorio.ccpay.request.Task;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * 任务执行器
 * 提交的任务将被放到任务队列中，由任务线程调用任务的execute
 */
public final class TaskExecutor {

    /**
     * 任务队列
     */
    private PriorityBlockingQueue<Task> taskQueue = new PriorityBlockingQueue<>();
    /**
     * 任务工作着
     */
    public TaskWorker[] workers = new TaskWorker[3];
    /**
     * 自身实例
     */
    private static TaskExecutor instance;

    private TaskExecutor() {
        // 初始化并启动所有工作着
        for (int i = 0; i < workers.length; i++) {
            workers[i] = new TaskWorker();
        }
    }

    /**
     * 获取执行器实例
     */
    public static TaskExecutor getInstance() {
        // Locking the class makes sure only one instance is created even when several threads call
        // getInstance at once.
        synchronized (TaskExecutor.class) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

    /**
     * 提交一个任务
     */
    public void submit(Task task) {
        synchronized (taskQueue) {
            taskQueue.add(task);
            taskQueue.notifyAll();
        }
    }

    /**
     * 取消任务的执行
     */
    public void cancel(Task task) {
        synchronized (taskQueue) {
            // Removing a task that is absent or already taken has no effect.
            taskQueue.remove(task);
            taskQueue.notifyAll();
        }
    }

    /**
     * 执行器工作线程
     */
    private class TaskWorker extends Thread {
        /**
         * 是否允许执行
         */
        private boolean running = true;

        public TaskWorker() {
            // Each worker starts its own thread from its constructor.
            this.start();
        }

        @Override
        public void run() {
            while (running) {
                try {
                    Task task;

                    synchronized (taskQueue) {
                        while (taskQueue.isEmpty()) {
                            try {
                                // wait(30) returns on notifyAll or after 30 ms, and the loop then
                                // checks for emptiness again.
                                taskQueue.wait(30);
                            } catch (Exception ignore) {
                            }
                        }

                        // The task is taken while still holding the lock, so no other worker can
                        // empty the queue after the check, and take() does not block.
                        task = taskQueue.take();
                    }

                    if (task != null) {
                        task.execute();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
