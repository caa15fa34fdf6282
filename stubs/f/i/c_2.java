// Stand-in for the Tapjoy SDK's TJActionRequest under its obfuscated name.
package f.i;

public interface c_2 {
}
