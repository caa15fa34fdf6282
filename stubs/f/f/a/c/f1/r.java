// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy.
package f.f.a.c.f1;

public class r {
}
