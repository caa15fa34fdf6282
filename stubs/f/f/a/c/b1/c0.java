// Stand-in for ExoPlayer's TrackGroupArray under its obfuscated name.
package f.f.a.c.b1;

public class c0 {
}
