package com.bw.gamecomb.abstracts;

/**
 * 充值记录数据实体类
 *
 *
 */
public class GameChargeAbstract {
	
	/**
	 * All fields are plain strings with no parsing or validation; unset fields stay null.
	 */
	private String mChargeStyle;
	
	private String mChargeTime;
	
	private String mChargeStatus;
	
	private String mOrder;
	
	/**
	 * The amount is kept as text, so callers must parse it before doing arithmetic.
	 */
	private String mChargeMoney;

	/**
	 * @return the mChargeStyle
	 */
	public String getChargeStyle() {
		return mChargeStyle;
	}

	/**
	 * @param mChargeStyle the mChargeStyle to set
	 */
	public void setChargeStyle(String mChargeStyle) {
		this.mChargeStyle = mChargeStyle;
	}

	/**
	 * @return the mChargeTime
	 */
	public String getChargeTime() {
		return mChargeTime;
	}

	/**
	 * @param mChargeTime the mChargeTime to set
	 */
	public void setChargeTime(String mChargeTime) {
		this.mChargeTime = mChargeTime;
	}

	/**
	 * @return the mChargeStatus
	 */
	public String getChargeStatus() {
		return mChargeStatus;
	}

	/**
	 * @param mChargeStatus the mChargeStatus to set
	 */
	public void setChargeStatus(String mChargeStatus) {
		this.mChargeStatus = mChargeStatus;
	}

	/**
	 * @return the mOrder
	 */
	public String getOrder() {
		return mOrder;
	}

	/**
	 * @param mOrder the mOrder to set
	 */
	public void setOrder(String mOrder) {
		// Setters store the value as given; null and empty strings are accepted.
		this.mOrder = mOrder;
	}

	/**
	 * @return the mChargeMoney
	 */
	public String getChargeMoney() {
		return mChargeMoney;
	}

	/**
	 * @param mChargeMoney the mChargeMoney to set
	 */
	public void setChargeMoney(String mChargeMoney) {
		this.mChargeMoney = mChargeMoney;
	}
	
	


	
	
}
