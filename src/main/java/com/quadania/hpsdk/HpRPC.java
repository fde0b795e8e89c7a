/*
 * Holds the Message.what codes for service requests and their replies.
 */
package com.quadania.hpsdk;

public class HpRPC {

    private HpRPC(){
    }

    public static final int MSG_INVOKE = 0x00001000;
    public static final int MSG_RETURN = 0x00001001;

}
