/*
 * Holds one consumption record as three strings with plain getters and setters. Nothing is
 * validated or derived, and each field stays null until its setter is called.
 */
package com.bw.gamecomb.abstracts;

/**
 * 消费记录数据实体类
 *
 *
 */
public class GameConsumeAbstract {
	
	private String mConsumeStyle;
	
	private String mConsumeTime;
	
	private String mConsumeGameName;

	
	public String getConsumeStyle(){
		return mConsumeStyle;
		
	}
	
	/**
	 * Stores the argument unchanged, so a null or empty string is kept and later returned by the
	 * getter.
	 */
	public void setConsumeStyle(String consumeStyle){
		this.mConsumeStyle = consumeStyle;
	}
	
	public String getConsumeTime(){
		return mConsumeTime;
		
	}
	
	public void setConsumeTime(String consumeTime){
		this.mConsumeTime = consumeTime;
		
	}
	
	public String getConsumeGameName(){
		return mConsumeGameName;
		
	}
	
	public void setConsumeGameName(String consumeGameName){
		this.mConsumeGameName = consumeGameName;
		
	}
	
}
