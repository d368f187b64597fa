/*
 * Drives the app's main screen end to end against a stub server, signing in as a customer (role 0)
 * or an artisan (role 1) and then checking the tabs, the Me page, the home page, the message
 * centre, updates and location. Several tests change server flags, the served version or a system
 * property, and resetSettings puts all of these back after each test so that no test sees
 * another's setup. Rows of RecyclerViews are reached through row. The Me menu and the message list
 * each carry one header at row 0, so menuRow and the message assertions add one to a data index.
 * Actions a second phone would take, such as booking an artisan, go through book and call, which
 * post forms straight to the server with OkHttp.
 */
package android.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.decoration.Adapter.MessageAdapter;
import android.decoration.appmointmentmodule.Activity.AppointmentDetailActivity;
import android.decoration.appmointmentmodule.Adapter.WebActivity;
import android.decoration.fragment.AppointmentOrderFragment;
import android.decoration.fragment.HomePageFragment;
import android.decoration.fragment.MeFragment;
import android.decoration.fragment.MessageFragment;
import android.decoration.homemodule.mode.MessageInfo;
import android.decoration.loginmodule.LoginActivity;
import android.decoration.memodule.Activity.ComplaintsActivity;
import android.decoration.memodule.Activity.ElegantActivity;
import android.decoration.memodule.Activity.EvaluateListActivity;
import android.decoration.memodule.Activity.GongJiangOrderDetailActivity;
import android.decoration.memodule.Activity.MessageDetailActivity;
import android.decoration.memodule.Activity.MyWalletActivity;
import android.decoration.memodule.Activity.OrderActivity;
import android.decoration.memodule.Activity.UserInfoActivity;
import android.decoration.memodule.Adapter.MeHomeAdapter;
import android.decoration.memodule.mode.MeHomeInfo;
import android.decoration.messagemodule.Activity.RealNameAuthenticationActivity;
import android.decoration.messagemodule.Activity.preferenceSetActivity;
import android.decoration.ui.ConflictViewPager;
import android.decoration.ui.MultiStateView;
import android.decoration.ui.multi_image_selector.MultiImageSelectorActivity;
import android.decoration.utils.DownLoadService;
import android.decoration.utils.FileInfoUtils;
import android.decoration.utils.RxBus;
import android.decoration.utils.Single;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.Store;
import stubserver.StubServer;

/** Main screen, Me page, messages, update and location (issue 5). */
public class MainScreenTest extends AppTest {

    /**
     * System property key that the location tests set to give the app a located city;
     * resetSettings clears it so later tests see no city again.
     */
    private static final String CITY = "decoration.location.city";

    /** The server's and the device's settings that tests change. */
    @After
    public void resetSettings() throws Exception {
        // Turns off the failing home page, the stale fresh tokens and the newer served version
        // that single tests switch on, so each test starts from a working server offering version
        // 1 with empty notes.
        server.homeDown = false;
        server.staleTokens = false;
        server.setVersion(1, 0, "");
        System.clearProperty(CITY);
    }


    // ---------------------------------------------------------------- job 1: tabs

    @Test
    public void customerTabsSwitchPagesByTapBusAndExtras() throws Exception {
        // A customer gets three pages (home, appointment, Me), and the third tab button is hidden
        // because it belongs to the artisan layout.
        Activity main = loginAs(0);
        ViewPager pager = main.findViewById(R.id.MainVp);
        assertEquals(View.GONE, main.findViewById(R.id.ActivityMainTabThree).getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(page(pager, 0) instanceof HomePageFragment);
        assertTrue(page(pager, 1) instanceof AppointmentOrderFragment);
        assertTrue(page(pager, 2) instanceof MeFragment);
        assertEquals(0, pager.getCurrentItem());

        // Each tab button maps to a pager page: tab two to page 1, tab five to page 2 and tab one
        // to page 0. tap idles the main looper so the page change has landed before the assertion.
        tap(main, R.id.ActivityMainTabTwo);
        assertEquals(1, pager.getCurrentItem());
        tap(main, R.id.ActivityMainTabFive);
        assertEquals(2, pager.getCurrentItem());
        tap(main, R.id.ActivityMainTabOne);
        assertEquals(0, pager.getCurrentItem());

        // another screen's event on the bus does not stop the main screen hearing "消息"
        RxBus.getDefault().post(Collections.singletonMap("work_id", "111"));
        RxBus.getDefault().post("消息");
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(checked(main, R.id.ActivityMainTabFive));

        // Fresh starts with extras choose the opening page: toUser="消息" opens the Me page (2) and
        // SendPost=1 opens the appointment page (1), each with the matching radio button checked.
        Activity toUser = start(new Intent(app, MainActivity.class).putExtra("toUser", "消息"));
        assertEquals(2, ((ViewPager) toUser.findViewById(R.id.MainVp)).getCurrentItem());
        assertTrue(checked(toUser, R.id.ActivityMainTabFive));
        Activity sendPost = start(new Intent(app, MainActivity.class).putExtra("SendPost", 1));
        assertEquals(1, ((ViewPager) sendPost.findViewById(R.id.MainVp)).getCurrentItem());
        assertTrue(checked(sendPost, R.id.ActivityMainTabTwo));
    }

    @Test
    public void artisanHasMessagesAndMeTabs() throws Exception {
        // An artisan gets only two pages, the message centre and Me, so tabs one and two are
        // hidden and tab three starts checked.
        Activity main = loginAs(1);
        ViewPager pager = main.findViewById(R.id.MainVp);
        assertEquals(View.GONE, main.findViewById(R.id.ActivityMainTabOne).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ActivityMainTabTwo).getVisibility());
        assertTrue(checked(main, R.id.ActivityMainTabThree));
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(page(pager, 0) instanceof MessageFragment);
        assertTrue(page(pager, 1) instanceof MeFragment);

        // The user icon in the message centre's title bar is expected to switch to the Me page (1)
        // and check tab five. Tab three then goes back to page 0.
        fragment(main, MessageFragment.class).getView().findViewById(R.id.TitleAppointmentUserInfoIv).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(checked(main, R.id.ActivityMainTabFive));
        tap(main, R.id.ActivityMainTabThree);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aVerticalDragOnAConflictPagerScrollsItsScrollingParent() {
        // The ConflictViewPager sits in a plain ScrollView with a minimal two-page adapter, so the
        // test needs no activity and no server.
        ScrollView scroll = new ScrollView(app);
        LinearLayout content = new LinearLayout(app);
        ConflictViewPager pager = new ConflictViewPager(app);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return 2;
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        // The pager is 2000 px tall inside an 800 px viewport, so the ScrollView can scroll by up
        // to 1200 px and a vertical drag has somewhere to go.
        content.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2000));
        scroll.addView(content);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 480, 800);

        // Sends eleven events 16 ms apart at x=240: a DOWN at y=700, nine MOVEs that each rise 40
        // px, and an UP at y=300, giving a 400 px upward drag. The pager must let the parent take
        // it, so scrollY ends above 0.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            scroll.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, action, 240, 700 - i * 40, 0));
        }
        assertTrue(scroll.getScrollY() > 0);
    }

    // ---------------------------------------------------------------- job 2: member summary

    @Test
    public void meHeaderShowsTheArtisansSummaryFromTheServer() throws Exception {
        // The artisan's profile is edited under the store's lock so that the server never serves a
        // half-edited member.
        String mobile = newMobile();
        Store.Member artisan = server.addMember(mobile, "123456", 1);
        synchronized (server.store()) {
            artisan.real_name = "王建国";
            artisan.level = 3;
            artisan.deposit = "200.00";
            artisan.baseOrders = 35;
            // The five scores add up to 88, which is the 88% good-rating figure the header must
            // show next to the 35 orders.
            artisan.baseScores = new int[]{18, 17, 19, 16, 18};
            artisan.is_checked = "1";
        }
        Activity main = login(mobile, "123456");
        MeFragment me = fragment(main, MeFragment.class);
        RecyclerView menu = me.getView().findViewById(R.id.MeRc);
        View header = row(menu, 0);
        // The deposit text is filled only once the member summary arrives from the server, so
        // waiting for it means every header field is loaded.
        waitFor(() -> text(header, R.id.MeCashDeposit).length() > 0);

        assertEquals("王建国", text(header, R.id.MeNikeNameTv));
        assertEquals("三级工匠", text(header, R.id.MeGongJiangLevel));
        // A level-3 artisan is expected to show a 500.00 deposit due, with the 200.00 already paid
        // in brackets.
        assertEquals("质保金：500.00（已缴纳200.00）", text(header, R.id.MeCashDeposit));
        assertEquals("接单量：35   好评率88%", text(header, R.id.MeOrderReceiving));
        assertEquals("已认证", text(header, R.id.authenticationTv));
        assertTrue(shows(header.findViewById(R.id.MeHeadImg), artisan.portrait));
        // The verified badge shows only on the real-name menu row. The preference row's badge
        // stays hidden.
        View verification = menuRow(menu, "实名认证");
        assertEquals(View.VISIBLE, verification.findViewById(R.id.ItemMeHomeRenzTv).getVisibility());
        assertEquals("已认证", text(verification, R.id.ItemMeHomeRenzTv));
        assertEquals(View.GONE, menuRow(menu, "接活偏好设置").findViewById(R.id.ItemMeHomeRenzTv).getVisibility());

        // back from a menu screen, the header still shows the artisan's real name
        assertOpens(main, menu, "我的钱包", MyWalletActivity.class);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals("王建国", text(row(menu, 0), R.id.MeNikeNameTv));
    }

    // ---------------------------------------------------------------- job 3: home page

    @Test
    public void homePageShowsTheServersShortcutsAndBannersAndRetriesAfterAnError() throws Exception {
        // With the home endpoint failing, the first load must show MultiStateView state 1 and the
        // server's error toast. The retry then shows state 3 at once and state 0 once the reload
        // succeeds.
        server.homeDown = true;
        Activity main = loginAs(0);
        MultiStateView state = fragment(main, HomePageFragment.class).getView().findViewById(R.id.HomeFragmentMsv);
        waitFor(() -> state.getView(1).getVisibility() == View.VISIBLE);
        assertEquals("系统出错了", ShadowToast.getTextOfLatestToast());
        server.homeDown = false;
        assertTrue(state.getView(1).findViewById(R.id.LoadErrorTv).performClick());
        assertEquals(View.VISIBLE, state.getView(3).getVisibility());
        waitFor(() -> state.getView(0).getVisibility() == View.VISIBLE);

        int[] shortcuts = {R.id.homeTextImageViewOne, R.id.homeTextImageViewTwo, R.id.homeTextImageViewThree, R.id.homeTextImageViewFour};
        String[] names = {"找安装", "找装修", "找维修", "找其他"};
        // The four shortcuts take their labels from the server and their icons from
        // upload/category_1.png through category_4.png, in order.
        for (int i = 0; i < 4; i++) {
            View shortcut = state.findViewById(shortcuts[i]);
            assertEquals(names[i], ((TextView) first(shortcut, TextView.class)).getText().toString());
            assertTrue(shows(first(shortcut, SimpleDraweeView.class), server.baseUrl() + "/upload/category_" + (i + 1) + ".png"));
        }
        ViewPager banners = state.findViewById(R.id.HomePageVp);
        // Three banners must come with three indicator children, one per page.
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) state.findViewById(R.id.HomePageIndicator)).getChildCount());
        assertTrue(shows(state.findViewById(R.id.HomePageMiddleImg), server.baseUrl() + "/upload/center_1.png"));

        // The second shortcut opens the booking categories on page 1. The tab titles checked are
        // the same labels the home shortcuts use.
        assertTrue(state.findViewById(R.id.homeTextImageViewTwo).performClick());
        Activity categories = next(main);
        assertTrue(categories instanceof AppointmentDetailActivity);
        assertEquals(1, ((ViewPager) categories.findViewById(R.id.OrderVp)).getCurrentItem());
        TabLayout tabs = categories.findViewById(R.id.OrderStl);
        assertEquals("找装修", tabs.getTabAt(1).getText().toString());
        assertEquals("找其他", tabs.getTabAt(3).getText().toString());
    }

    // ---------------------------------------------------------------- job 4: appointment tab

    @Test
    public void appointmentEntriesOpenTheBookingCategoriesAtTheirTab() throws Exception {
        Activity main = loginAs(0);
        tap(main, R.id.ActivityMainTabTwo);
        View tab = fragment(main, AppointmentOrderFragment.class).getView();
        assertEquals("预约下单", text(tab, R.id.textView6));
        RecyclerView entries = tab.findViewById(R.id.AppointmentRcl);
        // The appointment tab lists four entries. The third (index 2, "找维修") opens the categories
        // screen at page 2, the same index.
        assertEquals(4, entries.getAdapter().getItemCount());
        View repair = row(entries, 2);
        assertEquals("找维修", text(repair, R.id.ItemAppointmentTitleTv));

        assertTrue(repair.performClick());
        Activity categories = next(main);
        assertTrue(categories instanceof AppointmentDetailActivity);
        assertEquals(2, ((ViewPager) categories.findViewById(R.id.OrderVp)).getCurrentItem());

        // The user icon on this tab must switch the main pager to the Me page (2).
        assertTrue(tab.findViewById(R.id.AppointmentUserInfoIv).performClick());
        idle();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.MainVp)).getCurrentItem());
    }

    // ---------------------------------------------------------------- job 5: Me menus and logout

    @Test
    public void meMenusOpenTheirScreensAndLogoutAsksForLoginAgain() throws Exception {
        String artisan = newMobile();
        server.addMember(artisan, "123456", 1);
        Activity main = loginAs(0);
        RecyclerView menu = fragment(main, MeFragment.class).getView().findViewById(R.id.MeRc);
        // Several Me menu entries need the user info held in the Single instance, so the taps wait
        // until it is there.
        waitFor(() -> Single.newInstants().getmGongJiangUserInfo() != null);

        // The third shortcut in the Me header opens OrderActivity by intent. Starting that intent
        // shows that the order screen opens on page 2.
        assertTrue(row(menu, 0).findViewById(R.id.homeTextImageViewThree).performClick());
        Intent orders = nextIntent(main);
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        Activity ordersScreen = start(orders);
        assertEquals(2, ((ViewPager) ordersScreen.findViewById(R.id.OrderVp)).getCurrentItem());

        assertOpens(main, menu, "个人资料", UserInfoActivity.class);
        assertOpens(main, menu, "申述查询", ComplaintsActivity.class);
        assertOpens(main, menu, "用户评价", EvaluateListActivity.class);
        // The agreement opens in WebActivity with a per-role URL (agreement/0 for a customer) and
        // the menu label as its title.
        Intent agreement = assertOpens(main, menu, "我的协议", WebActivity.class);
        assertEquals(server.baseUrl() + "/agreement/0", agreement.getStringExtra("Url"));
        assertEquals("我的协议", agreement.getStringExtra("Title"));
        // The shop orders entry starts no activity. The hotline entry starts a dial intent with
        // the server's hotline number.
        assertTrue(menuRow(menu, "商城订单").performClick());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(menuRow(menu, "客服热线").performClick());
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + Store.SERVICE_HOTLINE, dial.getDataString());

        // Logging out must finish the main screen and open LoginActivity. The artisan login that
        // follows also shows that the saved login was dropped.
        assertTrue(menuRow(menu, "注销").performClick());
        idle();
        assertTrue(main.isFinishing());
        assertTrue(next(main) instanceof LoginActivity);

        // a new start asks for login again (login() checks it), where the artisan logs in
        Activity artisanMain = login(artisan, "123456");
        RecyclerView artisanMenu = fragment(artisanMain, MeFragment.class).getView().findViewById(R.id.MeRc);
        waitFor(() -> Single.newInstants().getmGongJiangUserInfo() != null);
        // An artisan's menu has its own entries: wallet, real-name verification, showcase and job
        // preferences each open their screen, while inviting artisans starts nothing.
        assertOpens(artisanMain, artisanMenu, "我的钱包", MyWalletActivity.class);
        assertOpens(artisanMain, artisanMenu, "实名认证", RealNameAuthenticationActivity.class);
        assertOpens(artisanMain, artisanMenu, "个人风采", ElegantActivity.class);
        assertOpens(artisanMain, artisanMenu, "接活偏好设置", preferenceSetActivity.class);
        assertTrue(menuRow(artisanMenu, "邀请工匠").performClick());
        assertNull(shadowOf(artisanMain).getNextStartedActivity());
    }

    @Test
    public void hotlineAndAgreementWaitForTheUserInfo() throws Exception {
        // The first login saves the session. newProcess then makes startApp reopen the main screen
        // from that saved login without logging in again.
        loginAs(0);
        settle();
        newProcess();
        // All taps run while the store's lock is held, so the user info cannot have arrived yet.
        // Neither the hotline nor the agreement may start anything until it has.
        synchronized (server.store()) { // the saved login starts the app; the user info is still on its way
            Activity main = startApp();
            RecyclerView menu = fragment(main, MeFragment.class).getView().findViewById(R.id.MeRc);
            assertTrue(menuRow(menu, "客服热线").performClick());
            assertTrue(menuRow(menu, "我的协议").performClick());
            assertNull(nextIntent(main));
        }
    }

    // ---------------------------------------------------------------- job 6: avatar

    @Test
    public void aPickedImageIsUploadedAndShownAsThePortrait() throws Exception {
        String mobile = newMobile();
        Store.Member customer = server.addMember(mobile, "123456", 0);
        String before = customer.portrait;
        Activity main = login(mobile, "123456");
        RecyclerView menu = fragment(main, MeFragment.class).getView().findViewById(R.id.MeRc);
        View header = row(menu, 0);
        SimpleDraweeView head = header.findViewById(R.id.MeHeadImg);
        // The header first shows the member's current portrait and member name, because a customer
        // has no real name set.
        waitFor(() -> shows(head, before));
        assertEquals(customer.member_name, text(header, R.id.MeNikeNameTv));

        Intent pick = pickPortrait(main, head);
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getIntExtra("max_select_count", 0));

        // The upload is done once the server's stored portrait changes. Its new name ends in
        // _headImage.jpg, a copy is kept as decoration/image/head/headImage.jpg on external
        // storage, and the header then shows the new URL.
        waitFor(() -> !server.member(mobile).portrait.equals(before));
        String portrait = server.member(mobile).portrait;
        assertTrue(portrait, portrait.endsWith("_headImage.jpg"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "decoration/image/head/headImage.jpg").isFile());
        waitFor(() -> shows(head, portrait));
    }

    @Test
    public void homePageAndPortraitFailAfterOneNewTokenThatIsStaleToo() throws Exception {
        // The home page is made to fail first so that a retry button exists. This lets the
        // stale-token case be triggered by a tap later on.
        server.homeDown = true;
        Activity main = loginAs(0);
        MultiStateView state = fragment(main, HomePageFragment.class).getView().findViewById(R.id.HomeFragmentMsv);
        waitFor(() -> state.getView(1).getVisibility() == View.VISIBLE);
        settle();
        // a server whose new tokens are stale too: the retry and the upload fail after one new token
        server.homeDown = false;
        server.staleTokens = true;
        server.expireTokens();
        assertTrue(state.getView(1).findViewById(R.id.LoadErrorTv).performClick());
        waitForToast("access_token已过期");
        assertEquals(View.VISIBLE, state.getView(2).getVisibility());

        RecyclerView menu = fragment(main, MeFragment.class).getView().findViewById(R.id.MeRc);
        // The portrait upload goes through the same refresh and must end in the upload-failed
        // toast.
        pickPortrait(main, row(menu, 0).findViewById(R.id.MeHeadImg));
        waitForToast("上传头像失败");
    }

    // ---------------------------------------------------------------- job 7: message centre

    @Test
    public void artisanAcceptsAndDeclinesOrdersInTheMessageCentre() throws Exception {
        String mobile = newMobile();
        Store.Member artisan = server.addMember(mobile, "123456", 1);
        // The artisan is marked verified before login, as the accept and decline actions in the
        // message centre are checked on a verified artisan.
        synchronized (server.store()) {
            artisan.is_checked = "1";
        }
        String customer = newMobile();
        server.addMember(customer, "123456", 0);
        Store.Message notice = null;
        // Ten notices plus two bookings make twelve messages. The first page holds ten and the
        // eleventh and twelfth need a load-more. notice keeps the tenth, newest notice.
        for (int i = 1; i <= 10; i++) {
            notice = server.addNotice(mobile, "通知" + i, "第" + i + "条通知");
        }
        String first = book(customer, artisan);
        String second = book(customer, artisan);

        Activity main = login(mobile, "123456");
        View centre = fragment(main, MessageFragment.class).getView();
        RecyclerView list = centre.findViewById(R.id.msgRecyclerView);
        // The list has no layout manager or adapter until the fragment sets them up, so the check
        // goes through messages, which returns an empty list until then.
        waitFor(() -> list.getLayoutManager() != null && messages(list).size() == 10);
        settle(); // the page-1 loads of the resume and of the member summary both land first
        // The newest booking is first. After the load-more the twelve messages sit at rows 1 to 12
        // under one header, so row 1 is the second booking, row 2 the first booking and row 3 the
        // tenth notice.
        assertEquals(second, messages(list).get(0).getOrder_sn());
        ((SmartRefreshLayout) centre.findViewById(R.id.WartOrderSfl)).autoLoadmore();
        waitFor(() -> messages(list).size() == 12);

        View firstRow = row(list, 2);
        assertEquals("订单号：" + first, text(firstRow, R.id.msgOrderTv));
        assertEquals("确认接单", text(firstRow, R.id.msgBtn));
        // Accepting shows a declaration popup first. Only its confirm button sends the accept,
        // after which the server marks the order received ("1") and the button turns to "联系对方".
        assertTrue(firstRow.findViewById(R.id.msgBtn).performClick());
        PopupWindow declaration = shadowOf(app).getLatestPopupWindow();
        assertEquals("工匠接单声明", text(declaration.getContentView(), R.id.YiShangMenTitle));
        assertTrue(declaration.getContentView().findViewById(R.id.YiShangMenSure).performClick());
        waitForToast("接单成功");
        assertEquals("1", server.order(first).is_receipt);
        waitFor(() -> "联系对方".equals(text(row(list, 2), R.id.msgBtn)));
        assertEquals(1, ((MessageAdapter) list.getAdapter()).getHeaderLayoutCount());
        ((SmartRefreshLayout) centre.findViewById(R.id.WartOrderSfl)).autoLoadmore();
        waitFor(() -> messages(list).size() == 12);
        assertEquals(1, ((MessageAdapter) list.getAdapter()).getFooterLayoutCount());

        // Declining asks in an AlertDialog. Confirming clears the order's artisan on the server to
        // an empty id, hides that row's cancel button and changes its button to "联系对方".
        assertTrue(row(list, 1).findViewById(R.id.MessageCancel).performClick());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否取消接单?", shadowOf(ask).getMessage().toString());
        assertTrue(ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        waitForToast("取消接单成功");
        assertEquals("", server.order(second).craftsman_id);
        waitFor(() -> row(list, 1).findViewById(R.id.MessageCancel).getVisibility() == View.GONE);
        assertEquals("联系对方", text(row(list, 1), R.id.msgBtn));

        // Tapping a notice opens MessageDetailActivity, which shows the tenth notice's text, and
        // the server's status for that notice becomes "1".
        assertTrue(row(list, 3).performClick());
        Activity detail = next(main);
        assertTrue(detail instanceof MessageDetailActivity);
        waitFor(() -> "第10条通知".equals(text(detail.getWindow().getDecorView(), R.id.msgDetailTimeTv)));
        assertEquals("1", notice.is_status);

        // Tapping a booking opens the artisan's order detail with that order's number in the
        // orderSn extra.
        assertTrue(row(list, 2).performClick());
        Intent orderDetail = nextIntent(main);
        assertEquals(GongJiangOrderDetailActivity.class.getName(), orderDetail.getComponent().getClassName());
        assertEquals(first, orderDetail.getStringExtra("orderSn"));
    }

    @Test
    public void acceptingWithAStaleTokenGetsANewOneOnceAndAccepts() throws Exception {
        String mobile = newMobile();
        Store.Member artisan = server.addMember(mobile, "123456", 1);
        synchronized (server.store()) {
            artisan.is_checked = "1";
        }
        String customer = newMobile();
        server.addMember(customer, "123456", 0);
        String order = book(customer, artisan);
        String other = book(customer, artisan);
        Activity main = login(mobile, "123456");
        RecyclerView list = fragment(main, MessageFragment.class).getView().findViewById(R.id.msgRecyclerView);
        waitFor(() -> list.getLayoutManager() != null && messages(list).size() == 2);
        settle();
        // Expiring the token once makes the accept get a new token and try again, so it still
        // succeeds.
        server.expireTokens();
        assertTrue(row(list, 2).findViewById(R.id.msgBtn).performClick());
        assertTrue(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.YiShangMenSure).performClick());
        waitForToast("接单成功");
        assertEquals("1", server.order(order).is_receipt);
        waitFor(() -> "联系对方".equals(text(row(list, 2), R.id.msgBtn)));

        // a server whose new tokens are stale too: the accept fails after one new token
        server.staleTokens = true;
        server.expireTokens();
        assertTrue(row(list, 1).findViewById(R.id.msgBtn).performClick());
        assertTrue(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.YiShangMenSure).performClick());
        waitForToast("接单失败");
        assertEquals("0", server.order(other).is_receipt);
    }

    // ---------------------------------------------------------------- job 8: update

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // the device: external storage mounted, holding the app's external files (Android/data/<package>)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // getExternalFilesDir(null) is <root>/Android/data/<package>/files, so four getParent
        // calls (files, then the package, data and Android) leave <root> as the external storage
        // directory.
        ShadowEnvironment.setExternalStorageDirectory(app.getExternalFilesDir(null).toPath().getParent().getParent().getParent().getParent());
        // Serving version 2 with notes, while the app is version 1, makes the main screen offer an
        // update with a close button.
        server.setVersion(2, 0, "修复了已知问题");
        Activity main = loginAs(0);
        waitFor(() -> updateDialog(main) != null);
        Dialog dialog = updateDialog(main);
        assertTrue(dialog.isShowing());
        assertEquals("修复了已知问题", text(dialog.getWindow().getDecorView(), R.id.updateContentTv));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.updateCancelIv).getVisibility());
        Button update = dialog.findViewById(R.id.updateBtn);
        List<String> shown = new ArrayList<>();
        // Records every text the update button shows, so that passing states such as the 50%
        // progress can be checked after the download has finished.
        update.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });

        assertTrue(update.performClick());
        assertEquals("下载中...", update.getText().toString());
        Intent start;
        // Pops started services until DownLoadService, skipping any other services the main screen
        // started earlier.
        do {
            start = shadowOf(main).getNextStartedService();
        } while (start.getComponent() == null || !start.getComponent().getClassName().equals(DownLoadService.class.getName()));
        assertEquals(server.baseUrl() + "/download/decoration-2.apk", start.getStringExtra("apkUrl"));
        // The service is built and started by hand because Robolectric only records service
        // starts. Flags 0 and start id 1 are enough for one command.
        DownLoadService service = Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1).get();
        // Done when the service has started the installer and the button reads "立即安装".
        waitFor(() -> shadowOf(service).peekNextStartedActivity() != null && "立即安装".equals(update.getText().toString()));

        assertTrue(shown.contains("下载50%"));
        // The saved APK holds the text the server generates for version 2 and its notes, so its
        // opening bytes show the right file was downloaded.
        File apk = new File(FileInfoUtils.getLoadPath() + "qinjiang.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("decoration update 2 修复了已知问题"));
        Intent install = shadowOf(service).getNextStartedActivity();
        // The installer intent must view the APK as a package archive through the app's
        // FileProvider content URI and grant read permission on it.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        assertEquals("content://android.decoration.FileProvider", uri.getScheme() + "://" + uri.getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aForcedUpdateCannotBeDismissedAndTheInstalledVersionIsNotOffered() throws Exception {
        // This screen was started while version 1 was served, so it must never show an update
        // dialog even after version 3 appears.
        Activity installed = loginAs(1);
        settle();
        // Version 3 with force flag 1 must give a dialog with no close button or divider that
        // cannot be cancelled.
        server.setVersion(3, 1, "必须更新");
        Activity main = start(new Intent(app, MainActivity.class));
        waitFor(() -> updateDialog(main) != null);
        assertNull("the installed version 1 is offered no update", updateDialog(installed));
        Dialog dialog = updateDialog(main);
        assertEquals("必须更新", text(dialog.getWindow().getDecorView(), R.id.updateContentTv));
        assertEquals(View.GONE, dialog.findViewById(R.id.updateCancelIv).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.updateLineIv).getVisibility());
        assertTrue(!shadowOf(dialog).isCancelable());
    }

    // ---------------------------------------------------------------- job 9: location

    @Test
    public void theLocatedCityReachesTheCityPicker() throws Exception {
        Activity main = loginAs(1);
        // Without a located city the picker shows the failure prompt, and the shared city name
        // stays null.
        assertEquals("定位失败,点击选择地址", pickerCity(main));
        assertNull(Single.newInstants().getCityName());

        // Once the property supplies a city, a new main screen must store it in the Single
        // instance and the picker must show it.
        System.setProperty(CITY, "杭州市");
        Activity again = start(new Intent(app, MainActivity.class));
        waitFor(() -> "杭州市".equals(Single.newInstants().getCityName()));
        assertEquals("杭州市", pickerCity(again));
    }

    // ---------------------------------------------------------------- helpers

    /** Taps the portrait and picks a new photo in the image picker it opens; returns the picker's intent. */
    private Intent pickPortrait(Activity main, View head) throws IOException {
        // The portrait tap opens the image picker. The test then writes a blank 1200×900 PNG to
        // the cache and hands it back as the picker's result in the select_result list, the key
        // the app reads.
        assertTrue(head.performClick());
        Intent pick = nextIntent(main);
        File photo = new File(app.getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        return pick;
    }

    /** The update dialog that this main screen showed, once shown. */
    private static Dialog updateDialog(Activity main) {
        // Dialog contexts are usually wrappers around the activity, so each one is unwrapped until
        // it reaches this activity or a context that is not a ContextWrapper. Only dialogs holding
        // an update button count, and null means none is shown yet.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context != main && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == main && dialog.findViewById(R.id.updateBtn) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Taps a tab of the main screen. */
    private static void tap(Activity main, int id) {
        // Idles the main looper after the click so the pager and radio state are updated before
        // the caller checks them.
        main.findViewById(id).performClick();
        idle();
    }

    /** Message centre → 偏好设置 → 接活城市: the city the picker shows. */
    private String pickerCity(Activity main) throws Exception {
        // Reaches the city picker through the message centre's preference icon and the preference
        // screen's city entry. next returns each screen started from the one before.
        assertTrue(fragment(main, MessageFragment.class).getView().findViewById(R.id.MessagePreferenceImg).performClick());
        Activity preferences = next(main);
        click(preferences, R.id.PreferenceSelectCity);
        Activity picker = next(preferences);
        return text(picker.getWindow().getDecorView(), R.id.SelectCityLocationCity);
    }

    /** The customer's side, on another phone: books a service and chooses the artisan. */
    private String book(String customer, Store.Member artisan) throws IOException {
        // Acts as the customer's own phone. It takes a client-credentials token, asks for an SMS
        // code, places an order using the code the server last issued to that number, then assigns
        // the artisan. It returns the order number from rsp.
        String token = call("/oauth2/token", "client_id", StubServer.CLIENT_ID, "client_secret", StubServer.CLIENT_SECRET,
                "grant_type", "client_credentials").get("access_token").getAsString();
        call("/api/v1/common/sendMobileCode", "access_token", token, "mobile", customer, "type", "0");
        String orderSn = call("/api/v1/reservation/addOrder", "access_token", token,
                "member_id", server.member(customer).member_id, "service_id", "111", "door_address", "西湖区",
                "door_number", "1号", "door_time", "2099-01-01 10:00", "synopsis", "", "mobile", customer,
                "mobileCode", server.lastCode(customer), "rank_id", "1", "company_count", "1").get("rsp").getAsString();
        call("/api/v1/reservation/craftsman", "access_token", token, "order_id", server.order(orderSn).order_id,
                "craftsman_id", artisan.member_id);
        return orderSn;
    }

    /**
     * params are name/value pairs read two at a time, so an odd count throws
     * ArrayIndexOutOfBoundsException. A body whose errcode is present and not 0 fails the
     * assertion, with the whole body as its message.
     */
    private JsonObject call(String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = new JsonParser().parse(response.body().string()).getAsJsonObject();
            assertTrue(body.toString(), !body.has("errcode") || body.get("errcode").getAsInt() == 0);
            return body;
        }
    }

    /**
     * Taps a labelled menu row and checks that it started the given screen, with the label as the
     * failure message. It returns the intent so callers can check its extras.
     */
    private static Intent assertOpens(Activity main, RecyclerView menu, String label, Class<?> screen) throws Exception {
        assertTrue(menuRow(menu, label).performClick());
        Intent intent = nextIntent(main);
        assertNotNull(label, intent);
        assertEquals(label, screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The Me page's menu row with this label (the header is row 0). */
    private static View menuRow(RecyclerView menu, String label) throws Exception {
        // Data index i is shown at row i + 1 because the header takes row 0. An unknown label
        // fails with an AssertionError instead of returning null.
        List<?> data = ((MeHomeAdapter) menu.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((MeHomeInfo) data.get(i)).getMenuName().equals(label)) {
                return row(menu, i + 1);
            }
        }
        throw new AssertionError("no menu row " + label);
    }

    private static List<MessageInfo> messages(RecyclerView list) {
        // Returns an empty list until the adapter is attached, so waitFor conditions can run
        // before the fragment has set up its list.
        return list.getAdapter() == null ? Collections.emptyList() : ((MessageAdapter) list.getAdapter()).getData();
    }

    private static Fragment page(ViewPager pager, int position) {
        // Calls getItem, which builds a fragment for that position, so the check is on the
        // fragment type each page uses.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    private static boolean checked(Activity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    /** Whether the drawee view was given this image URL. */
    private static boolean shows(View drawee, String url) {
        // Relies on the drawee controller's string form including the image URL it loads. A view
        // with no controller gives "null" and so never matches.
        return String.valueOf(((SimpleDraweeView) drawee).getController()).contains(url);
    }

    /**
     * Depth-first, children in order, root included: returns the first view of the given type, or
     * null when the subtree has none.
     */
    private static <T extends View> View first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
