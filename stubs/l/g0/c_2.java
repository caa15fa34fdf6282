// Stand-in for OkHttp's internal Util under its obfuscated name (l.g0.c_2):
// a(name, duration, unit) = checkDuration, the duration in milliseconds as an int.
package l.g0;

import java.util.concurrent.TimeUnit;

public final class c_2 {
    public static int a(String name, long duration, TimeUnit unit) {
        if (duration < 0) throw new IllegalStateException(name + " < 0");
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) throw new IllegalArgumentException(name + " too large.");
        if (millis == 0 && duration > 0) throw new IllegalArgumentException(name + " too small.");
        return (int) millis;
    }
}
