/*
 * Hosts the app's four bottom tabs and swaps a fixed set of fragments in the content container; it
 * also wires in location updates, user info lookup for the chat library, and the app settings
 * download. initBeforeLayout builds every fragment and the conversation list URI up front, and
 * initViews then sets up the location client, the tab bar and the settings request. Fragments are
 * attached lazily: fragmentMap records which keys are attached. The chat tab (position 2) resolves
 * to key 5 or key 2 depending on login state and whether any conversation exists, and this is
 * checked again in onResume and on conversation events. Location results and user info reach other
 * code through EventBus and the RongIM cache.
 */
package com.melnelio.ikiss;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.WindowManager;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melnelio.ikiss.base.BaseActivity;
import com.melnelio.ikiss.bean.EventConversationItemObj;
import com.melnelio.ikiss.bean.LocationObj;
import com.melnelio.ikiss.bean.ResultAppSettingInfoObj;
import com.melnelio.ikiss.bean.UserInfoObj;
import com.melnelio.ikiss.fragment.CategoryFragment;
import com.melnelio.ikiss.fragment.ChatFragment;
import com.melnelio.ikiss.fragment.HomeFragment;
import com.melnelio.ikiss.fragment.MeFragment;
import com.umeng.socialize.UMShareAPI;

import api2.ApiClient;
import http.HttpCallback;
import http.RawHttpCallback;
import util.AppSession;
import util.SharedPrefsUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Response;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener, RongIM.UserInfoProvider {

    //定位相关
    public LocationClient locationClient = null; // 声明LocationClient类
    /**
     * Created together with the activity and registered with locationClient in initViews.
     */
    public BDLocationListener locationListener = new MyLocationListener();

    /**
     * Forwards each fix as a LocationObj on the default EventBus, so subscribers elsewhere get
     * coordinates without holding the location client.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            //忽略无效的定位结果
            if(TextUtils.equals(Double.MIN_VALUE+"", latitude+"")) {
                return;
            }
            //发送定位结果
            EventBus.getDefault().post(new LocationObj(latitude, longitude));
        }
    }

    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar mBottomNavigationBar;

    /**
     * Bottom tab position last chosen, from 0 to 3; onResume and onConversationEvent read it to
     * decide whether the chat tab's content must be swapped.
     */
    int currentTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initBeforeLayout() {
        // The translucent status flag is added only on API 21 and later; older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // All fragments are created here, before initViews, because addFragment, showFragment and
        // hideOtherFragments pass these fields, so they must exist before the tab bar is
        // configured.
        fragmentMap = new HashMap<>();

        homeFragment = (HomeFragment) HomeFragment.instantiate(this, HomeFragment.class.getName());
        categoryFragment = (CategoryFragment) CategoryFragment.instantiate(this, CategoryFragment.class.getName());
        chatFragment = (ChatFragment) ChatFragment.instantiate(this, ChatFragment.class.getName());
        meFragment = (MeFragment) MeFragment.instantiate(this, MeFragment.class.getName());

        conversationFragment = (ConversationListFragment) ConversationListFragment.instantiate(this, ConversationListFragment.class.getName());
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")//设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
                .build();
        conversationFragment.setUri(uri);

        // Registers this activity as the provider, so getUserInfo below is consulted for user ids.
        RongIM.setUserInfoProvider(this, true);
    }

    @Override
    protected void initViews() {
        //定位相关
        // 声明定位参数
        locationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        locationClient.registerLocationListener(locationListener);

        setLocationOptions();

        //切换Tab
        mBottomNavigationBar.setTabSelectedListener(this);

        mBottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);

        mBottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_DEFAULT);

        mBottomNavigationBar.setBackgroundResource(R.drawable.bg_menu);

        // Item order fixes the positions: 0 home, 1 category, 2 chat, 3 me. These are the same
        // keys that addFragment and showFragment switch on.
        mBottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.ic_tab_home_unchecked, "首页").setActiveColorResource(R.color.colorPrimary))
                .addItem(new BottomNavigationItem(R.drawable.ic_tab_category_unchecked, "分类").setActiveColorResource(R.color.colorPrimary))
                .addItem(new BottomNavigationItem(R.drawable.ic_tab_chat_unchecked, "聊天").setActiveColorResource(R.color.colorPrimary))
                .addItem(new BottomNavigationItem(R.drawable.ic_tab_me_unchecked, "我的").setActiveColorResource(R.color.colorPrimary))
                .initialise();

        // Called only after the item chain above has finished with initialise().
        mBottomNavigationBar.selectTab(0);

        // Requested once per initViews; the response is written to shared preferences
        // asynchronously.
        loadAppSettings();
    }

    /**
     * Accepts only 0 to 3, so key 5 can never be chosen directly. For example, selectTab(5)
     * returns with no change, while selectTab(2) passes 2 to selectTab and sets currentTab to 2.
     */
    public void selectTab(int index) {
        if(index < 0 || index > 3) {
            return;
        }
        mBottomNavigationBar.selectTab(index);
        currentTab = index;
    }

    /**
     * Example: position 2 while logged in with no conversations attaches chatFragment under key 5
     * if needed and shows it. Logged out, or with at least one conversation, position 2 falls
     * through to conversationFragment under key 2. Positions 0, 1 and 3 always use their own key.
     */
    @Override
    public void onTabSelected(int position) {
        currentTab = position;
        if(position == 2) {
            if(AppSession.isLogin() && !hasConversations()) {
                if (fragmentMap.get(5) == null) {
                    addFragment(5);
                }
                showFragment(5);
                return;
            }
        }
        // Each key is attached at most once: fragmentMap remembers what was attached, so later
        // selections only show it.
        if(fragmentMap.get(position) == null) {
            addFragment(position);
        }
        showFragment(position);
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * Maps a key to the fragment attached for it: 0 home, 1 category, 2 conversation list, 3 me, 5
     * chat. A key is present only after addFragment has run for it, and key 5 is not a tab
     * position.
     */
    Map<Integer, Fragment> fragmentMap;
    HomeFragment homeFragment;
    CategoryFragment categoryFragment;
    ChatFragment chatFragment;
    MeFragment meFragment;
    public ConversationListFragment conversationFragment;

    /**
     * Each case commits its own transaction against R.id.content and records the fragment in
     * fragmentMap. Callers check the map first, so no fragment is attached twice. Any key other
     * than 0, 1, 2, 3 and 5 does nothing.
     */
    private void addFragment(int type) {
        switch (type) {
            case 0:
                getSupportFragmentManager().beginTransaction().add(R.id.content, homeFragment).commit();
                fragmentMap.put(0, homeFragment);
                break;
            case 1:
                getSupportFragmentManager().beginTransaction().add(R.id.content, categoryFragment).commit();
                fragmentMap.put(1, categoryFragment);
                break;
            case 5:
                getSupportFragmentManager().beginTransaction().add(R.id.content, chatFragment).commit();
                fragmentMap.put(5, chatFragment);
                break;
            case 2:
                getSupportFragmentManager().beginTransaction().add(R.id.content, conversationFragment).commit();
                fragmentMap.put(2, conversationFragment);
                break;
            case 3:
                getSupportFragmentManager().beginTransaction().add(R.id.content, meFragment).commit();
                fragmentMap.put(3, meFragment);
                break;
        }
    }

    /**
     * hideOtherFragments runs first, then the target is shown in its own transaction. For key k, the
     * other four fragments are hidden and only k's fragment is shown.
     */
    private void showFragment(int type) {
        hideOtherFragments(type);

        switch (type) {
            case 0:
                getSupportFragmentManager().beginTransaction().show(homeFragment).commit();
                break;
            case 1:
                getSupportFragmentManager().beginTransaction().show(categoryFragment).commit();
                break;
            case 5:
                getSupportFragmentManager().beginTransaction().show(chatFragment).commit();
                break;
            case 2:
                getSupportFragmentManager().beginTransaction().show(conversationFragment).commit();
                break;
            case 3:
                getSupportFragmentManager().beginTransaction().show(meFragment).commit();
                break;
        }
    }

    /**
     * Each case hides every fragment except the target, committing one transaction per
     * fragment.
     */
    private void hideOtherFragments(int type) {
        switch (type) {
            case 0:
                getSupportFragmentManager().beginTransaction().hide(categoryFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(conversationFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(chatFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(meFragment).commit();
                break;
            case 1:
                getSupportFragmentManager().beginTransaction().hide(homeFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(conversationFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(chatFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(meFragment).commit();
                break;
            case 5:
                getSupportFragmentManager().beginTransaction().hide(homeFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(categoryFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(conversationFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(meFragment).commit();
                break;
            case 2:
                getSupportFragmentManager().beginTransaction().hide(homeFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(categoryFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(chatFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(meFragment).commit();
                break;
            case 3:
                getSupportFragmentManager().beginTransaction().hide(homeFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(categoryFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(conversationFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(chatFragment).commit();
                break;
        }
    }

    /**
     * Does not call super, so the default back behaviour is replaced by returnToHome from the base
     * class.
     */
    @Override
    public void onBackPressed() {
        returnToHome();
    }

    /**
     * 融云用户信息提供者，异步加载用户信息后刷新缓存
     */
    @Override
    public UserInfo getUserInfo(String userId) {
        // Always returns null at once; the name and avatar reach the chat library later, when
        // loadUserInfo calls refreshUserInfoCache.
        loadUserInfo(userId);
        return null;
    }

    //从后台获取用户头像和昵称
    private void loadUserInfo(final String userId) {
        // The response is used only when it has "return" equal to 1 and a "result" object. A
        // missing key makes getString or getInt throw, which the catch prints, leaving the cache
        // untouched. onFailure does nothing.
        ApiClient.getInstance().getApiService().getUserById(userId).enqueue(new RawHttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.has("return")) {
                        int returnCode = json.getInt("return");
                        if (returnCode == 1) {
                            JSONObject jsonObject = json.getJSONObject("result");
                            if (jsonObject != null) {
                                String avatar = jsonObject.getString("user_portrait");
                                String nickName = jsonObject.getString("user_name");
                                int id = jsonObject.getInt("user_id");
                                // Cached under the userId that was requested, not under the
                                // user_id field of the response.
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, nickName, Uri.parse(avatar)));
                            }
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    private void setLocationOptions() {
        //选项配置实例
        LocationClientOption option = new LocationClientOption();
        //高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //国测局经纬度坐标系
        option.setCoorType("gcj02");
        //定位请求间隔3000ms
        option.setScanSpan(3000);
        //需要地址信息
        option.setIsNeedAddress(true);
        //打开gps
        option.setOpenGps(true);
        //GPS有效时输出GPS结果
        option.setLocationNotify(true);
        //需要位置描述信息
        option.setIsNeedLocationDescribe(true);
        //需要周边POI信息
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        //不开启模拟gps
        option.setEnableSimulateGps(false);

        locationClient.setLocOption(option);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then the same request code, result code and data are also forwarded to
        // UMShareAPI.
        super.onActivityResult(requestCode, resultCode, data);
        /** 将结果交给友盟分享处理 */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void loadAppSettings() {
        ApiClient.getInstance().getApiService().getAppSettings("3.2").enqueue(new HttpCallback() {
            @Override
            public void onSuccess(Response response) {
                try {
                    ResultAppSettingInfoObj infoObj = (ResultAppSettingInfoObj) response.body();
                    // Builds one string, joined by "&", in the preference key SP_KEY_PUBLIC_PRICE.
                    // It is reset to "" first so old prices do not pile up. The loop appends every
                    // item but the last with a trailing "&", then the last item is appended bare.
                    // Example: ["10","20","30"] gives "10&", then "10&20&", then "10&20&30". A
                    // one-item list ["10"] skips the loop and stores "10".
                    if(infoObj != null && infoObj.getPublic_price() != null && !infoObj.getPublic_price().isEmpty()) {
                        //价格以&连接保存
                        SharedPrefsUtil.put(MainActivity.this, "SP_KEY_PUBLIC_PRICE", "");
                        for(int i = 0; i < infoObj.getPublic_price().size() - 1; i++) {
                            String item = infoObj.getPublic_price().get(i);
                            SharedPrefsUtil.put(MainActivity.this, "SP_KEY_PUBLIC_PRICE", SharedPrefsUtil.get(MainActivity.this, "SP_KEY_PUBLIC_PRICE", "") + item + "&");
                        }
                        String item = infoObj.getPublic_price().get(infoObj.getPublic_price().size() - 1);
                        SharedPrefsUtil.put(MainActivity.this, "SP_KEY_PUBLIC_PRICE", SharedPrefsUtil.get(MainActivity.this, "SP_KEY_PUBLIC_PRICE", "") + item);
                    }
                    // Each message body is stored under its own key, SP_KEY_APP_SETTING_INFO_
                    // followed by the message id; a repeated id keeps the later body.
                    if(infoObj.getMessagelist() != null && !infoObj.getMessagelist().isEmpty()) {
                        for(ResultAppSettingInfoObj.AppMessage msg : infoObj.getMessagelist()) {
                            SharedPrefsUtil.put(MainActivity.this, "SP_KEY_APP_SETTING_INFO_" + msg.getMsgId(), msg.getMessageBody());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Response response) {
                // Only onFail shows a toast; onError stays silent.
                es.dmoral.toasty.Toasty.warning(MainActivity.this, "读取app设置信息失败").show();
            }

            @Override
            public void onError(int errCode, String errMsg) {
            }
        });
    }

    @Subscribe
    public void onUserInfoEvent(UserInfoObj event) {
        // meFragment is created in initBeforeLayout, so forwarding does not depend on the me tab
        // having been opened.
        meFragment.setUserInfo(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume because login state and the conversation list can change
        // while the activity is away. On the chat tab with no conversations, the chat fragment
        // (key 5) is shown; otherwise the conversation-event path decides.
        if(AppSession.isLogin() && !hasConversations() && currentTab == 2) {
            if (fragmentMap.get(5) == null) {
                addFragment(5);
            }
            showFragment(5);
        }
        else {
            // The event argument is never read, so passing null simply reuses the check in
            // onConversationEvent.
            onConversationEvent(null);
        }
    }

    @Subscribe
    public void onConversationEvent(EventConversationItemObj event) {
        // Switches the chat tab to the conversation list (key 2) once the user is logged out or has
        // at least one conversation, as onTabSelected does. On any other tab or state nothing
        // changes, so events never pull the user onto the chat tab.
        if((!AppSession.isLogin() || hasConversations()) && currentTab == 2) {
            if (fragmentMap.get(2) == null) {
                addFragment(2);
            }
            showFragment(2);
        }
    }

    /**
     * Any exception from the chat library is printed and counted as no conversations, so the
     * logged-in chat tab then falls back to key 5.
     */
    private boolean hasConversations() {
        boolean result = false;
        try {
            List<Conversation> conversationList = RongIM.getInstance().getConversationList();
            if(conversationList != null && !conversationList.isEmpty()) {
                result = true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
