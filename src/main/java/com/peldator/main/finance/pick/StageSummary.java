/*
 * Plain holder for one tab's stage figures: a stage count, principal, interest and rewards
 * amounts, and a status string. All values are fixed at construction, and only the getters read
 * them back.
 */
package com.peldator.main.finance.pick;

/**
 * Totals of the stages one tab of MyFinanceStageInfoActivity shows, with the title of that tab.
 */
public class StageSummary {
	private int totalStages;
	private double principal;
	private double interest;
	private double rewards;
	private String status;

	public StageSummary(int totalStages, double principal, double interest, double rewards, String status) {
		this.totalStages = totalStages;
		this.principal = principal;
		this.interest = interest;
		this.rewards = rewards;
		this.status = status;
	}

	public int getTotalStages() {
		return totalStages;
	}

	public double getPrincipal() {
		return principal;
	}

	public double getInterest() {
		return interest;
	}

	public String getStatus() {
		return status;
	}
}
