/*
 * Holder for the order-list response, where data wraps a list of orders. Each Order carries the
 * commodity, quantity, per-item prices, exchange mode, delivery details, express tracking, status
 * codes and times. Every field is read only through a getter and nothing is computed, so callers
 * see exactly the values that were parsed.
 */
package com.tj.tjjifeng.bean;

import java.util.List;

/**
 * Gson model of the member's points-mall orders.
 */
public class IntegralOrderListBean {
    /**
     * Null when the response has no data object; nothing here supplies a default.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Likewise null when absent, so an empty order list and a missing one are not the same.
         */
        private List<Order> list;

        public List<Order> getList() {
            return list;
        }

        public static class Order {
            private int id;
            private String serialNumber;
            private String authenticationCode;
            private int commodityId;
            private String commodityName;
            private String picUrl;
            private int commodityType;
            /**
             * Quantity ordered. Price and money are per item, so a total comes from multiplying,
             * e.g. 2 items at 100 points make 200 points.
             */
            private int commodityNumber;
            // points per item
            private int price;
            // yuan per item
            private double money;
            /**
             * The total is kept as text, unlike the per-item money, which is a number.
             */
            private String totalMoney;
            // 1 points, 2 money, 3 points + money
            private int exchangeMode;
            // html
            private String exchangeDesc;
            // 1 pick up, 2 express
            private int deliveryType;
            private String deliveryAddress;
            private String pickUpAddress;
            private String linkMan;
            private String phoneNumber;
            private String expressName;
            private String expressSerialNumber;
            private int status;
            private int payStatus;
            /**
             * Both times are kept as received text; nothing here parses or compares them.
             */
            private String orderFormTime;
            private String exchangeTime;
            /**
             * Boxed Double, so the value is null when the response omits a discount, whereas the
             * primitive money field falls back to 0.0.
             */
            private Double alipayDiscountAmount;
            private Double weChatDiscountAmount;

            public int getId() {
                return id;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public String getAuthenticationCode() {
                return authenticationCode;
            }

            public int getCommodityId() {
                return commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public int getCommodityType() {
                return commodityType;
            }

            public int getCommodityNumber() {
                return commodityNumber;
            }

            public int getPrice() {
                return price;
            }

            public double getMoney() {
                return money;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            public int getExchangeMode() {
                return exchangeMode;
            }

            public String getExchangeDesc() {
                return exchangeDesc;
            }

            public int getDeliveryType() {
                return deliveryType;
            }

            public String getDeliveryAddress() {
                return deliveryAddress;
            }

            public String getPickUpAddress() {
                return pickUpAddress;
            }

            public String getLinkMan() {
                return linkMan;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public String getExpressName() {
                return expressName;
            }

            public String getExpressSerialNumber() {
                return expressSerialNumber;
            }

            public int getStatus() {
                return status;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public String getOrderFormTime() {
                return orderFormTime;
            }

            public String getExchangeTime() {
                return exchangeTime;
            }

            public Double getAlipayDiscountAmount() {
                return alipayDiscountAmount;
            }

            public Double getWeChatDiscountAmount() {
                return weChatDiscountAmount;
            }
        }
    }
}
