/*
 * Callback reporting an operation's outcome as a success flag and a message.
 */
package com.velmetia.kyslidetood.inteface;

public interface OnBasicListener {
    void result(boolean success,String msg);
}
