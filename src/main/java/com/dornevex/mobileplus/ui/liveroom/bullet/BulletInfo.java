package com.dornevex.mobileplus.ui.liveroom.bullet;

import com.dornevex.mobileplus.ui.liveroom.bean.Flower;
import com.google.gson.JsonObject;

/**
 * Texts the live rooms send with their logs.
 */
public class BulletInfo {

    /**
     * The flower as addFlowersLog sends it: the option under the keys of the room's flowersOption
     * (name, picUrl, amount, type, chargeType) plus the number sent.
     */
    public static String getFlowerJson(Flower flower) {
        JsonObject o = new JsonObject();
        o.addProperty("name", flower.getTitle());
        o.addProperty("picUrl", flower.getImageUrl());
        o.addProperty("amount", flower.getAmount());
        o.addProperty("type", flower.getType());
        o.addProperty("chargeType", flower.getChargeType());
        o.addProperty("number", flower.getNumber());
        return o.toString();
    }
}
