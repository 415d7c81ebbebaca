/*
 * Row type for the xUtils table recently_used_service, storing a service id, name, time and type
 * per row, plus int codes 1 to 8 for click sources.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "recently_used_service")
public class RecentUseServiceDBean implements Serializable {
    /**
     * The eight click codes are distinct consecutive ints from 1 to 8, so a new one should take 9
     * to stay unique; nothing in this class ties them to the type column.
     */
    public final static int ClickTopBanner = 1;

    public final static int ClickRecommendedServiceItem = 2;

    public final static int ClickRecommendedServiceMore = 3;



    public final static int ClickLatestItem = 4;

    public final static int ClickMoreProtection = 5;

    public final static int ClickInsuranceItem = 6;



    public final static int ClickAllSettledDepartments = 7;

    public final static int ClickTheEntryDepartmentItem =8;


    /**
     * isId makes this the table's primary key column, named id, while the Java field is named _id.
     */
    @Column(name = "id", isId = true)
    private int _id;


    @Column(name = "serviceId")
    private int serviceId; //服务id
    @Column(name = "name")
    private String name;//服务名称
    /**
     * time is a long whose unit is not fixed by this class.
     */
    @Column(name = "time")
    private long time;
    @Column(name = "type")
    private int type; //服务从属栏目或点击类型

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
