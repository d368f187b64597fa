/*
 * Robolectric tests cover the customer's review list and the complaint screens, run against the
 * stub server from AppTest. Orders and reviews are created by posting to the server's API through
 * WalletTest helpers, so they pass through booking, payment, assignment, completion and
 * evaluation. Complaints are added, and marked handled, directly in the server's store. Each test
 * logs in, opens a screen through WalletTest.meMenu, and waits for the asynchronous pages before
 * checking rows, paging, empty states, cancellation and the hotline dial intent.
 */
package android.decoration;

import static android.decoration.WalletTest.meMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.decoration.memodule.Adapter.ComplaintsDetailRvAdapter;
import android.decoration.memodule.fragment.ComplaintsIngFragment;
import android.decoration.memodule.fragment.ComplaintsWasFragment;
import android.decoration.ui.MultiStateView;
import android.decoration.ui.RatingBar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import stubserver.Store;

/**
 * The server field, login, start, next, open, count, row, text and the wait helpers used below
 * come from AppTest.
 */
public class ReviewsComplaintsTest extends AppTest {

    /**
     * Eleven reviews are added with totals from 70 to 80 (18+17+16+19 plus i). The newest, i=10
     * with 80 points, is expected first with 4 stars. Pages hold ten rows, so load-more adds the
     * eleventh (70 points, 3 stars) and refresh returns to the first ten.
     */
    @Test
    public void reviewListShowsTheMembersReviewsPageByPage() throws Exception {
        String mobile = customer();
        Store.Member artisan = server.addMember(newMobile(), "123456", 1);
        for (int i = 0; i <= 10; i++) {
            review(mobile, artisan, 18, 17, 16, 19, i);
        }
        Activity list = start(meMenu(login(mobile, "123456"), "用户评价"));
        RecyclerView rows = list.findViewById(R.id.EvaluateRcl);
        waitFor(() -> count(rows) == 10);
        settle();
        assertReview(row(rows, 0), artisan, "80分", 4);
        SmartRefreshLayout srl = list.findViewById(R.id.EvaluateDetailSrl);
        srl.autoLoadmore();
        waitFor(() -> count(rows) == 11);
        assertReview(row(rows, 10), artisan, "70分", 3);
        srl.autoRefresh();
        waitFor(() -> count(rows) == 10);
        assertReview(row(rows, 0), artisan, "80分", 4);
    }

    /**
     * A single review of five 20s (100 points, 5 stars) fills page one. A load-more that returns
     * nothing must show the no-data toast while view 0 of the MultiStateView stays visible and the
     * row stays intact.
     */
    @Test
    public void anEmptyLaterPageKeepsTheReviewsShown() throws Exception {
        String mobile = customer();
        Store.Member artisan = server.addMember(newMobile(), "123456", 1);
        review(mobile, artisan, 20, 20, 20, 20, 20);
        Activity list = start(meMenu(login(mobile, "123456"), "用户评价"));
        RecyclerView rows = list.findViewById(R.id.EvaluateRcl);
        waitFor(() -> count(rows) == 1);
        ((SmartRefreshLayout) list.findViewById(R.id.EvaluateDetailSrl)).autoLoadmore();
        waitForToast("暂无数据");
        assertEquals(View.VISIBLE, ((MultiStateView) list.findViewById(R.id.EvaluateDetailMsv)).getView(0).getVisibility());
        assertReview(row(rows, 0), artisan, "100分", 5);
    }

    /**
     * Scores 18, 13, 20, 7 and 16 total 74. The expected stars are each score divided by 4 and
     * rounded down: 4.5 to 4, 3.25 to 3, 5, 1.75 to 1 and 4. They follow the order in which
     * review() posts performance, time limit, attitude, major and quality.
     */
    @Test
    public void reviewDetailShowsTheScoresPerCriterion() throws Exception {
        String mobile = customer();
        Store.Member artisan = server.addMember(newMobile(), "123456", 1);
        review(mobile, artisan, 18, 13, 20, 7, 16);
        Activity list = start(meMenu(login(mobile, "123456"), "用户评价"));
        RecyclerView rows = list.findViewById(R.id.EvaluateRcl);
        waitFor(() -> count(rows) == 1);
        row(rows, 0).performClick();
        Activity detail = next(list);
        assertEquals(artisan.member_name, text(detail, R.id.EvaluateDetailName));
        assertEquals("74分", text(detail, R.id.EvaluateDetailScore));
        RecyclerView criteria = detail.findViewById(R.id.EvaluateDetailRcl);
        String[] titles = {"履约评分：", "工期评分：", "态度评分：", "专业评分：", "质量评分："};
        float[] stars = {4, 3, 5, 1, 4};
        for (int i = 0; i < 5; i++) {
            View r = row(criteria, i);
            assertEquals(titles[i], text(r, R.id.ItemEvaluateTitle));
            assertEquals(stars[i], stars(r.findViewById(R.id.ItemEvaluateRating)), 0);
        }
    }

    /**
     * Eleven pending complaints give a first page of ten and an eleventh on load-more. The one
     * handled complaint appears only in the second tab, with its cancel control gone.
     */
    @Test
    public void complaintListsShowEachComplaintInItsTab() throws Exception {
        String mobile = customer();
        String sn = order(mobile);
        Store.Complaint pending = null;
        for (int i = 0; i <= 10; i++) {
            pending = server.addComplaint(sn, "服务态度", "理由" + i);
        }
        handle(server.addComplaint(sn, "服务质量", "已退款"));
        Activity complaints = start(meMenu(login(mobile, "123456"), "申述查询"));
        RecyclerView ing = rows(complaints, ComplaintsIngFragment.class);
        waitFor(() -> count(ing) == 10);
        settle();
        assertComplaint(row(ing, 0), sn, pending.add_date, "处理中", View.VISIBLE);
        ((SmartRefreshLayout) fragment(complaints, ComplaintsIngFragment.class).getView()
                .findViewById(R.id.WartOrderSfl)).autoLoadmore();
        waitFor(() -> count(ing) == 11);

        RecyclerView was = showHandledTab(complaints);
        waitFor(() -> count(was) == 1);
        assertComplaint(row(was, 0), sn, pending.add_date, "已处理", View.GONE);
    }

    @Test
    public void loadingMoreBeforeTheFirstPagesArriveShowsThem() throws Exception {
        String mobile = customer();
        String sn = order(mobile);
        Store.Complaint pending = server.addComplaint(sn, "服务态度", "师傅迟到两小时");
        handle(server.addComplaint(sn, "服务质量", "已退款"));
        Intent intent = meMenu(login(mobile, "123456"), "申述查询");
        Activity complaints;
        // Holding the store's lock while the screen starts and both tabs call load-more means
        // those requests are issued before either first page is answered. Afterwards each tab must
        // still show exactly its one complaint, neither doubled nor lost.
        synchronized (server.store()) { // a slow server: both first pages are still on their way
            complaints = start(intent);
            for (Class<? extends Fragment> tab : Arrays.asList(ComplaintsIngFragment.class, ComplaintsWasFragment.class)) {
                ((SmartRefreshLayout) fragment(complaints, tab).getView().findViewById(R.id.WartOrderSfl)).autoLoadmore();
            }
        }
        RecyclerView ing = rows(complaints, ComplaintsIngFragment.class);
        RecyclerView was = rows(complaints, ComplaintsWasFragment.class);
        waitFor(() -> count(ing) == 1 && count(was) == 1);
        settle();
        assertComplaint(row(ing, 0), sn, pending.add_date, "处理中", View.VISIBLE);
        assertEquals("已处理", text(row(was, 0), R.id.stateTv));
    }

    /**
     * Detail labels put a double space after the colon. The photo list must equal the server's
     * photos for the order, which is the single photo booked in order().
     */
    @Test
    public void complaintDetailShowsTheComplaintAndCallsTheHotline() throws Exception {
        String mobile = customer();
        String sn = order(mobile);
        Store.Complaint c = server.addComplaint(sn, "服务态度", "师傅迟到两小时");
        Activity detail = openDetail(start(meMenu(login(mobile, "123456"), "申述查询")), ComplaintsIngFragment.class);
        assertEquals("申诉订单号:  " + sn, text(detail, R.id.orderNumTv));
        assertEquals("申诉时间:  " + c.add_date, text(detail, R.id.orderTimeTv));
        assertEquals("申诉类型:  服务态度", text(detail, R.id.typeTv));
        assertEquals("申诉理由:  师傅迟到两小时", text(detail, R.id.reasonTv));
        assertEquals("处理中", text(detail, R.id.stateTv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancleBtn).getVisibility());
        RecyclerView photos = detail.findViewById(R.id.detailRecyclerView);
        assertEquals(server.order(sn).photos, ((ComplaintsDetailRvAdapter) photos.getAdapter()).getData());
        assertEquals(1, count(photos));
        assertDialsTheHotline(detail);
    }

    /**
     * A handled complaint's detail hides the cancel button but still offers the hotline call.
     */
    @Test
    public void aHandledComplaintsDetailHasNoCancelAndItsCallDialsTheHotline() throws Exception {
        String mobile = customer();
        handle(server.addComplaint(order(mobile), "服务质量", "已退款"));
        Activity complaints = start(meMenu(login(mobile, "123456"), "申述查询"));
        RecyclerView was = showHandledTab(complaints);
        waitFor(() -> count(was) == 1);
        row(was, 0).performClick();
        Activity detail = next(complaints);
        waitFor(() -> "已处理".equals(text(detail, R.id.stateTv)));
        assertEquals(View.GONE, detail.findViewById(R.id.cancleBtn).getVisibility());
        assertDialsTheHotline(detail);
    }

    @Test
    public void cancellingAComplaintFromItsRowMovesItToHandled() throws Exception {
        String mobile = customer();
        Store.Complaint c = server.addComplaint(order(mobile), "服务态度", "师傅迟到两小时");
        Activity complaints = start(meMenu(login(mobile, "123456"), "申述查询"));
        RecyclerView ing = rows(complaints, ComplaintsIngFragment.class);
        waitFor(() -> count(ing) == 1);
        // Cancelling from a row asks for confirmation first, and only the positive button sends
        // the cancel. The complaint then gets the cancelled status in the store, leaves the
        // in-progress tab and is listed in the handled tab.
        row(ing, 0).findViewById(R.id.cancleTv).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("取消成功");
        assertEquals("已撤销", c.complaint_status);
        waitFor(() -> emptyShown(complaints, ComplaintsIngFragment.class));

        RecyclerView was = showHandledTab(complaints);
        // The wait requires the row to be present and the empty view hidden together.
        waitFor(() -> count(was) == 1 && !emptyShown(complaints, ComplaintsWasFragment.class));
        assertEquals("已撤销", text(row(was, 0), R.id.stateTv));
    }

    @Test
    public void cancellingFromTheDetailTakesItOutOfTheInProgressList() throws Exception {
        String mobile = customer();
        Store.Complaint c = server.addComplaint(order(mobile), "服务态度", "师傅迟到两小时");
        ActivityController<? extends Activity> complaints = open(meMenu(login(mobile, "123456"), "申述查询"));
        Activity detail = openDetail(complaints.get(), ComplaintsIngFragment.class);
        // Cancelling from the detail is expected to succeed without any dialog being confirmed,
        // and it finishes the detail screen.
        click(detail, R.id.cancleBtn);
        waitForToast("取消成功");
        assertTrue(detail.isFinishing());
        assertEquals("已撤销", c.complaint_status);

        // Pausing and resuming the kept controller makes the list screen fetch again, after which
        // the in-progress tab shows its empty view.
        complaints.pause().resume();
        waitFor(() -> emptyShown(complaints.get(), ComplaintsIngFragment.class));
        RecyclerView was = showHandledTab(complaints.get());
        waitFor(() -> count(was) == 1);
        assertEquals("已撤销", text(row(was, 0), R.id.stateTv));
    }

    // ---------------------------------------------------------------- helpers

    private String customer() {
        // Creates a customer, role 0, with the password that the tests log in with.
        String mobile = newMobile();
        server.addMember(mobile, "123456", 0);
        return mobile;
    }

    /** An order of the customer with one photo, booked through the server's API; returns its order_sn. */
    private String order(String customerMobile) throws Exception {
        // A fresh contact mobile is sent a code first so that lastCode can supply it to the
        // booking form. The form carries one three-byte PNG as files0, which gives the order the
        // one photo the complaint detail expects. The reply's rsp field is the new order_sn.
        String contact = newMobile();
        WalletTest.api(server, "/api/v1/common/sendMobileCode", "mobile", contact, "type", "0");
        MultipartBody.Builder form = WalletTest.form(server, "member_id", server.member(customerMobile).member_id,
                "service_id", "111", "door_address", "北京市朝阳区", "door_number", "1号楼101",
                "door_time", "2099-01-01 10:00", "synopsis", "客厅吊灯", "mobile", contact,
                "mobileCode", server.lastCode(contact), "rank_id", "1", "company_count", "1");
        form.addFormDataPart("files0", "photo.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3}));
        return WalletTest.post(server, "/api/v1/reservation/addOrder", form.build()).get("rsp").getAsString();
    }

    /** An order of the customer done by the artisan and evaluated with the five scores. */
    private void review(String customerMobile, Store.Member artisan, int... scores) throws Exception {
        // Moves the order through payment, assignment to the artisan, the artisan's acceptance,
        // completion and then evaluation, one API call each in that sequence. scores needs at
        // least five values, used as performance, time limit, attitude, major and quality.
        String sn = order(customerMobile);
        String customerId = server.member(customerMobile).member_id;
        WalletTest.api(server, "/api/v1/pay/waPay", "member_id", customerId, "pay_type", "0", "order_sn", sn);
        WalletTest.api(server, "/api/v1/reservation/craftsman", "order_id", server.order(sn).order_id,
                "craftsman_id", artisan.member_id);
        WalletTest.api(server, "/api/v1/reservation/craftsmanReceipt", "message_id", sn, "is_receipt", "1");
        WalletTest.api(server, "/api/v1/reservation/completion", "order_sn", sn, "member_id", customerId);
        WalletTest.api(server, "/api/v1/reservation/evaluate", "order_sn", sn, "member_id", customerId,
                "performance", "" + scores[0], "timeLimit", "" + scores[1], "attitude", "" + scores[2],
                "major", "" + scores[3], "quality", "" + scores[4]);
    }

    private void handle(Store.Complaint c) {
        // The status is changed under the store's monitor, the same lock that
        // loadingMoreBeforeTheFirstPagesArriveShowsThem holds around its requests.
        synchronized (server.store()) {
            c.complaint_status = "已处理";
        }
    }

    private static RecyclerView rows(Activity complaints, Class<? extends Fragment> tab) {
        // Both complaint tabs use the same list id, so the fragment class picks the tab.
        return fragment(complaints, tab).getView().findViewById(R.id.WaitOrderRc);
    }

    private static boolean emptyShown(Activity complaints, Class<? extends Fragment> tab) {
        MultiStateView msv = fragment(complaints, tab).getView().findViewById(R.id.ComplaintMsv);
        // Index 2 of the tab's MultiStateView is read as its empty view.
        return msv.getView(2).getVisibility() == View.VISIBLE;
    }

    private static RecyclerView showHandledTab(Activity complaints) {
        ((TabLayout) complaints.findViewById(R.id.ComPlaintsTl)).getTabAt(1).select();
        // idle lets the tab selection take effect before the handled fragment's list is looked up.
        idle();
        return rows(complaints, ComplaintsWasFragment.class);
    }

    /** Taps the first row of the tab and returns the detail screen, loaded. */
    private Activity openDetail(Activity complaints, Class<? extends Fragment> tab) throws Exception {
        RecyclerView list = rows(complaints, tab);
        waitFor(() -> count(list) > 0);
        row(list, 0).performClick();
        Activity detail = next(complaints);
        // A filled state text is taken as the sign that the detail's own request has answered.
        waitFor(() -> !text(detail, R.id.stateTv).isEmpty());
        return detail;
    }

    private void assertDialsTheHotline(Activity detail) {
        click(detail, R.id.sureBtn);
        // The next intent queued on the application is expected to be the dial intent from the
        // call button, with the store's hotline as its tel: data.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + Store.SERVICE_HOTLINE, dial.getDataString());
    }

    private static void assertComplaint(View row, String sn, String date, String state, int cancel) {
        // List rows use a full-width colon with no space. The cancel control's visibility is
        // passed in: VISIBLE for pending complaints and GONE for handled ones.
        assertEquals("订单号：" + sn, text(row, R.id.orderNumTv));
        assertEquals("申诉时间：" + date, text(row, R.id.orderTimeTv));
        assertEquals(state, text(row, R.id.stateTv));
        assertEquals(cancel, row.findViewById(R.id.cancleTv).getVisibility());
    }

    private static void assertReview(View row, Store.Member artisan, String score, float stars) throws Exception {
        assertEquals(artisan.member_name, text(row, R.id.ItemEvaluateName));
        assertEquals(score, text(row, R.id.ItemEvaluateScore));
        assertEquals(stars, stars(row.findViewById(R.id.ratingbar)), 0);
        SimpleDraweeView portrait = row.findViewById(R.id.ItemEvaluateImg);
        // The portrait check looks for the artisan's portrait URL in the string form of the image
        // view's controller.
        assertTrue(String.valueOf(portrait.getController()).contains(artisan.portrait));
    }

    /** The stars the bar draws filled. */
    private static float stars(View bar) throws Exception {
        // The custom RatingBar holds its filled count in the private field mStar, which is read
        // here by reflection.
        Field star = RatingBar.class.getDeclaredField("mStar");
        star.setAccessible(true);
        return star.getFloat(bar);
    }
}
