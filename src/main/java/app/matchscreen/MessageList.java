/*
 * Holds a mutable list of chat messages, empty when created, that listeners fill and adapters
 * read.
 */
package app.matchscreen;

import com.dalvavex.Constant.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageList {

    public List<Message> messages;

    public MessageList() {
        messages = new ArrayList<Message>();
    }

}
