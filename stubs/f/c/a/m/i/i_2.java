// Stand-in for Glide's DiskCacheStrategy under its obfuscated name (static a = ALL). The stand-in
// keeps no disk cache, so the strategy is only passed along.
package f.c.a.m.i;

public class i_2 {
    public static final i_2 a = new i_2();
}
