package com.norvabex.sspsdk.feedback;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A trail of what happened to each ad (by its index), kept in memory for a feedback report: the
 * latest entries per ad, oldest dropped first.
 */
public class ErrorReporter {
    private static final int MAX_ENTRIES = 50;
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private final Map<Integer, Deque<String>> trails = new HashMap<>();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    /** Adds one entry for the ad: its parts joined by spaces, with the time. */
    public synchronized void record(int index, Object... parts) {
        StringBuilder entry = new StringBuilder().append(System.currentTimeMillis()).append(':');
        for (Object part : parts) {
            entry.append(' ').append(part);
        }
        Deque<String> trail = trails.get(index);
        if (trail == null) {
            trail = new ArrayDeque<>();
            trails.put(index, trail);
        }
        if (trail.size() >= MAX_ENTRIES) {
            trail.removeFirst();
        }
        trail.addLast(entry.toString());
    }

    public synchronized List<String> getTrail(int index) {
        Deque<String> trail = trails.get(index);
        return trail != null ? new ArrayList<>(trail) : new ArrayList<String>();
    }

    /** Forgets every trail, before a new ad request. */
    public synchronized void clear() {
        trails.clear();
    }
}
