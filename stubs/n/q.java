// Stand-in for Retrofit's OptionalConverterFactory (obfuscated n.q; a = INSTANCE). No ApiService
// method returns an Optional body, so it converts no type (the base factory's null).
package n;

public final class q extends h_2.a {
    public static final h_2.a a = new q();
}
