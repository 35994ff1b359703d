/*
 * Client-side access to the app's HTTP interface: each method builds a list of form name/value
 * pairs, posts it through HttpMgr.postJson with the caller's Context, and reads the reply text as
 * a JSONObject, as a JSONArray, or as a raw string. Array replies are walked element by element,
 * and each JSONObject is handed to a bean constructor such as Barber or Order and collected in
 * reply order. The class keeps no per-call state, and one instance is shared through getInstance.
 * Failure handling differs by method: most return null, a few return an empty or partial list, and
 * several let the exception reach the caller. All payment calls post to one pay endpoint and are
 * told apart by a businessType value.
 */
package com.prirodor.web;

import android.content.Context;

import com.prirodor.bean.AboutUs;
import com.prirodor.bean.Barber;
import com.prirodor.bean.BarberPrepare;
import com.prirodor.bean.BarberShop;
import com.prirodor.bean.BarberWorks;
import com.prirodor.bean.BarberWorksComment;
import com.prirodor.bean.BarberWorksOrderPrepare;
import com.prirodor.bean.ClauseProtocol;
import com.prirodor.bean.Coupon;
import com.prirodor.bean.CouponCard;
import com.prirodor.bean.Credit;
import com.prirodor.bean.Gallery;
import com.prirodor.bean.Main;
import com.prirodor.bean.Order;
import com.prirodor.bean.OrderExist;
import com.prirodor.bean.ResultInfo;
import com.prirodor.bean.Style;
import com.prirodor.bean.UpdateOnline;
import com.prirodor.bean.UserBalance;
import com.prirodor.bean.UserInfo;
import com.prirodor.bean.WeiXinInfo;
import com.prirodor.storage.MySharePreference;
import com.prirodor.utils.MyNowLocation;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此处为所有联网的操作
 */
public class AllHttpMethod {
	

	/**
	 * AllHttpMethod单例，外部通过getInstance()获取
	 */

	private static AllHttpMethod instance = new AllHttpMethod();

	/**
	 * The instance is created when the class is initialised, so every call returns the same
	 * object. The class has no instance fields, so callers share nothing through it beyond the
	 * calls it makes to HttpMgr and MySharePreference.
	 */
	public static AllHttpMethod getInstance() {
		return instance;
	}
	
	/**
	 * 获取画廊
	 * @param mContext
	 * @return
	 */
	public List<Gallery> getGalleryList(Context mContext) {
		// No parameters are posted; the null list is passed straight to postJson. The whole reply
		// must be a JSON array of objects. If the text is not an array, an element is not a
		// JSONObject (the cast throws ClassCastException), or a Gallery constructor throws, the
		// catch drops the partial list and returns null. Callers must therefore treat null as
		// failure and an empty list as a valid empty result.
		String urlString = "http://app.service.example/pzClubNew/interface/mainApp.do?method=getGalleryList";
		List<Gallery> galleryList = new ArrayList<Gallery>();
		try {
			JSONArray jsonArray2 = new JSONArray(HttpMgr.getInstance()
					.postJson(urlString, null, false, mContext));
			for (int i = 0; i < jsonArray2.length(); i++) {
				Gallery main = new Gallery(
						(JSONObject) jsonArray2.get(i));
				galleryList.add(main);
			}
			return galleryList;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * 获取主列表
	 * @param mContext
	 * @return  List<Main>    
	 *
	 */
	public List<Main> selectMainList(Context mContext) {
		// Same flow as getGalleryList: a post with no parameters whose array reply becomes Main
		// beans in reply order. Any exception gives null, while an empty array gives an empty
		// list.
		String urlString = "http://app.service.example/pzClubNew/interface/mainApp.do?method=getMainContent";
		List<Main> mainList = new ArrayList<Main>();
		try {
			JSONArray jsonArray2 = new JSONArray(HttpMgr.getInstance()
					.postJson(urlString, null, false, mContext));
			for (int i = 0; i < jsonArray2.length(); i++) {
				Main main = new Main(
						(JSONObject) jsonArray2.get(i));
				mainList.add(main);
			}
			return mainList;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取主页作品列表
	 * 
	 * @return
	 *          List<BarberWorks>
	 */
	public List<BarberWorks> getMainBarberWorksList(String cpage,Integer userId,
			Context mContext) {
		// cpage is sent exactly as passed, while userId is converted with toString inside the try.
		// A null userId therefore throws NullPointerException before any request is made, and the
		// method returns null just as it would for a network or parse failure.
		String urlString = "http://app.service.example/pzClubNew/interface/barberWorks.do?method=getMainBarberWorksList";
		List<BarberWorks> worksList = new ArrayList<BarberWorks>();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("cpage", cpage));
			params.add(new BasicNameValuePair("userId", userId.toString()));
			JSONArray jsonArray2 = new JSONArray(HttpMgr.getInstance()
					.postJson(urlString, params, false, mContext));
			for (int i = 0; i < jsonArray2.length(); i++) {
				BarberWorks works = new BarberWorks(
						(JSONObject) jsonArray2.get(i));
				worksList.add(works);
			}
			return worksList;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
	
	/**
	 * 获取Barber资料
	 * 
	 * @return Barber对象
	 */
	public Barber getBarberDetail(String barberId,Context mContext) {
		// The Barber created here is only a placeholder. It is always replaced, either by the
		// Barber parsed from the reply object or by null in the catch, so callers never receive
		// this empty Barber.
		String urlString = "http://app.service.example/pzClubNew/interface/barber.do?method=getBarberByBarberId";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("barberId", barberId));
		Barber barberInfo = new Barber();
		try {
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			barberInfo = new Barber(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			barberInfo = null;
		}
		return barberInfo;
	}

	/**
	 * 获取Barber的作品列表
	 * 
	 * @return List<BarberWorks>
	 */
	public List<BarberWorks> getBarberWorksList(String barberId, String cpage,Context mContext) {
		// barberId and cpage are forwarded as the caller's strings with no checking. The array
		// reply is mapped to BarberWorks in reply order. Any failure, including an element that is
		// not an object, makes the method return null rather than the items parsed so far.
		String urlString = "http://app.service.example/pzClubNew/interface/barber.do?method=getBarberWorksListByBarberId";
		List<BarberWorks> barberWorksList = new ArrayList<BarberWorks>();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("barberId", barberId));
			params.add(new BasicNameValuePair("cpage", cpage));
			JSONArray jsonArray2 = new JSONArray(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			for (int i = 0; i < jsonArray2.length(); i++) {
				BarberWorks barberWorks = new BarberWorks(
						(JSONObject) jsonArray2.get(i));
				barberWorksList.add(barberWorks);
			}
			return barberWorksList;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 根据barberId获取对应的评论列表
	 * 
	 * @return List<BarberWorksComment>
	 */
	public List<BarberWorksComment> getBarberCommentList(String barberId,Context mContext) {
		// All comments come back from one call; unlike the works lists, no page parameter is sent.
		// Null signals that the request or parsing failed, and an empty list signals that the
		// reply array had no entries.
		String urlString = "http://app.service.example/pzClubNew/interface/barber.do?method=getAllBarberCommentByBarberId";
		List<BarberWorksComment> barberCommentList = new ArrayList<BarberWorksComment>();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("barberId", barberId));
			JSONArray jsonArray2 = new JSONArray(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			for (int i = 0; i < jsonArray2.length(); i++) {
				BarberWorksComment barberComment = new BarberWorksComment(
						(JSONObject) jsonArray2.get(i));
				barberCommentList.add(barberComment);
			}
			return barberCommentList;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 根据barberId返回对应的店家信息
	 * 
	 * @return List<BarberShop>
	 */
	public List<BarberShop> getBarberShopList(String barberId,Context mContext) {
		// barberId selects the shops, and each element becomes a BarberShop.
		// getShopsByBwIdFromServer does the same mapping keyed by a works id instead.
		String urlString = "http://app.service.example/pzClubNew/interface/shop.do?method=selectBarberShopsByBarberId";
		List<BarberShop> barberShopList = new ArrayList<BarberShop>();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("barberId", barberId));
			JSONArray jsonArray2 = new JSONArray(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			for (int i = 0; i < jsonArray2.length(); i++) {
				BarberShop barberShop = new BarberShop(
						(JSONObject) jsonArray2.get(i));
				barberShopList.add(barberShop);
			}
			return barberShopList;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取shop资料
	 * 
	 * @return BarberShop
	 */
	public BarberShop getShopInfo(Integer shopId,Context mContext) {
		// Unlike the list methods, the reply here must be a single JSON object. shopId is
		// converted with toString inside the try, so a null id gives null without any request
		// being sent.
		String urlString = "http://app.service.example/pzClubNew/interface/shop.do?method=getBarberShopByShopId";
		BarberShop shopInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();// 参数表
			params.add(new BasicNameValuePair("shopId", shopId.toString()));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			shopInfo = new BarberShop(jsonObject);// 解析结果
		} catch (Exception e) {
			e.printStackTrace();
			shopInfo = null;
		}
		return shopInfo;
	}

	/**
	 * 获取barberWorks资料
	 * 
	 * @return BarberWorks
	 */
	public BarberWorks getBarberWorksDetail(String bwId,Context mContext) {
		// Single-object lookup by bwId. It returns the parsed BarberWorks, or null when the post
		// fails or the reply is not an object that the constructor accepts.
		String urlString = "http://app.service.example/pzClubNew/interface/barberWorks.do?method=selectBarberWorksByBwId";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("bwId", bwId));
		BarberWorks barberWorksInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			barberWorksInfo = new BarberWorks(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			barberWorksInfo = null;
		}
		return barberWorksInfo;
	}
	
	/**
	 * 根据barberWorks的id获取其对应的发型师
	 * @return Barber
	 */
	public Barber getBarberDetailByBwId(String bwId,Context mContext) {
		// Looks up the barber through a works id rather than a barber id, and parses the reply
		// with the same Barber constructor as getBarberDetail. As there, the placeholder Barber is
		// overwritten on every path, by the parsed object or by null.
		String urlString = "http://app.service.example/pzClubNew/interface/barberWorks.do?method=selectBarberByBwId";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("bwId", bwId));
		Barber barberInfo = new Barber();
		try {
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			barberInfo = new Barber(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			barberInfo = null;
		}
		return barberInfo;
	}

	
	/**
	 * 根据barberWorks的id来获取其对应的评论
	 * @return   List<BarberWorksComment>
	 */
	public List<BarberWorksComment> getBarberWorksCommentByBwId(String bwId,Context mContext) {
		// Comments for one work, fetched in a single call with no page parameter. It mirrors
		// getBarberCommentList but is keyed by bwId, and its elements parse into the same
		// BarberWorksComment type.
		String urlString = "http://app.service.example/pzClubNew/interface/barberWorks.do?method=selectBarberWorksCommentByBwId";
		List<BarberWorksComment> barberWorksCommentList = new ArrayList<BarberWorksComment>();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("bwId", bwId));
			JSONArray jsonArray2 = new JSONArray(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			for (int i = 0; i < jsonArray2.length(); i++) {
				BarberWorksComment barberWorksComment = new BarberWorksComment(
						(JSONObject) jsonArray2.get(i));
				barberWorksCommentList.add(barberWorksComment);
			}
			return barberWorksCommentList;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取user资料
	 * @param userPhone
	 * @param password
	 * @return  UserInfo
	 *
	 */
	public UserInfo getUserByLogin(String userPhone,String password,Context mContext){
		// The phone number and password go into the form pairs as given, and the reply object is
		// wrapped in UserInfo. This method does not inspect the content, so a rejected login shows
		// up only in what the parsed UserInfo holds. Transport or parse errors give null.
		String urlString = "http://app.service.example/pzClubNew/interface/user.do?method=doLogin";
		UserInfo userInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();// 参数表
			params.add(new BasicNameValuePair("userPhone", userPhone));
			params.add(new BasicNameValuePair("password", password));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			userInfo = new UserInfo(jsonObject);// 解析结果
		} catch (Exception e) {
			e.printStackTrace();
			userInfo = null;
		}
		return userInfo;
	}
	
	/**
	 * 获取user资料 
	 * @param userName
	 * @return  UserInfo
	 *
	 */
	public UserInfo getUserByUserName(String userName,Context mContext){
		// Handles the reply the same way as getUserByLogin, keyed by user name only. Null means
		// the post or parsing failed; it does not by itself show that no such user exists.
		String urlString = "http://app.service.example/pzClubNew/interface/user.do?method=getUserInfoByUserName";
		UserInfo userInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();// 参数表
			params.add(new BasicNameValuePair("userName", userName));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			userInfo = new UserInfo(jsonObject);// 解析结果
		} catch (Exception e) {
			e.printStackTrace();
			userInfo = null;
		}
		return userInfo;
	}
	
	/**
	 * 按照用户id获取user资料 
	 * @param userId
	 * @return  UserInfo
	 *
	 */
	public UserInfo getUserByUserId(Integer userId,Context mContext){
		// Posts the id as text. getUserById posts to the same server method but takes the id
		// already as a String. A null Integer here throws inside toString and comes back as null.
		String urlString = "http://app.service.example/pzClubNew/interface/user.do?method=getUserInfoByUserId";
		UserInfo userInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();// 参数表
			params.add(new BasicNameValuePair("userId", userId.toString()));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			userInfo = new UserInfo(jsonObject);// 解析结果
		} catch (Exception e) {
			e.printStackTrace();
			userInfo = null;
		}
		return userInfo;
	}
	
	
	
	/**
	 * 用户注册
	 * @param phone
	 * @param verifyCode
	 * @param password
	 * @return  ResultInfo    
	 *
	 */
	public ResultInfo doRegister(String phone,String verifyCode,String password,Context mContext) {
		// Phone, verify code and password are posted together, so the caller supplies the code
		// that goes with getVerifyCode for the same phone. The server's answer is wrapped in
		// ResultInfo for the caller to check, and null only means the call or parsing failed.
		String urlString = "http://app.service.example/pzClubNew/interface/user.do?method=doRegisterNew";
		ResultInfo resultInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();// 参数表
			params.add(new BasicNameValuePair("userPhone", phone));
			params.add(new BasicNameValuePair("verifyCode", verifyCode));
			params.add(new BasicNameValuePair("password", password));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			resultInfo = new ResultInfo(jsonObject);// 解析结果
		} catch (Exception e) {
			e.printStackTrace();
			resultInfo = null;
		}
		return resultInfo;
	}
	
	/**
	 * 获取注册验证码
	 * @param phone
	 * @return  ResultInfo
	 */
	public ResultInfo getVerifyCode(String phone,Context mContext) {
		// Only the phone number is posted. The reply object is wrapped as ResultInfo, and any
		// exception gives null.
		String urlString = "http://app.service.example/pzClubNew/interface/user.do?method=getVerifyCodeNew";
		ResultInfo resultInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();// 参数表
			params.add(new BasicNameValuePair("userPhone", phone));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			resultInfo = new ResultInfo(jsonObject);// 解析结果
		} catch (Exception e) {
			e.printStackTrace();
			resultInfo = null;
		}
		return resultInfo;
	}
	
	/**
	 * 获取上次发放的注册验证码
	 * @param phone
	 * @return  ResultInfo
	 */
	public ResultInfo getLastVerifyCode(String phone,Context mContext) {
		// Differs from getVerifyCode only in the server method it calls. It likewise posts just
		// the phone and returns the reply as ResultInfo, or null on failure.
		String urlString = "http://app.service.example/pzClubNew/interface/user.do?method=getLastVerifyCode";
		ResultInfo resultInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();// 参数表
			params.add(new BasicNameValuePair("userPhone", phone));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			resultInfo = new ResultInfo(jsonObject);// 解析结果
		} catch (Exception e) {
			e.printStackTrace();
			resultInfo = null;
		}
		return resultInfo;
	}
	
	

	

	/**
	 * 从服务器端抓取店家数据
	 * @return List<BarberShop>
	 *
	 */
	public List<BarberShop> getShopsByBwIdFromServer(String bwId,Context mContext){
		// Same mapping as getBarberShopList but keyed by a works id. A failure at any element
		// discards everything parsed so far and returns null.
		String urlString = "http://app.service.example/pzClubNew/interface/shop.do?method=selectBarberShopsByBwId";
		List<BarberShop> barberShopList = new ArrayList<BarberShop>();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();// 参数表
			params.add(new BasicNameValuePair("bwId", bwId));
			JSONArray jsonArray2 = new JSONArray(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			for (int i = 0; i < jsonArray2.length(); i++) {
				BarberShop barberShopInfo = new BarberShop(
						(JSONObject) jsonArray2.get(i));
				barberShopList.add(barberShopInfo);
			}
			return barberShopList;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
	/**
	 * 获取积分礼品列表
	 * @param mContext
	 * @throws Exception
	 *             ArrayList<Credit>
	 */
	public ArrayList<Credit> getCreditGoods(Context mContext)throws Exception {
		JSONArray jsonArray2;
		// There is no try block here. A failed post, a reply that is not an array, or an element
		// that fails to parse reaches the caller as an exception, so callers must catch it. On
		// success the list may be empty but is never null.
		String urlString = "http://app.service.example/pzClubNew/interface/credit.do?method=selectAllCreditGoods";
		jsonArray2 = new JSONArray(HttpMgr.getInstance()
				.postJson(urlString, null, false,mContext));
		ArrayList<Credit> creditGoods = new ArrayList<Credit>();
		for (int i = 0; i < jsonArray2.length(); i++) {
			Credit cGoods = new Credit(
					(JSONObject) jsonArray2.get(i));
			creditGoods.add(cGoods);
		}
		return creditGoods;
	}
	
	/**
	 * 我的订单单个 根据主键id获取BarberWorks订单初始化信息
	 * @param bwId
	 * @return    BarberWorksOrderPrepare  
	 *
	 */
	public BarberWorksOrderPrepare getBarberWorksOrderPrepare(String bwId,Context mContext){
		// Fetches the data needed to start an order for one work as a single object parsed into
		// BarberWorksOrderPrepare. It returns null on any failure.
		String urlString = "http://app.service.example/pzClubNew/interface/barberWorks.do?method=selectBarberWorksOrderPrepare";
		BarberWorksOrderPrepare barberWorksOrderPrepare = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("bwId", bwId));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));

			barberWorksOrderPrepare = new BarberWorksOrderPrepare(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			barberWorksOrderPrepare = null;
		}
		return barberWorksOrderPrepare;
	}
	

	/**
	 * 我要染发（我的订单）  根据发型师id获取Barber订单初始化信息
	 * @param barberId
	 * @return   BarberPrepare  
	 *
	 */
	public BarberPrepare getBarbeOrderPrepare(String barberId,Context mContext){
		// Counterpart of getBarberWorksOrderPrepare keyed by barber id. The reply becomes a
		// BarberPrepare, or null on failure.
		String urlString = "http://app.service.example/pzClubNew/interface/barber.do?method=selectBarberPrepare";
		BarberPrepare barberPrepare = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("barberId", barberId));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));

			barberPrepare = new BarberPrepare(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			barberPrepare = null;
		}
		return barberPrepare;
	}
	
	/**
	 * 提交订单（BarberWorks）
	 * @param order
	 * @return   ResultInfo 
	 *
	 */
	public ResultInfo generateOrder(Order order,Context mContext){
		// Form for a work order. Every field read through toString must be non-null; otherwise a
		// NullPointerException is caught and the method returns null before anything is posted.
		// String fields such as phone, time, names, address and the Alipay number are passed as
		// they are. No coupon, card or service fields are sent, unlike generateBarberOrder, which
		// posts to the same server method.
		String urlString = "http://app.service.example/pzClubNew/interface/order.do?method=generateOrder";
		ResultInfo resultInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("orderUserId", order.getOrderUserId().toString()));
			params.add(new BasicNameValuePair("orderUserPhone", order.getOrderUserPhone()));
			params.add(new BasicNameValuePair("orderBarberId", order.getOrderBarberId().toString()));
			params.add(new BasicNameValuePair("orderBarberWorksId", order.getOrderBarberWorksId().toString()));
			params.add(new BasicNameValuePair("orderShopId", order.getOrderShopId().toString()));
			params.add(new BasicNameValuePair("orderTime", order.getOrderTime()));
			params.add(new BasicNameValuePair("orderPayType", order.getPayType().toString()));
			params.add(new BasicNameValuePair("orderType", order.getOrderType().toString()));
			params.add(new BasicNameValuePair("orderBarberName", order.getOrderBarberName()));
			params.add(new BasicNameValuePair("orderShopName", order.getOrderShopName()));
			params.add(new BasicNameValuePair("orderShopAddress", order.getOrderShopAddress()));
			params.add(new BasicNameValuePair("orderNeedMoney", order.getOrderNeedMoney().toString()));
			params.add(new BasicNameValuePair("orderPayedMoney", order.getOrderPayedMoney().toString()));
			params.add(new BasicNameValuePair("orderTime2", order.getOrderTime2().toString()));
			params.add(new BasicNameValuePair("orderTimePosition", order.getOrderTimePosition().toString()));
			// generateBarberOrder passes getOrderNum straight into a String pair, which shows it
			// already yields a String. Here toString only adds a null check: a missing order
			// number ends the call with null instead of being posted.
			params.add(new BasicNameValuePair("orderNum", order.getOrderNum().toString()));
			params.add(new BasicNameValuePair("orderAliPayNum",	order.getOrderAliPayNum()));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));

			resultInfo = new ResultInfo(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			resultInfo = null;
		}
		return resultInfo;
	}
	
	/**
	 * 提交订单（Barber）
	 * @param order
	 * @return   ResultInfo 
	 *
	 */
	public ResultInfo generateBarberOrder(Order order,Context mContext){
		// Barber order posted to the same server method as generateOrder, but without
		// orderBarberWorksId and with the coupon id, coupon cost and user card id added. orderNum
		// is passed without toString, so a null number is placed in the pair as null instead of
		// failing here. All fields converted with toString must be non-null, or the method returns
		// null without posting.
		String urlString = "http://app.service.example/pzClubNew/interface/order.do?method=generateOrder";
		ResultInfo resultInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("orderNum", order.getOrderNum()));
			params.add(new BasicNameValuePair("orderUserId", order.getOrderUserId().toString()));
			params.add(new BasicNameValuePair("orderUserPhone", order.getOrderUserPhone()));
			params.add(new BasicNameValuePair("orderBarberId", order.getOrderBarberId().toString()));
			params.add(new BasicNameValuePair("orderShopId", order.getOrderShopId().toString()));
			params.add(new BasicNameValuePair("orderTime", order.getOrderTime()));
			params.add(new BasicNameValuePair("orderPayType", order.getPayType().toString()));
			params.add(new BasicNameValuePair("orderType", order.getOrderType().toString()));
			params.add(new BasicNameValuePair("orderBarberName", order.getOrderBarberName()));
			params.add(new BasicNameValuePair("orderShopName", order.getOrderShopName()));
			params.add(new BasicNameValuePair("orderShopAddress", order.getOrderShopAddress()));
			params.add(new BasicNameValuePair("orderPayedMoney", order.getOrderPayedMoney().toString()));
			params.add(new BasicNameValuePair("orderNeedMoney", order.getOrderNeedMoney().toString()));
			params.add(new BasicNameValuePair("couponUsedId", order.getCouponUsedId().toString()));
			params.add(new BasicNameValuePair("couponCostMoney", order.getOrderCouponCost().toString())); 
			params.add(new BasicNameValuePair("orderTime2", order.getOrderTime2().toString()));
			params.add(new BasicNameValuePair("orderTimePosition",order.getOrderTimePosition().toString()));
			params.add(new BasicNameValuePair("userCardId",order.getUserCardId().toString()));
			// Service flags are sent only when orderType equals 1; for any other type the server
			// receives no service fields at all. getOrderType was already converted with toString
			// above, so it is known to be non-null by the time it is compared here. The wash and
			// care flags go out under names that differ from their getter names, so renaming
			// either side must keep this pairing.
			if(order.getOrderType()==1){
				params.add(new BasicNameValuePair("orderCutService",order.getOrderCutService().toString()));
				params.add(new BasicNameValuePair("orderDyeService",order.getOrderDyeService().toString()));
				params.add(new BasicNameValuePair("orderWaveService",order.getOrderWaveService().toString()));
				params.add(new BasicNameValuePair("orderMakeupService",order.getOrderMakeupService().toString()));
				params.add(new BasicNameValuePair("orderModelService",order.getOrderModelService().toString()));
				params.add(new BasicNameValuePair("orderXiChuiService",order.getOrderWashService().toString()));
				params.add(new BasicNameValuePair("orderHuLiService",order.getOrderHuliService().toString()));
			}
			// Added after the optional block, so it is sent for every order type whether or not
			// service flags were included.
			params.add(new BasicNameValuePair("orderAliPayNum",order.getOrderAliPayNum()));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			resultInfo = new ResultInfo(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			resultInfo = null;
		}
		return resultInfo;
	}
	
	
	/**
	 * 提交微信订单（Barber）
	 * @param order
	 * @return   WeiXinInfo
	 *
	 */
	public WeiXinInfo weixinBarberOrder(Order order,int businessType,Context mContext){
		// Builds the same fields as generateBarberOrder, with businessType placed first, but posts
		// them to the shared pay endpoint and parses the reply as WeiXinInfo. Unlike
		// generateBarberOrder it sends no orderAliPayNum. businessType becomes text by string
		// concatenation, so any int is accepted without checks.
		String urlString = "http://app.service.example/pzClubNew/interface/orderPay/doOrderPay";
		WeiXinInfo weiXinInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("businessType", businessType+""));
			params.add(new BasicNameValuePair("orderNum", order.getOrderNum()));
			params.add(new BasicNameValuePair("orderUserId", order.getOrderUserId().toString()));
			params.add(new BasicNameValuePair("orderUserPhone", order.getOrderUserPhone()));
			params.add(new BasicNameValuePair("orderBarberId", order.getOrderBarberId().toString()));
			params.add(new BasicNameValuePair("orderShopId", order.getOrderShopId().toString()));
			params.add(new BasicNameValuePair("orderTime", order.getOrderTime()));
			params.add(new BasicNameValuePair("orderPayType", order.getPayType().toString()));
			params.add(new BasicNameValuePair("orderType", order.getOrderType().toString()));
			params.add(new BasicNameValuePair("orderBarberName", order.getOrderBarberName()));
			params.add(new BasicNameValuePair("orderShopName", order.getOrderShopName()));
			params.add(new BasicNameValuePair("orderShopAddress", order.getOrderShopAddress()));
			params.add(new BasicNameValuePair("orderPayedMoney", order.getOrderPayedMoney().toString()));
			params.add(new BasicNameValuePair("orderNeedMoney", order.getOrderNeedMoney().toString()));
			params.add(new BasicNameValuePair("couponUsedId", order.getCouponUsedId().toString()));
			params.add(new BasicNameValuePair("couponCostMoney", order.getOrderCouponCost().toString())); 
			params.add(new BasicNameValuePair("orderTime2", order.getOrderTime2().toString()));
			params.add(new BasicNameValuePair("orderTimePosition",order.getOrderTimePosition().toString()));
			params.add(new BasicNameValuePair("userCardId",order.getUserCardId().toString()));
			// Same rule as in generateBarberOrder: the seven service flags go out only when
			// orderType is 1, and each must be non-null or the whole call returns null unsent.
			if(order.getOrderType()==1){
				params.add(new BasicNameValuePair("orderCutService",order.getOrderCutService().toString()));
				params.add(new BasicNameValuePair("orderDyeService",order.getOrderDyeService().toString()));
				params.add(new BasicNameValuePair("orderWaveService",order.getOrderWaveService().toString()));
				params.add(new BasicNameValuePair("orderMakeupService",order.getOrderMakeupService().toString()));
				params.add(new BasicNameValuePair("orderModelService",order.getOrderModelService().toString()));
				params.add(new BasicNameValuePair("orderXiChuiService",order.getOrderWashService().toString()));
				params.add(new BasicNameValuePair("orderHuLiService",order.getOrderHuliService().toString()));
			}
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			weiXinInfo = new WeiXinInfo(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			weiXinInfo = null;
		}
		return weiXinInfo;
	}
	
	/**
	 * 提交微信订单（BarberWorks）
	 * @param order
	 * @param businesstype
	 * @param mContext
	 * @return   WeiXinInfo    
	 *
	 */
	public WeiXinInfo weixinGenerateOrder(Order order,int businesstype,Context mContext){
		// WeiXinInfo counterpart of generateOrder: the same work-order fields plus businessType,
		// posted to the pay endpoint, with the reply read as WeiXinInfo. Any null field converted
		// with toString, including orderNum, makes the method return null before posting.
		String urlString = "http://app.service.example/pzClubNew/interface/orderPay/doOrderPay";
		WeiXinInfo weiXinInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("orderUserId", order.getOrderUserId().toString()));
			params.add(new BasicNameValuePair("businessType", businesstype+""));
			params.add(new BasicNameValuePair("orderUserPhone", order.getOrderUserPhone()));
			params.add(new BasicNameValuePair("orderBarberId", order.getOrderBarberId().toString()));
			params.add(new BasicNameValuePair("orderBarberWorksId", order.getOrderBarberWorksId().toString()));
			params.add(new BasicNameValuePair("orderShopId", order.getOrderShopId().toString()));
			params.add(new BasicNameValuePair("orderTime", order.getOrderTime()));
			params.add(new BasicNameValuePair("orderPayType", order.getPayType().toString()));
			params.add(new BasicNameValuePair("orderType", order.getOrderType().toString()));
			params.add(new BasicNameValuePair("orderBarberName", order.getOrderBarberName()));
			params.add(new BasicNameValuePair("orderShopName", order.getOrderShopName()));
			params.add(new BasicNameValuePair("orderShopAddress", order.getOrderShopAddress()));
			params.add(new BasicNameValuePair("orderNeedMoney", order.getOrderNeedMoney().toString()));
			params.add(new BasicNameValuePair("orderPayedMoney", order.getOrderPayedMoney().toString()));
			params.add(new BasicNameValuePair("orderTime2", order.getOrderTime2().toString()));
			params.add(new BasicNameValuePair("orderTimePosition", order.getOrderTimePosition().toString()));
			params.add(new BasicNameValuePair("orderNum", order.getOrderNum().toString()));
			params.add(new BasicNameValuePair("orderAliPayNum", order.getOrderAliPayNum()));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance().postJson(urlString, params, false,mContext));
			weiXinInfo = new WeiXinInfo(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			weiXinInfo = null;
		}
		return weiXinInfo;
	}
	
	
	/**
	 * 获取对应状态的订单列表  
	 * @return  List<Order>
	 *
	 */
	public List<Order> getOrderList(Integer userId,Integer orderType,Context mContext)throws Exception {
		JSONArray jsonArray2;
		// Throws instead of returning null. userId and orderType must be non-null, and a failed
		// post or malformed reply reaches the caller as an exception. orderType is forwarded as
		// given to select which orders the server lists. On success the result is never null.
		String urlString = "http://app.service.example/pzClubNew/interface/order.do?method=selectOrderList";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId.toString()));
		params.add(new BasicNameValuePair("orderType", orderType.toString()));
		jsonArray2 = new JSONArray(HttpMgr.getInstance()
				.postJson(urlString, params, false,mContext));
		List<Order> orderList = new ArrayList<Order>();
		for (int i = 0; i < jsonArray2.length(); i++) {
			Order order = new Order((JSONObject) jsonArray2.get(i));
			orderList.add(order);
		}
		return orderList;
	}
	
	/**
	 * 提交评论   每次只上传一条评论
	 * @param barberWorksComment
	 * @return  ResultInfo    
	 *
	 */
	public ResultInfo postBarberWorksComment(BarberWorksComment barberWorksComment,Integer orderId,Context mContext){
		// Posts exactly one comment. The rating total, barber id, works id, user id and orderId
		// are converted with toString, so all must be set. The text ratings, content and image
		// value are sent as they are and may be null. Only commentImg1 is sent; no other image
		// fields are posted.
		String url = "http://app.service.example/pzClubNew/interface/barberWorks.do?method=postBarberWorksComment";
		ResultInfo resultInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("commentTotal",barberWorksComment.getCommentTotal().toString()));
			params.add(new BasicNameValuePair("commentKeepTime",barberWorksComment.getCommentKeepTime()));
			params.add(new BasicNameValuePair("commentService",barberWorksComment.getCommentService()));
			params.add(new BasicNameValuePair("commentProfessional",barberWorksComment.getCommentProfessional()));
			params.add(new BasicNameValuePair("commentContent",barberWorksComment.getCommentContent()));
			params.add(new BasicNameValuePair("commentBarberId",barberWorksComment.getCommentBarberId().toString()));
			params.add(new BasicNameValuePair("commentWorksId",barberWorksComment.getCommentWorksId().toString()));
			params.add(new BasicNameValuePair("commentUserId",barberWorksComment.getCommentUserId().toString()));
			params.add(new BasicNameValuePair("orderId",orderId.toString()));
			params.add(new BasicNameValuePair("commentImg1", barberWorksComment.getCommentImg1()));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(url, params, false,mContext));
			resultInfo = new ResultInfo(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			resultInfo = null;
		}
		return resultInfo;
	}
	

	/**
	 * 取消待付款的订单
	 * @param orderId
	 * @return  ResultInfo    
	 *
	 */
	public ResultInfo doCancelOrder(Integer orderId,Context mContext){
		// Only the order id is posted. The reply is wrapped in ResultInfo, and null covers both a
		// null orderId and any request or parse failure.
		String url = "http://app.service.example/pzClubNew/interface/order.do?method=doCancelOrder";
		ResultInfo resultInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("orderId",orderId.toString()));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(url, params, false,mContext));
			resultInfo = new ResultInfo(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			resultInfo = null;
		}
		return resultInfo;
	}
	
	/**
	 * 提交订单  生成订单号（唯一）
	 * @return    String
	 *
	 */
	public String getOrderNum(Context mContext){
		// The reply is returned as raw text, not parsed as JSON, so whatever string the server
		// sends becomes the order number unchanged. On failure the catch leaves orderNum null, so
		// callers must check for null before building an Order with it.
		String orderNum = null;
		String url = "http://app.service.example/pzClubNew/interface/order.do?method=getOrderNum";
		try {
			orderNum = HttpMgr.getInstance().postJson(url,null, false,mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderNum;
		
	}
	

	/**
	 * 生成充值的订单号
	 * @param orderType
	 * @param mContext
	 * @return String    
	 *
	 */
	public String getChargeNum(String orderType,Context mContext){
		// Like getOrderNum, it returns the raw reply text without parsing. orderType is already a
		// String and is forwarded unchanged.
		String chargeNum = null;
		String urlString = "http://app.service.example/pzClubNew/interface/user.do?method=getChargeNum";
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();// 参数表
			params.add(new BasicNameValuePair("orderType", orderType));
			chargeNum = HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext);
		} catch (Exception e) {
			e.printStackTrace();
			chargeNum = null;
		}
		return chargeNum;
	}
	
	/**
	 * 执行充值
	 * @param userId
	 * @param chargeNum
	 * @param chargeMoney
	 * @param mContext
	 * @return   ResultInfo    
	 *
	 */
	public ResultInfo doChargeTemp(String userId,String chargeNum,String chargeMoney,Context mContext){
		// All three values are already strings and are sent unchanged; chargeNum has the same
		// String form that getChargeNum returns. The reply becomes a ResultInfo, or null on
		// failure.
		String urlString = "http://app.service.example/pzClubNew/interface/user.do?method=doChargeTemp";
		ResultInfo resultInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();// 参数表
			params.add(new BasicNameValuePair("userId", userId));
			params.add(new BasicNameValuePair("chargeMoney", chargeMoney));
			params.add(new BasicNameValuePair("chargeNum", chargeNum));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			resultInfo = new ResultInfo(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			resultInfo = null;
		}
		return resultInfo;
		
	}

	/**
	 * 执行用支付宝或者微信支付剩下的订单金额
	 * @param orderId
	 * @param orderNotPayMoney
	 * @param mContext
	 * @return  ResultInfo    
	 *
	 */
	
	public ResultInfo doPayLeft(Integer orderId,String orderNotPayMoney,String couponCostMoney,Integer couponUseId,String tradeNum,Context mContext){
		// Settles the unpaid rest of an existing order, with tradeNum sent as given. orderId and
		// couponUseId go through toString, so a caller with no coupon must still pass a non-null
		// couponUseId. The money amounts are strings and are sent unchanged.
		String url = "http://app.service.example/pzClubNew/interface/order.do?method=doPayLeft";
		ResultInfo resultInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("orderId",orderId.toString()));
			params.add(new BasicNameValuePair("orderNotPayMoney", orderNotPayMoney));
			params.add(new BasicNameValuePair("couponCostMoney", couponCostMoney));
			params.add(new BasicNameValuePair("couponUsedId", couponUseId.toString()));
			params.add(new BasicNameValuePair("tradeNum",tradeNum));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(url, params, false,mContext));
			resultInfo = new ResultInfo(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			resultInfo = null;
		}
		return resultInfo;
	}
	/**
	 * 执行用余额支付剩下的订单金额
	 * @param orderId 订单id
	 * @param orderNotPayMoney 订单支付金额
	 * @param couponCostMoney 优惠券支付金额
	 * @param couponUseId 优惠券id
	 * @param userId 用户id
	 * @param mContext
	 * @return   ResultInfo    
	 *
	 */
	public ResultInfo payLeft_balance(Integer orderId,String orderNotPayMoney,String couponCostMoney,Integer couponUseId,Integer userId,Context mContext){
		// Same fields as doPayLeft, except that userId takes the place of tradeNum. orderId,
		// couponUseId and userId are all converted with toString and must be non-null, or the
		// method returns null without posting.
		String url = "http://app.service.example/pzClubNew/interface/order.do?method=doPayLeftByBalance";
		ResultInfo resultInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("orderId",orderId.toString()));
			params.add(new BasicNameValuePair("orderNotPayMoney", orderNotPayMoney));
			params.add(new BasicNameValuePair("couponCostMoney", couponCostMoney));
			params.add(new BasicNameValuePair("couponUsedId", couponUseId.toString()));
			params.add(new BasicNameValuePair("userId", userId.toString()));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(url, params, false,mContext));
			resultInfo = new ResultInfo(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			resultInfo = null;
		}
		return resultInfo;
	}
	
	
	/**
	 * 微信支付余额
	 * @param orderBarberName 发型师名称
	 * @param orderNum 订单号
	 * @param orderNotPayMoney 订单支付金额
	 * @param payType 支付方式
	 * @param businesstype 业务类型
	 * @param mContext
	 * @return    WeiXinInfo 
	 *
	 */
	public WeiXinInfo weixin_balance(String orderBarberName,String orderNum,String orderNotPayMoney,int payType,int businesstype,Context mContext){
		// Posts only five fields to the shared pay endpoint; payType and businesstype are ints
		// turned into text by concatenation. The reply is parsed as WeiXinInfo, or null on
		// failure.
		String urlString = "http://app.service.example/pzClubNew/interface/orderPay/doOrderPay";
		WeiXinInfo weiXinInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();// 参数表
			params.add(new BasicNameValuePair("orderBarberName", orderBarberName));
			params.add(new BasicNameValuePair("orderNum", orderNum));
			params.add(new BasicNameValuePair("orderNotPayMoney", orderNotPayMoney));
			params.add(new BasicNameValuePair("orderPayType", payType+""));
			params.add(new BasicNameValuePair("businessType", businesstype+""));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			weiXinInfo = new WeiXinInfo(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			weiXinInfo = null;
		}
		return weiXinInfo;
	}
	
	/**
	 * 查询当前有没有订单存在
	 * @param barberId
	 * @param orderDate
	 * @param mContext
	 * @return    List<OrderExist>
	 *
	 */
	
	public List<OrderExist> selectOrderExist(Integer barberId,String orderDate,Context mContext){
		// Turns the server's booked entries for one barber and date into a table of twelve slots.
		// barberId is converted inside the try, so a null id gives null. The first loop parses
		// each element and records its time. The second loop walks the slot indexes and builds the
		// table that is returned.
		String url = "http://app.service.example/pzClubNew/interface/order.do?method=selectOrderExistUser";
		List<OrderExist> orderExistList = new ArrayList<OrderExist>();
		List<OrderExist> orderExistList2 = new ArrayList<OrderExist>();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			params.add(new BasicNameValuePair("barberId",barberId.toString()));
			params.add(new BasicNameValuePair("orderDate",orderDate));

			JSONArray jsonArray2 = new JSONArray(HttpMgr.getInstance()
					.postJson(url, params, false,mContext));

			// contains(i) autoboxes i to Integer and compares with equals, so it matches the
			// recorded times by value, not by identity.
			List<Integer> timeList = new ArrayList<Integer>();
			for (int i = 0; i < jsonArray2.length(); i++) {
				OrderExist orderExist = new OrderExist(
						(JSONObject) jsonArray2.get(i));
				orderExistList.add(orderExist);
				timeList.add(orderExist.getTime());
			}
			// Example: a reply whose entries have times 3 and 7 gives twelve entries in which only
			// positions 3 and 7 carry a time and the other ten are default OrderExist objects.
			// Times outside 0 to 11 are ignored, and two entries with the same time still fill one
			// slot.
			for (int i = 0; i < 12; i++) {
				if (timeList.contains(i)) {
					OrderExist orderExistTemp = new OrderExist();
					orderExistTemp.setTime(i);
					orderExistList2.add(orderExistTemp);
				} else {
					OrderExist orderExistTemp = new OrderExist();
					orderExistList2.add(orderExistTemp);
				}
			}
			// On success the list always has exactly 12 entries, so callers can index it by slot
			// number. On any failure it is replaced by null.
			return orderExistList2;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 优惠券列表
	 * @param userId
	 * @param useState
	 * @param mContext
	 * @throws Exception
	 *             List<Coupon>
	 */
	public List<Coupon> getCouponList(Integer userId, Integer useState,Context mContext) throws Exception {
		JSONArray jsonArray2;
		// Throws on failure. userId and useState must be non-null, because toString runs with no
		// try around it. useState is forwarded as given to select which coupons are listed. A
		// successful call always returns a list, possibly empty.
		String urlString = "http://app.service.example/pzClubNew/interface/coupon.do?method=selectCouponList";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId.toString()));
		params.add(new BasicNameValuePair("useState", useState.toString()));
		jsonArray2 = new JSONArray(HttpMgr.getInstance()
				.postJson(urlString, params, false,mContext));
		List<Coupon> couponList = new ArrayList<Coupon>();
		for (int i = 0; i < jsonArray2.length(); i++) {
			Coupon coupon = new Coupon((JSONObject) jsonArray2.get(i));
			couponList.add(coupon);
		}
		return couponList;
	} 
	
	/**
	 * 根据id来获取用户的余额
	 * @return  UserInfo
	 *
	 */
	public UserInfo getUserById(String userId,Context mContext){
		// Same server method as getUserByUserId, but the id is taken as a String and sent without
		// conversion. A null id therefore goes into the pair as null instead of failing here.
		String url = "http://app.service.example/pzClubNew/interface/user.do?method=getUserInfoByUserId";
		UserInfo userInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();// 参数表
			params.add(new BasicNameValuePair("userId", userId));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(url, params, false,mContext));
			userInfo = new UserInfo(jsonObject);// 解析结果
		} catch (Exception e) {
			e.printStackTrace();
			userInfo = null;
		}
		return userInfo;
	}
	
	/**
	 * 获取余额使用记录列表
	 * @param userId
	 * @param mContext
	 * @throws Exception
	 *             List<UserBalance>
	 */
	public List<UserBalance> getUserBalanceList(String userId,Context mContext) throws Exception {
		JSONArray jsonArray2;
		// Throws on failure and always returns a list on success. userId is a String forwarded
		// unchanged, and each element becomes a UserBalance in reply order.
		String urlString = "http://app.service.example/pzClubNew/interface/order.do?method=selectUserBalanceList";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		jsonArray2 = new JSONArray(HttpMgr.getInstance()
				.postJson(urlString, params, false,mContext));
		List<UserBalance> userBalanceList = new ArrayList<UserBalance>();
		for (int i = 0; i < jsonArray2.length(); i++) {
			UserBalance userBalance = new UserBalance(
					(JSONObject) jsonArray2.get(i));
			userBalanceList.add(userBalance);
		}
		return userBalanceList;
	}
	

	/**
	 * 获取发型师列表
	 * @param cpage
	 * @param mContext
	 * @throws Exception
	 *             List<Barber>
	 */
	public List<Barber> getBarberList(String cpage, int sort_flag,String eventsIndex, Context mContext) throws Exception {
		JSONArray jsonArray2;
		// The catch rethrows the same exception, so failures reach the caller exactly as in the
		// methods that have no try. barberList is returned only after the whole array has been
		// parsed, never partly filled. sort_flag is sent under the name sortFlag.
		String urlString = "http://app.service.example/pzClubNew/interface/barber.do?method=getSuggestBarberList";
		List<Barber> barberList = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("cpage", cpage));
			params.add(new BasicNameValuePair("eventsIndex", eventsIndex));
			params.add(new BasicNameValuePair("sortFlag", sort_flag
					+ ""));
			jsonArray2 = new JSONArray(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			barberList = new ArrayList<Barber>();
			for (int i = 0; i < jsonArray2.length(); i++) {
				Barber barber = new Barber(
						(JSONObject) jsonArray2.get(i));
				barberList.add(barber);
			}
		} catch (Exception e) {
			throw e;
		}
		return barberList;
	}
	
	/**
	 * 获取根据发型师姓名查询的发型师列表
	 * @param cpage
	 * @param mContext
	 * @throws Exception
	 *             List<Barber>
	 */
	public List<Barber> getBarberListByName(String barberName,String cpage,Context mContext) throws Exception {
		JSONArray jsonArray2;
		// Paged name search that throws on failure. barberName and cpage are forwarded as given,
		// and a successful call always returns a list.
		String urlString = "http://app.service.example/pzClubNew/interface/barber.do?method=getBarberListByName";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("barberName",barberName));
		params.add(new BasicNameValuePair("cpage", cpage));
		jsonArray2 = new JSONArray(HttpMgr.getInstance()
				.postJson(urlString, params, false,mContext));
		List<Barber> barberList = new ArrayList<Barber>();
		for (int i = 0; i < jsonArray2.length(); i++) {
			Barber barber = new Barber(
					(JSONObject) jsonArray2.get(i));
			barberList.add(barber);
		}
		return barberList;
	}

	/**
	 * 获取积分礼品详细信息
	 * @param creditId
	 * @param mContext
	 * @return    Credit
	 *
	 */
	public Credit getCreditGoodsDetail(String creditId, Context mContext) {
		// The empty Credit is only a placeholder. It is replaced by the parsed object or by null
		// on every path, so callers get either real data or null.
		String urlString = "http://app.service.example/pzClubNew/interface/credit.do?method=selectCreditGoodsDetail";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("creditId", creditId));
		Credit creditGoodsInfo = new Credit();
		try {
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			creditGoodsInfo = new Credit(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			creditGoodsInfo = null;
		}
		return creditGoodsInfo;
	}

	
	/**
	 * 根据ClauseProtocolId获取clauseProtocol内容
	 * @param clauseProtocolId
	 * @param mContext
	 * @return    ClauseProtocol
	 *
	 */
	public ClauseProtocol getClauseProtocolById(Integer clauseProtocolId,Context mContext){
		// clauseProtocolId is converted inside the try, so a null id gives null the same way a
		// failed request does.
		String urlString = "http://app.service.example/pzClubNew/interface/clauseProtocol.do?method=getClauseProtocol";
		ClauseProtocol clauseProtocol = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clauseProtocolId", clauseProtocolId.toString()));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			clauseProtocol = new ClauseProtocol(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			clauseProtocol = null;
		}
		return clauseProtocol;
	}
	
	/**
	 * 我的金额
	 * @param userId
	 * @param mContext
	 * @return  String 
	 *
	 */
	public String getMyCostByUserId(Integer userId,Context mContext){
		// Returns the raw reply text without JSON parsing. userId is converted outside the try, so
		// a null id throws NullPointerException to the caller instead of giving null.
		String urlString = "http://app.service.example/pzClubNew/interface/user.do?method=selectMyCostByUserId";
		List<NameValuePair> params = new ArrayList<NameValuePair>();// 参数表
		params.add(new BasicNameValuePair("userId", userId.toString()));
		String myCost = null;
		try {
			myCost = HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext);
		} catch (Exception e) {
			e.printStackTrace();
			myCost = null;
		}
		return myCost;
	}
	
	
	/**
	 * 从服务器端抓取对应的页数的数据
	 * @param cpage
	 * @param mContext
	 * @return
	 * @throws JSONException
	 * @throws Exception
	 *             List<BarberWorks>
	 */
	public List<BarberWorks> getAllBarberWorksList(String cpage,int sortFlag,Context mContext)
			throws JSONException, Exception {
		JSONArray jsonArray2;
		// Throws on failure. cpage and sortFlag select the page and ordering on the server, and
		// sortFlag becomes text by concatenation. A successful call always returns a list.
		String urlString = "http://app.service.example/pzClubNew/interface/barberWorks.do?method=getBarberWorksList";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cpage", cpage));
		params.add(new BasicNameValuePair("sortFlag", sortFlag+""));
		jsonArray2 = new JSONArray(HttpMgr.getInstance()
				.postJson(urlString, params, false,mContext));
		List<BarberWorks> worksList = new ArrayList<BarberWorks>();
		for (int i = 0; i < jsonArray2.length(); i++) {
			BarberWorks works = new BarberWorks(
					(JSONObject) jsonArray2.get(i));
			worksList.add(works);
		}
		return worksList;
	}

	/**
	 * 根据barberWorks的性别/发长来搜索对应的barberWorks的列表
	 * @param sortCondition
	 * @param cpage
	 * @param mContext
	 * @return
	 * @throws JSONException
	 * @throws Exception
	 *             List<BarberWorks>
	 */
	public List<BarberWorks> getBarberWorksListBySortCondition(String sortCondition,String cpage,int sortFlag,
			Context mContext) throws JSONException, Exception {
		JSONArray jsonArray2;
		// The catch is empty, so the declared exceptions never leave this method. A failed post or
		// a reply that is not an array returns null. An element that fails midway returns the
		// items read before it, because worksList is created before the loop starts.
		String urlString = "http://app.service.example/pzClubNew/interface/barberWorks.do?method=getBarberWorksListBySortCondition";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("sortCondition", sortCondition));
		params.add(new BasicNameValuePair("cpage", cpage));
		params.add(new BasicNameValuePair("sortFlag", sortFlag+""));
		List<BarberWorks> worksList = null;
		try {
			jsonArray2 = new JSONArray(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			worksList = new ArrayList<BarberWorks>();
			for (int i = 0; i < jsonArray2.length(); i++) {
				BarberWorks works = new BarberWorks(
						(JSONObject) jsonArray2.get(i));
				worksList.add(works);
			}
		} catch (Exception e) {
			
		}
		
		return worksList;
	}
	
	
	/**
	 * 根据barberWorks的名字查询符合要求的作品
	 * @param searchName
	 * @param mContext
	 * @return
	 * @throws JSONException
	 * @throws Exception
	 *             List<BarberWorks>
	 */
	public List<BarberWorks> getBarberWorksListByName(String searchName,
			Context mContext) throws JSONException, Exception {
		JSONArray jsonArray2;
		// Search with no page parameter; the search text goes out under worksName. Exceptions
		// reach the caller, and a successful call always returns a list.
		String urlString = "http://app.service.example/pzClubNew/interface/barberWorks.do?method=getBarberWorksListByName";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("worksName", searchName));
		jsonArray2 = new JSONArray(HttpMgr.getInstance()
				.postJson(urlString, params, false,mContext));
		List<BarberWorks> worksList = new ArrayList<BarberWorks>();
		for (int i = 0; i < jsonArray2.length(); i++) {
			BarberWorks works = new BarberWorks(
					(JSONObject) jsonArray2.get(i));
			worksList.add(works);
		}
		return worksList;
	}

	
	/**
	 * 获取关于我们信息
	 * @param mContext
	 * @return   AboutUs
	 *
	 */
	public AboutUs getLastAboutUsInfo(Context mContext){
		// Posts no parameters and reads one object into AboutUs, or returns null on failure.
		String urlString = "http://app.service.example/pzClubNew/interface/aboutUs.do?method=getLastAboutUsInfo";
		AboutUs aboutUsInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, null, false,mContext));// 解析结果
			aboutUsInfo = new AboutUs(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			aboutUsInfo = null;
		}
		return aboutUsInfo;
	}
	
	/**
	 * 用户点赞
	 * @param bwId
	 * @param userId
	 * @param mContext
	 * @return ResultInfo    
	 *
	 */
	public ResultInfo doPraiseBarberWorks(Integer bwId,Integer userId,Context mContext){
		// Both ids are converted with toString inside the try, so either being null gives null
		// without a request.
		String  urlString = "http://app.service.example/pzClubNew/interface/user.do?method=doPraiseBarberWorks";
		ResultInfo resultInfo = null ;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("bwId", bwId.toString()));
			params.add(new BasicNameValuePair("userId", userId.toString()));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			resultInfo = new ResultInfo(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			resultInfo = null;
		}
		return resultInfo;
		
	}
	
	/**
	 * 用户修改用户名
	 * @param userId
	 * @param newUserName
	 * @param mContext
	 * @return  ResultInfo
	 *
	 */
	public ResultInfo doModifyUserName(Integer userId,String newUserName,Context mContext){
		// The ResultInfo created first is only a placeholder. Every path replaces it with the
		// parsed result or with null.
		String urlString = "http://app.service.example/pzClubNew/interface/user.do?method=doModifyUserName";
		ResultInfo resultInfo = new ResultInfo();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();// 参数表
			params.add(new BasicNameValuePair("userId", userId.toString()));
			params.add(new BasicNameValuePair("newUserName", newUserName));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));// 解析结果
			resultInfo = new ResultInfo(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			resultInfo = null;
		}
		return resultInfo;
	}
	
	
	/**
	 * 按照排序条件、活动等条件检索发型师
	 * @param sortCondition
	 * @param cpage
	 * @param eventsIndex
	 * @param sortFlag
	 * @param mContext
	 * @return   List<Barber>    
	 *
	 */
	public List<Barber> getBarberListBySortCondition(String sortCondition, String cpage,String eventsIndex,int sortFlag,Context mContext){
		// Nothing is printed here on failure: any exception returns null and discards the items
		// already parsed. The four filter values are forwarded as given, with sortFlag turned into
		// text by concatenation.
		String urlString = "http://app.service.example/pzClubNew/interface/barber.do?method=getBarberListBySortCondition";
		List<Barber> barberList = new ArrayList<Barber>();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("sortCondition", sortCondition));
			params.add(new BasicNameValuePair("eventsIndex", eventsIndex));
			params.add(new BasicNameValuePair("cpage", cpage));
			params.add(new BasicNameValuePair("sortFlag", sortFlag+""));
			JSONArray jsonArray2 = new JSONArray(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			for (int i = 0; i < jsonArray2.length(); i++) {
				Barber barber = new Barber(
						(JSONObject) jsonArray2.get(i));
				barberList.add(barber);
			}
			return barberList;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * 用户收藏
	 * @param userId
	 * @param collectionId
	 * @param collectType
	 * @param mContext
	 * @return    ResultInfo
	 *
	 */
	public ResultInfo doUserCollect(Integer userId,String collectionId,Integer collectType,Context mContext){
		// collectionId is sent as a String, while userId and collectType are converted with
		// toString. Null userId or collectType gives null, and the placeholder ResultInfo is never
		// returned as is.
		String urlString = "http://app.service.example/pzClubNew/interface/user.do?method=collectAction";
		ResultInfo resultInfo = new ResultInfo();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userId", userId.toString()));
			params.add(new BasicNameValuePair("collectionId", collectionId));
			params.add(new BasicNameValuePair("collectType", collectType.toString()));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));// 解析结果					
			resultInfo = new ResultInfo(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			resultInfo = null;
		}
		return resultInfo;
	}
	
	/**
	 * 查找收藏过的发型师
	 * @param userId
	 * @param collectType
	 * @param mContext
	 * @return   List<Barber>    
	 *
	 */
	public List<Barber> getCollectBarberList(Integer userId,Integer collectType,Context mContext){
		// Shares its server method with getCollectBarbeWorksrList. collectType is forwarded
		// unchanged, and the reply elements are parsed as Barber whatever value is passed. Any
		// failure returns null.
		String urlString = "http://app.service.example/pzClubNew/interface/user.do?method=getCollectListByUser";
		List<Barber> barberList = new ArrayList<Barber>();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userId", userId.toString()));
			params.add(new BasicNameValuePair("collectType", collectType.toString()));
			JSONArray jsonArray2 = new JSONArray(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			for (int i = 0; i < jsonArray2.length(); i++) {
				Barber barberInfo = new Barber(
						(JSONObject) jsonArray2.get(i));
				barberList.add(barberInfo);
			}
			return barberList;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 查找收藏过的作品
	 * @param userId
	 * @param collectType
	 * @param mContext
	 * @return    List<BarberWorks>
	 *
	 */
	public List<BarberWorks> getCollectBarbeWorksrList(
			Integer userId, Integer collectType, Context mContext) {
		// Same request as getCollectBarberList, but every reply element is parsed as BarberWorks.
		// collectType alone decides what the server lists.
		String urlString = "http://app.service.example/pzClubNew/interface/user.do?method=getCollectListByUser";
		List<BarberWorks> worksList = new ArrayList<BarberWorks>();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userId", userId.toString()));
			params.add(new BasicNameValuePair("collectType", collectType.toString()));
			JSONArray jsonArray2 = new JSONArray(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			for (int i = 0; i < jsonArray2.length(); i++) {
				BarberWorks worksInfo = new BarberWorks(
						(JSONObject) jsonArray2.get(i));
				worksList.add(worksInfo);
			}
			return worksList;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * 上传用户头像
	 * @param userId
	 * @param path
	 * @param mContext
	 * @return  ResultInfo
	 *
	 */
	public ResultInfo doModifyUserHead(Integer userId,String path,Context mContext){
		// Uses the postJson overload that takes a user id and a file path instead of a parameter
		// list. The reply is parsed as ResultInfo, or null on failure.
		String urlString = "http://app.service.example/pzClubNew/interface/user.do?method=doModifyUserHead";
		ResultInfo resultInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString,userId, path, false,mContext));
			resultInfo = new ResultInfo(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			resultInfo = null;
		}
		return resultInfo; 
	}
	
	/**
	 * 兑换积分礼品
	 * @param goodsId
	 * @param goodsNum
	 * @param address
	 * @param userId
	 * @param mContext
	 * @return   ResultInfo    
	 *
	 */
	public ResultInfo doExchangeCreditGoods(Integer goodsId,String goodsNum,String address,Integer userId,Context mContext){
		// goodsNum and address are strings sent unchanged, while userId and goodsId must be
		// non-null for their toString calls to succeed.
		String urlString = "http://app.service.example/pzClubNew/interface/credit.do?method=doExchangeCreditGoods";
		ResultInfo resultInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userId", userId.toString()));
			params.add(new BasicNameValuePair("goodsId", goodsId.toString()));
			params.add(new BasicNameValuePair("goodsNum", goodsNum));
			params.add(new BasicNameValuePair("address", address));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			resultInfo = new ResultInfo(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			resultInfo = null;
		}
		return resultInfo;
	}
	
	/**
	 * 获取新版本	
	 * @param mContext
	 * @return  UpdateOnline
	 *
	 */
	public UpdateOnline getNewApk(Context mContext){
		// Posts no parameters and wraps the reply object in UpdateOnline, or returns null.
		String urlString = "http://app.service.example/pzClubNew/interface/aboutUs.do?method=checkUpdateOnline";
		UpdateOnline updateOnline = null;
		try {
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, null, false,mContext));// 解析结果
			updateOnline = new UpdateOnline(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			updateOnline = null;
		}
		return updateOnline;
	}
	
	/**
	 * 按照发型师地理位置距离远近来排序
	 * @param eventsIndex
	 * @param mLongitude 
	 * @param mMLatitude 
	 * @param cpage
	 * @param sortFlag
	 * @param mContext
	 * @return  List<Barber>    
	 *
	 */
	public List<Barber> getBarberListByDistance(String eventsIndex, String mLongitude, String mMLatitude,
			String cpage, int sortFlag, Context mContext) {
		// The coordinates are sent to the server as strings and also parsed locally for each
		// barber to fill barberDistance, so they must be numeric. A value that Double.parseDouble
		// rejects throws NumberFormatException, which the catch turns into null. The arguments to
		// getDistance2 go in this order: user longitude, user latitude, barber longitude, barber
		// latitude.
		String urlString = "http://app.service.example/pzClubNew/interface/barber.do?method=getBarberListByDistance";
		List<Barber> barberList = new ArrayList<Barber>();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("eventsIndex", eventsIndex));
			params.add(new BasicNameValuePair("myLongitude", mLongitude));
			params.add(new BasicNameValuePair("myLatitude", mMLatitude));
			params.add(new BasicNameValuePair("cpage", cpage));
			params.add(new BasicNameValuePair("sortFlag", sortFlag+""));
			JSONArray jsonArray2 = new JSONArray(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			for (int i = 0; i < jsonArray2.length(); i++) {
				Barber barber = new Barber(
						(JSONObject) jsonArray2.get(i));
				// The cast drops the fraction, so a computed 1234.9 is stored as 1234. The unit is
				// whatever getDistance2 returns.
				double distance = MyNowLocation.getDistance2(Double.parseDouble(mLongitude),Double.parseDouble(mMLatitude),barber.getBarberLongitude(),barber.getBarberLatitude());
				barber.setBarberDistance((int)distance);
				barberList.add(barber);
			}
			return barberList;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 按照距离求出附近的作品
	 * @param mLongitude
	 * @param mMLatitude
	 * @param cpage
	 * @param sortFlag
	 * @param mContext
	 * @return  List<BarberWorks>    
	 *
	 */
	public List<BarberWorks> getBarberWorksListByDistance(String mLongitude,
			String mMLatitude, String cpage, int sortFlag, Context mContext) {
		JSONArray jsonArray2;
		// Unlike the barber version, no distance is computed locally, so the coordinate strings
		// are never parsed here. Failures work as in getBarberWorksListBySortCondition: null if
		// the request fails, and a partial list if an element fails.
		String urlString = "http://app.service.example/pzClubNew/interface/barberWorks.do?method=getBarberWorksListByDistance";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("myLongitude", mLongitude));
		params.add(new BasicNameValuePair("myLatitude", mMLatitude));
		params.add(new BasicNameValuePair("cpage", cpage));
		params.add(new BasicNameValuePair("sortFlag", sortFlag+""));
		List<BarberWorks> worksList = null;
		try {
			jsonArray2 = new JSONArray(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			worksList = new ArrayList<BarberWorks>();
			for (int i = 0; i < jsonArray2.length(); i++) {
				BarberWorks works = new BarberWorks(
						(JSONObject) jsonArray2.get(i));
				worksList.add(works);
			}
		} catch (Exception e) {
			
		}
		return worksList;
	}
	
	/**
	 * 发布意见
	 * @param etv_emailStr    
	 * @param etv_suggestStr      
	 * @return  ResultInfo    
	 *
	 */
	public ResultInfo sendSuggest(String etv_emailStr, String etv_suggestStr,Context context) throws Exception {
		// The second argument goes out as suggest and the first as contact, the reverse of their
		// order in the signature. Although exceptions are declared, every failure is caught here
		// and returned as null.
		String urlString = "http://app.service.example/pzClubNew/interface/user.do?method=doPostSuggest";
		ResultInfo resultInfo = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("suggest", etv_suggestStr));
			params.add(new BasicNameValuePair("contact", etv_emailStr));
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,context));
			resultInfo = new ResultInfo(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			resultInfo = null;
		}
		return resultInfo;
		
	}
	
	/**
	 * 上传评论图片
	 * @param path
	 * @param mContext
	 * @return  ResultInfo    
	 *
	 */
	public ResultInfo doUploadCommentImg(String path,Context mContext){
		// Same postJson overload as doModifyUserHead, with null in the user-id position, so only
		// the file path and URL identify the upload.
		String urlString = "http://app.service.example/pzClubNew/interface/barberWorks.do?method=doUploadCommentImg";
		ResultInfo resultInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString,null, path, false,mContext));
			resultInfo = new ResultInfo(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			resultInfo = null;
		}
		return resultInfo; 
	}
	
	/**
	 * 获取所有样式列表
	 * @return  List<Style>    
	 *
	 */
	public List<Style> getAllStyleList(Context mContext){
		// Posts no parameters. Any failure, including an element that does not parse, returns null
		// with nothing printed.
		JSONArray jsonArray2;
		String urlString = "http://app.service.example/pzClubNew/interface/barber.do?method=getAllStyleList";
		try {
			jsonArray2 = new JSONArray(HttpMgr.getInstance().postJson(urlString, null, false,mContext));
			List<Style> styleList = new ArrayList<Style>();
			for (int i = 0; i < jsonArray2.length(); i++) {
				Style style = new Style((JSONObject) jsonArray2.get(i));
				styleList.add(style);
			}
			return styleList;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * 根据样式搜索发型师
	 * @param styleId
	 * @param mContext
	 * @return   List<Barber>    
	 *
	 */
	public List<Barber> getBarberListByStyle(Integer styleId,int curPage,Context mContext){
		JSONArray jsonArray2;
		// The catch also returns barberList, so callers never get null. A failed request gives an
		// empty list, and an element that fails midway leaves the items parsed before it. styleId
		// is converted inside the try, and curPage is an int sent as text under cpage.
		String urlString = "http://app.service.example/pzClubNew/interface/barber.do?method=getBarberListByStyle";
		List<Barber> barberList = new ArrayList<Barber>();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("styleId", styleId.toString()));
			params.add(new BasicNameValuePair("cpage", curPage+""));
			jsonArray2 = new JSONArray(HttpMgr.getInstance().postJson(urlString, params, false,mContext));
			for (int i = 0; i < jsonArray2.length(); i++) {
				Barber barber = new Barber((JSONObject) jsonArray2.get(i));
				barberList.add(barber);
			}
			return barberList;
		} catch (Exception e) {
			return barberList;
		}
	}
	
	/**
	 * 根据样式获取发型师作品列表
	 * @param styleId
	 * @param mContext
	 * @return   List<BarberWorks>    
	 *
	 */
	public List<BarberWorks> getBarberWorksListByStyle(Integer styleId,int curPage, Context mContext){
		JSONArray jsonArray2;
		// styleId is converted before the try, so a null id throws NullPointerException to the
		// caller. Unlike getBarberListByStyle, a failed request returns null, while a failure
		// partway through the elements returns the items parsed so far.
		String urlString = "http://app.service.example/pzClubNew/interface/barberWorks.do?method=getBarberWorksListByStyle";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("styleId", styleId.toString()));
		params.add(new BasicNameValuePair("cpage", curPage+""));
		List<BarberWorks> worksList = null;
		try {
			jsonArray2 = new JSONArray(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			worksList = new ArrayList<BarberWorks>();
			for (int i = 0; i < jsonArray2.length(); i++) {
				BarberWorks works = new BarberWorks(
						(JSONObject) jsonArray2.get(i));
				worksList.add(works);
			}
		} catch (Exception e) {
			
		}
		return worksList;
	}
	
	/**
	 * 获取分享地址
	 * @param mContext
	 * @return  String
	 *
	 */
	public String getShareUrl(Context mContext){
		// getString throws when the reply lacks a shareUrl key. Like a failed post, that is
		// caught, and null is returned.
		String urlString = "http://app.service.example/pzClubNew/interface/aboutUs.do?method=getShareUrl";
		String shareUrl = null;
		try {
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, null, false,mContext));// 解析结果
			shareUrl = jsonObject.getString("shareUrl");
		} catch (Exception e) {
		}
		return shareUrl;
	}

	/**
	 * 取消收藏
	 * @param userId
	 * @param collectType
	 * @param hairIds
	 * @param mContext
	 * @return  ResultInfo    
	 *
	 */
	public ResultInfo doDeleteCollect(Integer userId,Integer collectType,String hairIds,Context mContext){
		// Several ids travel in one string under collectionIds, and the method neither splits nor
		// checks them. userId and collectType are converted before the try, so a null value throws
		// to the caller, while request failures return null.
		ResultInfo resultInfo = null;
		String urlString = "http://app.service.example/pzClubNew/interface/user.do?method=doDeleteCollect";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId.toString()));
		params.add(new BasicNameValuePair("collectType", collectType.toString()));
		params.add(new BasicNameValuePair("collectionIds", hairIds));
		try {
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,mContext));
			resultInfo = new ResultInfo(jsonObject);
		} catch (Exception e) {
		}
		return resultInfo;
	}
	
	/**
	 * 微信充值
	 * @param userId
	 * @param chargeMoney
	 * @param orderPayType
	 * @param businessType
	 * @param context
	 * @return  WeiXinInfo    
	 *
	 */
	public WeiXinInfo makeOrderWeixin(String userId,String chargeMoney,String orderPayType,int businessType,Context context){
		// Top-up request on the shared pay endpoint. Everything except businessType arrives as a
		// String and is sent unchanged, and the reply is read as WeiXinInfo, or null.
		String urlString = "http://app.service.example/pzClubNew/interface/orderPay/doOrderPay";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("chargeMoney", chargeMoney));
		params.add(new BasicNameValuePair("orderPayType", orderPayType));
		params.add(new BasicNameValuePair("businessType", businessType+""));
		WeiXinInfo weiXinInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,context));
			weiXinInfo = new WeiXinInfo(jsonObject);
		} catch (Exception e) {
		}
		return weiXinInfo;
	}

	/**
	 * 检查发型师此时是否有时间订单客人
	 * @param barberId
	 * @param orderDate
	 * @param orderTime
	 * @param context
	 * @return    ResultInfo
	 *
	 */
	public ResultInfo checkBarberTime(int barberId,String orderDate,int orderTime,Context context){
		// Besides the arguments, the user id is read from the MySharePreference singleton and sent
		// as text by concatenation. The stored user must therefore be in place before this call
		// for the check to concern the right account.
		String urlString = "http://app.service.example/pzClubNew/interface/order.do?method=checkBarberTime";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("barberId", barberId+""));
		params.add(new BasicNameValuePair("userId", MySharePreference.getInstance().getUserId()+""));
		params.add(new BasicNameValuePair("orderDate", orderDate));
		params.add(new BasicNameValuePair("orderTime", orderTime+""));
		ResultInfo resultInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,context));
			resultInfo = new ResultInfo(jsonObject);
		} catch (Exception e) {
		}
		return resultInfo;
	}
	
	/**
	 * 发型师释放下单时间
	 * @param barberId
	 * @param orderDate
	 * @param orderTime
	 * @param context
	 * @return    ResultInfo
	 *
	 */
	public ResultInfo releaseOrderTime(int barberId,String orderDate,int orderTime,Context context){
		// Sends the same barber, date and time slot as checkBarberTime, but no user id. Errors are
		// swallowed and reported as null.
		String urlString = "http://app.service.example/pzClubNew/interface/order.do?method=releaseOrderTime";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("barberId", barberId+""));
		params.add(new BasicNameValuePair("orderDate", orderDate));
		params.add(new BasicNameValuePair("orderTime", orderTime+""));
		ResultInfo resultInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,context));
			resultInfo = new ResultInfo(jsonObject);
		} catch (Exception e) {
		}
		return resultInfo;
	}
	

	/**
	 * 充值码充值
	 * @param userId
	 * @param codeValue
	 * @param context
	 * @return    ResultInfo
	 *
	 */
	public ResultInfo doChargeByChargeCode(int userId,String codeValue,Context context){
		// userId is an int turned into text, and the code value is forwarded as given. The reply
		// becomes a ResultInfo, or null.
		String urlString = "http://app.service.example/pzClubNew/interface/user.do?method=doChargeByChargeCode";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId+""));
		params.add(new BasicNameValuePair("codeValue", codeValue));
		ResultInfo resultInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,context));
			resultInfo = new ResultInfo(jsonObject);
		} catch (Exception e) {
		}
		return resultInfo;
	}
	
	/**
	 * 获取优惠券列表
	 * @return  JSONObject    
	 *
	 */
	public JSONObject getAllCouponListByUserId(Integer userId,Integer useState,Context mContext){
		// The reply object is returned unparsed, so the caller reads its keys directly. userId and
		// useState are converted before the try and must be non-null, and a request failure gives
		// null.
		String url = "http://app.service.example/pzClubNew/interface/coupon.do?method=getAllCouponListByUserId";
		JSONObject jsonObject = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId.toString()));
		params.add(new BasicNameValuePair("useState", useState.toString()));
		try {
			jsonObject = new JSONObject(HttpMgr.getInstance().postJson(url, params, false,mContext));
		} catch (Exception e) {
		}
		return jsonObject;
	}
	
	/**
	 * 获取发卡列表
	 * @param userId
	 * @param barberId
	 * @param context
	 * @return  List<CouponCard>    
	 *
	 */
	public List<CouponCard> getCouponCardList(Integer userId,Integer barberId,Context context){
		// Both ids are converted before the try, so nulls throw to the caller. The list is created
		// only after the array parses, so a failed request returns null, while an element failing
		// midway returns the cards read before it.
		String urlString = "http://app.service.example/pzClubNew/interface/coupon.do?method=getCouponCardListByUserId";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId.toString()));
		params.add(new BasicNameValuePair("barberId",barberId.toString()));

		List<CouponCard> list=null;
		try {
			JSONArray array=new JSONArray(HttpMgr.getInstance().postJson(urlString, params, false,context));
			CouponCard cp=null;
			list=new ArrayList<CouponCard>();
			for(int i=0;i<array.length();i++){
				cp=new CouponCard((JSONObject) array.get(i));
				list.add(cp);
			}
		} catch (Exception e){			
		} 
		return list;
	}
	
	/**
	 * Posts to the shared pay endpoint with businessType and appType fixed to the literals shown;
	 * only user, card ids, pay type, amount and code vary. The reply is read as ResultInfo, and
	 * any failure gives null.
	 */
	public ResultInfo doDyeCard(int userId,String cardIds,int orderPayType,String payedMoney,String code,Context context){
		String urlString = "http://app.service.example/pzClubNew/interface/orderPay/doOrderPay";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId+""));
		params.add(new BasicNameValuePair("cardIds",cardIds));
		params.add(new BasicNameValuePair("businessType","3"));
		params.add(new BasicNameValuePair("orderPayType", orderPayType+""));
		params.add(new BasicNameValuePair("payedMoney", payedMoney));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("appType", "1"));
		ResultInfo resultInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,context));
			resultInfo = new ResultInfo(jsonObject);
		} catch (Exception e) {
		}
		return resultInfo;
	}	

	/**
	 * Sends exactly the same pairs as doDyeCard. The only difference is that the reply is parsed
	 * into WeiXinInfo instead of ResultInfo, so the caller picks the method that matches the reply
	 * it expects for the chosen orderPayType.
	 */
	public WeiXinInfo doWeixinDyeCard(int userId,String cardIds,int orderPayType,String payedMoney,String code,Context context){
		String urlString = "http://app.service.example/pzClubNew/interface/orderPay/doOrderPay";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId+""));
		params.add(new BasicNameValuePair("cardIds",cardIds));
		params.add(new BasicNameValuePair("businessType","3"));
		params.add(new BasicNameValuePair("orderPayType", orderPayType+""));
		params.add(new BasicNameValuePair("payedMoney", payedMoney));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("appType", "1"));
		WeiXinInfo resultInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(HttpMgr.getInstance()
					.postJson(urlString, params, false,context));
			resultInfo = new WeiXinInfo(jsonObject);
		} catch (Exception e) {
		}
		return resultInfo;
	}
	
	/**
	 * Posts the code and returns the reply as an unparsed JSONObject for the caller to read. Any
	 * failure, including a reply that is not an object, gives null.
	 */
	public JSONObject getEventsInfoByCode(String code,Context context){
		String urlString = "http://app.service.example/pzClubNew/interface/events/getEventsInfoByCode";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("code", code));
		JSONObject js=null;
		try {
			js=new JSONObject(HttpMgr.getInstance().postJson(urlString, params, false, context));
		} catch (Exception e) {
		}
		return js;
	}
}
