// Stand-in for ExoPlayer's TrackSelectionArray under its obfuscated name.
package f.f.a.c.d1;

public class k_2 {
}
