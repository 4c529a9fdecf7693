package com.melnelio.ikiss.club;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnelio.ikiss.MyApplication;
import com.melnelio.ikiss.R;

import util.DensityUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class ConversationActivity extends FragmentActivity {
    private String targetId;//目标 Id
    private String targetIds;//讨论组id
    private Conversation.ConversationType conversationType;//会话类型

    private TextView backView, titleView;
    RelativeLayout titleBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A translucent status bar lets the content draw beneath it, which is why the title bar is
        // padded below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.conversation);

        titleBar = findViewById(R.id.rl_title_bar);

        titleView = findViewById(R.id.tv_title);
        backView = findViewById(R.id.tv_back);

        // For example, if dp2px gives 165 px for 55 dp and the status bar is 72 px, the bar
        // becomes 237 px tall with 72 px of top padding, so 165 px of title content stays visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            int statusHeight = getStatusBarHeight(this);
            final int height = 55;
            ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(this, height) + statusHeight;
            titleBar.setPadding(0, statusHeight, 0, 0);
            titleBar.setLayoutParams(layoutParams);

        }

        // back
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        titleView.setText("今夜有你更精彩");

        // This must run after setContentView, because the fragment under R.id.conversation has to
        // exist in the inflated layout.
        handleIntent(getIntent());

    }

    /**
     * 得到状态栏的高度
     */
    public static int getStatusBarHeight(Activity context) {
        // A status bar dimen is looked up by name from the framework. If it is not found, the id
        // is 0 and getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * <p/>
     * 从 Intent 中得到 融云会话页面传递的 Uri
     */
    private void handleIntent(Intent intent) {

            // The intent must carry a data URI; with none, getData() returns null and this line
            // throws.
            targetId = intent.getData().getQueryParameter("targetId");

            targetIds = intent.getData().getQueryParameter("targetIds");

            // The last path segment is upper-cased to match an enum constant, so ".../private"
            // becomes PRIVATE. An unknown name makes valueOf throw IllegalArgumentException.
            conversationType = Conversation.ConversationType.valueOf(intent.getData()
                    .getLastPathSegment().toUpperCase(Locale.getDefault()));


            //设置聊天会话界面的 Uri
            setConversationUri(conversationType, targetId);

    }

    private void setConversationUri(Conversation.ConversationType conversationType, String targetId) {

        // The fragment is looked up through the support fragment manager by the container id
        // R.id.conversation.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);

        // 设置聊天会话界面的 Uri
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName)
                .buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId)
                .build();

        fragment.setUri(uri);

    }

    private void connectRongIM(final String token) {

        // The connection is made only when the current process name equals the package name, that
        // is, in the main process.
        if (getApplicationInfo().packageName.equals(MyApplication.getProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    // Token 无效
                }

                @Override
                public void onSuccess(Object userId) {
                    // 连接融云成功
                    reloadConversation((String)userId);
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    // 连接融云失败
                }

                public void reloadConversation(String userId) {
                    // This reuses the conversationType and targetId stored by handleIntent, so
                    // handleIntent must have run before the connection succeeds.
                    setConversationUri(conversationType, targetId);
                }
            });
        }
    }
}
