// Host of the app (test host only, not part of the app): the Application of the start and the tests.
package stubserver;

import android.decoration.appmanager.BaseApplication;

import com.facebook.soloader.SoLoader;

import java.io.IOException;

/**
 * Host setup, not part of the app: the Application that the start and the tests run under Robolectric.
 * It starts the server replacement once on a free port of 127.0.0.1 and points the app at it (the
 * "decoration.server" setting that Urls reads), and puts SoLoader in test mode, because Robolectric gives
 * the app no native library directory for Fresco.
 */
public class HostApp extends BaseApplication {
    public static StubServer server;

    @Override
    public void onCreate() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("decoration.server", server.baseUrl());
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
