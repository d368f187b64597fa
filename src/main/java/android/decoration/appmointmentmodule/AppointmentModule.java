/*
 * Declares an empty class with no fields or methods.
 */
package android.decoration.appmointmentmodule;

public class AppointmentModule {
}
