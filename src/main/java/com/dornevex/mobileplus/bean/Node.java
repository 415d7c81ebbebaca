/*
 * Holds a node's code, name, mms URL and mms token as Strings, with two constructors and a
 * toString for display.
 */
package com.dornevex.mobileplus.bean;

public class Node {
    /**
     * All four fields start as empty strings rather than null, so reading one on a fresh Node
     * gives "" not null; the setters may still store null.
     */
    private String nodeCode = "";
    private String name ="";
    private String mmsUrl ="";
    private String mmsToken ="";
    public Node(){

    }
    /**
     * Sets only code and name; mmsUrl and mmsToken keep their empty defaults.
     */
    public Node(String nodeCode, String name) {
        this.nodeCode = nodeCode;
        this.name = name;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getMmsUrl() {
        return mmsUrl;
    }

    public void setMmsUrl(String mmsUrl) {
        this.mmsUrl = mmsUrl;
    }

    public String getMmsToken() {
        return mmsToken;
    }

    public void setMmsToken(String mmsToken) {
        this.mmsToken = mmsToken;
    }

    /**
     * Prints only nodeCode and name, e.g. Node{nodeCode='A1', name='B'}; mmsUrl and mmsToken are
     * left out.
     */
    @Override
    public String toString() {
        return "Node{" +
                "nodeCode='" + nodeCode + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
