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
import android.util.Log;
import com.google.gson.reflect.TypeToken;
import com.dornevex.mobileplus.bean.StyleRollArray;
import com.dornevex.mobileplus.bean.StyleSliceArray;
import com.dornevex.mobileplus.ui.video.bean.PlayInfoBean;
import java.lang.reflect.Type;
import com.dornevex.mobileplus.bean.SrollAreaBean;
import com.dornevex.mobileplus.bean.StyleFlashArray;
import com.dornevex.mobileplus.styletype.FromFlag;
import com.dornevex.mobileplus.ui.shortVideo.bean.ShortVideoBean;
import com.tj.tjbase.utils.GsonTool;
import com.dornevex.mobileplus.bean.Ad;
import com.dornevex.mobileplus.bean.PosterInfoBean;
import com.dornevex.mobileplus.bean.Special;
import com.dornevex.mobileplus.bean.Survey;
import com.dornevex.mobileplus.bean.Vote;
import com.dornevex.mobileplus.bean.VoteItem;
import com.dornevex.mobileplus.bean.Comment;
import com.dornevex.mobileplus.ui.liveroom.bean.Flower;
import com.dornevex.mobileplus.ui.liveroom.bean.Reward;
import com.dornevex.mobileplus.bean.Channel;
import com.dornevex.mobileplus.bean.Program;
import com.dornevex.mobileplus.bean.Segment;
import com.dornevex.mobileplus.bean.Stream;
import com.dornevex.mobileplus.styletype.TemplateStyle;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.utils.SPUtils;
import com.dornevex.mobileplus.bean.Huodong;
import com.dornevex.mobileplus.bean.HuodongListItem;
import com.dornevex.mobileplus.bean.Integral;
import com.dornevex.mobileplus.bean.SponsorUrlListItem;
import com.dornevex.mobileplus.bean.UserBookInData;
import com.dornevex.mobileplus.ui.baoliao.bean.BaoLVideo;
import com.dornevex.mobileplus.ui.baoliao.bean.BaoliaoContent;
import com.dornevex.mobileplus.utils.Utils;
import android.util.SparseArray;
import com.dornevex.mobileplus.bean.UserReceiveAddress;
import com.dornevex.mobileplus.ui.baoliao.bean.SocketConfig;
import com.dornevex.mobileplus.ui.integral.bean.Category;
import com.dornevex.mobileplus.ui.integral.bean.Order;
import com.dornevex.mobileplus.ui.integral.bean.Product;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.dornevex.mobileplus.ui.liveroom.bean.LiveRoomTabBean;
import com.dornevex.mobileplus.bean.ColumnTheme;
import com.dornevex.mobileplus.bean.ParkingInfo;
import com.dornevex.mobileplus.bean.SaveTheme;
import com.dornevex.mobileplus.db.ThemeDao;
import com.dornevex.mobileplus.ui.baoliao.bean.NewBaoLiaoContent;
import com.dornevex.mobileplus.ui.baoliao.bean.NewBaoLiaoDetail;
import com.dornevex.mobileplus.bean.AdVideo;
import com.dornevex.mobileplus.bean.AppFunButtinConfig;
import com.lzx.starrysky.provider.SongInfo;
import com.dornevex.mobileplus.bean.LiveShortStreamBean;
import com.dornevex.mobileplus.bean.MallJsonBean;
import com.dornevex.mobileplus.bean.RecommendServiceData;
import com.dornevex.mobileplus.bean.SelfMediaJsonBean;
import com.dornevex.mobileplus.modules.bean.SpecialHomeResponseBean;
import com.dornevex.mobileplus.ui.shiting.bean.ProgramSpecialJSONBean;
import com.dornevex.mobileplus.ui.shiting.bean.ProgramVideoMaterialIndexInfoBean;
import com.dornevex.mobileplus.ui.shiting.bean.ProgramVideoMaterialPageBean;
import com.dornevex.mobileplus.ui.shiting.bean.ProgramWholeProgramVideoMaterialBean;
import com.dornevex.mobileplus.ui.user.workers.OrgsBean;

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
            return obj.getJSONObject("templateStyle").getString(name);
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


    // ---- from JsonParser.2.java ----
    /*
    * JSON 解析类-解析网络请求返回的JSON数据
    */


    /**
     * 解析JSONArray数组生成bean对象集合 - 包含节目
     *
     * @param content JSONArray数组
     * @return List List集合
     */
    public static List<Content> parserContentList(JSONArray content, String columnName) {
        // Null input gives null, but an empty array gives an empty list, so callers must handle
        // both.
        if (content == null) {
            return null;
        }
        List<Content> contents = new ArrayList<>();

        try {
            if (isEmptyJSONArray(content)) {
                return contents;
            }
            for (int i = 0; i < content.length(); i++) {
                JSONObject object = content.getJSONObject(i);
                int contentType = object.getInt("contentType");
                int specialType = object.getInt("specialType");
                int specialListStyle = object.getInt("specialListStyle");
                int isStudy = object.getInt("isStudy");
                int styleType = object.getInt("styleType");
                int id = object.getInt("id");
                int contentId = object.getInt("contentId");
                int contentTopId = 0;
                // yiwen_id is optional, and items without it keep 0.
                if (object.has("yiwen_id")) {
                    contentTopId = object.getInt("yiwen_id");
                }
                String title = object.getString("title");
                String summary = object.getString("summary");
                int commentCount = object.getInt("commentCount");
                int playCount = object.getInt("playCount");
                int partCount = object.getInt("participantsNumber");
                boolean isShowPartNum = object.getBoolean("isShowPartNum");
                boolean isShowPlayCount = object.getBoolean("isShowPlayCount");

                String publishTime = object.getString("publishTime");
                String startDate = object.getString("startDate");
                String endDate = object.getString("endDate");
                String startTime = object.getString("startTime");
                String endTime = object.getString("endTime");

                String imgUrl = object.getString("imgUrl");
                int status = object.getInt("status");

                int whetherToLink = object.getInt("whetherToLink");
                int isLinkShare = object.getInt("isLinkShare");
                String externalLinkURL = object.getString("externalLinkURL");
                int isSpecialContent = object.getInt("isSpecialContent");

                JSONArray styleRollArray = object.getJSONArray("styleRollArray");
                JSONArray styleFlashArray = object.getJSONArray("styleFlashArray");
                String content_type = object.getString("content_type");

                String linkUrl = object.getString("linkUrl");
                String memberNickname = object.getString("memberNickname");
                String memberResourceUrl = object.getString("memberResourceUrl");
                String description = object.getString("description");
                String introduction = object.getString("introduction");
                String address = object.getString("address");
                String tagName = object.getString("tagName");
                boolean isExistStream = false;
                // Optional; when the key is absent the value stays false.
                if (object.has("isExistStream")) {
                    isExistStream = object.getBoolean("isExistStream", false);
                }
                int stickStatus = object.getInt("stickStatus");
                int contentTag = object.getInt("contentTag");
                int imgCount = object.getInt("imgCount");
                String style = object.getString("style");
                String source = object.getString("source");
                int flashPicClickModule = object.getInt("flashPicClickModule");

                String keyword = object.getString("keyword");
                String is_original = object.getString("is_original");
                object.getString("flashPicUrl");
                JSONArray styleSliceArray = object.getJSONArray("styleSliceArray");
                JSONObject channelJson = object.getJSONObject("channelJson");
                String mediaHeadUrl = channelJson.getString("lconImagePath");
                String mediaName = channelJson.getString("name");

                Content info = new Content();

                // The from-flag receives isSpecialContent with 2 mapped to 0; every other value
                // passes through unchanged.
                if (isSpecialContent == 2) {
                    isSpecialContent = 0;
                }
                info.setFromFlag(isSpecialContent);

                // The same variable is reused after the flag is stored. When specialType is
                // present it overwrites isSpecialContent, so setIsSpecialContent receives
                // specialType rather than the isSpecialContent field.
                if (object.has("specialType")) {
                    isSpecialContent = object.getInt("specialType");
                }

                info.setIsSpecialContent(isSpecialContent);
                info.setMediaName(mediaName);
                info.setMediaHeadUrl(mediaHeadUrl);
                // Optional; when the key is absent the value is false.
                info.setStyleTypeState(object.has("styleTypeState") ? object.getBoolean("styleTypeState") : false);
                info.setId(id);
                info.setSource(source);
                info.setFlashPicClickModule(flashPicClickModule);
                info.setContentId(contentId);
                info.setYiwen_id(contentTopId);
                info.setColumnName(columnName);
                info.setContent_type(content_type);
                info.setKeyWord(keyword);
                info.setIsOriginal(is_original);
                info.setTitle(title);
                info.setContentType(contentType);
                info.setTagName(tagName);
                info.setStyleType(styleType);
                info.setSpecialType(specialType);

                info.setSummary(summary);
                info.setPublishTime(publishTime);

                info.setPlayCount(playCount);

                info.setCommentCount(commentCount);

                info.setSingleStyle(style);

                info.setIntroduction(introduction);
                info.setAddress(address);

                info.setLinkUrl(linkUrl);
                info.setMemberNickname(memberNickname);
                info.setMemberResourceUrl(memberResourceUrl);

                info.setIsStudy(isStudy);

                info.setContentTag(contentTag);
                info.setStickStatus(stickStatus);
                info.setDescription(description);

                info.setSubtitle(object.getString("subTitle"));
                info.setDuration(object.getString("duration"));
                info.setTopCount(object.getInt("topCount"));
                String likeType = object.getString("likeType");
                // An empty likeType falls back to "09".
                if (StringUtil.isEmpty(likeType)) {
                    likeType = "09";
                }
                info.setLikeType(likeType);
                info.setCommentCount(object.getInt("commentCount"));
                info.setShareUrl(object.getString("shareUrl"));
                JSONObject playInfo = object.getJSONObject("playInfo");
                // playInfo is converted through its JSON text with the shared Gson instance only
                // when it is present; otherwise the bean is left unset.
                if (playInfo != null) {
                    PlayInfoBean playInfoBean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                    info.setPlayInfoBean(playInfoBean);
                }

                info.setVideo_type(object.getInt("type"));
                info.setImgUrl(imgUrl);
                info.setImgCount(imgCount);
                info.setCity(object.getString("city"));
                info.setStartTime(startTime);
                info.setEndTime(endTime);
                info.setStatus(status);
                info.setStartDate(startDate);
                info.setEndDate(endDate);
                info.setPlayCount(playCount);
                info.setShowPlayCount(isShowPlayCount);
                info.setParticipantsNumber(partCount);
                info.setShowPartNum(isShowPartNum);

                info.setWhetherToLink(whetherToLink);
                info.setExternalLinkURL(externalLinkURL);
                info.setIsLinkShare(isLinkShare);

                info.setSpecialListStyle(specialListStyle);
                // 流状态
                info.setExistStream(isExistStream);
                //参与人数
                info.setPartCount(partCount);
                info.setLikesSupport(object.getInt("likesSupport"));
                // Only the value 1 means comments are allowed; any other value gives false.
                info.setIsAllowComment(object.getInt("allowComment") == 1);
                int liveType = object.getInt("liveType");
                String liveBroadcastName = object.getString("liveBroadcastName");
                info.setLiveBroadcastName(liveBroadcastName);
                info.setLiveType(liveType);

                ///Pictures

                String imgList = object.getJSONArray("imgList").toString();

                // Content type 16 goes through a separate image-list parser; all other types use
                // parseImgList.
                if (contentType == 16) {
                    info.setImages(parseImgListBYBaoLIao(imgList));
                } else {
                    info.setImages(parseImgList(imgList));
                }

                info.setPictureUrls(parsePictureUrlsList(object.getJSONArray("pictureUrls").toString()));

                if (contentType == 7 && styleType == 5) {/**  "实时滚动"样式*/
                    // The anonymous TypeToken subclass keeps the element type that erasure would
                    // lose, so Gson builds StyleRollArray objects instead of generic maps.
                    Type listType = new TypeToken<List<StyleRollArray>>() {
                    }.getType();

                    ArrayList<StyleRollArray> styleRollArrays = gson.fromJson(styleRollArray.toString(), listType);
                    // A null or empty roll list skips this item entirely, so it never reaches the
                    // result list.
                    if (styleRollArrays == null || styleRollArrays.size() <= 0)
                        continue;

                    info.setStyleRollArrays(styleRollArrays);

                    info.setClassfyStyleMode(object.getInt("classfyStyleMode"));

                    info.setIndexMode(object.getInt("indexMode"));

                    // This branch adds the item itself and then continues, so the shared tail at
                    // the end of the loop body does not run for the roll style; that is why
                    // classfyStyleMode and indexMode are also set here.
                    contents.add(info);


                    continue;
                } else if (contentType == 7 && styleType == 6) {/**  "今日快讯"样式*/
                    // Replaces the whole object built above with the one parserTodayExpress
                    // returns, so every field set earlier in this iteration is dropped unless that
                    // method sets it again; only classfyStyleMode and indexMode below are applied
                    // afterwards.
                    info = parserTodayExpress(object);
                } else if ((contentType == 7 || contentType == 8) && styleType == 7) { //长图
                    Log.e("TAG","imgListJson="+imgList);
                    JSONArray imgListArray = new JSONArray(imgList);
                    Log.e("TAG","imgListJson="+imgListArray.length());

                    List<Image> mImages = new ArrayList<>();
                    Image image = new Image();
                    // The first element is read back as a string and parsed again into an object.
                    JSONObject jsonObject = new JSONObject(imgListArray.getString(0));
                    image.setLongPicUrl(jsonObject.optString("longPicUrl"));
                    mImages.add(image);
                    info.setImages(mImages);
                } else if (contentType == 7 && styleType == 8) {
                    // Unlike the roll style, a null or empty slice list is stored as it is and the
                    // item is still added.
                    Type listType = new TypeToken<List<StyleSliceArray>>() {
                    }.getType();
                    ArrayList<StyleSliceArray> styleSliceArrays = gson.fromJson(styleSliceArray.toString(), listType);
                    info.setStyleSliceArrays(styleSliceArrays);
                }

                // Runs for every style except the roll style, including the object returned by
                // parserTodayExpress.
                info.setClassfyStyleMode(object.getInt("classfyStyleMode"));
                info.setIndexMode(object.getInt("indexMode"));
                contents.add(info);

            }

        } catch (Exception e) {
            e.printStackTrace();
            return contents;
        }

        return contents;
    }

    /**
     * 解析JSONArray数组生成bean对象集合 - 包含缩略图
     *
     * @param content JSONArray数组
     * @return List List集合
     */
    public static List<Content> parserContentBannerList(JSONArray content, String columnName) {
        if (content == null) {
            return null;
        }
        // Unlike parserContentList, this returns null for an empty array as well as for null
        // input.
        List<Content> contents = null;

        try {
            if (isEmptyJSONArray(content)) {
                return null;
            }
            contents = new ArrayList<Content>();
            for (int i = 0; i < content.length(); i++) {
                JSONObject object = content.getJSONObject(i);
                int contentType = object.getInt("contentType");
                int specialType = object.getInt("specialType");
                int id = object.getInt("id");
                int contentId = object.getInt("contentId");
                int contentTopId = 0;
                if (object.has("yiwen_id")) {
                    contentTopId = object.getInt("yiwen_id");
                }
                String title = object.getString("title");
                String imgUrl = object.getString("imgUrl");
                int status = object.getInt("status");
                int whetherToLink = object.getInt("whetherToLink");
                int isLinkShare = object.getInt("isLinkShare");
                String tagName = object.getString("tagName");
                String externalLinkURL = object.getString("externalLinkURL");
                String keyword = object.getString("keyword");
                String content_type = object.getString("content_type");
                String is_original = object.getString("is_original");
                Content info = new Content();
                info.setId(id);
                info.setContentId(contentId);
                info.setYiwen_id(contentTopId);
                info.setColumnName(columnName);
                info.setContent_type(content_type);
                info.setIsOriginal(is_original);
                info.setKeyWord(keyword);
                info.setTitle(title);
                info.setContentType(contentType);
                info.setSpecialType(specialType);
                info.setTagName(tagName);
                info.setImgUrl(imgUrl);
                info.setStatus(status);
                info.setWhetherToLink(whetherToLink);
                info.setExternalLinkURL(externalLinkURL);
                info.setIsLinkShare(isLinkShare);

                info.setIndexMode(object.getInt("indexMode"));
                info.setClassfyStyleMode(object.getInt("classfyStyleMode"));

                int liveType = object.getInt("liveType");
                String liveBroadcastName = object.getString("liveBroadcastName");
                info.setLiveBroadcastName(liveBroadcastName);
                info.setLiveType(liveType);

                contents.add(info);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contents;
    }

    /**
     * 解析栏目首页JSON数据生成焦点图bean对象集合
     *
     * @param content    JSON字符串
     * @param columnName 栏目名称
     * @return List List集合
     */
    public static List<Content> getColumnHomePageDataForTop(String content, String columnName) {
        // Returns null when the string is empty, when style is not 1, or when focusList is empty.
        // A list is only built for style 1.
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        List<Content> lists = null;
        try {
            JSONObject jsonObject = filterData(content);
            int style = jsonObject.getInt("style");
            if (style != 1) {
                return lists;
            }
            JSONArray focusListJsons = jsonObject.getJSONArray("focusList");
            if (isEmptyJSONArray(focusListJsons)) {
                return lists;
            }
            lists = new ArrayList<>();
            for (int i = 0; i < focusListJsons.length(); i++) {
                JSONObject object = focusListJsons.getJSONObject(i);

                int contentType = object.getInt("contentType");
                int specialType = object.getInt("specialType");
                int id = object.getInt("id");
                int contentId = object.getInt("contentId");
                int contentTopId = 0;
                if (object.has("yiwen_id")) {
                    contentTopId = object.getInt("yiwen_id");
                }
                String title = object.getString("title");
                String imgUrl = object.getString("imgUrl");
                int status = object.getInt("status");
                int whetherToLink = object.getInt("whetherToLink");
                int isLinkShare = object.getInt("isLinkShare");
                String tagName = object.getString("tagName");
                String externalLinkURL = object.getString("externalLinkURL");
                String keyword = object.getString("keyword");
                String content_type = object.getString("content_type");
                String is_original = object.getString("is_original");
                String shareUrl = object.getString("shareUrl");

                Content info = new Content();
                info.setId(id);
                info.setContentId(contentId);
                info.setYiwen_id(contentTopId);
                info.setColumnName(columnName);
                info.setContent_type(content_type);
                info.setIsOriginal(is_original);
                info.setKeyWord(keyword);
                info.setShareUrl(shareUrl);
                info.setTitle(title);
                info.setContentType(contentType);
                info.setSpecialType(specialType);
                info.setTagName(tagName);
                info.setImgUrl(imgUrl);
                info.setStatus(status);
                info.setWhetherToLink(whetherToLink);
                info.setExternalLinkURL(externalLinkURL);
                info.setIsLinkShare(isLinkShare);


                info.setIndexMode(object.getInt("indexMode"));
                info.setClassfyStyleMode(object.getInt("classfyStyleMode"));

                int liveType = object.getInt("liveType");
                String liveBroadcastName = object.getString("liveBroadcastName");
                info.setLiveBroadcastName(liveBroadcastName);
                info.setLiveType(liveType);

                lists.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return lists;
        }
        return lists;
    }

    //解析栏目数据  -- Column
    public static Column parserColumn(JSONObject jsonObject) {
        Column column = new Column();
        // Any exception is swallowed, including one from a null argument, so a Column is always
        // returned. It may have only the id set, or neither field.
        try {
            int style = jsonObject.getInt("style");

            int columnId = jsonObject.getInt("columnId");
            String columnName = jsonObject.getString("columnName");
            column.setId(columnId);
            column.setName(columnName);
        } catch (Exception e) {
        }
        return column;
    }

    public static String getShiTingDescription(String content) {
        String channelDescription = "";
        // The empty string is returned whenever a JSONException is thrown.
        try {
            JSONObject object = filterData(content);
            channelDescription = object.getString("channelDescription");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channelDescription;
    }


    // ---- from JsonParser.3.java ----
    /*
    * JSON解析器
    */


    /**
     * 完成对分类分页数据的解析
     */
    public static Content getFlashPageData(String result) {
        if (StringUtil.isEmpty(result))
            return null;
        // One Content is reused for every element of contentList, so each pass overwrites the
        // previous element's fields and the returned object mostly describes the last element.
        // Flash fields are set only by an element with contentType 7 and styleType 6, and they
        // stay from that element even when later elements are not flash items.
        Content styleFlashContent = new Content();
        try {
            //过滤数据
            JSONObject jsonObject = filterData(result);
            JSONArray contentList = jsonObject.getJSONArray("contentList");
            // An empty contentList leaves a default Content, not null.
            if (!isEmptyJSONArray(contentList)) {
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject jo = contentList.getJSONObject(i);
                    int contentType = jo.getInt("contentType");  //内容的类型
                    int specialType = jo.getInt("specialType");  //专题的类型
                    int isStudy = jo.getInt("isStudy");  //是不是上过课
                    int styleType = jo.getInt("styleType"); //内容样式的类型
                    int code = jo.getInt("id");//主键
                    int contentId = jo.getInt("contentId");  //通用主键
                    String title = jo.getString("title");
                    String summary = jo.getString("summary"); //文章摘要
                    int commentCount = jo.getInt("commentCount");//评论数目
                    int playCount = jo.getInt("playCount");//播放数目
                    int participantsNumber = jo.getInt("participantsNumber");//参与人数
                    boolean isShowPartNum = jo.getBoolean("isShowPartNum");//是否展示参与人数
                    boolean isShowPlayCount = jo.getBoolean("isShowPlayCount");//是否播放人数
                    String subjectName = jo.getString("tagName");//内容的标签
                    String publishTime = jo.getString("publishTime"); //文章发表时间
                    String startDate = jo.getString("startDate"); //开始日期
                    String endDate = jo.getString("endDate");//结束日期
                    String startTime = jo.getString("startTime");//开始时间
                    String endTime = jo.getString("endTime");//结束时间
                    String imgUrl = jo.getString("imgUrl");  //图片地址
                    String introduction = jo.getString("introduction");
                    //活动地址
                    String address = jo.getString("address");
                    String memberNickname = jo.getString("memberNickname");//主播昵称
                    String memberResourceUrl = jo.getString("memberResourceUrl");//主播图像地址
                    String description = jo.getString("description");//描述
                    if (jo.has("isExistStream")) {//视频直播
                        jo.getBoolean("isExistStream", false);//是否存在直播流，此处不使用
                    }
                    int stickStatus = jo.getInt("stickStatus");//是否置顶
                    int contentTag = jo.getInt("contentTag");//内容标签
                    int imgCount = jo.getInt("imgCount");//文章组图的数量
                    int status = jo.getInt("status");//报名审核状况
                    String style = jo.getString("style");//单列，多列，通栏
                    String source = jo.getString("source");//文章来源
                    int whetherToLink = jo.getInt("whetherToLink");//是否要外链接
                    int isLinkShare = jo.getInt("isLinkShare");//外链接是否可以分享
                    String externalLinkURL = jo.getString("externalLinkURL");//外链接地址
                    int isSpecialContent = jo.getInt("isSpecialContent");//判断是不是专题
                    jo.getJSONArray("styleRollArray");
                    JSONArray styleFlashArray = jo.getJSONArray("styleFlashArray");
                    String flashPicUrl = jo.getString("flashPicUrl");
                    jo.getJSONArray("styleSliceArray");
                    JSONObject channelJsonObject = jo.getJSONObject("channelJson");
                    String lconImagePath = channelJsonObject.getString("lconImagePath");
                    String name = channelJsonObject.getString("name");
                    // isSpecialContent 2 is passed on as 0 and other values pass through
                    // unchanged, so 2 becomes 0 and 1 stays 1.
                    int selectedType = isSpecialContent;
                    //值为2时按0处理
                    if (selectedType == 2) {
                        selectedType = 0;
                    }
                    styleFlashContent.setFromFlag(selectedType);
                    styleFlashContent.setMediaName(name);
                    styleFlashContent.setMediaHeadUrl(lconImagePath);
                    styleFlashContent.setId(code);
                    styleFlashContent.setSource(source);
                    styleFlashContent.setTagName(subjectName);
                    styleFlashContent.setContentId(contentId);
                    styleFlashContent.setTitle(title);
                    styleFlashContent.setContentType(contentType);
                    styleFlashContent.setStyleType(styleType);
                    styleFlashContent.setSpecialType(specialType);
                    styleFlashContent.setSummary(summary);
                    styleFlashContent.setPublishTime(publishTime);
                    styleFlashContent.setPlayCount(playCount);
                    styleFlashContent.setCommentCount(commentCount);
                    styleFlashContent.setSingleStyle(style);
                    styleFlashContent.setIntroduction(introduction);
                    styleFlashContent.setAddress(address);
                    styleFlashContent.setMemberNickname(memberNickname);
                    styleFlashContent.setMemberResourceUrl(memberResourceUrl);
                    styleFlashContent.setIsStudy(isStudy);
                    styleFlashContent.setContentTag(contentTag);
                    styleFlashContent.setStickStatus(stickStatus);
                    styleFlashContent.setDescription(description);
                    String subTitle = jo.getString("subTitle");
                    styleFlashContent.setSubtitle(subTitle);
                    String duration = jo.getString("duration");
                    styleFlashContent.setDuration(duration);
                    int topCount = jo.getInt("topCount");
                    styleFlashContent.setTopCount(topCount);
                    int commentCount1 = jo.getInt("commentCount");
                    styleFlashContent.setCommentCount(commentCount1);
                    String shareUrl = jo.getString("shareUrl");
                    styleFlashContent.setShareUrl(shareUrl);
                    JSONObject playInfoJsonObject = jo.getJSONObject("playInfo");
                    // Skipped when no playInfo object comes back, so on the shared Content a
                    // PlayInfoBean from an earlier element can remain in place.
                    if (playInfoJsonObject != null) {
                        // Gson errors here are unchecked and escape the JSONException handler
                        // below.
                        PlayInfoBean playInfoBean = gson.fromJson(playInfoJsonObject.toString(), PlayInfoBean.class);
                        styleFlashContent.setPlayInfoBean(playInfoBean);
                    }
                    styleFlashContent.setImgUrl(imgUrl);  //设置图片地址
                    styleFlashContent.setImgCount(imgCount);
                    String city = jo.getString("city");
                    styleFlashContent.setCity(city);
                    styleFlashContent.setStartTime(startTime);
                    styleFlashContent.setEndTime(endTime);
                    styleFlashContent.setStatus(status);
                    styleFlashContent.setStartDate(startDate);
                    styleFlashContent.setEndDate(endDate);
                    styleFlashContent.setPlayCount(playCount);
                    styleFlashContent.setShowPlayCount(isShowPlayCount);
                    styleFlashContent.setParticipantsNumber(participantsNumber);
                    styleFlashContent.setShowPartNum(isShowPartNum);
                    styleFlashContent.setWhetherToLink(whetherToLink);
                    styleFlashContent.setExternalLinkURL(externalLinkURL);
                    styleFlashContent.setIsLinkShare(isLinkShare);
                    //如果是闪屏的情况（styleType = 6）
                    if (contentType == 7 && styleType == 6) {
                        List<StyleFlashArray> styleFlashArrays;
                        Type type = new TypeToken<List<StyleFlashArray>>() {
                        }.getType();
                        styleFlashArrays = gson.fromJson(styleFlashArray.toString(), type);
                        styleFlashContent.setStyleType(styleType);
                        styleFlashContent.setContentType(contentType);
                        // The cast relies on Gson building an ArrayList for a List type. A failed
                        // Gson parse throws an unchecked exception, which the JSONException
                        // handler does not catch, so it reaches the caller.
                        styleFlashContent.setStyleFlashArrays((ArrayList<StyleFlashArray>) styleFlashArrays);
                        styleFlashContent.setFlashPicUrl(flashPicUrl);
                        styleFlashContent.setIsSpecialContent(FromFlag.SPECIAL);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A blank result gives null, but a JSONException gives this same object with whatever
        // fields were set before the failing read, never null.
        return styleFlashContent;
    }


    /**
     * 获得栏目主页数据
     *
     * @param result         接口返回的数据
     * @param columName      栏目名称
     * @param isHasAppBanner 是否有顶部视图
     * @return 内容列表，数据为空时返回null
     */
    public static List<Content> getColumnHomePageData(String result, String columName, boolean isHasAppBanner) {
        // Builds one Content per contentList element, in the shape chosen by the top-level style
        // key. Only a blank result gives null.
        if (StringUtil.isEmpty(result))
            return null;
        List<Content> list = new ArrayList<Content>();
        try {
            //过滤数据
            JSONObject jsonObject = filterData(result);
            //获得存储方法
            int style = jsonObject.getInt("style");
            // The button list is taken as raw JSON text and handed to Gson rather than walked as a
            // JSONArray.
            String appButtonList = jsonObject.getString("listAppButton");

            // A value of two characters or fewer, such as "[]" or an empty string, holds no
            // button, so no scroll row is added. When buttons exist, one Content with contentType
            // 25 that carries them goes first, ahead of every content item.
            if (!TextUtils.isEmpty(appButtonList) && !"[]".equals(appButtonList) && appButtonList.length() > 2) {

                Type type = new TypeToken<List<SrollAreaBean>>() {
                }.getType();
                // Assigning to ArrayList works because Gson builds an ArrayList for a List type.
                // Gson errors here are unchecked and are not caught below.
                ArrayList<SrollAreaBean> srollAreaBeens = gson.fromJson(appButtonList, type);
                Content scollContent = new Content();
                scollContent.setContentType(25);
                scollContent.setScrollRecommendList(srollAreaBeens);
                list.add(scollContent);
            }

            // The style value decides how every element is read. Values other than 1 to 4 skip
            // contentList, so the list then holds at most the scroll row.
            JSONArray contentList = jsonObject.getJSONArray("contentList");
            if (style == 1) {//1  普通单行
                // The early return keeps the scroll row that was already added.
                if (isEmptyJSONArray(contentList)) {
                    return list;
                }
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject jo = contentList.getJSONObject(i);
                    int contentType = jo.getInt("contentType");  //内容的类型
                    int specialType = jo.getInt("specialType");  //专题的类型
                    int isStudy = jo.getInt("isStudy");  //是不是上过课
                    int styleType = jo.getInt("styleType"); //内容样式的类型
                    int code = jo.getInt("id");//主键
                    int contentId = jo.getInt("contentId");  //通用主键
                    // yiwen_id and sharePictureUrl are optional. When their keys are absent they
                    // keep 0 and an empty string.
                    int yiwen_id = 0;
                    if (jo.has("yiwen_id")) {
                        yiwen_id = jo.getInt("yiwen_id");
                    }

                    String title = jo.getString("title");
                    String summary = jo.getString("summary"); //文章摘要
                    int commentCount = jo.getInt("commentCount");
                    int participantsNumber = jo.getInt("participantsNumber");
                    int playCount = jo.getInt("playCount");
                    String publishTime = jo.getString("publishTime"); //文章发表时间
                    String startDate = jo.getString("startDate"); //开始日期
                    String endDate = jo.getString("endDate");//结束日期
                    String startTime = jo.getString("startTime");//开始时间
                    String endTime = jo.getString("endTime");//结束时间
                    String sharePictureUrl = "";
                    if (jo.has("sharePictureUrl")) {
                        sharePictureUrl = jo.getString("sharePictureUrl");  //文章分享时的图片url
                    }
                    String imgUrl = jo.getString("imgUrl");  //图片地址
                    String introduction = jo.getString("introduction");
                    //活动地址
                    String address = jo.getString("address");
                    String memberNickname = jo.getString("memberNickname");//主播昵称
                    String memberResourceUrl = jo.getString("memberResourceUrl");//主播图像地址
                    String description = jo.getString("description");//描述
                    // Stays false when the key is absent.
                    boolean isExistStream = false;
                    if (jo.has("isExistStream")) {//视频直播
                        isExistStream = jo.getBoolean("isExistStream", false);//是否存在直播流【true：直播】
                    }
                    int stickStatus = jo.getInt("stickStatus");//是否置顶
                    int contentTag = jo.getInt("contentTag");//内容标签
                    int imgCount = jo.getInt("imgCount");//文章组图的数量
                    int status = jo.getInt("status");//报名审核状况
                    String style1 = jo.getString("style");//单列，多列，通栏
                    String source = jo.getString("source");//文章来源
                    int isSpecialContent = jo.getInt("isSpecialContent");//判断是不是专题
                    jo.getJSONArray("styleRollArray");
                    jo.getJSONArray("styleFlashArray");
                    jo.getString("flashPicUrl");
                    jo.getJSONArray("styleSliceArray");
                    JSONObject channelJsonObject = jo.getJSONObject("channelJson");
                    String lconImagePath = channelJsonObject.getString("lconImagePath");
                    String name = channelJsonObject.getString("name");
                    String keyword = jo.getString("keyword");
                    String content_type = jo.getString("content_type");
                    String is_original = jo.getString("is_original");
                    Content styleSingleContent = new Content();
                    styleSingleContent.setIsSpecialContent(isSpecialContent);
                    styleSingleContent.setMediaName(name);
                    styleSingleContent.setMediaHeadUrl(lconImagePath);
                    styleSingleContent.setId(code);
                    styleSingleContent.setSource(source);
                    // columName and isHasAppBanner are stored only on style 1 items. Styles 2 to 4
                    // build Content without them.
                    styleSingleContent.setIsHasTopView(isHasAppBanner);
                    styleSingleContent.setContentId(contentId);
                    styleSingleContent.setYiwen_id(yiwen_id);
                    styleSingleContent.setColumnName(columName);
                    styleSingleContent.setContent_type(content_type);
                    styleSingleContent.setKeyWord(keyword);
                    styleSingleContent.setIsOriginal(is_original);
                    styleSingleContent.setTitle(title);
                    styleSingleContent.setContentType(contentType);
                    styleSingleContent.setStyleType(styleType);
                    styleSingleContent.setSpecialType(specialType);
                    styleSingleContent.setSummary(summary);
                    styleSingleContent.setPublishTime(publishTime);
                    styleSingleContent.setPlayCount(playCount);
                    styleSingleContent.setCommentCount(commentCount);
                    styleSingleContent.setSingleStyle(style1);
                    styleSingleContent.setIntroduction(introduction);
                    styleSingleContent.setAddress(address);
                    styleSingleContent.setMemberNickname(memberNickname);
                    styleSingleContent.setMemberResourceUrl(memberResourceUrl);
                    styleSingleContent.setIsStudy(isStudy);
                    styleSingleContent.setContentTag(contentTag);
                    styleSingleContent.setStickStatus(stickStatus);
                    styleSingleContent.setDescription(description);
                    String subTitle = jo.getString("subTitle");
                    styleSingleContent.setSubtitle(subTitle);
                    String duration = jo.getString("duration");
                    styleSingleContent.setDuration(duration);
                    styleSingleContent.setPlayCount(jo.getInt("playCount"));
                    int topCount = jo.getInt("topCount");
                    styleSingleContent.setTopCount(topCount);
                    int commentCount1 = jo.getInt("commentCount");
                    styleSingleContent.setCommentCount(commentCount1);
                    String shareUrl = jo.getString("shareUrl");
                    styleSingleContent.setShareUrl(shareUrl);
                    styleSingleContent.setImgUrl(imgUrl);  //设置图片地址
                    styleSingleContent.setImgCount(imgCount);
                    styleSingleContent.setSharePictureUrl(sharePictureUrl);
                    String city = jo.getString("city");
                    styleSingleContent.setCity(city);
                    styleSingleContent.setStartTime(startTime);
                    styleSingleContent.setEndTime(endTime);
                    styleSingleContent.setStatus(status);
                    styleSingleContent.setStartDate(startDate);
                    styleSingleContent.setEndDate(endDate);
                    styleSingleContent.setParticipantsNumber(participantsNumber);
                    styleSingleContent.setExistStream(isExistStream);
                    // The same participant count goes into both participantsNumber and partCount.
                    styleSingleContent.setPartCount(participantsNumber);
                    JSONArray imgListJsonArray = jo.getJSONArray("imgList");
                    //内容类型16的图片另行解析
                    if (contentType == 16) {
                        styleSingleContent.setImages(JsonParser.parseImgListBYBaoLIao(imgListJsonArray.toString()));
                    } else {
                        styleSingleContent.setImages(JsonParser.parseImgList(imgListJsonArray.toString()));
                    }
                    JSONArray pictureUrlsArray = jo.getJSONArray("pictureUrls");
                    ArrayList<String> arrayList = JsonParser.parsePictureUrlsList(pictureUrlsArray.toString());
                    styleSingleContent.setPictureUrls(arrayList);
                    styleSingleContent.setLiveType(jo.getInt("liveType"));
                    list.add(styleSingleContent);
                }
            } else if (style == 2) {//2  一左一右
                if (isEmptyJSONArray(contentList)) {
                    return list;
                }
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject jo = contentList.getJSONObject(i);
                    // The one-left-one-right style copies only this subset of fields. Every other
                    // field keeps the Content default.
                    int styleType_double = jo.getInt("styleType"); //内容样式的类型
                    Content styleDoubleContent = new Content();
                    styleDoubleContent.setContentType(jo.getInt("contentType"));
                    styleDoubleContent.setStyleType(styleType_double);
                    styleDoubleContent.setId(jo.getInt("id"));
                    styleDoubleContent.setContentId(jo.getInt("contentId"));
                    styleDoubleContent.setTitle(jo.getString("title"));
                    styleDoubleContent.setSubtitle(jo.getString("subTitle"));
                    styleDoubleContent.setDuration(jo.getString("duration"));
                    styleDoubleContent.setImgUrl(jo.getString("imgUrl"));  //图片地址
                    styleDoubleContent.setIntroduction(jo.getString("introduction"));  //设置简介
                    styleDoubleContent.setPublishTime(jo.getString("publishTime")); //文章发表时间
                    styleDoubleContent.setPlayCount(jo.getInt("playCount"));
                    styleDoubleContent.setTopCount(jo.getInt("topCount"));
                    styleDoubleContent.setCommentCount(jo.getInt("commentCount"));
                    styleDoubleContent.setShareUrl(jo.getString("shareUrl"));
                    styleDoubleContent.setLiveType(jo.getInt("liveType"));
                    list.add(styleDoubleContent);
                }
            } else if (style == 3) {//3  组图
                if (isEmptyJSONArray(contentList)) {
                    return list;
                }
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject jo = contentList.getJSONObject(i);
                    int styleType = jo.getInt("styleType"); //内容样式的类型
                    int contentType = jo.getInt("contentType");  //内容的类型
                    int code = jo.getInt("id");//主键
                    int contentId = jo.getInt("contentId");  //通用主键
                    String title = jo.getString("title");
                    String imgUrl = jo.getString("imgUrl");  //图片地址
                    int imgCount = jo.getInt("imgCount");
                    int commentCount = jo.getInt("commentCount");
                    int playCount = jo.getInt("playCount");
                    Content styleGroupPhotoContent = new Content();
                    styleGroupPhotoContent.setId(code);
                    styleGroupPhotoContent.setContentId(contentId);
                    styleGroupPhotoContent.setTitle(title);
                    styleGroupPhotoContent.setContentType(contentType);
                    styleGroupPhotoContent.setStyleType(styleType);
                    styleGroupPhotoContent.setImgUrl(imgUrl);
                    styleGroupPhotoContent.setImgCount(imgCount);
                    styleGroupPhotoContent.setPlayCount(playCount);
                    styleGroupPhotoContent.setCommentCount(commentCount);
                    JSONArray imgListJsonArray = jo.getJSONArray("imgList");
                    styleGroupPhotoContent.setImages(JsonParser.parseImgList(imgListJsonArray.toString()));
                    styleGroupPhotoContent.setLiveType(jo.getInt("liveType"));
                    list.add(styleGroupPhotoContent);
                }
            } else if (style == 4) {//4  视频
                if (isEmptyJSONArray(contentList)) {
                    return list;
                }
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject contentJsonObject = contentList.getJSONObject(i);
                    int styleType = contentJsonObject.getInt("styleType");
                    int contentType = contentJsonObject.getInt("contentType");
                    int id = contentJsonObject.getInt("id");
                    int contentId = contentJsonObject.getInt("contentId");
                    String title = contentJsonObject.getString("title");
                    String imgUrl = contentJsonObject.getString("imgUrl");
                    String introduction = contentJsonObject.getString("introduction");
                    // channelPicUrl is read only for style 4 items.
                    String channelPicUrl = contentJsonObject.getString("channelPicUrl");
                    Content content = new Content();
                    content.setId(id);
                    content.setIntroduction(introduction);
                    content.setContentId(contentId);
                    String subTitle = contentJsonObject.getString("subTitle");
                    content.setSubtitle(subTitle);
                    content.setTitle(title);
                    String publishTime = contentJsonObject.getString("publishTime");
                    content.setPublishTime(publishTime);
                    String duration = contentJsonObject.getString("duration");
                    content.setDuration(duration);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setImgUrl(imgUrl);
                    int playCount = contentJsonObject.getInt("playCount");
                    content.setPlayCount(playCount);
                    int commentCount = contentJsonObject.getInt("commentCount");
                    content.setCommentCount(commentCount);
                    String shareUrl = contentJsonObject.getString("shareUrl");
                    content.setShareUrl(shareUrl);
                    content.setChannelPicUrl(channelPicUrl);
                    content.setLiveType(contentJsonObject.getInt("liveType"));
                    list.add(content);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException ends parsing, but the items already added, including the scroll row, are
        // still returned.
        return list;
    }

    /**
     * 获得栏目主页数据
     *
     * @param result    接口返回的数据
     * @param columName 栏目名称
     * @return 内容列表，数据为空时返回null
     */
    public static List<Content> getColumnHomePageData2(String result, String columName) {
        // Unlike getColumnHomePageData, this method does not read the style key. Every element is
        // handed to parserContentList along with the column name.
        if (StringUtil.isEmpty(result))
            return null;
        List<Content> list = new ArrayList<Content>();
        try {
            //过滤数据
            JSONObject jsonObject = filterData(result);
            String appButtonList = jsonObject.getString("listAppButton");

            // Same rule as in getColumnHomePageData: two characters or fewer means no buttons and
            // no scroll row.
            if (!TextUtils.isEmpty(appButtonList) && !"[]".equals(appButtonList) && appButtonList.length() > 2) {

                Type type = new TypeToken<List<SrollAreaBean>>() {
                }.getType();
                ArrayList<SrollAreaBean> srollAreaBeens = gson.fromJson(appButtonList, type);
                Content scollContent = new Content();
                scollContent.setContentType(25);
                scollContent.setScrollRecommendList(srollAreaBeens);
                list.add(scollContent);
            }

            JSONArray contentList = jsonObject.getJSONArray("contentList");
            // These items are appended after the scroll row, so the scroll row stays first.
            List<Content> contents = parserContentList(contentList, columName);
            list.addAll(contents);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 闪屏精选
     *
     * @param result     接口返回的数据
     * @param columnName 栏目名称
     */
    public static Content getFlashSpecialContent(String result, String columnName) {
        // Unlike the other parsers, this one never returns null. A blank result gives an empty
        // Content.
        Content content = new Content();
        if (StringUtil.isEmpty(result))
            return content;
        try {
            //过滤数据
            JSONObject jsonObject = filterData(result);
            JSONObject flashSpecialContentJsonObject = jsonObject.getJSONObject("flashSpecialContent");
            // An empty flashSpecialContent object skips every read and leaves content empty.
            if (flashSpecialContentJsonObject.length() > 0) {
                String flashPicUrl = flashSpecialContentJsonObject.getString("flashPicUrl");
                int contentType = flashSpecialContentJsonObject.getInt("contentType");
                int styleType = flashSpecialContentJsonObject.getInt("styleType");
                String title = flashSpecialContentJsonObject.getString("title");
                int indexMode = flashSpecialContentJsonObject.getInt("indexMode");
                int specialType = flashSpecialContentJsonObject.getInt("specialType");
                int id = flashSpecialContentJsonObject.getInt("id");
                int flashPicClickModule = flashSpecialContentJsonObject.getInt("flashPicClickModule");
                int contentId = flashSpecialContentJsonObject.getInt("contentId");
                int classfyStyleMode = flashSpecialContentJsonObject.getInt("classfyStyleMode");
                String keyword = flashSpecialContentJsonObject.getString("keyword");
                String content_type = flashSpecialContentJsonObject.getString("content_type");
                String is_original = flashSpecialContentJsonObject.getString("is_original");
                JSONArray styleFlashArrayJSON = flashSpecialContentJsonObject.getJSONArray("styleFlashArray");
                // All the values above are read before this check but are stored only when
                // styleFlashArray has elements. Otherwise the returned Content stays empty.
                if (!isEmptyJSONArray(styleFlashArrayJSON)) {//有闪屏的话
                    List<StyleFlashArray> styleFlashArrays;
                    Type type = new TypeToken<List<StyleFlashArray>>() {
                    }.getType();
                    styleFlashArrays = gson.fromJson(styleFlashArrayJSON.toString(), type);
                    content.setStyleType(styleType);
                    content.setContentType(contentType);
                    content.setStyleFlashArrays((ArrayList<StyleFlashArray>) styleFlashArrays);
                    content.setFlashPicUrl(flashPicUrl);
                    content.setIndexMode(indexMode);
                    content.setSpecialType(specialType);
                    content.setId(id);
                    content.setFlashPicClickModule(flashPicClickModule);
                    content.setClassfyStyleMode(classfyStyleMode);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setColumnName(columnName);
                    content.setContent_type(content_type);
                    content.setKeyWord(keyword);
                    content.setIsOriginal(is_original);
                    // The item is marked FromFlag.SPECIAL only when Gson produced at least one
                    // entry.
                    if (styleFlashArrays != null && styleFlashArrays.size() > 0) {
                        content.setIsSpecialContent(FromFlag.SPECIAL);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Nothing is set until every read has succeeded, so a JSONException returns an empty
        // Content.
        return content;
    }


    // ---- from JsonParser.4.java ----
    /*
    * Converts server JSON into Content beans. The methods fail in different ways. The methods that
    * take a String catch JSONException and return null, or the items read so far. parserTodayExpress
    * returns an empty Content. The two list parsers throw to the caller.
    */


    /**
     * 今日快报
     */
    public static Content parserTodayExpress(JSONObject jsonObject){
        Content content = new Content();
        if (jsonObject == null)return content;
        try {
            String flashPicUrl = jsonObject.getString("flashPicUrl");
            int contentType = jsonObject.getInt("contentType");
            int styleType = jsonObject.getInt("styleType");
            String title = jsonObject.getString("title");
            int indexMode = jsonObject.getInt("indexMode");
            int specialType = jsonObject.getInt("specialType");
            int id = jsonObject.getInt("id");
            int flashPicClickModule = jsonObject.getInt("flashPicClickModule");
            int contentId = jsonObject.getInt("contentId");
            int classfyStyleMode = jsonObject.getInt("classfyStyleMode");

            // The scalar fields read above are stored only when styleFlashArray has entries.
            JSONArray styleFlashArrayObj = jsonObject.getJSONArray("styleFlashArray");
            if (!isEmptyJSONArray(styleFlashArrayObj)) {
                ArrayList<StyleFlashArray> styleFlashArrays;
                // The anonymous TypeToken subclass keeps the element type, so Gson builds
                // StyleFlashArray objects rather than maps. Gson creates an ArrayList for a List
                // type, which is what the ArrayList variable receives.
                Type type = new TypeToken<List<StyleFlashArray>>() {
                }.getType();
                styleFlashArrays = gson.fromJson(styleFlashArrayObj.toString(), type);
                content.setStyleType(styleType);
                content.setContentType(contentType);
                content.setStyleFlashArrays(styleFlashArrays);
                content.setFlashPicUrl(flashPicUrl);
                content.setIndexMode(indexMode);
                content.setSpecialType(specialType);
                content.setId(id);
                content.setFlashPicClickModule(flashPicClickModule);
                content.setClassfyStyleMode(classfyStyleMode);
                content.setContentId(contentId);
                content.setTitle(title);
                // The special flag is set only when Gson produced a non-empty list.
                if (styleFlashArrays != null && styleFlashArrays.size() > 0) {
                    content.setIsSpecialContent(FromFlag.SPECIAL);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 首页第一栏rollSpecialContent
     */
    public static Content getHomeSrollSpecial(String str, String columnName) {
        if (StringUtil.isEmpty(str)) return null;
        try {
            JSONObject object = filterData(str);
            JSONObject rollSpecialObj = object.getJSONObject("rollSpecialContent");
            JSONArray styleRollArrayObj = rollSpecialObj.getJSONArray("styleRollArray");
            int specialType = rollSpecialObj.has("specialType") ? rollSpecialObj.getInt("specialType") : 0;

            if (StringUtil.isEmpty(rollSpecialObj.toString())) return null;
            // An empty roll list drops the whole item, even when contentType and styleType are not
            // the roll combination below.
            if (styleRollArrayObj.length() == 0) return null;
            int contentType = rollSpecialObj.getInt("contentType");
            int styleType = rollSpecialObj.getInt("styleType");
            int isSpecialContent = rollSpecialObj.getInt("isSpecialContent");
            int id = rollSpecialObj.getInt("id");
            int contentId = rollSpecialObj.getInt("contentId");
            int yiwen_id = rollSpecialObj.has("yiwen_id") ? rollSpecialObj.getInt("yiwen_id") : 0;
            String tagName = rollSpecialObj.getString("tagName");
            String title = rollSpecialObj.getString("title");
            String keyword = rollSpecialObj.getString("keyword");
            String content_type = rollSpecialObj.getString("content_type");
            String is_original = rollSpecialObj.getString("is_original");

            Content content = new Content();
            // isSpecialContent is always 1 here. The server's isSpecialContent value is stored as
            // fromFlag instead.
            content.setIsSpecialContent(1);
            content.setFromFlag(isSpecialContent);
            content.setId(id);
            content.setContentId(contentId);
            content.setYiwen_id(yiwen_id);
            content.setColumnName(columnName);
            content.setContent_type(content_type);
            content.setKeyWord(keyword);
            content.setIsOriginal(is_original);
            content.setTitle(title);
            content.setTagName(tagName);
            content.setContentType(contentType);
            content.setStyleType(styleType);
            content.setSpecialType(specialType);
            content.setIndexMode(rollSpecialObj.getInt("indexMode"));
            content.setClassfyStyleMode(rollSpecialObj.getInt("classfyStyleMode"));
            //滚动新闻解析
            if (contentType == 7 && styleType == 5) {
                ArrayList<StyleRollArray> styleRollArrays;
                Type type = new TypeToken<List<StyleRollArray>>() {
                }.getType();
                styleRollArrays = gson.fromJson(styleRollArrayObj.toString(), type);
                content.setStyleRollArrays(styleRollArrays);
            }
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 两会大长图
     */
    public static Content getTwoSessionLongPicJson(String str, String columnName) {
        if (StringUtil.isEmpty(str)) return null;
        try {
            JSONObject object = filterData(str);
            JSONObject twoSessionLongPicObj = object.getJSONObject("twoSessionLongPicJson");
            Content content = null;
            if (twoSessionLongPicObj.length() > 0) {
                String twoSessionLongPicUrl = twoSessionLongPicObj.getString("twoSessionLongPicUrl");
                int showTwoSessionLongPicFlag = twoSessionLongPicObj.getInt("showTwoSessionLongPicFlag");
                int longPicUrlDirectFlag = twoSessionLongPicObj.getInt("longPicUrlDirectFlag");
                String keyword = twoSessionLongPicObj.getString("keyword");
                String content_type = twoSessionLongPicObj.getString("content_type");
                String is_original = twoSessionLongPicObj.getString("is_original");

                content = new Content();
                // contentType is fixed at 44 here rather than read from the payload.
                content.setContentType(44);
                content.setColumnName(columnName);
                content.setContent_type(content_type);
                content.setIsOriginal(is_original);
                content.setKeyWord(keyword);
                content.setTwoSessionLongPicUrl(twoSessionLongPicUrl);
                content.setShowTwoSessionLongPicFlag(showTwoSessionLongPicFlag);
                content.setLongPicUrlDirectFlag(longPicUrlDirectFlag);
            }
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 两会活动大长图twoSessionActivitiesListPicJSON
     */
    public static Content getTwoSessionLongPicJsonHuoDong(String str) {
        if (StringUtil.isEmpty(str)) return null;
        try {
            JSONObject object = filterData(str);
            JSONObject twoSessionLongPicObj = object.getJSONObject("twoSessionActivitiesListPicJSON");
            Content content = null;
            if (twoSessionLongPicObj.length() > 0) {
                String twoSessionLongPicUrl = twoSessionLongPicObj.getString("imageUrl");
                String channelName = twoSessionLongPicObj.getString("channelName");

                content = new Content();
                // contentType is fixed at 45. The image goes into the same twoSessionLongPicUrl
                // field that getTwoSessionLongPicJson fills, and channelName becomes the title.
                content.setContentType(45);
                content.setTwoSessionLongPicUrl(twoSessionLongPicUrl);
                content.setTitle(channelName);
            }
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 首页中间横向短视频
     */
    public static Content getHomeShortVideoData(String str) {
        if (StringUtil.isEmpty(str)) return null;
        try {
            JSONObject object = filterData(str);
            JSONObject shortStreamObj = object.getJSONObject("shortStreamJson");
            boolean enableShortStream = shortStreamObj.getBoolean("enableShortStream");
            int shortStreamShowDisplayed = shortStreamObj.has("shortStreamShowDisplayed") ? shortStreamObj.getInt("shortStreamShowDisplayed") : 0;
            List<ShortVideoBean> list = GsonTool.fromJsonList(shortStreamObj.getJSONObject("data")
                    .getJSONArray("contentList")
                    .toString(), ShortVideoBean.class);
            if (StringUtil.isEmpty(shortStreamObj.toString())) return null;
            if (list == null) return null;
            if (list.size() == 0) return null;
            Content content = new Content();
            content.setEnableShortStream(enableShortStream);
            content.setShortStreamShowDisplayed(shortStreamShowDisplayed);
            content.setShortVideoBeans(list);
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * 分宫解析  综合
     */
    public static List<Content> parseCompositeByDust(JSONArray jsonArray, int pageNo, String columnName) throws JSONException {
        List<Content> contents = new ArrayList<>();
        // When isEmptyJSONArray reports the array empty, the result is an empty list, not null.
        if (!isEmptyJSONArray(jsonArray)) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                int contentType = obj.getInt("contentType");
                int specialType = obj.getInt("specialType");
                int styleType = obj.getInt("styleType");
                int id = obj.getInt("id");
                int contentId = obj.getInt("contentId");
                String source = obj.getString("source");
                String title = obj.getString("contentTitle");
                String summary = obj.getString("summary");
                int commentCount = obj.getInt("commentCount");
                int participantsNumber = obj.getInt("participantsNumber");
                int playCount = obj.getInt("playCount");
                int imgCount = obj.getInt("imgCount");
                String publishTime = obj.getString("appPublishTime");
                String startDate = obj.getString("startDate");
                String endDate = obj.getString("endDate");
                String startTime = obj.getString("startTime");
                String endTime = obj.getString("endTime");
                String imgUrl = obj.getString("imgUrl");
                String style = obj.getString("style");
                String introduction = obj.getString("introduction");
                String address = obj.getString("address");
                String memberNickname = obj.getString("memberNickname");
                String memberResourceUrl = obj.getString("memberResourceUrl");
                // description and introduction both come from the introduction key.
                String description = obj.getString("introduction");
                // false is passed as the default for isExistStream.
                Boolean isExistStream = obj.getBoolean("isExistStream", false);
                int stickStatus = obj.getInt("stickStatus");
                int contentTag = obj.getInt("contentTag");

                String keyword = obj.getString("keyword");
                String content_type = obj.getString("content_type");
                String is_original = obj.getString("is_original");

                int status = obj.getInt("status");
                Content content = new Content();
                content.setId(id);
                content.setIsHasTopView(true);
                content.setColumnName(columnName);
                content.setContent_type(content_type);
                content.setKeyWord(keyword);
                content.setIsOriginal(is_original);
                content.setContentId(contentId);
                content.setTitle(title);
                content.setSource(source);
                content.setImgCount(imgCount);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setStyleType(styleType);
                content.setSummary(summary);
                content.setPublishTime(publishTime);
                content.setPlayCount(playCount);
                content.setCommentCount(commentCount);
                content.setSingleStyle(style);
                content.setIntroduction(introduction);
                content.setAddress(address);
                content.setMemberNickname(memberNickname);
                content.setMemberResourceUrl(memberResourceUrl);
                content.setIsSpecialContent(1);
                // Every item from this parser is tagged special, whatever the server sends.
                content.setFromFlag(FromFlag.SPECIAL);
                content.setContentTag(contentTag);
                content.setStickStatus(stickStatus);
                content.setDescription(description);
                content.setSubtitle(obj.getString("subTitle"));
                //以下为视频部分
                content.setDuration(obj.getString("duration"));
                content.setPlayCount(obj.getInt("playCount"));
                content.setTopCount(obj.getInt("topCount"));
                content.setCommentCount(obj.getInt("commentCount"));
                content.setShareUrl(obj.getString("shareUrl"));
                content.setImgUrl(imgUrl);
                content.setImgCount(imgCount);
                content.setCity(obj.getString("city"));
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);
                content.setStartDate(startDate);
                content.setEndDate(endDate);
                content.setParticipantsNumber(participantsNumber);
                content.setExistStream(isExistStream);
                // partCount mirrors participantsNumber.
                content.setPartCount(participantsNumber);
                String imgStr = obj.getJSONArray("imgList").toString();
                // Type 16 images go through parseImgListBYBaoLIao; all other types use
                // parseImgList.
                if (contentType == 16) {
                    content.setImages(parseImgListBYBaoLIao(imgStr));
                } else {
                    content.setImages(parseImgList(imgStr));
                }
                contents.add(content);
            }
        }
        return contents;
    }

    /**
     * 政务  时政解析  惠信界面 isHasTopView
     * 每行顶部是否需要一小块的空间
     */
    public static List<Content> parsePoliticalByHuiXin(JSONArray jsonArray, boolean isHasTopView) throws JSONException {
        List<Content> contents = new ArrayList<>();
        // When isEmptyJSONArray reports the array empty, the result is an empty list, not null.
        if (!isEmptyJSONArray(jsonArray)) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                int contentType = obj.getInt("contentType");
                int specialType = obj.getInt("specialType");
                int id = obj.getInt("id");
                int contentId = obj.getInt("contentId");
                String title = obj.getString("contentTitle");
                String summary = obj.getString("summary");
                int commentCount = obj.getInt("commentCount");
                int participantsNumber = obj.getInt("participantsNumber");
                int playCount = obj.getInt("playCount");
                String publishTime = obj.getString("appPublishTime");
                String startDate = obj.getString("startDate");
                String endDate = obj.getString("endDate");
                String startTime = obj.getString("startTime");
                String endTime = obj.getString("endTime");
                String imgUrl = obj.getString("imgUrl");
                String style = obj.getString("style");
                String introduction = obj.getString("introduction");
                String address = obj.getString("address");
                String memberNickname = obj.getString("memberNickname");
                String memberResourceUrl = obj.getString("memberResourceUrl");
                // description and introduction both come from the introduction key.
                String description = obj.getString("introduction");
                Boolean isExistStream = obj.getBoolean("isExistStream", false);
                int stickStatus = obj.getInt("stickStatus");
                int contentTag = obj.getInt("contentTag");
                int imgCount = obj.getInt("imgCount");
                int status = obj.getInt("status");
                Content content = new Content();
                content.setId(id);
                content.setIsHasTopView(isHasTopView);
                content.setContentId(contentId);
                content.setTitle(title);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setSummary(summary);
                content.setPublishTime(publishTime);
                content.setPlayCount(playCount);
                content.setCommentCount(commentCount);
                content.setSingleStyle(style);
                content.setIntroduction(introduction);
                content.setAddress(address);
                content.setMemberNickname(memberNickname);
                content.setMemberResourceUrl(memberResourceUrl);
                content.setContentTag(contentTag);
                content.setStickStatus(stickStatus);
                content.setDescription(description);
                content.setSubtitle(obj.getString("subTitle"));
                //以下为视频部分
                content.setDuration(obj.getString("duration"));
                content.setPlayCount(obj.getInt("playCount"));
                content.setTopCount(obj.getInt("topCount"));
                content.setCommentCount(obj.getInt("commentCount"));
                content.setShareUrl(obj.getString("shareUrl"));
                content.setImgUrl(imgUrl);
                content.setImgCount(imgCount);
                content.setCity(obj.getString("city"));
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);
                content.setStartDate(startDate);
                content.setEndDate(endDate);
                content.setParticipantsNumber(participantsNumber);
                content.setExistStream(isExistStream);
                content.setPartCount(participantsNumber);
                String imgStr = obj.getJSONArray("imgList").toString();
                // Type 16 images go through parseImgListBYBaoLIao; all other types use
                // parseImgList.
                if (contentType == 16) {
                    content.setImages(parseImgListBYBaoLIao(imgStr));
                } else {
                    content.setImages(parseImgList(imgStr));
                }
                contents.add(content);
            }
        }
        return contents;
    }

    /**
     * 解析ContentUi类型署名列表
     */
    public static List<Content> getColumnHomePageData(String str, String columnName) {
        if (StringUtil.isEmpty(str)) return null;
        // on a parse error, whatever was read so far is returned
        List<Content> contents = null;
        try {
            JSONObject obj = filterData(str);
            int style = obj.getInt("style");
            JSONArray array = obj.getJSONArray("contentList");
            // style selects one of three item shapes. Any other style leaves contents null, so the
            // method returns null. It also returns null when contentList is empty.
            if (style == 1) {
                if (!isEmptyJSONArray(array)) {
                    contents = new ArrayList<>();
                } else {
                    return null;
                }

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jSONObject = array.getJSONObject(i);
                    int contentType = jSONObject.getInt("contentType");
                    int id = jSONObject.getInt("id");
                    int contentId = jSONObject.getInt("contentId");
                    String title = jSONObject.getString("title");
                    String summary = jSONObject.getString("summary");
                    int commentCount = jSONObject.getInt("commentCount");
                    int participantsNumber = jSONObject.getInt("participantsNumber");
                    int playCount = jSONObject.getInt("playCount");
                    String publishTime = jSONObject.getString("publishTime");
                    String startDate = jSONObject.getString("startDate");
                    String endDate = jSONObject.getString("endDate");
                    String startTime = jSONObject.getString("startTime");
                    String endTime = jSONObject.getString("endTime");
                    String imgUrl = jSONObject.getString("imgUrl");
                    int imgCount = jSONObject.getInt("imgCount");
                    int status = jSONObject.getInt("status");
                    String style1 = jSONObject.getString("style");
                    String keyword = jSONObject.getString("keyword");
                    String content_type = jSONObject.getString("content_type");
                    String is_original = jSONObject.getString("is_original");

                    Content content = new Content();
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setSingleStyle(style1);
                    content.setIsOriginal(is_original);
                    content.setKeyWord(keyword);
                    content.setColumnName(columnName);
                    content.setContent_type(content_type);

                    content.setSubtitle(jSONObject.getString("subTitle"));
                    //以下为视频部分
                    content.setDuration(jSONObject.getString("duration"));
                    content.setPlayCount(jSONObject.getInt("playCount"));
                    content.setTopCount(jSONObject.getInt("topCount"));
                    content.setCommentCount(jSONObject.getInt("commentCount"));
                    content.setShareUrl(jSONObject.getString("shareUrl"));
                    content.setDuration(jSONObject.getString("duration"));
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setCity(jSONObject.getString("city"));
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setParticipantsNumber(participantsNumber);
                    content.setPartCount(participantsNumber);
                    // imgList is required for style 1 and style 3. Style 2 items carry no images.
                    String imgStr = jSONObject.getJSONArray("imgList").toString();
                    content.setImages(parseImgList(imgStr));
                    contents.add(content);
                }
            } else if (style == 2) {
                if (!isEmptyJSONArray(array)) {
                    contents = new ArrayList<>();
                } else {
                    return null;
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jSONObject = array.getJSONObject(i);
                    // Style 2 items are video entries built around playInfo, with no image list or
                    // dates.
                    Content content = new Content();
                    content.setContentType(jSONObject.getInt("contentType"));
                    content.setId(jSONObject.getInt("id"));
                    content.setContentId(jSONObject.getInt("contentId"));
                    content.setTitle(jSONObject.getString("title"));
                    content.setSubtitle(jSONObject.getString("subTitle"));
                    content.setDuration(jSONObject.getString("duration"));
                    content.setImgUrl(jSONObject.getString("imgUrl"));
                    content.setPublishTime(jSONObject.getString("publishTime"));
                    content.setPlayCount(jSONObject.getInt("playCount"));
                    content.setTopCount(jSONObject.getInt("topCount"));
                    content.setCommentCount(jSONObject.getInt("commentCount"));
                    content.setShareUrl(jSONObject.getString("shareUrl"));
                    content.setContent_type(jSONObject.getString("content_type"));
                    content.setColumnName(columnName);
                    content.setKeyWord(jSONObject.getString("keyword"));
                    content.setIsOriginal(jSONObject.getString("is_original"));
                    content.setDuration(jSONObject.getString("duration"));
                    String playInfoStr = jSONObject.getString("playInfo");
                    // playInfo is read as text and parsed a second time, so its value must be JSON
                    // object text, or the parse throws.
                    JSONObject playInfoJson = new JSONObject(playInfoStr);
                    PlayInfoBean playInfoBean = new PlayInfoBean();
                    String playUrl = playInfoJson.getString("playUrl");
                    int videoHeight = playInfoJson.getInt("videoHeight");
                    int videoWidth = playInfoJson.getInt("videoWidth");
                    playInfoBean.setPlayUrl(playUrl);
                    playInfoBean.setVideoHeight(videoHeight);
                    playInfoBean.setVideoWidth(videoWidth);
                    content.setPlayInfoBean(playInfoBean);
                    contents.add(content);
                }
            } else if (style == 3) {
                if (!isEmptyJSONArray(array)) {
                    contents = new ArrayList<>();
                } else {
                    return null;
                }
                // Style 3 keeps only the fields needed for an image or video tile, plus imgList.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jSONObject = array.getJSONObject(i);
                    int contentType = jSONObject.getInt("contentType");
                    int id = jSONObject.getInt("id");
                    int contentId = jSONObject.getInt("contentId");
                    String title = jSONObject.getString("title");
                    String imgUrl = jSONObject.getString("imgUrl");
                    int imgCount = jSONObject.getInt("imgCount");
                    int commentCount = jSONObject.getInt("commentCount");
                    int playCount = jSONObject.getInt("playCount");
                    String duration = jSONObject.getString("duration");
                    Content content = new Content();
                    content.setDuration(duration);
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setContent_type(jSONObject.getString("content_type"));
                    content.setColumnName(columnName);
                    content.setKeyWord(jSONObject.getString("keyword"));
                    content.setIsOriginal(jSONObject.getString("is_original"));
                    String imgStr = jSONObject.getJSONArray("imgList").toString();
                    content.setImages(parseImgList(imgStr));
                    contents.add(content);
                }
            }
            return contents;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contents;
    }


    // ---- from JsonParser.5.java ----


    /**
     * 大V爆料 图集解析
     *
     * @param jsonString
     *            返回值解析
     * @return 图片列表
     */
    private static List<Image> parseImgListBYBaoLIao(String jsonString) {

        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }

        List<Image> imageList = null;
        try {

            JSONArray arrays = new JSONArray(jsonString);
            if (!isEmptyJSONArray(arrays)) {

                imageList = new ArrayList<Image>();

                for (int i = 0; i < arrays.length(); i++) {

                    JSONObject arr = arrays.getJSONObject(i);
                    String imgUrl = arr.getString("url");

                    JSONArray jsonArray2 = new JSONArray(imgUrl);
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        String imgsUrl = jsonArray2.get(j).toString();
                        Image image = new Image();
                        image.setImgUrl(imgsUrl.toString());
                        imageList.add(image);
                    }

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return imageList;
    }

    /**
     * 图片链接组，大V推荐解析
     * @param jsonString 返回字段
     */
    public static ArrayList<String> parsePictureUrlsList(String jsonString) {
        if (StringUtil.isEmpty(jsonString))
            return null;
        ArrayList<String> imgUrls = null;
        try {
            JSONArray arrs = new JSONArray(jsonString);
            if (isEmptyJSONArray(arrs))
                return null;
            imgUrls = new ArrayList<String>();
            for (int i = 0; i < arrs.length(); i++) {
                String url = arrs.getString(i);
                imgUrls.add(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgUrls;
    }

    /**
     * 图集列表
     *
     * @param jsonString
     */
    public static List<Image> parseImgList(String jsonString) {

        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }

        List<Image> imageList = null;
        try {

            JSONArray arrays = new JSONArray(jsonString);
            if (!isEmptyJSONArray(arrays)) {

                imageList = new ArrayList<Image>();

                for (int i = 0; i < arrays.length(); i++) {

                    JSONObject arr = arrays.getJSONObject(i);
                    String url = arr.getString("url");
                    String bUrl = arr.getString("bigUrl");
                    Image image = new Image();
                    image.setImgUrl(url);
                    image.setImgUrlBig(bUrl);

                    if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(bUrl)) { // 仅当其一不为空时添加。防止空图片生成
                        imageList.add(image);
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return imageList;
    }



    /**
     * 展示图片横排的链接解析
     * @param jsonString
     */
    public static ArrayList<String> parseImgsArray(String jsonString) {
        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }

        ArrayList<String> arr = null;
        try {
            JSONArray arrs = new JSONArray(jsonString);
            if (isEmptyJSONArray(arrs)) {
                return null;
            }
            arr = new ArrayList<String>();
            for (int i = 0; i < arrs.length(); i++) {
                String url = arrs.getString(i);
                arr.add(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return arr;
    }

    /**
     * Returns null for empty input, or when a field read fails before the Content is created. A
     * failure after creation returns the Content filled up to that point, possibly without ads or
     * survey.
     */
    public static Content getImageTextContentById(String jsonString) {
        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }

        Content content = null;

        try {
            JSONObject json = filterData(jsonString);

            int id = json.getInt("id");
            int contentId = json.getInt("contentId");
            String code = json.getString("code");
            String title = json.getString("title");
            String imgUrl = json.getString("imgUrl");

            // sharePictureUrl is optional and defaults to an empty string.
            String sharePictureUrl = "";
            if (json.has("sharePictureUrl"))
                sharePictureUrl = json.getString("sharePictureUrl");

            String source = json.getString("source");
            String publishTime = json.getString("publishTime");
            String text = json.getString("text");
            int topCount = json.getInt("topCount");
            String shareUrl = json.getString("shareUrl");
            String subtitle = json.getString("subtitle");
            int points = json.getInt("points");

            boolean allowComment = json.getBoolean("allowComment");

            int commentCount = json.getInt("commentCount");

            int isCollect = json.getInt("isCollect");
            String channelId = json.getString("channelId");
            String channelName = json.getString("channelName");
            String contentCreationTime = json.getString("contentCreationTime");

            // publish_date is optional and stays 0 when absent.
            long publishTimeLong = 0;
            if (json.has("publish_date")) {
                publishTimeLong = json.getLong("publish_date");
            }

            JSONObject channelJson = json.getJSONObject("channelJson");
            String mediaId = channelJson.getString("id");
            String mediaName = channelJson.getString("name");
            String mediaHeadUrl = channelJson.getString("lconImagePath");

            content = new Content();

            // 设置主内容

            content.setChannelId(channelId);
            content.setChannelName(channelName);
            content.setContentCreationTime(contentCreationTime);

            content.setIsCollect(isCollect);

            // The placeholder key must be added before the toString() on the next line, or it
            // would not appear in the stored root JSON. The value put is the two-character string
            // "{}", not an object.
            if (!json.has("recommendChannelJson")) { // 容错
                json.put("recommendChannelJson", "{}");
            }
            // The root JSON string is taken after the placeholder insert and before any other
            // field is read, so it holds the response exactly as filtered plus that one key.
            content.setRootJson(json.toString());
            Log.e("详情页", "setRootJson时间：" + System.currentTimeMillis());

            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTitle(title);
            content.setSubtitle(subtitle);
            content.setImgUrl(imgUrl);
            content.setSharePictureUrl(sharePictureUrl);
            content.setPublishTimeLong(publishTimeLong);
            content.setSource(source);
            content.setPublishTime(publishTime);
            content.setText(text);
            content.setTopCount(topCount);
            content.setCommentCount(commentCount);
            content.setShareUrl(shareUrl);
            content.setPoints(points);
            content.setType(Content.Type.NEWS);
            content.setIsAllowComment(allowComment);

            // The summary prefers "introduction" and falls back to "subTitle". This key is
            // separate from the "subtitle" read above.
            String subTitle = json.getString("subTitle");
            String intro = json.getString("introduction");
            content.setSummary(StringUtil.isEmpty(intro) ? subTitle : intro);

            content.setMediaId(mediaId);
            content.setMediaHeadUrl(mediaHeadUrl);
            content.setMediaName(mediaName);

            // mediaId must be empty or a decimal integer. Integer.parseInt throws
            // NumberFormatException, which the JSONException catch below does not handle, so it
            // reaches the caller.
            content.setFrechannelId(TextUtils.isEmpty(mediaId) ? 0 : Integer.parseInt(mediaId));

            // 采编和采编id
            String editor = json.getString("editor");
            content.setEditor(editor);

            String editorId = json.getString("editorId");
            content.setEditorId(editorId);

            // 设置广告资源
            JSONArray arrayAd = json.getJSONArray("ads");

            List<Ad> adList = new ArrayList<Ad>();
            if (!JsonParser.isEmptyJSONArray(arrayAd)) {

                for (int j = 0; j < arrayAd.length(); j++) {

                    JSONObject adsobject = arrayAd.getJSONObject(j);
                    int adId = adsobject.getInt("adId");
                    String adTitle = adsobject.getString("title");
                    String adImgUrl = adsobject.getString("imgUrl");
                    String adLink = adsobject.getString("link");
                    String adText = adsobject.getString("adText");

                    // Ads with an id of 0 or less are skipped. The ad list is always set, and is
                    // empty when no ad qualifies.
                    if (adId > 0) {
                        Ad ad = new Ad();
                        ad.setId(adId);
                        ad.setTitle(adTitle);
                        ad.setImgUrl(adImgUrl);
                        ad.setLink(adLink);
                        ad.setAdText(adText);
                        adList.add(ad);
                    }
                }

            }

            content.setAds(adList);



            // 设置调查对象
            JSONObject voteObject = json.getJSONObject("vote");
            if (voteObject != null) {
                int voteId = voteObject.getInt("voteId");
                String voteTitle = voteObject.getString("title");
                Survey survey = new Survey();
                survey.setId(voteId);
                survey.setTitle(voteTitle);
                content.setSurvey(survey);
                JSONArray voteArray = voteObject.getJSONArray("subtopicList");

                if (!isEmptyJSONArray(voteArray)) {
                    List<Vote> votes = new ArrayList<Vote>();
                    // The votes list is attached before it is filled. The survey is set on the
                    // content even when it has no subtopics.
                    survey.setVotes(votes);
                    for (int j = 0; j < voteArray.length(); j++) {
                        JSONObject vobject = voteArray.getJSONObject(j);
                        int vtId = vobject.getInt("subtopicId");
                        String vtTitle = vobject.getString("subtopicTitle");
                        int multiselect = vobject.getInt("multiselect");
                        // Only multiselect == 1 gives a multiple-choice vote. Every other value is
                        // treated as single.
                        boolean isPolymorphism = multiselect == 1;// 是否多选
                        Vote vt = new Vote();
                        vt.setId(vtId);
                        vt.setTitle(vtTitle);
                        votes.add(vt);
                        if (isPolymorphism) {
                            vt.setType(Vote.Type.multiple);
                        } else {
                            vt.setType(Vote.Type.single);
                        }

                        JSONArray voteItemsArray = vobject.getJSONArray("itemList");

                        if (!isEmptyJSONArray(voteItemsArray)) {
                            List<VoteItem> voteItems = new ArrayList<VoteItem>();
                            vt.setVoteItems(voteItems);
                            for (int k = 0; k < voteItemsArray.length(); k++) {
                                JSONObject vItemsobject = voteItemsArray.getJSONObject(k);
                                int itemId = vItemsobject.getInt("itemId");
                                String itemTitle = vItemsobject.getString("title");
                                int count = vItemsobject.getInt("count");
                                VoteItem voteItem = new VoteItem();
                                voteItem.setItemId(itemId);
                                voteItem.setTitle(itemTitle);
                                voteItem.setCount(count);
                                voteItems.add(voteItem);
                            }
                        }

                    }
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return content;
    }

    /**
     * 评论插播广告
     *
     * @param jsonString
     */
    public static Ad getPlAdInfo(String jsonString) {
        Ad ad = null;
        try {
            JSONObject json = filterData(jsonString);
            int adId = json.getInt("adId");
            String title = json.getString("title");
            int type = json.getInt("type");

            String resultString = "";
            Content content = null;
            // With type 7, "resultContent" is an object describing inner content; with any other
            // type it is a plain string. content stays null for every type except 7.
            if (type == 7) {
                JSONObject contentJson = json.getJSONObject("resultContent");
                content = new Content();
                int contentId = contentJson.getInt("contentId");
                content.setContentId(contentId);
                int cid = contentJson.getInt("cid");
                // A cid of 0 means none was given, so the id falls back to contentId. For example,
                // cid 0 and contentId 52 give id 52.
                if (cid != 0) {
                    content.setId(cid);
                } else {
                    content.setId(contentId);
                }
                content.setContentType(contentJson.getInt("contentType"));
                content.setRaffleForm(contentJson.getInt("raffleForm"));
            } else {
                resultString = json.getString("resultContent");
            }

            ad = new Ad();
            ad.setId(adId);
            ad.setTitle(title);
            ad.setType(type);
            ad.setIsLinkShare(json.getInt("isLinkShare"));
            // 采编和采编id
            ad.setEditor(json.getString("editor"));
            ad.setEditorId(json.getString("editorId"));
            // The branch uses the Ad's own type. If it is INNER_LINK but the raw type was not 7,
            // the content set here is null.
            if (ad.getType() == Ad.Type.Link) {
                ad.setLink(resultString);
            } else if (ad.getType() == Ad.Type.INNER_LINK) {
                ad.setContent(content);
            } else {
                ad.setAdText(resultString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ad;
    }

    // 外链Id接口解析
    public static Content getOuterLinkById(String jsonString) {
        Content content = new Content();
        if (StringUtil.isEmpty(jsonString)) {
            return content;
        }

        try {
            JSONObject json = filterData(jsonString);

            int id = json.getInt("id");
            String tt = json.getString("title");
            String lU = json.getString("linkUrl");
            int contentType = json.getInt("contentType");
            String sU = json.getString("shareUrl");
            String sharePU = json.getString("sharePictureUrl");
            String contentCreationTime = json.getString("contentCreationTime");
            String imgUrl = json.getString("imgUrl");

            content.setId(id);
            content.setContentId(id);
            content.setType(contentType);
            content.setTitle(tt);
            content.setShareUrl(sU);
            content.setLinkUrl(lU);
            content.setPublishTime(contentCreationTime);

            content.setImgUrl(imgUrl);
            content.setSharePictureUrl(sharePU);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

    /**
     * 评论总数接口解析
     *
     * @param jsonString
     */
    public static int parseCommentTotal(String jsonString) {
        int commentTotal = 0;
        JSONObject json;
        try {
            json = filterData(jsonString);

            int code = json.getInt("totalCount");

            commentTotal = code;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return commentTotal;
    }

    /**
     * 专题详情解析
     */
    public static Special getSpecialContentById(String jsonString) {
        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }

        Special special = null;

        try {
            JSONObject json = filterData(jsonString);

            int id = json.getInt("id");
            int contentId = json.getInt("contentId");
            String title = json.getString("specialTitle");
            String createdTime = json.getString("createTime");
            String bigResouceUrl = json.getString("bigResouceUrl");
            String imgUrl = json.getString("imgUrl");
            String introduction = json.getString("introduction");
            String shareUrl = json.getString("shareUrl");
            int contentType = json.getInt("contentType");

            special = new Special();
            special.setId(id);
            special.setTitle(title);
            // The large resource image wins, and imgUrl is used only when it is empty. The key is
            // read as spelled in the response.
            special.setImgUrl(StringUtil.isEmpty(bigResouceUrl) ? imgUrl : bigResouceUrl);
            special.setContentType(contentType);
            special.setPublishTime(createdTime);
            special.setSummary(introduction);
            special.setShareUrl(shareUrl);

            JSONArray contentClassifysArray = json.getJSONArray("contentClassifys");
            if (!isEmptyJSONArray(contentClassifysArray)) {

                List<Column> columns = new ArrayList<Column>();
                // The column list is attached before it is filled, so columns parsed before a
                // later failure are still on the returned Special.
                special.setColumns(columns);

                for (int i = 0; i < contentClassifysArray.length(); i++) {

                    JSONObject contentClassifysObject = contentClassifysArray.getJSONObject(i);
                    int classifyId = contentClassifysObject.getInt("classifyId");
                    String classifyName = contentClassifysObject.getString("classifyName");

                    Column column = new Column();
                    column.setId(classifyId);
                    column.setName(classifyName);
                    columns.add(column);

                    JSONArray contentsArray = contentClassifysObject.getJSONArray("contents");
                    if (!isEmptyJSONArray(contentsArray)) {
                        List<Content> contents = new ArrayList<Content>();

                        for (int j = 0; j < contentsArray.length(); j++) {
                            JSONObject contentObject = contentsArray.getJSONObject(j);
                            int id1 = contentObject.getInt("id");
                            int contentId1 = contentObject.getInt("contentId");
                            int yiwen_id = 0;
                            int countId = contentId;
                            String tagName, createdTime1, content_type, keyWord, is_original;
                            tagName = createdTime1 = content_type = keyWord = is_original = "";

                            if (contentObject.has("yiwen_id")) {
                                yiwen_id = contentObject.getInt("yiwen_id");
                            }

                            int contentType1 = contentObject.getInt("contentType");
                            int commentCount = contentObject.getInt("commentCount");
                            int playCount = contentObject.getInt("playCount");

                            if (contentObject.has("tagName")) { // 标签名
                                tagName = contentObject.getString("tagName");
                            }

                            String contentTitle = contentObject.getString("contentTitle");
                            String summary = contentObject.getString("introduction");

                            String city = "";
                            if (contentObject.has("city")) {
                                city = contentObject.getString("city");
                            }

                            String contentShareUrl = "";
                            if (contentObject.has("shareUrl")) {
                                contentShareUrl = contentObject.getString("shareUrl");
                            }

                            int status = 0;
                            if (contentObject.has("status")) {
                                status = contentObject.getInt("status");
                            }

                            int partCount = 0;
                            if (contentObject.has("participantsNumber")) {
                                partCount = contentObject.getInt("participantsNumber");
                            }

                            if (contentObject.has("createdTime")) {
                                createdTime1 = contentObject.getString("createdTime");
                            }

                            String startTime = "";
                            if (contentObject.has("startTime")) {
                                startTime = contentObject.getString("startTime");
                            }

                            String endTime = "";
                            if (contentObject.has("endTime")) {
                                endTime = contentObject.getString("endTime");
                            }

                            String duration = "";
                            if (contentObject.has("duration")) {
                                duration = contentObject.getString("duration");
                            }

                            int topCount = 0;
                            if (contentObject.has("topCount")) {
                                topCount = contentObject.getInt("topCount");
                            }

                            int imgCount = 0;
                            if (contentObject.has("imgCount")) {
                                imgCount = contentObject.getInt("imgCount");
                            }

                            String publishTime = "";
                            if (contentObject.has("appPublishTime")) {
                                publishTime = contentObject.getString("appPublishTime");
                            }

                            String style = contentObject.getString("style");
                            int styleType = contentObject.getInt("styleType");
                            int specialType = contentObject.getInt("specialType");

                            keyWord = contentObject.getString("keyword");
                            content_type = contentObject.getString("content_type");
                            is_original = contentObject.getString("is_original");

                            Content content = new Content();

                            content.setId(id1);
                            content.setContentId(contentId1);
                            content.setYiwen_id(yiwen_id);
                            content.setColumnName(title);
                            content.setContent_type(content_type);
                            content.setKeyWord(keyWord);
                            content.setIsOriginal(is_original);
                            content.setPublishTime(publishTime);
                            content.setCountId(countId);

                            content.setContentType(contentType1);
                            content.setStyleType(styleType);
                            content.setSpecialType(specialType);
                            // Every content built here is marked with fromFlag 1 and
                            // isSpecialContent 1. Its column name is the special's title, not the
                            // classify name.
                            content.setFromFlag(1);
                            content.setCommentCount(commentCount);
                            content.setPlayCount(playCount);

                            content.setTitle(contentTitle);
                            content.setTagName(tagName);

                            content.setSummary(summary);
                            content.setIsSpecialContent(1);

                            content.setSingleStyle(style);
                            content.setImgCount(imgCount);
                            content.setCity(city);
                            content.setStartTime(startTime);
                            content.setEndTime(endTime);
                            content.setStatus(status);
                            content.setParticipantsNumber(partCount);
                            content.setShareUrl(contentShareUrl);
                            content.setDuration(duration);
                            content.setTopCount(topCount);
                            content.setPartCount(partCount);

                            int likesSupport = contentObject.getInt("likesSupport");

                            content.setLikesSupport(likesSupport);
                            int allowCommentInt = contentObject.getInt("allowComment");
                            // Here allowComment is an integer, where only 1 means true and any
                            // other value means false. The detail parser reads the same field as a
                            // boolean.
                            content.setIsAllowComment(allowCommentInt == 1 ? true : false);

                            String playInfo = contentObject.getString("playInfo");
                            // playInfo is itself a JSON object encoded as a string. It is parsed
                            // only when it is not empty, and otherwise the content has no
                            // PlayInfoBean.
                            if (!StringUtil.isEmpty(playInfo)) {
                                JSONObject playInfoJson = new JSONObject(playInfo);
                                PlayInfoBean playInfoBean = new PlayInfoBean();
                                String playUrl = playInfoJson.getString("playUrl");
                                int videoHeight = playInfoJson.getInt("videoHeight");
                                int videoWidth = playInfoJson.getInt("videoWidth");
                                playInfoBean.setPlayUrl(playUrl);
                                playInfoBean.setVideoHeight(videoHeight);
                                playInfoBean.setVideoWidth(videoWidth);
                                content.setPlayInfoBean(playInfoBean);
                            }

                            // The content joins the list before its images, picture URLs and live
                            // fields are read. The list is attached to the column only at the end
                            // of the loop, so a failure in any entry leaves this column with no
                            // contents at all.
                            contents.add(content);

                            JSONArray imgArray = contentObject.getJSONArray("imgList");
                            // The JSONArray is turned back into a string so the string-based
                            // parsers can be reused. An empty imgList or pictureUrls array gives
                            // null rather than an empty list.
                            List<Image> images = JsonParser.parseImgList(imgArray.toString());
                            content.setImages(images);

                            JSONArray jsonArray = contentObject.getJSONArray("pictureUrls");
                            ArrayList<String> picUrls = JsonParser.parsePictureUrlsList(jsonArray.toString());
                            content.setPictureUrls(picUrls);

                            // 直播类型
                            int liveType = contentObject.getInt("liveType");
                            String liveBroadcastName = contentObject.getString("liveBroadcastName");
                            content.setLiveBroadcastName(liveBroadcastName);
                            content.setLiveType(liveType);
                        }

                        column.setContents(contents);
                    }
                }

            }

            JSONObject posterObject = null;
            // posterJson is optional. When it is present, it is mapped by the shared Gson onto
            // PosterInfoBean, so its field names must match that bean.
            if (json.has("posterJson")) {
                posterObject = json.getJSONObject("posterJson");
            }
            if (posterObject != null) {
                PosterInfoBean posterInfoBean = gson.fromJson(posterObject.toString(), PosterInfoBean.class);
                special.setPosterInfoBean(posterInfoBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return special;
    }


    // ---- from JsonParser.6.java ----
    /*
    * Static parsers that turn a response string into beans. Each one passes the string through
    * filterData first. They differ in what they return for empty input and on failure, so check each
    * method's contract before reusing it.
    */

    // 获取图集内容页面内容
    public static Content getAtlasContentById(String result) {
        // Null for empty input, and also null when the failure happens before the content object
        // is created.
        if (StringUtil.isEmpty(result))
            return null;
        Content content = null;
        try {
            JSONObject data = filterData(result);
            int _id = data.getInt("id");
            int _contentId = data.getInt("contentId");
            String _code = data.getString("code");
            int _topCount = data.getInt("topCount");
            int _commentCount = data.getInt("commentCount");
            int _imgCount = data.getInt("imgCount");
            String _title = data.getString("title");
            String _imgUrl = data.getString("imgUrl");
            String _publishTime = data.getString("publishTime");
            String _shareUrl = data.getString("shareUrl");
            String _subTitle = data.getString("subtitle");
            int _points = data.getInt("points");
            boolean allowComment = data.getBoolean("allowComment");
            int _likeScore = data.getInt("likesSupport");
            String _channelId = data.getString("channelId");
            String _channelName = data.getString("channelName");
            String _contentCreationTime = data.getString("contentCreationTime");
            int isCollect = data.getInt("isCollect");
            long _publishTimeLong = 0;
            // publish_date is optional and stays 0 when absent. sharePictureUrl below likewise
            // falls back to an empty string.
            if (data.has("publish_date"))
                _publishTimeLong = data.getLong("publish_date");
            JSONObject _channelJson = data.getJSONObject("channelJson");
            String _frechannelId = _channelJson.getString("id");
            String _freChannelName = _channelJson.getString("name");// 一级栏目名称
            String _freChannelImage = _channelJson.getString("lconImagePath");// 一级栏目图标
            String _sharePictureUrl = "";
            if (data.has("sharePictureUrl"))
                _sharePictureUrl = data.getString("sharePictureUrl");
            // From here on content is non-null. An exception in any later step, such as a
            // non-numeric channel id or a bad picture or related entry, still returns this partly
            // filled object rather than null. Callers cannot tell a complete parse from a
            // truncated one.
            content = new Content();
            content.setChannelId(_channelId);
            content.setChannelName(_channelName);
            content.setContentCreationTime(_contentCreationTime);
            content.setId(_id);
            content.setContentId(_contentId);
            content.setCode(_code);
            content.setTopCount(_topCount);
            content.setCommentCount(_commentCount);
            content.setImgCount(_imgCount);
            content.setTitle(_title);
            content.setSubtitle(_subTitle);
            content.setImgUrl(_imgUrl);
            content.setShareUrl(_shareUrl);
            content.setPublishTime(_publishTime);
            content.setPublishTimeLong(_publishTimeLong);
            content.setType(Content.Type.GALLERY);
            content.setIsAllowComment(allowComment);
            content.setLikesSupport(_likeScore);
            String likeType = data.getString("likeType");
            // An absent or empty like type falls back to "09".
            if (StringUtil.isEmpty(likeType)) {
                likeType = "09";
            }
            content.setLikeType(likeType);
            content.setIsCollect(isCollect);
            content.setPoints(_points);
            content.setSharePictureUrl(_sharePictureUrl);
            // An empty first-level channel id maps to 0. Any other value must parse as an int, or
            // NumberFormatException ends the parse and the partial content above is returned.
            content.setFrechannelId(TextUtils.isEmpty(_frechannelId) ? 0 : Integer
                    .parseInt(_frechannelId));

            content.setEditor(data.getString("editor"));
            content.setEditorId(data.getString("editorId"));
            JSONArray list = data.getJSONArray("pictureList");
            // The image list is attached only when there are pictures. With none, setImages is
            // never called.
            if (!isEmptyJSONArray(list)) {
                List<Image> atlas = new ArrayList<Image>();
                content.setImages(atlas);
                for (int i = 0, size = list.length(); i < size; i++) {
                    JSONObject item = list.getJSONObject(i);
                    String img = item.getString("imagePath");
                    String desc = item.getString("desc");
                    Image image = new Image();
                    image.setImgUrl(img);
                    image.setDesc(desc);
                    // Each image keeps a back reference to its parent content.
                    image.setContent(content);
                    atlas.add(image);
                }
            }
            // 相关图集
            JSONArray relList = data.getJSONArray("relatedList");
            // Related items get only ids, type, flag, title and image. Everything else stays at
            // the Content defaults.
            if (!isEmptyJSONArray(relList)) {
                List<Content> recommends = new ArrayList<Content>();
                content.setRelatedContents(recommends);
                for (int i = 0, size = relList.length(); i < size; i++) {
                    JSONObject item = relList.getJSONObject(i);
                    Content c = new Content();
                    int recomId = item.getInt("id");
                    int recommendContentId = item.getInt("contentId");
                    int contentType = item.getInt("contentType");
                    int fromFlag = item.getInt("fromFlag");
                    String title = item.getString("title");
                    String imgUrl = item.getString("imgUrl");
                    c.setId(recomId);
                    c.setContentId(recommendContentId);
                    // fromFlag is passed through unchanged as the special-content marker.
                    c.setIsSpecialContent(fromFlag);
                    c.setContentType(contentType);
                    c.setTitle(title);
                    c.setImgUrl(imgUrl);
                    recommends.add(c);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    // 评论列表
    public static List<Comment> listCommentByContentIdAndType(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Comment> commentList = null;
        try {
            JSONObject data = filterData(result);
            JSONArray list = data.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                // The list is created only when "list" has entries, so an empty array gives null,
                // just as empty input does, never an empty list.
                commentList = new ArrayList<Comment>();
                for (int i = 0, size = list.length(); i < size; i++) {
                    JSONObject object = list.getJSONObject(i);
                    String id = object.getString("id");
                    int memberId = object.getInt("userId");
                    int topCount = object.getInt("topCount");
                    String memberName = object.getString("memberName");
                    String memberImg = object.getString("portrait");
                    String createTime = object.getString("createdTime");
                    String text = object.getString("comment");
                    Comment comment = new Comment();
                    comment.setId(id);
                    comment.setCreateTime(createTime);
                    comment.setMemberId(memberId);
                    comment.setMemberImg(memberImg);
                    comment.setMemberName(memberName);
                    comment.setTopCount(topCount);
                    comment.setText(text);
                    commentList.add(comment);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentList;
    }

    // 投票列表
    public static List<Vote> listBallot(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Vote> votes = null;
        try {
            JSONObject data = filterData(result);
            JSONArray list = data.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                // Votes are added one by one, so a failure partway through returns the entries
                // read so far. Empty input or an empty "list" gives null.
                votes = new ArrayList<Vote>();
                for (int i = 0, len = list.length(); i < len; i++) {
                    JSONObject object = list.getJSONObject(i);
                    int id = object.getInt("id");
                    String title = object.getString("title");
                    String startTime = object.getString("startTime");
                    String endTime = object.getString("endTime");
                    String imgUrl = object.getString("imgUrl");
                    int status = object.getInt("status");
                    Vote vote = new Vote();
                    vote.setId(id);
                    vote.setTitle(title);
                    vote.setImage(imgUrl);
                    vote.setStatus(status);
                    vote.setStartTime(startTime);
                    vote.setEndTime(endTime);
                    votes.add(vote);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return votes;
    }

    // 投票详情
    public static Vote ballotDetailed(String result) {
        // There is no empty-input check; the result goes straight to filterData and any failure
        // returns null. The ballot fields sit under a nested "data" object, not at the top level.
        Vote vote = null;
        try {
            JSONObject obj = filterData(result);
            JSONObject data = obj.getJSONObject("data");
            int ballotId = data.getInt("id");
            String title = data.getString("title");
            String image = data.getString("ballotImagePath");
            String desc = data.getString("description");
            String question = data.getString("subtopicTitle");
            // Status is read with a fallback of 1, and only 1 counts as voting allowed.
            boolean switch1 = data.getInt("status", 1) == 1;
            int total = data.getInt("sum");
            int count = data.getInt("count");
            int type = data.getInt("multipleChoise");
            int multiselectNumber = data.getInt("multiselectNumber");
            int drawRaffleId = data.getInt("drawRaffleId");
            boolean isUserVoted = data.getBoolean("isBalloted");
            vote = new Vote();
            vote.setId(ballotId);
            vote.setTitle(title);
            vote.setImage(image);
            vote.setDesc(desc);
            vote.setTotal(total);
            vote.setCount(count);
            vote.setIsAllowVote(switch1);
            vote.setIsUserVoted(isUserVoted);
            vote.setQuestion(question);
            // Only a multipleChoise of 1 means multiple choice. Any other value, including 0, is
            // single.
            vote.setType(type == 1 ? Vote.Type.multiple : Vote.Type.single);
            vote.setDrawRaffleId(drawRaffleId);
            vote.setMultiselectNumber(multiselectNumber);
            vote.setEditor(data.getString("editor"));
            vote.setEditorId(data.getString("editorId"));
            JSONArray vote_items = data.getJSONArray("itemList");
            if (!isEmptyJSONArray(vote_items)) {
                List<VoteItem> voteItems = new ArrayList<VoteItem>();
                vote.setVoteItems(voteItems);
                for (int i = 0, len = vote_items.length(); i < len; i++) {
                    JSONObject vote_item = vote_items.getJSONObject(i);
                    int itemId = vote_item.getInt("itemId");
                    String item_txt = vote_item.getString("itemTitle");
                    String item_img = vote_item.getString("imagePath");
                    int item_count = vote_item.getInt("amount");
                    // Only an isDefault of 1 marks the item as preselected.
                    boolean default_switch = vote_item.getInt("isDefault") == 1;
                    VoteItem item = new VoteItem();
                    item.setItemId(itemId);
                    item.setTitle(item_txt);
                    item.setImage(item_img);
                    item.setCount(item_count);
                    item.setIsDefault(default_switch);
                    // Percent is this item's "amount" over the ballot-wide "count", truncated by
                    // the int cast. For example, 3 of 8 gives 37.5, stored as 37, so item percents
                    // can sum to less than 100. With a count of 0 the float division gives NaN for
                    // a zero amount, which casts to 0, and Infinity otherwise, which casts to
                    // Integer.MAX_VALUE.
                    item.setPercent((int) ((float) item_count / (float) count * 100));
                    voteItems.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vote;
    }

    // 添加投票数据成功
    public static Vote addBallotDataSucc(String result) {
        // The Vote is created before the try and there is no empty check, so this never returns
        // null. On failure it carries whatever was set before the exception, possibly nothing but
        // the defaults.
        Vote vote = new Vote();
        try {
            JSONObject obj = filterData(result);
            int total_vote_count = obj.getInt("count");
            JSONObject data = obj.getJSONObject("vote");
            int suc = data.getInt("total");
            vote.setTotal(suc);
            JSONArray itemArray = data.getJSONArray("itemList");
            if (!isEmptyJSONArray(itemArray)) {
                List<VoteItem> voteItems = new ArrayList<VoteItem>();
                vote.setVoteItems(voteItems);
                for (int i = 0, len = itemArray.length(); i < len; i++) {
                    JSONObject item = itemArray.getJSONObject(i);
                    int itemId = item.getInt("itemId");
                    String text = item.getString("title");
                    String img = item.getString("resourceUrl");
                    int count = item.getInt("count");
                    VoteItem voteItem = new VoteItem();
                    voteItem.setItemId(itemId);
                    voteItem.setTitle(text);
                    voteItem.setImage(img);
                    voteItem.setCount(count);
                    // Percent here uses the top-level "count" of the response, not the "total"
                    // read from the nested vote object. For example, an item count of 5 against 20
                    // gives 25. A top-level count of 0 gives 0 for a zero item count and
                    // Integer.MAX_VALUE otherwise.
                    voteItem.setPercent((int) ((float) count / (float) total_vote_count * 100));
                    voteItems.add(voteItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vote;
    }

    // 添加投票数据
    public static int addBallotData(String result) {
        // 0 is returned for empty input and for any failure, so it cannot be told apart from a
        // "suc" of 0 in the response.
        if (StringUtil.isEmpty(result)) {
            return 0;
        }
        try {
            JSONObject data = filterData(result);
            return data.getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    // 演播室列表
    public static List<Content> listLiveroom(String result) {
        // Empty input yields an empty list, but a parse failure yields null because the return
        // sits inside the try. No partial list is ever returned, and callers must handle both
        // outcomes.
        if (StringUtil.isEmpty(result)) {
            return new ArrayList<Content>();
        }
        try {
            List<Content> contents = new ArrayList<Content>();
            JSONObject data = filterData(result);
            JSONArray list = data.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                for (int i = 0, len = list.length(); i < len; i++) {
                    Content c = new Content();
                    JSONObject liveRoom = list.getJSONObject(i);
                    c.setId(liveRoom.getInt("id"));
                    c.setTitle(liveRoom.getString("title"));
                    c.setStartTime(liveRoom.getString("startTime"));
                    c.setStatus(liveRoom.getInt("status"));
                    c.setImgUrl(liveRoom.getString("imgUrl"));
                    c.setPartCount(liveRoom.getInt("partCount"));
                    c.setType(Content.Type.LIVEROOM);
                    contents.add(c);
                }
            }
            return contents;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 演播室列表标签列表
    public static List<Content> listLiveroomTags(String result) {
        // Same contract as listLiveroom: empty input gives an empty list and any failure gives
        // null.
        if (StringUtil.isEmpty(result)) {
            return new ArrayList<Content>();
        }
        try {
            List<Content> contents = new ArrayList<Content>();
            JSONObject data = filterData(result);
            JSONArray list = data.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                for (int i = 0, len = list.length(); i < len; i++) {
                    Content con = new Content();
                    JSONObject object = list.getJSONObject(i);
                    con.setId(object.getInt("id"));
                    con.setTitle(object.getString("label"));
                    contents.add(con);
                }
            }
            return contents;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 根据嘉宾id获取嘉宾信息
    public static Comment getGuestInfoByGuestid(String result) {
        // Empty input gives a blank Comment, while a parse failure gives null.
        if (StringUtil.isEmpty(result)) {
            return new Comment();
        }
        try {
            Comment comment = new Comment();
            JSONObject data = filterData(result);
            comment.setMemberId(data.getInt("guestId"));
            comment.setMemberName(data.getString("guestName"));
            comment.setRoleName(data.getString("roleName"));
            comment.setText(data.getString("description"));
            comment.setMemberImg(data.getString("portrait"));
            return comment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 根据演播间id获取嘉宾发言记录
    public static List<Comment> listGuestReviewByLiveroomid(String result) {
        // Empty input gives an empty list and a failure on any entry gives null for the whole
        // result.
        if (StringUtil.isEmpty(result)) {
            return new ArrayList<Comment>();
        }
        try {
            List<Comment> list = new ArrayList<Comment>();
            JSONObject data = filterData(result);
            JSONArray array = data.getJSONArray("list");
            if (!isEmptyJSONArray(array)) {
                for (int i = 0, len = array.length(); i < len; i++) {
                    Comment comment = new Comment();
                    JSONObject object = array.getJSONObject(i);
                    // The numeric "id" goes to setSpeechId and the "speechId" string goes to
                    // setId. Keep this mapping when changing either field.
                    int speechId = object.getInt("id");
                    comment.setSpeechId(speechId);
                    comment.setMemberId(object.getInt("guestId"));
                    comment.setMemberName(object.getString("guestName"));
                    comment.setMemberImg(object.getString("guestImgUrl"));
                    comment.setRoleName(object.getString("roleName"));
                    comment.setCreateTime(object.getString("createTime"));
                    comment.setText(object.getString("text"));
                    comment.setTopCount(object.getInt("topCount"));
                    comment.setId(object.getString("speechId"));
                    comment.setCommentCount(object.getInt("speechCommentCount"));
                    JSONArray pictureArray = object.getJSONArray("pictureList");
                    List<String> pictureList = new ArrayList<String>();
                    // A missing or empty picture array still leaves an empty list, so the picture
                    // list set below is never null.
                    if (pictureArray != null && pictureArray.length() > 0) {
                        for (int j = 0; j < pictureArray.length(); j++) {
                            JSONObject ob = pictureArray.getJSONObject(j);
                            String url = ob.getString("url");
                            pictureList.add(url);
                        }
                    }
                    comment.setPictureList(pictureList);
                    comment.setVideoUrl(object.getString("videoUrl"));
                    comment.setVideoUrlpicture(object.getString("videoPictureUrl"));

                    list.add(comment);
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 根据演播室id获取演播室内容
    public static Content getLiveroomInfo(String result) {
        // Empty input returns a blank Content. Any failure later returns null, so every field read
        // unconditionally below must be present for the room to load.
        if (StringUtil.isEmpty(result)) {
            return new Content();
        }
        try {
            Content contents = new Content();
            JSONObject data = filterData(result);
            String editor = data.getString("editor");
            String editorId = data.getString("editorId");
            contents.setEditor(editor);
            contents.setEditorId(editorId);
            // 获取json中各个字段对应的值
            int id = data.getInt("id");
            String code = data.getString("code");
            String channelName = data.getString("channelName");
            String channelId = data.getString("channelId");
            String contentCreationTime = data.getString("contentCreationTime");
            int topCount = data.getInt("topCount");
            int commentCount = data.getInt("commentCount");
            String theme = data.getString("title");
            String openingTime = data.getString("startTime");
            int status = data.getInt("status");
            String config_logo_url = data.getString("imgUrl");
            String sharePictureUrl = "";
            if (data.has("sharePictureUrl"))
                sharePictureUrl = data.getString("sharePictureUrl");
            int people = data.getInt("partCount");
            String live_url = "";
            // Only status 3 reads "replayUrl". It is stored both as the replay URL and as the play
            // URL. For every other status "playUrl" is used and the replay URL stays unset.
            if (status == 3) {
                String replayUrl = data.getString("replayUrl");
                contents.setReplayUrl(replayUrl);
                live_url = replayUrl;
            } else {
                live_url = data.getString("playUrl");
            }

            String description = data.getString("description");
            String introductionHtml = data.getString("introductionHtml");
            String liveBroadcastContent = data.getString("liveBroadcastContent");
            String shareUrl = data.getString("shareUrl");

            contents.setId(id);
            contents.setCode(code);
            contents.setChannelName(channelName);
            contents.setChannelId(channelId);
            contents.setContentCreationTime(contentCreationTime);
            contents.setTopCount(topCount);
            contents.setCommentCount(commentCount);
            contents.setTitle(theme);
            contents.setStartTime(openingTime);
            contents.setStatus(status);
            contents.setImgUrl(config_logo_url);
            contents.setSharePictureUrl(sharePictureUrl);
            contents.setPartCount(people);
            contents.setRelatedVideoPlayUrl(live_url);
            contents.setDescription(description);

            contents.setIntroduction(introductionHtml);
            contents.setLiveBroadcastContent(liveBroadcastContent);
            contents.setShareUrl(shareUrl);
            contents.setType(Content.Type.LIVEROOM);
            JSONArray backersArray = data.getJSONArray("backers");
            List<Content> backerlist = new ArrayList<Content>();
            // The backers list is attached only when the array is non-null, otherwise
            // setmBackersList is never called. The flower, reward and ad lists below are always
            // attached, empty when there is nothing to read.
            if (backersArray != null) {
                for (int j = 0; j < backersArray.length(); j++) {
                    JSONObject backersobj = backersArray.getJSONObject(j);
                    Content content1 = new Content();
                    int backerId = backersobj.getInt("id");
                    String backerName = backersobj.getString("backerName");
                    String backerURL = backersobj.getString("backerURL");
                    String backerThumbnail = backersobj.getString("backerThumbnail");
                    int backerResourceId = backersobj.getInt("backerResourceId");
                    content1.setId(backerId);
                    content1.setBackerName(backerName);
                    content1.setBackerURL(backerURL);
                    content1.setBackerThumbnail(backerThumbnail);
                    content1.setBackerResourceId(backerResourceId);
                    backerlist.add(content1);
                }
                contents.setmBackersList(backerlist);
            }
            // 添加投票活动
            JSONObject voteobj = data.getJSONObject("vote");
            // Vote and comment raffle ids are set only when their objects are present. Otherwise
            // the Content keeps its own defaults.
            if (voteobj != null) {
                int relatedVoteId = voteobj.getInt("relatedVoteId");
                int relatedVoteRaffleId = voteobj.getInt("relatedVoteRaffleId");
                contents.setRelatedVoteId(relatedVoteId);
                contents.setRelatedVoteRaffleId(relatedVoteRaffleId);
            }
            // 添加评论活动
            JSONObject commentobj = data.getJSONObject("comment");
            if (commentobj != null) {
                int relatedVoteId = commentobj.getInt("relatedRaffleId");
                int relatedVoteRaffleId = commentobj.getInt("relatedRaffleChance");
                contents.setRelatedRaffleId(relatedVoteId);
                contents.setRelatedRaffleChance(relatedVoteRaffleId);
            }
            // 绑定礼遇活动
            int bindRaffleId = data.getInt("bindRaffleId");
            int bindRaffleForm = data.getInt("bindRaffleForm");
            contents.setBindRaffleId(bindRaffleId);
            contents.setBindRaffleForm(bindRaffleForm);
            // 是否支持送花
            boolean supportFlowers = data.getBoolean("supportFlowers");
            JSONArray flowersOptionArray = data.getJSONArray("flowersOption");
            // 是否允许点赞
            boolean allowLikes = data.has("allowLikes") ? data.getBoolean("allowLikes") : true;
            // 是否允许评论
            boolean mAllowComment = data.has("allowComment") ? data.getBoolean("allowComment")
                    : true;
            List<Flower> flowerList = new ArrayList<Flower>();
            if (!isEmptyJSONArray(flowersOptionArray)) {
                for (int j = 0; j < flowersOptionArray.length(); j++) {
                    JSONObject obj = flowersOptionArray.getJSONObject(j);
                    Flower flower = new Flower();
                    flower.setAmount(obj.getString("amount"));
                    flower.setType(obj.getInt("type"));
                    flower.setChargeType(obj.getInt("chargeType"));
                    flower.setImageUrl(obj.getString("picUrl"));
                    flower.setTitle(obj.getString("name"));
                    flowerList.add(flower);
                }
            }
            contents.setAllowLikes(allowLikes);
            contents.setIsAllowComment(mAllowComment);
            contents.setSupportFlowers(supportFlowers);
            contents.setFlowersOption(flowerList);
            // 是否支持打赏
            boolean supportDonation = data.getBoolean("supportDonation");
            // 支持自定义金额
            JSONObject donationOption = data.getJSONObject("donationOption");
            // donationOption is dereferenced without a null check, so it must be present even when
            // donation is not supported.
            boolean supportCustom = donationOption.getBoolean("supportCustom");

            JSONArray optionsArray = donationOption.getJSONArray("options");
            List<Reward> rewardList = new ArrayList<Reward>();
            if (!isEmptyJSONArray(optionsArray)) {
                for (int j = 0; j < optionsArray.length(); j++) {
                    JSONObject obj = optionsArray.getJSONObject(j);
                    Reward reward = new Reward();
                    reward.setAmount(obj.getString("amount"));
                    reward.setName(obj.getString("name"));
                    rewardList.add(reward);
                }
            }

            contents.setSupportDonation(supportDonation);
            contents.setSupportCustom(supportCustom);
            contents.setDonationOption(rewardList);
            // 是否支持弹幕
            boolean supportBarrage = data.getBoolean("supportBarrage");
            contents.setSupportBarrage(supportBarrage);
            String payType = data.getString("payType");
            contents.setPayType(payType);

            JSONArray adsarray = data.getJSONArray("ads");
            List<Ad> adlist = new ArrayList<Ad>();
            if (!isEmptyJSONArray(adsarray)) {
                for (int k = 0; k < adsarray.length(); k++) {
                    JSONObject adObj = adsarray.getJSONObject(k);
                    int adId = adObj.getInt("adId");
                    String adTitle = adObj.getString("title");
                    String adImgUrl = adObj.getString("imgUrl");
                    // Ads with an id of 0 or below are dropped and the rest keep their order.
                    if (adId > 0) {
                        Ad ad = new Ad();
                        ad.setId(adId);
                        ad.setTitle(adTitle);
                        ad.setImgUrl(adImgUrl);
                        adlist.add(ad);
                    }
                }
            }
            contents.setAds(adlist);
            return contents;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    // ---- from JsonParser.7.java ----
    /*
    * Json解析类
    */

	
	/**
	 * Returns an empty list for empty input and null if any read throws, so callers must handle
	 * three cases. Every entry is marked as a lottery with lottery_type 1.
	 */
	public static List<Content> listDrawRaffle(String json){
		if(StringUtil.isEmpty(json)){
			return new ArrayList<>();
		}
		// Each draw entry is read from the "list" array under the filtered data object.
		JSONObject jo,data;
		try {
			List<Content> list = new ArrayList<Content>();
			data = filterData(json);
			JSONArray ja = data.getJSONArray("list");
			if(!isEmptyJSONArray(ja)) {
				for(int i=0;i<ja.length();i++){
					Content content = new Content();
					jo = ja.getJSONObject(i);
					content.setId(jo.getInt("id"));
					content.setTitle(jo.getString("raffleName"));
					content.setStartTime(jo.getString("startDate"));
					content.setEndDate(jo.getString("endDate"));
					content.setRaffleType(jo.getInt("raffleType"));
					content.setRaffleForm(jo.getInt("raffleForm"));
					content.setNodeUserId(jo.getInt("nodeUserId"));
					content.setNodeCode(jo.getString("nodeCode"));
					content.setResourceId(jo.getInt("resourceId"));
					content.setResourceUrl(jo.getString("resourceUrl"));
					content.setBackgroundMusicId(jo.getInt("backgroundMusicId"));
					content.setSubtitle(jo.getString("subhead"));
					content.setDetails(jo.getString("details"));
					content.setStatus(jo.getInt("status"));
					content.setType(Content.Type.LOTTERY);
					content.setLottery_type(1);
					list.add(content);
				}
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Unlike the list parser, this has no empty-input guard, and it does not set a type. Any
	 * exception, including one for empty input, gives null.
	 */
	public static Content getDrawRaffleItem(String json){
		JSONObject data;
		try {
			Content content = new Content();
			data = filterData(json);
			int id = data.getInt("id");
			content.setId(id);
			// The raffle id is stored both as id and as contentId, so code keyed on either field
			// finds the same raffle.
			content.setContentId(id);
			content.setTitle(data.getString("raffleName"));
			content.setStartTime(data.getString("startDate"));
			content.setEndDate(data.getString("endDate"));
			content.setRaffleType(data.getInt("raffleType"));
			content.setRaffleForm(data.getInt("raffleForm"));
			content.setNodeUserId(data.getInt("nodeUserId"));
			content.setNodeCode(data.getString("nodeCode"));
			content.setResourceId(data.getInt("resourceId"));
			content.setResourceUrl(data.getString("resourceUrl"));
			content.setBackgroundMusicId(data.getInt("backgroundMusicId"));
			content.setSubtitle(data.getString("subhead"));
			content.setDetails(data.getString("details"));
			content.setStatus(data.getInt("status"));
			return content;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Empty input gives a blank Content, while a failed read gives null.
	 */
	public static Content doDrawRaffle(String json){
		if(StringUtil.isEmpty(json)){
			return new Content();
		}
		try {
			JSONObject data = filterData(json);
			Content content = new Content();
			// The response names the id drawRaffleId, and it is stored as the plain id.
			content.setId(data.getInt("drawRaffleId"));
			content.setSurplusTimes(data.getInt("surplusTimes"));//剩余次数
			content.setResult(data.getInt("result"));//抽奖结果
			content.setRaffleType(data.getInt("raffleType"));
			content.setRaffleForm(data.getInt("raffleForm"));
			content.setAwardid(data.getString("awardid"));
			content.setAwardName(data.getString("awardName"));
			content.setAwardType(data.getInt("awardType"));
			// The award amount comes from the "coins" key, not from an awardNum key.
			content.setAwardNum(data.getInt("coins"));
			return content;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Only the image, details and name of each award are kept; other award fields are ignored.
	 */
	public static List<Content> listAwardByDrawRaffleId(String json){
		if(StringUtil.isEmpty(json)){
			return new ArrayList<>();
		}
		JSONObject jo,data;
		try {
			List<Content> list = new ArrayList<Content>();
			data = filterData(json);
			JSONArray ja = data.getJSONArray("awards");
			if(!isEmptyJSONArray(ja)) {
				for(int i=0;i<ja.length();i++){
					jo = ja.getJSONObject(i);
					Content content = new Content();
					content.setResourceUrl(jo.getString("resourceUrl"));
					content.setDetails(jo.getString("details"));
					content.setAwardName(jo.getString("awardName"));
					list.add(content);
				}
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Reads only the raffle id and the remaining draw count. Empty input gives a blank Content and
	 * a failed read gives null.
	 */
	public static Content getDrawRaffleTimes(String json){
		if(StringUtil.isEmpty(json)){
			return new Content();
		}
		try {
			Content content = new Content();
			JSONObject data = filterData(json);
			content.setId(data.getInt("drawRaffleId"));
			content.setSurplusTimes(data.getInt("surplusTimes"));//剩余次数
			return content;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 搜索新闻
	 * @param json
	 * @param columName
	 * @return
	 */
	public static List<Content> searchContent(String json , String columName){
		// Empty input gives null here, unlike the other list parsers, which return an empty list.
		if (TextUtils.isEmpty(json))
			return null;
		List<Content> clist = new ArrayList<Content>();
		JSONObject data,item;
		try {
			data = filterData(json);
			JSONArray ja = data.getJSONArray("list");
			if (!isEmptyJSONArray(ja)) {
				// All items share one try block. An exception on one item ends the loop, so the
				// list keeps only the items before it. For example, a failure on item 3 of 10
				// returns items 0 to 2.
				for (int i = 0; i < ja.length(); i++) {
					item = ja.getJSONObject(i);
					int contentType = item.getInt("contentType");
					int specialType = item.getInt("specialType");
					int isStudy = item.getInt("isStudy");
					int styleType = item.getInt("styleType");
					int id = item.getInt("id");
					// yiwen_id is optional and stays 0 when the key is absent; every other key is
					// read directly.
					int yiwenId=0;if( item.has("yiwen_id")) yiwenId = item.getInt("yiwen_id");
					int contentId = item.getInt("contentId");
					String title = item.getString("title");
					String summary = item.getString("summary");
					int commentCount = item.getInt("commentCount");
					int participantsNumber = item.getInt("participantsNumber");
					int playCount = item.getInt("playCount");
					String publishTime = item.getString("publishTime");
					String startDate = item.getString("startDate");
					String endDate = item.getString("endDate");
					String startTime = item.getString("startTime");
					String endTime = item.getString("endTime");
					String imgUrl = item.getString("imgUrl");
					String introduction = item.getString("introduction");
					String address = item.getString("address");
					String memberNickname = item.getString("memberNickname");
					String memberResourceUrl = item.getString("memberResourceUrl");
					String description = item.getString("description");
					String keyword = item.getString("keyword");
					String contentTypeStr = item.getString("content_type");
					String isOriginal = item.getString("is_original");
					boolean isExistStream = item.getBoolean("isExistStream");
					int stickStatus = item.getInt("stickStatus");
					int contentTag = item.getInt("contentTag");
					int imgCount = item.getInt("imgCount");
					int status = item.getInt("status");
					String style = item.getString("style");
					String source = item.getString("source");
					int whetherToLink = item.getInt("whetherToLink");
					int isLinkShare = item.getInt("isLinkShare");
					String externalLinkUrl = item.getString("externalLinkURL");
					String url = item.getString("url");
					int isSourceShow = item.getInt("isSourceShow");
					int height = item.getInt("height");
					String redirectLabelText = item.getString("redirectLabelText");
					int fromFlag = item.getInt("fromFlag");
					// The three style arrays are read for every item, even though only contentType
					// 7 uses them further down.
					JSONArray styleRollArray =item.getJSONArray("styleRollArray");
					JSONArray styleFlashArray =item.getJSONArray("styleFlashArray");
					JSONArray styleSliceArray =item.getJSONArray("styleSliceArray");
					JSONObject channelJson = item.getJSONObject("channelJson");
					String lconImagePath = channelJson.getString("lconImagePath");
					String channelName = channelJson.getString("name");
					Content content = new Content();
					// allowComment arrives here as 1 for true, with any other number meaning
					// false. The video detail response sends it as a boolean instead.
					content.setIsAllowComment(item.getInt("allowComment") == 1 ? true : false);
					content.setLikesSupport(item.getInt("likesSupport"));
					content.setFromFlag(fromFlag);
					content.setIsSpecialContent(fromFlag);
					content.setMediaName(channelName);
					content.setMediaHeadUrl(lconImagePath);
					content.setId(id);
					content.setSource(source);
					content.setContentId(contentId);
					content.setYiwen_id(yiwenId);
					content.setContent_type(contentTypeStr);
					content.setIsOriginal(isOriginal);
					content.setKeyWord(keyword);
					content.setColumnName(columName);
					content.setTitle(title);
					content.setContentType(contentType);
					content.setStyleType(styleType);
					content.setSpecialType(specialType);
					content.setSummary(summary);
					content.setPublishTime(publishTime);
					content.setPlayCount(playCount);
					content.setCommentCount(commentCount);
					content.setSingleStyle(style);
					content.setIntroduction(introduction);
					content.setAddress(address);
					content.setMemberNickname(memberNickname);
					content.setMemberResourceUrl(memberResourceUrl);
					content.setIsStudy(isStudy);
					content.setContentTag(contentTag);
					content.setStickStatus(stickStatus);
					content.setDescription(description);
					content.setSubtitle(item.getString("subTitle"));
					content.setDuration(item.getString("duration"));
					content.setPlayCount(item.getInt("playCount"));
					content.setTopCount(item.getInt("topCount"));
					content.setCommentCount(item.getInt("commentCount"));
					content.setShareUrl(item.getString("shareUrl"));
					JSONObject playInfoJson = item.getJSONObject("playInfo");
					if (playInfoJson != null)
						content.setPlayInfoBean(gson.fromJson(playInfoJson.toString(), PlayInfoBean.class));
					content.setImgUrl(imgUrl);
					content.setImgCount(imgCount);
					content.setCity(item.getString("city"));
					content.setStartTime(startTime);
					content.setEndTime(endTime);
					content.setStatus(status);
					content.setStartDate(startDate);
					content.setEndDate(endDate);
					content.setParticipantsNumber(participantsNumber);
					content.setWhetherToLink(whetherToLink);
					content.setExternalLinkURL(externalLinkUrl);
					content.setIsLinkShare(isLinkShare);
					content.setIsSourceShow(isSourceShow);
					content.setHeight(height);
					content.setRedirectLabelText(redirectLabelText);
					content.setLink(url);
					content.setExistStream(isExistStream);
					content.setPartCount(participantsNumber);
					
					// Items with contentType 16 use the other image-list parser; all other types
					// use parseImgList.
					String img_list_str = item.getJSONArray("imgList").toString();
					if(contentType ==16){
						content.setImages(parseImgListBYBaoLIao(img_list_str));
					}else{
						content.setImages(parseImgList(img_list_str));
					}
					// pictureUrls keeps one entry per imgList element, in order, so its indices
					// match the images list.
					List<String> imgList=new ArrayList<String>();
					JSONArray imgListJson = item.getJSONArray("imgList");
					for (int j = 0; j < imgListJson.length(); j++) {
						// Each array element is taken as a string and parsed again as an object
						// before its url is read.
						JSONObject imgItem = new JSONObject(imgListJson.getString(j));
						imgList.add(imgItem.optString("url"));
					}
					content.setPictureUrls(imgList);
					
					// Only contentType 7 fills style arrays: styleType 5 fills roll, 6 fills flash
					// and 8 fills slice. styleType 7 and all other combinations leave them unset.
					if (contentType == 7 && styleType == 5) {
						//滚动新闻
						Type itemListType = new TypeToken<List<StyleRollArray>>() {}.getType();
						// The cast holds because Gson builds an ArrayList for a List type.
						content.setStyleRollArrays((ArrayList<StyleRollArray>) gson.fromJson(styleRollArray.toString(), itemListType));
					} else if (contentType == 7 && styleType == 6) {
						//秒拍新闻
						Type itemListType = new TypeToken<List<StyleFlashArray>>() {}.getType();
						content.setStyleFlashArrays((ArrayList<StyleFlashArray>) gson.fromJson(styleFlashArray.toString(), itemListType));
					} else if (contentType == 7 && styleType == 7) {
						//勾头卡变
						
					} else if (contentType == 7 && styleType == 8) {
						//幻灯片
						Type itemListType = new TypeToken<List<StyleSliceArray>>() {}.getType();
						content.setStyleSliceArrays((ArrayList<StyleSliceArray>) gson.fromJson(styleSliceArray.toString(), itemListType));
					}
					
					content.setClassfyStyleMode(item.getInt("classfyStyleMode"));
					content.setIndexMode(item.getInt("indexMode"));
					int liveType = item.getInt("liveType");
					content.setLiveBroadcastName(item.getString("liveBroadcastName"));
					content.setLiveType(liveType);
					clist.add(content);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return clist;
		}
		return clist;
	}
	
	/**
	 * 获取热搜词
	 */
	public static List<Content> listHotSearchWord(String json) throws JSONException{
		// JSONException is declared, but every exception is caught inside, so an error returns the
		// words parsed so far.
		List<Content> list = new ArrayList<Content>();
		if(StringUtil.isEmpty(json)){
			return list;
		}
		JSONObject jo,data;
		try {
			data = filterData(json);
			JSONArray ja = data.getJSONArray("listWord");
			if(!isEmptyJSONArray(ja)) {
				for(int i=0;i<ja.length();i++){
					jo = ja.getJSONObject(i);
					Content content = new Content();
					content.setTitle(jo.getString("word"));
					list.add(content);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return list;
		}
		return list;
	}

	/**
	 * Always returns a Content, never null. On empty input or a failed read, the fields set before
	 * the failure stay filled and the rest keep their defaults.
	 */
	public static Content getVideoContentById(String json) {
		Content content = new Content();
		if(StringUtil.isEmpty(json)) {
			return content;
		}
		JSONArray ja;
		JSONObject jo,data;
		try {
			data = filterData(json);
			String channelId = data.getString("channelId");
			String channelName = data.getString("channelName");
			String contentCreationTime = data.getString("contentCreationTime");
			content.setChannelId(channelId);
			content.setChannelName(channelName);
			content.setContentCreationTime(contentCreationTime);
			content.setEditor(data.getString("editor"));
			content.setEditorId(data.getString("editorId"));
			// logged before the access token is added
			Log.e("详情页","object json：" + data.toString());
			String token = SPUtils.getString(TJBase.getInstance().getContext(), "user_access_token_news_integration", "");
			String userToken = "bearer " + token;
			// The token goes into data before setRootJson, so rootJson carries "bearer " plus the
			// stored token under the key "token". Moving this line below setRootJson would drop
			// it.
			data.put("token",userToken);
			content.setRootJson(data.toString());
			content.setId(data.getInt("id"));
			content.setContentId(data.getInt("contentId"));
			content.setCode(data.getString("code"));
			content.setTitle(data.getString("title"));
			content.setSubtitle(data.getString("subtitle"));
			content.setImgUrl(data.getString("imgUrl"));
			String sharePictureUrl = "";
			// sharePictureUrl is optional and defaults to an empty string.
			if(data.has("sharePictureUrl")){
				sharePictureUrl = data.getString("sharePictureUrl");
			}
			content.setSharePictureUrl(sharePictureUrl);
			content.setPublishTime(data.getString("publishTime"));
			content.setText(data.getString("text"));
			content.setSummary(data.getString("summary"));
			content.setTopCount(data.getInt("topCount"));
			content.setShareUrl(data.getString("shareUrl"));
			content.setCommentCount(data.getInt("commentCount"));
			content.setIsAllowComment(data.getBoolean("allowComment") );
			content.setLikesSupport(data.getInt("likesSupport"));
			content.setSource(data.getString("source"));
			content.setIsTop(data.getInt("userLikes"));
			String likeType = data.getString("likeType");
			// An empty likeType falls back to "09".
			if(StringUtil.isEmpty(likeType)) {
				likeType = "09";
			}
			content.setLikeType(likeType);
			content.setContentType(data.getInt("contentType"));
			int isCollect = data.getInt("isCollect");
			JSONObject channelJson = data.getJSONObject("channelJson");
			String id2 = channelJson.getString("id");
			channelJson.getString("name");
			channelJson.getString("lconImagePath");
			content.setMediaId(id2);
			// An empty channel id maps to 0. A non-numeric id throws NumberFormatException, which
			// ends parsing here with the later fields unset.
			content.setFrechannelId(TextUtils.isEmpty(id2)?0: Integer.parseInt(id2));
			content.setIsCollect(isCollect);
			content.setType(Content.Type.VIDEO);
			content.setPoints(data.getInt("points"));
			ja= data.getJSONArray("videoList");
			List<Segment> loopList = new ArrayList<Segment>();
			if(!isEmptyJSONArray(ja)) {
				// One Segment is built per videoList entry. Each Segment holds one Stream per
				// playUrls entry, and an empty playUrls gives an empty stream list.
				for(int i=0;i<ja.length();i++){
					Segment segment = new Segment();
					jo = ja.getJSONObject(i);
					String title = jo.getString("title");
					JSONArray playUrlsJa = jo.getJSONArray("playUrls");
					List<Stream> stream = new ArrayList<Stream>();
					if (!isEmptyJSONArray(playUrlsJa)) {
						for(int j=0; j<playUrlsJa.length();j++){
							Stream streamUrl = new Stream();
							JSONObject streamJo = playUrlsJa.getJSONObject(j);
							String bitStreamName = streamJo.getString("bitStreamName");
							String playUrl = streamJo.getString("playUrl");
							String coverUrl = streamJo.getString("coverUrl");
							streamUrl.setBitStreamName(bitStreamName);
							streamUrl.setPlayUrl(playUrl);
							streamUrl.setCoverUrl(coverUrl);
							stream.add(streamUrl);
						}
					}
					segment.setTitle(title);
					segment.setStreamList(stream);
					loopList.add(segment);
				}
			}
			content.setSegments(loopList);
			JSONArray relatedContents = data.getJSONArray("relatedList");
			List<Content> relatedContentList = new ArrayList<Content>();
			if (!isEmptyJSONArray(relatedContents)) {
				for(int i=0;i<relatedContents.length();i++) {
					Content relatedContent = new Content();
					jo = relatedContents.getJSONObject(i);
					relatedContent.setContentType(jo.getInt("contentType"));
					relatedContent.setId(jo.getInt("id"));
					relatedContent.setContentId(jo.getInt("contentId"));
					relatedContent.setTitle(jo.getString("title"));
					relatedContent.setDuration(jo.getString("duration"));
					relatedContent.setPublishTime(jo.getString("publishTime"));
					relatedContent.setPlayCount(jo.getInt("playCount"));
					relatedContent.setImgUrl(jo.getString("imgUrl"));
					relatedContent.setFromFlag(jo.getInt("fromFlag"));
					relatedContentList.add(relatedContent);
				}
			}
			content.setRelatedContents(relatedContentList);
			JSONObject templateStyleJO = data.getJSONObject("templateStyle");
			if(!TextUtils.isEmpty(templateStyleJO.toString())) {
				TemplateStyle templateStyle = new TemplateStyle();
				templateStyle.setIsDisplayCollection(templateStyleJO.getBoolean("isDisplayCollection"));
				templateStyle.setIsDisplayShare(templateStyleJO.getBoolean("isDisplayShare"));
				templateStyle.setIsSupportComment(templateStyleJO.getBoolean("isSupportComment"));
				templateStyle.setIsSupportRelatedVideo(templateStyleJO.getBoolean("isSupportRelatedVideo"));
				templateStyle.setIsSupportDescription(templateStyleJO.getBoolean("isSupportDescription"));
				content.setTemplateStyle(templateStyle);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * The response is parsed directly and not through filterData. Both arrays are read before
	 * either is parsed, so if either read fails the result is an empty list.
	 */
	public static ArrayList<Channel> listChannel(String json) {
		ArrayList<Channel> result = new ArrayList<>();
		if (StringUtil.isEmpty(json)) {
			return result;
		}
		JSONArray repeatJA = null,broadCastJA = null;
		JSONObject jo_content = null;
		try {
			jo_content = new JSONObject(json);
			repeatJA = jo_content.getJSONArray("videoList");
			broadCastJA = jo_content.getJSONArray("audioList");
			// Video channels get channelType 1 and come first; audio channels follow with
			// channelType 2.
			result = parserChannelList(repeatJA, result, 1);
			return parserChannelList(broadCastJA, result, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Appends to info_list and returns that same list. An exception stops at the failing element,
	 * so the list keeps what was added before it.
	 */
	public static ArrayList<Channel> parserChannelList(JSONArray ja, ArrayList<Channel> info_list, final int channelType){
		int size=0;
		JSONObject jo=null;
		try {
			if(!isEmptyJSONArray(ja)) {
				size = ja.length();
				for(int i=0;i<size;i++) {
					Channel channel_info = new Channel();
					jo = ja.getJSONObject(i);
					channel_info.setChannel_id(jo.getInt("id"));
					channel_info.setChannel_name(jo.getString("name"));
					channel_info.setChanne_img(jo.getString("imageUrl"));
					channel_info.setPlay_name(jo.getString("currentProgram"));


					// The next program is read from the same entry as the channel; only its name
					// and start time are set.
					Program program = new Program();
					program.setName(jo.getString("nextProgram"));
					program.setStartTime(jo.getString("nextTime"));
					channel_info.setNext_program(program);

					channel_info.setChanneType(channelType);

					info_list.add(channel_info);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info_list;
	}

    // ---- from JsonParser.8.java ----
    /*
    * Static parsers that turn server JSON text into beans. The methods do not share one contract:
    * some return null on empty input and some return an empty bean or list, and failures can give
    * null, a partial result or a blank result, as each method notes.
    */

	/**
	 * 获取一个频道的信息及直播流地址
	 */
	public static Channel getChannelInfo(String jsonStr)
	{
		// Built before the empty check so that callers always get a non-null Channel, even for
		// empty input.
		Channel channeltemp = new Channel();
		if(StringUtil.isEmpty(jsonStr))
		{
			return channeltemp;
		}
		// Every field is read before any setter runs, so if any read fails the Channel is returned
		// blank rather than half filled. Any Exception is caught here, not only JSONException.
		try {
			JSONObject obj = new JSONObject(jsonStr);
			int id  = obj.getInt("id");
			String name  = obj.getString("name");
			String currentProgram  = obj.getString("currentProgram");
			String share_url  = obj.getString("amcShareUrl");
			JSONArray streamList = obj.getJSONArray("streamList");
			List<Stream> bitStreams = new ArrayList<Stream>();
			if(!isEmptyJSONArray(streamList))
			{
				for(int i = 0;i < streamList.length();i++)
				{
					JSONObject obj1 = streamList.getJSONObject(i);
					Stream bitstream = new Stream();
					bitstream.setBitStreamName(obj1.getString("displayName"));
					bitstream.setIsdefault(obj1.getBoolean("isdefault"));
					// This endpoint spells the key "streamURL"; getProgramInfo reads "streamUrl".
					// Keep each spelling with its own response.
					bitstream.setPlayUrl(obj1.getString("streamURL"));
					bitStreams.add(bitstream);
				}
			}
			channeltemp.setCommentCount(obj.getInt("commentCount"));
			channeltemp.setPlay_name(currentProgram);
			channeltemp.setChannel_id(id);
			channeltemp.setChannel_name(name);
			channeltemp.setChannel_share(share_url);
			channeltemp.setBitStreams(bitStreams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channeltemp;
	}

	/**
	 * 一个频道一天内的节目单
	 */
	public static List<Program> getOneDayScheduleByChannelid(String jsonStr)
	{
		List<Program> listProgram = new ArrayList<Program>();
		if(StringUtil.isEmpty(jsonStr))
		{
			// Empty input gives null, but a parse failure further down still returns the list
			// built so far.
			return null;
		}
		try {
			JSONObject obj = new JSONObject(jsonStr);
			int id = obj.getInt("id");
			String data = obj.getString("date");
			// One Channel that holds only the id is shared by every Program in the list.
			Channel chanel = new Channel();
			chanel.setChannel_id(id);
			JSONArray programList = obj.getJSONArray("programList");
			if(!isEmptyJSONArray(programList))
			{
				for(int i = 0;i < programList.length();i++)
				{
					Program program = new Program();
					JSONObject obj1 = programList.getJSONObject(i);
					String startTime = obj1.getString("startTime");
					String name = obj1.getString("name");
					String programid = obj1.getString("programid");
					String localProgramID = obj1.getString("localProgramID");
					String params = obj1.getString("params");
					String mobileParams = obj1.getString("mobileParams");
					String countParams = obj1.getString("countParams");
					String duration = obj1.getString("duration");
					program.setStartTime(startTime);
					program.setName(name);
					program.setProgramid(programid);
					program.setLocalProgramID(localProgramID);
					program.setMobileParams(mobileParams);
					program.setCountParams(countParams);
					program.setParams(params);
					program.setDuration(duration);
					program.setChannel(chanel);
					listProgram.add(program);
				}
			}
		} catch (Exception e) {
			// Programs parsed before the failing entry stay in the returned list.
			e.printStackTrace();
		}
		return listProgram;
	}

	/**
	 * 获取一个节目的直播和点播地址
	 */
	public static Program getProgramInfo(String jsonStr)
	{
		// Empty input or a parse failure gives a blank Program, never null.
		Program programtemp = new Program();
		if(StringUtil.isEmpty(jsonStr))
		{
			return programtemp;
		}
		try {
			JSONObject obj = new JSONObject(jsonStr);
			String name  = obj.getString("name");
			JSONArray streamList = obj.getJSONArray("streamList");
			List<Stream> bitStreams = new ArrayList<Stream>();
			if(!isEmptyJSONArray(streamList))
			{
				for(int i = 0;i < streamList.length();i++)
				{
					JSONObject obj1 = streamList.getJSONObject(i);
					Stream bitstream = new Stream();
					bitstream.setBitStreamName(obj1.getString("displayName"));
					bitstream.setPlayUrl(obj1.getString("streamUrl"));
					bitStreams.add(bitstream);
				}
			}
			programtemp.setName(name);
			programtemp.setStreamList(bitStreams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return programtemp;
	}

	/**
	 * 得到用户签到积分
	 */
	public static List<Integral> getIntegralData(String result)
	{
		List<Integral> integrals = new ArrayList<Integral>();
		if(TextUtils.isEmpty(result))
		{
			// Empty input gives null. A JSONException gives the entries parsed so far, possibly an
			// empty list.
			return null;
		}
		try {
			JSONObject jsonObject = filterData(result);
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			if(!isEmptyJSONArray(jsonArray))
			{
				for(int i = 0;i < jsonArray.length();i++)
				{
					Integral integral = new Integral();
					JSONObject json = jsonArray.getJSONObject(i);
					String content = json.getString("content");
					String score = json.getString("score");
					String createdTime = json.getString("createdTime");
					integral.setContent(content);
					integral.setCreation_time(createdTime);
					integral.setScore(score);
					integrals.add(integral);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return integrals;
	}

	/**
	 * 得到用户签到数据
	 */
	public static List<UserBookInData> getUserBookInData(String result)
	{
		List<UserBookInData> dataList = new ArrayList<UserBookInData>();
		if(TextUtils.isEmpty(result))
		{
			// Same contract as getIntegralData: null for empty input, otherwise a list that may be
			// partial.
			return null;
		}
		try {
			JSONObject jsonObject = filterData(result);
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			if(!isEmptyJSONArray(jsonArray))
			{
				for(int i = 0;i < jsonArray.length();i++)
				{
					UserBookInData data = new UserBookInData();
					JSONObject json = jsonArray.getJSONObject(i);
					String signTime = json.getString("signtime");
					data.setSigntime(signTime);
					dataList.add(data);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Null for empty input. On a JSONException, total, pageNo and count may already be set, while
	 * activityList is set only after every item has parsed.
	 */
	public static Huodong getHuodongData(String result)
	{
		Huodong huodong = new Huodong();
		if(TextUtils.isEmpty(result))
		{
			return null;
		}
		try {
			JSONObject jsonObject = filterData(result);
			int total = jsonObject.getInt("total");
			int pageNo = jsonObject.getInt("pageNo");
			int count = jsonObject.getInt("count");
			huodong.setTotal(total);
			huodong.setPageNo(pageNo);
			huodong.setCount(count);
			JSONArray joA = jsonObject.getJSONArray("activityList");
			List<HuodongListItem> activityList = new ArrayList<HuodongListItem>();
			for(int i = 0;i < joA.length();i++)
			{
				HuodongListItem item = new HuodongListItem();
				JSONObject json = joA.getJSONObject(i);
				int id = json.getInt("id");
				String activityName = json.getString("activityName");
				String activityTime = json.getString("creationTime");
				String startTime = json.getString("startTime");
				String endTime = json.getString("endTime");
				String subject = json.getString("subject");
				String form = json.getString("form");
				String pictureUrl = json.getString("pictureUrl");
				String bigPicUrl = json.getString("bigPicUrl");
				String status = json.getString("status");
				String description = json.getString("description");
				String address = json.getString("address");
				String city = json.getString("city");
				int participantsNumber = json.getInt("participantsNumber");
				String shareUrl = json.getString("shareUrl");
				int whetherToLink = json.getInt("whetherToLink");
				String externalLinkURL = json.getString("externalLinkURL");
				int isLinkShare = json.getInt("isLinkShare");
				String channelId = json.getString("channelId");
				String channelName = json.getString("channelName");
				String contentCreationTime = json.getString("contentCreationTime");
				item.setChannelId(channelId);
				item.setChannelName(channelName);
				item.setContentCreationTime(contentCreationTime);
				item.setActivityName(activityName);
				item.setActivityTime(activityTime);
				item.setId(id);
				item.setStartTime(startTime);
				item.setEndTime(endTime);
				item.setSubject(subject);
				item.setForm(form);
				item.setPictureUrl(pictureUrl);
				item.setStatus(status);
				item.setDescription(description);
				item.setAddress(address);
				item.setCity(city);
				item.setParticipantsNumber(participantsNumber);
				item.setShareUrl(shareUrl);
				item.setBigPicUrl(bigPicUrl);
				item.setWhetherToLink(whetherToLink);
				item.setExternalLinkURL(externalLinkURL);
				item.setIsLinkShare(isLinkShare);
				JSONArray sponsorUrlList = json.getJSONArray("sponsorUrlList");
				List<SponsorUrlListItem> sponsorLists = new ArrayList<SponsorUrlListItem>();
				for(int j = 0;j < sponsorUrlList.length();j++)
				{
					SponsorUrlListItem sli = new SponsorUrlListItem();
					JSONObject json1 = sponsorUrlList.getJSONObject(j);
					String sponsor = json1.getString("sponsor");
					String linkAddress = json1.getString("linkAddress");
					sli.setSponsor(sponsor);
					sli.setLinkAddress(linkAddress);
					sponsorLists.add(sli);
				}
				item.setSponsorUrlList(sponsorLists);
				activityList.add(item);
			}
			huodong.setActivityList(activityList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return huodong;
	}


	/**
	 * 从个人中心返回的数据得到活动
	 */
	public static List<HuodongListItem> getHuodongDataFromUserCenter(String result)
	{
		// Stays null until the "list" array has been read, so any JSONException below returns null
		// instead of a partial list.
		List<HuodongListItem> activityList = null;
		if(StringUtil.isEmpty(result))
		{
			return null;
		}
		try {
			JSONObject jsonObject = filterData(result);
			JSONArray joA = jsonObject.getJSONArray("list");
			activityList = new ArrayList<HuodongListItem>();
			for(int i = 0;i < joA.length();i++)
			{
				HuodongListItem item = new HuodongListItem();
				JSONObject json = joA.getJSONObject(i);
				int id = json.getInt("id");
				String activityName = json.getString("activityName");
				String activityTime = json.getString("activityTime");
				// activityTime 形如 "开始~结束"
				int num = activityTime.indexOf('~');
				// The text before the first '~' becomes the start, and everything after it becomes
				// the end. For example, "9~12" has the '~' at index 1, which gives start "9" and
				// end "12".
				String startTime = activityTime.substring(0, num);
				String endTime = activityTime.substring(num + 1);
				String status = json.getString("status");
				int checkStatus = json.getInt("checkStatus");
				String pictureUrl = json.getString("pictureUrl");
				item.setActivityName(activityName);
				item.setActivityTime(activityTime);
				item.setId(id);
				item.setStartTime(startTime);
				item.setEndTime(endTime);
				item.setPictureUrl(pictureUrl);
				item.setStatus(status);
				item.setCheckStatus(checkStatus);
				activityList.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Any entry that fails discards the whole list, and the caller gets null.
			activityList = null;
		}
		return activityList;
	}

	//获得关键字列表
	public static List<String> listKeyword(String result){
		if(StringUtil.isEmpty(result))
		{
			return null;
		}
		List<String> list = new ArrayList<String>();
		JSONObject obj;
		try{
			obj = new JSONObject(result);
			JSONArray programList = obj.getJSONArray("keywords");
			for(int i = 0;i < programList.length();i++){
				// Each keyword element is cast straight to String.
				list.add((String)programList.get(i));
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 根据分类父级ID获取分类（爆料）
	 */
	public static List<Column> listCategoryByParentId(String result){
		if(StringUtil.isEmpty(result))
		{
			// Null for empty input. On a JSONException the categories parsed so far are returned.
			return null;
		}

		List<Column> list = new ArrayList<Column>();

		JSONObject obj;
		try{
			obj = new JSONObject(result);
			JSONArray categoryList = obj.getJSONArray("category");
			for(int i = 0;categoryList!=null && i < categoryList.length();i++){
				JSONObject objCategoryBean = categoryList.getJSONObject(i);
				int id = 0;
				// A missing id becomes 0 and a missing name stays null.
				if(objCategoryBean.has("id")){
					id = objCategoryBean.getInt("id");
				}
				String name = null;
				if(objCategoryBean.has("name")){
					name = objCategoryBean.getString("name");
				}
				Column categoryBean = new Column();
				categoryBean.setName(name);
				categoryBean.setId(id);
				list.add(categoryBean);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * 获取分类下已审核节目（爆料）
	 */
	public static List<BaoliaoContent> listApprovedProgramByCategoryId(String result){
		// Empty input returns an empty list, but a JSONException returns null, so callers can tell
		// "no data" apart from "bad data".
		List<BaoliaoContent> list = new ArrayList<BaoliaoContent>();
		if(result == null || result.equals(""))
		{
			return list;
		}

		JSONObject obj;
		try{
			obj = new JSONObject(result);
			JSONArray programList = obj.getJSONArray("programList");
			for(int i = 0;programList!=null && i < programList.length();i++){
				JSONObject objProgram = programList.getJSONObject(i);
				int id = 0;
				if(objProgram.has("id")){
					id = objProgram.getInt("id");
				}
				// Optional text fields default to "" when the key is absent, except picUrl, which
				// defaults to null.
				String title = "";
				if(objProgram.has("title")){
					title = objProgram.getString("title");
				}
				String keyWord = "";
				if(objProgram.has("keyWord")){
					keyWord = objProgram.getString("keyWord");
				}
				String site = "";
				if(objProgram.has("site")){
					site = objProgram.getString("site");
				}
				String discloseMember = "";
				if(objProgram.has("discloseMember")){
					discloseMember = objProgram.getString("discloseMember");
				}
				String description =  "";
				if(objProgram.has("description")){
					description = objProgram.getString("description");
				}
				String videoStreamId = "";
				if(objProgram.has("videoStreamId")){
					videoStreamId = objProgram.getString("videoStreamId");
				}
				int audioStreamId = 0;
				if(objProgram.has("audioStreamId")){
					audioStreamId = objProgram.getInt("audioStreamId");
				}
				String picFileId = "";
				if(objProgram.has("picFileId")){
					picFileId = objProgram.getString("picFileId");
				}
				// createTime is read without a has() check, unlike the optional fields around it,
				// and is also used below for the humanized time.
				String createTime = objProgram.getString("createTime");
				String picUrl = null;
				if(objProgram.has("picUrl")){
					picUrl = objProgram.getString("picUrl");
				}
				String userPhoto = "";
				if(objProgram.has("userphoto")){
					userPhoto = objProgram.getString("userphoto");
				}
				int status = 0;
				if(objProgram.has("status")){
					status = objProgram.getInt("status");
				}
				int stickStatus = 0;
				if(objProgram.has("stickStatus")){
					stickStatus = objProgram.getInt("stickStatus");
				}
				BaoliaoContent programBean = new BaoliaoContent();
				programBean.setId(id);
				programBean.setTitle(title);
				programBean.setTags(keyWord);
				programBean.setAddress(site);
				programBean.setUsername(discloseMember);
				// The raw createTime is kept for issue time, and setTime gets the form produced by
				// Utils.getHumanizationTimeBL.
				programBean.setTimeInssue(createTime);
				programBean.setTime(Utils.getHumanizationTimeBL(createTime));
				programBean.setImgUrl(picUrl);
				programBean.setMessage(description);
				programBean.setVideoId(videoStreamId);
				programBean.setAudioId(audioStreamId);
				programBean.setPicFileId(picFileId);
				programBean.setStatus(status);
				programBean.setUserPhoto(userPhoto);
				programBean.setStickStatus(stickStatus);
				// picUrlList 为数组时才解析图片列表
				if(objProgram.has("picUrlList") && objProgram.getString("picUrlList").contains("[")){
					JSONArray picUrlLists = objProgram.getJSONArray("picUrlList");
					List<String> picUrlList = new ArrayList<String>();
					for(int j=0;j < picUrlLists.length();j++){
						// Each element is an object, and only its "picUrl" value is kept.
						picUrlList.add(picUrlLists.getJSONObject(j).getString("picUrl"));
					}
					programBean.setImgUrlList(picUrlList);
				}
				list.add(programBean);
			}
		}catch(JSONException e){
			e.printStackTrace();
			return null;
		}

		return list;
	}

	/**
	 * 获取用户节目（爆料）
	 */
	public static List<BaoliaoContent> listProgramByUser(String result){
		// Empty input returns an empty list. Any Exception while parsing returns null, through the
		// fall-through return after the catch.
		List<BaoliaoContent> list = new ArrayList<BaoliaoContent>();
		if(result == null || result.equals(""))
		{
			return list;
		}

		JSONObject obj;
		try{
			obj = new JSONObject(result);
			JSONArray programList = obj.getJSONArray("programList");
			for(int i = 0;programList!=null && i < programList.length();i++){
				JSONObject objProgram = programList.getJSONObject(i);
				int id = 0;
				if(objProgram.has("id")){
					id = objProgram.getInt("id");
				}
				// Unlike listApprovedProgramByCategoryId, missing fields here stay null rather
				// than "".
				String title = null;
				if(objProgram.has("title")){
					title = objProgram.getString("title");
				}
				String keyWord = null;
				if(objProgram.has("keyWord")){
					keyWord = objProgram.getString("keyWord");
				}
				String site = null;
				if(objProgram.has("site")){
					site = objProgram.getString("site");
				}
				String discloseMember = null;
				if(objProgram.has("discloseMember")){
					discloseMember = objProgram.getString("discloseMember");
				}
				String createTime = null;
				if(objProgram.has("createTime")){
					createTime = objProgram.getString("createTime");
				}
				String videoStreamId = null;
				if(objProgram.has("videoStreamId")){
					videoStreamId = objProgram.getString("videoStreamId");
				}
				String picFileId = null;
				if(objProgram.has("picFileId")){
					picFileId = objProgram.getString("picFileId");
				}
				int status = 0;
				if(objProgram.has("status")){
					status = objProgram.getInt("status");
				}
				BaoliaoContent programBean = new BaoliaoContent();
				programBean.setId(id);
				programBean.setTitle(title);
				programBean.setTags(keyWord);
				programBean.setAddress(site);
				programBean.setUsername(discloseMember);
				// Here the raw createTime goes to setTime, videoStreamId to setVideoUrl and
				// picFileId to setImgUrl. listApprovedProgramByCategoryId maps these fields
				// differently.
				programBean.setTime(createTime);
				programBean.setVideoUrl(videoStreamId);
				programBean.setImgUrl(picFileId);
				programBean.setStatus(status);
				list.add(programBean);
			}
			return list;
		}catch(Exception e){
			e.printStackTrace();
		}

		return null;
	}

	public static BaoliaoContent getProgram(String jsonStr)
	{
		// Empty input returns this blank bean. A JSONException returns null instead.
		BaoliaoContent programBean = new BaoliaoContent();
		if(StringUtil.isEmpty(jsonStr))
		{
			return programBean;
		}

		JSONObject obj = null;
		try {
			obj = new JSONObject(jsonStr);
			int id = 0;
			String title = null;
			String description = null;
			String keyWord =null;
			String site = null;
			String discloseMember = null;
			String createTime = null;
			String replyContent = null;
			String shareUrl = null;
			String username = null;
			// Defaults to "" so that setVideoScreenshot never receives null when the key is
			// absent.
			String videoScreenshot = "";
			int commentTotal = 0;

			JSONArray picInfoList = null;
			JSONArray videos = null;

			id = obj.getInt("id");
			title = obj.getString("title");
			description = obj.getString("description");
			keyWord = obj.getString("keyWord");
			site = obj.getString("site");
			discloseMember = obj.getString("discloseMember");
			createTime = obj.getString("createTime");
			String strLongitude = obj.getString("longitude");
			String strLatitude = obj.getString("latitude");
			replyContent = obj.getString("replyContent");
			shareUrl = obj.getString("amcShareUrl");
			// discloseMember is read a second time and stored as the nickname as well as the
			// username.
			username = obj.getString("discloseMember");

			if(obj.has("videoScreenshot")){
				videoScreenshot = obj.getString("videoScreenshot");
			}
			commentTotal = obj.getInt("commentTotal");
			if(obj.has("videos")){
				videos = obj.getJSONArray("videos");
			}
			// The video list is always non-null, and is empty when "videos" is absent or empty.
			List<BaoLVideo> videoList = new ArrayList<BaoLVideo>();
			if(videos != null && videos.length() > 0){
				for(int j=0;j < videos.length();j++){
					BaoLVideo video = new BaoLVideo();
					JSONObject obj1 = videos.getJSONObject(j);
					video.setVideoUrl(obj1.getString("videoUrl"));
					video.setVideoHeight(obj1.getInt("videoHeight"));
					video.setVideoWidth(obj1.getInt("videoWidth"));
					videoList.add(video);
				}
			}
			if(obj.has("picUrlList")){
				picInfoList = obj.getJSONArray("picUrlList");
			}
			// Unlike videoList, the image list stays null when "picUrlList" is absent or empty, so
			// callers must check it for null.
			List<String> picInfoStringList = null;
			if(picInfoList != null && picInfoList.length() > 0){
				picInfoStringList = new ArrayList<String>();
				for(int j=0;j < picInfoList.length();j++){
					JSONObject obj1 = picInfoList.getJSONObject(j);
					String picUrl = obj1.getString("picUrl");
					picInfoStringList.add(picUrl);
				}
			}

			programBean.setId(id);
			programBean.setTitle(title);
			programBean.setMessage(description);
			programBean.setTags(keyWord);
			programBean.setAddress(site);

			programBean.setUsername(discloseMember);
			programBean.setTime(createTime);
			programBean.setVideoList(videoList);
			programBean.setImgUrlList(picInfoStringList);
			programBean.setReply(replyContent);
			programBean.setShareUrl(shareUrl);
			programBean.setUsernickname(username);
			programBean.setVideoScreenshot(videoScreenshot);
			programBean.setCommentTotal(commentTotal);

			// An empty coordinate string becomes 0.0, for example "" gives 0.00 and "120.5" gives
			// 120.5. The text is read as a string and converted here, after all the JSON reads.
			double dLongitude = TextUtils.isEmpty(strLongitude) ? 0.00 : Double.parseDouble(strLongitude);
			double dLatitude = TextUtils.isEmpty(strLatitude) ? 0.00 : Double.parseDouble(strLatitude);
			programBean.setLongitude(dLongitude);
			programBean.setLatitude(dLatitude);

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return programBean;
	}

	/**
	 * 获取咨询评论列表
	 */
	public static List<Comment> getComments(String result){
		// Null for empty input. On a JSONException the comments parsed so far are returned.
		if(StringUtil.isEmpty(result))
		{
			return null;
		}
		List<Comment> list = new ArrayList<Comment>();

		JSONObject obj;
		try{
			obj = new JSONObject(result);
			JSONArray commentList = obj.getJSONArray("commentList");
			for(int i = 0;commentList!=null && i < commentList.length();i++){
				JSONObject objComment = commentList.getJSONObject(i);
				int id = objComment.getInt("id");
				String commentTime = objComment.getString("commentTime");
				String commentUserNick = objComment.getString("commentUserNick");
				String commentContent = objComment.getString("commentContent");
				Comment comment = new Comment();
				comment.setMemberName(commentUserNick);
				// commentTime is parsed as a long and formatted through Utils.formatData. When it
				// is empty, the comment's create time is simply not set.
				if(!TextUtils.isEmpty(commentTime))
				{
					comment.setCreateTime(Utils.formatData(Long.parseLong(commentTime)));
				}
				comment.setText(commentContent);
				list.add(comment);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}

		return list;
	}


    // ---- from JsonParser.9.java ----
    /*
    * Static parsers that turn response bodies into beans. Most first pass the body through
    * filterData. getFileUploadInfo, getResultCodeBaoliao, boundOrRemoveBoundOpenid and getTVComments
    * parse the raw body instead. Exceptions are printed and swallowed, so each method signals failure
    * only through its return value: a default, null, or a partial result.
    */

    /**
     * Returns null only for an empty body. If parsing fails before the two puts, the array is
     * empty, so get(2) and get(1) return null exactly as they do for an unusable entry; callers
     * must null-check each value.
     */
    public static SparseArray<SocketConfig> getFileUploadInfo(String responseBody){

        if(StringUtil.isEmpty(responseBody)) return null;
        SparseArray<SocketConfig> configArray=new SparseArray<>(2);
        try {
            JSONObject jsonObject=new JSONObject(responseBody);

            JSONObject videoFileJSON=null;
            if(jsonObject.has("videoFileUploadInfo")){
                videoFileJSON=jsonObject.getJSONObject("videoFileUploadInfo");
            }

            SocketConfig videoSocketConfig=null;
            if(videoFileJSON!=null){
                String hostname=null;
                int port=0;
                if(videoFileJSON.has("serverIp")){
                    hostname=videoFileJSON.getString("serverIp");
                }
                if(videoFileJSON.has("port")){
                    port=videoFileJSON.getInt("port");
                }
                // An entry is usable only with a non-empty serverIp and a non-zero port. Port 0
                // doubles as "not given", so a server-sent port of 0 also yields a null config.
                if(!TextUtils.isEmpty(hostname)&&port!=0){
                    videoSocketConfig=new SocketConfig(hostname,port,2);
                }
            }

            JSONObject picFileJSON=null;
            if(jsonObject.has("picFileUploadInfo")){
                picFileJSON=jsonObject.getJSONObject("picFileUploadInfo");
            }
            SocketConfig picSocketConfig=null;
            if(picFileJSON!=null){
                String hostname=null;
                int port=0;
                if(picFileJSON.has("serverIp")){
                    hostname=picFileJSON.getString("serverIp");
                }
                if(picFileJSON.has("port")){
                    port=picFileJSON.getInt("port");
                }
                if(!TextUtils.isEmpty(hostname)&&port!=0){
                    picSocketConfig=new SocketConfig(hostname,port,2);
                }
            }
            // key 2: video upload, key 1: picture upload
            configArray.put(2,videoSocketConfig);
            configArray.put(1,picSocketConfig);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return configArray;
    }

    public static String getResultCode(String responseBody){

        // Falls back to "0" when reading "result" throws a JSONException, so a caller cannot tell
        // a failed read from a server-sent "0".
        String code="0";

        try {
            //通过"result"键获取值
            JSONObject jsonObject=filterData(responseBody);
            code=jsonObject.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static String getResultMessage(String responseBody){

        // Falls back to an empty string when "message" cannot be read.
        String message="";

        try {
            JSONObject jsonObject=filterData(responseBody);
            message=jsonObject.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    public static String getResultDaffleForm(String responseBody){

        // Falls back to "1" when "daffleForm" cannot be read, so a failed read looks like a
        // server-sent "1".
        String daffleform="1";

        try {
            JSONObject jsonObject=filterData(responseBody);
            daffleform=jsonObject.getString("daffleForm");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return daffleform;
    }


    /**
     * 不经过filterData，直接读取"result"
     */
    public static String getResultCodeBaoliao(String responseBody){

        // Falls back to "0" on a JSONException, the same default as getResultCode.
        String code="0";

        try {
            //通过"result"键获取值
            JSONObject jsonObject=new JSONObject(responseBody);
            code=jsonObject.getString("result");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static User memberLogin(String responseBody){

        // Returns the process-wide User instance, updated in place rather than a new object. If
        // parsing fails, it comes back with whatever values it already held.
        User user=User.getInstance();
        try {
            // Every memberInfo field is read into locals before any setter runs, so a missing
            // required key throws before the shared User is touched. A failure later, at
            // thirdPlatform, leaves the profile fields updated but the bound platform list
            // unchanged.
            JSONObject jsonObject=filterData(responseBody);
            JSONObject memberInfoJSON=jsonObject.getJSONObject("memberInfo");
            int id=memberInfoJSON.getInt("id");
            String phone=memberInfoJSON.getString("mobilePhone");
            String nickname=memberInfoJSON.getString("nickName");
            int gender=memberInfoJSON.getInt("sex");
            int score=memberInfoJSON.getInt("score");
            int isStudyMember=memberInfoJSON.getInt("isStudyMember");
            int unStudyCount=memberInfoJSON.getInt("unStudyCount");
            String photoUrl=memberInfoJSON.getString("resourceUrl");
            String pictureId=memberInfoJSON.getString("pictureId");
            String email=memberInfoJSON.getString("email");
            int anchorId=memberInfoJSON.getInt("anchorId");
            String province=memberInfoJSON.getString("province");
            String city=memberInfoJSON.getString("city");
            String county=memberInfoJSON.getString("county");
            String invitationCode=memberInfoJSON.getString("invitationCode");
            String inviterInvitationCode=memberInfoJSON.getString("inviterInvitationCode");
            String shareUrl=memberInfoJSON.getString("shareUrl");
            String signToday=memberInfoJSON.getString("signToday");
            // orgName and orgId are optional. Absent keys give "" and 0 instead of failing the
            // whole login.
            String orgName = "";
            if(memberInfoJSON.has("orgName")){
                orgName = memberInfoJSON.getString("orgName");
            }
            int orgId=0;
            if(memberInfoJSON.has("orgId")){
                orgId = memberInfoJSON.getInt("orgId");
            }

            user.setUserId(id);
            user.setPhone(phone);
            user.setUsername(nickname);
            // The numeric sex code is stored as its decimal string, e.g. 1 becomes "1".
            user.setGender(gender+"");
            user.setIsStudyMember(isStudyMember);
            user.setUnStudyCount(unStudyCount);
            user.setPhotoUrl(photoUrl);
            user.setPictureId(pictureId);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setAnchorId(anchorId);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);
            user.setScore(score);
            user.setSignToday(signToday);
            user.setOrgName(orgName);
            user.setOrgId(orgId);
            // userType is read from the top-level object that filterData returns, not from
            // memberInfo. It is written only when present, so an earlier value survives otherwise.
            if(jsonObject.has("userType")){
                user.setUserType(jsonObject.getInt("userType", 0));
            }

            JSONArray thirdPlatformJSON=memberInfoJSON.getJSONArray("thirdPlatform");
            if(!isEmptyJSONArray(thirdPlatformJSON)){
                List<ThirdPlatform> bindThirdPlatforms=new ArrayList<>();
                for(int i=0;i<thirdPlatformJSON.length();i++){
                    JSONObject platformJSON=thirdPlatformJSON.getJSONObject(i);
                    // A platformFlag that parseMemberLoginStatus does not map gives null and the
                    // entry is skipped, so the list can be shorter than the array.
                    ThirdPlatform.PlatformType platformType=ThirdPlatform.PlatformType.parseMemberLoginStatus(platformJSON.getInt("platformFlag"));
                    if(platformType!=null){
                        ThirdPlatform thirdPlatform=new ThirdPlatform();
                        thirdPlatform.setOpenid(platformJSON.getString("openid"));
                        thirdPlatform.setNickname(platformJSON.getString("nickName"));
                        thirdPlatform.setPlatformType(platformType);
                        bindThirdPlatforms.add(thirdPlatform);
                    }
                }
                user.setBindThirdPlatforms(bindThirdPlatforms);
            }else{
                // An empty thirdPlatform array clears the bound list to null rather than to an
                // empty list, so callers must null-check it.
                user.setBindThirdPlatforms(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    public static User thirdPlatformLogin(String responseBody){

        // Updates the same shared User as memberLogin but writes fewer fields. Gender, score,
        // pictureId, anchorId, the study counters, signToday, userType and the org fields keep
        // whatever an earlier login set.
        User user = User.getInstance();
        try {
            //通过"memberInfo"键获取json对象
            JSONObject jsonObject=filterData(responseBody);
            JSONObject memberInfoJSON=jsonObject.getJSONObject("memberInfo");
            int id=memberInfoJSON.getInt("id");
            String phone=memberInfoJSON.getString("mobilePhone");
            String nickname=memberInfoJSON.getString("nickName");
            memberInfoJSON.getInt("sex");
            String photoUrl=memberInfoJSON.getString("resourceUrl");
            String email=memberInfoJSON.getString("email");
            String province=memberInfoJSON.getString("province");
            String city=memberInfoJSON.getString("city");
            String county=memberInfoJSON.getString("county");
            String invitationCode=memberInfoJSON.getString("invitationCode");
            String inviterInvitationCode=memberInfoJSON.getString("inviterInvitationCode");
            String shareUrl=memberInfoJSON.getString("shareUrl");
            user.setUserId(id);
            user.setPhone(phone);
            user.setUsername(nickname);
            user.setPhotoUrl(photoUrl);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);
            JSONArray thirdPlatformJSON=memberInfoJSON.getJSONArray("thirdPlatform");
            if(!isEmptyJSONArray(thirdPlatformJSON)){
                List<ThirdPlatform> bindThirdPlatforms=new ArrayList<>();
                for(int i=0;i<thirdPlatformJSON.length();i++){
                    JSONObject platformJSON=thirdPlatformJSON.getJSONObject(i);
                    ThirdPlatform.PlatformType platformType=ThirdPlatform.PlatformType.parseMemberLoginStatus(platformJSON.getInt("platformFlag"));
                    if(platformType!=null){
                        ThirdPlatform thirdPlatform=new ThirdPlatform();
                        thirdPlatform.setOpenid(platformJSON.getString("openid"));
                        thirdPlatform.setNickname(platformJSON.getString("nickName"));
                        thirdPlatform.setPlatformType(platformType);
                        bindThirdPlatforms.add(thirdPlatform);
                    }
                }
                user.setBindThirdPlatforms(bindThirdPlatforms);
            }else{
                user.setBindThirdPlatforms(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    public static int boundOrRemoveBoundOpenid(String responseBody){

        // Reads data.suc straight from the raw body, without filterData. An empty body or any
        // exception gives 0, which cannot be told apart from a server-sent 0.
        if(StringUtil.isEmpty(responseBody)) return 0;
        try {
            JSONObject jsonObject=new JSONObject(responseBody);
            JSONObject data=jsonObject.getJSONObject("data");
            return data.getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static List<UserReceiveAddress> getAddresses(String responseBody){
        // The returned list is never null. On a JSONException, it holds the addresses parsed
        // before the failing item.
        List<UserReceiveAddress> addresses=new ArrayList<>();
        try {
            //通过"list"键获取json数组对象
            JSONObject jsonObject=filterData(responseBody);
            JSONArray jsonArray=jsonObject.getJSONArray("list");
            for(int i=0;i<jsonArray.length();i++){
                UserReceiveAddress address=new UserReceiveAddress();
                JSONObject itemObj=jsonArray.getJSONObject(i);
                String addrId=itemObj.getString("id");
                // The receiver name comes from the key "nice" in each address item.
                String name=itemObj.getString("nice");
                String phone=itemObj.getString("phone");
                String provinceStr=itemObj.getString("province");
                String cityStr=itemObj.getString("city");
                String countyStr=itemObj.getString("county");
                String addr=itemObj.getString("address");
                boolean isDefaultAddr=false;
                int isDefaultAddrInt=itemObj.getInt("isDefaultAddress");
                // Only exactly 1 marks the default address; any other value reads as false.
                if(1==isDefaultAddrInt){
                    isDefaultAddr=true;
                }
                address.setAddressId(addrId);
                address.setReceiverName(name);
                address.setPhone(phone);
                address.setProvince(provinceStr);
                address.setCity(cityStr);
                address.setCounty(countyStr);
                address.setDetailAddress(addr);
                address.setIsDefaultAddress(isDefaultAddr);
                addresses.add(address);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    public static List<String> getSignedDates(String responseBody){

        // Dates are returned as the raw "signtime" strings, in array order, without parsing. On a
        // JSONException, the dates read so far are kept.
        List<String> dates=new ArrayList<>();
        try {
            //通过"list"键获取json数组对象
            JSONObject jsonObject=filterData(responseBody);
            JSONArray results=jsonObject.getJSONArray("list");
            for(int i=0;i<results.length();i++){
                JSONObject resultJSON=results.getJSONObject(i);
                dates.add(resultJSON.getString("signtime"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dates;
    }

    public static List<Content> listAwardLogsByMemberId(String responseBody){

        // Unlike the other list parsers here, an empty body gives an empty list but a parse
        // failure gives null. Items parsed before the failure are dropped with it.
        if(StringUtil.isEmpty(responseBody)) return new ArrayList<>();
        try {
            List<Content> awardLogs=new ArrayList<>();
            JSONObject jsonObject=filterData(responseBody);
            JSONArray jsonArray=jsonObject.getJSONArray("list");
            if(!isEmptyJSONArray(jsonArray)){
                for(int i=0;i<jsonArray.length();i++){
                    Content content=new Content();
                    JSONObject itemObj=jsonArray.getJSONObject(i);
                    int id=itemObj.getInt("id");
                    String raffleName=itemObj.getString("raffleName");
                    String drawTime=itemObj.getString("drawTime");
                    String awardId=itemObj.getString("awardId");
                    String awardName=itemObj.getString("awardName");
                    String award=itemObj.getString("award");
                    String resourceUrl=itemObj.getString("resourceUrl");
                    int status=itemObj.getInt("luckerStatus");
                    String awardRule=itemObj.getString("awardRule");
                    content.setId(id);
                    content.setTitle(raffleName);
                    content.setStartTime(drawTime);
                    content.setAwardid(awardId);
                    content.setAwardName(awardName);
                    content.setAward(award);
                    content.setResourceUrl(resourceUrl);
                    content.setStatus(status);
                    content.setAwardRule(awardRule);
                    awardLogs.add(content);
                }
            }
            return awardLogs;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<Comment> getTVComments(String responseBody){

        // Null for an empty body. Because the list is created before the try, a JSONException
        // partway through returns the comments parsed so far.
        if(StringUtil.isEmpty(responseBody)) return null;
        List<Comment> comments=new ArrayList<>();
        try {
            JSONObject jsonObject=new JSONObject(responseBody);
            JSONArray commentsJSON=jsonObject.getJSONArray("list");
            for(int i=0;commentsJSON!=null && i<commentsJSON.length();i++){
                JSONObject singleCommentJSON=commentsJSON.getJSONObject(i);
                Comment comment=new Comment();
                comment.setId(singleCommentJSON.getString("id"));
                comment.setMemberId(singleCommentJSON.getInt("memberid"));
                comment.setText(singleCommentJSON.getString("commentContent"));
                comment.setCreateTime(singleCommentJSON.getString("createdTimeDescription"));
                comment.setMemberName(singleCommentJSON.getString("memberNickName"));
                comment.setMemberImg(singleCommentJSON.getString("portraitUrl"));
                comments.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return comments;
    }

    public static List<Category> getCommodityCate(String responseBody){

        // Null for an empty body. Otherwise a list, partial if any exception stops the loop.
        if(StringUtil.isEmpty(responseBody)) return null;
        List<Category> commodityCategory=new ArrayList<>();
        try {
            JSONObject jsonObject=filterData(responseBody);
            JSONArray jsonArray=jsonObject.getJSONArray("list");
            if(!isEmptyJSONArray(jsonArray)){
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject categoryJSON=jsonArray.getJSONObject(i);
                    Category category=new Category();
                    category.setId(categoryJSON.getInt("id"));
                    category.setName(categoryJSON.getString("name"));
                    // The top-level count is read from "commodityTotal" while children use
                    // "commodityCount". Each level fails if given the other's key.
                    category.setCommodityCount(categoryJSON.getInt("commodityTotal"));

                    JSONArray childJsonArray=categoryJSON.getJSONArray("children");
                    List<Category> categories=new ArrayList<>();
                    if(!isEmptyJSONArray(childJsonArray)){
                        for(int j=0;j<childJsonArray.length();j++){
                            JSONObject itemObj=childJsonArray.getJSONObject(j);
                            Category childCategory=new Category();
                            childCategory.setId(itemObj.getInt("id"));
                            childCategory.setName(itemObj.getString("name"));
                            childCategory.setCommodityCount(itemObj.getInt("commodityCount"));
                            categories.add(childCategory);
                        }
                    }
                    // Children are always set to a list, empty when the array is empty, so this
                    // parser never leaves that field null. Only one level of nesting is read.
                    category.setChildCg(categories);
                    commodityCategory.add(category);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return commodityCategory;
    }

    public static List<Product> listCommodity(String responseBody){

        // Null for an empty body; on a JSONException, the products parsed before the bad item are
        // returned.
        if(StringUtil.isEmpty(responseBody)) return null;
        List<Product> products=new ArrayList<>();
        try {
            JSONObject jsonObject=filterData(responseBody);
            JSONArray productsJSON=jsonObject.getJSONArray("list");
            for(int i=0;productsJSON!=null && i<productsJSON.length();i++){
                JSONObject singleProductJSON=productsJSON.getJSONObject(i);
                Product product=new Product();
                product.setId(singleProductJSON.getInt("id"));
                product.setName(singleProductJSON.getString("name"));
                product.setPicUrl(singleProductJSON.getString("picUrl"));
                product.setPrice(singleProductJSON.getInt("price"));
                product.setRemain(singleProductJSON.getInt("remain"));
                products.add(product);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return products;
    }

    public static Product getCommodityDetailed(String responseBody){

        // An empty body gives a blank Product. On any exception, the Product comes back with only
        // the fields set before the failing key, in the order below, so reordering these setters
        // changes what survives a partial response.
        if(StringUtil.isEmpty(responseBody)) return new Product();
        Product product=new Product();
        try {
            JSONObject jsonObject=filterData(responseBody);
            product.setName(jsonObject.getString("name"));
            JSONArray jsonArray=jsonObject.getJSONArray("pics");
            List<String> picUrls=new ArrayList<>();
            if(!isEmptyJSONArray(jsonArray)){
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject picJSON=jsonArray.getJSONObject(i);
                    String picUrl=picJSON.getString("picUrl");
                    picUrls.add(picUrl);
                }
            }
            product.setPics(picUrls);
            product.setPrice(jsonObject.getInt("price"));
            product.setRemain(jsonObject.getInt("remain"));
            product.setMerchantName(jsonObject.getString("merchantName"));
            product.setCommodityType(jsonObject.getInt("commodityType"));
            product.setDeliveryType(jsonObject.getInt("deliveryType"));
            product.setDetail(jsonObject.getString("detail"));
            product.setPickUpAddress(jsonObject.getString("pickUpAddress"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return product;
    }

    public static List<Order> listOrderFormByMerchantId(String responseBody){

        // Null for an empty body; on a JSONException, the orders parsed before the bad item are
        // returned.
        if(StringUtil.isEmpty(responseBody)) return null;
        List<Order> orders=new ArrayList<>();
        try {
            JSONObject jsonObject=filterData(responseBody);
            JSONArray ordersJSON=jsonObject.getJSONArray("list");
            for(int i=0;ordersJSON!=null && i<ordersJSON.length();i++){
                JSONObject singleOrderJSON=ordersJSON.getJSONObject(i);
                Order order=new Order();
                order.setId(singleOrderJSON.getInt("id"));
                order.setCommodityName(singleOrderJSON.getString("commodityName"));
                order.setPicUrl(singleOrderJSON.getString("picUrl"));
                order.setPrice(singleOrderJSON.getInt("price"));
                order.setCommodityNumber(singleOrderJSON.getInt("commodityNumber"));
                order.setStatus(singleOrderJSON.getInt("status"));
                order.setOrderFormTime(singleOrderJSON.getString("orderFormTime"));
                orders.add(order);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orders;
    }

    public static Order getOrderFormDetailed(String responseBody){

        // An empty body gives a blank Order. On any exception, only the fields set before the
        // failing key are filled, so the setter order decides what a partial response keeps.
        if(StringUtil.isEmpty(responseBody)) return new Order();
        Order order=new Order();
        try {
            JSONObject jsonObject=filterData(responseBody);
            order.setId(jsonObject.getInt("id"));
            order.setSerialNumber(jsonObject.getString("serialNumber"));
            order.setAuthenticationCode(jsonObject.getString("authenticationCode"));
            order.setCommodityName(jsonObject.getString("commodityName"));
            order.setCommodityId(jsonObject.getInt("commodityId"));
            order.setCommodityDetail(jsonObject.getString("commodityDetail"));
            order.setPicUrl(jsonObject.getString("picUrl"));
            order.setDeliveryType(jsonObject.getInt("deliveryType"));
            order.setCommodityType(jsonObject.getInt("commodityType"));
            order.setDeliveryAddress(jsonObject.getString("deliveryAddress"));
            order.setPickUpAddress(jsonObject.getString("pickUpAddress"));
            order.setLinkMan(jsonObject.getString("linkMan"));
            order.setPhoneNumber(jsonObject.getString("phoneNumber"));
            order.setExpressName(jsonObject.getString("expressName"));
            order.setExpressSerialNumber(jsonObject.getString("expressSerialNumber"));
            order.setStatus(jsonObject.getInt("status"));
            order.setOrderFormTime(jsonObject.getString("orderFormTime"));
            order.setDeliveryTime(jsonObject.getString("deliveryTime"));
            order.setExchangeTime(jsonObject.getString("exchangeTime"));
            order.setPrice(jsonObject.getInt("price"));
            order.setCommodityNumber(jsonObject.getInt("commodityNumber"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return order;
    }

    public static List<Content> listFlowersLog(String responseBody){

        // Null for an empty body; on a JSONException, the entries parsed before the bad item are
        // returned.
        if(StringUtil.isEmpty(responseBody)) return null;
        List<Content> flowersLog=new ArrayList<>();
        try {
            JSONObject jsonObject=filterData(responseBody);
            JSONArray flowersJSON=jsonObject.getJSONArray("list");
            for(int i=0;flowersJSON!=null && i<flowersJSON.length();i++){
                JSONObject singleFlowerJSON=flowersJSON.getJSONObject(i);
                Content content=new Content();
                int id=singleFlowerJSON.getInt("memberId");
                String title=singleFlowerJSON.getString("memberNickname");
                String img=singleFlowerJSON.getString("portraitUrl");
                JSONObject flowerJSON=singleFlowerJSON.getJSONObject("flowerJson");
                String type=flowerJSON.getString("type");
                Flower flower=new Flower();
                // getInt is reached only for a non-empty type string, so an empty type leaves the
                // Flower's type at its default instead of failing the whole list.
                if(!TextUtils.isEmpty(type)){
                    int iType=flowerJSON.getInt("type");
                    flower.setType(iType);
                }
                String name=flowerJSON.getString("name");
                String picUrl=flowerJSON.getString("picUrl");
                flower.setTitle(name);
                flower.setImageUrl(picUrl);
                content.setId(id);
                content.setTitle(title);
                content.setImgUrl(img);
                flowersLog.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return flowersLog;
    }

    public static List<Content> listDonationLog(String responseBody){

        // Null for an empty body; on a JSONException, the entries parsed before the bad item are
        // returned.
        if(StringUtil.isEmpty(responseBody)) return null;
        List<Content> donationLog=new ArrayList<>();
        try {
            JSONObject jsonObject=filterData(responseBody);
            JSONArray donationJSON=jsonObject.getJSONArray("list");
            for(int i=0;donationJSON!=null && i<donationJSON.length();i++){
                JSONObject singleDonationJSON=donationJSON.getJSONObject(i);
                Content content=new Content();
                int id=singleDonationJSON.getInt("memberId");
                String title=singleDonationJSON.getString("memberNickname");
                String img=singleDonationJSON.getString("portraitUrl");
                Reward reward=new Reward();
                String name=singleDonationJSON.getString("title");
                String amount=singleDonationJSON.getString("amount");
                reward.setName(name);
                reward.setAmount(amount);
                content.setId(id);
                content.setTitle(title);
                content.setImgUrl(img);
                donationLog.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return donationLog;
    }

    public static TemplateStyle getTemplateStyle(String responseBody){

        // An empty body gives a new TemplateStyle, but a parse failure or a missing templateStyle
        // object gives null. Callers must handle both results.
        if(StringUtil.isEmpty(responseBody)) return new TemplateStyle();
        try {
            TemplateStyle templateStyle=new TemplateStyle();
            JSONObject jsonObj=filterData(responseBody);
            JSONObject templateJsonObj=jsonObj.getJSONObject("templateStyle");
            String style=templateJsonObj.getString("style");
            templateStyle.setStyle(style);
            return templateStyle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static TemplateStyle getTemplateTheme(String responseBody){

        // Same split as getTemplateStyle: a blank object for an empty body, null on any failure.
        if(StringUtil.isEmpty(responseBody)) return new TemplateStyle();
        try {
            TemplateStyle templateStyle=new TemplateStyle();
            JSONObject jsonObj=filterData(responseBody);
            JSONObject templateJsonObj=jsonObj.getJSONObject("templateStyle");
            String theme=templateJsonObj.getString("theme");
            templateStyle.setStyle(theme);
            return templateStyle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // ---- from JsonParser.10.java ----
    /*
    * Each parser takes a raw response string, passes it through filterData, and maps the result onto
    * beans; a failure is printed, and what was parsed so far is returned.
    */


    /**
     * 直播间标签
     */
    public static List<LiveRoomTabBean> getLiveTable(String jsonStr) {
        List<LiveRoomTabBean> beans = new ArrayList<>();

        if (StringUtil.isEmpty(jsonStr)) {
            return beans;
        }

        try {
            JSONObject jsonObject = filterData(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("tabPages");
            // A failure on any tab ends the loop, but the tabs already added are still returned.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String name = object.getString("name");
                // An empty "name" falls back to "label".
                if (StringUtil.isEmpty(name))
                    name = object.getString("label");
                int type = object.getInt("tabType");
                String category = object.getString("category");
                beans.add(new LiveRoomTabBean(name, category, type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return beans;
    }

    /**
     * 专题解析
     */
    public static Special listContentClassifyBySpecialId(String jsonStr) {

        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }

        Special special = new Special();
        List<Column> columns = new ArrayList<Column>();

        try {
            JSONObject jsonObject = filterData(jsonStr);
            String imgUrl = jsonObject.getString("bigResouceUrl");
            String title = jsonObject.getString("title");
            String summary = jsonObject.getString("introduction");
            String shareUrl = jsonObject.getString("shareUrl");
            // The header fields are read first, so a missing one skips the column list entirely.
            JSONArray jsonArray = jsonObject.getJSONArray("list");

            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject bean = jsonArray.getJSONObject(i);
                    Column column = new Column();
                    column.setId(bean.getInt("id"));
                    column.setName(bean.getString("name"));
                    columns.add(column);
                }
            }

            // Setters run only after every read succeeds, so a failure leaves the Special blank
            // rather than half filled.
            special.setImgUrl(imgUrl);
            special.setTitle(title);
            special.setSummary(summary);
            special.setShareUrl(shareUrl);
            special.setColumns(columns);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return special;
    }

    /**
     * 解析专题内容
     */
    public static List<Content> listSpecialContentsByContentClassifyId(String jsonStr, int type, String subName) {
        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }

        List<Content> contents = null;

        try {
            JSONObject jsonObject = filterData(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                // The list is created before the loop, so a failure part-way returns the items
                // parsed up to that point.
                contents = new ArrayList<Content>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject bean = jsonArray.getJSONObject(i);

                    int originalId = bean.getInt("originalId");//主键
                    int contentId = bean.getInt("id");
                    int yiwen_id = 0;
                    // Keys checked with has() are optional and default to 0 or "". Keys read
                    // without a check are required, and a missing one ends the whole parse.
                    if (bean.has("yiwen_id")) {
                        yiwen_id = bean.getInt("yiwen_id");
                    }
                    String appPublishedTime = bean.getString("appPublishedTime");
                    String title = bean.getString("title");//标题
                    int contentType = bean.getInt("contentType");
                    int hits = bean.getInt("hits");//阅读量

                    String source = bean.getString("source");//来源
                    String tagName = "";
                    if (bean.has("tagName")) {
                        tagName = bean.getString("tagName");
                    }
                    String city = "";
                    if (bean.has("city")) {
                        city = bean.getString("city");
                    }

                    String shareUrl = "";
                    if (bean.has("shareUrl")) {
                        shareUrl = bean.getString("shareUrl");
                    }
                    int status = 0;
                    if (bean.has("status")) {
                        status = bean.getInt("status");
                    }
                    int participantsNumber = 0;
                    if (bean.has("participantsNumber")) {
                        participantsNumber = bean.getInt("participantsNumber");
                    }
                    String create_time = "";
                    if (bean.has("createdTime")) {
                        create_time = bean.getString("createdTime");
                    }
                    String startTime = "";
                    if (bean.has("startTime")) {
                        startTime = bean.getString("startTime");
                    }
                    String endTime = "";
                    if (bean.has("endTime")) {
                        endTime = bean.getString("endTime");
                    }
                    String duration = "";
                    if (bean.has("duration")) {
                        duration = bean.getString("duration");
                    }
                    int topCount = 0;
                    if (bean.has("topCount")) {
                        topCount = bean.getInt("topCount");
                    }

                    int imgCount = 0;
                    if (bean.has("imgCount")) {
                        imgCount = bean.getInt("imgCount");
                    }

                    String summary = bean.getString("subhead");
                    String imgList = bean.getJSONArray("imgList").toString();
                    String imageTextPictureList = "";
                    if (bean.has("imageTextPictureList")) {
                        imageTextPictureList = bean.getJSONArray("imageTextPictureList").toString();
                    }
                    String singleStyle = bean.getString("style");
                    int styleType = bean.getInt("styleType");//样式
                    int specialType = bean.getInt("specialType");
                    String pictureUrlsList = "";
                    if (bean.has("pictureUrls")) {
                        pictureUrlsList = bean.getJSONArray("pictureUrls").toString();
                    }

                    String keyWord = bean.getString("keyword");
                    String isOri = bean.getString("is_original");
                    String contentType2 = bean.getString("content_type");

                    // "playInfo" must be present on every item.
                    JSONObject _object = bean.getJSONObject("playInfo");

                    PlayInfoBean play = new PlayInfoBean();
                    String coverUrl = _object.getString("coverUrl");
                    String playUrl = _object.getString("playUrl");
                    int vHeight = _object.getInt("videoHeight");
                    int vWidth = _object.getInt("videoWidth");

                    play.setPlayUrl(playUrl);
                    play.setCoverUrl(coverUrl);
                    play.setVideoHeight(vHeight);
                    play.setVideoWidth(vWidth);

                    Content content = new Content();
                    // Style 4 replaces these picture URLs with ones built from "pictureIds". An
                    // absent "pictureIds" gives an empty string there, not the "pictureUrls"
                    // value.
                    content.setPictureUrls(parsePictureUrlsList(pictureUrlsList));
                    int video_type = bean.getInt("type");
                    content.setVideo_type(video_type);
                    content.setId(originalId);
                    content.setContentId(contentId);
                    content.setYiwen_id(yiwen_id);
                    content.setColumnName(subName);
                    content.setContent_type(contentType2);
                    content.setIsOriginal(isOri);
                    content.setKeyWord(keyWord);
                    content.setTitle(title);
                    content.setTagName(tagName);
                    // The type argument is stored as the page id, and subName as the column name,
                    // on every item.
                    content.setCountId(type);//页面id
                    content.setSingleStyle(singleStyle);
                    content.setPublishTime(appPublishedTime);
                    // Style 2 takes its image from "listThumbnail" and style 3 from "bigUrl".
                    // Other styles leave imgUrl unset.
                    if (styleType == 2) {
                        String imgUrl = bean.getString("listThumbnail");
                        content.setImgUrl(imgUrl);
                    } else if (styleType == 3) {
                        String imgUrl = bean.getString("bigUrl");
                        content.setImgUrl(imgUrl);
                    } else if (styleType == 4) {
                        String pictureIdsList = "";
                        if (bean.has("pictureIds")) {
                            pictureIdsList = bean.getJSONArray("pictureIds").toString();
                        }
                        content.setPictureUrls(parsePictureUrlsList(pictureIdsList));
                    }
                    content.setPlayCount(hits);
                    content.setContentType(contentType);
                    // Marks every item as coming from a special.
                    content.setFromFlag(1);
                    content.setPlayInfoBean(play);
                    content.setStyleType(styleType);
                    content.setSpecialType(specialType);
                    content.setIsSpecialContent(1);
                    content.setSource(source);
                    content.setSummary(summary);

                    content.setImgCount(imgCount);
                    content.setCity(city);
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setParticipantsNumber(participantsNumber);
                    content.setShareUrl(shareUrl);
                    content.setDuration(duration);
                    content.setTopCount(topCount);
                    String likeType = bean.getString("likeType");
                    if (StringUtil.isEmpty(likeType)) {
                        // "09" is the like type used when the server sends none.
                        likeType = "09";
                    }
                    content.setLikeType(likeType);
                    content.setLikesSupport(bean.getInt("likesSupport"));
                    // Only the value 1 counts as comments allowed.
                    content.setIsAllowComment(bean.getInt("allowComment") == 1);
                    // A serialized array of two characters or fewer, such as "[]", holds no
                    // entries. In that case the next source is tried: "imgList" first, then
                    // "imageTextPictureList", then a single image from "listThumbnail".
                    if (!TextUtils.isEmpty(imgList) && imgList.length() > 2) {
                        content.setImages(parseImgList(imgList));
                    } else if (!TextUtils.isEmpty(imageTextPictureList) && imageTextPictureList.length() > 2) {
                        content.setImages(parseImageTextPictureList(imageTextPictureList));
                    } else {
                        String imgUrl = bean.getString("listThumbnail");
                        List<Image> images = new ArrayList<Image>();
                        Image image = new Image();
                        image.setImgUrl(imgUrl);
                        images.add(image);
                        content.setImages(images);
                    }
                    // The part count mirrors participantsNumber, which is 0 when absent.
                    content.setPartCount(participantsNumber);
                    contents.add(content);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contents;
    }


    /**
     * Returns null for an empty string or an empty array. A failure part-way returns the images
     * already parsed.
     */
    private static List<Image> parseImageTextPictureList(String imgStr) {
        if (StringUtil.isEmpty(imgStr)) {
            return null;
        }

        List<Image> contents = null;

        try {
            JSONArray jsonArray = new JSONArray(imgStr);
            if (!isEmptyJSONArray(jsonArray)) {
                contents = new ArrayList<Image>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject bean = jsonArray.getJSONObject(i);
                    String imgUrlGeneral = bean.getString("imageTextPictureUrl");
                    String imgUrlBig = bean.getString("bigUrl");
                    Image image = new Image();
                    image.setImgUrl(imgUrlGeneral);
                    image.setImgUrlBig(imgUrlBig);
                    contents.add(image);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * 根据代码查询调查问卷列表
     */
    public static List<Content> listQuestionnaireByCode(String jsonStr) {
        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }
        List<Content> questionnaires = null;

        try {
            JSONObject jsonObject = filterData(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                questionnaires = new ArrayList<Content>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject bean = jsonArray.getJSONObject(i);
                    int id = bean.getInt("id");
                    String title = bean.getString("title");
                    String startTime = bean.getString("startTime");
                    String endTime = bean.getString("endTime");
                    String imgUrl = bean.getString("focusThumbnail");
                    int status = bean.getInt("status");
                    boolean isDraw = bean.getBoolean("isDraw");
                    Content questionnaire = new Content();
                    questionnaire.setId(id);
                    // The survey id doubles as the content id.
                    questionnaire.setContentId(id);
                    questionnaire.setTitle(title);
                    questionnaire.setImgUrl(imgUrl);
                    questionnaire.setStatus(status);
                    questionnaire.setStartTime(startTime);
                    questionnaire.setEndTime(endTime);
                    questionnaire.setIsDraw(isDraw);
                    questionnaire.setType(Content.Type.SURVEY);
                    questionnaires.add(questionnaire);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return questionnaires;
    }

    /**
     * 调查问卷详情
     */
    public static Content getQuestionnaireDetail(String jsonStr) {
        Content questionnaire = new Content();
        if (StringUtil.isEmpty(jsonStr)) {
            return questionnaire;
        }

        try {
            JSONObject jsonObject = filterData(jsonStr);
            // Id and title are set before the other reads. If a later key is missing, the result
            // keeps only these two fields.
            questionnaire.setId(jsonObject.getInt("id"));
            questionnaire.setTitle(jsonObject.getString("title"));
            String summary = jsonObject.getString("introduction");
            String description = jsonObject.getString("description");
            String startTime = jsonObject.getString("startTime");
            String endTime = jsonObject.getString("endTime");
            String endDate = jsonObject.getString("endDate");
            String startDate = jsonObject.getString("startDate");
            int focusPictureId = jsonObject.getInt("focusPictureId");
            String focusPicUrl = jsonObject.getString("focusPicUrl");
            int involvementNumber = jsonObject.getInt("involvementNumber");
            boolean isMultiagent = jsonObject.getBoolean("isMultiagent");
            boolean isSubmitDraw = jsonObject.getBoolean("isSubmitDraw");
            int relatedSubmitDrawid = jsonObject.getInt("relatedSubmitDrawid");
            boolean isGrade = jsonObject.getBoolean("isGrade");
            int drawMingrade = jsonObject.getInt("drawMingrade");
            int relatedGradeDrawid = jsonObject.getInt("relatedGradeDrawid");
            int status = jsonObject.getInt("status");
            // The server key is "participateNumber", not "participantsNumber".
            int participantsNumber = jsonObject.getInt("participateNumber");
            boolean membeInfo = jsonObject.getBoolean("isMemberInfo");
            String sharePictrueUrl = "";
            // "sharePictureUrl" is the only optional key here and defaults to "".
            if (jsonObject.has("sharePictureUrl")) {
                sharePictrueUrl = jsonObject.getString("sharePictureUrl");
            }
            String shareUrl = jsonObject.getString("shareUrl");

            questionnaire.setEditor(jsonObject.getString("editor"));
            questionnaire.setEditorId(jsonObject.getString("editorId"));
            questionnaire.setText(jsonObject.getString("text"));
            questionnaire.setSummary(summary);
            questionnaire.setDescription(description);
            questionnaire.setFocusPictureId(focusPictureId);
            questionnaire.setFocusPicUrl(focusPicUrl);
            questionnaire.setInvolvementNumber(involvementNumber);
            questionnaire.setIsMultiagent(isMultiagent);
            questionnaire.setIsSubmitDraw(isSubmitDraw);
            questionnaire.setIsMemberInfo(membeInfo);
            questionnaire.setRelatedSubmitDrawid(relatedSubmitDrawid);
            questionnaire.setIsGrade(isGrade);
            questionnaire.setDrawMingrade(drawMingrade);
            questionnaire.setRelatedGradeDrawid(relatedGradeDrawid);
            questionnaire.setShareUrl(shareUrl);
            questionnaire.setStartTime(startTime);
            questionnaire.setEndTime(endTime);
            questionnaire.setStartDate(startDate);
            questionnaire.setEndDate(endDate);
            questionnaire.setSharePictureUrl(sharePictrueUrl);
            questionnaire.setParticipantsNumber(participantsNumber);
            questionnaire.setStatus(status);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return questionnaire;
    }

    /**
     * Returns null for empty input or an empty "list". Each entry becomes a Content that holds its
     * child entries from "classify".
     */
    public static List <Content> getMainbodyList(String jsonStr) {

        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }

        List <Content> mainBodies = null;

        try {
            JSONObject jsonObject = filterData(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                mainBodies = new ArrayList <Content>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject bean = jsonArray.getJSONObject(i);
                    int id = bean.getInt("id");
                    String mainbodyName = bean.getString("mainbodyName");
                    int type = bean.getInt("type");
                    Content mainBody = new Content();
                    mainBody.setId(id);
                    mainBody.setContentId(id);
                    mainBody.setMainbodyName(mainbodyName);
                    // Id is used as both id and content id, here and for each child.
                    mainBody.setType(type);
                    JSONArray classifyArray = bean.getJSONArray("classify");
                    // The child list is never null, only empty when "classify" has no entries.
                    List <Content> classifyContents = new ArrayList <Content>();
                    if (!isEmptyJSONArray(classifyArray)) {
                        for (int j = 0; j < classifyArray.length(); j++) {
                            JSONObject classify = classifyArray.getJSONObject(j);
                            int classifyId = classify.getInt("childId");
                            String childMainbodyName = classify.getString("childMainbodyName");
                            Content classifyContent = new Content();
                            classifyContent.setId(classifyId);
                            classifyContent.setContentId(classifyId);
                            classifyContent.setMainbodyName(childMainbodyName);
                            classifyContents.add(classifyContent);
                        }
                    }
                    // The first entry in server order is flagged as the default.
                    if (i == 0) {
                        mainBody.setIsdefult(true);
                    }
                    mainBody.setClassifyContents(classifyContents);
                    mainBodies.add(mainBody);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mainBodies;
    }

    // ---- from JsonParser.11.java ----
    /*
    * JSON解析类
    */


    /**
     * 解析所有问卷问题
     *
     * @param jsonString 问卷内容
     * @return List<Content>
     */
    public static List<Content> getQuestionnaireSubjects(String jsonString) {
        // A blank input gives null, not an empty list. Callers must check for null before
        // iterating.
        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }
        List<Content> contents = null;
        try {
            // The catch below returns whatever `contents` holds at that moment. If one question
            // fails to parse, the questions already added are still returned.
            JSONObject rootJson = filterData(jsonString);
            JSONArray subJsonArr = rootJson.getJSONArray("list");
            // When "list" is empty, `contents` stays null. So both an empty payload and an empty
            // question list give null.
            if (!isEmptyJSONArray(subJsonArr)) {
                contents = new ArrayList<>();
                for (int subIndex = 0; subIndex < subJsonArr.length(); subIndex++) {
                    JSONObject subjectJson = subJsonArr.getJSONObject(subIndex);
                    int subjectId = subjectJson.getInt("subjectId");
                    int questionnaireId = subjectJson.getInt("questionnaireId");
                    String title = subjectJson.getString("title");//题目名称
                    String fillingTitle = subjectJson.getString("fillingTitle");//填空题名字
                    boolean supportPicture =  subjectJson.getBoolean("supportPicture",false);//是否支持图片
                    boolean isAnswer = subjectJson.getBoolean("isAnswer",false);// 是否对题
                    int mostOptions = subjectJson.getInt("mostOptions");//多选允许选择的最多数量
                    int maxWordcount = subjectJson.getInt("maxWordcount");//最多字数
                    int minWordcount = subjectJson.getInt("minWordcount");//最少字数
                    int score = subjectJson.getInt("score");//分数
                    int type = subjectJson.getInt("type");//1 单选  2 多选 3.填空
                    Content content = new Content();
                    content.setId(subjectId);
                    content.setContentId(subjectId);
                    content.setTitle(title);
                    content.setType(type);
                    content.setContentType(type);
                    content.setQuestionnaireId(questionnaireId);
                    // Questions are numbered from 1 in payload order. For example, the third entry
                    // in "list" gets answer number 3.
                    content.setAnwserNum(subIndex+1);
                    content.setSupportPicture(supportPicture);
                    content.setIsAnswer(isAnswer);
                    content.setMostOptions(mostOptions);
                    content.setMaxWordcount(maxWordcount);
                    content.setMinWordcount(minWordcount);
                    content.setScore(score);
                    content.setFillingTitle(fillingTitle);
                    // Type 3 is the fill-in question type (see the type comment above). Only that
                    // type keeps its whole subject JSON, so the fill-in view can read fields not
                    // copied into Content.
                    if (type == 3) {
                        content.setFillingJson(subjectJson.toString());
                    }
                    JSONArray optionsJsonArr = subjectJson.getJSONArray("options");
                    // 每题的选项
                    List<Content> contentOptionsMap = new ArrayList<>();
                    if (!isEmptyJSONArray(optionsJsonArr)) {
                        for (int optionIndex = 0; optionIndex < optionsJsonArr.length(); optionIndex++) {
                            JSONObject optionsJson = optionsJsonArr.getJSONObject(optionIndex);
                            int itemId = optionsJson.getInt("itemId");
                            String itemTitle = optionsJson.getString("itemTitle");
                            int dataResourceId = optionsJson.getInt("dataResourceid");
                            String dataPath = optionsJson.getString("dataPath");
                            Content content2 = new Content();
                            content2.setId(itemId);
                            content2.setContentId(itemId);
                            content2.setTitle(itemTitle);
                            // Options are numbered from 1 within their own question, in the same
                            // way as the questions.
                            content2.setAnwserNum(optionIndex + 1);
                            content2.setDataResourceid(dataResourceId);
                            content2.setDataPath(dataPath);
                            // The letter comes from the option's position, not from its itemId.
                            // Reordering options in the payload changes the letters shown.
                            content2.setQuestChar(getUpperChar(optionIndex));
                            contentOptionsMap.add(content2);
                        }

                    }
                    content.setClassifyContents(contentOptionsMap);
                    contents.add(content);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return contents;
    }
    /**
     * 65 is the code point of 'A', so index 0 maps to "A".
     */
    /**
     * Turns a zero-based index into one character by adding 65 to it. For example, 0 gives "A" and
     * 2 gives "C". Index 26 gives '[' because nothing limits the range to letters.
     */
    private static String getUpperChar(int i){
        char j = (char) (i+firstEnglish);
        StringBuffer sb = new StringBuffer();
        sb.append(j);
        return sb.toString();
    }
    /**
     * 提交问卷问题
     *
     * @param json 返回答案
     *
     * @return 本次提交问卷结果
     */
    public static Content getAddQuestionAnswer(String json) {
        // Non-empty input never gives null here. A parse failure returns a Content holding only
        // the fields set before the failure, with the rest left at their defaults.
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        Content content = new Content();
        try {
            JSONObject rootjson = filterData(json);
            // All values are read before any setter runs. A failure on any key therefore leaves
            // this Content with no answer fields set.
            int questionAnswerId = rootjson.getInt("questionAnswerId");
            boolean isDrawRaffle = rootjson.getBoolean("isDrawRaffle",false);
            boolean isGrade = rootjson.getBoolean("isGrade",false);
            int raffleId = rootjson.getInt("raffleId");
            int raffleForm = rootjson.getInt("raffleForm");
            int score = rootjson.getInt("score");
            content.setQuestionAnswerId(questionAnswerId);
            content.setScore(score);
            content.setRaffleForm(raffleForm);
            content.setRaffleId(raffleId);
            content.setIsGrade(isGrade);
            content.setIsDrawRaffle(isDrawRaffle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


    /**
     * 获取自定义填写信息设置
     *
     * @param json 自定义填写信息设置
     * @return 下载信息设置
     */
    public static Content getCustomMemberFields(String json) {
        // Same contract as getAddQuestionAnswer: null only for blank input, and a Content with
        // unset fields if parsing fails.
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        Content content = new Content();
        try {
            JSONObject rootjson = filterData(json);
            // Every value is read before the setters run, so a single bad key leaves all of these
            // fields unset.
            int id = rootjson.getInt("id");
            int questionnaireId = rootjson.getInt("questionnaireId");
            int isMemberName = rootjson.getInt("isMemberName");
            int isMemberPhone = rootjson.getInt("isMemberPhone");
            int isOrganization = rootjson.getInt("isOrganization");
            int isDepartment = rootjson.getInt("isDepartment");
            int isOrganizationCode = rootjson.getInt("isOrganizationCode");
            content.setId(id);
            content.setContentId(id);
            content.setQuestionnaireId(questionnaireId);
            content.setIsMemberName(isMemberName);
            content.setIsMemberPhone(isMemberPhone);
            content.setIsOrganization(isOrganization);
            content.setIsDepartment(isDepartment);
            content.setIsOrganizationCode(isOrganizationCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 判断第三方登录绑定的手机号是否存在 function:
     *
     * @param json
     * @return
     */
    public static boolean isThirdPlatformIsExist(String json) {
        // False is the result both when "isExist" is absent and when a JSONException is thrown.
        // Other exception types are not caught here.
        boolean isSuccess = false;
        try {
            JSONObject jsonObject = filterData(json);
            isSuccess = jsonObject.getBoolean("isExist",false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }
    /**
     * 查找推荐列表 function:
     *
     * @param recommend 推荐
     * @return 返回推荐列表
     */
    public static List<Content> getFindRecommendList(String recommend) {
        // Blank input gives null. A payload whose "list" is empty gives an empty list instead,
        // because no emptiness check guards the loop.
        if (TextUtils.isEmpty(recommend)) {
            return null;
        } else {
            List<Content> list = new ArrayList<Content>();
            try {
                JSONObject rootJson = filterData(recommend);
                JSONArray subJsonArr = rootJson.getJSONArray("list");
                for (int i = 0; i < subJsonArr.length(); i++) {
                    Content content = new Content();
                    JSONObject subJson = subJsonArr.getJSONObject(i);
                    int type = subJson.getInt("contentType");
                    int id = subJson.getInt("id");
                    int cId = subJson.getInt("contentId");
                    String title = subJson.getString("title");
                    String mPictureUrl = subJson.getString("imgUrl");
                    content.setType(type);
                    content.setContentId(cId);
                    content.setId(id);
                    content.setTitle(title);
                    content.setImgUrl(mPictureUrl);
                    list.add(content);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    /**
     * 得到json中含有的是否的标签（查看是否返回成功）
     *
     * @param jsonString
     * @return boolean
     */
    public static boolean isSuccess(String jsonString) {
        if (StringUtil.isEmpty(jsonString)) {
            return false;
        }
        try {
            // The raw string is parsed directly rather than through filterData. "suc" is read from
            // the top level of the response.
            JSONObject jsonObject = new JSONObject(jsonString);
            int result = jsonObject.getInt("suc");
            // Only the value 1 counts as success. Any other value, a missing key, or a parse error
            // gives false.
            if (result == 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 获取有关的音频详情
     *
     * @param jsonString
     * @return Content类型
     */
    public static Content getAudionContentById(String jsonString) {
        // This method never returns null. A blank input gives an empty Content.
        Content mContent = new Content();
        if (StringUtil.isEmpty(jsonString)) {
            return mContent;
        }
        try {
            JSONObject jsonRootObject = filterData(jsonString);
            // The token has to be added before the root JSON is stored below, so the stored copy
            // carries the bearer token from the saved access token. An empty token is still stored
            // as "bearer ".
            jsonRootObject.put("token", "bearer " + SPUtils.getString(TJBase.getInstance().getContext(), "user_access_token_news_integration", ""));
            mContent.setRootJson(jsonRootObject.toString());

            // Fields are filled in order. If a read fails, the fields set before it stay filled
            // and the later ones keep their defaults.
            int id = jsonRootObject.getInt("id");
            mContent.setId(id);
            int contentId = jsonRootObject.getInt("contentId");
            mContent.setContentId(contentId);
            String cod = jsonRootObject.getString("code");
            mContent.setCode(cod);
            String title = jsonRootObject.getString("title");
            mContent.setTitle(title);
            String sharePictureUrl = "";
            // This is the only key checked with has(). It defaults to an empty string when absent.
            if (jsonRootObject.has("sharePictureUrl")){
                sharePictureUrl  = jsonRootObject.getString("sharePictureUrl");
            }
            mContent.setSharePictureUrl(sharePictureUrl);
            String mPictureUrl = jsonRootObject.getString("imgUrl");
            mContent.setImgUrl(mPictureUrl);
            String subTitle = jsonRootObject.getString("subtitle");
            mContent.setSubtitle(subTitle);
            String publishTime = jsonRootObject.getString("publishTime");
            mContent.setPublishTime(publishTime);
            String text = jsonRootObject.getString("text");
            mContent.setText(text);
            String summary = jsonRootObject.getString("summary");
            mContent.setSummary(summary);
            int topCount = jsonRootObject.getInt("topCount");
            mContent.setTopCount(topCount);
            int likesSupport = jsonRootObject.getInt("likesSupport");
            mContent.setLikesSupport(likesSupport);
            String shareUrl = jsonRootObject.getString("shareUrl");
            mContent.setShareUrl(shareUrl);
            int commentCount = jsonRootObject.getInt("commentCount");
            mContent.setCommentCount(commentCount);
            int isCollect = jsonRootObject.getInt("isCollect");
            mContent.setIsCollect(isCollect);
            boolean allowComment = jsonRootObject.getBoolean("allowComment");
            mContent.setIsAllowComment(allowComment);
            String likeType = jsonRootObject.getString("likeType");
            // An empty likeType falls back to "09".
            mContent.setLikeType(StringUtil.isEmpty(likeType)?"09" : likeType);
            // The type is set to AUDIO whatever the payload says.
            mContent.setType(Content.Type.AUDIO);
            JSONArray audioList = jsonRootObject.getJSONArray("audioList");
            List<Segment> segments = new ArrayList<Segment>();
            // A missing or empty audioList leaves an empty segment list, never null. The same
            // holds for each segment's stream list.
            if (!isEmptyJSONArray(audioList)) {
                for (int i = 0; i < audioList.length(); i++) {
                    Segment segment = new Segment();
                    JSONObject jsonObject = audioList.getJSONObject(i);
                    String segmentTitle = jsonObject.getString("title");
                    JSONArray playUrls = jsonObject.getJSONArray("playUrls");
                    List<Stream> streamList = new ArrayList<Stream>();
                    if (!isEmptyJSONArray(playUrls)) {
                        for (int j = 0; j < playUrls.length(); j++) {
                            Stream stream = new Stream();
                            JSONObject playJsobObj = playUrls.getJSONObject(j);
                            String bitStreamName = playJsobObj.getString("bitStreamName");
                            String playUrl = playJsobObj.getString("playUrl");
                            stream.setBitStreamName(bitStreamName);
                            stream.setPlayUrl(playUrl);
                            streamList.add(stream);
                        }
                    }
                    segment.setTitle(segmentTitle);
                    segment.setStreamList(streamList);
                    segments.add(segment);
                }
            }
            mContent.setSegments(segments);

            JSONArray relatedArray = jsonRootObject.getJSONArray("relatedList");
            List<Content> mContents = new ArrayList<Content>();
            if (!isEmptyJSONArray(relatedArray)) {
                for (int i = 0; i < relatedArray.length(); i++) {
                    Content content = new Content();
                    JSONObject jsonObject = relatedArray.getJSONObject(i);
                    int relatedContentType = jsonObject.getInt("contentType");
                    int relatedId = jsonObject.getInt("id");
                    int relatedContentId = jsonObject.getInt("contentId");
                    String relatedTitle = jsonObject.getString("title");
                    String relatedDuration = jsonObject.getString("duration");
                    String relatedPublishTime = jsonObject.getString("publishTime");
                    content.setContentType(relatedContentType);

                    int relatedPlayCount = jsonObject.getInt("playCount");
                    String relatedPictureUrl = jsonObject.getString("imgUrl");
                    jsonObject.getInt("fromFlag");
                    content.setId(relatedId);
                    content.setContentId(relatedContentId);
                    content.setTitle(relatedTitle);
                    content.setDuration(relatedDuration);
                    content.setPublishTime(relatedPublishTime);
                    content.setPlayCount(relatedPlayCount);
                    content.setImgUrl(relatedPictureUrl);
                    // Related entries are always stored with fromFlag 0, whatever value the
                    // payload holds.
                    content.setFromFlag(0);
                    mContents.add(content);
                }
            }
            mContent.setRelatedContents(mContents);

            // Parsing "templateStyle" comes last, so a failure here still leaves all the earlier
            // fields and lists filled.
            JSONObject object = jsonRootObject.getJSONObject("templateStyle");
            if(!TextUtils.isEmpty(object.toString())){
                TemplateStyle templateStyle = new TemplateStyle();
                templateStyle.setIsSupportRelatedVideo(object.getBoolean("isSupportRelatedAudio"));
                mContent.setTemplateStyle(templateStyle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mContent;

    }

    public static List<ParkingInfo> getParkingInfo(String result){
        Gson gson = new Gson();
        // Gson returns null for null input, so this method can return null. The cast below relies
        // on Gson building an ArrayList for a List type.
        List<ParkingInfo> listInfo = gson.fromJson(result, new TypeToken<List<ParkingInfo>>() {
        }.getType());
        return (ArrayList<ParkingInfo>) listInfo;


    }

    /**
     * 包含子栏目父栏目的上传的栏目和栏目的根栏目的获取的栏目id name
     *
     * @param json
     * @return
     */
    public static List<Column> listIssueCategoryByParentId(String json) {

        if (StringUtil.isEmpty(json)) {
            return null;
        }
        List<Column> list = new ArrayList<Column>();
        try {
            // The input is expected to be a bare JSON array, not the wrapped form read through
            // filterData.
            JSONArray jsonArray = new JSONArray(json);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObject = jsonArray.getJSONObject(i);
                int id = 0;
                String name = null;
                // A missing "id" leaves 0 and a missing "name" leaves null. Entries are still
                // added either way.
                if (jObject.has("id")) {
                    id = jObject.getInt("id");
                }
                if (jObject.has("name")) {
                    name = jObject.getString("name");
                }

                Column column = new Column();
                column.setName(name);
                column.setId(id);
                list.add(column);
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return list;
    }

    /**
     * 解析上传返回值
     *
     * @param jsonString
     * @return
     */
    public static boolean isSuccesSInssue(String jsonString) {
        if (StringUtil.isEmpty(jsonString)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // "result" is compared as the string "1".
            String result = jsonObject.getString("result");
            if (result.equals("1")) {
                return true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 解析回显数据的数据的详情
     * @param json
     * @return
     */
        public static NewBaoLiaoContent parseListDiscloseMaterialByPublish(String json) {
            NewBaoLiaoContent info = new NewBaoLiaoContent();
            // Blank input gives a new, empty bean instead of null.
            if (TextUtils.isEmpty(json)) {
                return info;
            } else {
                Gson gson = new Gson();
                // Gson maps the whole raw string with no filterData step. Gson parse exceptions
                // are not caught and reach the caller.
                info =gson.fromJson(json,NewBaoLiaoContent.class);
            }return info;
        }

    /**
     *  解析素材清单
     * @param json
     * @return
     */
    public static NewBaoLiaoContent parseListDiscloseMaterialByMemberId(String json) {
        NewBaoLiaoContent info = new NewBaoLiaoContent();
        // Same contract as parseListDiscloseMaterialByPublish: an empty bean for blank input, and
        // an uncaught exception for bad JSON.
        if (TextUtils.isEmpty(json)) {
            return info;
        } else {
            Gson gson = new Gson();
            info =gson.fromJson(json,NewBaoLiaoContent.class);
        }return info;

    }
    /**
     * 解析详情
     * @param json
     * @return
     */
    public static  NewBaoLiaoDetail parseGetDiscloseMaterialInfo(String json){
        NewBaoLiaoDetail info = new NewBaoLiaoDetail();
        // Blank input gives an empty detail bean. Malformed JSON throws from Gson, because there
        // is no catch.
        if (TextUtils.isEmpty(json)) {
            return info;
        }else {
            Gson gson = new Gson();
            info =gson.fromJson(json,NewBaoLiaoDetail.class);
            return info;

        }
    }

    /**
     * 解析收藏json
     *
     * @param jsonString
     * @return
     */
    public static List<Content> getMineCollectList(String jsonString) {
        // Blank input, or an empty "collectArray", gives null. If parsing fails partway, the items
        // collected so far are returned.
        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }
        List<Content> contents = null;
        try {
            JSONObject rootjson = filterData(jsonString);
            JSONArray collectArray = rootjson.getJSONArray("collectArray");
            if (!isEmptyJSONArray(collectArray)) {
                contents = new ArrayList<Content>();
                for (int i = 0; i < collectArray.length(); i++) {
                    JSONObject subJson = collectArray.getJSONObject(i);
                    int contentType = subJson.getInt("contentType");
                    int specialType = subJson.getInt("specialType");
                    int id = subJson.getInt("id");
                    int contentId = subJson.getInt("contentId");
                    String title = subJson.getString("title");
                    String summary = subJson.getString("summary");
                    int participantsNumber = subJson.getInt("participantsNumber");
                    int playCount = subJson.getInt("playCount");
                    String publishTime = subJson.getString("publishTime");
                    String startDate = subJson.getString("startDate");
                    String endDate = subJson.getString("endDate");
                    String startTime = subJson.getString("startTime");
                    String endTime = subJson.getString("endTime");
                    String picUrl = subJson.getString("picUrl");
                    String description = subJson.getString("description");
                    int isSpecial = subJson.getInt("isSpecial");
                    boolean isExistStream = subJson.getBoolean("isExistStream",false);//是否有流
                    int stickStatus = subJson.getInt("stickStatus");// 是否置顶
                    int contentTag = subJson.getInt("contentTag");
                    int imgCount = subJson.getInt("imgCount");
                    int status = subJson.getInt("status");
                    subJson.getString("style");
					String source = subJson.getString("source");
					// The image list is turned back into a string here so that either image parser
					// below can take it.
					String jsonImglist = subJson.getJSONArray("imgList").toString();
                    Content content = new Content();
                    content.setId(id);
					content.setSource(source);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setSpecialType(specialType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);
                    content.setPlayCount(playCount);
                    content.setIsSpecialContent(isSpecial);
                    content.setContentTag(contentTag);
                    content.setStickStatus(stickStatus);
                    content.setDescription(description);
                    content.setSubtitle(subJson.getString("subTitle"));
                    content.setDuration(subJson.getString("duration"));
                    content.setPlayCount(subJson.getInt("playCount"));
                    content.setTopCount(subJson.getInt("topCount"));
                    content.setCommentCount(subJson.getInt("commentCount"));
                    content.setShareUrl(subJson.getString("shareUrl"));
                    content.setImgUrl(picUrl);
                    content.setImgCount(imgCount);
                    content.setCity(subJson.getString("city"));
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setParticipantsNumber(participantsNumber);
                    content.setExistStream(isExistStream);
                    // The participant count is written to both participantsNumber and partCount.
                    content.setPartCount(participantsNumber);
                    switch (contentType) {
                        // Content type 16 uses the BaoLiao image parser. All other types use the
                        // default one.
                        case 16:
                            content.setImages(parseImgListBYBaoLIao(jsonImglist));
                            break;
                        default:
                            content.setImages(parseImgList(jsonImglist));
                            break;
                    }
                    contents.add(content);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return contents;
    }
    /**
     * 获得首页栏目主题
     *
     * @return
     */
    public static ColumnTheme getColumnTheme(int channelId) {
        // This reads the theme JSON that getHomeColumnList or getMultiHomeColumnList stored under
        // the same channel id.
        SaveTheme mSaveTheme = new ThemeDao().finalAllByChannelId(channelId);
        if (mSaveTheme != null) {
            String themeJson = mSaveTheme.getTheme();
            // Returns null when there is no stored record or when its theme text is empty.
            if (themeJson != null && !TextUtils.isEmpty(themeJson)) {
                return GsonTool.fromJson(themeJson, ColumnTheme.class);
            }
        } else {
            Log.e("id栏目主题", "栏目主题为空");
        }
        return null;
    }
    /**
     * 得到首页栏目列表
     *
     * @param dongtaiJson
     * @return
     */
    public static List<Column> getHomeColumnList(String dongtaiJson) {
        List<Column> list = new ArrayList<Column>();
        try {
        	 // Blank input gives an empty list. An empty "list" in the payload gives null, so
        	 // callers must handle both cases.
        	 if (StringUtil.isEmpty(dongtaiJson)) {
                 return new ArrayList<Column>();
             }
             JSONObject rootJson = filterData(dongtaiJson);
             rootJson.getBoolean("isEdit");
             JSONArray listNews = rootJson.getJSONArray("list");
             if(isEmptyJSONArray(listNews)){
                 return null;
             }
            List<SaveTheme> themeList = new ArrayList<SaveTheme>();
            ThemeDao mThemeDao = new ThemeDao();
            for (int i = 0; i < listNews.length(); i++) {
                JSONObject jsonObject = listNews.getJSONObject(i);
                int id = jsonObject.getInt("channelId");
                String name = jsonObject.getString("channelName");
                int contentType = jsonObject.getInt("channelContentType");
                int channelType = jsonObject.getInt("channelType");
                String columnImg = jsonObject.getString("imageUrl");

                boolean directContentFlag = jsonObject.getBoolean("directContentFlag");// 是否直接发布到当前栏目
                int isShowImageResource = jsonObject.getInt("isShowImageResource");
                boolean existSubcolumn = jsonObject.getBoolean("existSubcolumn");
                int subscribed = jsonObject.getInt("subscribed");
                // Every entry must contain a "theme" object. Its JSON text is stored so that
                // getColumnTheme can rebuild it later.
                JSONObject corpusJson = jsonObject.getJSONObject("theme");
				String themeJson = corpusJson.toString();
				Log.e("AppTheme ", "栏目主题"+themeJson);
                int tag = jsonObject.getInt("tag");

                Column mColumn = new Column();
                SaveTheme mSaveTheme = new SaveTheme();
                
                mColumn.setId(id);
                mColumn.setContentType(contentType);
                mColumn.setChannelType(channelType);
                mColumn.setName(name);
                mColumn.setColumn_img(columnImg);
                mColumn.setDirectContentFlag(directContentFlag);
                mColumn.setSubscribed(subscribed);
                mColumn.setIsShowImageResource(isShowImageResource);
                mColumn.setExistSubcolumn(existSubcolumn);

                // The theme is keyed by channelId, which is the key getColumnTheme looks it up by.
                mSaveTheme.setChannelId(id);
                mSaveTheme.setTheme(themeJson);
                mColumn.setTag(tag);
                list.add(mColumn);
                themeList.add(mSaveTheme);
            }
            // 存贮主题样式
            mThemeDao.saveOrUpdateBeforeClear(themeList);
        } catch (JSONException e1) {
        	e1.printStackTrace();
            return new ArrayList<Column>();
        }
        return list;
    }
    
      /**
     * 得到多首页栏目列表
     *
     * @param dongtaiJson
     * @return
     */
    public static List<Column> getMultiHomeColumnList(String dongtaiJson) {
        // Same contract as getHomeColumnList: an empty list for blank input or a JSONException,
        // and null for an empty "list".
        List<Column> list = new ArrayList<Column>();
        try {
        	 if (StringUtil.isEmpty(dongtaiJson)) {
                 return new ArrayList<Column>();
             }
             JSONObject rootJson = filterData(dongtaiJson);
             rootJson.getBoolean("isEdit");
             JSONArray listNews = rootJson.getJSONArray("list");
             if(isEmptyJSONArray(listNews)){
                 return null;
             }
            List<SaveTheme> themeList = new ArrayList<SaveTheme>();
            ThemeDao mThemeDao = new ThemeDao();
            for (int i = 0; i < listNews.length(); i++) {
                JSONObject jsonObject = listNews.getJSONObject(i);
                // This variant reads columnId and columnName instead of channelId and channelName.
                // It does not read "subscribed".
                int id = jsonObject.getInt("columnId");
                String name = jsonObject.getString("columnName");
                int contentType = jsonObject.getInt("channelContentType");
                int channelType = jsonObject.getInt("channelType");
                String columnImg = jsonObject.getString("imageUrl");

                boolean directContentFlag = jsonObject.getBoolean("directContentFlag");// 是否直接发布到当前栏目
                int isShowImageResource = jsonObject.getInt("isShowImageResource");
                boolean existSubcolumn = jsonObject.getBoolean("existSubcolumn");
                JSONObject corpusJson = jsonObject.getJSONObject("theme");
				String themeJson = corpusJson.toString();
				Log.e("AppTheme ", "栏目主题"+themeJson);
                int tag = jsonObject.getInt("tag");

                Column mColumn = new Column();
                SaveTheme mSaveTheme = new SaveTheme();
                
                mColumn.setId(id);
                mColumn.setContentType(contentType);
                mColumn.setChannelType(channelType);
                mColumn.setName(name);
                mColumn.setColumn_img(columnImg);
                mColumn.setDirectContentFlag(directContentFlag);
                mColumn.setIsShowImageResource(isShowImageResource);
                mColumn.setExistSubcolumn(existSubcolumn);

                // The column id is stored in the theme's channel id field, so getColumnTheme must
                // be called with the column id here.
                mSaveTheme.setChannelId(id);
                mSaveTheme.setTheme(themeJson);
                mColumn.setTag(tag);
                list.add(mColumn);
                themeList.add(mSaveTheme);
            }
            // 存贮主题样式
            mThemeDao.saveOrUpdate(themeList);
        } catch (JSONException e1) {
             e1.printStackTrace();
            return new ArrayList<Column>();
        }
        return list;
    }


    // ---- from JsonParser.12.java ----
    /*
    * Static parsers that turn server response strings into app beans. Each method passes the raw
    * string through filterData before reading fields. Methods differ in whether they return null or
    * an empty list on empty input, so check each one before changing a caller.
    */

   
    /**
     * 获取单个ID的信息
     * @param content
     * @return
     */
    public static Column getOneColumn(String content) {
        // Every field is read before any setter runs. A JSONException therefore returns a Column
        // with no fields set, not null.
        Column column = new Column();
        try {
            if (StringUtil.isEmpty(content)) {
                return null;
            }
            JSONObject data = filterData(content);
    
            int channel_id = data.getInt("columnId");
            String name = data.getString("columnName");
            int contentType = data.getInt("contentType");
            int channelType = data.getInt("channelType");
            String imgUrl = data.getString("imageUrl");
            boolean isHaveColumn = data.getBoolean("existSubcolumn");
            int subscribeType = data.getInt("subscribed");
            int tag = data.getInt("tag");
            int isPosition = data.getInt("isPosition");
            column.setId(channel_id);
            column.setContentType(contentType);
            column.setChannelType(channelType);
            column.setName(name);
            column.setColumn_img(imgUrl);
            column.setExistSubcolumn(isHaveColumn);
            // A column with isPosition 1 is always marked subscribed, whatever the server sent in
            // "subscribed".
            if (isPosition == 1) {
                column.setSubscribed(1);
            } else {
                column.setSubscribed(subscribeType);
            }
            // useLocation is always "home" for columns parsed here.
            column.setUseLocation("home");
            column.setTag(tag);
            column.setIsLocation(isPosition);

            return column;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return column;
    }
    
    
    /**
     * 获取文明家庭频道Headerlist
     * @param content
     * @return
     */
    public static List<Column> getCivilizedColumnList(String content) {
        JSONObject data = null;
        try {
            if (StringUtil.isEmpty(content)) {
                return new ArrayList<>();
            }
            data = filterData(content);
            JSONArray channels = data.getJSONArray("appChannel");
            // An empty channel array returns null, while empty content and parse failures return
            // an empty list.
            if (isEmptyJSONArray(channels)) {
                return null;
            }
            JSONObject appTheme = data.getJSONObject("appTheme");
            List<Column> columns = new ArrayList<>();
            List<SaveTheme> saveThemes = new ArrayList<>();
            ThemeDao dao = new ThemeDao();
            for (int i = 0; i < channels.length(); i++) {
                JSONObject columnObj = channels.getJSONObject(i);
                int channel_id = columnObj.getInt("id");
                String name = columnObj.getString("name");
                int channelType = columnObj.getInt("channelType");
                String imgUrl = columnObj.getString("iconUrl");
                boolean directContentFlag = columnObj.getBoolean("directContentFlag");
                boolean isHaveColumn = false;
                // existSubcolumn is optional and defaults to false when absent.
                if (columnObj.has("existSubcolumn")) {
                    isHaveColumn = columnObj.getBoolean("existSubcolumn");
                }
                int isShowImageResource = columnObj.getInt("isShowImageResource");
                int subscribeType = columnObj.getInt("subscribeType");
                int tag = columnObj.getInt("tag");

                if (appTheme != null) {
                    // Themes are keyed by the channel id as a string, so channel 12 reads
                    // appTheme["12"].
                    JSONObject themeObj = appTheme.getJSONObject(String.valueOf(channel_id));
                    
                    String theme = themeObj.toString();
                    SaveTheme saveTheme = new SaveTheme();
                    saveTheme.setChannelId(channel_id);
                    saveTheme.setTheme(theme);
                    saveThemes.add(saveTheme);
                }
                
                Column column = new Column();
                column.setId(channel_id);
                column.setChannelType(channelType);
                column.setName(name);
                column.setColumn_img(imgUrl);
                column.setExistSubcolumn(isHaveColumn);
                column.setDirectContentFlag(directContentFlag);
                column.setSubscribed(subscribeType);
                column.setIsShowImageResource(isShowImageResource);
                column.setTag(tag);
                columns.add(column);
            }
            // Themes are saved once, after every channel has parsed. A parse failure part way
            // through skips the save entirely, so no partial theme set is written. When appTheme
            // is null, an empty list is saved.
            dao.saveOrUpdate(saveThemes);
            return columns;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
    
 // ===============================自媒体模块=====================================
    /**
     * 以下方法为自媒体接口
     */
    
    /**
     * 获取自媒体栏目列表
     * @param content
     * @return
     */
    public static List<Column> getSelfMediaCategoryList(String content){
        // Returns null for empty content or an empty "list" array. On a parse failure, the columns
        // parsed so far are returned.
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        List<Column> columns = new ArrayList<>();
        try {
            JSONObject json = filterData(content);
            JSONArray array = json.getJSONArray("list");
            if (isEmptyJSONArray(array)) {
                return null;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                int id = object.getInt("id");
                String name = object.getString("name");
                String imagePath = object.getString("imagePath");
                Column column = new Column();
                column.setId(id);
                column.setName(name);
                column.setColumn_img(imagePath);
                columns.add(column);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        
        return columns;
    }
    
    
    /**
     * 获取自媒体栏目下的内容列表
     * @param content
     * @return
     */
    public static List<Content> getSelfContentList(String content){
        // Returns null only for empty content. A failure on any item returns the items parsed
        // before it.
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        List<Content> contents = new ArrayList<>();
        
        try {
            JSONObject json = filterData(content);
            JSONArray array = json.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Content content1 = new Content();
                int contentId = object.getInt("contentId");
                int id = object.getInt("id");
                String title = object.getString("title");
                int contentType = object.getInt("contentType");
                String summary = object.getString("summary");
                String subtitle = object.getString("subtitle");
                String publishTime = object.getString("publishTime");
                String smallPicUrl = object.getString("smallPicUrl");
                JSONArray picList = object.getJSONArray("picList");
                List<Image> images = parseImgList(picList.toString());
                // The identifiers are stored crossed: Content.id takes the JSON "contentId" and
                // Content.contentId takes the JSON "id".
                content1.setId(contentId);
                content1.setContentId(id);
                content1.setTitle(title);
                content1.setContentType(contentType);
                content1.setSummary(summary);
                content1.setSubtitle(subtitle);
                content1.setPublishTime(Utils.cutDate(publishTime));
                content1.setImgUrl(smallPicUrl);
                content1.setImages(images);
                
                contents.add(content1);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        
        return contents;
    }
    
    
    /**
     * 自媒体活动频道
     * @param content
     * @return
     */
    public static Content getSelfMediaFreChannel(String content){
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Created before the try, so the result is never null once content is non-empty.
        Content content1 = new Content();
        try {
            JSONObject jsonObject = filterData(content);
            // fields are set as they are read, so a failure keeps the ones already parsed
            content1.setContentId(jsonObject.getInt("id"));
            content1.setId(jsonObject.getInt("id"));
            String name = jsonObject.getString("name");
            content1.setTitle(name);
            String introduce = jsonObject.getString("introduce");
            content1.setDescription(introduce);
            String imagePath = jsonObject.getString("imagePath");
            content1.setImgUrl(imagePath);
            String shareUrl = jsonObject.getString("shareUrl");
            content1.setShareUrl(shareUrl);
        }catch (Exception e) {
            e.printStackTrace();
        }
        
        return content1;
    }
    
    /**
     * 自媒体发现频道
     * @param content
     * @return
     */
    public static List<Content> listSelfMediaFreChannel(String content){
        // Returns null for empty content. Only JSONException is caught, and the items parsed
        // before a failure are kept.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        List<Content> contents = new ArrayList<>();
        try {
            JSONObject jsonObject = filterData(content);
            JSONArray array = jsonObject.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                Content content2 = new Content();
                JSONObject object = array.getJSONObject(i);
                int id = object.getInt("id");
                String name = object.getString("name");
                String imagePath = object.getString("imagePath");
                String summary = object.getString("introduce");
                String appPublishTime = object.getString("appPublishTime");
                JSONObject contentJJson = null;
                if (object.has("contentJson")) {
                    contentJJson = object.getJSONObject("contentJson");
                }
                
                if (contentJJson != null) {
                    Content content1 = new Content();
                    String title = contentJJson.getString("contentTitle");
                    String contentPublishTime = contentJJson.getString("contentPublishTime");
                    String contentPicUrl = contentJJson.getString("contentPicUrl");
                    int contentType = contentJJson.getInt("contentType");
                    int contentId = contentJJson.getInt("contentId");
                    int isSpecialContent = contentJJson.getInt("fromFlag");
                    content1.setTitle(title);
                    content1.setPublishTime(contentPublishTime);
                    content1.setImgUrl(contentPicUrl);
                    content1.setContentType(contentType);
                    content1.setContentId(contentId);
                    content1.setId(contentId);
                    content1.setIsSpecialContent(isSpecialContent);
                    content2.setRelatedContents(java.util.Collections.singletonList(content1));
                }
                
                // Both id and contentId take the channel's own "id".
                content2.setId(id);
                content2.setContentId(id);
                content2.setTitle(name);
                content2.setImgUrl(imagePath);
                content2.setDescription(summary);
                content2.setPublishTime(appPublishTime);
                contents.add(content2);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        
        
        return contents;
    }
    
    
    /* =============================================以下为视频版块============================================*/
    /**
     * 视频版块短视频
     * 
     * @param content
     * @return
     */
    public static List<ShortVideoBean> getShortVideoList(String content) {
        // Empty content and parse failures both return an empty list, never null.
        List<ShortVideoBean> videoList = new ArrayList<ShortVideoBean>();

        if (StringUtil.isEmpty(content)) {
            return videoList;
        }
        try {
            JSONObject object = filterData(content);
            JSONArray array = object.getJSONArray("contentList");
            // The whole contentList array is mapped to beans by Gson, so the bean's field names
            // must match the JSON keys.
            videoList = GsonTool.fromJsonList(array.toString(), ShortVideoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoList;
    }

    /**
     * 获取短视频列表
     * 
     * @param content
     * @return
     */
    public static List<ShortVideoBean> getHaoShiLaiShortVideoList(String content) {
        // Same contract as getShortVideoList: empty content or a parse failure gives an empty
        // list.
        List<ShortVideoBean> videoList = new ArrayList<ShortVideoBean>();

        if (StringUtil.isEmpty(content)) {
            return videoList;
        }
        try {
            JSONObject object = filterData(content);
            JSONArray array = object.getJSONArray("contentList");
            videoList = GsonTool.fromJsonList(array.toString(), ShortVideoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoList;
    }

    /**
     * 获取短视频详情
     * 
     * @param content
     * @param columnNama
     *            -- 短视频所属版块名称
     * @return
     */
    public static ShortVideoBean getShortVideoDetail(String content, String columnNama) {

        if (StringUtil.isEmpty(content)) {
            return null;
        }

        // Unlike most parsers here, any JSONException returns null rather than a partly filled
        // bean, so callers never see a half-parsed detail.
        ShortVideoBean shortVideo = null;
        try {
            shortVideo = new ShortVideoBean();
            JSONObject json = filterData(content);
            int contentId = json.getInt("id");
            int contentID1 = json.getInt("contentId");
            int yiwenId = 0;
            // yiwen_id is optional and stays 0 when the key is absent.
            if (json.has("yiwen_id")) {
                yiwenId = json.getInt("yiwen_id");
            }
            String title = json.getString("title");
            String imgUrl = json.getString("imgUrl");
            String sharePictureUrl = json.getString("sharePictureUrl");
            String introduce = json.getString("introduce");
            String summary = json.getString("summary");
            String publishTime = json.getString("publishTime");
            int commentCount = json.getInt("commentCount");
            String shareUrl = json.getString("shareUrl");
            int likeSupport = json.getInt("likesSupport");
            int contentType = json.getInt("contentType");
            shortVideo.setId(contentId);
            shortVideo.setContentId(contentID1);
            shortVideo.setYiwen_id(yiwenId);
            shortVideo.setTitle(title);
            shortVideo.setImgUrl(imgUrl);
            shortVideo.setSharePictureUrl(sharePictureUrl);
            // The JSON "introduce" field is stored as the subtitle, not as a description.
            shortVideo.setSubTitle(introduce);
            shortVideo.setSummary(summary);
            shortVideo.setPublishTime(publishTime);
            shortVideo.setCommentCount(commentCount);
            shortVideo.setShareUlr(shareUrl);
            shortVideo.setLikesSupport(likeSupport);
            shortVideo.setContentType(contentType);
            shortVideo.setColumnName(columnNama);
            JSONArray videoList_array = json.getJSONArray("videoList");
            if (!isEmptyJSONArray(videoList_array)) {
                JSONObject playInfo = null;
                ShortVideoBean.PlayInfoBean video = new ShortVideoBean.PlayInfoBean();
                // Only the first videoList entry is used, and within it only the first playUrls
                // entry.
                playInfo = videoList_array.getJSONObject(0);
                JSONArray videoArray = playInfo.getJSONArray("playUrls");
                // An empty playUrls array still attaches a PlayInfoBean, but with no play or cover
                // URL set.
                if (!isEmptyJSONArray(videoArray)) {
                    JSONObject playURL_Obj = videoArray.getJSONObject(0);
                    String playUrls = playURL_Obj.getString("playUrl");
                    String coverUrl = playURL_Obj.getString("coverUrl");
                    video.setPlayUrl(playUrls);
                    video.setCoverUrl(coverUrl);
                }
                shortVideo.setPlayInfo(video);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return shortVideo;
    }

    /* =============================================以下为音频版块============================================ */

    /**
     * 获取单个音频详情
     * 
     * @param content
     * @return
     */
    public static SongInfo getAudioInform(String content) {
        SongInfo songInfo;
        // Returns null for empty content or on a parse failure.
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject json = filterData(content);
            String title = json.getString("title");
            String playUrl = json.getString("playUrl");
            // The id is read as a string and passed through as the song id.
            String id = json.getString("id");
            songInfo = new SongInfo();
            songInfo.setSongId("" + id + "");
            songInfo.setSongName(title);
            songInfo.setSongUrl(playUrl);
            return songInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取音频列表
     * 
     * @param content
     * @return
     */
    public static List<SongInfo> getNewsAudioList(String content) {

        if (StringUtil.isEmpty(content)) {
            return null;
        }
        List<SongInfo> audioIdList = new ArrayList<SongInfo>();
        try {
            JSONObject json = filterData(content);
            JSONArray list_array = json.getJSONArray("list");
            // An empty list array yields an empty list, not null. Null is returned only for empty
            // content.
            if (!isEmptyJSONArray(list_array)) {
                for (int j = 0; j < list_array.length(); j++) {
                    JSONObject obj_audio = list_array.getJSONObject(j);
                    String title = obj_audio.getString("title");
                    String playUrl = obj_audio.getString("playUrl");
                    json.getString("id");
                    SongInfo songInfo = new SongInfo();
                    // The song id is the item's position in the list, not a server id: the third
                    // item gets "2". Ids are therefore only unique within one parsed list.
                    songInfo.setSongId("" + j + "");
                    songInfo.setSongName(title);
                    songInfo.setSongUrl(playUrl);
                    audioIdList.add(songInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return audioIdList;
    }

    
    
    /**
     * 获取图片资源
     * @param content
     * @return
     */
    public static List<Image> getImageAd(String content){
        // Stays null when content is empty or startPics is empty. Any exception returns the images
        // parsed before it.
        List<Image> images = null;
        if(StringUtil.isEmpty(content)){
            return null;
        }
        try {
            JSONObject data = filterData(content);
            JSONArray pics = data.getJSONArray("startPics");
            if(!isEmptyJSONArray(pics)){
                images = new ArrayList<>();
                for(int i=0; i<pics.length(); i++) {
                    JSONObject obj = pics.getJSONObject(i);
                    String picUrl = obj.getString("picUrl");
                    int duration = obj.getInt("duration");
                    int isLinkShare = obj.getInt("isLinkShare");
                    int type = obj.getInt("type");
                    Image image = new Image();
                    image.setImgUrl(picUrl);
                    image.setDuration(duration);
                    image.setType(type);
                    image.setIsLinkShare(isLinkShare);
                    // Title and remark come from the top-level object, so every image shares the
                    // same values.
                    image.setTitle(data.getString("title"));
                    image.setDesc(data.getString("remark"));
                    // Type 2 links to app content through resultContent. Every other type reads a
                    // plain linkUrl instead.
                    if(type == 2){
                        JSONObject selContent = obj.getJSONObject("resultContent");
                        int selContentId = selContent.getInt("contentId");
                        int contentType = selContent.getInt("contentType");
                        int specialType = selContent.getInt("specialType");
                        int isLink = selContent.getInt("isLinkShare");
                        Content item = new Content();
                        item.setContentId(selContentId);
                        item.setId(selContentId);
                        item.setContentType(contentType);
                        item.setSpecialType(specialType);
                        item.setIsLinkShare(isLink);
                        image.setContent(item);
                    }else{
                        String linkUrl = obj.getString("linkUrl");
                        image.setLinkUrl(linkUrl);
                    }
                    images.add(image);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }
    
    
    /**
     * 获取视频资源
     * startVideos
     * @param content
     * @return
     */
    public static List<AdVideo> getVideoAd(String content){
        // Stays null when content is empty or startVideos is empty. Any exception returns the
        // videos parsed before it.
        List<AdVideo> adVideos = null;
        if(StringUtil.isEmpty(content)){
            return null;
        }
        try {
            JSONObject data = filterData(content);
            JSONArray videos = data.getJSONArray("startVideos");
            if(!isEmptyJSONArray(videos)){
                adVideos = new ArrayList<>();
                for(int i=0; i<videos.length(); i++) {
                    JSONObject obj = videos.getJSONObject(i);
                    String videoUrl = obj.getString("videoUrl");
                    String picUrl = obj.getString("videoPicUrl");
                    int duration = obj.getInt("duration");
                    int isLinkShare = obj.getInt("isLinkShare");
                    int videoDuration = obj.getInt("videoDuration");
                    int type = obj.getInt("type");
                    AdVideo adVideo = new AdVideo();
                    adVideo.setVideoPicUrl(picUrl);
                    adVideo.setVideoUrl(videoUrl);
                    adVideo.setDuration(duration);
                    adVideo.setVideoDuration(videoDuration);
                    adVideo.setType(type);
                    adVideo.setIsLinkShare(isLinkShare);
                    // Title and remark come from the top-level object and are shared by all
                    // videos.
                    adVideo.setTitle(data.getString("title"));
                    adVideo.setDesc(data.getString("remark"));
                    // Type 2 opens app content from resultContent, and every other type uses
                    // linkUrl. Unlike images, no specialType is read here.
                    if(type == 2){
                        JSONObject selContent = obj.getJSONObject("resultContent");
                        int selContentId = selContent.getInt("contentId");
                        int contentType = selContent.getInt("contentType");
                        int isLink = selContent.getInt("isLinkShare");
                        Content item = new Content();
                        item.setContentId(selContentId);
                        item.setId(selContentId);
                        item.setContentType(contentType);
                        item.setIsLinkShare(isLink);
                        adVideo.setContent(item);
                    }else{
                        String linkUrl = obj.getString("linkUrl");
                        adVideo.setLinkUrl(linkUrl);
                    }
                    adVideos.add(adVideo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adVideos;
    }
    
    
    
    /* =============================================以下为视频新模板============================================*/
    /**
     * 获取视频列表
     * @param content
     * @return
     */
    public static List<Content> getVideoList(String content) {
        // Stays null when content is empty or contentList is empty. On a JSONException, the items
        // parsed so far are returned.
        List<Content> narrowImgs = null;
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = filterData(content);
            JSONArray contentList =jsonObject.getJSONArray("contentList");
            if(!isEmptyJSONArray(contentList)){
                narrowImgs = new ArrayList<>();
                
                for(int i=0; i<contentList.length(); i++) {
                    JSONObject obj = contentList.getJSONObject(i);
                    Content column = new Content();
                    int contentType = obj.getInt("contentType");
                    int id = obj.getInt("id");
                    int contentId = obj.getInt("contentId");
                    String title = obj.getString("title");
                    String tagName = obj.getString("tagName");
                    String subtitle = obj.getString("subTitle");
                    String duration = obj.getString("duration");
                    String imgUrl = obj.getString("imgUrl");
                    String publishTime = obj.getString("publishTime");
                    int playCount = obj.getInt("playCount");
                    int topCount = obj.getInt("topCount");
                    int commentCount = obj.getInt("commentCount");
                    boolean allowComment = obj.getBoolean("allowComment");
                    int likesSupport = obj.getInt("likesSupport");
                    String likeType = obj.getString("likeType");
                    // An empty likeType is replaced with the fixed default "09" so the bean never
                    // carries an empty value.
                    if(StringUtil.isEmpty(likeType)) {
                        likeType = "09";
                    }
                    String shareUrl = obj.getString("shareUrl");
                    String videoDuration = obj.getString("duration");
                    // playInfo arrives as a string holding JSON, so it is read as text and parsed
                    // again into its own object.
                    String playInfoStr = obj.getString("playInfo");
                    JSONObject playInfoJson = new JSONObject(playInfoStr);
                    PlayInfoBean playInfoBean = new PlayInfoBean();
                    String coverUrl = playInfoJson.getString("coverUrl");
                    String playUrl = playInfoJson.getString("playUrl");
                    int videoHeight = playInfoJson.getInt("videoHeight");
                    int videoWidth = playInfoJson.getInt("videoWidth");
                    playInfoBean.setCoverUrl(coverUrl);
                    playInfoBean.setPlayUrl(playUrl);
                    playInfoBean.setVideoHeight(videoHeight);
                    playInfoBean.setVideoWidth(videoWidth);
                    column.setContentType(contentType);
                    column.setId(id);
                    column.setContentId(contentId);
                    column.setTitle(title);
                    column.setTagName(tagName);
                    column.setSubtitle(subtitle);
                    column.setDuration(duration);
                    column.setImgUrl(imgUrl);
                    column.setPublishTime(publishTime);
                    column.setPlayCount(playCount);
                    column.setTopCount(topCount);
                    column.setCommentCount(commentCount);
                    column.setIsAllowComment(allowComment);
                    column.setLikesSupport(likesSupport);
                    column.setLikeType(likeType);
                    column.setShareUrl(shareUrl);
                    column.setDuration(videoDuration);
                    column.setPlayInfoBean(playInfoBean);
                    
                    narrowImgs.add(column);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return narrowImgs;
    }
    
    
    /**
     * 获取首页浮窗
     * @param content
     * @return
     */
    public static List<AppFunButtinConfig.DataBean.FloatBtnBean> getAppFunButtinConfig(String content){
        // Stays null when content is empty or floatBtn is empty. On a JSONException, the buttons
        // parsed so far are returned.
        List<AppFunButtinConfig.DataBean.FloatBtnBean> floatBtns = null;
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        JSONObject data = null;
        try {
            data = filterData(content);
           
            JSONArray array = data.getJSONArray("floatBtn");
            if (!isEmptyJSONArray(array)) {
                floatBtns = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String code = object.getString("code");
                    String iconUrl = object.getString("iconUrl");
                    String name = object.getString("name");
                    boolean isShow = object.getBoolean("isShow");
                    int type = object.getInt("type");
                    String linkUrl = object.getString("linkUrl");
                    
                    AppFunButtinConfig.DataBean.FloatBtnBean bean = new AppFunButtinConfig.DataBean.FloatBtnBean();
                    bean.setCode(code);
                    bean.setIconUrl(iconUrl);
                    bean.setName(name);
                    bean.setIsShow(isShow);
                    bean.setType(type);
                    bean.setLinkUrl(linkUrl);
                    floatBtns.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return floatBtns;
    }
    


    // ---- from JsonParser.13.java ----
    /*
    * Static helpers that turn server response strings into beans. Search and recommendation responses
    * go through filterData first. The program video material index is read from the raw string with
    * its own root fields suc, message and data.
    */


    /**
     * 搜索
     */
    public static List<Content> getSreachResultData(String json) {
        // Empty input gives null, but a parse failure later gives a list, possibly empty. Callers
        // must handle both.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Content> datas = new ArrayList<>();
        try {
            JSONObject jsonObject = filterData(json);
            String srollAreaStr = jsonObject.getString("listAppButton");
            // The length check alone already rejects "[]", which has length 2. Only an array
            // string longer than that produces the scroll row.
            if (!TextUtils.isEmpty(srollAreaStr) && !"[]".equals(srollAreaStr) && srollAreaStr.length() > 2) {
                Type srollAreaType = new TypeToken<List<SrollAreaBean>>() {
                }.getType();
                // The ArrayList assignment depends on Gson building an ArrayList for a List target
                // type.
                ArrayList<SrollAreaBean> scrollList = gson.fromJson(srollAreaStr, srollAreaType);
                Content content = new Content();
                // The scroll-area row is tagged with content type 25 and, when present, is always
                // the first element, before any item from "list".
                content.setContentType(25);
                content.setScrollRecommendList(scrollList);
                datas.add(content);
            }
            JSONArray array = jsonObject.getJSONArray("list");
            // With no items, the result may still hold the scroll row.
            if (isEmptyJSONArray(array)) {
                return datas;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject j = array.getJSONObject(i);
                int contentType = j.getInt("contentType");
                int specialType = j.getInt("specialType");
                int isStudy = j.getInt("isStudy");
                int styleType = j.getInt("styleType");
                int id = j.getInt("id");
                int contentId = j.getInt("contentId");
                String title = j.getString("title");
                String summary = j.getString("summary");
                int commentCount = j.getInt("commentCount");
                int participantsNumber = j.getInt("participantsNumber");
                int playCount = j.getInt("playCount");
                String publishTime = j.getString("publishTime");
                String startDate = j.getString("startDate");
                String endDate = j.getString("endDate");
                String startTime = j.getString("startTime");
                String endTime = j.getString("endTime");

                boolean isExistStream = false;
                String imgUrl = j.getString("imgUrl");
                String introduction = j.getString("introduction");
                String address = j.getString("address");
                String memberNickname = j.getString("memberNickname");
                String memberResourceUrl = j.getString("memberResourceUrl");
                String description = j.getString("description");
                // When the key is absent, isExistStream stays false.
                if (j.has("isExistStream")) {
                    isExistStream = j.getBoolean("isExistStream", false);
                }
                int stickStatus = j.getInt("stickStatus");
                int contentTag = j.getInt("contentTag");
                int imgCount = j.getInt("imgCount");
                int status = j.getInt("status");
                String style = j.getString("style");
                String source = j.getString("source");
                int whetherToLink = j.getInt("whetherToLink");
                int isLinkShare = j.getInt("isLinkShare");
                String externalLinkURL = j.getString("externalLinkURL");

                String link = j.getString("url");
                int isSourceShow = j.getInt("isSourceShow");
                int height = j.getInt("height");
                String redirectLabelText = j.getString("redirectLabelText");
                int fromFlag = j.getInt("fromFlag");

                JSONArray styleRollArray = j.getJSONArray("styleRollArray");
                JSONArray styleFlashArray = j.getJSONArray("styleFlashArray");
                JSONArray styleSliceArray = j.getJSONArray("styleSliceArray");
                JSONObject channelJson = j.getJSONObject("channelJson");
                String mediaHeadUrl = channelJson.getString("lconImagePath");
                String mediaName = channelJson.getString("name");
                Content data = new Content();
                data.setFromFlag(fromFlag);
                data.setMediaName(mediaName);
                data.setMediaHeadUrl(mediaHeadUrl);
                data.setId(id);
                data.setSource(source);
                data.setContentId(contentId);
                data.setTitle(title);
                data.setContentType(contentType);
                data.setStyleType(styleType);
                data.setSpecialType(specialType);
                data.setSummary(summary);
                data.setPublishTime(publishTime);
                data.setPlayCount(playCount);
                data.setCommentCount(commentCount);
                data.setSingleStyle(style);
                data.setIntroduction(introduction);
                data.setAddress(address);
                data.setMemberNickname(memberNickname);
                data.setMemberResourceUrl(memberResourceUrl);
                data.setIsStudy(isStudy);
                data.setContentTag(contentTag);
                data.setStickStatus(stickStatus);
                data.setDescription(description);
                data.setSubtitle(j.getString("subTitle"));
                data.setDuration(j.getString("duration"));
                // These reads replace the playCount and commentCount set a few lines above with
                // values read again from the same keys.
                data.setPlayCount(j.getInt("playCount"));
                data.setTopCount(j.getInt("topCount"));
                data.setCommentCount(j.getInt("commentCount"));
                data.setShareUrl(j.getString("shareUrl"));
                JSONObject playInfoJSON = j.getJSONObject("playInfo");
                if (playInfoJSON != null) {
                    data.setPlayInfoBean(gson.fromJson(playInfoJSON.toString(), PlayInfoBean.class));
                }

                data.setImgUrl(imgUrl);
                data.setImgCount(imgCount);
                data.setCity(j.getString("city"));
                data.setStartTime(startTime);
                data.setEndTime(endTime);
                data.setStatus(status);
                data.setStartDate(startDate);
                data.setEndDate(endDate);
                data.setParticipantsNumber(participantsNumber);
                data.setWhetherToLink(whetherToLink);
                data.setExternalLinkURL(externalLinkURL);
                data.setIsLinkShare(isLinkShare);
                data.setIsSourceShow(isSourceShow);
                data.setHeight(height);
                data.setRedirectLabelText(redirectLabelText);
                data.setLink(link);
                data.setExistStream(isExistStream);
                // partCount carries the same value as participantsNumber.
                data.setPartCount(participantsNumber);

                // The image list is handed over as its JSON text. Content type 16 takes a separate
                // parser from all other types.
                String str = j.getJSONArray("imgList").toString();
                if (contentType == 16) {
                    data.setImages(parseImgListBYBaoLIao(str));
                } else {
                    data.setImages(parseImgList(str));
                }
                List<String> urls = new ArrayList<>();
                // Each element is serialized and parsed again as an object. pictureUrls gets
                // exactly one entry per element, in array order.
                JSONArray mJsonArray = j.getJSONArray("imgList");
                for (int index = 0; index < mJsonArray.length(); index++) {
                    String urlStr = mJsonArray.getString(index);
                    JSONObject object = new JSONObject(urlStr);
                    String url = object.optString("url");
                    urls.add(url);
                }
                data.setPictureUrls(urls);
                //swiper 类型
                if (contentType == 7 && styleType == 5) {
                    // Only content type 7 reads style arrays. Style 5 fills roll arrays, style 6
                    // fills flash arrays, style 8 fills slice arrays, and style 7 and every other
                    // combination leave all three unset.
                    Type StyleRollArrayType = new TypeToken<List<StyleRollArray>>() {
                    }.getType();
                    ArrayList<StyleRollArray> styleRollArrayList = gson.fromJson(styleRollArray.toString(), StyleRollArrayType);
                    data.setStyleRollArrays(styleRollArrayList);
                }
                //闪屏
                else if (contentType == 7 && styleType == 6) {
                    Type StyleFlashArrayType = new TypeToken<List<StyleFlashArray>>() {
                    }.getType();
                    ArrayList<StyleFlashArray> styleFlashArrays = gson.fromJson(styleFlashArray.toString(), StyleFlashArrayType);
                    data.setStyleFlashArrays(styleFlashArrays);
                }
                //切片轮播
                else if (contentType == 7 && styleType == 7) {
                    //没有特殊待遇
                } else if (contentType == 7 && styleType == 8) {
                    Type StyleSliceArrayType = new TypeToken<List<StyleSliceArray>>() {
                    }.getType();
                    ArrayList<StyleSliceArray> styleSliceArrays = gson.fromJson(styleSliceArray.toString(), StyleSliceArrayType);
                    data.setStyleSliceArrays(styleSliceArrays);
                }
                datas.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return datas;
    }

    /**
     * 数目
     */
    public static int getSearchCount(String json) {
        // Empty input and a parse failure both give 0, which looks the same as a real total of
        // zero.
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        int count = 0;
        try {
            JSONObject jsonObject = filterData(json);
            count = jsonObject.getInt("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 搜索=>服务
     */
    public static RecommendServiceData parseRecommendService(String json) {
        try {
            JSONObject jsonObject = filterData(json);
            // Plain Gson, not the shared date-formatting instance. A JSONException gives null.
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.getString("serviceJson"), RecommendServiceData.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 搜索=>热门推荐=》首页导航=》业务办理
     */
    public static MallJsonBean parseBusinessModelData(String json) {
        try {
            JSONObject jsonObject = filterData(json);
            JSONObject mallJsonObject = jsonObject.getJSONObject("mallJson");
            // A missing or empty mallJson object gives null. Gson then reads the raw mallJson
            // string, not the checked object.
            if (mallJsonObject != null && mallJsonObject.length() > 0) {
                Gson gson = new Gson();
                return gson.fromJson(jsonObject.getString("mallJson"), MallJsonBean.class);

            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 热门推荐=》自媒体   相关推荐=>自媒体     相关推荐=>自媒体直播
     */
    public static Content getRelatedMediaJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = filterData(json);
            String mediaJsonStr = jsonObject.getString("mediaJson");
            // The result is null when mediaJson is empty, when mediaJsonArray has no elements, or
            // on a JSONException.
            if (StringUtil.isEmpty(mediaJsonStr)) {
                return null;
            }
            JSONObject mediaJsonObj = new JSONObject(mediaJsonStr);
            JSONArray jArray = mediaJsonObj.getJSONArray("mediaJsonArray");
            Content content = null;
            if (jArray.length() > 0) {
                content = new Content();
                Gson gson = new Gson();
                // The bean is built from the whole mediaJson text, not only from the array that
                // was checked.
                SelfMediaJsonBean selfMediaJsonBean = gson.fromJson(mediaJsonStr, SelfMediaJsonBean.class);
                content.setSelfMediaJsonBean(selfMediaJsonBean);
            }
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 热门推荐=》短直播流 相关推荐=>自媒体直播
     */
    public static Content liveShortStream2Content(String json, String content_type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = filterData(json);
            String liveShortStreamJson = jsonObject.getString("liveShortStreamJson");
            if (StringUtil.isEmpty(liveShortStreamJson)) {
                return null;
            }
            Content content = new Content();
            Gson gson = new Gson();
            LiveShortStreamBean liveShortStreamBean = gson.fromJson(liveShortStreamJson, LiveShortStreamBean.class);
            //热门推荐=》短直播流 传入content_type 虚假的
            if (!TextUtils.isEmpty(content_type) && liveShortStreamBean != null && liveShortStreamBean.getData() != null) {
                if (liveShortStreamBean.getData().getShortVideoList() != null) {
                    for (int i = 0; i < liveShortStreamBean.getData().getShortVideoList().size(); i++) {
                        LiveShortStreamBean.DataBean.ShortVideoListBean shortVideoListBean = liveShortStreamBean.getData().getShortVideoList().get(i);
                        if (TextUtils.isEmpty(shortVideoListBean.getContent_type())) {
                            shortVideoListBean.setContent_type(content_type);
                        }
                    }
                }
                if (liveShortStreamBean.getData().getLivesJson() != null) {
                    for (int i = 0; i < liveShortStreamBean.getData().getLivesJson().size(); i++) {
                        LiveShortStreamBean.DataBean.LivesJsonBean livesJsonBean = liveShortStreamBean.getData().getLivesJson().get(i);
                        if (TextUtils.isEmpty(livesJsonBean.getContent_type())) {
                            livesJsonBean.setContent_type(content_type);
                        }
                    }
                }
            }
            // A Content is returned whenever liveShortStreamJson is non-empty, even if the bean or
            // its data is null.
            content.setLiveShortStreamBean(liveShortStreamBean);
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 两会专题首页
     */
    public static SpecialHomeResponseBean parseTwoSessionsTopicIndex(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // There is no try here, so malformed JSON throws to the caller.
        Gson gson = new Gson();
        return gson.fromJson(json, SpecialHomeResponseBean.class);
    }

    /**
     * 听电台=》节目视频素材首页
     */
    public static ProgramVideoMaterialIndexInfoBean parseProgramVideoMaterialIndexInfo(String json, String columnName) {
        // This always returns a non-null bean. suc, message and data are set only after all nested
        // parsing succeeds, so a JSONException at any depth returns a bean with none of them set.
        ProgramVideoMaterialIndexInfoBean programVideoMaterialIndexInfoBean = new ProgramVideoMaterialIndexInfoBean();
        try {
            //处理根目录数据
            JSONObject jsonObject = new JSONObject(json);
            int suc = jsonObject.getInt("suc");
            String message = jsonObject.getString("message");
            //获取根目录data数据，并处理
            JSONObject dataJsonObj = jsonObject.getJSONObject("data");


            ProgramVideoMaterialIndexInfoBean.DataBean dataBean = null;
            // An empty data object leaves data null rather than an empty DataBean.
            if (dataJsonObj.length() > 0) {
                dataBean = new ProgramVideoMaterialIndexInfoBean.DataBean();
                String programPlayDateStr = dataJsonObj.getString("programPlayDateStr");
                dataBean.setProgramPlayDateStr(programPlayDateStr);
                JSONObject specialJSONObj = dataJsonObj.getJSONObject("specialJSON");
                ProgramSpecialJSONBean programSpecialJSONBean = null;
                // An empty specialJSON object gives a null SpecialJSON. Otherwise every key below
                // is read unconditionally.
                if (specialJSONObj.length() > 0) {
                    programSpecialJSONBean = new ProgramSpecialJSONBean();
                    String code = specialJSONObj.getString("code");
                    String nickName = specialJSONObj.getString("nickName");
                    String introductionText = specialJSONObj.getString("introductionText");
                    // The contentCreationTime value is stored under this local name.
                    String formatStartDate = specialJSONObj.getString("contentCreationTime");
                    int bigResouceId = specialJSONObj.getInt("bigResouceId");
                    int specialType = specialJSONObj.getInt("specialType");
                    String bigResouceUrl = specialJSONObj.getString("bigResouceUrl");
                    String shareUrl = specialJSONObj.getString("shareUrl");
                    int id = specialJSONObj.getInt("id");
                    int contentType = specialJSONObj.getInt("contentType");
                    String introduction1 = specialJSONObj.getString("introduction");
                    String title = specialJSONObj.getString("specialTitle");
                    String sharePictureUrl = specialJSONObj.getString("sharePictureUrl");
                    int memberId = specialJSONObj.getInt("memberId");

                    String keyword = specialJSONObj.getString("keyword");
                    String content_type = specialJSONObj.getString("content_type");
                    String is_original = specialJSONObj.getString("is_original");
                    programSpecialJSONBean.setCode(code);
                    programSpecialJSONBean.setNickName(nickName);
                    programSpecialJSONBean.setIntroductionText(introductionText);
                    programSpecialJSONBean.setContentCreationTime(formatStartDate);
                    programSpecialJSONBean.setBigResouceId(bigResouceId);
                    programSpecialJSONBean.setSpecialType(specialType);
                    programSpecialJSONBean.setBigResouceUrl(bigResouceUrl);
                    programSpecialJSONBean.setShareUrl(shareUrl);
                    programSpecialJSONBean.setId(id);
                    programSpecialJSONBean.setContentType(contentType);
                    programSpecialJSONBean.setIntroduction(introduction1);
                    programSpecialJSONBean.setSpecialTitle(title);
                    programSpecialJSONBean.setSharePictureUrl(sharePictureUrl);
                    programSpecialJSONBean.setMemberId(memberId);
                    // columnName comes from the caller, not from the JSON.
                    programSpecialJSONBean.setColumnName(columnName);

                    programSpecialJSONBean.setKeyword(keyword);
                    programSpecialJSONBean.setContent_type(content_type);
                    programSpecialJSONBean.setIs_original(is_original);

                }
                dataBean.setSpecialJSON(programSpecialJSONBean);
                JSONObject wholeProgramVideoMaterialJsonObj = dataJsonObj.getJSONObject("wholeProgramVideoMaterial");
                ProgramWholeProgramVideoMaterialBean programWholeProgramVideoMaterialBean = null;
                // An empty wholeProgramVideoMaterial object gives null.
                if (wholeProgramVideoMaterialJsonObj.length() > 0) {
                    programWholeProgramVideoMaterialBean = new ProgramWholeProgramVideoMaterialBean();
                    int id = wholeProgramVideoMaterialJsonObj.getInt("id");
                    int contentId = wholeProgramVideoMaterialJsonObj.getInt("contentId");
                    String contentTitle = wholeProgramVideoMaterialJsonObj.getString("contentTitle");
                    int contentType = wholeProgramVideoMaterialJsonObj.getInt("contentType");
                    int commentCount = wholeProgramVideoMaterialJsonObj.getInt("commentCount");
                    String appPublishTime = wholeProgramVideoMaterialJsonObj.getString("appPublishTime");
                    String introduction = wholeProgramVideoMaterialJsonObj.getString("introduction");
                    int playCount = wholeProgramVideoMaterialJsonObj.getInt("playCount");
                    programWholeProgramVideoMaterialBean.setId(id);
                    programWholeProgramVideoMaterialBean.setContentId(contentId);
                    programWholeProgramVideoMaterialBean.setContentTitle(contentTitle);
                    programWholeProgramVideoMaterialBean.setContentType(contentType);
                    programWholeProgramVideoMaterialBean.setCommentCount(commentCount);
                    programWholeProgramVideoMaterialBean.setAppPublishTime(appPublishTime);
                    programWholeProgramVideoMaterialBean.setIntroduction(introduction);
                    programWholeProgramVideoMaterialBean.setPlayCount(playCount);

                    JSONArray imgListJsonArray = wholeProgramVideoMaterialJsonObj.getJSONArray("imgList");
                    List<ProgramWholeProgramVideoMaterialBean.ImgListBean> imgList = null;
                    // An empty imgList array leaves imgList null, not an empty list.
                    if (!isEmptyJSONArray(imgListJsonArray)) {
                        imgList = new ArrayList<>();
                        for (int i = 0; i < imgListJsonArray.length(); i++) {
                            JSONObject imgListJsonObj = imgListJsonArray.getJSONObject(i);
                            ProgramWholeProgramVideoMaterialBean.ImgListBean imgListBean = new ProgramWholeProgramVideoMaterialBean.ImgListBean();
                            String url = imgListJsonObj.getString("url");
                            String bigUrl = imgListJsonObj.getString("bigUrl");
                            imgListBean.setUrl(url);
                            imgListBean.setBigUrl(bigUrl);
                            imgList.add(imgListBean);
                        }
                    }
                    programWholeProgramVideoMaterialBean.setImgList(imgList);
                    JSONObject playInfoJsonObj = wholeProgramVideoMaterialJsonObj.getJSONObject("playInfo");
                    ProgramWholeProgramVideoMaterialBean.PlayInfoBean playInfoBean = null;
                    // An empty playInfo object leaves playInfo null.
                    if (playInfoJsonObj.length() > 0) {
                        playInfoBean = new ProgramWholeProgramVideoMaterialBean.PlayInfoBean();
                        String playUrl = playInfoJsonObj.getString("playUrl");
                        int videoWidth = playInfoJsonObj.getInt("videoWidth");
                        int videoHeight = playInfoJsonObj.getInt("videoHeight");
                        String coverUrl = playInfoJsonObj.getString("coverUrl");
                        String countParams = playInfoJsonObj.getString("countParams");

                        playInfoBean.setPlayUrl(playUrl);
                        playInfoBean.setVideoWidth(videoWidth);
                        playInfoBean.setVideoHeight(videoHeight);
                        playInfoBean.setCoverUrl(coverUrl);
                        playInfoBean.setCountParams(countParams);

                    }
                    programWholeProgramVideoMaterialBean.setPlayInfo(playInfoBean);
                    String shareUrl = wholeProgramVideoMaterialJsonObj.getString("shareUrl");
                    String duration = wholeProgramVideoMaterialJsonObj.getString("duration");
                    int topCount = wholeProgramVideoMaterialJsonObj.getInt("topCount");
                    String programPlayDateStr1 = wholeProgramVideoMaterialJsonObj.getString("programPlayDateStr");
                    // source is the only optional key here and defaults to "" when absent. All
                    // other keys of this object are read unconditionally.
                    String source = "";
                    if (wholeProgramVideoMaterialJsonObj.has("source")) {
                        source = wholeProgramVideoMaterialJsonObj.getString("source");
                    }

                    programWholeProgramVideoMaterialBean.setShareUrl(shareUrl);
                    programWholeProgramVideoMaterialBean.setDuration(duration);
                    programWholeProgramVideoMaterialBean.setTopCount(topCount);
                    programWholeProgramVideoMaterialBean.setProgramPlayDateStr(programPlayDateStr1);
                    programWholeProgramVideoMaterialBean.setSource(source);

                }

                dataBean.setWholeProgramVideoMaterial(programWholeProgramVideoMaterialBean);

            }

            //最后将数据封装到根目录bean里
            programVideoMaterialIndexInfoBean.setSuc(suc);
            programVideoMaterialIndexInfoBean.setMessage(message);
            programVideoMaterialIndexInfoBean.setData(dataBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return programVideoMaterialIndexInfoBean;
    }

    /**
     * 听电台=》节目视频素材分页
     */
    public static ProgramVideoMaterialPageBean parseProgramVideoMaterialPage(String json) {
        // Empty input returns this default bean instead of null.
        ProgramVideoMaterialPageBean programVideoMaterialPageBean = new ProgramVideoMaterialPageBean();
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            programVideoMaterialPageBean = gson.fromJson(json, ProgramVideoMaterialPageBean.class);
        }
        return programVideoMaterialPageBean;
    }

    /**
     * 组织(列表)
     *
     * @param json json
     * @return List
     */
    public static List<OrgsBean> listOrgsBean(String json) {
        // Empty input gives an empty list. A response without "list", or any exception, gives null
        // instead.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<OrgsBean>();
        }
        List<OrgsBean> list = null;
        try {
            org.json.JSONObject responseData = filterData(json);
            org.json.JSONArray array = null;
            if (responseData.has("list")) {
                array = responseData.getJSONArray("list");
            }

            if (array != null) {
                list = GsonTool.fromJsonList(array.toString(), OrgsBean.class);
            }

        } catch (Exception e) {
            // Unlike the other methods, this catches every Exception, including those raised by
            // GsonTool.
            e.printStackTrace();
        }
        return list;
    }

}
