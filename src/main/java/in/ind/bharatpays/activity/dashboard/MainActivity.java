/*
 * Acts as the dashboard after login. onCreate first reads the "isLogin" flag from the "MyRecharge"
 * preferences. If the flag is not true, or no token is stored, it opens LoginActivity and closes
 * itself. Otherwise it builds the drawer menu (twelve groups, with four children under History),
 * the toolbar with a drawer toggle, and five icon-only tabs linked to a ViewPager. It then posts
 * the admin bank details request and the device validation request, each handled by listeners that
 * receive this activity. Back presses close the drawer first, then return to the first page, and
 * only then ask to exit.
 */
package in.ind.bharatpays.activity.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import app.base.BaseActivity;
import app.mobile.core.adapter.ExpandableAdapter;
import app.adapter.SliderAdapter;
import app.adapter.ViewPagerAdapter;
import app.mobile.core.menu.MenuItemModel;

import app.dashboard.api.MainAdminBankListener;
import app.dashboard.api.DeviceValidationListener;
import app.dashboard.api.DeviceValidationErrorListener;
import app.mobile.core.activity.dashboard.MainNavigationItemListener;
import app.dashboard.api.DeviceValidationRequest;
import app.dashboard.api.DeviceValidationRetryPolicy;
import app.dashboard.api.MainTabSelectedListener;
import app.dashboard.api.NotificationClickListener;
import app.dashboard.api.MainChildClickListener;
import app.dashboard.api.MainGroupClickListener;
import app.dashboard.api.DashboardErrorListener;
import app.dashboard.api.AdminBankRequest;
import app.dashboard.api.DashboardRetryPolicy;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.auth.LoginActivity;
import in.ind.bharatpays.util.AppUtils;
import in.ind.bharatpays.util.ConnectivityReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity implements ConnectivityReceiver.ConnectivityListener {

    /**
     * These three are static, so they hold the views of whichever instance ran onCreate most
     * recently and outlive that activity.
     */
    public static Toolbar toolbar;
    public static ViewPager viewPager;
    public static TabLayout tabLayout;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public Context context;
    public TextView titleToolbar;
    /**
     * Filled from Settings.Secure.ANDROID_ID at the start of onCreate, before the login check.
     */
    public String androidId;
    public NavigationView navigationView;

    public ExpandableListView expandableListView;
    public ExpandableAdapter expandableAdapter;
    /**
     * The position of each group in this list is its group index in the ExpandableListView.
     */
    public List<MenuItemModel> groups;
    /**
     * Keyed by the MenuItemModel instance itself, so only the exact object added to groups finds
     * its children.
     */
    public HashMap<MenuItemModel, List<String>> children;
    public ImageView notificationIcon;
    /** The Home page's banners, filled by the admin bank details answer. */
    public SliderAdapter sliderAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;

         // This is read before the login check, so it is set even when the screen goes straight to
         // login.
         androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // A missing key defaults to false, so a device that has never logged in goes to the login
        // branch.
        Boolean isLogin = context.getSharedPreferences("MyRecharge", MODE_PRIVATE).getBoolean("isLogin", false);

        // isLogin is a boxed Boolean; equals(true) compares it with the autoboxed TRUE, so it
        // holds only when the stored flag is true.
        if (isLogin.equals(true)) {             //If user is Login then run program

            expandableListView = findViewById(R.id.expandableListView);


            groups = new ArrayList<>();
            children = new HashMap<>();

            //Adding Menu Items to Title List
            MenuItemModel group0 = new MenuItemModel();
            // The order of the adds sets the indices: Home is 0, Profile 1, History 7 and Logout
            // 11.
            group0.title = "Home";
            group0.icon = R.drawable.ic_home;
            groups.add(group0);

            MenuItemModel group1 = new MenuItemModel();
            group1.title = "Profile";
            group1.icon = R.drawable.ic_person;
            groups.add(group1);

            MenuItemModel group2 = new MenuItemModel();
            group2.title = "KYC";
            group2.icon = R.drawable.ic_verified;
            groups.add(group2);

            MenuItemModel group3 = new MenuItemModel();
            group3.title = "Settlement Bank";
            group3.icon = R.drawable.ic_bank;
            groups.add(group3);

            MenuItemModel group4 = new MenuItemModel();
            group4.title = "Change Password";
            group4.icon = R.drawable.ic_password;
            groups.add(group4);

            MenuItemModel group5 = new MenuItemModel();
            group5.title = "Fund Transfer";
            group5.icon = R.drawable.ic_fund_transfer;
            groups.add(group5);

            MenuItemModel group6 = new MenuItemModel();
            group6.title = "My Commission";
            group6.icon = R.drawable.ic_percent;
            groups.add(group6);

            MenuItemModel group7 = new MenuItemModel();
            group7.title = "History";
            group7.icon = R.drawable.ic_history;
            groups.add(group7);

            // Built here but attached to History only after all twelve groups exist.
            List<String> historyList = new ArrayList<>();
            historyList.add("Wallet History");
            historyList.add("Trade Wallet History");
            historyList.add("ICICI Txn History");
            historyList.add("Fund Txn History");

            MenuItemModel group8 = new MenuItemModel();
            group8.title = "Contact us";
            group8.icon = R.drawable.ic_call;
            groups.add(group8);

            MenuItemModel group9 = new MenuItemModel();
            group9.title = "Rate us";
            group9.icon = R.drawable.ic_rate;
            groups.add(group9);

            MenuItemModel group10 = new MenuItemModel();
            group10.title = "Help & Support";
            group10.icon = R.drawable.ic_help;
            groups.add(group10);


            MenuItemModel group11 = new MenuItemModel();
            group11.title = "Logout";
            group11.icon = R.drawable.ic_logout;
            groups.add(group11);

            // Index 7 is History only because it is the eighth add above. Inserting or moving a
            // group before it would attach these four children to another group.
            children.put(groups.get(7), historyList);

            // The adapter gets the list view as well as the data; the child and group click
            // listeners below both receive this activity.
            expandableAdapter = new ExpandableAdapter(this, groups, children, expandableListView);
            expandableListView.setAdapter(expandableAdapter);
            expandableListView.setOnChildClickListener(new MainChildClickListener(this));
            expandableListView.setOnGroupClickListener(new MainGroupClickListener(this));

            drawerLayout = findViewById(R.id.drawerlayout);

            // Set a Toolbar to replace the ActionBar.
            toolbar = findViewById(R.id.toolbar);
            titleToolbar = findViewById(R.id.title_toolbar);
            titleToolbar.setText(R.string.app_name);

            setSupportActionBar(toolbar);
            // Both the open and the close descriptions for the toggle use the app_name string.
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
            drawerLayout.addDrawerListener(drawerToggle);
            // syncState runs after the listener is attached, so the toolbar icon matches the
            // drawer's current state.
            drawerToggle.syncState();


            navigationView = findViewById(R.id.navigation_menu);

            // The profile name view is looked up in the first header view, at index 0.
            TextView profileName = navigationView.getHeaderView(0)
                    .findViewById(R.id.tv_profile_name);

            String userName = context.getSharedPreferences("MyRecharge", MODE_PRIVATE).getString("uName", null);

            // A stored name that is null or empty shows the placeholder text instead.
            if (userName == null || userName.equals("")) {
                profileName.setText("username null");
            } else {
                profileName.setText(userName);
            }

            if (navigationView != null) {
                navigationView.setNavigationItemSelectedListener(new MainNavigationItemListener(this));
            }
            tabLayout = findViewById(R.id.tabLayout);
            viewPager = findViewById(R.id.viewPager);


            // Tabs carry icons only and sit at positions 0 to 4. The tab count is passed to
            // ViewPagerAdapter below, so adding a tab here also changes the number of pages.
            TabLayout.Tab tab1 = tabLayout.newTab();
            tab1.setIcon(R.drawable.ic_home);
            tabLayout.addTab(tab1); // Add tab at position 0

            TabLayout.Tab tab2 = tabLayout.newTab();
            tab2.setIcon(R.drawable.ic_fund_transfer);
            tabLayout.addTab(tab2); // Add tab at position 1

            TabLayout.Tab tab3 = tabLayout.newTab();
            tab3.setIcon(R.drawable.ic_wallet);
            tabLayout.addTab(tab3); // Add tab at position 2

            TabLayout.Tab tab4 = tabLayout.newTab();
            tab4.setIcon(R.drawable.ic_support);
            tabLayout.addTab(tab4); // Add tab at position 3

            TabLayout.Tab tab5 = tabLayout.newTab();
            tab5.setIcon(R.drawable.ic_bank);
            tabLayout.addTab(tab5); // Add tab at position 4

            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            // Created before the admin bank request is queued, so it already exists when that
            // response arrives.
            sliderAdapter = new SliderAdapter(this);
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(viewPagerAdapter);
            // Page swipes select the matching tab here, and tab taps are handled by
            // MainTabSelectedListener, which keeps the pager and the tabs linked in both
            // directions.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new MainTabSelectedListener(this));

            getSupportActionBar();

            notificationIcon = findViewById(R.id.main_notification);
            notificationIcon.setOnClickListener(new NotificationClickListener(this));


            String bankUrl = "https://service-host.example//api/dashboard/get_admin_bank_details";

            // Creating volley request obj (POST)
            AdminBankRequest bankRequest = new AdminBankRequest(this, Request.Method.POST, bankUrl, new MainAdminBankListener(this), new DashboardErrorListener(this));

            // The retry policy is also given this activity.
            bankRequest.setRetryPolicy(new DashboardRetryPolicy(this));

            // Adding request to request queue
            MyApplication.getInstance().requestQueue.add(bankRequest);


            // Only a null token sends the user to login; any non-null value, empty included, lets
            // device validation be queued.
            String userToken = AppUtils.getToken(context);
            if (userToken != null) {

                String url = "https://service-host.example//api/device_validation";

                // Creating volley request obj (POST)
                DeviceValidationRequest request = new DeviceValidationRequest(this, Request.Method.POST, url, new DeviceValidationListener(this), new DeviceValidationErrorListener(this));

                request.setRetryPolicy(new DeviceValidationRetryPolicy(this));

                // Adding request to request queue
                MyApplication.getInstance().requestQueue.add(request);

            } else {
                // Reached when the login flag is set but no token is stored.
                openScreen(LoginActivity.class);
                finish();
            }

        } else {
            openScreen(LoginActivity.class);
            closeActivity();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Registered on every resume so this visible instance receives connectivity callbacks;
        // onNetworkChanged below ignores them.
        MyApplication.getInstance().setConnectivityListener(this);
        // Returning to this screen always shows the drawer closed, even if it was left open when
        // another screen was launched.
        closeDrawer();

    }

    @Override
    public void onNetworkChanged(boolean isConnected) {

    }

    @Override
    public void onBackPressed() {
        // Back press order: an open drawer closes first, then any page other than 0 jumps back to
        // the first page, and only on page 0 with the drawer closed is the exit dialog shown.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0);
            } else {
                showExitDialog(context);
            }
        }

    }

    /**
     * Does nothing when the drawer is already closed.
     */
    public void closeDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }


}
