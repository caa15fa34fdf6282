// Stand-in for Retrofit's OptionalConverterFactory (obfuscated n.q; a = INSTANCE; package-private in
// Retrofit). No ApiService method returns an Optional body, so it converts no type (the base factory's
// null).
package n;

import retrofit2.Converter;

public final class q extends Converter.Factory {
    public static final Converter.Factory a = new q();
}
