/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package android.decoration.messagemodule;

public class a {}
