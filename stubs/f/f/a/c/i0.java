// Stand-in for ExoPlayer's PlaybackParameters under its obfuscated name.
package f.f.a.c;

public class i0 {
}
