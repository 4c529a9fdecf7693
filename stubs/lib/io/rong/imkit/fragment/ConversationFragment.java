// Stand-in for the RongCloud chat kit (a chat service, not served): shows the conversation's target (a
// private chat shows the user's name) above an empty message area; there is no server to bring messages.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class ConversationFragment extends Fragment {
    private Uri uri;
    private TextView header;

    public void setUri(Uri uri) {
        this.uri = uri;
        show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        header = new TextView(getContext());
        header.setPadding(40, 30, 40, 30);
        root.addView(header);
        show();
        return root;
    }

    private void show() {
        if (header == null || uri == null) return;
        String id = uri.getQueryParameter("targetId");
        UserInfo user = "private".equals(uri.getLastPathSegment()) ? RongIM.getInstance().getUserInfo(id) : null;
        header.setText(user != null ? user.getName() : id);
    }
}
