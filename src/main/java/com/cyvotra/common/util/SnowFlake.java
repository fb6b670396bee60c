package com.cyvotra.common.util;

/**
 * Snowflake ids: 41 bits of milliseconds since 2020-01-01, 10 bits of worker id and a 12-bit
 * sequence. Callers make a new instance per id, so the sequence and the last timestamp are
 * static and shared by every instance: ids stay unique across instances in this process.
 */
public class SnowFlake {

    /** 起始时间戳 2020-01-01 00:00:00 UTC */
    private static final long EPOCH = 1577836800000L;

    private static final long WORKER_BITS = 10L;

    private static final long SEQUENCE_BITS = 12L;

    private static final long MAX_WORKER = ~(-1L << WORKER_BITS);

    private static final long SEQUENCE_MASK = ~(-1L << SEQUENCE_BITS);

    private static long sequence = 0L;

    private static long lastTimestamp = -1L;

    private final long workerId;

    public SnowFlake(long workerId) {
        if (workerId < 0 || workerId > MAX_WORKER) {
            throw new IllegalArgumentException("workerId must be between 0 and " + MAX_WORKER);
        }
        this.workerId = workerId;
    }

    /**
     * The next id; waits for the next millisecond when this one's sequence is used up, and also
     * when the clock has moved back.
     */
    public long nextId() {
        synchronized (SnowFlake.class) {
            long timestamp = System.currentTimeMillis();
            if (timestamp < lastTimestamp) {
                timestamp = waitAfter(lastTimestamp - 1);
            }
            if (timestamp == lastTimestamp) {
                sequence = (sequence + 1) & SEQUENCE_MASK;
                if (sequence == 0) {
                    timestamp = waitAfter(lastTimestamp);
                }
            } else {
                sequence = 0L;
            }
            lastTimestamp = timestamp;
            return ((timestamp - EPOCH) << (WORKER_BITS + SEQUENCE_BITS)) | (workerId << SEQUENCE_BITS) | sequence;
        }
    }

    private static long waitAfter(long last) {
        long timestamp = System.currentTimeMillis();
        while (timestamp <= last) {
            timestamp = System.currentTimeMillis();
        }
        return timestamp;
    }
}
