/*
 * Plain holder with public, unchecked fields for one guid's waiting principal, waiting interest,
 * done-stage count and last wait-stage time.
 */
package com.peldator.database.entity;

/**
 * 投资明细的结果统计类，非表
 * 
 */
public class InVestPrjResult {
	public String guid;
	public double waitPrincipal;
	public double waitInterest;
	public int loadDoneStage;
	public long lastWaitStageTime;
}
