/*
 * Starts the app with no one logged in and checks that it hands over to LoginActivity, with all
 * six login controls visible.
 */
package android.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.decoration.loginmodule.LoginActivity;
import android.view.View;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void withoutLoginTheAppShowsTheLoginScreen() throws Exception {
        Activity main = startApp();
        // The first screen is already finishing right after start, so the next started activity is
        // the one the user sees.
        assertTrue(main.isFinishing());
        Activity login = next(main);
        assertTrue(login instanceof LoginActivity);
        for (int id : new int[]{R.id.LoginUserAccountEd, R.id.LoginUserPwdEd, R.id.LoginBtn,
                R.id.LoginShortcutBtn, R.id.LoginAlterPwdTv, R.id.LoginRegisterBtn}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
    }
}
