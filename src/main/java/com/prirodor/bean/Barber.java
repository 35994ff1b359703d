/*
 * Holds one barber's profile, prices, representative works and location, filled either through
 * setters after the no-arg constructor or by reading a JSONObject key by key. The JSON constructor
 * requires barberId and gives every other key it reads a fallback ("" for text, 0 for numbers)
 * when the lookup throws. Fields it never reads stay null. The natural ordering compares
 * barberDistance, which the constructor never sets, so distance must be set on every instance
 * before a list of them is sorted.
 */
package com.prirodor.bean;

import org.json.JSONObject;

/**
 * Instances order by ascending barberDistance, so sorting a list puts the smallest distance first.
 */
public class Barber implements Comparable<Barber>{
	
	/**
	 * barberId is the one key the JSON constructor does not guard, so a missing or non-integer
	 * value aborts construction.
	 */
	private Integer barberId;  //理发师id
	private String barberName;//理发师姓名
	private String barberMainPic;//封面图
	private String barberDelaration;//宣言
	private Integer barberPopular;//人气值
	private Integer barberEventsId;//微吧id
	private Integer barberOrderNum;//预约人数
	private Integer barberAveprice;//人均消费
	private Integer barberLevel;//理发师等级(人气等级)
	/**
	 * Because of this initializer, an instance from the no-arg constructor returns "" here while
	 * its other String fields return null.
	 */
	private String barberHonour ="";//荣耀
	private Integer barberService;//服务
	private Integer barberSpecialty;//特产
	private String barberFavourable;//优惠
	private Integer barberRep1;//代表作id1
	private String barberRep1Url;//代表作路径1
	private Integer barberRep1Praise;//代表作1的赞数
	private Integer barberRep2;//代表作id2
	private String barberRep2Url;//代表作路径2
	private Integer barberRep2Praise;//代表作2的赞数
	private Integer barberRep3;//代表作id3
	private String barberRep3Url;//代表作路径3
	private Integer barberRep3Praise;//代表作3的赞数
	private Integer barberWorksCount;//（相关）作品总数
	private Integer barberHairCutPrice;//（相关）洗剪吹价格
	private Integer barberHairCutPricePt;//（相关）洗剪吹普通区域价格
	private Integer barberHairDyePrice;//（相关）染发价格
	private Integer barberHairDyePricePt;//（相关）染发普通区域价格
	private Integer barberXiChuiPrice;//（相关）洗吹价格
	private Integer barberXiChuiPricePt;//（相关）洗吹普通区域价格
	private Integer barberHairWavePrice;//（相关）烫发价格
	private Integer barberHairWavePricePt;//（相关）烫发普通区域价格
	private Integer barberMakeUpPrice;//（相关）化妆价格
	/**
	 * A primitive int, so it reads 0 even when never set, unlike the Integer price fields beside
	 * it, which start as null.
	 */
	private int     barberHairMakeupPriceValPt;
	private Integer barberModelPrice;//（相关）造型价格
	/**
	 * Primitive like barberHairMakeupPriceValPt, so its default is 0 rather than null.
	 */
	private int     barberHairModelPriceValPt;
	private Integer barberHuliPrice;//（相关）护理价格
	/**
	 * Primitive int as well, while barberHuliPrice above is an Integer that can be null.
	 */
	private int     barberHuliPricePt;	
	private Integer barberSinDiscount;//（相关）单次折扣
	private Integer barberMutDiscount;//（相关）多次折扣
	private String barberCommentContent;//（本页）评语
	private Integer barberTotalComment;//（本页）评论总数
	private String barberServiceScore;//（本页）服务评分
	private String barberProfessionScore;//（本页）专业评分
	private String barberCreatetime;//（本页）创建时间
	private Integer barberJn1;//（该发型）参考图片1
	private Integer barberJn2;//（该发型）参考图片2
	private Integer barberJn3;//（该发型）参考图片3
	/**
	 * Not read by the JSON constructor; it must come from setBarberDistance, and compareTo unboxes
	 * it.
	 */
	private Integer barberDistance;//距离
	private String barberDescription;
	/**
	 * With the JSON constructor, a missing coordinate becomes 0, so a stored 0 cannot be told
	 * apart from an absent one.
	 */
	private double  barberLongitude;
	private double  barberLatitude;
	
	
	/**
	 * Leaves every Integer and String field null except barberHonour, and the int and double
	 * fields at 0.
	 */
	public Barber() {
		super();
	}

	/**
	 * Reads each key in its own try block so that one absent or mistyped key only resets that
	 * field. barberDelaration, barberLevel, the three representative-work ids and praise counts,
	 * barberWorksCount and barberDistance are not read and stay null. A null jsonObj throws at the
	 * first lookup, and nothing is created.
	 */
	public Barber(JSONObject jsonObj) throws Exception {
		// No fallback here, so the exception leaves the constructor and the caller gets no Barber.
		this.barberId = jsonObj.getInt("barberId");
		
		// If several lookups shared one try block, the first failure would skip all later keys.
		// Separate blocks keep them independent: with barberName absent but barberMainPic present,
		// the name becomes "" and the picture is still read.
		try {
			this.barberName = jsonObj.getString("barberName");
		} catch (Exception e) {
			this.barberName = "";
		}
		try {
			this.barberMainPic = jsonObj.getString("barberMainPic");
		} catch (Exception e) {
			this.barberMainPic = "";
		}
		try {
			this.barberPopular = jsonObj.getInt("barberPopular");
		} catch (Exception e) {
			this.barberPopular = 0;
		}
		try {
			this.barberEventsId = jsonObj.getInt("barberEventsId");
		} catch (Exception e) {
			this.barberEventsId = 0;
		}
		try {
			this.barberOrderNum = jsonObj.getInt("barberOrderNum");
		} catch (Exception e) {
			this.barberOrderNum = 0;
		}
		try {
			this.barberAveprice = jsonObj.getInt("barberAveprice");
		} catch (Exception e) {
			this.barberAveprice = 0;
		}
		try {
			// Overwrites the "" initializer; the fallback repeats it, so barberHonour is "" after
			// a failed lookup too.
			this.barberHonour = jsonObj.getString("barberHonour");
		} catch (Exception e) {
			this.barberHonour = "";
		}
		try {
			this.barberService = jsonObj.getInt("barberService");
		} catch (Exception e) {
			this.barberService = 0;
		}
		try {
			this.barberSpecialty = jsonObj.getInt("barberSpecialty");
		} catch (Exception e) {
			this.barberSpecialty = 0;
		}
		try {
			this.barberFavourable = jsonObj.getString("barberFavourable");
		} catch (Exception e) {
			this.barberFavourable = "";
		}
		try {
			// Each price and its Pt counterpart are read under separate keys and default to 0
			// independently. One can hold a value while the other is 0.
			this.barberHairCutPrice = jsonObj.getInt("barberHairCutPrice");
		} catch (Exception e) {
			this.barberHairCutPrice = 0;
		}
		
		try {
			this.barberHairCutPricePt = jsonObj.getInt("barberHairCutPricePt");
		} catch (Exception e) {
			this.barberHairCutPricePt = 0;
		}
		
		
		try {
			this.barberHairDyePrice = jsonObj.getInt("barberHairDyePrice");
		} catch (Exception e) {
			this.barberHairDyePrice = 0;
		}
		
		try {
			this.barberHairDyePricePt = jsonObj.getInt("barberHairDyePricePt");
		} catch (Exception e) {
			this.barberHairDyePricePt = 0;
		}
		
		try {
			this.barberXiChuiPrice = jsonObj.getInt("barberXiChuiPrice");
		} catch (Exception e) {
			this.barberXiChuiPrice = 0;
		}
		
		try {
			this.barberXiChuiPricePt = jsonObj.getInt("barberXiChuiPricePt");
		} catch (Exception e) {
			this.barberXiChuiPricePt = 0;
		}
		
		try {
			this.barberHairWavePrice = jsonObj.getInt("barberHairWavePrice");
		} catch (Exception e) {
			this.barberHairWavePrice = 0;
		}
		
		try {
			this.barberHairWavePricePt = jsonObj.getInt("barberHairWavePricePt");
		} catch (Exception e) {
			this.barberHairWavePricePt = 0;
		}
		
		try {
			this.barberMakeUpPrice = jsonObj.getInt("barberMakeUpPrice");
		} catch (Exception e) {
			this.barberMakeUpPrice = 0;
		}
		
		// The JSON key matches the field name, not the barberMakeUpPrice key read just above, so
		// the two makeup values need distinct keys in the input.
		try {
			this.barberHairMakeupPriceValPt = jsonObj.getInt("barberHairMakeupPriceValPt");
		} catch (Exception e) {
			this.barberHairMakeupPriceValPt = 0;
		}
		
		try {
			this.barberModelPrice = jsonObj.getInt("barberModelPrice");
		} catch (Exception e) {
			this.barberModelPrice = 0;
		}
		
		try {
			this.barberHairModelPriceValPt = jsonObj.getInt("barberHairModelPriceValPt");
		} catch (Exception e) {
			this.barberHairModelPriceValPt = 0;
		}
		
		try {
			this.barberHuliPrice = jsonObj.getInt("barberHuliPrice");
		} catch (Exception e) {
			this.barberHuliPrice = 0;
		}
		
		// Lands in a primitive int; the 0 fallback matches its default.
		try {
			this.barberHuliPricePt = jsonObj.getInt("barberHuliPricePt");
		} catch (Exception e) {
			this.barberHuliPricePt = 0;
		}
		
		try {
			this.barberSinDiscount = jsonObj.getInt("barberSinDiscount");
		} catch (Exception e) {
			this.barberSinDiscount = 0;
		}
		try {
			this.barberMutDiscount = jsonObj.getInt("barberMutDiscount");
		} catch (Exception e) {
			this.barberMutDiscount = 0;
		}
		// The comment, score and time fields are text, so scores such as "4.5" are kept as given
		// and never parsed.
		try {
			this.barberCommentContent = jsonObj.getString("barberCommentContent");
		} catch (Exception e) {
			this.barberCommentContent = "";
		}
		
		try {
			this.barberTotalComment = jsonObj.getInt("barberTotalComment");
		} catch (Exception e) {
			this.barberTotalComment = 0;
		}
		
		try {
			this.barberServiceScore = jsonObj.getString("barberServiceScore");
		} catch (Exception e) {
			this.barberServiceScore = "";
		}
		
		try {
			this.barberProfessionScore = jsonObj.getString("barberProfessionScore");
		} catch (Exception e) {
			this.barberProfessionScore = "";
		}
		
		try {
			this.barberCreatetime = jsonObj.getString("barberCreatetime");
		} catch (Exception e) {
			this.barberCreatetime = "";
		}
		
		// Only the URLs of the representative works are read. Their ids and praise counts remain
		// null after this constructor.
		try {
			this.barberRep1Url = jsonObj.getString("barberRep1Url");
		} catch (Exception e) {
			this.barberRep1Url = "";
		}
		
		try {
			this.barberRep2Url = jsonObj.getString("barberRep2Url");
		} catch (Exception e) {
			this.barberRep2Url = "";
		}
		
		try {
			this.barberRep3Url = jsonObj.getString("barberRep3Url");
		} catch (Exception e) {
			this.barberRep3Url = "";
		}
		
		// 0 here means the key was absent or not an integer.
		try {
			this.barberJn1 = jsonObj.getInt("barberJn1");
		} catch (Exception e) {
			this.barberJn1 = 0;
		}
		try {
			this.barberJn2 = jsonObj.getInt("barberJn2");
		} catch (Exception e) {
			this.barberJn2 = 0;
		}
		try {
			this.barberJn3 = jsonObj.getInt("barberJn3");
		} catch (Exception e) {
			this.barberJn3 = 0;
		}
		try {
			this.barberDescription = jsonObj.getString("barberDescription");
		} catch (Exception e) {
			this.barberDescription = "";
		}
		try {
			// Read with getDouble so fractional coordinates keep their precision; the fallback is
			// 0.0.
			this.barberLongitude = jsonObj.getDouble("barberLongitude");
		} catch (Exception e) {
			this.barberLongitude = 0;
		}
		try {
			this.barberLatitude = jsonObj.getDouble("barberLatitude");
		} catch (Exception e) {
			this.barberLatitude = 0;
		}
		
	}
	
	/**
	 * Returns null unless setBarberDistance was called, because no constructor assigns distance.
	 */
	public Integer getBarberDistance() {
		return barberDistance;
	}
	/**
	 * Call on every instance before sorting, since compareTo reads this value from both sides.
	 */
	public void setBarberDistance(Integer barberDistance) {
		this.barberDistance = barberDistance;
	}
	public Integer getBarberId() {
		return barberId;
	}
	public void setBarberId(Integer barberId) {
		this.barberId = barberId;
	}
	public String getBarberName() {
		return barberName;
	}
	public void setBarberName(String barberName) {
		this.barberName = barberName;
	}
	public String getBarberMainPic() {
		return barberMainPic;
	}
	public void setBarberMainPic(String barberMainPic) {
		this.barberMainPic = barberMainPic;
	}
	public String getBarberDelaration() {
		return barberDelaration;
	}
	public void setBarberDelaration(String barberDelaration) {
		this.barberDelaration = barberDelaration;
	}
	public Integer getBarberPopular() {
		return barberPopular;
	}
	public void setBarberPopular(Integer barberPopular) {
		this.barberPopular = barberPopular;
	}
	public Integer getBarberAveprice() {
		return barberAveprice;
	}
	public void setBarberAveprice(Integer barberAveprice) {
		this.barberAveprice = barberAveprice;
	}
	/**
	 * Always null after the JSON constructor, which does not read a level key.
	 */
	public Integer getBarberLevel() {
		return barberLevel;
	}
	public void setBarberLevel(Integer barberLevel) {
		this.barberLevel = barberLevel;
	}
	public String getBarberHonour() {
		return barberHonour;
	}
	public void setBarberHonour(String barberHonour) {
		this.barberHonour = barberHonour;
	}
	public Integer getBarberService() {
		return barberService;
	}
	public void setBarberService(Integer barberService) {
		this.barberService = barberService;
	}
	public Integer getBarberSpecialty() {
		return barberSpecialty;
	}
	public void setBarberSpecialty(Integer barberSpecialty) {
		this.barberSpecialty = barberSpecialty;
	}
	public String getBarberFavourable() {
		return barberFavourable;
	}
	public void setBarberFavourable(String barberFavourable) {
		this.barberFavourable = barberFavourable;
	}
	/**
	 * Null unless set here; the JSON constructor fills only barberRep1Url.
	 */
	public Integer getBarberRep1() {
		return barberRep1;
	}
	public void setBarberRep1(Integer barberRep1) {
		this.barberRep1 = barberRep1;
	}
	public String getBarberRep1Url() {
		return barberRep1Url;
	}
	public void setBarberRep1Url(String barberRep1Url) {
		this.barberRep1Url = barberRep1Url;
	}
	public Integer getBarberRep1Praise() {
		return barberRep1Praise;
	}
	public void setBarberRep1Praise(Integer barberRep1Praise) {
		this.barberRep1Praise = barberRep1Praise;
	}
	public Integer getBarberRep2() {
		return barberRep2;
	}
	public void setBarberRep2(Integer barberRep2) {
		this.barberRep2 = barberRep2;
	}
	public String getBarberRep2Url() {
		return barberRep2Url;
	}
	public void setBarberRep2Url(String barberRep2Url) {
		this.barberRep2Url = barberRep2Url;
	}
	public Integer getBarberRep2Praise() {
		return barberRep2Praise;
	}
	public void setBarberRep2Praise(Integer barberRep2Praise) {
		this.barberRep2Praise = barberRep2Praise;
	}
	public Integer getBarberRep3() {
		return barberRep3;
	}
	public void setBarberRep3(Integer barberRep3) {
		this.barberRep3 = barberRep3;
	}
	public String getBarberRep3Url() {
		return barberRep3Url;
	}
	public void setBarberRep3Url(String barberRep3Url) {
		this.barberRep3Url = barberRep3Url;
	}
	public Integer getBarberRep3Praise() {
		return barberRep3Praise;
	}
	public void setBarberRep3Praise(Integer barberRep3Praise) {
		this.barberRep3Praise = barberRep3Praise;
	}
	/**
	 * Null unless set here; the JSON constructor has no key for it.
	 */
	public Integer getBarberWorksCount() {
		return barberWorksCount;
	}

	public void setBarberWorksCount(Integer barberWorksCount) {
		this.barberWorksCount = barberWorksCount;
	}

	public Integer getBarberHairCutPrice() {
		return barberHairCutPrice;
	}
	public void setBarberHairCutPrice(Integer barberHairCutPrice) {
		this.barberHairCutPrice = barberHairCutPrice;
	}
	public Integer getBarberHairDyePrice() {
		return barberHairDyePrice;
	}
	public void setBarberHairDyePrice(Integer barberHairDyePrice) {
		this.barberHairDyePrice = barberHairDyePrice;
	}
	public Integer getBarberHairWavePrice() {
		return barberHairWavePrice;
	}
	public void setBarberHairWavePrice(Integer barberHairWavePrice) {
		this.barberHairWavePrice = barberHairWavePrice;
	}
	public Integer getBarberMakeUpPrice() {
		return barberMakeUpPrice;
	}
	public void setBarberMakeUpPrice(Integer barberMakeUpPrice) {
		this.barberMakeUpPrice = barberMakeUpPrice;
	}
	public Integer getBarberModelPrice() {
		return barberModelPrice;
	}
	public void setBarberModelPrice(Integer barberModelPrice) {
		this.barberModelPrice = barberModelPrice;
	}
	public String getBarberCommentContent() {
		return barberCommentContent;
	}
	public void setBarberCommentContent(String barberCommentContent) {
		this.barberCommentContent = barberCommentContent;
	}

	public Integer getBarberTotalComment() {
		return barberTotalComment;
	}

	public void setBarberTotalComment(Integer barberTotalComment) {
		this.barberTotalComment = barberTotalComment;
	}

	public String getBarberServiceScore() {
		return barberServiceScore;
	}
	public void setBarberServiceScore(String barberServiceScore) {
		this.barberServiceScore = barberServiceScore;
	}
	public String getBarberProfessionScore() {
		return barberProfessionScore;
	}
	public void setBarberProfessionScore(String barberProfessionScore) {
		this.barberProfessionScore = barberProfessionScore;
	}
	public String getBarberCreatetime() {
		return barberCreatetime;
	}
	public void setBarberCreatetime(String barberCreatetime) {
		this.barberCreatetime = barberCreatetime;
	}
	public Integer getBarberJn1() {
		return barberJn1;
	}
	public void setBarberJn1(Integer barberJn1) {
		this.barberJn1 = barberJn1;
	}
	public Integer getBarberJn2() {
		return barberJn2;
	}
	public void setBarberJn2(Integer barberJn2) {
		this.barberJn2 = barberJn2;
	}
	public Integer getBarberJn3() {
		return barberJn3;
	}
	public void setBarberJn3(Integer barberJn3) {
		this.barberJn3 = barberJn3;
	}

	public Integer getBarberOrderNum() {
		return barberOrderNum;
	}

	public void setBarberOrderNum(Integer barberOrderNum) {
		this.barberOrderNum = barberOrderNum;
	}

	public String getBarberDescription() {
		return barberDescription;
	}

	public void setBarberDescription(String barberDescription) {
		this.barberDescription = barberDescription;
	}

	/**
	 * Returns 0.0 when never set or when the JSON key was missing.
	 */
	public double getBarberLongitude() {
		return barberLongitude;
	}

	public void setBarberLongitude(double barberLongitude) {
		this.barberLongitude = barberLongitude;
	}

	public double getBarberLatitude() {
		return barberLatitude;
	}

	public void setBarberLatitude(double barberLatitude) {
		this.barberLatitude = barberLatitude;
	}


	public Integer getBarberHairCutPricePt() {
		return barberHairCutPricePt;
	}

	public void setBarberHairCutPricePt(Integer barberHairCutPricePt) {
		this.barberHairCutPricePt = barberHairCutPricePt;
	}

	public Integer getBarberHairDyePricePt() {
		return barberHairDyePricePt;
	}

	public void setBarberHairDyePricePt(Integer barberHairDyePricePt) {
		this.barberHairDyePricePt = barberHairDyePricePt;
	}

	public Integer getBarberXiChuiPrice() {
		return barberXiChuiPrice;
	}

	public void setBarberXiChuiPrice(Integer barberXiChuiPrice) {
		this.barberXiChuiPrice = barberXiChuiPrice;
	}

	public Integer getBarberXiChuiPricePt() {
		return barberXiChuiPricePt;
	}

	public void setBarberXiChuiPricePt(Integer barberXiChuiPricePt) {
		this.barberXiChuiPricePt = barberXiChuiPricePt;
	}

	public Integer getBarberHairWavePricePt() {
		return barberHairWavePricePt;
	}

	public void setBarberHairWavePricePt(Integer barberHairWavePricePt) {
		this.barberHairWavePricePt = barberHairWavePricePt;
	}
	
	/**
	 * Returns a primitive, so callers get 0 rather than null when no value was read.
	 */
	public int getBarberHairMakeupPriceValPt() {
		return barberHairMakeupPriceValPt;
	}

	public void setBarberHairMakeupPriceValPt(int barberHairMakeupPriceValPt) {
		this.barberHairMakeupPriceValPt = barberHairMakeupPriceValPt;
	}

	public int getBarberHairModelPriceValPt() {
		return barberHairModelPriceValPt;
	}

	public void setBarberHairModelPriceValPt(int barberHairModelPriceValPt) {
		this.barberHairModelPriceValPt = barberHairModelPriceValPt;
	}

	public Integer getBarberHuliPrice() {
		return barberHuliPrice;
	}

	public void setBarberHuliPrice(Integer barberHuliPrice) {
		this.barberHuliPrice = barberHuliPrice;
	}

	/**
	 * Unlike getBarberHuliPrice, this never returns null.
	 */
	public int getBarberHuliPricePt() {
		return barberHuliPricePt;
	}

	public void setBarberHuliPricePt(int barberHuliPricePt) {
		this.barberHuliPricePt = barberHuliPricePt;
	}

	public Integer getBarberSinDiscount() {
		return barberSinDiscount;
	}

	public void setBarberSinDiscount(Integer barberSinDiscount) {
		this.barberSinDiscount = barberSinDiscount;
	}

	public Integer getBarberMutDiscount() {
		return barberMutDiscount;
	}

	public void setBarberMutDiscount(Integer barberMutDiscount) {
		this.barberMutDiscount = barberMutDiscount;
	}

	public Integer getBarberEventsId() {
		return barberEventsId;
	}

	public void setBarberEventsId(Integer barberEventsId) {
		this.barberEventsId = barberEventsId;
	}

	/**
	 * Compares by distance alone, so two barbers at the same distance compare as 0 whatever their
	 * ids. For distances 300 and 1200, Integer.compareTo returns a negative number and the 300 one
	 * sorts first. A null distance on either side throws NullPointerException.
	 */
	@Override
	public int compareTo(Barber arg0) {
		
		return this.getBarberDistance().compareTo(arg0.getBarberDistance());
		
	}
	
	
	
}
