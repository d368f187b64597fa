/*
 * Declares an empty public class a with no fields or methods.
 */
package android.decoration.fragment;

public class a {}
