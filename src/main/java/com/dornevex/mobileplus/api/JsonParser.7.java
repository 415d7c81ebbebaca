package com.dornevex.mobileplus.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dornevex.mobileplus.bean.Channel;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Program;
import com.dornevex.mobileplus.bean.Segment;
import com.dornevex.mobileplus.bean.Stream;
import com.dornevex.mobileplus.bean.StyleFlashArray;
import com.dornevex.mobileplus.bean.StyleRollArray;
import com.dornevex.mobileplus.bean.StyleSliceArray;
import com.dornevex.mobileplus.styletype.TemplateStyle;
import com.dornevex.mobileplus.ui.video.bean.PlayInfoBean;
import com.dornevex.mobileplus.utils.JSONArray;
import com.dornevex.mobileplus.utils.JSONObject;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Json解析类
 */
public class JsonParser {

	/**
	 * Shared Gson used for every bean parsed here. Date fields in those beans must match the
	 * pattern "yyyy-MM-dd HH:mm:ss" or Gson cannot read them.
	 */
	public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	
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
			data.getInt("contentType");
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
}
