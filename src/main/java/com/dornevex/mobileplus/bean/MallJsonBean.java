/*
 * Holds mall product lists and their labels as plain fields: three labelled Product lists plus a
 * home list with no label of its own. The class only stores and returns values. It implements
 * Serializable, so Java serialization of an instance also serializes every Product in the lists,
 * which must then be serializable too.
 */
package com.dornevex.mobileplus.bean;

import com.tj.tjjifeng.bean.Product;

import java.io.Serializable;
import java.util.List;

public class MallJsonBean implements Serializable {

    /**
     * Each label pairs with the list of the same prefix, but only by name; a label can be set
     * while its list stays null.
     */
    private String saleOnTimeLabel;
    private String dailyFrenzyLabel;
    private String snackSpecialsLabel;
    private List<Product> saleOnTimeJsonArray;
    private List<Product> dailyFrenzyJsonArray;
    private List<Product> snackSpecialsJsonArray;
    /**
     * mallHomeJsonArray is the one list without a label field.
     */
    private List<Product> mallHomeJsonArray;

    /**
     * Getters return the stored list itself, so changes made through the returned list show up in
     * this object.
     */
    public List<Product> getSaleOnTimeJsonArray() {
        return saleOnTimeJsonArray;
    }

    public void setSaleOnTimeJsonArray(List<Product> saleOnTimeJsonArray) {
        this.saleOnTimeJsonArray = saleOnTimeJsonArray;
    }

    public List<Product> getDailyFrenzyJsonArray() {
        return dailyFrenzyJsonArray;
    }

    public void setDailyFrenzyJsonArray(List<Product> dailyFrenzyJsonArray) {
        this.dailyFrenzyJsonArray = dailyFrenzyJsonArray;
    }

    public List<Product> getSnackSpecialsJsonArray() {
        return snackSpecialsJsonArray;
    }

    public void setSnackSpecialsJsonArray(List<Product> snackSpecialsJsonArray) {
        this.snackSpecialsJsonArray = snackSpecialsJsonArray;
    }

    public List<Product> getMallHomeJsonArray() {
        return mallHomeJsonArray;
    }

    public void setMallHomeJsonArray(List<Product> mallHomeJsonArray) {
        this.mallHomeJsonArray = mallHomeJsonArray;
    }

    public String getSaleOnTimeLabel() {
        return saleOnTimeLabel;
    }

    public void setSaleOnTimeLabel(String saleOnTimeLabel) {
        this.saleOnTimeLabel = saleOnTimeLabel;
    }

    public String getSnackSpecialsLabel() {
        return snackSpecialsLabel;
    }

    public void setSnackSpecialsLabel(String snackSpecialsLabel) {
        this.snackSpecialsLabel = snackSpecialsLabel;
    }

    public String getDailyFrenzyLabel() {
        return dailyFrenzyLabel;
    }

    public void setDailyFrenzyLabel(String dailyFrenzyLabel) {
        this.dailyFrenzyLabel = dailyFrenzyLabel;
    }
}
