/*
 * Checked exception whose message onError shows directly as a toast.
 */
package android.decoration.networkutil.test;

public class LWException extends Exception{
    public LWException() {
    }

    public LWException(String message) {
        super(message);
    }
}
