/*
 * Central holder of the client's constants and its shared static state. Most entries are request
 * URLs made by appending an interface path and a method query parameter to one base host string.
 * Because both parts are literals, each URL is a compile-time constant that the Java compiler
 * copies into the calling classes, so a changed host needs those classes recompiled too. Some
 * pairs of names resolve to the very same URL string. The class also keeps login-screen tags,
 * timeouts, sort and handler codes, a price ratio and a storage path computed from the external
 * storage directory at class initialization. Its non-final static fields let screens hand booking
 * and selection state to each other.
 */
package com.prirodor.cons;

import android.os.Environment;

/**
 * 项目常量
 *
 */
public class MyConstant {
/**************************************************************************************服务器地址-开始*****************************************************************************************/	
	
	//项目服务器地址
	public static final String httpHost = "http://api.example/pzClubNew/";
	//首页内容
	public static final String GET_MAINLIST = httpHost + "interface/mainApp.do?method=getMainContent";
	///获取销售排序列表地址
	public static final String GET_BARBERLIST_BY_SORT_CONDITION = httpHost + "interface/barber.do?method=getBarberListBySortCondition";
	///获取作品销售排序列表地址
	public static final String GET_BARBER_WORKS_LIST_BY_SORT_CONDITION = httpHost + "interface/barberWorks.do?method=getBarberWorksListBySortCondition";
	//获取距离排序列表地址
	public static final String GET_BARBERLIST_BY_DISTANCE = httpHost + "interface/barber.do?method=getBarberListByDistance";
	//获取作品距离排序列表地址
	public static final String GET_BARBER_WORKS_LIST_BY_DISTANCE = httpHost + "interface/barberWorks.do?method=getBarberWorksListByDistance";
	//获取姓名列表地址
	public static final String GET_BARBERLIST_BY_NAME = httpHost + "interface/barber.do?method=getBarberListByName";
	//获取作品姓名列表地址
	public static final String GET_BARBER_WORKS_LIST_BY_NAME = httpHost + "interface/barberWorks.do?method=getBarberWorksListByName";
	//获取风格列表地址
	public static final String GET_BARBERLIST_BY_STYLE = httpHost + "interface/barber.do?method=getBarberListByStyle";
	//获取作品风格列表地址
	public static final String GET_BARBER_WORKS_LIST_BY_STYLE = httpHost + "interface/barberWorks.do?method=getBarberWorksListByStyle";
	//获取作品列表地址
	public static final String GET_BARBER_WORKS_LIST = httpHost + "interface/barberWorks.do?method=getBarberWorksList";
	//获取发型师详细信息
	public static final String GET_BARBERDETAIL = httpHost + "interface/barber.do?method=getBarberByBarberId";
	/**
	 * Unlike the barber-detail URL above it, which goes to barber.do, this one goes to
	 * barberWorks.do with method selectBarberByBwId. The two URLs therefore reach different server
	 * methods and are not interchangeable.
	 */
	public static final String GET_BARBERDETAILBYBWID = httpHost + "interface/barberWorks.do?method=selectBarberByBwId";
	//获取店面详细信息
	public static final String GET_BARBERSHOP_BY_SHOPID = httpHost + "interface/shop.do?method=getBarberShopByShopId";
	//获取作品详细信息
	public static final String GET_BARBERWORKSDETAIL = httpHost + "interface/barberWorks.do?method=selectBarberWorksByBwId";
	//获取作品评论详细信息
	public static final String GET_BARBERWORKSCOMMENTBYBWID = httpHost + "interface/barberWorks.do?method=selectBarberWorksCommentByBwId";
	//获取发型师作品列表信息
	public static final String GET_BARBERWORKSLIST = httpHost + "interface/barber.do?method=getBarberWorksListByBarberId";
	//获取发型师店面列表信息
	public static final String GET_BARBERSHOPLIST = httpHost + "interface/shop.do?method=selectBarberShopsByBarberId";
	//获取优惠券列表信息
	public static final String GET_COUPONLIST = httpHost + "interface/coupon.do?method=selectCouponList";
	//获取支付宝支付notify_url
	public static final String ALIPAY_NOTIFY_URL = httpHost + "interface/order.do?method=alipayNotifyUrl";
	//下定
	public static final String POST_ORDER = httpHost + "interface/order.do?method=generateOrder";
	//检测时间是否有效
	public static final String CHECK_BARBER_TIME = httpHost + "interface/order.do?method=checkBarberTime";
	//取消订单
	public static final String CANCEL_ORDER = httpHost + "interface/order.do?method=doCancelOrder";
	//登陆
	public static final String DO_LOGIN = httpHost + "interface/user.do?method=doLogin";
	//注册
	public static final String DO_REGISTER = httpHost + "interface/user.do?method=doRegisterNew";
	//充值
	public static final String DO_CHARGE_TEMP = httpHost + "interface/user.do?method=doChargeTemp";
	//用充值码充值
	public static final String DOCHARGE_BYCHARGECODE = httpHost + "interface/user.do?method=doChargeByChargeCode";
	//验证码
	public static final String GET_VERIFYCODE = httpHost + "interface/user.do?method=getVerifyCode";
	/**
	 * Same user.do interface as the plain verify-code URL but with a different method parameter,
	 * so the two constants call separate server methods. The caller picks one by choosing the
	 * constant.
	 */
	public static final String GET_VERIFYCODE_NEW = httpHost + "interface/user.do?method=getVerifyCodeNew";
	/**
	 * A third method on the same interface, getLastVerifyCode, kept apart from both request URLs
	 * above.
	 */
	public static final String GET_LAST_VERIFYCODE = httpHost + "interface/user.do?method=getLastVerifyCode";
	//获取留言说明
	public static final String GET_CLAUSE_PROTOCOL = httpHost + "interface/clauseProtocol.do?method=getClauseProtocol";
	//新风格与发型
	public static final String GET_ALL_STYLELIST = httpHost + "interface/barber.do?method=getAllStyleList";
	//新风格与发型
	public static final String GET_MAIN_BARBERWORKS_LIST = httpHost + "interface/barberWorks.do?method=getMainBarberWorksList";
	//获取用户信息
	public static final String GET_USER_BY_NAME = httpHost + "interface/user.do?method=getUserInfoByUserName";
	///获取用户信息
	public static final String GET_USERBYUSERNAME = httpHost + "interface/user.do?method=getUserInfoByUserName";
	//根据用户id获取用户信息
	public static final String GET_USERINFOBYID = httpHost + "interface/user.do?method=getUserInfoByUserId";
	//赞作品
	public static final String DO_PRAISE_BARBERWORKS = httpHost + "interface/user.do?method=doPraiseBarberWorks";
	//修改用户名
	public static final String DO_MODIFY_USER_NAME = httpHost + "interface/user.do?method=doModifyUserName";
	
	/**
	 * The method parameter here is updateUserName, while the modify-user-name constant above uses
	 * doModifyUserName. The two names therefore target different server methods despite their
	 * similar spelling.
	 */
	public static final String DO_MODIFYUSERNAME = httpHost + "interface/user.do?method=updateUserName";
	//修改头像
	public static final String MODIFY_USER_HEAD = httpHost + "interface/user.do?method=doModifyUserHead";
	//收藏发型师或作品
	public static final String DO_USER_COLLECT = httpHost + "interface/user.do?method=collectAction";
	//收藏发型师
	public static final String COLLECT_BARBER = httpHost + "interface/user.do?method=collectAction";
	//删除收藏夹中的发型师
	public static final String DO_DELETE_COLLECT = httpHost + "interface/user.do?method=doDeleteCollect";
	//得到轮播图列表
	public static final String GET_GALLERYLIST = httpHost + "interface/mainApp.do?method=getGalleryList";
	//得到APP使用说明
	public static final String GET_LAST_ABOUTUS_INFO = httpHost + "interface/aboutUs.do?method=getLastAboutUsInfo";
	//历史消费
	public static final String GET_MYCOST_BY_USERID = httpHost + "interface/user.do?method=selectMyCostByUserId";
	
	/**
	 * Uses the user.do interface with method getChargeNum.
	 */
	public static final String GET_CHARGE_NUMBER = httpHost + "interface/user.do?method=getChargeNum";
	
	/**
	 * Unlike the other balance and charge URLs nearby, this one is served by order.do, not
	 * user.do, with method selectUserBalanceList.
	 */
	public static final String GET_BALANCELIST = httpHost + "interface/order.do?method=selectUserBalanceList";
	//得到分享网址
	public static final String GET_SHARE_URL = httpHost + "interface/aboutUs.do?method=getShareUrl";
	//获得优惠券列表
	public static final String GETCOUPONCARDLISTBYUSERID = httpHost + "interface/coupon.do?method=getCouponCardListByUserId";
	//获得优惠券列表
	public static final String GETALLCOUPONLISTBYUSERID = httpHost + "interface/coupon.do?method=getAllCouponListByUserId";
	//查看订单是否有效
	public static final String SELECT_ORDEREXIST = httpHost + "interface/order.do?method=selectOrderExistUser";
	//查看为支付订单
	public static final String GET_ORDERLIST = httpHost + "interface/order.do?method=selectOrderList";
	//微信支付
	public static final String WEIXIN_PAY = httpHost + "interface/orderPay/doChargeTemp";
	//继续支付
	public static final String PAY_LEFT = httpHost + "interface/order.do?method=doPayLeft";
	//使用余额继续支付
	public static final String PAY_LEFT_BALANCE= httpHost + "interface/order.do?method=doPayLeftByBalance";
	//查找订单数量
	public static final String GET_ORDER_NUMBER = httpHost + "interface/order.do?method=getOrderNum";
	//微信支付，没有支付
	public static final String WEIXIN_PAY_ORDER= httpHost + "interface/orderPay/doOrderPay";
	//返回最新Apk版本
	public static final String GET_NEWAPK = httpHost + "interface/aboutUs.do?method=checkUpdateOnline";
	//查找活动二维码
	public static final String GETEVENTSINFOBYCODE = httpHost + "interface/events/getEventsInfoByCode";
	//查找标签
	public static final String GET_TAGS = httpHost + "interface/tag.do?method=selectAllTags";
	//根据标签来找发型师
	public static final String GET_TAGLIST = httpHost + "interface/tag.do?method=selectFavouriteByTagId";
	//发送建议
	public static final String POST_SUGGEST = httpHost + "interface/user.do?method=doPostSuggest";
	//支持提交图片的预约
	public static final String POST_BARBERWORKSCOMMENT = httpHost + "interface/barberWorks.do?method=postBarberWorksComment";
	//支持提交图片的预约
	public static final String DOUPLOAD_COMMENTIMG = httpHost + "interface/barberWorks.do?method=doUploadCommentImg";
	//所有预约的作品发型款式
	public static final String GET_BARBERWORKSORDERPREPARE = httpHost + "interface/barberWorks.do?method=selectBarberWorksOrderPrepare";
	//预约了发型师的作品在那些店
	public static final String GET_SHOPBYBWID = httpHost + "interface/shop.do?method=selectBarberShopsByBwId";
	//根据发型师id，期望的效果，锁定的日期来锁定发型师的特定作品
	public static final String GET_BARBERPREPARE = httpHost + "interface/barber.do?method=selectBarberPrepare";
	//用户收藏列表
	public static final String GET_COLLECT_LIST_BY_USER = httpHost + "interface/user.do?method=getCollectListByUser";
	//总排行发型师
	public static final String GET_BARBERLIST = httpHost + "interface/barber.do?method=getSuggestBarberList";
	//我的收藏
	public static final String GET_COLLECTLIST = httpHost + "interface/barber.do?method=getFavouriteByUserIdAndType";
	//特定发型师作品评论列表
	public static final String GET_BARBERCOMMENTLIST = httpHost + "interface/barber.do?method=getAllBarberCommentByBarberId";
	//代金券详细信息列表
	public static final String GET_CREDITGOODS = httpHost + "interface/credit.do?method=selectAllCreditGoods";
	//查看代金券详细
	public static final String GET_CREDITGOODSDETAIL = httpHost + "interface/credit.do?method=selectCreditGoodsDetail";
	//积分兑换代金券
	public static final String DO_EXCHANGE_CREDITGOODS = httpHost + "interface/credit.do?method=doExchangeCreditGoods";

	//获取客户端登录界面标识
	public static final String LOGIN_TYPE_MAIN = "main";				//主界面
	/**
	 * Each login tag is a distinct literal, so an equality check on the stored tag can tell which
	 * screen started the login. Any new tag needs a value no other tag already uses.
	 */
	public static final String LOGIN_TYPE_MYORDERS = "myOrders";		//订单
	public static final String LOGIN_TYPE_COLLECT_BARBER = "collectBarber";		//收藏发型师
	public static final String LOGIN_TYPE_ORDER = "order";				//下单
	public static final String LOGIN_TYPE_HAIRDYE = "hairdye";			//染发界面登陆
	
	//请求超时时间
	public static final Integer REQUEST_TIMEOUT = 30000;
	/**
	 * Both timeouts are declared as boxed Integer rather than int. They are therefore built at
	 * class initialization rather than inlined, and they unbox wherever an int parameter is
	 * expected.
	 */
	public static final Integer SO_TIMEOUT = 30000;
	//发型师首页列表加载排序方式
	public static final Integer DEFAULTORDER = 0;
	/**
	 * The two list-sort codes must stay different values, since the sort mode is chosen by
	 * comparing against them.
	 */
	public static final Integer POPULARORDER = 1;
	
	//0~1的价格占比
	public static final float ORDER_RATIO = 0.4f;
	//客服热线
	public static final String TEL = "10086";
	
	//Handler循环传值变量
	public static final Integer LOGIN = 1;
	/**
	 * Message codes 1 to 4 are kept distinct so one handler can tell messages apart by value.
	 * Adding a code means picking a number none of these uses.
	 */
	public static final Integer GETUSERINFO = 2;
	public static final Integer SELECT_BARBERWORKS_LIST = 3;
	public static final Integer FAVOURITE = 4;
	
	//预约时的信息传输接口
	public static Integer barberWorksShopId = 0;
	/**
	 * Not final, so any class can overwrite it. It pairs with the shop id above as process-wide
	 * booking state shared by every reader, with no synchronization. The value lasts as long as
	 * the class stays loaded, starting from an empty string.
	 */
	public static String barberWorksDate = "";
	
	//书
	public static final String BOOKPATH = Environment.getExternalStorageDirectory() + "/Android/data/com.prirodor.activity/files/";  
	
	////////////////////////////////////////////////////////////////系统常量
	public static final int RATIO = 1;

	/**
	 * A mutable static that starts at 1. Whatever a screen writes here is seen by every later
	 * reader in the process.
	 */
	public static Integer WEIXIN_PAY_TYPE = 1;
	
	//查看订单与是否接受订单，用完释放
	public static Integer XJC_SELECT_TYPE = 0;
	/**
	 * Following the declaration comment, each select type is meant to be set for one use and then
	 * put back to 0. Because the fields are static, a value left set carries over to the next
	 * screen that reads it.
	 */
	public static Integer XC_SELECT_TYPE = 0;
	public static Integer TF_SELECT_TYPE = 0;
	public static Integer RF_SELECT_TYPE = 0;
	public static Integer HL_SELECT_TYPE = 0;
	public static Integer HZ_SELECT_TYPE = 0;
	public static Integer ZX_SELECT_TYPE = 0;
	//检测新发型师预约
	public static boolean isCardL = false;
	/**
	 * Like isCardL, these flags start false and are shared across the process. A screen that sets
	 * one affects every later check until it is reset.
	 */
	public static boolean isCardM = false;
	public static boolean isCardS = false;
	//释放订单
	public static final String RELEASE_ORDER_TIME = httpHost + "interface/order.do?method=releaseOrderTime";
}
