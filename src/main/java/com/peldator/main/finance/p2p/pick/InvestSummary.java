/*
 * Mutable holder of an investment summary: a stage count, principal, interest and rewards totals,
 * and a title. Each value can be read through its public field or through a getter.
 */
package com.peldator.main.finance.p2p.pick;

public class InvestSummary {
	public int totalStageCount;
	public double totalPrincipal;
	public double totalInterest;
	public double totalRewards;
	public String fragTitle;

	/**
	 * The arguments map in order: totalInvestCount to totalStageCount, priceSurce to
	 * totalPrincipal, rateSource to totalInterest, rewardSource to totalRewards, and setTitle to
	 * fragTitle.
	 */
	public InvestSummary(int totalInvestCount, double priceSurce,
			double rateSource, double rewardSource, String setTitle) {
		this.totalStageCount = totalInvestCount;
		this.totalPrincipal = priceSurce;
		this.totalInterest = rateSource;
		this.totalRewards = rewardSource;
		this.fragTitle = setTitle;
	}

	public int getTotalStageCount() {
		return totalStageCount;
	}

	public void setTotalStageCount(int totalInvestCount) {
		this.totalStageCount = totalInvestCount;
	}

	public double getTotalPrincipal() {
		return totalPrincipal;
	}

	public void setTotalPrincal(double priceSurce) {
		this.totalPrincipal = priceSurce;
	}

	public double getTotalInterest() {
		return totalInterest;
	}

	public void setTotalInterest(double totalRate) {
		this.totalInterest = totalRate;
	}

	public double getTotalRewards() {
		return totalRewards;
	}

	public void setTotalRewards(double totalRewards) {
		this.totalRewards = totalRewards;
	}
	
	public String getFragTitle(){
		return fragTitle;
	}
	
	public void setmFragTitle(String title){
		this.fragTitle = title;
	}
	
}
