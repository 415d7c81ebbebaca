package com.dornevex.mobileplus.ui.baoliao.bean;

/**
 * Address of a socket upload server (getFileUploadInfo: picture or video).
 */
public class SocketConfig {
    private String hostname;
    private int port;
    // times a broken upload connection is opened again
    private int retryCount;

    public SocketConfig(String hostname, int port, int retryCount) {
        this.hostname = hostname;
        this.port = port;
        this.retryCount = retryCount;
    }

    public String getHostname() {
        return hostname;
    }

    public int getPort() {
        return port;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
