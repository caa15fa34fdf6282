// Stand-in for the desugared companion of Player.EventListener's default methods: a(listener) is
// onSeekProcessed's default body, which does nothing.
package f.f.a.c;

public class l0 {
    public static void a(k0.b listener) {
    }
}
