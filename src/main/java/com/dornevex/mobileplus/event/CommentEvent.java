/*
 * Holds a single static, non-final string, Comment_EVENT, and no instance state.
 */
package com.dornevex.mobileplus.event;

public class CommentEvent {
    public static String Comment_EVENT = "Comment_event";
}
