package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public class IdGenerator {
    // Starts from the load time, so IDs of different runs seldom meet; they stay below 2^63 and
    // parse as hex longs, which claimReferenceName keeps at design time.
    private static final AtomicLong next = new AtomicLong(System.currentTimeMillis() << 16);

    /**
     * A new unique ID each call, as a lowercase hex string.
     */
    public static String nextId() {
        return Long.toHexString(next.getAndIncrement());
    }
}
