/*
 * Robolectric tests in which an artisan member (type 1) sets work places, work types and real-name
 * authentication through the real screens, against the stub server. Each test logs in through the
 * AppTest helpers, moves between screens with click and next, and waits on network answers with
 * waitFor. It then checks both the screen and the Store.Member record the server holds.
 * identityAndCardPhotos registers a camera activity and a media-store provider before any
 * takePhoto call, and takePhoto fakes the camera by filling the file the screen prepared. The city
 * property set by one test is cleared after every test.
 */
package android.decoration;

import static android.decoration.ProfileTest.popup;
import static android.decoration.ProfileTest.tap;
import static android.decoration.ProfileTest.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.decoration.fragment.MeFragment;
import android.decoration.messagemodule.Activity.RealNameAuthenticationActivity;
import android.decoration.messagemodule.Activity.SelectCityActivity;
import android.decoration.messagemodule.Activity.WorkTypeActivity;
import android.decoration.messagemodule.Activity.preferenceSetActivity;
import android.decoration.utils.RxBus;
import android.decoration.utils.Single;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import io.reactivex.subjects.Subject;

import stubserver.Store;

/** Issue 11: the artisan's preference page, work places, work types and real-name authentication. */
public class ArtisanSetupTest extends AppTest {

    @After
    public void noLocation() {
        // System properties are JVM-wide, so a located city set by one test would otherwise reach
        // every later test in the run.
        System.clearProperty("decoration.location.city");
    }

    @Test
    public void preferencePageOpensWorkPlacesAndWorkTypes() throws Exception {
        Activity main = loginAs(1);
        click(main, R.id.MessagePreferenceImg);
        Activity pref = next(main);
        assertTrue(pref instanceof preferenceSetActivity);
        click(pref, R.id.PreferenceSelectCity);
        // nextIntent only reads the started intent without starting it, so pref stays in front for
        // the next click.
        assertEquals(SelectCityActivity.class.getName(), nextIntent(pref).getComponent().getClassName());
        click(pref, R.id.PreferenceSelectType);
        assertEquals(WorkTypeActivity.class.getName(), nextIntent(pref).getComponent().getClassName());
        // The same preferences page must also open from the main screen's 接活偏好设置 entry.
        tapMenu(main, "接活偏好设置");
        assertEquals(preferenceSetActivity.class.getName(), nextIntent(main).getComponent().getClassName());
    }

    @Test
    public void workPlacesOfTheLocatedOrChosenCityAreMarkedAndSaved() throws Exception {
        // Set before login so the app locates 深圳市; the wait below holds until Single has recorded
        // that city.
        System.setProperty("decoration.location.city", "深圳市");
        String mobile = newMobile();
        Store.Member m = server.addMember(mobile, "123456", 1);
        // One stored district is in 深圳市 and one in 北京市: both count in the title (已选2个), but only
        // the one in the shown city is marked.
        m.work_places.addAll(Arrays.asList("南山区", "朝阳区"));
        Activity pref = preferences(login(mobile, "123456"));
        waitFor(() -> "深圳市".equals(Single.newInstants().CityName));
        click(pref, R.id.PreferenceSelectCity);
        Activity city = next(pref);
        // The count arrives with the server's answer, so the title is polled rather than read at
        // once.
        waitFor(() -> "选择城市（已选2个）".equals(text(city, R.id.TitleTv)));
        ListView list = city.findViewById(R.id.sortListView);
        assertEquals("深圳市", text(header(list), R.id.SelectCityLocationCity));
        assertEquals(Arrays.asList("南山区"), marked(list));
        // Tapping an unmarked district adds it, taking the count from 2 to 3.
        tapDistrict(list, "福田区");
        assertEquals("选择城市（已选3个）", text(city, R.id.TitleTv));

        // the popup's wheels start at 北京市
        tap(header(list), R.id.selectframelayouttest);
        // Confirming without turning the wheels picks 北京市, so the list switches to Beijing's
        // districts and only 朝阳区 is marked.
        tap(popup(), R.id.registerPop_Ok);
        assertEquals("北京市", text(header(list), R.id.SelectCityLocationCity));
        assertEquals(Arrays.asList("朝阳区"), marked(list));
        tapDistrict(list, "东城区");
        // Saving sends the choices from both cities; the stored list is compared as a set because
        // its order is not asserted.
        click(city, R.id.SelectCityOkBtn);
        waitFor(city::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(new HashSet<>(Arrays.asList("南山区", "朝阳区", "福田区", "东城区")), new HashSet<>(m.work_places));

        click(pref, R.id.PreferenceSelectCity);
        Activity again = next(pref);
        waitFor(() -> "选择城市（已选4个）".equals(text(again, R.id.TitleTv)));
        // Reopening counts all four, but the page starts again from the located 深圳市, so only its
        // two districts are marked, in list order.
        assertEquals(Arrays.asList("福田区", "南山区"), marked(again.findViewById(R.id.sortListView)));
    }

    @Test
    public void workTypesAreMarkedAndSaved() throws Exception {
        String mobile = newMobile();
        Store.Member m = server.addMember(mobile, "123456", 1);
        // Stored work id 421 must come back as the single chip 家具搬运.
        m.work_ids.add("421");
        Activity main = login(mobile, "123456");
        Activity pref = preferences(main);
        click(pref, R.id.PreferenceSelectType);
        Activity types = next(pref);
        waitFor(() -> chips(types).size() == 1);
        assertEquals(Arrays.asList("家具搬运"), chips(types));
        // Tapping an unchosen cell adds it as a chip; once saved, 吊灯安装 is stored as id 111.
        tapType(types, "吊灯安装");
        assertEquals(new HashSet<>(Arrays.asList("家具搬运", "吊灯安装")), new HashSet<>(chips(types)));
        click(types, R.id.WorkTypOkBtn);
        waitFor(types::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(new HashSet<>(Arrays.asList("421", "111")), new HashSet<>(m.work_ids));

        click(pref, R.id.PreferenceSelectType);
        Activity again = next(pref);
        waitFor(() -> chips(again).size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("家具搬运", "吊灯安装")), new HashSet<>(chips(again)));
        // Chosen and unchosen cells are told apart only by their background resource.
        assertTrue(shows(typeCell(again, "吊灯安装").getBackground(), R.drawable.item_work_type_in_check_bg));
        assertTrue(shows(typeCell(again, "吸顶灯安装").getBackground(), R.drawable.item_work_type_in_bg));
        // the Messages title still leads to Me
        click(main, R.id.TitleAppointmentUserInfoIv);
        // MainVp page 1 is the page that title click must reach.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.MainVp)).getCurrentItem());
    }

    @Test
    public void clearingEveryWorkTypeAsksTheServerAndRedrawnRowsKeepTheirSpacing() throws Exception {
        String mobile = newMobile();
        Store.Member m = server.addMember(mobile, "123456", 1);
        m.work_ids.add("421");
        Activity pref = preferences(login(mobile, "123456"));
        click(pref, R.id.PreferenceSelectType);
        Activity types = next(pref);
        waitFor(() -> chips(types).size() == 1);
        RecyclerView list = types.findViewById(R.id.WorkTypeRcl);
        // a data refresh binds every row again
        list.getAdapter().notifyDataSetChanged();
        idle();
        // Each redrawn row's inner grid must still carry exactly one item decoration, so rebinding
        // does not stack the spacing.
        for (int i = 1; i < list.getChildCount(); i++) {
            assertEquals(1, ((RecyclerView) list.getChildAt(i).findViewById(R.id.ItemAppointmentRcl)).getItemDecorationCount());
        }
        // typeCell searches only laid-out children, so the list is scrolled to its end before the
        // cell is looked up.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // Tapping the only chosen type clears it, leaving no chips.
        tapType(types, "家具搬运");
        assertEquals(0, chips(types).size());
        click(types, R.id.WorkTypOkBtn);
        // An empty choice is refused with this toast: the screen stays open and the stored ids
        // keep 421.
        waitForToast("请选择活儿类型");
        assertFalse(types.isFinishing());
        assertEquals(Arrays.asList("421"), m.work_ids);
    }

    @Test
    public void realNameAuthenticationSendsDetailsAndPhotosAndShowsPending() throws Exception {
        String mobile = newMobile();
        Store.Member m = server.addMember(mobile, "123456", 1);
        Activity main = login(mobile, "123456");
        tapMenu(main, "实名认证");
        Activity rna = next(main);
        assertTrue(rna instanceof RealNameAuthenticationActivity);
        identityAndCardPhotos(rna);
        // 上一步 from the own-photo step and 下一步 again keep the name and number of step 1
        click(rna, R.id.TakePicturesPeopleBackBtn);
        click(rna, R.id.TakePicturesNextBtn);
        takePhoto(rna, R.id.TakePicturesPeopleImg);
        click(rna, R.id.TakePicturesPeopleNextBtn);
        // The last step uploads details and photos; the toast marks the server's answer.
        waitForToast("实名认证成功");
        assertEquals(Arrays.asList("张建国", "11010519491231002X", "2"), Arrays.asList(m.real_name, m.id_number, m.is_checked));
        // Each stored picture URL must serve at least one byte, which shows the photos themselves
        // reached the server.
        for (String pic : new String[]{m.card_pic_up, m.card_pic_down, m.body_pic}) {
            try (InputStream in = new URL(pic).openStream()) {
                assertTrue(pic, in.read() >= 0);
            }
        }

        // Confirming the popup finishes the screen and starts the preferences page.
        tap(popup(), R.id.YiShangMenSure);
        assertTrue(rna.isFinishing());
        assertEquals(preferenceSetActivity.class.getName(), nextIntent(rna).getComponent().getClassName());

        Activity again = startApp();
        View me = fragment(again, MeFragment.class).getView();
        // A fresh start must fetch the member again, so the Me page's pending label is polled.
        waitFor(() -> "认证中".equals(text(me, R.id.authenticationTv)));
        assertEquals("实名认证(审核中)", text(again, R.id.MessageRealNameTv));
    }

    @Test
    public void realNameUploadThatLandsAfterTheScreenIsLeftStillCounts() throws Exception {
        Activity main = loginAs(1);
        tapMenu(main, "实名认证");
        ActivityController<? extends Activity> controller = open(nextIntent(main));
        Activity rna = controller.get();
        identityAndCardPhotos(rna);
        takePhoto(rna, R.id.TakePicturesPeopleImg);
        // the member leaves the screen before the upload's answer comes back
        assertTrue(rna.findViewById(R.id.TakePicturesPeopleNextBtn).performClick());
        // The screen is destroyed while the upload is still under way.
        controller.pause().stop().destroy();
        waitForToast("实名认证成功");
        // The later answer still sets the shared Single state, so the result does not depend on
        // the screen that sent it.
        assertTrue(Single.newInstants().isAuthentication());
    }

    @Test
    public void realNameScreenRecreatedShowsOneStepAndLeavesNoSubscriberBehind() throws Exception {
        // No login is needed; only the screen's own fragments and subscriptions are checked.
        ActivityController<? extends Activity> controller = open(new Intent(app, RealNameAuthenticationActivity.class));
        controller.recreate();
        idle();
        // Counts the fragments placed in the step container: after recreation the restored step
        // must not be joined by a second new one.
        int steps = 0;
        for (Fragment f : ((FragmentActivity) controller.get()).getSupportFragmentManager().getFragments()) {
            steps += f.getId() == R.id.RealNameRl ? 1 : 0;
        }
        assertEquals(1, steps);
        controller.pause().stop().destroy();
        // RxBus's observable is a Subject, so once the screen is destroyed it must have no
        // observers left.
        assertFalse(((Subject<?>) RxBus.getDefault().toObservable()).hasObservers());
    }

    @Test
    public void identityStepPromptsForNameAndIdNumber() throws Exception {
        Activity main = loginAs(1);
        tapMenu(main, "实名认证");
        Activity rna = next(main);
        click(rna, R.id.IdentityInformationNextBtn);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) rna.findViewById(R.id.IdentityInformationInputNameEd)).setText("张建国");
        click(rna, R.id.IdentityInformationNextBtn);
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) rna.findViewById(R.id.IdentityInformationInputSfzNumEd)).setText("110105194912310021");
        click(rna, R.id.IdentityInformationNextBtn);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ helpers

    /** The device's media store as an app built for SDK 25 meets it: it takes the file path (_data). */
    public static class DeviceMediaStore extends ContentProvider {
        /**
         * Counts inserts so that each returned uri has its own id: the first insert gives /1, the
         * next /2.
         */
        private long mLastId;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, ++mLastId);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A null cursor: the screen's flow here only needs insert to succeed.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Activity preferences(Activity main) throws Exception {
        // The main screen's preference icon opens the preferences page.
        click(main, R.id.MessagePreferenceImg);
        return next(main);
    }

    /** Fills in step 1 and takes both ID card photos, then goes on to the own-photo step. */
    private void identityAndCardPhotos(Activity rna) throws Exception {
        ((EditText) rna.findViewById(R.id.IdentityInformationInputNameEd)).setText("张建国");
        ((EditText) rna.findViewById(R.id.IdentityInformationInputSfzNumEd)).setText("11010519491231002X");
        click(rna, R.id.IdentityInformationNextBtn);

        // Without a matching activity, an ACTION_IMAGE_CAPTURE intent would resolve to nothing;
        // the package and class names are only placeholders for the resolver.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "CameraActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Registered under MediaStore's authority so the screen's insert into the media store
        // reaches DeviceMediaStore.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        takePhoto(rna, R.id.TakePicturesFrontImg);
        takePhoto(rna, R.id.TakePicturesReverseImg);
        click(rna, R.id.TakePicturesNextBtn);
    }

    /** Fakes the camera: writes a picture into the file the screen handed to it and returns OK. */
    private void takePhoto(Activity activity, int id) throws Exception {
        click(activity, id);
        // The screen must have started the capture for a result; its intent is handed back in
        // receiveResult below.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Only empty files get a picture: these are the ones the screen just created for this
        // shot, so earlier photos keep their content.
        for (File f : dir.listFiles()) {
            if (f.length() == 0) {
                try (FileOutputStream out = new FileOutputStream(f)) {
                    // A 40×30 bitmap compressed as JPEG at quality 90 gives the screen a real,
                    // decodable image file.
                    Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
        }
        // The result carries no data, so the screen must read the picture from the file it
        // prepared.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
    }

    private static View header(ListView list) {
        // Position 0 is the header row, built fresh (no view to reuse) so it reflects the current
        // city.
        return list.getAdapter().getView(0, null, list);
    }

    /** The district names shown with the chosen mark, in list order. */
    private List<String> marked(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Header rows are skipped so that only district rows are read.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // A row counts as chosen when its check image shows the xuanzhon resource.
            if (shows(((ImageView) row.findViewById(R.id.ItemSortCityCheckImg)).getDrawable(), R.mipmap.xuanzhon)) {
                names.add(text(row, R.id.ItemSortCityNameTv));
            }
        }
        return names;
    }

    private static void tapDistrict(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (name.equals(text(row, R.id.ItemSortCityNameTv))) {
                // The click passes the row's real position and id, as a tap on the list would.
                assertTrue(list.performItemClick(row, i, adapter.getItemId(i)));
                idle();
                return;
            }
        }
        throw new AssertionError("no district " + name);
    }

    private static List<String> chips(Activity types) {
        List<String> names = new ArrayList<>();
        ViewGroup flow = types.findViewById(R.id.WorkTypeTopFl);
        // A missing flow layout yields an empty list instead of failing, so waitFor can keep
        // polling until the chips appear.
        for (int i = 0; flow != null && i < flow.getChildCount(); i++) {
            names.add(text(flow.getChildAt(i), R.id.ItemFlAppointmentInTv));
        }
        return names;
    }

    /** The work type's cell as laid out on the screen. */
    private static TextView typeCell(Activity types, String name) {
        RecyclerView list = types.findViewById(R.id.WorkTypeRcl);
        // Each outer row holds an inner grid of cells; rows without a grid are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView grid = list.getChildAt(i).findViewById(R.id.ItemAppointmentRcl);
            for (int j = 0; grid != null && j < grid.getChildCount(); j++) {
                TextView cell = grid.getChildAt(j).findViewById(R.id.ItemAppointmentInTv);
                if (name.equals(cell.getText().toString())) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no work type " + name + " on the screen");
    }

    private static void tapType(Activity types, String name) {
        assertTrue(typeCell(types, name).performClick());
        idle();
    }

    private boolean shows(Drawable drawable, int res) {
        // Drawables loaded from the same resource share a ConstantState, so equal states mean the
        // same resource; a null drawable never matches.
        return drawable != null && drawable.getConstantState().equals(app.getDrawable(res).getConstantState());
    }
}
