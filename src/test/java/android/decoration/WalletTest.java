/*
 * Drives the wallet screens against a StubServer, checking both what the screens show and what the
 * server's Store holds afterwards. Each test makes a new artisan with a seeded balance, logs in,
 * and reaches 我的钱包 through the Me tab menu, then checks the balance, the income and expenditure
 * detail, withdrawal, or bank cards. Server records are seeded by calling server methods directly,
 * or, for a withdrawal made outside the app, by an HTTP multipart post that first fetches its own
 * client-credentials token. Screen results are awaited with waitFor and waitForToast instead of
 * being read at once.
 */
package android.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.decoration.fragment.MeFragment;
import android.decoration.memodule.Activity.AkeyWithdrawActivity;
import android.decoration.memodule.Activity.IncomeDetailActivity;
import android.decoration.memodule.Activity.MyPackageActivity;
import android.decoration.memodule.Adapter.MeHomeAdapter;
import android.decoration.memodule.fragment.ExpenditureFragment;
import android.decoration.memodule.fragment.IncomeFragment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;


import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.Store;
import stubserver.StubServer;

public class WalletTest extends AppTest {
    /**
     * One client is shared by every direct post in this class; it is static so the static helpers
     * can use it.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    @Test
    public void walletShowsTheBalanceAndOpensDetailCardsAndWithdrawal() throws Exception {
        String mobile = artisan("1200.00");
        Activity wallet = openWallet(mobile).get();
        assertEquals("1200.00", text(wallet, R.id.MyWalletBalanceTv));
        click(wallet, R.id.MyWalletDetailBtn);
        // Each click is checked only by the intent it starts; the target screen is not launched.
        assertEquals(IncomeDetailActivity.class.getName(), nextIntent(wallet).getComponent().getClassName());
        click(wallet, R.id.MyPackageTv);
        assertEquals(MyPackageActivity.class.getName(), nextIntent(wallet).getComponent().getClassName());
        click(wallet, R.id.MyWalletWithdrawDepositBtn);
        assertEquals(AkeyWithdrawActivity.class.getName(), nextIntent(wallet).getComponent().getClassName());
    }

    @Test
    public void incomeAndExpenditureTabsListEachRecordWithSignAmountAndDate() throws Exception {
        String mobile = artisan("100.00");
        // Adds ten incomes of 200.00 to 1100.00. With the 100.00 that artisan adds, there are
        // eleven income records: payments entry 0 holds 100.00 and entry 10 holds 1100.00.
        for (int i = 2; i <= 11; i++) {
            server.addIncome(mobile, i + "00.00", "订单收入" + i);
        }
        Store.Member m = server.member(mobile);
        // This 150 withdrawal application is read later as payments entry 11, after the eleven
        // incomes.
        api(server, "/api/v1/addApplication", "member_type", "1", "member_id", m.member_id, "money", "150",
                "is_wallet", "0", "mobile", mobile, "member_name", "李卫东", "status", "0");
        Activity wallet = openWallet(mobile).get();
        click(wallet, R.id.MyWalletDetailBtn);
        Activity detail = next(wallet);

        RecyclerView income = fragment(detail, IncomeFragment.class).getView().findViewById(R.id.IncomeRcl);
        // The first page holds ten rows, newest first, so row 0 is 订单收入11 at +1100.00. The 100.00
        // income only appears after loading more.
        waitFor(() -> count(income) == 10);
        assertRow(income, 0, "订单收入11", "+1100.00", m.payments.get(10).add_date);
        ((SmartRefreshLayout) fragment(detail, IncomeFragment.class).getView().findViewById(R.id.IncomeSrl)).autoLoadmore();
        waitFor(() -> count(income) == 11);
        assertRow(income, 10, "订单收入1", "+100.00", m.payments.get(0).add_date);

        ((TabLayout) detail.findViewById(R.id.IncomeTabLayout)).getTabAt(1).select();
        idle();
        // The expenditure fragment's list reuses the IncomeRcl id.
        RecyclerView spent = fragment(detail, ExpenditureFragment.class).getView().findViewById(R.id.IncomeRcl);
        waitFor(() -> count(spent) == 1);
        assertRow(spent, 0, "提现", "-150.00", m.payments.get(11).add_date);
    }

    @Test
    public void withdrawalIsRecordedAndTheWalletShowsTheBalanceLessIt() throws Exception {
        String mobile = artisan("1200.00");
        ActivityController<? extends Activity> wallet = openWallet(mobile);
        click(wallet.get(), R.id.MyWalletWithdrawDepositBtn);
        Activity withdraw = next(wallet.get());
        // Withdrawing 300 from 1200.00 should leave the server holding an application of "300.00"
        // and a balance of 900.00.
        fillWithdrawal(withdraw, "李卫东", mobile, "300");
        click(withdraw, R.id.AkeyWithdrawBtn);
        waitForToast("提现成功");
        assertTrue(withdraw.isFinishing());
        Store.Application a = server.member(mobile).applications.get(0);
        assertEquals("300.00", a.money);
        assertEquals("李卫东", a.member_name);
        assertEquals(mobile, a.mobile);
        assertEquals("900.00", server.member(mobile).balance.toPlainString());

        // Pausing and resuming makes the wallet show 900.00, the balance after the withdrawal.
        wallet.pause().resume();
        waitFor(() -> "900.00".equals(text(wallet.get(), R.id.MyWalletBalanceTv)));
    }

    @Test
    public void withdrawalRefusesEmptyFieldsTooLittleAndMoreThanTheBalance() throws Exception {
        String mobile = artisan("500.00");
        Activity wallet = openWallet(mobile).get();
        click(wallet, R.id.MyWalletWithdrawDepositBtn);
        Activity withdraw = next(wallet);
        // Each row holds name, phone, amount and the expected toast, and each row breaks one rule
        // in turn. 99.99 is just under the 100 minimum, "." counts as no amount, and 500.01
        // exceeds the 500.00 balance by one cent.
        String[][] steps = {
                {"", "", "", "请填写真实姓名"},
                {"李卫东", "", "", "请填写手机号"},
                {"李卫东", mobile, "", "请填写提现金额"},
                {"李卫东", mobile, "99.99", "最低提现100元"},
                {"李卫东", mobile, ".", "请填写提现金额"},
                {"李卫东", mobile, "500.01", "提现金额超过可用余额"},
        };
        for (String[] step : steps) {
            fillWithdrawal(withdraw, step[0], step[1], step[2]);
            click(withdraw, R.id.AkeyWithdrawBtn);
            waitForToast(step[3]);
        }
        // None of the refused inputs closes the screen, records an application or changes the
        // balance.
        assertFalse(withdraw.isFinishing());
        assertTrue(server.member(mobile).applications.isEmpty());
        assertEquals("500.00", server.member(mobile).balance.toPlainString());
    }

    @Test
    public void withdrawalWithAStaleTokenGetsANewOneAndGoesThrough() throws Exception {
        String mobile = artisan("800.00");
        Activity wallet = openWallet(mobile).get();
        click(wallet, R.id.MyWalletWithdrawDepositBtn);
        Activity withdraw = next(wallet);
        fillWithdrawal(withdraw, "李卫东", mobile, "200");
        // Tokens are expired after the form is filled but before submitting, so the submission
        // meets a stale token. The success toast and a single application show the app got a new
        // token without recording the withdrawal twice; 800.00 less 200 leaves 600.00.
        server.expireTokens();
        click(withdraw, R.id.AkeyWithdrawBtn);
        waitForToast("提现成功");
        assertEquals(1, server.member(mobile).applications.size());
        assertEquals("600.00", server.member(mobile).balance.toPlainString());
    }

    @Test
    public void bankCardsShowTheBankAndTheMaskedNumber() throws Exception {
        String mobile = artisan("0.00");
        // Cards are put straight into the store. The list masks all but the last four digits:
        // 6217000012345678 shows as **** **** **** 5678.
        card(mobile, "建设银行", "6217000012345678");
        card(mobile, "招商银行", "6225880099998765");
        Activity wallet = openWallet(mobile).get();
        click(wallet, R.id.MyPackageTv);
        Activity cards = next(wallet);
        RecyclerView list = cards.findViewById(R.id.MyPackageRcl);
        waitFor(() -> count(list) == 2);
        assertCard(list, 0, "建设银行", "**** **** **** 5678");
        assertCard(list, 1, "招商银行", "**** **** **** 8765");
    }

    @Test
    public void addingACardWithItsSmsCodeStoresItAndListsIt() throws Exception {
        String mobile = artisan("0.00");
        ActivityController<? extends Activity> cards = openCards(mobile);
        Activity add = openAddBank(cards.get());
        click(add, R.id.AddBankSelect);
        // The bank picker is read as the latest popup shown after tapping AddBankSelect; picking
        // row 2 must fill in 中国银行 and close it.
        PopupWindow banks = shadowOf(app).getLatestPopupWindow();
        row(banks.getContentView().findViewById(R.id.PopAddBankNameRcl), 2).performClick();
        idle();
        assertFalse(banks.isShowing());
        assertEquals("中国银行", text(add, R.id.AddBankName));
        fillCard(add, "6222020200112233445", mobile);
        click(add, R.id.RegisterGetCodeBtn);
        waitForToast("验证码发送成功");
        ((EditText) add.findViewById(R.id.RegisterInputCodeEd)).setText(server.lastCode(mobile));
        click(add, R.id.OrderDetailSureOrderBtn);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        Store.Card card = server.member(mobile).cards.get(0);
        assertEquals("中国银行", card.deposit_type);
        assertEquals("6222020200112233445", card.deposit_number);
        // deposit_name comes from the fixed name that fillCard enters.
        assertEquals("李卫东", card.deposit_name);

        // The card list shows the new card once its screen is paused and resumed;
        // 6222020200112233445 is masked to end in 3445.
        cards.pause().resume();
        RecyclerView list = cards.get().findViewById(R.id.MyPackageRcl);
        waitFor(() -> count(list) == 1);
        assertCard(list, 0, "中国银行", "**** **** **** 3445");
    }

    @Test
    public void aCardWithAWrongSmsCodeIsRefused() throws Exception {
        String mobile = artisan("0.00");
        Activity add = openAddBank(openCards(mobile).get());
        fillCard(add, "6222020200112233445", mobile);
        click(add, R.id.RegisterGetCodeBtn);
        waitForToast("验证码发送成功");
        String code = server.lastCode(mobile);
        ((EditText) add.findViewById(R.id.RegisterInputCodeEd)).setText(code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : '9'));
        click(add, R.id.OrderDetailSureOrderBtn);
        waitForToast("添加失败");
        assertFalse(add.isFinishing());
        assertTrue(server.member(mobile).cards.isEmpty());
    }

    // ---------------------------------------------------------------- helpers

    /** A new artisan whose wallet holds the amount (as one income record when it is not zero). */
    private String artisan(String balance) {
        String mobile = newMobile();
        // The password 123456 must match the one openWallet logs in with.
        server.addMember(mobile, "123456", 1);
        // "0.00" parses to zero, so no income is added and the wallet starts empty. A positive
        // amount becomes one income named 订单收入1, which the detail test expects as its oldest row.
        if (Double.parseDouble(balance) > 0) {
            server.addIncome(mobile, balance, "订单收入1");
        }
        return mobile;
    }

    private void card(String mobile, String bank, String number) {
        Store.Card c = new Store.Card();
        c.deposit_type = bank;
        c.deposit_number = number;
        // The card list is changed directly rather than through a server method, so this holds the
        // store's lock while adding.
        synchronized (server.store()) {
            server.member(mobile).cards.add(c);
        }
    }

    /** Logs in and opens Me → 我的钱包, with its balance loaded. */
    private ActivityController<? extends Activity> openWallet(String mobile) throws Exception {
        // Waits until the balance text is not empty, so callers always get a wallet whose balance
        // has loaded.
        ActivityController<? extends Activity> wallet = open(meMenu(login(mobile, "123456"), "我的钱包"));
        waitFor(() -> !text(wallet.get(), R.id.MyWalletBalanceTv).isEmpty());
        return wallet;
    }

    private ActivityController<? extends Activity> openCards(String mobile) throws Exception {
        Activity wallet = openWallet(mobile).get();
        click(wallet, R.id.MyPackageTv);
        // Opening the intent through a controller lets callers pause and resume the card list to
        // reload it.
        return open(nextIntent(wallet));
    }

    private Activity openAddBank(Activity cards) throws Exception {
        // The button with id OrderDetailServiceBtn on the card list leads to the add-card screen.
        click(cards, R.id.OrderDetailServiceBtn);
        return next(cards);
    }

    /**
     * All three fields are set on every call, so each validation step starts from exactly the
     * given values.
     */
    private static void fillWithdrawal(Activity withdraw, String name, String phone, String money) {
        ((EditText) withdraw.findViewById(R.id.AkeyWithdrawRealName)).setText(name);
        ((EditText) withdraw.findViewById(R.id.AkeyWithdrawPhone)).setText(phone);
        ((EditText) withdraw.findViewById(R.id.AkeyWithdrawMoney)).setText(money);
    }

    private static void fillCard(Activity add, String number, String phone) {
        ((EditText) add.findViewById(R.id.AddBankUserNameEd)).setText("李卫东");
        ((EditText) add.findViewById(R.id.AddBankkhhEd)).setText("中国银行北京分行");
        ((EditText) add.findViewById(R.id.AddBankNumCardEd)).setText(number);
        ((EditText) add.findViewById(R.id.AddBankPhoneEd)).setText(phone);
    }

    /**
     * The comparison is exact, including the + or - sign before the amount.
     */
    private static void assertRow(RecyclerView list, int position, String name, String money, String date) throws Exception {
        View row = row(list, position);
        assertEquals(name, text(row, R.id.ItemIncomeTypeTv));
        assertEquals(money, text(row, R.id.ItemIncomeMoneyTv));
        assertEquals(date, text(row, R.id.ItemIncomeTimeTv));
    }

    private static void assertCard(RecyclerView list, int position, String bank, String number) throws Exception {
        View row = row(list, position);
        assertEquals(bank, text(row, R.id.ItemMyPackageBankName));
        assertEquals(number, text(row, R.id.ItemMyPackageBankBun));
    }

    // ---------------------------------------------------------------- shared with ReviewsComplaintsTest

    /** Taps the Me tab of the main screen, then the menu entry; returns the intent it starts. */
    static Intent meMenu(Activity main, String label) throws Exception {
        // idle runs after the tap so MeFragment is attached before its list is looked up.
        main.findViewById(R.id.ActivityMainTabFive).performClick();
        idle();
        RecyclerView menu = fragment(main, MeFragment.class).getView().findViewById(R.id.MeRc);
        MeHomeAdapter adapter = (MeHomeAdapter) menu.getAdapter();
        // The search runs over data indexes. The clicked row adds the header count because
        // BaseQuickAdapter puts all headers in one row before the data: with headers, entry 0 is
        // at row 1.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (label.equals(adapter.getData().get(i).getMenuName())) {
                row(menu, i + adapter.getHeaderLayoutCount()).performClick();
                idle();
                return nextIntent(main);
            }
        }
        // A label with no menu entry fails the test instead of returning null.
        throw new AssertionError("no menu entry " + label);
    }

    /** Posts a multipart form to the server as another client of it would, with a token of its own. */
    static JsonObject api(StubServer server, String path, String... params) throws Exception {
        return post(server, path, form(server, params).build());
    }

    static MultipartBody.Builder form(StubServer server, String... params) throws Exception {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each form gets a new token from /oauth2/token using StubServer's client id and secret,
        // rather than the app's login token.
        form.addFormDataPart("access_token", post(server, "/oauth2/token", new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("client_id", StubServer.CLIENT_ID)
                .addFormDataPart("client_secret", StubServer.CLIENT_SECRET)
                .addFormDataPart("grant_type", "client_credentials").build()).get("access_token").getAsString());
        // params are name/value pairs. An odd count throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < params.length; i += 2) {
            form.addFormDataPart(params[i], params[i + 1]);
        }
        return form;
    }

    static JsonObject post(StubServer server, String path, MultipartBody body) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + path).post(body).build();
        // try-with-resources closes the response even when parsing or the assertion fails.
        try (Response response = HTTP.newCall(request).execute()) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // An answer counts as success when it has no errcode or its errcode is 0. Otherwise
            // the test fails with the path and the whole answer.
            assertTrue(path + ": " + answer, !answer.has("errcode") || answer.get("errcode").getAsInt() == 0);
            return answer;
        }
    }
}
