package com.dornevex.mobileplus.api;

import android.text.TextUtils;
import com.dornevex.mobileplus.bean.Channel;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.Comment;
import com.dornevex.mobileplus.bean.Huodong;
import com.dornevex.mobileplus.bean.HuodongListItem;
import com.dornevex.mobileplus.bean.Integral;
import com.dornevex.mobileplus.bean.Program;
import com.dornevex.mobileplus.bean.SponsorUrlListItem;
import com.dornevex.mobileplus.bean.Stream;
import com.dornevex.mobileplus.bean.UserBookInData;
import com.dornevex.mobileplus.ui.baoliao.bean.BaoLVideo;
import com.dornevex.mobileplus.ui.baoliao.bean.BaoliaoContent;
import com.dornevex.mobileplus.utils.JSONArray;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.Utils;
import com.tj.tjbase.utils.StringUtil;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn server JSON text into beans. The methods do not share one contract:
 * some return null on empty input and some return an empty bean or list, and failures can give
 * null, a partial result or a blank result, as each method notes.
 */
public class JsonParser
{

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

}
