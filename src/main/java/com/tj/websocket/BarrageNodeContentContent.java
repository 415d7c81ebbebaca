package com.tj.websocket;

/**
 * Body of a barrage message: the chat text, or the number, picture and amount of a gift.
 */
public class BarrageNodeContentContent {
    private String textContent;
    private String number;
    private String picUrl;
    private String amount;

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
