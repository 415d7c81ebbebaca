package com.dornevex.mobileplus.api;

import android.text.TextUtils;
import android.util.SparseArray;
import com.dornevex.mobileplus.bean.Comment;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.UserReceiveAddress;
import com.dornevex.mobileplus.styletype.TemplateStyle;
import com.dornevex.mobileplus.ui.baoliao.bean.SocketConfig;
import com.dornevex.mobileplus.ui.integral.bean.Category;
import com.dornevex.mobileplus.ui.integral.bean.Order;
import com.dornevex.mobileplus.ui.integral.bean.Product;
import com.dornevex.mobileplus.ui.liveroom.bean.Flower;
import com.dornevex.mobileplus.ui.liveroom.bean.Reward;
import com.dornevex.mobileplus.utils.JSONArray;
import com.dornevex.mobileplus.utils.JSONObject;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.StringUtil;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn response bodies into beans. Most first pass the body through
 * filterData. getFileUploadInfo, getResultCodeBaoliao, boundOrRemoveBoundOpenid and getTVComments
 * parse the raw body instead. Exceptions are printed and swallowed, so each method signals failure
 * only through its return value: a default, null, or a partial result.
 */
public class JsonParser {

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
}
