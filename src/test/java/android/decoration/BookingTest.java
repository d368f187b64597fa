/*
 * Drives the customer's booking flow through Robolectric against the stub server. Each test logs a
 * fresh member in and taps from the appointment tab to the category page, then through the booking
 * form, the district and time pickers, the order detail, the artisan chooser and the payment
 * screen, checking both the views and the server's Store records. The private helpers chain in
 * that order: openCategories feeds openBookingForm, which feeds submit, which bookedOrder wraps.
 * loginAs records the customer's mobile in lastMobile for later matching, and results between
 * screens are handed back by hand with receiveResult.
 */
package android.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.decoration.appmointmentmodule.Activity.AppointmentDetailActivity;
import android.decoration.appmointmentmodule.Activity.AppointmentOrderDetailActivity;
import android.decoration.appmointmentmodule.Activity.AppointmentPayActivity;
import android.decoration.appmointmentmodule.Activity.AppointmentSelectCityActivity;
import android.decoration.appmointmentmodule.Activity.SelectArtisanActivity;
import android.decoration.appmointmentmodule.Adapter.WebActivity;
import android.decoration.appmointmentmodule.fragment.AppointmentFourFragment;
import android.decoration.appmointmentmodule.fragment.AppointmentOneFragment;
import android.decoration.appmointmentmodule.fragment.AppointmentThreeFragment;
import android.decoration.appmointmentmodule.fragment.AppointmentTwoFragment;
import android.decoration.appmointmentmodule.mode.SelectArtisanDownInfo;
import android.decoration.appmointmentmodule.mode.SelectArtisanInfo;
import android.decoration.fragment.AppointmentOrderFragment;
import android.decoration.memodule.Activity.OrderDetailActivity;
import android.decoration.messagemodule.model.Area;
import android.decoration.ui.wheel.WheelView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubserver.Store;

/** Issue 6: booking an artisan, from the customer's appointment tab to choosing, paying and cancelling. */
public class BookingTest extends AppTest {

    /**
     * Service-group titles expected on each category tab, indexed by tab position, so row i must
     * equal what page i lists.
     */
    private static final String[][] GROUPS = {{"灯具安装", "卫浴安装"}, {"墙面装修", "地面装修"},
            {"水电维修", "家具维修"}, {"清洁服务", "搬运服务"}};

    @Test
    public void eachCategoryTabShowsItsServicesFromTheServer() throws Exception {
        // Entry 2 of the appointment tab opens the category page already on its third pager page,
        // which is checked before any tab is clicked.
        Activity detail = openCategories(loginAs(0), 2);
        assertEquals("选择解忧\u2f45案", text(detail, R.id.TitleTv));
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.OrderVp)).getCurrentItem());
        TabLayout tabs = detail.findViewById(R.id.OrderStl);
        String[] titles = {"找安装", "找装修", "找维修", "其他"};
        for (int i = 0; i < 4; i++) {
            // Selecting a tab before reading it makes the pager show that page's fragment, and
            // page then waits until its list has an adapter.
            tabs.getTabAt(i).select();
            idle();
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            RecyclerView groups = page(detail, i);
            assertEquals(Arrays.asList(GROUPS[i]), rowTexts(groups, R.id.ItemAppointmentTypeTv));
        }
        // The first group of the first tab holds a nested list of its leaf services.
        RecyclerView leaves = holder(page(detail, 0), 0).findViewById(R.id.ItemAppointmentRcl);
        assertEquals(Arrays.asList("吊灯安装", "吸顶灯安装", "筒灯安装"), rowTexts(leaves, R.id.ItemAppointmentInTv));
    }

    @Test
    public void serviceGroupsKeepOneSpacingWhenTheirRowsAreReused() throws Exception {
        // twelve groups under 找安装, so scrolling down and back binds reused rows again
        Store.WorkType install = server.workType("1");
        // Store changes are made while holding the store's monitor, the same lock taken around
        // every store change in these tests.
        synchronized (server.store()) {
            for (int i = 0; i < 10; i++) {
                // Ten entries of work type 11 on top of the two already there, so position 11 is
                // the last group.
                install.children.add(server.workType("11"));
            }
        }
        try {
            RecyclerView groups = page(openCategories(loginAs(0), 0), 0);
            groups.scrollToPosition(11);
            idle();
            groups.scrollToPosition(0);
            idle();
            assertTrue(groups.getChildCount() > 0);
            for (int i = 0; i < groups.getChildCount(); i++) {
                RecyclerView services = groups.getChildAt(i).findViewById(R.id.ItemAppointmentRcl);
                // After the rows are rebound, each inner list must carry exactly one decoration; a
                // count of 2 or more would show a decoration added on every rebind.
                assertEquals(1, services.getItemDecorationCount());
            }
        } finally {
            synchronized (server.store()) {
                // Trims the children back to the first two even if an assert failed, leaving the
                // store as other tests expect it.
                install.children.subList(2, install.children.size()).clear();
            }
        }
    }

    @Test
    public void thePriceTableOpensWithItsTitle() throws Exception {
        Activity detail = openCategories(loginAs(0), 0);
        // The price link of the second group on the first tab opens the web screen checked below.
        assertTrue(holder(page(detail, 0), 1).findViewById(R.id.ItemAppointmentServerPrice).performClick());
        Activity web = next(detail);
        assertTrue(web instanceof WebActivity);
        assertEquals("服务价格表", text(web, R.id.TitleTv));
        // The shadow records the last URL the WebView was asked to load; it must be the server's
        // base URL plus /price/12.
        assertEquals(server.baseUrl() + "/price/12", shadowOf((WebView) web.findViewById(R.id.WebWb)).getLastLoadedUrl());
    }

    @Test
    public void theDistrictPickerListsSearchesAndReturnsADistrict() throws Exception {
        // The located city is set as a system property and cleared as soon as the form is open, so
        // it only takes effect while the form opens.
        System.setProperty("decoration.location.city", "北京市");
        Activity form;
        try {
            form = openBookingForm(loginAs(0));
        } finally {
            System.clearProperty("decoration.location.city");
        }
        click(form, R.id.AppointmentOrderDetailAddressTv);
        Intent pick = nextIntent(form);
        Activity picker = start(pick);
        assertTrue(picker instanceof AppointmentSelectCityActivity);
        ListView list = picker.findViewById(R.id.sortListView);
        // the located city's districts
        assertEquals("北京市", text(picker, R.id.SelectCityLocationCity));
        // getCount includes any header views while names skips them, so index 5 of names is the
        // sixth district after the headers.
        assertEquals(17, list.getCount());
        assertEquals("海淀区", names(list).get(5));
        // the search box: a typed then cleared word changes nothing; a sent word filters; clearing restores
        EditText search = picker.findViewById(R.id.SelectCityInputCityEd);
        search.setText("x");
        search.setText("");
        assertEquals(17, list.getCount());
        search.setText("hd");
        // Filtering runs only on the SEND editor action; the setText calls before it leave the
        // count at 17.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
        assertEquals(Arrays.asList("海淀区"), names(list));
        search.setText("");
        assertEquals(17, list.getCount());
        // another city from the province/city wheels
        click(picker, R.id.selectframelayouttest);
        PopupWindow wheels = latestPopup();
        ((WheelView) wheels.getContentView().findViewById(R.id.id_province)).setCurrentItem(1);
        assertTrue(wheels.getContentView().findViewById(R.id.registerPop_Ok).performClick());
        idle();
        assertEquals("上海市", text(picker, R.id.SelectCityLocationCity));
        assertEquals("黄浦区", names(list).get(0));
        // a sent word filters the new city's districts
        search.setText("pd");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
        assertEquals(Arrays.asList("浦东新区"), names(list));
        // The position counts the list's header row, the same +1 that chooseDistrict adds; here it
        // is the single filtered district.
        list.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        // Result code 101 with the district in the "Address" extra; the form gets it by hand and
        // joins city and district in its address field.
        assertEquals(101, shadowOf(picker).getResultCode());
        assertEquals("浦东新区", shadowOf(picker).getResultIntent().getStringExtra("Address"));
        shadowOf(form).receiveResult(pick, 101, shadowOf(picker).getResultIntent());
        assertEquals("上海市浦东新区", text(form, R.id.AppointmentOrderDetailAddressTv));
    }

    @Test
    public void bookingAServicePostsTheFormWithPhotosAndOpensTheOrder() throws Exception {
        Activity main = loginAs(0);
        Activity form = openBookingForm(main);
        assertEquals("吊灯安装", text(form, R.id.editText));
        assertEquals("个", text(form, R.id.textView32));
        click(form, R.id.AppointmentOrderDetailPhotoTv);
        pickImages(form, "lamp.jpg");
        RecyclerView photos = form.findViewById(R.id.AppointmentOrderDetailRcl);
        // Row 1 is the add cell after the first photo; clicking it starts the selector again, this
        // time limited to 5 more images.
        assertTrue(holder(photos, 1).findViewById(R.id.ItemRefundAddImg).performClick());
        assertEquals(5, pickImages(form, "ceiling.jpg").getIntExtra("max_select_count", 0));
        // Two photos plus the add cell, while the server later stores just the 2 photos.
        assertEquals(3, photos.getAdapter().getItemCount());
        String mobile = newMobile();
        // A count of 3 at 80 per unit (the pay screen shows ¥80.0 for a one-unit order) gives the
        // 240.00 amount checked below.
        Activity order = submit(form, mobile, "3", false);

        String sn = order.getIntent().getStringExtra("orderSn");
        Store.Order o = server.order(sn);
        // lastMobile is the logged-in customer's number; the order's contact mobile is a different
        // new number, checked separately.
        assertEquals(server.member(lastMobile).member_id, o.member_id);
        assertEquals("111", o.service_id);
        assertEquals("浦东新区", o.door_address);
        assertEquals("18号楼301", o.door_number);
        // Built from chooseTime's wheels: 10 January of next year, 14:00.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-01-10 14:00", o.door_time);
        assertEquals(mobile, o.mobile);
        assertEquals("240.00", o.order_amount.toPlainString());
        assertEquals(2, o.photos.size());
        assertEquals("0", o.order_status);
        // The order detail fills in its number only after its own request returns.
        waitFor(() -> sn.equals(text(order, R.id.OrderDetailOrderNumTv)));
    }

    @Test
    public void theBookingFormPromptsForMissingFieldsAndRefusesAWrongCode() throws Exception {
        Activity form = openBookingForm(loginAs(0));
        click(form, R.id.AppointmentOrderDetailSureOrderBtn);
        waitForToast("请选择您的地址");
        chooseDistrict(form);
        click(form, R.id.AppointmentOrderDetailSureOrderBtn);
        waitForToast("请填写门牌号");
        ((EditText) form.findViewById(R.id.AppointmentOrderDetailXxAddressEd)).setText("18号楼301");
        click(form, R.id.AppointmentOrderDetailSureOrderBtn);
        waitForToast("请选择上门服务时间");
        chooseTime(form);
        ((EditText) form.findViewById(R.id.AppointmentOrderDetailUnit)).setText("1");
        ((EditText) form.findViewById(R.id.AppointmentOrderDetailMarkEd)).setText("客厅");
        ((EditText) form.findViewById(R.id.AppointmentOrderDetailPhoneEd)).setText(newMobile());
        click(form, R.id.AppointmentOrderDetailSureOrderBtn);
        waitForToast("请填写验证码");
        ((EditText) form.findViewById(R.id.AppointmentOrderDetailInputCodeEd)).setText("000000");
        // The order count taken before the wrong code is sent proves that no order was posted.
        int orders = server.orders().size();
        click(form, R.id.AppointmentOrderDetailSureOrderBtn);
        waitForToast("短信验证码不正确或已过期!");
        assertFalse(form.isFinishing());
        assertEquals(orders, server.orders().size());
    }

    @Test
    public void choosingAnArtisanListsSortedPagesAndAssignsTheOrder() throws Exception {
        List<Store.Member> artisans = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            Store.Member a = server.addMember(newMobile(), "123456", 1);
            synchronized (server.store()) {
                a.member_name = "浦东师傅" + i;
                a.is_checked = "1";
                a.level = 5;
                // Because 7 and 12 share no factor, i*7%12 hits each of 0..11 exactly once: i=1
                // gives 7.5, i=2 gives 2.5, and only i=0 gives 0.5, so artisan 0 is the nearest.
                a.distance = (i * 7 % 12) + ".5";
                // The first score is 10 + i % 5, so artisan 0 has 10, the value the first score
                // row shows.
                a.baseScores = new int[]{10 + i % 5, 12, 14, 16, 18};
                // Every artisan works in 浦东新区, the district that submit books.
                a.work_places.add("浦东新区");
            }
            artisans.add(a);
        }
        // Booked with the top level chosen in the level popup.
        Activity order = bookedOrder(true);
        click(order, R.id.NoArtisanLl);
        Activity choose = next(order);
        assertTrue(choose instanceof SelectArtisanActivity);
        assertEquals("选择工匠列表", text(choose, R.id.TitleTv));
        TabLayout tabs = choose.findViewById(R.id.OrderStl);
        assertEquals("距离排序", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        idle();
        Fragment byDistance = pagerFragment(choose, 1);
        RecyclerView list = byDistance.getView().findViewById(R.id.SelectArtisanRcl);
        waitFor(() -> list.getAdapter() != null);
        // The first page holds ten rows at 0.5..9.5 km; loading more adds the last two, and a
        // refresh goes back to the first ten.
        assertEquals(distances(0, 10), distancesOf(list));
        assertTrue(text(holder(list, 0), R.id.SelectArtisanUserOther).endsWith("距离0.5km"));
        SmartRefreshLayout refresh = byDistance.getView().findViewById(R.id.SelectArtisanSrl);
        assertTrue(refresh.autoLoadmore());
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(distances(0, 12), distancesOf(list));
        assertTrue(refresh.autoRefresh());
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // a row opens its five scores
        assertTrue(holder(list, 0).performClick());
        idle();
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(15, rows.size());
        SelectArtisanDownInfo score = (SelectArtisanDownInfo) rows.get(1);
        assertEquals("履约分值", score.getName());
        assertEquals("10", score.getLength());
        assertEquals("履约分值", text(holder(list, 1), R.id.SelectArtisanInTv));
        // choosing the nearest artisan assigns the order, and the artisan gets the order message
        String nearest = ((SelectArtisanInfo) rows.get(0)).getMember_id();
        assertEquals(artisans.get(0).member_id, nearest);
        assertTrue(holder(list, 0).findViewById(R.id.SelectArtisanOkbtn).performClick());
        waitFor(choose::isFinishing);
        assertEquals(101, shadowOf(choose).getResultCode());
        Store.Order o = server.order(order.getIntent().getStringExtra("orderSn"));
        assertEquals(nearest, o.craftsman_id);
        // The chosen artisan's first message must name this order and carry status "1".
        Store.Message message = artisans.get(0).messages.get(0);
        assertEquals(o.order_sn, message.order_sn);
        assertEquals("1", message.message_status);
    }

    @Test
    public void payingByAlipayIsNotMadeOfflineIsRecordedAndCancellingClosesTheOrder() throws Exception {
        // A one-unit order with no level chosen, so the pay screen shows ¥80.0.
        Activity order = bookedOrder(false);
        String sn = order.getIntent().getStringExtra("orderSn");
        assertEquals("去付款", text(order, R.id.OrderDetailSureOrderBtn));
        click(order, R.id.OrderDetailSureOrderBtn);
        Activity pay = next(order);
        assertTrue(pay instanceof AppointmentPayActivity);
        assertEquals("支付中心", text(pay, R.id.TitleTv));
        assertEquals("¥80.0", text(pay, R.id.AppointmentPayPriceTv));
        // The Alipay path ends in the cancel toast and leaves the order at status "0".
        click(pay, R.id.AliPayOnlinePayBtn);
        waitForToast("取消支付");
        assertEquals("0", server.order(sn).order_status);
        // Paying face to face is recorded by the server as status "1" with pay way 线下付款.
        click(pay, R.id.AppointmentPayFacePayBtn);
        waitFor(() -> "1".equals(server.order(sn).order_status));
        assertEquals("线下付款", server.order(sn).pay_way);
        click(pay, R.id.AppointmentPayCancelOrderBtn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling asks for confirmation in an AlertDialog; its positive button sets status "6"
        // and finishes both the pay screen and the order screen.
        assertTrue(((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        waitForToast("取消成功");
        assertEquals("6", server.order(sn).order_status);
        assertTrue(pay.isFinishing());
        assertTrue(order.isFinishing());
    }

    // ---------------------------------------------------------------- the screens on the way

    private String lastMobile;

    /**
     * Adds a new member of the given type with password 123456, keeps its mobile in lastMobile and
     * logs in through the screens.
     */
    @Override
    protected Activity loginAs(int type) throws Exception {
        lastMobile = newMobile();
        server.addMember(lastMobile, "123456", type);
        return login(lastMobile, "123456");
    }

    /** The appointment tab's entry pos: the category page. */
    private Activity openCategories(Activity main, int pos) throws Exception {
        // Switches the main screen to its appointment tab; idle lets the fragment attach before
        // fragment looks it up.
        main.findViewById(R.id.ActivityMainTabTwo).performClick();
        idle();
        Fragment tab = fragment((FragmentActivity) main, AppointmentOrderFragment.class);
        // pos is the adapter position of the entry row, and the category page opens on the pager
        // page with that index.
        assertTrue(holder(tab.getView().findViewById(R.id.AppointmentRcl), pos).performClick());
        idle();
        Activity detail = next(main);
        assertTrue(detail instanceof AppointmentDetailActivity);
        return detail;
    }

    /** The category page's tab i, once its services have come. */
    private static RecyclerView page(Activity detail, int i) throws Exception {
        // One fragment class per tab, looked up by class in the activity.
        List<Class<? extends Fragment>> pages = Arrays.asList(AppointmentOneFragment.class, AppointmentTwoFragment.class,
                AppointmentThreeFragment.class, AppointmentFourFragment.class);
        RecyclerView list = fragment((FragmentActivity) detail, pages.get(i)).getView().findViewById(R.id.AppointmentRcl);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** 吊灯安装 (找安装 › 灯具安装): its booking form. */
    private Activity openBookingForm(Activity main) throws Exception {
        // Entry 0, tab 0, group 0, leaf 0, which is 吊灯安装.
        Activity detail = openCategories(main, 0);
        RecyclerView leaves = holder(page(detail, 0), 0).findViewById(R.id.ItemAppointmentRcl);
        assertTrue(holder(leaves, 0).performClick());
        Activity form = next(detail);
        assertTrue(form instanceof AppointmentOrderDetailActivity);
        return form;
    }

    /** 上海市 from the wheels, then 浦东新区 from the list. */
    private void chooseDistrict(Activity form) throws Exception {
        click(form, R.id.AppointmentOrderDetailAddressTv);
        Intent pick = nextIntent(form);
        Activity picker = start(pick);
        click(picker, R.id.selectframelayouttest);
        PopupWindow wheels = latestPopup();
        ((WheelView) wheels.getContentView().findViewById(R.id.id_province)).setCurrentItem(1);
        assertTrue(wheels.getContentView().findViewById(R.id.registerPop_Ok).performClick());
        idle();
        ListView list = picker.findViewById(R.id.sortListView);
        // The +1 skips the header row; a missing name gives indexOf -1 and so position 0, the
        // header.
        list.performItemClick(null, names(list).indexOf("浦东新区") + 1, 0);
        // Forwards the picker's result to the form, since the shadows do not pass it on.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** 10 January next year, 14:00. */
    private static void chooseTime(Activity form) {
        click(form, R.id.AppointmentOrderDetailTimeTv);
        View wheels = latestPopup().getContentView();
        ((WheelView) wheels.findViewById(R.id.NewYear)).setCurrentItem(Calendar.getInstance().get(Calendar.YEAR) + 1 - 1900);
        ((WheelView) wheels.findViewById(R.id.NewMonth)).setCurrentItem(0);
        ((WheelView) wheels.findViewById(R.id.NewDay)).setCurrentItem(9);
        ((WheelView) wheels.findViewById(R.id.newhour)).setCurrentItem(1);
        assertTrue(wheels.findViewById(R.id.tv_ensure).performClick());
        idle();
    }

    /** Answers the image selector that the form started last with new files of the app's cache. */
    private Intent pickImages(Activity form, String... names) throws Exception {
        Intent selector = nextIntent(form);
        // Drops everything up to the last dot of the short class name, so only the selector's
        // class name has to match.
        assertEquals("MultiImageSelectorActivity", selector.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each image only needs to exist as a file in the app's cache; its bytes are plain
                // text.
                out.write(("photo " + name).getBytes("UTF-8"));
            }
            paths.add(file.getPath());
        }
        // Answers with RESULT_OK and the file paths under "select_result".
        shadowOf(form).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        idle();
        // Returned so a caller can read the selector's extras, such as max_select_count.
        return selector;
    }

    /** Fills the rest of the form, asks for the SMS code, submits it and returns the order detail it opens. */
    private Activity submit(Activity form, String mobile, String count, boolean topLevel) throws Exception {
        chooseDistrict(form);
        assertEquals("上海市浦东新区", text(form, R.id.AppointmentOrderDetailAddressTv));
        ((EditText) form.findViewById(R.id.AppointmentOrderDetailXxAddressEd)).setText("18号楼301");
        chooseTime(form);
        ((EditText) form.findViewById(R.id.AppointmentOrderDetailUnit)).setText(count);
        ((EditText) form.findViewById(R.id.AppointmentOrderDetailMarkEd)).setText("客厅吊灯");
        if (topLevel) {
            // Row 5 of the level popup sets the level text to 五级.
            click(form, R.id.AppointmentOrderDetailLevelTv);
            RecyclerView levels = latestPopup().getContentView()
                    .findViewById(R.id.PopAddBankNameRcl);
            assertTrue(holder(levels, 5).performClick());
            idle();
            assertEquals("五级", text(form, R.id.AppointmentOrderDetailLevelTv));
        }
        ((EditText) form.findViewById(R.id.AppointmentOrderDetailPhoneEd)).setText(mobile);
        // Asks for the SMS code; server.lastCode can be read once the sent toast shows.
        click(form, R.id.textView33);
        waitForToast("验证码发送成功");
        ((EditText) form.findViewById(R.id.AppointmentOrderDetailInputCodeEd)).setText(server.lastCode(mobile));
        click(form, R.id.AppointmentOrderDetailSureOrderBtn);
        // The submit answers asynchronously, so the test waits for the next activity before
        // checking that the form finished.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertTrue(form.isFinishing());
        Activity order = next(form);
        assertTrue(order instanceof OrderDetailActivity);
        return order;
    }

    /** A new customer's booked order (one 吊灯, no photos), its detail loaded. */
    private Activity bookedOrder(boolean topLevel) throws Exception {
        // A count of 1 and no photos, on a new customer.
        Activity order = submit(openBookingForm(loginAs(0)), newMobile(), "1", topLevel);
        String sn = order.getIntent().getStringExtra("orderSn");
        waitFor(() -> sn.equals(text(order, R.id.OrderDetailOrderNumTv)));
        return order;
    }

    // ---------------------------------------------------------------- looking at views

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Fragment pagerFragment(Activity activity, int i) {
        // Asks the pager's adapter for the fragment at position i.
        return ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.OrderVp)).getAdapter()).getItem(i);
    }

    /** The laid-out row at position. */
    private static View holder(RecyclerView list, int position) throws Exception {
        // Rows exist only after data loads and layout runs, so this waits until a holder is bound
        // at that position.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> rowTexts(RecyclerView list, int id) throws Exception {
        List<String> texts = new ArrayList<>();
        // Goes over every adapter item, so each row must get laid out for holder to return.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(holder(list, i), id));
        }
        return texts;
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Starts after the header views, so index 0 is the first district.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            names.add(((Area) list.getItemAtPosition(i)).getName());
        }
        return names;
    }

    private static List<String> distancesOf(RecyclerView list) {
        List<String> distances = new ArrayList<>();
        // Reads the adapter's data instead of its views, so rows off screen count too; every item
        // must still be an artisan, as it is before a row is expanded.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            distances.add(((SelectArtisanInfo) row).getDistanceCoordinateKm());
        }
        return distances;
    }

    /** The distances of the test's artisans (i * 7 % 12 + 0.5 km), nearest first. */
    private static List<String> distances(int from, int to) {
        List<String> distances = new ArrayList<>();
        for (int d = from; d < to; d++) {
            distances.add(d + ".5km");
        }
        return distances;
    }
}
