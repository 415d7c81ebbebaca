package com.dornevex.mobileplus.api;

import android.text.TextUtils;
import com.dornevex.mobileplus.bean.Ad;
import com.dornevex.mobileplus.bean.Comment;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Image;
import com.dornevex.mobileplus.bean.Vote;
import com.dornevex.mobileplus.bean.VoteItem;
import com.dornevex.mobileplus.ui.liveroom.bean.Flower;
import com.dornevex.mobileplus.ui.liveroom.bean.Reward;
import com.dornevex.mobileplus.utils.JSONArray;
import com.dornevex.mobileplus.utils.JSONObject;
import com.tj.tjbase.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn a response string into beans. Each one passes the string through
 * filterData first. They differ in what they return for empty input and on failure, so check each
 * method's contract before reusing it.
 */
public class JsonParser {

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
                    item.setCount(count);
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
            int suc = data.getInt("suc");
            return suc;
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

}
