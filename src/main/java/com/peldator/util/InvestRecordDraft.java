package com.peldator.util;

import com.peldator.database.entity.InVestPrjRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 从 saveonedto 表读出的投资记录
 */
public class InvestRecordDraft {
    public String startTime; // 投资日期
    public String b;
    public String remark; // 备注
    public String projectName; // 项目名称
    public String e;
    public String platformName; // 平台名称
    public String g;
    public String outTime; // 到期日期(未使用)
    public int rateType;  // 利率类型 7:年利率 其他:日利率
    public String repaymentDay; // 固定回款日
    public String k;
    public String l;
    public String m;
    public int yearDays; // 年化天数，等于 360 时按 360 天计
    public int is30Month;
    public double principal; // 投资金额
    public double yearRate; // 年利率
    public double r;
    public double bidPrize; // 加息
    public double t;
    public double u;
    public double managementFee; // 管理费
    public double w;
    public double extraPrize; // 额外奖励
    public double y;
    public int z;
    public int limitType; // 期限单位 6:月
    public int B;
    public int limit; // 期限
    public int D;
    public int backType; // 回款方式
    public int F;
    public int G;
    public int H;
    public double redPackage; // 红包

    public InvestRecordDraft(){

    }

    /**
     * <p>
     *     将草稿数据转换为投资项目数据
     * </p>
     */
    public InVestPrjRecord toInVestPrjRecord(){
        InVestPrjRecord investPrjRecord = new InVestPrjRecord();

        // 投资日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date valueDate;
        try {
            // A start date that does not parse as yyyy-MM-dd falls back to the current time
            // instead of rejecting the record.
            valueDate = format.parse(startTime);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            valueDate = new Date();
        }
        investPrjRecord.setValuedate(valueDate.getTime());

        // 创建日期(导入时间)
        investPrjRecord.setCreatedate(System.currentTimeMillis());

        // 项目名称，为空时使用平台名称
        if(StringUtil.isEmpty2(projectName)) {
            // Overwrites the draft's own projectName, so after conversion it holds the platform name.
            projectName = platformName;
        }
        investPrjRecord.setProjectname(projectName);

        // 平台名称
        investPrjRecord.setPlatformname(platformName);;

        // 投资金额
        investPrjRecord.setPrincipal(principal);

        // 年化利率（加息累加到年利率上）
        this.yearRate += this.bidPrize;
        // yearRate and bidPrize are percentages. For example, year_rate 8 plus bid_prize 1 gives 9,
        // stored as 0.09. The sum is kept in yearRate.
        investPrjRecord.setYield(this.yearRate / 100);

        // 利率类型
        String yieldtype;
        if(this.rateType == 7){
            yieldtype = "y"; // year

            // The 360-day year variant only applies when rateType is 7.
            if(this.yearDays == 360){
                yieldtype = "y360"; //360
            }
        }else {
            yieldtype = "d"; // day
        }

        String pmt;
        String cycleType;
        // Month terms cannot use "y360"; it is downgraded to "y". So the 360-day year only
        // survives for day-counted terms.
        if(this.limitType == 6) { // 按月计期限
            if("y360".equals(yieldtype)) {
                yieldtype = "y";
            }
            pmt = "m";
            cycleType = "m";
        } else {
            pmt = "d";
            cycleType = "d";
        }

        investPrjRecord.setYieldtype(yieldtype);
        investPrjRecord.setPmt(pmt);
        investPrjRecord.setPmu("1");

        // 周期
        investPrjRecord.setCycletype(cycleType); // 跟期限单位一样
        investPrjRecord.setCycle(this.limit);

        // 还款方式
        String payMethod;
        // Maps backType codes 100 to 107 to pay-method keys. 101 and 106 both give "xxhb",
        // and any other code falls back to "hbfx".
        switch (this.backType){
            case 100:
                payMethod = "hbfx";
                break;
            case 101:
                payMethod = "xxhb";
                break;
            case 102:
                payMethod = "debx";
                break;
            case 103:
                payMethod = "rjyfdb";
                // repaymentDay is the fixed repayment day. A missing or non-numeric value becomes 1,
                // and the create date is replaced by InvestCalcUtils.dayOfMonthToMillis(day).
                int day;
                if(repaymentDay == null){
                    day = 1;
                }else {
                    try {
                        day = Integer.parseInt(repaymentDay);
                    }catch (Exception e) {
                        day = 1;
                    }
                }
                long currentStats = InvestCalcUtils.dayOfMonthToMillis(day);
                investPrjRecord.setCreatedate(currentStats);
                break;
            case 104:
                payMethod = "mbfx";
                break;
            case 105:
                payMethod = "yxdj";
                break;
            case 106:
                payMethod = "xxhb";
                break;
            case 107:
                payMethod = "debj";
                break;
            default:
                payMethod = "hbfx";
                break;
        }
        investPrjRecord.setPm(payMethod);

        // 图片地址
        investPrjRecord.setIconurl("");

        // 额外奖励
        investPrjRecord.setRewardCurrent(this.extraPrize);

        // 红包
        investPrjRecord.setRewardDiscount(this.redPackage);

        // 管理费
        investPrjRecord.setManagementFees(managementFee / 100);

        // 项目全局id号
        investPrjRecord.setProjectid("");

        // 备注
        investPrjRecord.setRemarks(this.remark);

        // 状态（还款中）
        investPrjRecord.setStatus("wait");
        // 本地操作(添加)
        investPrjRecord.setOpstatus("add");

        // 最后更新时间
        investPrjRecord.setLastupdatetime(System.currentTimeMillis());

        // 本地数据库唯一键id号
        String guid = UUID.randomUUID().toString();
        investPrjRecord.setGuid(guid);

        investPrjRecord.setGuid(guid);

        // 默认第一期
        investPrjRecord.setCurrentstage(1);

        return investPrjRecord;
    }
}
