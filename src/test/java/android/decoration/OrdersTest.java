/*
 * Drives the app's order screens end to end under Robolectric, against a stub server whose store
 * each test fills through the same HTTP endpoints the app calls. Each test creates customer and
 * artisan members and moves orders into a state with the helpers at the bottom (book, assign,
 * waiting, accepted). It then logs in, opens the order tabs from a Me-page shortcut, and walks the
 * lists, details, dialogs and popups. Assertions check both what the screens show and what the
 * server's store holds afterwards. The field token is fetched once per test instance and reused by
 * every api call.
 */
package android.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.decoration.appmointmentmodule.Activity.AppointmentPayActivity;
import android.decoration.appmointmentmodule.Activity.SelectArtisanActivity;
import android.decoration.appmointmentmodule.mode.PayOrderDetailInfo;
import android.decoration.fragment.MeFragment;
import android.decoration.memodule.Activity.GongJiangOrderDetailActivity;
import android.decoration.memodule.Activity.LookBigPictureActivity;
import android.decoration.memodule.Activity.OrderActivity;
import android.decoration.memodule.Activity.OrderDetailActivity;
import android.decoration.memodule.Activity.UserEvaluateActivity;
import android.decoration.memodule.fragment.AccomplishFragment;
import android.decoration.memodule.fragment.CancelFragment;
import android.decoration.memodule.fragment.VisitFragment;
import android.decoration.memodule.fragment.WaitFragment;
import android.decoration.ui.MultiStateView;
import android.decoration.ui.wheel.WheelView;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.relex.photodraweeview.PhotoDraweeView;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;
import stubserver.Store;

/** Issue 7: the order lists, their deletes, both order details with their actions, the picture viewer and the evaluation. */
public class OrdersTest extends AppTest {

    /**
     * Shortcut view ids on the Me page, indexed by the order tab they open: orders(main, pos)
     * clicks SHORTCUTS[pos] and expects the ViewPager to land on pos.
     */
    private static final int[] SHORTCUTS = {R.id.homeTextImageViewOne, R.id.homeTextImageViewTwo,
            R.id.homeTextImageViewThree, R.id.homeTextImageViewFour};

    // ---------------------------------------------------------------- job 1

    @Test
    public void ordersListByStateWithPagingAndRefresh() throws Exception {
        Store.Member customer = member(0);
        Store.Member artisan = member(1);
        // Twelve paid orders with an artisan chosen, so the customer's second tab needs two pages:
        // ten rows on the first load and two on the second.
        for (int i = 0; i < 12; i++) waiting(customer, artisan);
        ActivityController<OrderActivity> controller = orders(login(customer), 1);
        OrderActivity orders = controller.get();
        TabLayout tabs = orders.findViewById(R.id.OrderStl);
        String[] titles = {"待付款", "未完成", "已完成", "已取消"};
        for (int i = 0; i < 4; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        assertEquals(View.GONE, orders.findViewById(R.id.TitleDeleteTv).getVisibility());

        // The ViewPager's fragments are looked up by class, so this is the live fragment behind
        // tab 1.
        View visit = fragment(orders, VisitFragment.class).getView();
        RecyclerView rows = visit.findViewById(R.id.WaitOrderRc);
        waitFor(() -> count(rows) == 10);
        settle();
        View first = row(rows, 0);
        // newest() takes the last matching order in the server's list, and the test expects that
        // order at the top row, so the list is sorted newest first.
        assertEquals("订单号：" + newest(customer).order_sn, text(first, R.id.ItemWaitOrderNumTv));
        assertEquals("吊灯安装", text(first, R.id.ItemWaitTitleTv));
        assertEquals("上门时间：2099-06-01 09:00", text(first, R.id.ItemWaitTimeTv));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ItemWaitReceipt).getVisibility());

        // After the second page the adapter must hold all twelve orders with no sn repeated;
        // distinctOrders counts unique order_sn values in the adapter data, not visible rows.
        loadSecondPage(visit, rows);
        assertEquals(12, distinctOrders(rows));

        // leaving the app and coming back reloads the tab from its first page
        controller.pause().stop();
        controller.restart().start().resume();
        waitFor(() -> count(rows) == 10);
        settle();
        assertEquals(10, count(rows));
        assertEquals(10, distinctOrders(rows));

        // A thirteenth order is created only after the tab has loaded, so only a pull-to-refresh
        // can bring it into the list.
        String sn = waiting(customer, artisan);
        // The list is scrolled back to the top first, so the downward drag reaches the refresh
        // header instead of scrolling the list.
        rows.scrollToPosition(0);
        idle();
        pull(visit.findViewById(R.id.WartOrderSfl), 1);
        // The refresh replaces the list with the first page: the new order is on top and the count
        // stays at the page size of ten, not eleven or thirteen.
        waitFor(() -> text(row(rows, 0), R.id.ItemWaitOrderNumTv).equals("订单号：" + sn));
        assertEquals(10, count(rows));

        ((ViewPager) orders.findViewById(R.id.OrderVp)).setCurrentItem(2, false);
        idle();
        assertEquals(View.VISIBLE, orders.findViewById(R.id.TitleDeleteTv).getVisibility());
        View done = fragment(orders, AccomplishFragment.class).getView();
        // The finished tab has no orders for this customer, so its MultiStateView shows child 2,
        // the same state the delete-all tests wait for once a list is emptied.
        waitFor(() -> ((MultiStateView) done.findViewById(R.id.WaitMsv)).getView(2).getVisibility() == View.VISIBLE);
    }

    // ---------------------------------------------------------------- job 2

    @Test
    public void customerDeletesOneOrderAndThenAllLoadedOnes() throws Exception {
        Store.Member customer = member(0);
        // Three unpaid orders, which sit in the customer's first tab.
        String[] sns = {book(customer, 0), book(customer, 0), book(customer, 0)};
        OrderActivity orders = orders(login(customer), 0).get();
        View wait = fragment(orders, WaitFragment.class).getView();
        RecyclerView rows = wait.findViewById(R.id.WaitOrderRc);
        waitFor(() -> count(rows) == 3);

        // A long press on a row, not a click, asks whether to delete that single order.
        row(rows, 0).performLongClick();
        confirm("是否删除订单?");
        waitForToast("删除成功");
        assertEquals(2, count(rows));
        // Row 0 held the last booked order, sns[2], so the list is newest first; the flag on the
        // server is the member-side delete, and the other orders stay untouched.
        assertTrue(server.order(sns[2]).deletedByMember);
        assertFalse(server.order(sns[1]).deletedByMember);

        // The title action deletes every order the tab has loaded, after its own confirmation text
        // for this tab.
        click(orders, R.id.TitleDeleteTv);
        confirm("是否删除当前所有待付款订单?");
        MultiStateView state = wait.findViewById(R.id.WaitMsv);
        waitFor(() -> state.getView(2).getVisibility() == View.VISIBLE);
        for (String sn : sns) assertTrue(server.order(sn).deletedByMember);
    }

    @Test
    public void artisanDeletesCancelledOrdersOnlyFromHisOwnLists() throws Exception {
        Store.Member customer = member(0);
        Store.Member artisan = member(1);
        // The first order is cancelled while still unpaid; the second is paid offline (pay_type 0)
        // and then cancelled, so the artisan's cancelled tab holds both kinds.
        String one = assigned(customer, artisan);
        api("/api/v1/reservation/cancel", "order_sn", one, "member_id", customer.member_id);
        String two = assigned(customer, artisan);
        api("/api/v1/pay/waPay", "member_id", customer.member_id, "pay_type", "0", "order_sn", two);
        api("/api/v1/reservation/cancel", "order_sn", two, "member_id", customer.member_id);
        // The artisan logs in and opens tab 3, the cancelled list, through the fourth Me-page
        // shortcut.
        OrderActivity orders = orders(login(artisan), 3).get();
        View cancelled = fragment(orders, CancelFragment.class).getView();
        RecyclerView rows = cancelled.findViewById(R.id.WaitOrderRc);
        waitFor(() -> count(rows) == 2);

        // from the detail: status 6 ("取消") deletes at once
        assertTrue(row(rows, 0).performClick());
        // next(orders) is the activity that the row click started, cast to the artisan's detail
        // screen.
        GongJiangOrderDetailActivity detail = (GongJiangOrderDetailActivity) next(orders);
        waitFor(() -> "取消".equals(text(detail, R.id.OrderDetailSureOrderBtn)));
        click(detail, R.id.OrderDetailSureOrderBtn);
        waitForToast("删除成功");
        // The detail finishes itself after the delete, and the cancelled list behind it drops to
        // one row without being pulled.
        assertTrue(detail.isFinishing());
        waitFor(() -> count(rows) == 1);

        // Delete-all in the artisan's cancelled tab.
        click(orders, R.id.TitleDeleteTv);
        confirm("是否删除当前所有已取消订单?");
        waitFor(() -> ((MultiStateView) cancelled.findViewById(R.id.WaitMsv)).getView(2).getVisibility() == View.VISIBLE);
        for (String sn : new String[]{one, two}) {
            // The artisan's deletes set only deletedByCraftsman; the customer still sees both
            // orders, since deletedByMember stays false.
            assertTrue(server.order(sn).deletedByCraftsman);
            assertFalse(server.order(sn).deletedByMember);
        }
    }

    @Test
    public void deletingOneOrderByHoldingItsRowKeepsEachTabsPaging() throws Exception {
        Store.Member customer = member(0);
        Store.Member artisan = member(1);
        // Each pass makes one order for each of four lists, twelve in all per list: unpaid
        // (customer tab 0), cancelled (tab 3), completed (tab 2), and visited by the artisan,
        // which shows in the artisan's tab 1.
        for (int i = 0; i < 12; i++) {
            book(customer, 0);
            api("/api/v1/reservation/cancel", "order_sn", book(customer, 0), "member_id", customer.member_id);
            // accepted() leaves the order paid with the artisan agreed; completion then moves it
            // into the customer's finished tab.
            api("/api/v1/reservation/completion", "order_sn", accepted(customer, artisan), "member_id", customer.member_id);
            // doorCraftsmanOrder is the artisan's confirmation of the visit, sent with his id
            // instead of the customer's.
            api("/api/v1/reservation/doorCraftsmanOrder", "order_sn", accepted(customer, artisan), "craftsman_member_id", artisan.member_id);
        }
        OrderActivity orders = orders(login(customer), 0).get();
        // Each call runs the same page-delete-page check on one tab; the customer's three tabs
        // come first, then the artisan's visited tab after a fresh login.
        deleteOneAndLoadMore(orders, 0, WaitFragment.class);
        deleteOneAndLoadMore(orders, 2, AccomplishFragment.class);
        deleteOneAndLoadMore(orders, 3, CancelFragment.class);
        deleteOneAndLoadMore(orders(switchTo(artisan), 1).get(), 1, VisitFragment.class);
    }

    @Test
    public void loadingMoreBeforeTheFirstPageArrivesShowsTheFirstPage() throws Exception {
        Store.Member customer = member(0);
        // A single order, paid offline so it belongs to the customer's second tab.
        String sn = book(customer, 0);
        api("/api/v1/pay/waPay", "member_id", customer.member_id, "pay_type", "0", "order_sn", sn);
        Activity main = login(customer);
        View visit;
        // Opening the tab and starting a load-more both happen while the store's monitor is held,
        // so the load-more is issued before the first page is answered.
        synchronized (server.store()) { // a slow server: the first page is still on its way
            visit = fragment(orders(main, 1).get(), VisitFragment.class).getView();
            ((SmartRefreshLayout) visit.findViewById(R.id.WartOrderSfl)).autoLoadmore();
        }
        RecyclerView rows = visit.findViewById(R.id.WaitOrderRc);
        // Despite the early load-more, the list ends up with exactly the one order, not zero rows
        // and not the same order twice.
        waitFor(() -> count(rows) == 1);
        settle();
        assertEquals("订单号：" + sn, text(row(rows, 0), R.id.ItemWaitOrderNumTv));
    }

    // ---------------------------------------------------------------- job 3

    @Test
    public void customerSeesTheOrderDetailAndAcceptsTheFinishedWork() throws Exception {
        Store.Member customer = member(0);
        Store.Member artisan = member(1);
        artisan.member_name = "李师傅";
        String sn = book(customer, 2);
        api("/api/v1/pay/waPay", "member_id", customer.member_id, "pay_type", "0", "order_sn", sn);
        assign(sn, artisan);
        // The artisan accepts through the endpoint that takes the order_sn as message_id; the
        // order is then paid, assigned and accepted, which the detail shows as waiting for the
        // visit.
        api("/api/v1/reservation/craftsmanReceipt", "message_id", sn, "is_receipt", "1");
        OrderActivity orders = orders(login(customer), 1).get();
        RecyclerView rows = fragment(orders, VisitFragment.class).getView().findViewById(R.id.WaitOrderRc);
        waitFor(() -> count(rows) == 1);
        assertTrue(row(rows, 0).performClick());
        OrderDetailActivity detail = (OrderDetailActivity) next(orders);
        // Waiting for the main button's label ensures the detail's data has arrived before the
        // other fields are read.
        waitFor(() -> "验收完工".equals(text(detail, R.id.OrderDetailSureOrderBtn)));

        assertEquals("待上门", text(detail, R.id.OrderDetailStatusOne));
        assertEquals("灯具安装-吊灯安装", text(detail, R.id.OrderDetailOneTitle));
        assertEquals("海淀区", text(detail, R.id.OrderDetailAddressTv));
        assertEquals("2099-06-01 09:00", text(detail, R.id.OrderDetailTimeTv));
        assertEquals(artisan.mobile, text(detail, R.id.OrderDetailContactsTv));
        assertEquals("装两盏吊灯", text(detail, R.id.OrderDetailMarkTv));
        assertEquals(sn, text(detail, R.id.OrderDetailOrderNumTv));
        // Two photos were attached in book(customer, 2), and the detail's photo list shows both.
        assertEquals(2, count(detail.findViewById(R.id.OrderDetailRcl)));
        assertEquals("李师傅", text(detail, R.id.OrderDetailUserName));
        // The artisan is new: no ratings and this one order taken, shown as a 0% rating and one
        // order.
        assertEquals("好评率0%   接单1次   距离0.0km", text(detail, R.id.OrderDetailUserOther));
        assertEquals("¥160.00", text(detail, R.id.OrderDetailFwdj));
        assertEquals("¥0.00", text(detail, R.id.OrderDetailFwje));
        // The total is formatted differently from the two fields above it (one decimal, not two);
        // with no extra amount quoted it equals the booked ¥160.
        assertEquals("¥160.0", text(detail, R.id.OrderDetailHj));

        click(detail, R.id.OrderDetailSureOrderBtn);
        confirm("是否验收?");
        waitForToast("验收成功");
        // Accepting the work opens the evaluation screen with the order's sn under the OrderSn
        // extra and closes the detail.
        Intent evaluate = nextIntent(detail);
        assertEquals(UserEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals(sn, evaluate.getStringExtra("OrderSn"));
        assertTrue(detail.isFinishing());
        // Server status "4" after acceptance, and the booked ¥160.00 is credited to the artisan's
        // balance.
        assertEquals("4", server.order(sn).order_status);
        assertEquals("160.00", server.member(artisan.mobile).balance.toPlainString());
    }

    @Test
    public void unpaidOrderGetsANewVisitTimeGoesToPaymentAndIsCancelled() throws Exception {
        Store.Member customer = member(0);
        // No artisan and no payment: the detail offers payment and cancellation.
        String sn = book(customer, 0);
        OrderActivity orders = orders(login(customer), 0).get();
        RecyclerView rows = fragment(orders, WaitFragment.class).getView().findViewById(R.id.WaitOrderRc);
        waitFor(() -> count(rows) == 1);
        assertTrue(row(rows, 0).performClick());
        OrderDetailActivity detail = (OrderDetailActivity) next(orders);
        waitFor(() -> "去付款".equals(text(detail, R.id.OrderDetailSureOrderBtn)));
        assertEquals("取消订单", text(detail, R.id.OrderDetailServiceBtn));

        click(detail, R.id.OrderDetailALterTime);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // The year wheel's item index is the year minus 1900, so next year at index year - 1900 is
        // picked; per the assertions below, month item 5 is June, day item 9 is the 10th and hour
        // item 1 is 14:00.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        ((WheelView) popup.findViewById(R.id.NewYear)).setCurrentItem(year - 1900);
        ((WheelView) popup.findViewById(R.id.NewMonth)).setCurrentItem(5);
        ((WheelView) popup.findViewById(R.id.NewDay)).setCurrentItem(9);
        ((WheelView) popup.findViewById(R.id.newhour)).setCurrentItem(1);
        assertTrue(popup.findViewById(R.id.tv_ensure).performClick());
        waitForToast("修改上门时间成功");
        // The new time is shown on the detail and stored on the server in the same yyyy-MM-dd
        // HH:mm form as the booking's door_time.
        assertEquals(year + "-06-10 14:00", text(detail, R.id.OrderDetailTimeTv));
        assertEquals(year + "-06-10 14:00", server.order(sn).door_time);

        // Paying opens the payment screen with the sn and a serialized PayOrderDetailInfo whose
        // service price is the booked 160, formatted as 160.0.
        click(detail, R.id.OrderDetailSureOrderBtn);
        Intent pay = nextIntent(detail);
        assertEquals(AppointmentPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(sn, pay.getStringExtra("OrderSn"));
        assertEquals("160.0", ((PayOrderDetailInfo) pay.getSerializableExtra("mPayOrderDetailInfo")).getServicePrice());

        // The cancel button asks first, then finishes the detail; the server marks the order with
        // status "-1".
        click(detail, R.id.OrderDetailServiceBtn);
        confirm("是否取消订单?");
        waitForToast("取消成功");
        assertTrue(detail.isFinishing());
        assertEquals("-1", server.order(sn).order_status);
    }

    @Test
    public void anOrderPaidOfflineBeforeAnArtisanIsChosenCallsTheHotlineThenWaitsForTheChosenOne() throws Exception {
        Store.Member customer = member(0);
        Store.Member artisan = member(1);
        artisan.member_name = "李师傅";
        String sn = book(customer, 0);
        // Paid offline with no artisan chosen, so the order sits in the customer's second tab.
        api("/api/v1/pay/waPay", "order_sn", sn, "member_id", customer.member_id, "pay_type", "0");
        OrderActivity orders = orders(login(customer), 1).get();
        RecyclerView rows = fragment(orders, VisitFragment.class).getView().findViewById(R.id.WaitOrderRc);
        waitFor(() -> count(rows) == 1);
        assertTrue(row(rows, 0).performClick());
        OrderDetailActivity detail = (OrderDetailActivity) next(orders);
        waitFor(() -> sn.equals(text(detail, R.id.OrderDetailOrderNumTv)));
        assertEquals("取消订单", text(detail, R.id.OrderDetailServiceBtn));

        // In this state the service button dials the service hotline instead of cancelling.
        click(detail, R.id.OrderDetailServiceBtn);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + Store.SERVICE_HOTLINE, dial.getDataString());

        // With no artisan yet, tapping the artisan area starts artisan selection.
        click(detail, R.id.OrderDetailCl);
        Intent select = nextIntent(detail);
        assertEquals(SelectArtisanActivity.class.getName(), select.getComponent().getClassName());
        // the artisan chosen there, the detail reloads the order with him and waits for his answer
        assign(sn, artisan);
        // Returning RESULT_OK makes the detail reload the order, which now carries the artisan
        // assigned on the server just before.
        shadowOf(detail).receiveResult(select, Activity.RESULT_OK, null);
        waitFor(() -> "李师傅".equals(text(detail, R.id.OrderDetailUserName)));
        // Once an artisan is chosen and has not answered, tapping the same area starts nothing.
        click(detail, R.id.OrderDetailCl);
        assertNull(nextIntent(detail));
    }

    @Test
    public void customerChoosesAnotherArtisanOnceTheWaitHasRunOut() throws Exception {
        Store.Member customer = member(0);
        String sn = waiting(customer, member(1));
        synchronized (server.store()) {
            // The assignment time is moved back by 301_000 under the store's monitor, so the
            // detail's countdown has already run out when it opens.
            server.order(sn).assignedAt -= 301_000;
        }
        // the screen's countdown runs as on a device
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        // The tab used is 1, where waiting() orders appear for the customer.
        OrderActivity orders = orders(login(customer), 1).get();
        RecyclerView rows = fragment(orders, VisitFragment.class).getView().findViewById(R.id.WaitOrderRc);
        waitFor(() -> count(rows) == 1);
        assertTrue(row(rows, 0).performClick());
        OrderDetailActivity detail = (OrderDetailActivity) next(orders);
        waitFor(() -> "等待超时".equals(text(detail, R.id.OrderDetailTimeCountTv)));

        // After the timeout the artisan area first asks to choose again, then opens selection with
        // the server's order_id under the OrderId extra.
        click(detail, R.id.OrderDetailCl);
        confirm("等待超过五分钟，是否重新选择工匠");
        Intent select = nextIntent(detail);
        assertEquals(SelectArtisanActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(server.order(sn).order_id, select.getStringExtra("OrderId"));
    }

    @Test
    public void deletingACancelledOrderInItsDetailReloadsTheCancelledTabFromItsFirstPage() throws Exception {
        Store.Member customer = member(0);
        // Twelve cancelled orders fill two pages of the customer's cancelled tab.
        for (int i = 0; i < 12; i++) {
            api("/api/v1/reservation/cancel", "order_sn", book(customer, 0), "member_id", customer.member_id);
        }
        OrderActivity orders = orders(login(customer), 3).get();
        View cancelled = fragment(orders, CancelFragment.class).getView();
        RecyclerView rows = cancelled.findViewById(R.id.WaitOrderRc);
        waitFor(() -> count(rows) == 10);
        settle();
        // Both pages are loaded and the list is scrolled back to the top before the detail opens,
        // so the test can see whether the tab later reloads from its first page.
        loadSecondPage(cancelled, rows);
        rows.scrollToPosition(0);
        idle();

        String sn = newest(customer).order_sn;
        assertTrue(row(rows, 0).performClick());
        OrderDetailActivity detail = (OrderDetailActivity) next(orders);
        // For a cancelled order the main button deletes it.
        waitFor(() -> "删除订单".equals(text(detail, R.id.OrderDetailSureOrderBtn)));
        click(detail, R.id.OrderDetailSureOrderBtn);
        waitForToast("删除成功");
        assertTrue(detail.isFinishing());
        assertTrue(server.order(sn).deletedByMember);
        // After the detail closes, the tab reloads its first page: ten rows, the deleted order
        // gone from the top, and none of the eleven left repeated.
        waitFor(() -> count(rows) == 10 && !text(row(rows, 0), R.id.ItemWaitOrderNumTv).contains(sn));
        settle();
        assertEquals(10, distinctOrders(rows));
    }

    // ---------------------------------------------------------------- job 4

    @Test
    public void artisanAcceptsConfirmsTheVisitAndQuotesTheBalance() throws Exception {
        Store.Member customer = member(0);
        Store.Member artisan = member(1);
        // The order is paid and assigned but not yet accepted, so the artisan sees it in his first
        // tab.
        String sn = waiting(customer, artisan);
        ActivityController<OrderActivity> controller = orders(login(artisan), 0);
        OrderActivity orders = controller.get();
        TabLayout tabs = orders.findViewById(R.id.OrderStl);
        // The artisan's tabs carry different titles from the customer's, and delete-all stays
        // hidden on his first tab.
        assertEquals("待上门", tabs.getTabAt(0).getText().toString());
        assertEquals("已上门", tabs.getTabAt(1).getText().toString());
        assertEquals(View.GONE, orders.findViewById(R.id.TitleDeleteTv).getVisibility());
        RecyclerView rows = fragment(orders, WaitFragment.class).getView().findViewById(R.id.WaitOrderRc);
        waitFor(() -> count(rows) == 1);
        assertEquals("我的地址：海淀区1号楼", text(row(rows, 0), R.id.ItemWaitAddressTv));

        // openArtisanDetail clicks the first row and waits for the main button to show the given
        // label.
        GongJiangOrderDetailActivity detail = openArtisanDetail(orders, rows, "确认接单");
        click(detail, R.id.OrderDetailSureOrderBtn);
        // From the order list, accepting first shows a declaration popup, and only its confirm
        // button sends the acceptance.
        PopupWindow declaration = shadowOf(app).getLatestPopupWindow();
        assertEquals("工匠接单声明", text(declaration.getContentView(), R.id.YiShangMenTitle));
        assertTrue(declaration.getContentView().findViewById(R.id.YiShangMenSure).performClick());
        waitForToast("接单成功");
        assertEquals("1", server.order(sn).is_receipt);
        // The detail has finished; back() hands its result to the list before the same row is
        // opened again in its next state.
        back(detail, orders);

        detail = openArtisanDetail(orders, rows, "确认上门");
        click(detail, R.id.OrderDetailSureOrderBtn);
        confirm("是否确认上门?");
        GongJiangOrderDetailActivity visited = detail;
        // The assignment to visited is needed because the lambda can only capture an effectively
        // final variable, and detail is reassigned above.
        waitFor(() -> "已上门填写服务金额".equals(text(visited, R.id.OrderDetailSureOrderBtn)));
        assertEquals("3", server.order(sn).order_status);

        // The main button now opens a popup where the artisan enters the extra amount and a note.
        click(detail, R.id.OrderDetailSureOrderBtn);
        View quote = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) quote.findViewById(R.id.YiShangMenInputMoneyEd)).setText("80");
        ((EditText) quote.findViewById(R.id.YiShangMenInputMarkEd)).setText("加装灯座");
        assertTrue(quote.findViewById(R.id.YiShangMenSure).performClick());
        waitForToast("填写服务金额成功");
        assertTrue(detail.isFinishing());
        // The server stores the quoted 80 as retainage with two decimals, together with the note.
        assertEquals("80.00", server.order(sn).retainage.toPlainString());
        assertEquals("加装灯座", server.order(sn).retainage_synopsis);

        // what the customer then sees
        OrderActivity customerOrders = orders(switchTo(customer), 1).get();
        // switchTo clears the saved login and restarts the app, so the customer's lists are
        // fetched anew.
        RecyclerView customerRows = fragment(customerOrders, VisitFragment.class).getView().findViewById(R.id.WaitOrderRc);
        waitFor(() -> count(customerRows) == 1);
        assertTrue(row(customerRows, 0).performClick());
        OrderDetailActivity customerDetail = (OrderDetailActivity) next(customerOrders);
        waitFor(() -> "¥80.00".equals(text(customerDetail, R.id.OrderDetailFwje)));
        assertEquals("已上门", text(customerDetail, R.id.OrderDetailStatusOne));
        // The customer's total adds the quoted amount to the booked price: 160 + 80 = ¥240.0.
        assertEquals("¥240.0", text(customerDetail, R.id.OrderDetailHj));
    }

    @Test
    public void artisanAcceptsAnUnpaidOrderFromHisMessagesAndGivesItBack() throws Exception {
        Store.Member customer = member(0);
        Store.Member artisan = member(1);
        // is_checked is set on the member in the store before login.
        artisan.is_checked = "1";
        String sn = book(customer, 0);
        assign(sn, artisan);
        Activity main = login(artisan);
        // MessageFragment is one of the main screen's fragments; its list carries one row per
        // order message, found by sn with message().
        RecyclerView messages = fragment((FragmentActivity) main, android.decoration.fragment.MessageFragment.class)
                .getView().findViewById(R.id.msgRecyclerView);
        // Waiting for the row means the message list has loaded an entry for this order.
        waitFor(() -> message(messages, sn) != null);

        assertTrue(message(messages, sn).performClick());
        GongJiangOrderDetailActivity detail = (GongJiangOrderDetailActivity) next(main);
        waitFor(() -> "确认接单".equals(text(detail, R.id.OrderDetailSureOrderBtn)));
        click(detail, R.id.OrderDetailSureOrderBtn);
        waitForToast("接单成功");
        assertEquals("1", server.order(sn).is_receipt);

        // The same message opened again now offers giving the order back.
        assertTrue(message(messages, sn).performClick());
        GongJiangOrderDetailActivity again = (GongJiangOrderDetailActivity) next(main);
        waitFor(() -> "取消接单".equals(text(again, R.id.OrderDetailSureOrderBtn)));
        click(again, R.id.OrderDetailSureOrderBtn);
        waitForToast("取消成功");
        assertTrue(again.isFinishing());
        // Giving it back clears the artisan on the server and resets the status to "0".
        assertEquals("", server.order(sn).craftsman_id);
        assertEquals("0", server.order(sn).order_status);
    }

    @Test
    public void artisanWithAStaleTokenStillAcceptsAndConfirmsTheVisit() throws Exception {
        Store.Member customer = member(0);
        Store.Member artisan = member(1);
        String sn = waiting(customer, artisan);
        OrderActivity orders = orders(login(artisan), 0).get();
        RecyclerView rows = fragment(orders, WaitFragment.class).getView().findViewById(R.id.WaitOrderRc);
        waitFor(() -> count(rows) == 1);

        GongJiangOrderDetailActivity detail = openArtisanDetail(orders, rows, "确认接单");
        // expireTokens runs after the detail has loaded, so only the accept and visit requests
        // meet an expired token, and the test expects both to succeed anyway.
        server.expireTokens();
        click(detail, R.id.OrderDetailSureOrderBtn);
        assertTrue(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.YiShangMenSure).performClick());
        waitForToast("接单成功");
        assertEquals("1", server.order(sn).is_receipt);
        back(detail, orders);

        GongJiangOrderDetailActivity visit = openArtisanDetail(orders, rows, "确认上门");
        server.expireTokens();
        click(visit, R.id.OrderDetailSureOrderBtn);
        confirm("是否确认上门?");
        waitFor(() -> "已上门填写服务金额".equals(text(visit, R.id.OrderDetailSureOrderBtn)));
        assertEquals("3", server.order(sn).order_status);
    }

    // ---------------------------------------------------------------- job 5

    @Test
    public void bigPictureViewerPagesThroughTheOrderPhotos() throws Exception {
        Store.Member customer = member(0);
        // Three photos so the viewer has a first, a middle and a last page.
        String sn = book(customer, 3);
        OrderActivity orders = orders(login(customer), 0).get();
        RecyclerView rows = fragment(orders, WaitFragment.class).getView().findViewById(R.id.WaitOrderRc);
        waitFor(() -> count(rows) == 1);
        assertTrue(row(rows, 0).performClick());
        OrderDetailActivity detail = (OrderDetailActivity) next(orders);
        RecyclerView photos = detail.findViewById(R.id.OrderDetailRcl);
        waitFor(() -> count(photos) == 3);

        // Clicking the second photo passes every photo under Imgs and opens the viewer on that
        // photo.
        assertTrue(row(photos, 1).performClick());
        Intent intent = nextIntent(detail);
        assertEquals(server.order(sn).photos, intent.getSerializableExtra("Imgs"));
        LookBigPictureActivity viewer = (LookBigPictureActivity) start(intent);
        ViewPager pager = viewer.findViewById(R.id.StoreLookBigViewPage);
        // The viewer shows the pager index plus one over the photo count: index 1 reads "2" and
        // "/3".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2", text(viewer, R.id.GoodsDetailPictureCurrentTv));
        assertEquals("/3", text(viewer, R.id.GoodsDetailPictureTotalTv));
        assertTrue(pager.getChildAt(0) instanceof PhotoDraweeView);

        // Jumping to the last and then the first page checks the counter follows the pager in both
        // directions.
        pager.setCurrentItem(2, false);
        idle();
        assertEquals("3", text(viewer, R.id.GoodsDetailPictureCurrentTv));
        pager.setCurrentItem(0, false);
        idle();
        assertEquals("1", text(viewer, R.id.GoodsDetailPictureCurrentTv));
        assertEquals(3, pager.getAdapter().getCount());

        click(viewer, R.id.BigPictureBackIv);
        assertTrue(viewer.isFinishing());
    }

    // ---------------------------------------------------------------- job 6

    @Test
    public void customerEvaluatesTheArtisan() throws Exception {
        Store.Member customer = member(0);
        Store.Member artisan = member(1);
        // Paid and accepted; completion moves it to the finished tab, where the detail offers an
        // evaluation.
        String sn = accepted(customer, artisan);
        api("/api/v1/reservation/completion", "order_sn", sn, "member_id", customer.member_id);
        OrderActivity orders = orders(login(customer), 2).get();
        RecyclerView rows = fragment(orders, AccomplishFragment.class).getView().findViewById(R.id.WaitOrderRc);
        waitFor(() -> count(rows) == 1);
        assertTrue(row(rows, 0).performClick());
        OrderDetailActivity detail = (OrderDetailActivity) next(orders);
        waitFor(() -> "去评价".equals(text(detail, R.id.OrderDetailSureOrderBtn)));
        click(detail, R.id.OrderDetailSureOrderBtn);
        UserEvaluateActivity evaluate = (UserEvaluateActivity) next(detail);

        int[] bars = {R.id.ItemEvaluateRatingOne, R.id.ItemEvaluateRatingTwo, R.id.ItemEvaluateRatingThree,
                R.id.ItemEvaluateRatingFour, R.id.ItemEvaluateRatingFive};
        // Star counts per bar; the total score is the sum times four: (5 + 4 + 3 + 5 + 5) × 4 =
        // 88.
        int[] stars = {5, 4, 3, 5, 5};
        for (int i = 0; i < 5; i++) tap(evaluate.findViewById(bars[i]), stars[i]);
        // The score is shown as soon as the bars are tapped, before anything is sent.
        assertEquals("88分", text(evaluate, R.id.ItemEvaluateTotalScore));
        click(evaluate, R.id.OrderDetailSureOrderBtn);
        waitForToast("评论成功");
        assertTrue(evaluate.isFinishing());
        assertTrue(detail.isFinishing());
        // Sending the evaluation closes both screens and sets the order's status to "5".
        assertEquals("5", server.order(sn).order_status);

        // The artisan's reviews are read back through the comment endpoint, first page of ten.
        JsonArray reviews = api("/api/v1/comment", "member_id", artisan.member_id, "page", "1", "pageSize", "10")
                .getAsJsonArray("rsp");
        assertEquals(1, reviews.size());
        JsonObject review = reviews.get(0).getAsJsonObject();
        assertEquals(sn, review.get("order_sn").getAsString());
        assertEquals(customer.member_name, review.get("member_name").getAsString());
        String[] keys = {"performance", "timeLimit", "attitude", "major", "quality"};
        // Each criterion is stored on the server's 0-to-20 scale, four points per star; five stars
        // give 20, three give 12.
        for (int i = 0; i < 5; i++) assertEquals(stars[i] * 4, review.get(keys[i]).getAsInt());
    }

    @After
    public void fakeTimers() {
        // Clears the real-timer switch set in the countdown test, so later tests run with
        // Robolectric's default timers.
        System.clearProperty("robolectric.useRealCountDownTimer");
    }

    // ---------------------------------------------------------------- screens

    /** Opens the order tabs from the Me page's shortcut at pos (0..3). */
    private ActivityController<OrderActivity> orders(Activity main, int pos) throws Exception {
        // main must be the app's main activity with a MeFragment; the shortcut click starts
        // OrderActivity with the tab in the Pos extra.
        MeFragment me = fragment((FragmentActivity) main, MeFragment.class);
        assertTrue(me.getView().findViewById(SHORTCUTS[pos]).performClick());
        Intent intent = nextIntent(main);
        // The Pos extra defaults to 0 when absent, so this check is meaningful only for pos 1 to
        // 3.
        assertEquals(pos, intent.getIntExtra("Pos", 0));
        @SuppressWarnings("unchecked")
        ActivityController<OrderActivity> controller = (ActivityController<OrderActivity>) open(intent);
        // The pager must open on the requested tab before any list is inspected.
        assertEquals(pos, ((ViewPager) controller.get().findViewById(R.id.OrderVp)).getCurrentItem());
        return controller;
    }

    /**
     * Callers pass the label expected for the order's current state, so the wait also proves the
     * detail loaded that state.
     */
    private GongJiangOrderDetailActivity openArtisanDetail(OrderActivity orders, RecyclerView rows, String label) throws Exception {
        assertTrue(row(rows, 0).performClick());
        GongJiangOrderDetailActivity detail = (GongJiangOrderDetailActivity) next(orders);
        waitFor(() -> label.equals(text(detail, R.id.OrderDetailSureOrderBtn)));
        return detail;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void back(Activity finished, Activity starter) throws Exception {
        // receiveResult pairs the finished activity's own intent with its result code and data,
        // delivering them to the starter's onActivityResult.
        assertTrue(finished.isFinishing());
        shadowOf(starter).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    private Activity login(Store.Member m) throws Exception {
        return login(m.mobile, m.password);
    }

    /** Another member at the same device: the saved login is gone and the app starts anew. */
    private Activity switchTo(Store.Member m) throws Exception {
        // The preference file is committed synchronously, so it is empty before the new process
        // starts.
        app.getSharedPreferences("decoration", 0).edit().clear().commit();
        newProcess();
        return login(m);
    }

    /** The message centre's row of the order. */
    private static View message(RecyclerView list, String sn) {
        // Only rows currently laid out are searched; an order scrolled off screen returns null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView order = list.getChildAt(i).findViewById(R.id.msgOrderTv);
            if (order != null && order.getText().toString().equals("订单号：" + sn)) return list.getChildAt(i);
        }
        return null;
    }

    private static int distinctOrders(RecyclerView list) {
        // A set of order_sn values: paging that repeats an order makes the result smaller than the
        // adapter's size.
        Set<Object> sns = new HashSet<>();
        // Reads the adapter's data list, which includes rows not laid out, and casts each item to
        // OrderInfo.
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            sns.add(((android.decoration.memodule.mode.OrderInfo) o).getOrder_sn());
        }
        return sns.size();
    }

    /**
     * Loads the tab's second page, deletes its first order by holding the row (which opens no
     * detail), then loads more: each order shows once.
     */
    private void deleteOneAndLoadMore(OrderActivity orders, int tab, Class<? extends Fragment> type) throws Exception {
        ((ViewPager) orders.findViewById(R.id.OrderVp)).setCurrentItem(tab, false);
        // The pager moves to the tab and the main looper is idled before the fragment's view is
        // looked up.
        idle();
        View page = fragment(orders, type).getView();
        RecyclerView rows = page.findViewById(R.id.WaitOrderRc);
        // Every tab in that test holds twelve orders, so the first page is full at ten.
        waitFor(() -> count(rows) == 10);
        settle();
        loadSecondPage(page, rows);
        // Holding the row must open no detail, which the null intent checks, and must bring up the
        // single-delete confirmation.
        hold(row(rows, 0));
        assertNull(nextIntent(orders));
        confirm("是否删除订单?");
        // After the delete the list holds eleven: twelve loaded minus the one removed.
        waitFor(() -> count(rows) == 11);
        // Scrolling to the last row before pulling up lets the drag reach the load-more footer.
        rows.scrollToPosition(10);
        idle();
        // This load-more runs with one order fewer on the server; the list must stay at eleven,
        // with none repeated and none lost.
        pull(page.findViewById(R.id.WartOrderSfl), -1);
        settle();
        assertEquals(11, distinctOrders(rows));
        assertEquals(11, count(rows));
    }

    /** A finger held on the view until its long press fires, then lifted. */
    private static void hold(View view) {
        // Both events share the down time t, as one gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The looper is advanced past the long-press timeout with a 200 ms margin, so the long
        // press fires while the finger is still down; an earlier UP would be a plain click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** Presses the positive button of the dialog on screen, after checking its message. */
    private static void confirm(String message) {
        // The latest dialog is the one the action just opened; it must be a support AlertDialog
        // for the button lookup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button accepts; the idle lets its handler start the request.
        assertTrue(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        idle();
    }

    /** A finger drag over the refresh layout: down (direction 1) refreshes, up (-1) loads more. */
    /** Scrolls the tab's list to its last row and pulls up for the second page: 12 orders in all. */
    private static void loadSecondPage(View page, RecyclerView rows) throws Exception {
        // Index 9 is the last row of a ten-row first page.
        rows.scrollToPosition(9);
        idle();
        // A negative direction drags the finger upward, which the layout treats as load-more.
        pull(page.findViewById(R.id.WartOrderSfl), -1);
        waitFor(() -> count(rows) == 12);
    }

    private static void pull(View layout, int direction) {
        // The gesture starts at the layout's centre.
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // 300 dp converted to pixels by the screen density, signed by direction: at density 2 a
        // pull up moves 600 px upward.
        float distance = 300 * layout.getResources().getDisplayMetrics().density * direction;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart, each a tenth of the distance further, so the drag reads as a
        // steady finger.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + distance * i / 10, 0));
        }
        // UP lands at the full distance 176 ms after DOWN, one step after the last move at 160 ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y + distance, 0));
        idle();
    }

    /** Taps the given star (1..5) of a rating bar. */
    private static void tap(View bar, int star) {
        // Centre of the star's fifth of the bar: star 1 at 1/10 of the width, star 3 at 5/10, star
        // 5 at 9/10.
        float x = bar.getWidth() * (2 * star - 1) / 10f;
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    // ---------------------------------------------------------------- orders through the server's own endpoints

    private final OkHttpClient http = new OkHttpClient();
    private String token;

    private Store.Member member(int type) {
        // Every member gets a fresh mobile and the same password; callers pass 0 for customers and
        // 1 for artisans.
        return server.addMember(newMobile(), "123456", type);
    }

    /** A booking of two 吊灯安装 (¥160.00) with photos; rsp of addOrder is its order_sn. */
    private String book(Store.Member customer, int photos) throws Exception {
        // A separate mobile for the booking contact, whose code is requested first so the server
        // has one to check.
        String mobile = newMobile();
        api("/api/v1/common/sendMobileCode", "mobile", mobile, "type", "0");
        // The same form fields the booking screen sends, with company_count 2 and the fixed visit
        // time the tests assert elsewhere.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("access_token", token())
                .addFormDataPart("member_id", customer.member_id).addFormDataPart("service_id", "111")
                .addFormDataPart("door_address", "海淀区").addFormDataPart("door_number", "1号楼")
                .addFormDataPart("door_time", "2099-06-01 09:00").addFormDataPart("synopsis", "装两盏吊灯")
                .addFormDataPart("mobile", mobile).addFormDataPart("mobileCode", server.lastCode(mobile))
                .addFormDataPart("rank_id", "1").addFormDataPart("company_count", "2");
        // photos may be 0; each file gets its own part name files0, files1 and so on.
        for (int i = 0; i < photos; i++) {
            // Each photo's content differs only in its last byte, so every file is distinct.
            body.addFormDataPart("files" + i, "photo" + i + ".png",
                    RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i}));
        }
        return call("/api/v1/reservation/addOrder", body.build()).get("rsp").getAsString();
    }

    private void assign(String sn, Store.Member artisan) throws Exception {
        // Chooses the artisan by the server's order_id, looked up from the sn.
        api("/api/v1/reservation/craftsman", "order_id", server.order(sn).order_id, "craftsman_id", artisan.member_id);
    }

    /** Booked and the artisan chosen, unpaid. */
    private String assigned(Store.Member customer, Store.Member artisan) throws Exception {
        String sn = book(customer, 0);
        assign(sn, artisan);
        return sn;
    }

    /** Booked, paid, and the artisan chosen, who has not answered yet. */
    private String waiting(Store.Member customer, Store.Member artisan) throws Exception {
        String sn = book(customer, 0);
        api("/api/v1/pay/waPay", "member_id", customer.member_id, "pay_type", "0", "order_sn", sn);
        assign(sn, artisan);
        return sn;
    }

    /** Booked, the artisan chosen and accepting, then paid: the customer's 未完成 tab. */
    private String accepted(Store.Member customer, Store.Member artisan) throws Exception {
        String sn = assigned(customer, artisan);
        api("/api/v1/reservation/craftsmanReceipt", "message_id", sn, "is_receipt", "1");
        api("/api/v1/pay/waPay", "member_id", customer.member_id, "pay_type", "0", "order_sn", sn);
        return sn;
    }

    /**
     * Orders this customer has not deleted, in the server's list order; the last one is taken as
     * the newest.
     */
    private Store.Order newest(Store.Member customer) {
        List<Store.Order> mine = new ArrayList<>();
        for (Store.Order o : server.orders()) {
            if (o.member_id.equals(customer.member_id) && !o.deletedByMember) mine.add(o);
        }
        // Throws IndexOutOfBoundsException when the customer has no such order.
        return mine.get(mine.size() - 1);
    }

    private JsonObject api(String path, String... params) throws Exception {
        // Every request carries the cached client token first, then the pairs.
        FormBody.Builder form = new FormBody.Builder().add("access_token", token());
        // params alternate name and value; an odd count throws when the last name has no value.
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        return call(path, form.build());
    }

    private JsonObject call(String path, RequestBody body) throws Exception {
        // The response is closed by try-with-resources once its body has been read.
        try (Response response = http.newCall(new Request.Builder().url(server.baseUrl() + path).post(body).build()).execute()) {
            JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // Fails the test on any nonzero errcode, with the path and the whole reply in the
            // message.
            assertEquals(path + ": " + json, 0, json.get("errcode").getAsInt());
            return json;
        }
    }

    private String token() throws Exception {
        // Fetched once per test instance, since JUnit creates a new instance for each test, and
        // reused by every later call.
        if (token == null) {
            // A client-credentials grant with the stub server's own client id and secret.
            RequestBody form = new FormBody.Builder().add("client_id", StubServer.CLIENT_ID)
                    .add("client_secret", StubServer.CLIENT_SECRET).add("grant_type", "client_credentials").build();
            try (Response response = http.newCall(new Request.Builder().url(server.baseUrl() + "/oauth2/token").post(form).build()).execute()) {
                token = new JsonParser().parse(response.body().string()).getAsJsonObject().get("access_token").getAsString();
            }
        }
        return token;
    }
}
