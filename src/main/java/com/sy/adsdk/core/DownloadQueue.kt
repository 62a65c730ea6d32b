package com.sy.adsdk.core

import java.util.PriorityQueue

/**
 * Priority queue for download tasks.
 */
class DownloadQueue {

    /**
     * Tasks ordered by [compareTasks].
     */
    @JvmField
    val queue: PriorityQueue<DownloadTask> = PriorityQueue(10, Comparator { task1, task2 ->
        compareTasks(task1, task2)
    })

    /**
     * Add a task to the queue with thread safety.
     */
    @Synchronized
    fun enqueue(task: DownloadTask) {
        queue.offer(task)
    }

    companion object {

        /**
         * Comparator for queued tasks.
         * Higher priority first; if equal, smaller createTime first.
         */
        fun compareTasks(task1: DownloadTask, task2: DownloadTask): Int {
            if (task1.priority != task2.priority) {
                // Reversed subtraction puts higher priority first, e.g. priorities 5 and 2 give
                // -3, so the 5 comes first.
                return task2.priority - task1.priority
            }
            // Equal priorities fall back to earlier createTime, giving first-in-first-out order
            // within a priority.
            return task1.createTime.compareTo(task2.createTime)
        }
    }
}
