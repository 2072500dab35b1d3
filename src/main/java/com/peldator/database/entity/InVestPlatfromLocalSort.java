/*
 * Pairs an investment platform's name with its pinyin name, a sort key and an integer weight that
 * decides its sort position. It also carries the weighted annual yield, accumulated principal and
 * weighted expected revenue. equals and hashCode both use platfromName only, so two instances with
 * the same name count as one entry in a HashSet or as a HashMap key. compareTo looks at weight
 * alone, so the order never depends on the name or the figures.
 */
package com.peldator.database.entity;

//投资平台排序用的中间类
public class InVestPlatfromLocalSort implements Comparable<InVestPlatfromLocalSort> {
	private String platfromName;
    private String pinyinName;	    
    private String sortKey;
    private int weight;//权重,0,首字母在a-z之间;1,首字母不在a-z之间;2,拼音名为—
    private int sortType;
    private double mAnnualYield;//年化收益(加权)
    private double totalPincipal;//累积本金
    private double expectedrevenue;//加权预期收益(加权)
    
    
	public InVestPlatfromLocalSort(String platfromName, String pinyinName,
			String sortKey, int weight, int sortType) {
		super();
		this.platfromName = platfromName;
		this.pinyinName = pinyinName;
		this.sortKey = sortKey;
		this.weight = weight;
		this.sortType = sortType;		
	}
	
	public InVestPlatfromLocalSort() {
		super();
	}

	//重写equals
	@Override
	public boolean equals(Object obj) {
		// The starting value is Object identity, and it remains the result when obj is not this
		// type, which includes null. For another instance it is replaced by a comparison of
		// platform names, so the other fields never affect equality.
		boolean result = super.equals(obj);
		if (obj instanceof InVestPlatfromLocalSort) {
			InVestPlatfromLocalSort localSort = (InVestPlatfromLocalSort) obj;
			String localName = localSort.getPlatfromName();
			result = this.platfromName.equals(localName);
		}
		return result;
	}

	
	//重写hashCode方法
	
	@Override
	public int hashCode() {
		// Hashes the same single field that equals compares. Objects that are equal by name
		// therefore always share a hash code.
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
	public void setTotalpPincipal(double totalpPincipal) {
		this.totalPincipal = totalpPincipal;
	}
	public double getExpectedrevenue() {
		return expectedrevenue;
	}
	public void setExpectedrevenue(double expectedrevenue) {
		this.expectedrevenue = expectedrevenue;
	}
	@Override
	public int compareTo(InVestPlatfromLocalSort another) {
		// Sorts by weight in descending order: the larger weight returns -1 and comes first. For
		// example, weights 0, 2, 1 sort to 2, 1, 0, which puts the pinyin "—" entries (weight 2)
		// before names starting outside a-z (1) and a-z names (0). Equal weights return 0, and a
		// stable sort such as Collections.sort keeps those entries in their input order.
		if(this.weight < another.weight){
			return 1;
		} else if(this.weight > another.weight){
			return -1;
		} else {
			return 0;
		}
	}
	
}
