/*
 * Stores the translation filter conditions through static getters and setters over the shared
 * DataStore, each under its own "scree_condition_" key, so one screen can read what another saved.
 * MainActivity resets every value whenever its screen resumes: blanks for the text fields, false
 * for the filtered flag and "0" for the tip.
 */
package com.pelbetec;

import com.bm.base.DataStore;

/**
 * 筛选的条件
 */
public class ScreeCondition {
   /**
    * 提示层数 默认没有提示 = “0”
    */
   public static void saveTip(String tip){
      // Kept as a string; "0" is the reset value MainActivity writes.
      DataStore.put("scree_condition_tip", tip);
   }
   public static String getTip(){
      return DataStore.getString("scree_condition_tip");
   }
   
	/**
	 * 是否筛选过
	 */
	public static void saveIsScree(boolean isScree){
		DataStore.put("scree_condition_is_scree", isScree);
	}
	public static boolean getIsScree(){
		// Reads the flag that saveIsScree writes; MainActivity sets it to false on each resume.
		return DataStore.getBoolean("scree_condition_is_scree");
	}
	
   /**
    * 国家ID
    */
	public static void saveCountyId(String countyId){
		DataStore.put("scree_condition_county_id", countyId);
	}
	public static String getCountyId(){
		return DataStore.getString("scree_condition_county_id");
	}
	
   /**
    * 省ID
    */
	public static void saveProvinceId(String provinceId){
		DataStore.put("scree_condition_province_id", provinceId);
	}
	public static String getProvinceId(){
		return DataStore.getString("scree_condition_province_id");
	}
	
   /**
    * 市ID
    */
	public static void saveCityId(String cityId){
		DataStore.put("scree_condition_city_id", cityId);
	}
	public static String getCityId(){
		return DataStore.getString("scree_condition_city_id");
	}
	
   /**
    * 开始时间
    */
	public static void saveBeginTime(String beginTime){
		DataStore.put("scree_condition_begin_time", beginTime);
	}
	public static String getBeginTime(){
		return DataStore.getString("scree_condition_begin_time");
	}
	
   /**
    * 持续时间
    */
	public static void saveTime(String time){
		// Holds the duration separately from the begin and end times; all three are stored as
		// strings.
		DataStore.put("scree_condition_time", time);
	}
	public static String getTime(){
		return DataStore.getString("scree_condition_time");
	}
	
   /**
    * 结束时间
    */
	public static void saveEndTime(String endTime){
		DataStore.put("scree_condition_end_time", endTime);
	}
	public static String getEndTime(){
		return DataStore.getString("scree_condition_end_time");
	}
	
   /**
    * 地点
    */
	public static void saveAddress(String address){
		DataStore.put("scree_condition_address", address);
	}
	public static String getAddress(){
		return DataStore.getString("scree_condition_address");
	}
	
   /**
    * 备注
    */
	public static void saveRemark(String remark){
		DataStore.put("scree_condition_remark", remark);
	}
	public static String getRemark(){
		return DataStore.getString("scree_condition_remark");
	}
}
