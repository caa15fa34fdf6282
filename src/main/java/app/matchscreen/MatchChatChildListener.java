/*
 * Firebase child listener that feeds new chat messages into a MatchDetailActivity. For each child
 * added, it builds a Message from the snapshot's map, appends it to chatData, notifies chatAdapter
 * and scrolls chatLayoutManager to the last row. It also counts arrivals in messageCount, clears
 * isLoadingMore each time and sets pendingLoadMore when the count reaches 20. Change, removal,
 * move and cancel events are ignored.
 */
package app.matchscreen;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.dalvavex.Activity.LiveMatchScreen.MatchDetailActivity;
import com.dalvavex.Constant.Message;

import java.util.HashMap;

public class MatchChatChildListener implements ChildEventListener {
    public final MatchDetailActivity activity;

    public MatchChatChildListener(MatchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String s) {
        // The previous count is saved before incrementing, so previousMessageCount always ends one
        // below messageCount.
        activity.previousMessageCount = activity.messageCount;
        activity.isLoadingMore = false;
        activity.messageCount++;

        if (dataSnapshot.getValue() != null) {
            HashMap value = (HashMap) dataSnapshot.getValue();
            Message msg = new Message();
            msg.msgid = dataSnapshot.getKey();
            msg.userid = (String) value.get("userid");
            msg.avtar = (String) value.get("avtar");
            msg.username = (String) value.get("username");
            msg.idSender = (String) value.get("idSender");
            msg.idReceiver = (String) value.get("idReceiver");
            msg.text = (String) value.get("text");
            // Fields are cast straight from the map, and a missing key leaves its field null.
            msg.timestamp = (Long) value.get("timestamp");

            activity.chatData.messages.add(msg);
            activity.chatAdapter.notifyDataSetChanged();
            // Scrolling to size minus one keeps the newly added message in view at the bottom.
            activity.chatLayoutManager.scrollToPosition(activity.chatData.messages.size() - 1);


        }
        String.valueOf("page num" + activity.messageCount);
        // A full page of 20 messages allows loading more
        if (activity.messageCount == 20) {
            activity.pendingLoadMore = true;
        }
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {

    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
