/*
 * Orders queued work by priority, highest first: with priorities 8 and 5, comparePriority returns
 * -1 for the 8, so it sorts before the 5.
 */
package com.garnorio.ccpay.request;

@SuppressWarnings("rawtypes")
public abstract class Task implements Comparable{

    public abstract int getPriority();

    public abstract boolean execute() throws Exception;

    public int comparePriority(Task o) {
        int priority = o.getPriority();
        return (getPriority() < priority) ? 1 : ((getPriority() > priority) ? -1 : 0);
    }

    @Override
    public int compareTo(Object another) {
        // Comparing with anything that is not a Task throws ClassCastException.
        return comparePriority((Task) another);
    }
}
