// Stand-in for the RongCloud chat kit (a chat service, not served): lists the conversations started in
// this process, one row each; a tap reopens the group conversation.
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
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment {
    private LinearLayout list;

    /** The URI only sets how rows are grouped; here every conversation has its own row. */
    public void setUri(Uri uri) {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        refresh();
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) refresh();
    }

    private void refresh() {
        if (list == null) return;
        list.removeAllViews();
        for (final Conversation c : RongIM.getInstance().getConversationList()) {
            TextView row = new TextView(getContext());
            row.setText(c.getConversationTitle() != null ? c.getConversationTitle() : c.getTargetId());
            row.setTextSize(16);
            row.setPadding(40, 40, 40, 40);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.getInstance().startGroupChat(getContext(), c.getTargetId(), c.getConversationTitle());
                }
            });
            list.addView(row);
        }
    }
}
