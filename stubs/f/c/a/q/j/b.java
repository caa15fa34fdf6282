// Stand-in for Glide's Transition under its obfuscated name. The stand-in shows images without
// animation, so targets receive no transition (null).
package f.c.a.q.j;

public interface b<R> {
}
