// Stand-in for the RongCloud chat kit (a chat service, not served): there is no chat server, so connect
// accepts any non-empty token as the user id, conversations are those started in this process, and
// startGroupChat opens the app's conversation screen through its rong:// URI.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider provider;
    private static boolean cacheProvided;
    private final Map<String, UserInfo> cache = new HashMap<>();
    private final List<Conversation> conversations = new ArrayList<>();

    public static void setUserInfoProvider(UserInfoProvider p, boolean isCacheUserInfo) {
        provider = p;
        cacheProvided = isCacheUserInfo;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) callback.onTokenIncorrect();
        else callback.onSuccess(token);
    }

    public static RongIM getInstance() { return INSTANCE; }

    public void refreshUserInfoCache(UserInfo info) { cache.put(info.getUserId(), info); }

    /** The cached user, else the provider's answer (may be null; the provider may refresh the cache later). */
    public UserInfo getUserInfo(String userId) {
        UserInfo u = cache.get(userId);
        if (u == null && provider != null) {
            u = provider.getUserInfo(userId);
            if (u != null && cacheProvided) cache.put(userId, u);
        }
        return u;
    }

    public List<Conversation> getConversationList() { return new ArrayList<>(conversations); }

    public void startGroupChat(Context context, String groupId, String title) {
        boolean known = false;
        for (Conversation c : conversations) known |= groupId.equals(c.getTargetId());
        if (!known) conversations.add(new Conversation(groupId, title));
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation").appendPath("group")
                .appendQueryParameter("targetId", groupId).appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
