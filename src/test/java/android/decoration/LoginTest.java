/*
 * Exercises sign-in, quick SMS login, registration of both member types, the agreements, password
 * reset and token renewal through Robolectric screens against the stub server. Each test reaches
 * the login screen with startApp and next, fills fields with type, and tells which member type got
 * in from the main screen's visible tabs: three for a customer, two for an artisan. registerScreen
 * keeps the chooser and form intents and activities in fields so that register can hand the
 * results back up the chain in order. freshTokens turns the server's stale-token switch off after
 * each test.
 */
package android.decoration;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.decoration.utils.SharePreUtils;
import android.decoration.utils.Single;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;


import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class LoginTest extends AppTest {

    /**
     * Visible main tabs for a type 0 member; the next list is for a type 1 member.
     */
    private static final List<String> CUSTOMER_TABS = asList("首页", "预约", "我的");
    private static final List<String> ARTISAN_TABS = asList("消息", "我的");

    /** The server's setting that a test changes. */
    @After
    public void freshTokens() {
        // Runs after every test, so a test that fails with staleTokens on does not leave it on for
        // the next one.
        server.staleTokens = false;
    }

    @Test
    public void logInWithPhoneAndPasswordLandsOnTheTabsOfTheTypeAndIsKept() throws Exception {
        assertEquals(ARTISAN_TABS, tabs(loginAs(1)));
        // The login is kept: after a new process, starting the app lands on the main screen
        // directly.
        newProcess();
        Activity main = startApp();
        assertFalse(main.isFinishing());
        assertEquals(ARTISAN_TABS, tabs(main));

        // With the stored login removed, the next start shows the login screen again.
        SharePreUtils.getInstance().remove("loginInfo");
        newProcess();
        assertEquals(CUSTOMER_TABS, tabs(loginAs(0)));
    }

    @Test
    public void loginRefusesEmptyFieldsUnknownNumbersAndWrongPasswords() throws Exception {
        String mobile = newMobile();
        server.addMember(mobile, "123456", 0);
        Activity login = next(startApp());
        click(login, R.id.LoginBtn);
        // Empty fields are refused before any request, so the toast can be read at once; answers
        // from the server need waitForToast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.LoginUserAccountEd, newMobile());
        click(login, R.id.LoginBtn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.LoginUserPwdEd, "123456");
        click(login, R.id.LoginBtn);
        waitForToast("该手机号暂未注册");
        type(login, R.id.LoginUserAccountEd, mobile);
        type(login, R.id.LoginUserPwdEd, "654321");
        click(login, R.id.LoginBtn);
        waitForToast("密码错误");
        // No screen was started after any of the refusals.
        assertNull(nextIntent(login));
    }

    @Test
    public void quickLoginWithAnSmsCode() throws Exception {
        String mobile = newMobile();
        server.addMember(mobile, "123456", 0);
        Activity login = next(startApp());
        click(login, R.id.LoginShortcutBtn);
        Activity quick = next(login);
        type(quick, R.id.SpeedinessMobile, mobile);
        // a server whose new tokens are stale too: the code request fails after one new token
        settle();
        server.staleTokens = true;
        // Makes the current token stale, so the code request must renew it first.
        server.expireTokens();
        click(quick, R.id.SpeedinessCodeBtn);
        waitForToast("access_token已过期");
        assertNull(server.lastCode(mobile));
        server.staleTokens = false;

        click(quick, R.id.SpeedinessCodeBtn);
        TextView codeBtn = quick.findViewById(R.id.SpeedinessCodeBtn);
        // The countdown has begun once the button shows 58 seconds, and the button is not
        // clickable while it runs.
        waitFor(() -> "58秒后重新获取".equals(codeBtn.getText().toString()));
        assertFalse(codeBtn.isClickable());

        String code = server.lastCode(mobile);
        // A wrong code that always differs from the real one: the code plus 1, modulo a million,
        // padded to six digits, e.g. 999999 becomes 000000.
        type(quick, R.id.SpeedinessCodeEd, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        click(quick, R.id.SpeedinessLoginBtn);
        waitForToast("短信验证码不正确或已过期");
        assertNull(nextIntent(quick));
        type(quick, R.id.SpeedinessCodeEd, code);
        click(quick, R.id.SpeedinessLoginBtn);
        waitFor(() -> shadowOf(quick).peekNextStartedActivity() != null);
        assertEquals(CUSTOMER_TABS, tabs(next(quick)));
    }

    @Test
    public void registerAsCustomerOrArtisanLogsInAutomatically() throws Exception {
        String customer = newMobile();
        assertEquals(CUSTOMER_TABS, tabs(register(R.id.SelectRegisterAccountRl, customer)));
        // register sets the password to "pw" plus the mobile.
        assertEquals(0, server.member(customer).type);
        assertEquals("pw" + customer, server.member(customer).password);

        SharePreUtils.getInstance().remove("loginInfo");
        newProcess();
        String artisan = newMobile();
        assertEquals(ARTISAN_TABS, tabs(register(R.id.SelectRegisterArtisanRl, artisan)));
        assertEquals(1, server.member(artisan).type);
    }

    @Test
    public void aRegisteredNumberIsRefused() throws Exception {
        String mobile = newMobile();
        server.addMember(mobile, "123456", 1);
        // A number already registered is refused at the code request and again at submit.
        Activity register = registerScreen(next(startApp()), R.id.SelectRegisterArtisanRl);
        type(register, R.id.RegisterInputPhoneEd, mobile);
        click(register, R.id.RegisterGetCodeBtn);
        waitForToast("该手机号已注册");
        assertNull(server.lastCode(mobile));

        // Clears earlier toasts so the wait below can only match the one from submitting.
        ShadowToast.reset();
        type(register, R.id.RegisterInputCodeEd, "123456");
        type(register, R.id.RegisterInputPwdEd, "123456");
        type(register, R.id.RegisterSurePwdEd, "123456");
        click(register, R.id.RegisterOk);
        waitForToast("该手机号已注册");
        assertFalse(register.isFinishing());
    }

    @Test
    public void theAgreementOfEachTypeOpensFromTheAssets() throws Exception {
        Activity login = next(startApp());
        // Each kind's form opens its own asset, and the returned title is read from that asset
        // file.
        assertEquals("用户注册协议", agreement(login, R.id.SelectRegisterAccountRl, "yonghu.html"));
        assertEquals("工匠注册协议", agreement(login, R.id.SelectRegisterArtisanRl, "gongjiang.html"));
    }

    @Test
    public void resetThePassword() throws Exception {
        String mobile = newMobile();
        server.addMember(mobile, "123456", 0);
        Activity login = next(startApp());
        Activity alter = resetForm(login, mobile, "654321");
        click(alter, R.id.RegisterOk);
        waitForToast("密码修改成功");
        assertEquals("654321", server.member(mobile).password);
        // This button on the reset screen finishes it and returns to login.
        click(alter, R.id.LoginShortcutBtn);
        assertTrue(alter.isFinishing());

        type(login, R.id.LoginUserAccountEd, mobile);
        type(login, R.id.LoginUserPwdEd, "123456");
        click(login, R.id.LoginBtn);
        waitForToast("密码错误");
        type(login, R.id.LoginUserPwdEd, "654321");
        click(login, R.id.LoginBtn);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(CUSTOMER_TABS, tabs(next(login)));
    }

    @Test
    public void aStaleTokenIsRenewedAndTheRequestRetried() throws Exception {
        String mobile = newMobile();
        server.addMember(mobile, "123456", 1);
        Activity login = next(startApp());
        Activity alter = resetForm(login, mobile, "654321");
        // Token held before it is made stale; the reset must renew it and retry, showing just one
        // toast.
        String stale = Single.newInstants().getToke();
        server.expireTokens();
        ShadowToast.reset();
        click(alter, R.id.RegisterOk);
        waitForToast("密码修改成功");
        settle();
        // One toast after settling means the retried request raised no error toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNotEquals(stale, Single.newInstants().getToke());
        assertEquals("654321", server.member(mobile).password);
        click(alter, R.id.LoginShortcutBtn);

        stale = Single.newInstants().getToke();
        server.expireTokens();
        type(login, R.id.LoginUserAccountEd, mobile);
        type(login, R.id.LoginUserPwdEd, "654321");
        click(login, R.id.LoginBtn);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(ARTISAN_TABS, tabs(next(login)));
        assertNotEquals(stale, Single.newInstants().getToke());
    }

    /** Opens the password reset from the login screen and fills it in, with the SMS code sent to the mobile. */
    private Activity resetForm(Activity login, String mobile, String password) throws Exception {
        click(login, R.id.LoginAlterPwdTv);
        Activity alter = next(login);
        type(alter, R.id.RegisterInputPhoneEd, mobile);
        click(alter, R.id.RegisterGetCodeBtn);
        waitForToast("验证码发送成功");
        type(alter, R.id.RegisterInputCodeEd, server.lastCode(mobile));
        type(alter, R.id.RegisterInputPwdEd, password);
        type(alter, R.id.RegisterSurePwdEd, password);
        return alter;
    }

    /** Registers through the screens (code, password "pw" + mobile) and returns the main screen it opens. */
    private Activity register(int kindId, String mobile) throws Exception {
        Activity login = next(startApp());
        Activity register = registerScreen(login, kindId);
        type(register, R.id.RegisterInputPhoneEd, mobile);
        click(register, R.id.RegisterGetCodeBtn);
        waitForToast("验证码发送成功");
        type(register, R.id.RegisterInputCodeEd, server.lastCode(mobile));
        type(register, R.id.RegisterInputPwdEd, "pw" + mobile);
        type(register, R.id.RegisterSurePwdEd, "pw" + mobile);
        click(register, R.id.RegisterOk);
        waitFor(register::isFinishing);
        // the results go back as the system would deliver them
        shadowOf(select).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        // The chooser finishes once it receives the form's result.
        assertTrue(select.isFinishing());
        shadowOf(login).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // Login opens the main screen once the chooser's result reaches it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /**
     * Set by registerScreen and read by register to route the results back.
     */
    private Intent toSelect;
    private Activity select;
    private Intent toRegister;

    /** Opens the registration form of a kind from the login screen, through the chooser. */
    private Activity registerScreen(Activity login, int kindId) throws Exception {
        click(login, R.id.LoginRegisterBtn);
        toSelect = nextIntent(login);
        select = start(toSelect);
        click(select, kindId);
        toRegister = nextIntent(select);
        return start(toRegister);
    }

    /** Opens the agreement from the registration form of a kind; returns the page's title. */
    private String agreement(Activity login, int kindId, String asset) throws Exception {
        Activity register = registerScreen(login, kindId);
        click(register, R.id.RegisterProtocol);
        Activity protocol = next(register);
        assertEquals("协议", ((TextView) protocol.findViewById(R.id.TitleTv)).getText().toString());
        WebView web = protocol.findViewById(R.id.ProtocolWb);
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        try (InputStream in = app.getAssets().open(asset)) {
            // A delimiter of \A makes the Scanner read the whole stream as one token; +7 skips the
            // length of "<title>".
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            return page.substring(page.indexOf("<title>") + 7, page.indexOf("</title>"));
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The texts of the tabs the main screen shows. */
    private static List<String> tabs(Activity main) {
        RadioGroup group = main.findViewById(R.id.MainRg);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Only visible buttons count, since the main screen hides the tabs that do not apply
            // to the member type.
            if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                texts.add(((TextView) group.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }
}
