/*
 * Declares an empty public class with no fields or methods.
 */
package android.decoration.memodule;

public class a {
}
