package com.tj.websocket;

/**
 * A message of the barrage (live chat) server: the sender's message in content, and whether it
 * passed the server's check.
 */
public class BarrageNode {
    private boolean checkStatus;
    private BarrageNodeContent content;

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public BarrageNodeContent getContent() {
        return content;
    }
}
