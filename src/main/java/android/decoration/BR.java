/*
 * Holds data binding resource ids; its only entry, _all, is 0.
 */
package android.decoration;

public class BR {
  public static final int _all = 0;
}
