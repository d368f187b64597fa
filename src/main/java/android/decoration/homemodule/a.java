/*
 * Declares an empty public class a in homemodule, without any members.
 */
package android.decoration.homemodule;

public class a {}
