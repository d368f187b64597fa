/*
 * Robolectric tests drive the profile editing screen and the artisan's style gallery against the
 * stub server that AppTest provides. Most tests log in a member created on that server, open a
 * screen from the Me menu, work its views and popups, then check the screen, the latest toast and
 * the server's store. Styles are seeded straight into the store, while edits and new styles go
 * through the app's own requests. The helpers below find menu rows, popups and RecyclerView rows,
 * and lay lists out at a fixed large size so rows exist as children. After each click they call
 * idle() so posted work runs before the next assertion.
 */
package android.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.decoration.fragment.MeFragment;
import android.decoration.memodule.Activity.AddEleganActivity;
import android.decoration.memodule.Activity.ElegantActivity;
import android.decoration.memodule.Activity.ElegantDetailActivity;
import android.decoration.memodule.Activity.LookBigPictureActivity;
import android.decoration.memodule.Activity.UserInfoActivity;
import android.decoration.messagemodule.Adapter.MerchantsEvaluationRvAdapter;
import android.decoration.ui.multi_image_selector.MultiImageSelectorActivity;
import android.decoration.utils.Constant;
import android.decoration.utils.SharePreUtils;
import android.decoration.utils.Single;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubserver.Store;

/** Issue 10: the profile and the style gallery. */
public class ProfileTest extends AppTest {

    /**
     * Round trip of a customer profile. Fields are set through the edit texts and the three picker
     * popups, then submitted. The result is checked on the server member and in the saved
     * loginInfo preference, then read back after a simulated restart.
     */
    @Test
    public void customerEditsProfileAndSeesItAgain() throws Exception {
        String mobile = newMobile();
        // The last argument 0 makes a customer; the gallery tests pass 1 for an artisan.
        server.addMember(mobile, "123456", 0);
        Activity main = login(mobile, "123456");
        Activity info = openMenu(main, "个人资料");
        assertTrue(info instanceof UserInfoActivity);

        ((EditText) info.findViewById(R.id.UserInfoNameEd)).setText("王小丽");
        click(info, R.id.UserInfoSexRl);
        tap(popup(), R.id.PopuSelectSexWomen);
        click(info, R.id.UserInfoBirthdayRl);
        View date = popup();
        // Wheel indices count from each wheel's first entry. Year item 90 is 1990 on a wheel
        // starting at 1900, and month item 4 and day item 16 are the fifth month and the
        // seventeenth day, giving the 1990-05-17 asserted below.
        dateWheel(date, R.id.year).setCurrentItem(1990 - 1900);
        dateWheel(date, R.id.month).setCurrentItem(4);
        dateWheel(date, R.id.day).setCurrentItem(16);
        tap(date, R.id.tv_ensure);
        click(info, R.id.UserInfoAddressRl);
        View region = popup();
        // The indices 2, 1 and 2 select the province, city and district whose names the address
        // text below is expected to join.
        regionWheel(region, R.id.id_province).setCurrentItem(2);
        regionWheel(region, R.id.id_city).setCurrentItem(1);
        regionWheel(region, R.id.id_district).setCurrentItem(2);
        tap(region, R.id.registerPop_Ok);
        ((EditText) info.findViewById(R.id.UserInfoDetailAddressEd)).setText("科技园路1号");
        assertEquals("女", text(info, R.id.UserInfoSexTv));
        assertEquals("1990-05-17", text(info, R.id.UserInfoBirthdayTv));
        assertEquals("广东省深圳市南山区", text(info, R.id.UserInfoAddressTv));

        // The activity finishing is the signal that the submit request has been answered; the
        // toast then tells success from failure.
        click(info, R.id.UserInfoSubmit);
        waitFor(info::isFinishing);
        assertEquals("修改个人信息成功", ShadowToast.getTextOfLatestToast());
        Store.Member m = server.member(mobile);
        // The server holds sex as the string "1" for the women option chosen above.
        assertEquals(Arrays.asList("王小丽", "1", "1990-05-17", "广东省深圳市南山区", "科技园路1号"),
                Arrays.asList(m.member_name, m.sex, m.birthday, m.location, m.address));
        // The edit must also reach the cached loginInfo JSON in shared preferences, not only the
        // server.
        assertTrue(SharePreUtils.getInstance().getString("loginInfo", "").contains("科技园路1号"));

        // the next start reads the saved login, as a new process would
        Single.newInstants().setLoginInfo(null);
        // startApp rebuilds the cleared login. The Me fragment's nickname and a freshly opened
        // profile screen must then show every edited field.
        Activity again = startApp();
        MeFragment me = fragment(again, MeFragment.class);
        assertEquals("王小丽", text(me.getView(), R.id.MeNikeNameTv));
        Activity info2 = openMenu(again, "个人资料");
        assertEquals("王小丽", text(info2, R.id.UserInfoNameEd));
        assertEquals("女", text(info2, R.id.UserInfoSexTv));
        assertEquals("1990-05-17", text(info2, R.id.UserInfoBirthdayTv));
        assertEquals("广东省深圳市南山区", text(info2, R.id.UserInfoAddressTv));
        assertEquals("科技园路1号", text(info2, R.id.UserInfoDetailAddressEd));
    }

    @Test
    public void profilePickersRefuseAFutureBirthdayAndCloseTheSexPopup() throws Exception {
        // loginAs(0) gives a fresh customer; the birthday text is kept before the attempt to prove
        // that a refused date leaves it unchanged.
        Activity info = openMenu(loginAs(0), "个人资料");
        String before = text(info, R.id.UserInfoBirthdayTv);
        click(info, R.id.UserInfoBirthdayRl);
        View date = popup();
        // Current year + 1 - 1900 selects next year on the wheel, so the chosen date is in the
        // future whatever month and day stay selected.
        dateWheel(date, R.id.year).setCurrentItem(Calendar.getInstance().get(Calendar.YEAR) + 1 - 1900);
        tap(date, R.id.tv_ensure);
        assertEquals("选择的日期不能大于当前日期！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, text(info, R.id.UserInfoBirthdayTv));

        click(info, R.id.UserInfoSexRl);
        // The PopupWindow itself is fetched instead of using popup(), because the test must check
        // isShowing after closing it and popup() returns only the content view.
        PopupWindow sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(sex.getContentView(), R.id.PopuSelectSexClose);
        assertFalse(sex.isShowing());
        // Closing without a choice keeps the sex text the new member started with.
        assertEquals("男", text(info, R.id.UserInfoSexTv));
    }

    /**
     * A style added to the store after the first load appears only after a pull-to-refresh, and it
     * then heads the list.
     */
    @Test
    public void artisanSeesStyleGalleryAndItsRefresh() throws Exception {
        String mobile = newMobile();
        Store.Member m = server.addMember(mobile, "123456", 1);
        addStyle(m, "客厅吊顶", "石膏板吊顶，三天完工", "2024-03-01 10:00:00");
        Activity gallery = openMenu(login(mobile, "123456"), "个人风采");
        assertTrue(gallery instanceof ElegantActivity);
        RecyclerView list = gallery.findViewById(R.id.NoticeRcl);
        // The gallery loads asynchronously, so the test polls until the adapter holds the one
        // stored style before reading its row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        settle();
        assertEquals(Arrays.asList("客厅吊顶", "石膏板吊顶，三天完工", "2024-03-01 10:00:00"), rowTexts(list, 0));

        addStyle(m, "卫生间防水", "刷两遍防水涂料", "2024-04-02 09:30:00");
        ((SmartRefreshLayout) gallery.findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // After the refresh the newer style is row 0 and the first one moves to row 1.
        assertEquals(Arrays.asList("卫生间防水", "刷两遍防水涂料", "2024-04-02 09:30:00"), rowTexts(list, 0));
        assertEquals("客厅吊顶", rowTexts(list, 1).get(0));
    }

    @Test
    public void styleDetailShowsTextAndPhotosThatOpenTheViewer() throws Exception {
        String mobile = newMobile();
        Store.Member m = server.addMember(mobile, "123456", 1);
        Store.Style style = addStyle(m, "厨房改造", "橱柜重新安装", "2024-05-06 08:00:00");
        // The attachment URLs point at the stub server, so the detail screen lists two photos and
        // the viewer receives this same list.
        style.attach.add(server.baseUrl() + "/upload/a.jpg");
        style.attach.add(server.baseUrl() + "/upload/b.jpg");
        Activity gallery = openMenu(login(mobile, "123456"), "个人风采");
        RecyclerView list = gallery.findViewById(R.id.NoticeRcl);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        Activity detail = next(gallery);
        assertTrue(detail instanceof ElegantDetailActivity);
        // The detail screen fetches the style itself, so the test waits for the title before
        // checking the other fields.
        waitFor(() -> "厨房改造".equals(text(detail, R.id.LookNoticeTitle)));
        assertEquals("橱柜重新安装", text(detail, R.id.LookNoticeContent));
        assertEquals("2024-05-06 08:00:00", text(detail, R.id.LookNoticeDate));
        RecyclerView photos = detail.findViewById(R.id.LookNoticeRcl);
        assertEquals(2, photos.getAdapter().getItemCount());

        // Tapping the second photo must start the big-picture viewer with the whole attachment
        // list under Constant.BigImg and position 1.
        tapRow(photos, 1);
        Intent viewer = nextIntent(detail);
        assertEquals(LookBigPictureActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(style.attach, viewer.getSerializableExtra(Constant.BigImg));
        assertEquals(1, viewer.getIntExtra("Position", 0));
    }

    @Test
    public void artisanAddsStyleWithPhotosThatHeadsTheGallery() throws Exception {
        String mobile = newMobile();
        Store.Member m = server.addMember(mobile, "123456", 1);
        addStyle(m, "旧作品", "以前的", "2024-01-01 00:00:00");
        Activity main = login(mobile, "123456");
        tapMenu(main, "个人风采");
        // tapMenu followed by open keeps the gallery's ActivityController, which is needed later
        // to pause and resume the gallery so that it reloads.
        ActivityController<? extends Activity> galleryController = open(nextIntent(main));
        Activity gallery = galleryController.get();
        click(gallery, R.id.EtbRightTv);
        Activity add = next(gallery);
        assertTrue(add instanceof AddEleganActivity);

        RecyclerView grid = add.findViewById(R.id.IssueNoticeRcl);
        layOut(grid);
        // With no photos picked, child 0 of the grid is the add cell; clicking it must start the
        // multi-image selector.
        assertTrue(grid.getChildAt(0).findViewById(R.id.ItemRefundAddImg).performClick());
        Intent selector = nextIntent(add);
        assertEquals(MultiImageSelectorActivity.class.getName(), selector.getComponent().getClassName());
        File one = photo("one.jpg");
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(one.getPath(), photo("two.jpg").getPath()));
        // The selector's answer is faked with a "select_result" path list. The grid then has three
        // items: the two photos plus the add cell.
        shadowOf(add).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        idle();
        assertEquals(3, grid.getAdapter().getItemCount());

        ((EditText) add.findViewById(R.id.IssueNoticeTitleEd)).setText("阳台封窗");
        ((EditText) add.findViewById(R.id.IssueNoticeContentEd)).setText("断桥铝窗，密封好");
        // The same toolbar id that opened this screen from the gallery publishes the style here.
        click(add, R.id.EtbRightTv);
        waitFor(add::isFinishing);
        assertEquals("发布个人风采成功", ShadowToast.getTextOfLatestToast());
        // The published style is taken as the last entry of the member's store list, after the
        // seeded one.
        Store.Style added = m.styles.get(m.styles.size() - 1);
        assertEquals(Arrays.asList("阳台封窗", "断桥铝窗，密封好"), Arrays.asList(added.title, added.synopsis));
        assertEquals(2, added.attach.size());
        // The first attachment is downloaded from the server and compared byte for byte with the
        // first picked file. A match proves the upload kept both the content and the pick order.
        try (InputStream in = new URL(added.attach.get(0)).openStream()) {
            assertTrue(Arrays.equals(Files.readAllBytes(one.toPath()), readAll(in)));
        }

        // Pausing and resuming the kept gallery makes it fetch again. Only title and text are
        // compared, because the test does not know the date.
        galleryController.pause().resume();
        RecyclerView list = gallery.findViewById(R.id.NoticeRcl);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("阳台封窗", "断桥铝窗，密封好"), rowTexts(list, 0).subList(0, 2));
    }

    /**
     * An adapter built with null paths must still lay out one visible add cell.
     */
    @Test
    public void photoGridWithoutPathsShowsItsAddCell() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        grid.setAdapter(new MerchantsEvaluationRvAdapter(null, activity));
        layOut(grid);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.ItemRefundAddImg).getVisibility());
    }

    /**
     * Validation reports an empty title first, then an empty content, and the screen stays open
     * while either one fails.
     */
    @Test
    public void addingAStyleNeedsTitleAndText() throws Exception {
        Activity gallery = openMenu(loginAs(1), "个人风采");
        click(gallery, R.id.EtbRightTv);
        Activity add = next(gallery);
        click(add, R.id.EtbRightTv);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.IssueNoticeTitleEd)).setText("标题");
        click(add, R.id.EtbRightTv);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private static Store.Style addStyle(Store.Member m, String title, String synopsis, String date) {
        // Writes a style straight into the member's list in the server store, bypassing the API.
        // The nanoTime-based id keeps ids distinct across calls, and the style is returned so that
        // tests can add attachments to it.
        Store.Style s = new Store.Style();
        s.style_id = "t" + System.nanoTime();
        s.member_id = m.member_id;
        s.title = title;
        s.synopsis = synopsis;
        s.add_date = date;
        m.styles.add(s);
        return s;
    }

    private File photo(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 6 pixel JPEG makes a real image. Appending the file name afterwards makes
            // each photo's bytes differ, so the upload comparison can tell the files apart.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.write(name.getBytes("UTF-8"));
        }
        return file;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads until read returns 0 or -1; closing the stream is left to the caller.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Waits for the member summary, taps the Me menu entry and opens the screen it starts. */
    Activity openMenu(Activity main, String label) throws Exception {
        tapMenu(main, label);
        return next(main);
    }

    static void tapMenu(Activity main, String label) throws Exception {
        // Waits for the member summary before searching the Me menu, then lays the menu out so its
        // rows exist as child views.
        waitFor(() -> Single.newInstants().getmGongJiangUserInfo() != null);
        RecyclerView menu = fragment(main, MeFragment.class).getView().findViewById(R.id.MeRc);
        layOut(menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            TextView name = row.findViewById(R.id.ItemMeHomeTv);
            // Rows are matched on their label text; if no label matches, an AssertionError naming
            // the label is thrown.
            if (name != null && label.equals(name.getText().toString())) {
                assertTrue(row.performClick());
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /** Lays the list out tall enough to hold every row. */
    static void layOut(ViewGroup list) {
        // Exact specs force a 480 by 20000 size whatever the layout params say. A RecyclerView
        // only creates children for rows inside its bounds.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
    }

    static void tapRow(RecyclerView list, int position) {
        layOut(list);
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so layOut
        // runs first.
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.performClick());
        idle();
    }

    private static List<String> rowTexts(RecyclerView list, int position) {
        layOut(list);
        // The three texts come back as title, content and date, the order the gallery assertions
        // compare against.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return Arrays.asList(text(row, R.id.ItemNoticeTitle), text(row, R.id.ItemNoticeContent), text(row, R.id.ItemNoticeDate));
    }

    static View popup() {
        // Robolectric records the latest popup shown in the app. It must still be showing, so the
        // check fails at once if the click opened none.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    static void tap(View parent, int id) {
        // idle() after the click runs the tasks the click posted, so the next assertion sees their
        // effect.
        assertTrue(parent.findViewById(id).performClick());
        idle();
    }

    /**
     * The date popup and the region popup use two different WheelView classes, so each needs its
     * own lookup helper with its own return type.
     */
    private static android.decoration.ui.SelectTime.WheelView dateWheel(View parent, int id) {
        return parent.findViewById(id);
    }

    static android.decoration.ui.wheel.WheelView regionWheel(View parent, int id) {
        return parent.findViewById(id);
    }

    // ------------------------------------------------------------------ an upload the server fails

    @Test
    public void addingAStyleTellsWhenTheServerFails() throws Exception {
        // downPath makes the server fail the add-style path and emptyPath makes it answer empty.
        // ShadowToast.reset between attempts keeps the second wait from matching the first toast.
        // The finally block clears both flags so that later tests get a working server.
        Activity gallery = openMenu(loginAs(1), "个人风采");
        click(gallery, R.id.EtbRightTv);
        Activity add = next(gallery);
        ((EditText) add.findViewById(R.id.IssueNoticeTitleEd)).setText("阳台封窗");
        ((EditText) add.findViewById(R.id.IssueNoticeContentEd)).setText("断桥铝窗");
        server.downPath = "/api/v1/addStyle";
        try {
            click(add, R.id.EtbRightTv);
            waitForToast("发布个人风采失败");
            // an empty answer fails the same way
            server.downPath = null;
            server.emptyPath = "/api/v1/addStyle";
            ShadowToast.reset();
            click(add, R.id.EtbRightTv);
            waitForToast("发布个人风采失败");
        } finally {
            server.downPath = null;
            server.emptyPath = null;
        }
        // The add screen must still be open after both failures.
        assertFalse(add.isFinishing());
    }
}
