// Stand-in for Play services' tasks OnCompleteListener under its obfuscated name.
package f.f.a.e.o;

public interface e_2<R> {
    void onComplete(j_2<R> task);
}
