// Stand-in for ExoPlayer's Timeline under its obfuscated name.
package f.f.a.c;

public class s0 {
}
