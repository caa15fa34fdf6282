// Stand-in for ExoPlayer's DefaultExtractorsFactory.
package f.f.a.c.x0;

public class e_2 {
}
