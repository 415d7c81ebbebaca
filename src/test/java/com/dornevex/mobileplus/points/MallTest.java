/*
 * Walks the points mall through its screens with the PointsTestSupport helpers: host() is a
 * launching activity, opened() returns each screen a step starts, and the shared store() holds the
 * members, commodities, orders and addresses the screens read and write. Every test checks both
 * sides, the text on screen and the stored JSON, so an order is proven by count, status, stock and
 * the member's score. orders and lastOrder filter orderForms by memberId. detail and commit open a
 * product and then its order screen, each waiting for loaded text before returning, and confirm
 * presses the positive button of the latest alert.
 */
package com.dornevex.mobileplus.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.integral.activity.IntegralSearchActivity;
import com.dornevex.mobileplus.ui.integral.bean.Category;
import com.dornevex.mobileplus.ui.integral.fragment.ProductListFragment;
import com.google.gson.JsonObject;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.activity.AddUserAddressActivity;
import com.tj.tjjifeng.activity.IntegralMainActivity;
import com.tj.tjjifeng.activity.MyOrderListActivity;
import com.tj.tjjifeng.activity.OrderCommitActivity;
import com.tj.tjjifeng.activity.OrderDetailActivity;
import com.tj.tjjifeng.activity.ProductDetailActivity;
import com.tj.tjjifeng.activity.UserAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The points mall — products by category, detail, ordering and paying with points, orders, addresses. */
public class MallTest extends PointsTestSupport {

    /**
     * Counts every stored order of the member; tests compare the count before and after to show no
     * order was created.
     */
    private static int orders(int memberId) {
        return store().where("orderForms", o -> Store.num(o, "memberId") == memberId).size();
    }

    /**
     * A reduce that always keeps its second argument yields the last matching order in store
     * order, or null when the member has none.
     */
    private static JsonObject lastOrder(int memberId) {
        return store().where("orderForms", o -> Store.num(o, "memberId") == memberId).stream()
                .reduce((a, b) -> b).orElse(null);
    }

    /**
     * Opens a product through the jifeng provider, then waits for the name, which stays empty
     * until the product has loaded.
     */
    private static ProductDetailActivity detail(int commodityId) {
        TJJiFengProviderImplWrap.getInstance().launchJiFengShopDetailActivity(host(), commodityId);
        ProductDetailActivity detail = opened(ProductDetailActivity.class);
        waitFor(() -> !text(detail, R.id.product_detail_name).isEmpty());
        return detail;
    }

    /** From a product page to the order screen with the member's balance loaded. */
    private static OrderCommitActivity commit(ProductDetailActivity detail) {
        // go_change is the product page's button that leads to ordering.
        click(detail.findViewById(R.id.go_change));
        OrderCommitActivity commit = opened(OrderCommitActivity.class);
        waitFor(() -> !text(commit, R.id.product_total).isEmpty());
        return commit;
    }

    private static void confirm() {
        // Only the latest alert is pressed, so callers use this right after the action that shows
        // the dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void productFromTheMallIsOrderedAndPaidWithPoints() {
        signIn(3);
        // Score and stock are read first so the later checks work on differences rather than fixed
        // numbers.
        int before = score(3);
        int stock = Store.num(store().get("commodities", 102), "remain");
        TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(host());
        IntegralMainActivity mall = opened(IntegralMainActivity.class);
        RecyclerView grid = ((SmartRefreshView) mall.findViewById(R.id.tj_srv)).getRecyclerView();
        waitFor(() -> rowWithText(grid, "数据线套装") != null);
        // The category strip shows three entries.
        assertEquals(3, ((RecyclerView) mall.findViewById(R.id.recycleView_cate)).getAdapter().getItemCount());
        click(rowWithText(grid, "数据线套装"));

        ProductDetailActivity detail = opened(ProductDetailActivity.class);
        waitFor(() -> text(detail, R.id.product_detail_name).equals("数据线套装"));
        assertEquals("立即兑换", text(detail, R.id.go_change));
        OrderCommitActivity commit = commit(detail);
        // One unit costs 30 points; tapping + in the quantity view makes two units, 60 points, and
        // the same two units leave the stock below.
        assertEquals("30积分", text(commit, R.id.product_total));
        click(withText(commit.findViewById(R.id.linear_addsubview), "+"));
        assertEquals("60积分", text(commit, R.id.product_total));
        click(commit.findViewById(R.id.product_commit));
        confirm();
        // runOneTask runs just the posted task that sends the order, so the second press below
        // lands while the reply is still pending.
        shadowOf(Looper.getMainLooper()).runOneTask(); // the confirmation sends the order
        // A second press arrives before the reply; afterwards no confirmation dialog may be
        // showing and the score falls by one order only.
        touch(commit.findViewById(R.id.product_commit)); // and a second tap before the answer
        waitFor(commit::isFinishing); // the server's answer has arrived, not just the points taken
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // asks for no second order
        // Two units at 30 points, taken once.
        assertEquals(before - 60, score(3));

        OrderDetailActivity order = opened(OrderDetailActivity.class);
        waitFor(() -> text(order, R.id.order_status).equals("待提货"));
        JsonObject stored = lastOrder(3);
        // The pickup code shown must equal the authenticationCode stored on that order.
        assertEquals(Store.str(stored, "authenticationCode"), text(order, R.id.pick_info));
        // Stock falls by the two units ordered.
        assertEquals(stock - 2, Store.num(store().get("commodities", 102), "remain"));
        waitFor(() -> rowWithText(grid, "剩余" + (stock - 2) + "个") != null); // ProductNumberChangeEvent reloads the grid

        // The mall screen is still alive, so its order button leads to the member's order list,
        // where the new order shows its 60-point total.
        click(mall.findViewById(R.id.my_integral_order));
        MyOrderListActivity list = opened(MyOrderListActivity.class);
        RecyclerView rows = ((SmartRefreshView) list.findViewById(R.id.smartRefreshView)).getRecyclerView();
        waitFor(() -> rowWithText(rows, "数据线套装") != null);
        assertNotNull(withText(rowWithText(rows, "数据线套装"), "60积分"));
    }

    @Test
    public void tooFewPointsAreRefusedOnThePageAndByTheServer() {
        // Member 2 is refused on product 101's page at once, while product 102's page still leads
        // to the order screen.
        signIn(2);
        ProductDetailActivity tooDear = detail(101);
        waitFor(() -> text(tooDear, R.id.go_change).equals("积分不足"));
        assertFalse(tooDear.findViewById(R.id.go_change).isEnabled());

        OrderCommitActivity commit = commit(detail(102));
        waitFor(() -> commit.findViewById(R.id.product_commit).isEnabled());
        // The score is lowered in the store after the order screen has loaded the old balance, so
        // only the server's check can refuse the order.
        JsonObject member = member(2);
        int saved = score(2);
        member.addProperty("score", 10); // spent elsewhere meanwhile
        int count = orders(2);
        // The finally block restores the saved score so later tests see member 2's usual balance
        // even when an assertion fails.
        try {
            click(commit.findViewById(R.id.product_commit));
            confirm();
            waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
            // A refusal leaves the order count and the lowered score as they were.
            assertEquals(count, orders(2));
            assertEquals(10, score(2));
        } finally {
            member.addProperty("score", saved);
        }
    }

    @Test
    public void expressOrderGetsAnAddressAddedOnTheWay() {
        // All of member 3's stored addresses are removed so the order screen starts without one
        // and offers add_address.
        signIn(3);
        store().remove("addresses", a -> Store.num(a, "memberId") == 3);
        // Product 101's order screen needs an address before it will send an order.
        OrderCommitActivity commit = commit(detail(101));
        waitFor(() -> commit.findViewById(R.id.add_address).isShown());
        click(commit.findViewById(R.id.product_commit));
        assertEquals("请添加收获地址", ShadowToast.getTextOfLatestToast());

        click(commit.findViewById(R.id.add_address));
        // The address list is started for a result; its intent is taken from the shadow and the
        // screen built by hand, with the calling activity set so it behaves as a screen called for
        // a result.
        Intent pick = shadowOf(commit).getNextStartedActivityForResult().intent;
        ActivityController<UserAddressActivity> screen = Robolectric.buildActivity(UserAddressActivity.class, pick).setup();
        UserAddressActivity addresses = screen.get();
        shadowOf(addresses).setCallingActivity(new ComponentName(commit, OrderCommitActivity.class));
        click(addresses.findViewById(R.id.address_add));
        AddUserAddressActivity add = opened(AddUserAddressActivity.class);
        // Values pair with the ids below by index; the phone 12345 is rejected first and then
        // replaced with an 11-digit number.
        String[] values = {"老街记者", "12345", "广西壮族自治区", "来宾市", "兴宾区", "中南路8号"};
        int[] ids = {R.id.address_receiver, R.id.address_phone, R.id.address_province, R.id.address_city,
                R.id.address_county, R.id.address_detail};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) add.findViewById(ids[i])).setText(values[i]);
        }
        click(add.findViewById(R.id.address_save));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.address_phone)).setText("13800000003");
        click(add.findViewById(R.id.address_save));
        waitFor(add::isFinishing);

        // Pausing and resuming the list screen matches returning to it from the add screen, and
        // the new address must then show in the list.
        screen.pause().resume(); // back from the add screen
        RecyclerView list = addresses.findViewById(R.id.address_list);
        waitFor(() -> rowWithText(list, "中南路8号") != null);
        // Choosing an address finishes the list with a result; receiveResult delivers that result
        // to the order screen as the system would.
        click(rowWithText(list, "中南路8号").findViewById(R.id.item_view));
        assertTrue(addresses.isFinishing());
        shadowOf(commit).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        // The order screen joins province, city, county and detail with no separators.
        assertEquals("广西壮族自治区来宾市兴宾区中南路8号", text(commit, R.id.address));

        click(commit.findViewById(R.id.product_commit));
        confirm();
        // deliveryAddress is polled because the stored order is written only when the request is
        // answered; status is then read from that same record.
        waitFor(() -> "广西壮族自治区来宾市兴宾区中南路8号".equals(Store.str(lastOrder(3), "deliveryAddress")));
        assertEquals(1, Store.num(lastOrder(3), "status"));
    }

    @Test
    public void moneyPaymentStaysUnpaidAndTheOrderIsCancelled() {
        // Product 105 is priced in money, so the total reads 29.9元 and a pay dialog follows the
        // confirmation.
        signIn(3);
        int stock = Store.num(store().get("commodities", 105), "remain");
        OrderCommitActivity commit = commit(detail(105));
        assertEquals("29.9元", text(commit, R.id.product_total));
        click(commit.findViewById(R.id.product_commit));
        confirm();
        // Waits until the latest dialog is the one containing rb_pay_wx, since other dialogs can
        // appear first.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rb_pay_wx) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        // The order record is taken before paying so its payStatus and status can be read after
        // the screens change them.
        JsonObject order = lastOrder(3);
        click(pay.findViewById(R.id.rb_pay_wx));
        click(pay.findViewById(R.id.pay_dialog));
        // Payment fails in this run, and the stored payStatus stays at 1.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Store.num(order, "payStatus"));

        // The detail screen is opened directly by the stored order's id.
        Intent intent = new Intent(host(), OrderDetailActivity.class).putExtra("orderFormId", Store.num(order, "id"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor(() -> text(detail, R.id.order_status).equals("待支付"));
        click(detail.findViewById(R.id.tv_cancel));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(detail, R.id.order_status).equals("取消支付"));
        // Cancelling sets status 5, and stock equals its value from before the order.
        assertEquals(5, Store.num(order, "status"));
        assertEquals(stock, Store.num(store().get("commodities", 105), "remain"));
    }

    @Test
    public void shippedOrderIsConfirmedOnlyOnce() {
        // Order 1's stored status is set to 3 before the detail screen loads, so the screen offers
        // the confirm button.
        signIn(1);
        JsonObject shipped = store().get("orderForms", 1);
        shipped.addProperty("status", 3);
        Intent intent = new Intent(host(), OrderDetailActivity.class).putExtra("orderFormId", 1);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.findViewById(R.id.confirm).isShown());
        assertEquals("SF1000000001", text(detail, R.id.expressSerialNumber));
        click(detail.findViewById(R.id.confirm));
        waitFor(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first confirmation moves the status to 4; a second tap is answered with 订单尚未发货, so
        // receipt is confirmed only once.
        assertEquals(4, Store.num(shipped, "status"));
        click(detail.findViewById(R.id.confirm));
        waitFor(() -> "订单尚未发货".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void appMallFiltersByCategoryByMyPointsAndByName() throws InterruptedException {
        signIn(2);
        // Opens the app's own IntegralMainActivity, a different class from the jifeng one above;
        // its fragmentList holds the tab pages.
        OpenHandler.openFindItemActivity(host(), 4); // 发现 → 积分商城
        com.dornevex.mobileplus.ui.integral.activity.IntegralMainActivity mall =
                opened(com.dornevex.mobileplus.ui.integral.activity.IntegralMainActivity.class);
        RecyclerView all = grid(mall.fragmentList.get(0));
        waitFor(() -> rowWithText(all, "蓝牙耳机") != null);
        // Stock is changed in the store and the "success" broadcast sent, after which the grid
        // must reload and show 剩余7个.
        store().get("commodities", 101).addProperty("remain", 7);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("success")); // as after a confirmed delivery
        waitFor(() -> rowWithText(all, "剩余7个") != null);
        click(mall.findViewById(com.dornevex.mobileplus.R.id.all));
        // The category button opens a popup window whose left list holds the parent categories,
        // 全部分类 first.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView parents = popup.findViewById(com.dornevex.mobileplus.R.id.lv1);
        assertEquals("全部分类", ((Category) parents.getAdapter().getItem(0)).getName());
        // performItemClick with a null view passes only position and id; the child list then fills
        // from the chosen parent.
        parents.performItemClick(null, 1, 1); // 数码家电
        ListView children = popup.findViewById(com.dornevex.mobileplus.R.id.lv2);
        children.performItemClick(null, 2, 2); // after 全部 and 手机配件: 小家电
        // The chosen child category must leave exactly one product, and the category button then
        // shows its name.
        waitFor(() -> all.getAdapter().getItemCount() == 1 && rowWithText(all, "电热水壶") != null);
        assertEquals("小家电", text(mall, com.dornevex.mobileplus.R.id.all));

        Thread.sleep(400); // xUtils takes one tap per 300 ms
        click(mall.findViewById(com.dornevex.mobileplus.R.id.my)); // 我可兑换: 45 points
        RecyclerView mine = grid(mall.fragmentList.get(1));
        // Only one product fits member 2's points.
        waitFor(() -> mine.getAdapter().getItemCount() == 1 && rowWithText(mine, "数据线套装") != null);

        Thread.sleep(400);
        click(mall.findViewById(com.dornevex.mobileplus.R.id.integral_search));
        IntegralSearchActivity search = opened(IntegralSearchActivity.class);
        Thread.sleep(400);
        // The first commit is made with the box still empty and must be refused with a toast.
        click(search.findViewById(com.dornevex.mobileplus.R.id.search_commit));
        assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());
        EditText input = search.findViewById(com.dornevex.mobileplus.R.id.input_search);
        input.setText("耳机");
        shadowOf(search).setCurrentFocus(input); // the typing focus (Robolectric's getCurrentFocus reads only this)
        Thread.sleep(400);
        click(search.findViewById(com.dornevex.mobileplus.R.id.search_commit));
        // Results go into a ProductListFragment placed in integral_fragment_container; the grid is
        // looked up again on each check because its view may be created after the commit.
        ProductListFragment results = (ProductListFragment) search.getSupportFragmentManager()
                .findFragmentById(com.dornevex.mobileplus.R.id.integral_fragment_container);
        waitFor(() -> grid(results).getAdapter().getItemCount() == 1 && rowWithText(grid(results), "蓝牙耳机") != null);
    }

    /**
     * Both the mall's tab pages and the search results are read through this, so each must be this
     * fragment type and hold a tj_srv SmartRefreshView.
     */
    private static RecyclerView grid(com.tj.tjjifeng.fragment.ProductListFragment fragment) {
        return ((SmartRefreshView) fragment.getView().findViewById(R.id.tj_srv)).getRecyclerView();
    }
}
