/*
 * Empty class with no fields or methods; nothing in it runs.
 */
package android.decoration;

public class Placeholder {}
