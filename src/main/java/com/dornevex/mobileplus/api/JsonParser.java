package com.dornevex.mobileplus.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Image;
import com.dornevex.mobileplus.bean.Node;
import com.dornevex.mobileplus.bean.Result;
import com.dornevex.mobileplus.bean.TopScrollTextBean;
import com.dornevex.mobileplus.ui.subscribe.AllAreaBean;
import com.dornevex.mobileplus.utils.JSONArray;
import com.dornevex.mobileplus.utils.JSONObject;
import com.tj.tjbase.utils.StringUtil;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {

    /**
     * Shared instance; dates are read and written in the pattern year-month-day
     * hour:minute:second, with no zone.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    private JsonParser() {
    }

    private static char firstE = 'A';

    private static char lastE = 'Z';
    private static int firstEnglish = (int) firstE;
    /**
     * Treats a null array the same as one with no elements, so one check covers both.
     */
    public static boolean isEmptyJSONArray(JSONArray costarray) {
        return costarray == null || costarray.length() == 0;
    }

    /**
     * Returns a default Result when the text is empty or unparseable. Both fields are read before
     * either setter runs, so a failure on "message" leaves "suc" unset as well.
     */
    public static Result getResult(String questionContent) {
        Result r = new Result();
        if (StringUtil.isEmpty(questionContent)) {
            return r;
        }
        try {
            JSONObject obj = new JSONObject(questionContent);
            int status = obj.getInt("suc");
            String message = obj.getString("message");
            r.setSuc(status);
            r.setMsg(message);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * Reads templateStyle.<name> under "data"; a JSONException gives "". Gson parse errors are
     * unchecked and are not caught here.
     */
    public static String getTemplateStyle(String questionContent, String name)  {
        try {
            JSONObject obj = filterData(questionContent);
            String templateStyle = obj.getJSONObject("templateStyle").getString(name);
            return templateStyle;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Unwraps the "data" envelope. Returns an empty object when content is empty, when "data" is
     * absent, or when it is not an object (an array, a primitive or JSON null). The Gson tree is
     * serialised back to text so the project's JSONObject can be built from it.
     */
    public static JSONObject filterData(String content) throws JSONException {
        if (StringUtil.isEmpty(content))return new JSONObject();
        // Malformed text, or a top level that is not an object, raises Gson's unchecked exceptions
        // here rather than JSONException. Callers that catch only JSONException let them through.
        com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
        //将JSON的String 转成一个JsonObject对象
        JsonObject jsonObject = parser.parse(content).getAsJsonObject();
        JsonElement element = jsonObject.get("data");
        if (element != null) {
            if (element instanceof JsonObject) {
                JsonObject  datas = element.getAsJsonObject();
                return new JSONObject(new Gson().toJson(datas));
            } else {
            /*
     * data 节点不是对象时返回空的 JSONObject
     * */
                return new JSONObject();
            }
        }else {
            return new JSONObject();
        }
    }

    /**
     * Reads "suc" from the top level, not from "data". -88 marks a response whose status could not
     * be read.
     */
    public static int getSuc(String questionContent) {
        int i = -88;
        try {
            JSONObject js = new JSONObject(questionContent);
            i = js.getInt("suc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * "total" lives inside "data". A JSONException gives 0, and the int is boxed, so the result is
     * never null.
     */
    public static Integer listTotal(String questionContent) {
        int i = 0;
        try {
            JSONObject js = filterData(questionContent);
            i = js.getInt("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Points are taken only when the top-level "suc" is 1; any other status or any failure gives
     * 0. The text is parsed twice: once for the status, once through filterData for the data
     * envelope.
     */
    public static int getPoints(String questionContent) {
        if (StringUtil.isEmpty(questionContent)) {
            return 0;
        }
        int points = 0;
        try {
            JSONObject obj = new JSONObject(questionContent);
            int status = obj.getInt("suc");
            if (status == 1) {
                JSONObject js = filterData(questionContent);
                points = js.getInt("points");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return points;
    }

    /**
     * Returns null for empty text or an empty "startPics" array. The list is created before the
     * loop and exceptions are caught, so a bad entry ends parsing and the entries before it are
     * still returned.
     */
    public static List<Image> getStartAd(String questionContent) {
        if (StringUtil.isEmpty(questionContent)) {
            return null;
        }
        List<Image> list = null;
        try {
            JSONObject object = filterData(questionContent);
            JSONArray dataArray = object.getJSONArray("startPics");
            Image item;
            if (!isEmptyJSONArray(dataArray)) {
                list = new ArrayList<Image>();
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject question = dataArray.getJSONObject(i);
                    String image = question.getString("picUrl");
                    int duration = question.getInt("duration");
                    int type = question.getInt("type");
                    item = new Image();
                    item.setImgUrl(image);
                    item.setDuration(duration);
                    item.setType(type);

                    // Type 2 opens in-app content described by resultContent; every other type
                    // carries a plain linkUrl instead.
                    if (type == 2) {
                        JSONObject content = question.getJSONObject("resultContent");
                        Content c = new Content();
                        // contentId fills both contentId and id.
                        c.setContentId(content.getInt("contentId"));
                        c.setId(content.getInt("contentId"));
                        c.setContentType(content.getInt("contentType"));
                        c.setSpecialType(content.getInt("specialType"));
                        item.setContent(c);
                    } else {
                        String linkUrl = question.getString("linkUrl");
                        item.setLinkUrl(linkUrl);
                    }
                    list.add(item);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取栏目首页数据
     */
    public static List<Column> getHomePageData(String _data, String columnName) {
        // Returns null for empty text or an empty childChannelJson. A failing column stops the
        // loop, and the columns parsed so far are returned.
        if (StringUtil.isEmpty(_data)) {
            return null;
        }
        List<Column> data = null;
        try {
            JSONObject obj = filterData(_data);
            JSONArray datas = obj.getJSONArray("childChannelJson");
            if (!isEmptyJSONArray(datas)) {
                data = new ArrayList<Column>();
            } else {
                return null;
            }
            for (int i = 0; i < datas.length(); i++) {
                JSONObject jsonObject = datas.getJSONObject(i);
                int homePageNo = jsonObject.getInt("homeChildChannelPageNo");
                int homePageSize = jsonObject.getInt("homeChildChannelPageSize");
                Column col = parserColumn(jsonObject);
                //recommandArray 顶部幻灯片
                JSONArray recommandArray = jsonObject.getJSONArray("recommandArray");
                List<Content> cts = parserContentBannerList(recommandArray, col.getName());

                //contentArray 列表
                JSONArray columnListArray = jsonObject.getJSONArray("contentArray");
                List<Content> contents = parserContentList(columnListArray, col.getName());

                // The banner is added only when the slide list is non-null, and at index 0 so it
                // comes before the regular list items.
                if (cts != null) {
                    Content ct = new Content();
                    ct.setContentType(30); //幻灯片
                    ct.setContentBanner(cts);
                    ct.setBannerPosition(1); //置顶
                    contents.add(0, ct);
                }
                col.setContents(contents);
                col.setHomeChildChannelPageNo(homePageNo);
                col.setHomeChildChannelPageSize(homePageSize);
                data.add(col);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Empty text or an empty "list" gives null. A failing entry ends the loop, and the nodes
     * before it are kept.
     */
    public static List<Node> listNode(String questionContent) {
        if (StringUtil.isEmpty(questionContent)) {
            return null;
        }
        List<Node> list = null;
        try {
            JSONObject obj = filterData(questionContent);
            JSONArray dataArray = obj.getJSONArray("list");
            Node node;
            if (!isEmptyJSONArray(dataArray)) {
                list = new ArrayList<Node>();
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject locationObj = dataArray.getJSONObject(i);
                    String nodeCode = locationObj.getString("nodeCode");
                    String name = locationObj.getString("name");
                    String mmsurl = locationObj.getString("mmsurl");
                    String mmsToken = locationObj.getString("mmsToken");
                    node = new Node();
                    node.setNodeCode(nodeCode);
                    node.setName(name);
                    node.setMmsUrl(mmsurl);
                    node.setMmsToken(mmsToken);
                    list.add(node);
                }
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析一级可订阅栏目返回的json
     */
    public static List<Column> listSubscribeColumn(String content, String nodeCode)
            throws JSONException {
        // JSONException reaches the caller. Empty text or an empty "list" gives null.
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        JSONObject jb = filterData(content);
        JSONArray array = jb.getJSONArray("list");
        if (isEmptyJSONArray(array)) {
            return null;
        }
        Column col;
        List<Column> list = new ArrayList<Column>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jbs = array.getJSONObject(i);
            int columnId = jbs.getInt("columnId");
            String columnName = jbs.getString("columnName");
            jbs.getBoolean("defaultSubscribe");
            jbs.getInt("contentType");
            String imageUrl = jbs.getString("imageUrl");
            boolean directContentFlag = jbs.getBoolean("directContentFlag");
            boolean existSubcolumn = jbs.getBoolean("existSubcolumn");


            col = new Column();
            col.setId(columnId);
            col.setName(columnName);
            col.setNodeCode(nodeCode);
            col.setColumn_img(imageUrl);
            col.setDirectContentFlag(directContentFlag);
            col.setExistSubcolumn(existSubcolumn);

            list.add(col);
        }
        return list;
    }

    public static List<Column> listSubscribeColumnByNew(String content, String nodeCode)
            throws JSONException {
        // Same shape as listSubscribeColumn but without directContentFlag, so that flag keeps
        // whatever value Column starts with.
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        JSONObject jb = filterData(content);
        JSONArray array = jb.getJSONArray("list");
        if (isEmptyJSONArray(array)) {
            return null;
        }
        Column col;
        List<Column> list = new ArrayList<Column>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jbs = array.getJSONObject(i);
            int columnId = jbs.getInt("columnId");
            String columnName = jbs.getString("columnName");
            jbs.getBoolean("defaultSubscribe");
            jbs.getInt("contentType");
            String imageUrl = jbs.getString("imageUrl");
            boolean existSubcolumn = jbs.getBoolean("existSubcolumn");


            col = new Column();
            col.setId(columnId);
            col.setName(columnName);
            col.setNodeCode(nodeCode);
            col.setColumn_img(imageUrl);
            col.setExistSubcolumn(existSubcolumn);

            list.add(col);
        }
        return list;
    }

    /*
     * 根据父栏目id查找下级栏目
     */

    public static List<Column> listChannelByParentId(String json, String nodeCode){
        // Empty text or an empty "list" gives null, but a JSONException gives a new empty list.
        // The partly filled list is dropped, so callers never see a truncated result.
        List<Column> listColumns = new ArrayList<>();
        try {
            if (StringUtil.isEmpty(json)) {
                return null;
            }
            JSONObject jb = filterData(json);
            JSONArray array = jb.getJSONArray("list");
            if (isEmptyJSONArray(array)) {
                return null;
            }
            Column col;

            for (int i = 0; i < array.length(); i++) {
                JSONObject jbs = array.getJSONObject(i);
                int columnId = jbs.getInt("columnId");
                String columnName = jbs.getString("columnName");
                int contentType = jbs.getInt("contentType");
                String imageUrl = jbs.getString("imageUrl");
                boolean directContentFlag = jbs.getBoolean("directContentFlag");
                boolean existSubcolumn = jbs.getBoolean("existSubcolumn");
                int subscribed = jbs.getInt("subscribed");
                int tag = jbs.getInt("tag");

                col = new Column();
                col.setId(columnId);
                col.setContentType(contentType);
                col.setName(columnName);
                col.setNodeCode(nodeCode);
                col.setColumn_img(imageUrl);
                col.setDirectContentFlag(directContentFlag);
                col.setExistSubcolumn(existSubcolumn);
                col.setSubscribed(subscribed);
                col.setUseLocation("home");
                col.setTag(tag);

                listColumns.add(col);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return listColumns;
    }
    /**
     * key names the array inside "data", and its entries use channel-prefixed field names. Empty
     * text or an empty array gives null; a JSONException gives a new empty list.
     */
    public static List<Column> getColumnListByKey(String json, String key){
        List<Column> listColumns = new ArrayList<>();
        try {
            if (StringUtil.isEmpty(json)) {
                return null;
            }
            JSONObject jb = filterData(json);
            JSONArray array = jb.getJSONArray(key);
            if (isEmptyJSONArray(array)) {
                return null;
            }
            Column col;

            for (int i = 0; i < array.length(); i++) {
                JSONObject jbs = array.getJSONObject(i);
                int columnId = jbs.getInt("channelId");
                String columnName = jbs.getString("channelName");
                int contentType = jbs.getInt("channelContentType");
                int channelType = jbs.getInt("channelType");
                String imageUrl = jbs.getString("imageUrl");
                boolean directContentFlag = jbs.getBoolean("directContentFlag");
                boolean existSubcolumn = jbs.getBoolean("existSubcolumn");
                int subscribed = jbs.getInt("subscribed");
                int tag = jbs.getInt("tag");

                col = new Column();
                col.setId(columnId);
                // The server's channelType survives only for keys other than the three below,
                // which force 0, 1 and 2.
                col.setChannelType(channelType);
                col.setContentType(contentType);
                if (key.equals("subscribeVoList")){
                    col.setChannelType(0);
                }else if (key.equals("cityArray")){
                    col.setChannelType(1);
                } else if (key.equals("areaArray")) {
                    col.setChannelType(2);

                }
                col.setName(columnName);
                col.setColumn_img(imageUrl);
                col.setDirectContentFlag(directContentFlag);
                // This is the only optional field; every other field is read with a get method
                // inside the same try.
                int isShowImageResource = jbs.optInt("isShowImageResource");
                col.setIsShowImageResource(isShowImageResource);
                col.setExistSubcolumn(existSubcolumn);
                col.setSubscribed(subscribed);
                col.setUseLocation("home");
                col.setTag(tag);

                listColumns.add(col);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return listColumns;
    }
    //首页全部地区模块
    public static List<AllAreaBean> getAllAreaList(String json){
        // Empty text or an empty areaArray gives null; a JSONException gives a new empty list. An
        // area whose childArray is empty keeps an empty, non-null child list.
        List<AllAreaBean> listAllAreaBeans = new ArrayList<>();
        try {
            if (StringUtil.isEmpty(json)) {
                return null;
            }
            JSONObject jb = filterData(json);
            JSONArray areaArray = jb.getJSONArray("areaArray");
            if (isEmptyJSONArray(areaArray)) {
                return null;
            }
            AllAreaBean col;
            for (int i = 0; i < areaArray.length(); i++) {
                JSONObject jbs = areaArray.getJSONObject(i);
                int columnId = jbs.getInt("columnId");
                String columnName = jbs.getString("columnName");

                col = new AllAreaBean();
                col.setColumnId(columnId);
                col.setColumnName(columnName);

                JSONArray childArray = jbs.getJSONArray("childArray");
                List<Column> listColumns = new ArrayList<>();
                for (int j = 0; j < childArray.length(); j++) {
                    JSONObject jbz = childArray.getJSONObject(j);
                    int columnIdz = jbz.getInt("columnId");
                    String columnNamez = jbz.getString("columnName");
                    int contentTypez = jbz.getInt("contentType");
                    String imageUrlz = jbz.getString("imageUrl");
                    boolean directContentFlagz = jbz.getBoolean("directContentFlag");
                    boolean existSubcolumnz = jbz.getBoolean("existSubcolumn");
                    int subscribedz = jbz.getInt("subscribed");
                    int tagz = jbz.getInt("tag");

                    Column colz;

                    colz = new Column();
                    colz.setId(columnIdz);
                    colz.setContentType(contentTypez);
                    // Area children are always fixed at channel type 3, next to the 0 to 2 that
                    // getColumnListByKey assigns.
                    colz.setChannelType(3);
                    colz.setName(columnNamez);

                    colz.setColumn_img(imageUrlz);
                    colz.setDirectContentFlag(directContentFlagz);
                    colz.setExistSubcolumn(existSubcolumnz);
                    colz.setSubscribed(subscribedz);
                    colz.setUseLocation("home");
                    colz.setTag(tagz);
                    listColumns.add(colz);
                }
                col.setChildArray(listColumns);

                listAllAreaBeans.add(col);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return listAllAreaBeans;
    }



    /**
     * 用于查找子地区栏目
     */
    public static List<Column> getChildrenByParentIdByDistrict(String json, String nodeCode)
            throws JSONException {
        // District entries use "id" and "name" rather than columnId/columnName, and carry
        // province, city and county. JSONException reaches the caller.
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        JSONObject jb = filterData(json);
        JSONArray array = jb.getJSONArray("list");
        if (isEmptyJSONArray(array)) {
            return null;
        }
        Column col;
        List<Column> list = new ArrayList<Column>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jbs = array.getJSONObject(i);
            int columnId = jbs.getInt("id");
            int tag = jbs.getInt("tag");
            String columnName = jbs.getString("name");
            jbs.getInt("contentType");
            String localProvince = jbs.getString("localProvince");
            String localCity = jbs.getString("localCity");
            String localCounty = jbs.getString("localCounty");

            col = new Column();
            col.setId(columnId);
            col.setName(columnName);
            col.setNodeCode(nodeCode);
            col.setLocalProvince(localProvince);
            col.setLocalCity(localCity);
            col.setLocalCounty(localCounty);
            col.setUseLocation("district");
            col.setTag(tag);

            list.add(col);
        }
        return list;
    }

    /**
     * 根据父栏目id查找下级栏目
     */
    public static List<Column> getChildrenByParentId(String json, String nodeCode)
            throws JSONException {
        // Children are read one level deep only. A column with no children gets an empty list,
        // never null. Children take nodeCode from the argument and leave directContentFlag unset.
        // JSONException reaches the caller.
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        JSONObject jb = filterData(json);
        JSONArray array = jb.getJSONArray("list");
        if (isEmptyJSONArray(array)) {
            return null;
        }
        Column col;
        List<Column> list = new ArrayList<Column>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jbs = array.getJSONObject(i);
            int columnId = jbs.getInt("columnId");
            String columnName = jbs.getString("columnName");
            int contentType = jbs.getInt("contentType");
            String imageUrl = jbs.getString("imageUrl");
            boolean directContentFlag = jbs.getBoolean("directContentFlag");

            JSONArray childArray = jbs.getJSONArray("children");
            List<Column> chilColumns = new ArrayList<Column>();
            if (!isEmptyJSONArray(childArray)) {
                for (int j = 0; j < childArray.length(); j++) {
                    JSONObject jc = childArray.getJSONObject(j);
                    Column c = new Column();
                    c.setId(jc.getInt("columnId"));
                    c.setName(jc.getString("columnName"));
                    c.setNodeCode(nodeCode);
                    c.setColumn_img(jc.getString("imageUrl"));
                    c.setContentType(jc.getInt("contentType"));

                    chilColumns.add(c);
                }
            }
            col = new Column();
            col.setId(columnId);
            col.setName(columnName);
            col.setNodeCode(nodeCode);
            col.setColumn_img(imageUrl);
            col.setDirectContentFlag(directContentFlag);
            col.setChildColumns(chilColumns);
            col.setContentType(contentType);

            list.add(col);
        }
        return list;
    }
    /**拿置顶信息**/
    public static List<TopScrollTextBean> getColumnPageDataForTopScroll(String questionContent, String columnName) {
        // Parses "stickList" under "data". Empty text or an empty array gives null; a failing item
        // ends the loop, and the items before it are kept.
        if (StringUtil.isEmpty(questionContent)) {
            return null;
        }
        List<TopScrollTextBean> list = null;

        try {
            JSONObject obj = filterData(questionContent);
            JSONArray dataArray = obj.getJSONArray("stickList");
            if (isEmptyJSONArray(dataArray))
                return null;
            list = new ArrayList<TopScrollTextBean>();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject question = dataArray.getJSONObject(i);
                String imgUrl = question.getString("imgUrl");
                String creationTime = question.getString("creationTime");
                int specialType = question.getInt("specialType");
                String subtitle = question.getString("subtitle");
                int contentId = question.getInt("contentId");
                int yiwen_id = 0;
                // yiwen_id is optional and defaults to 0.
                if (question.has("yiwen_id")) {
                    yiwen_id = question.getInt("yiwen_id");
                }
                String shareUrl = question.getString("shareUrl");

                int id = question.getInt("id");
                String title = question.getString("title");
                String mobileUrl = question.getString("mobileUrl");
                int contentType = question.getInt("contentType");
                int specialListStyle = question.getInt("specialListStyle");
                String publishDetailedTime = question.getString("publishDetailedTime");
                String source = question.getString("source");
                String keyword = question.getString("keyword");
                // The column name comes from the "content_type" key; when that is empty the
                // columnName argument is used.
                String column_name = question.getString("content_type");
                String isOriginal = question.getString("is_original");
                TopScrollTextBean item = new TopScrollTextBean();
                item.setImgUrl(imgUrl);
                item.setContentId(contentId);
                item.setYiwen_id(yiwen_id);

                item.setShareUrl(shareUrl);

                item.setId(id);
                item.setTitle(title);
                item.setContentType(contentType);
                item.setPublishDetailedTime(publishDetailedTime);
                item.setCreationTime(creationTime);
                item.setSpecialType(specialType);
                item.setSubtitle(subtitle);
                item.setMobileUrl(mobileUrl);
                item.setSpecialListStyle(specialListStyle);
                if (TextUtils.isEmpty(column_name)) {
                    column_name = columnName;
                }
                item.setColumnName(column_name);
                item.setIsOriginal(isOriginal);

                item.setKeyWord(keyword);
                // Keeps source non-null for the bean.
                if (source == null)
                    source = "";
                item.setSource(source);

                // These two fields are optional. When absent, the setters are not called and the
                // bean keeps its own defaults.
                if (question.has("classfyStyleMode")) {
                    int classfyStyleMode = question.getInt("classfyStyleMode");
                    item.setClassfyStyleMode(classfyStyleMode);
                }
                if (question.has("indexMode")) {
                    int indexMode = question.getInt("indexMode");
                    item.setIndexMode(indexMode);
                }
                list.add(item);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

}
