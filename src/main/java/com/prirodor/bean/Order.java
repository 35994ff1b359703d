/*
 * Holds one order: ids for the user, shop, barber and work, the shop and barber names, two time
 * strings, the payment type, money amounts and states, several Integer service fields, and end and
 * cancel flags. The JSON constructor reads each key in its own try block, so a missing or
 * unreadable key resets only that field to 0 or an empty string, and the other fields still load.
 * The no-arg constructor leaves all fields null, and a few fields are filled only by their
 * setters.
 */
package com.prirodor.bean;

import org.json.JSONObject;

public class Order {

	/**
	 * The JSON constructor has no lookup for couponUsedId, orderHuliService, orderTimePosition,
	 * orderWashService or userCardId. They stay null after either constructor until their setters
	 * run.
	 */
	private Integer couponUsedId;
	private Integer orderHuliService;
	private Integer orderTimePosition;
	private Integer orderWashService;
	private Integer userCardId;
	// 订单id
	private Integer orderId;
	/**
	 * Read from the key orderCouponCost. No code here subtracts it from orderNeedMoney or adds it
	 * to orderPayedMoney.
	 */
	private Integer orderCouponCost;
	// 订单编号
	private String orderNum;
	// 用户id
	private Integer orderUserId;
	/**
	 * Kept as a String that defaults to empty, like the other text fields. On a JSON-built order,
	 * callers should test these fields for emptiness rather than null.
	 */
	private String orderUserPhone;
	// 商店id
	private Integer orderShopId;
	// 商店名
	private String orderShopName;
	private String orderShopAddress;
	// 订单类型
	private Integer orderType;
	// 理发师id
	private Integer orderBarberId;
	// 理发师名称
	private String orderBarberName;
	// 理发师作品id
	private Integer orderBarberWorksId;
	// 订单时间
	private String orderTime;
	// 订单时间2
	private String orderTime2;
	// 支付方式
	private Integer payType;
	// 生成时间
	private String orderTimeStamp;
	// 是否评论
	private Integer orderCommentState;
	/**
	 * orderNeedMoney and orderPayedMoney are independent Integers. For example, JSON with
	 * orderNeedMoney 30 and no orderPayedMoney key gives 30 and 0. Nothing here checks either
	 * value against the other or against orderPayState.
	 */
	private Integer orderNeedMoney;
	private Integer orderPayedMoney;
	// 订单支付状态
	private Integer orderPayState;
	// ===============================订单里面的项目
	private Integer orderCutService;
	/**
	 * Each service field, including the cut field, defaults to 0 when its key is absent. Callers
	 * therefore cannot tell an absent key from an explicit 0.
	 */
	private Integer orderDyeService;
	private Integer orderWaveService;
	private Integer orderMakeupService;
	private Integer orderModelService;
	// 订单是否完成
	private Integer orderEndFlag;
	// 订单是否取消
	private Integer orderCancelFlag;
	/**
	 * Defaults to an empty string when the key is missing, so an empty value does not show whether
	 * the key was absent or the JSON held an empty value.
	 */
	private String orderAliPayNum;

	public Order() {
		super();
	}

	/**
	 * With a null json, each lookup throws a NullPointerException that its own catch absorbs, so
	 * every JSON-read field ends at its default. The try blocks share no state, so their order can
	 * change freely.
	 */
	public Order(JSONObject json) {
		try {
			orderId = json.getInt("orderId");
		} catch (Exception e) {
			orderId = 0;
		}

		try {
			orderCouponCost = json.getInt("orderCouponCost");
		} catch (Exception e) {
			orderCouponCost = 0;
		}
		try {
			orderNum = json.getString("orderNum");
		} catch (Exception e) {
			orderNum = "";
		}
		try {
			orderUserId = json.getInt("orderUserId");
		} catch (Exception e) {
			orderUserId = 0;
		}

		try {
			orderUserPhone = json.getString("orderUserPhone");
		} catch (Exception e) {
			orderUserPhone = "";
		}
		try {
			orderShopId = json.getInt("orderShopId");
		} catch (Exception e) {
			orderShopId = 0;
		}
		try {
			orderShopName = json.getString("orderShopName");
		} catch (Exception e) {
			orderShopName = "";
		}
		try {
			orderShopAddress = json.getString("orderShopAddress");
		} catch (Exception e) {
			orderShopAddress = "";
		}
		try {
			orderType = json.getInt("orderType");
		} catch (Exception e) {
			orderType = 0;
		}
		try {
			orderBarberId = json.getInt("orderBarberId");
		} catch (Exception e) {
			orderBarberId = 0;
		}
		try {
			orderBarberName = json.getString("orderBarberName");
		} catch (Exception e) {
			orderBarberName = "";
		}

		try {
			orderBarberWorksId = json.getInt("orderBarberWorksId");
		} catch (Exception e) {
			orderBarberWorksId = 0;
		}
		try {
			// orderTime and orderTime2 are copied as raw strings. Nothing here parses them or
			// compares one with the other.
			orderTime = json.getString("orderTime");
		} catch (Exception e) {
			orderTime = "";
		}
		try {
			orderTime2 = json.getString("orderTime2");
		} catch (Exception e) {
			orderTime2 = "";
		}
		try {
			// The key is orderPayType, while the field, getter and setter use payType. Renaming
			// only one side would leave payType at 0 for every order.
			payType = json.getInt("orderPayType");
		} catch (Exception e) {
			payType = 0;
		}
		try {
			orderTimeStamp = json.getString("orderTimeStamp");
		} catch (Exception e) {
			orderTimeStamp = "";
		}
		try {
			orderCommentState = json.getInt("orderCommentState");
		} catch (Exception e) {
			orderCommentState = 0;
		}
		try {
			orderNeedMoney = json.getInt("orderNeedMoney");
		} catch (Exception e) {
			orderNeedMoney = 0;
		}
		try {
			orderPayedMoney = json.getInt("orderPayedMoney");
		} catch (Exception e) {
			orderPayedMoney = 0;
		}
		try {
			// The comment state and pay state default to 0, like every Integer here, so a 0 can
			// come either from the JSON or from a failed lookup.
			orderPayState = json.getInt("orderPayState");
		} catch (Exception e) {
			orderPayState = 0;
		}
		try {
			orderCutService = json.getInt("orderCutService");
		} catch (Exception e) {
			orderCutService = 0;
		}
		try {
			orderDyeService = json.getInt("orderDyeService");
		} catch (Exception e) {
			orderDyeService = 0;
		}
		try {
			orderWaveService = json.getInt("orderWaveService");
		} catch (Exception e) {
			orderWaveService = 0;
		}
		try {
			orderMakeupService = json.getInt("orderMakeupService");
		} catch (Exception e) {
			orderMakeupService = 0;
		}
		try {
			orderModelService = json.getInt("orderModelService");
		} catch (Exception e) {
			orderModelService = 0;
		}
		try {
			orderEndFlag = json.getInt("orderEndFlag");
		} catch (Exception e) {
			orderEndFlag = 0;
		}
		// orderEndFlag and orderCancelFlag are read separately, and nothing here stops both from
		// being nonzero at once.
		try {
			orderCancelFlag = json.getInt("orderCancelFlag");
		} catch (Exception e) {
			orderCancelFlag = 0;
		}
		try {
			// This is the last lookup. A new JSON field needs its own try block like these;
			// otherwise one failure would skip the remaining assignments and throw out of the
			// constructor.
			orderAliPayNum = json.getString("orderAliPayNum");
		} catch (Exception e) {
			orderAliPayNum = "";
		}
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public Integer getOrderUserId() {
		return orderUserId;
	}

	public void setOrderUserId(Integer orderUserId) {
		this.orderUserId = orderUserId;
	}

	public Integer getOrderShopId() {
		return orderShopId;
	}

	public void setOrderShopId(Integer orderShopId) {
		this.orderShopId = orderShopId;
	}

	public Integer getOrderType() {
		return orderType;
	}

	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}

	public Integer getOrderBarberId() {
		return orderBarberId;
	}

	public void setOrderBarberId(Integer orderBarberId) {
		this.orderBarberId = orderBarberId;
	}

	public Integer getOrderBarberWorksId() {
		return orderBarberWorksId;
	}

	public void setOrderBarberWorksId(Integer orderBarberWorksId) {
		this.orderBarberWorksId = orderBarberWorksId;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public Integer getPayType() {
		return payType;
	}

	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getOrderShopName() {
		return orderShopName;
	}

	public void setOrderShopName(String orderShopName) {
		this.orderShopName = orderShopName;
	}

	public String getOrderShopAddress() {
		return orderShopAddress;
	}

	public void setOrderShopAddress(String orderShopAddress) {
		this.orderShopAddress = orderShopAddress;
	}

	public String getOrderBarberName() {
		return orderBarberName;
	}

	public void setOrderBarberName(String orderBarberName) {
		this.orderBarberName = orderBarberName;
	}

	public String getOrderTimeStamp() {
		return orderTimeStamp;
	}

	public void setOrderTimeStamp(String orderTimeStamp) {
		this.orderTimeStamp = orderTimeStamp;
	}

	public Integer getOrderCommentState() {
		return orderCommentState;
	}

	public void setOrderCommentState(Integer orderCommentState) {
		this.orderCommentState = orderCommentState;
	}

	public Integer getOrderNeedMoney() {
		return orderNeedMoney;
	}

	public void setOrderNeedMoney(Integer orderNeedMoney) {
		this.orderNeedMoney = orderNeedMoney;
	}

	public Integer getOrderPayedMoney() {
		return orderPayedMoney;
	}

	public void setOrderPayedMoney(Integer orderPayedMoney) {
		this.orderPayedMoney = orderPayedMoney;
	}

	public Integer getOrderPayState() {
		return orderPayState;
	}

	public void setOrderPayState(Integer orderPayState) {
		this.orderPayState = orderPayState;
	}

	public String getOrderTime2() {
		return orderTime2;
	}

	public void setOrderTime2(String orderTime2) {
		this.orderTime2 = orderTime2;
	}

	/**
	 * Returns null on a JSON-built order, because orderTimePosition is never read from the JSON.
	 */
	public Integer getOrderTimePosition() {
		return orderTimePosition;
	}

	public void setOrderTimePosition(Integer orderTimePosition) {
		this.orderTimePosition = orderTimePosition;
	}

	public String getOrderUserPhone() {
		return orderUserPhone;
	}

	public void setOrderUserPhone(String orderUserPhone) {
		this.orderUserPhone = orderUserPhone;
	}

	public Integer getOrderCutService() {
		return orderCutService;
	}

	public void setOrderCutService(Integer orderCutService) {
		this.orderCutService = orderCutService;
	}

	public Integer getOrderDyeService() {
		return orderDyeService;
	}

	public void setOrderDyeService(Integer orderDyeService) {
		this.orderDyeService = orderDyeService;
	}

	public Integer getOrderWaveService() {
		return orderWaveService;
	}

	public void setOrderWaveService(Integer orderWaveService) {
		this.orderWaveService = orderWaveService;
	}

	public Integer getOrderEndFlag() {
		return orderEndFlag;
	}

	public void setOrderEndFlag(Integer orderEndFlag) {
		this.orderEndFlag = orderEndFlag;
	}

	public Integer getOrderCancelFlag() {
		return orderCancelFlag;
	}

	public void setOrderCancelFlag(Integer orderCancelFlag) {
		this.orderCancelFlag = orderCancelFlag;
	}

	public Integer getOrderMakeupService() {
		return orderMakeupService;
	}

	public void setOrderMakeupService(Integer orderMakeupService) {
		this.orderMakeupService = orderMakeupService;
	}

	public Integer getOrderModelService() {
		return orderModelService;
	}

	public void setOrderModelService(Integer orderModelService) {
		this.orderModelService = orderModelService;
	}

	public String getOrderAliPayNum() {
		return orderAliPayNum;
	}

	public void setOrderAliPayNum(String orderAliPayNum) {
		this.orderAliPayNum = orderAliPayNum;
	}

	/**
	 * The wash and Huli service values come only from setOrderWashService and setOrderHuliService.
	 * The JSON constructor fills the cut, dye, wave, makeup and model fields instead.
	 */
	public Integer getOrderWashService() {
		return orderWashService;
	}

	public void setOrderWashService(Integer orderWashService) {
		this.orderWashService = orderWashService;
	}

	public Integer getOrderHuliService() {
		return orderHuliService;
	}

	public void setOrderHuliService(Integer orderHuliService) {
		this.orderHuliService = orderHuliService;
	}

	public Integer getOrderCouponCost() {
		return orderCouponCost;
	}

	public void setOrderCouponCost(Integer orderCouponCost) {
		this.orderCouponCost = orderCouponCost;
	}

	public Integer getCouponUsedId() {
		return couponUsedId;
	}

	public void setCouponUsedId(Integer couponUsedId) {
		this.couponUsedId = couponUsedId;
	}

	/**
	 * userCardId and couponUsedId are likewise null unless set. Unboxing either to int without a
	 * null check throws a NullPointerException.
	 */
	public Integer getUserCardId() {
		return userCardId;
	}

	public void setUserCardId(Integer userCardId) {
		this.userCardId = userCardId;
	}

}
