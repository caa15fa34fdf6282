// Stand-in for Glide's RequestOptions under its obfuscated name: options built apart from a request
// and applied to it with RequestBuilder.a(options).
package f.c.a.q;

public class f_2 extends a<f_2> {
}
