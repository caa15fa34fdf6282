// Stand-in for the Tapjoy SDK's TJActionRequest under the package the app names it in; the same
// thing as f.i.c_2.
package app.points;

public interface c_2 extends f.i.c_2 {
}
