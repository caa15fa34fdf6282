/*
 * Plain chat message record with message, user, sender and receiver ids, author name, avatar, text
 * and a long timestamp.
 */
package com.dalvavex.Constant;

import java.io.Serializable;

public class Message implements Serializable {
    public  String msgid;
    public  String userid;
    public  String username;
    public  String text;
    public  long timestamp;
    public  String avtar;
    public  String idSender;
    public  String idReceiver;
}
