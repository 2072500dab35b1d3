/*
 * Holds one platform's local ordering data: name, pinyin and sort key, pin weight, plus yield,
 * principal and expected revenue figures. Equality and hash code use only platfromName, so two
 * objects for the same platform match in sets and maps whatever their other fields hold. The
 * natural order puts higher weight first and, on equal weight, the larger lastTime first.
 * InvestPlatfromOp stores these objects keyed by platform name and raises the weight to pin a
 * platform.
 */
package com.peldator.database.op;

/**
 * @description:投资平台的本地排序相关,主要记录用户置顶的信息保存到数据库中。
 * 
 *        项目本地数据库表的对象类
 */
public class InVestPlatfromLocalSort implements Comparable<InVestPlatfromLocalSort> {

	// 平台的名字
	private String platfromName;
	private String pinyinName;// 全拼
	private String sortKey;// 排序
	private int weight;// 权重，比如置顶优先
	private int sortType;
	private double mAnnualYield;

	private double totalPincipal;// 真实的总投入本金
	private double expectedrevenue;// 总的预期回报
	
	/**
	 * Public and used by compareTo as the tie-breaker when weights are equal.
	 */
	public long lastTime = 0l;//最后修改的时间

	public InVestPlatfromLocalSort(String platfromName, String pinyinName,
			String sortKey, int weight, int sortType) {
		this.platfromName = platfromName;
		this.pinyinName = pinyinName;
		this.sortKey = sortKey;
		this.weight = weight;
		this.sortType = sortType;
	}

	public InVestPlatfromLocalSort() {
	}

	/**
	 * Requires a non-null platfromName on this object, since equals is called on it; objects of
	 * other types fall back to identity comparison.
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof InVestPlatfromLocalSort){
			InVestPlatfromLocalSort temp = (InVestPlatfromLocalSort)o;
			return platfromName.equals(temp.platfromName);
		}else{
			return super.equals(o);
		}
	}
	@Override
	public int hashCode() {
		// Kept consistent with equals; a null platfromName throws here.
		return platfromName.hashCode();
	}
	public String getPlatfromName() {
		return platfromName;
	}
 
	public void setPlatfromName(String platfromName) {
		this.platfromName = platfromName;
	}

	public String getPinyinName() {
		return pinyinName;
	}

	public void setPinyinName(String pinyinName) {
		this.pinyinName = pinyinName;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getSortType() {
		return sortType;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	public double getmAnnualYield() {
		return mAnnualYield;
	}

	public void setmAnnualYield(double mAnnualYield) {
		this.mAnnualYield = mAnnualYield;
	}

	public double getTotalpPincipal() {
		return totalPincipal;
	}
	public void setTotalpPincipal(double totalPincipal) {
		this.totalPincipal = totalPincipal;
	}
	public double getExpectedrevenue() {
		return expectedrevenue;
	}

	public void setExpectedrevenue(double expectedrevenue) {
		this.expectedrevenue = expectedrevenue;
	}
	public long getLastTime() {
		return lastTime;
	}
	
 
	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	/**
	 * Orders descending. Weights 3 and 1: the weight-3 object compares as -1 and sorts first.
	 * Equal weights with lastTime 200 and 100: the 200 one sorts first. 0 results only when both
	 * weight and lastTime are equal.
	 */
	@Override
	public int compareTo(InVestPlatfromLocalSort another) {
		int returnstate = -1;
		if(weight < another.weight){
			returnstate = 1;
		}else if(weight > another.weight){
			returnstate = -1;
		}else{			
			if(lastTime < another.lastTime){
				returnstate = 1;
			}else if(lastTime> another.lastTime){
				returnstate = -1;
			}else{
				returnstate = 0;
			}
		}
		return returnstate;
	}
}
