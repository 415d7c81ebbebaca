/*
 * Describes one 栏目 record that is both parsed from server JSON by Gson and saved in a local table
 * through the xUtils ORM, so many fields carry two sets of annotations. Gson maps the server keys
 * channelId, channelName, channelContentType and imageUrl onto id, name, contentType and
 * column_img, while _id is a separate local primary key. Only fields marked with the xUtils column
 * annotation reach the table; the rest, such as child lists, contents and selection flags, live
 * only in memory, JSON or Java serialization. Records sort ascending by sort through compareTo,
 * and each may hold child records of its own type, forming a tree.
 */
package com.dornevex.mobileplus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Table;

/**
 * The xUtils Column annotation is written with its full package on each field because the simple
 * name Column here means this class itself.
 */
@Table(name = "Column")
public class Column implements Comparable<Column>, Serializable {

    /**
     * 栏目主键，ID
     */
    @org.xutils.db.annotation.Column(name = "_id", isId = true)
    private int _id;

    /**
     * 栏目ID
     */
    @SerializedName(value = "channelId")
    @org.xutils.db.annotation.Column(name = "id")
    private int id;


    /**
     * 栏目名称
     */
    @SerializedName(value = "channelName")
    @org.xutils.db.annotation.Column(name = "name")
    private String name;
    /**
     * theme has no Gson rename and no table column, so JSON uses the key theme, and a row reloaded
     * from the table leaves it null.
     */
    private String theme;//栏目主题

    /**
     * title is likewise JSON-only under its own name and is not persisted.
     */
    private String title;

    /**
     * 栏目类型
     */
    @SerializedName(value = "channelContentType")
    @org.xutils.db.annotation.Column(name = "contentType")
    private int contentType;


    /**
     * 栏目分类
     */
    @org.xutils.db.annotation.Column(name = "channelType")
    private int channelType;


    /**
     * 是否属于定位栏目
     */
    private int isLocation;


    /**
     * 该定位栏目已经加载到哪页(分页参数)
     */
    @org.xutils.db.annotation.Column(name = "homeChildChannelPageNo")
    private int homeChildChannelPageNo;

    /**
     * 定位栏目每页显示条目数(分页参数)
     */
    @org.xutils.db.annotation.Column(name = "homeChildChannelPageSize")
    private int homeChildChannelPageSize;


    /**
     * 定位使用的行政区划级别
     */
    @org.xutils.db.annotation.Column(name = "useLocation")
    private String useLocation;

    /**
     * 是否选中
     */
    @org.xutils.db.annotation.Column(name = "subscribed")
    private Integer subscribed;

    /**
     * 标签序号
     */
    @org.xutils.db.annotation.Column(name = "tag")
    private Integer tag;


    /**
     * 排序
     */
    @org.xutils.db.annotation.Column(name = "sort")
    private int sort;

    /**
     * 父级ID
     */
    @org.xutils.db.annotation.Column(name = "parentId")
    private int parentId;

    /**
     * 节点编码
     */
    @org.xutils.db.annotation.Column(name = "nodeCode")
    private String nodeCode;

    /**
     * 是否选
     */
    @Deprecated
    private boolean isCheck;
    /**
     * 图片
     */
    @SerializedName(value = "imageUrl")
    private String column_img;
    /**
     * 是否存在子栏目
     */
    private boolean existSubcolumn;


    /**
     * Held as an int rather than a boolean and not persisted, so it reads as 0 after a table load
     * unless set again.
     */
    private int isShowImageResource;

    /**
     * Not persisted either; it defaults to false when JSON omits it.
     */
    private boolean directContentFlag;

    public boolean isDirectContentFlag() {
        return directContentFlag;
    }

    public void setDirectContentFlag(boolean directContentFlag) {
        this.directContentFlag = directContentFlag;
    }

    /**
     * These accessors read the deprecated isCheck field; Gson reads fields directly, so its JSON
     * key is still isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getIsLocation() {
        return isLocation;
    }

    public void setIsLocation(int isLocation) {
        this.isLocation = isLocation;
    }

    public int getHomeChildChannelPageNo() {
        return homeChildChannelPageNo;
    }

    public void setHomeChildChannelPageNo(int homeChildChannelPageNo) {
        this.homeChildChannelPageNo = homeChildChannelPageNo;
    }

    public int getHomeChildChannelPageSize() {
        return homeChildChannelPageSize;
    }

    public void setHomeChildChannelPageSize(int homeChildChannelPageSize) {
        this.homeChildChannelPageSize = homeChildChannelPageSize;
    }

    public String getUseLocation() {
        return useLocation;
    }

    public void setUseLocation(String useLocation) {
        this.useLocation = useLocation;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    /**
     * 按排序值升序比较
     */
    @Override
    public int compareTo(Column another) {
        // Returns the difference of the two sort values. Sort 3 against 5 gives -2, so the 3 comes
        // first. Equal values give 0, which leaves their relative order to the sorting routine.
        return this.getSort() - another.getSort();
    }

    public String getColumn_img() {
        return column_img;
    }

    public void setColumn_img(String column_img) {
        this.column_img = column_img;
    }

    public boolean isExistSubcolumn() {
        return existSubcolumn;
    }

    public void setExistSubcolumn(boolean existSubcolumn) {
        this.existSubcolumn = existSubcolumn;
    }

    /**
     * Holds child records of the same type. Nothing here keeps this list in step with
     * existSubcolumn or with the children's parentId.
     */
    public List<Column> getChildColumns() {
        return childColumns;
    }

    public void setChildColumns(List<Column> childColumns) {
        this.childColumns = childColumns;
    }

    /**
     * The three region strings have no table column, so they survive only in memory, JSON or Java
     * serialization.
     */
    private String localProvince, localCity, localCounty;
    private List<Column> childColumns;

    public String getLocalProvince() {
        return localProvince;
    }

    public void setLocalProvince(String localProvince) {
        this.localProvince = localProvince;
    }

    public String getLocalCity() {
        return localCity;
    }

    public void setLocalCity(String localCity) {
        this.localCity = localCity;
    }

    public String getLocalCounty() {
        return localCounty;
    }

    public void setLocalCounty(String localCounty) {
        this.localCounty = localCounty;
    }

    /**
     * subscribed is an Integer, so it is null when never set. Unboxing that null into an int
     * throws NullPointerException.
     */
    public Integer getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(Integer subscribed) {
        this.subscribed = subscribed;
    }

    /**
     * tag follows the same nullable Integer rule as subscribed.
     */
    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }

    /**
     * Contents are attached in memory only and are not a table column. Java serialization of a
     * Column also walks this list, so its elements must be serializable.
     */
    private List<Content> contents;

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    public int getIsShowImageResource() {
        return isShowImageResource;
    }

    public void setIsShowImageResource(int isShowImageResource) {
        this.isShowImageResource = isShowImageResource;
    }

    /**
     * isChosen is independent of the deprecated isCheck and of subscribed; setting one never
     * changes the others.
     */
    private boolean isChosen;

    public boolean isChosen() {
        return isChosen;
    }

    public void setChosen(boolean chosen) {
        isChosen = chosen;
    }

    /**
     * flag is an in-memory int with no table column and no meaning assigned in this class.
     */
    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

}
