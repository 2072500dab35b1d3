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
    public String a; // 投资日期
    public String b;
    public String c; // 备注
    public String d; // 项目名称
    public String e;
    public String f; // 平台名称
    public String g;
    public String h; // 到期日期(未使用)
    public int i;  // 利率类型 7:年利率 其他:日利率
    public String j; // 固定回款日
    public String k;
    public String l;
    public String m;
    public int n; // 年化天数，等于 360 时按 360 天计
    public int o;
    public double p; // 投资金额
    public double q; // 年利率
    public double r;
    public double s; // 加息
    public double t;
    public double u;
    public double v; // 管理费
    public double w;
    public double x; // 额外奖励
    public double y;
    public int z;
    public int A; // 期限单位 6:月
    public int B;
    public int C; // 期限
    public int D;
    public int E; // 回款方式
    public int F;
    public int G;
    public int H;
    public double I; // 红包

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
            valueDate = format.parse(a);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            valueDate = new Date();
        }
        investPrjRecord.setValuedate(valueDate.getTime());

        // 创建日期(导入时间)
        investPrjRecord.setCreatedate(System.currentTimeMillis());

        // 项目名称，为空时使用平台名称
        if(StringUtil.isEmpty2(d)) {
            // Overwrites the draft's own d, so after conversion d holds the platform name.
            d = f;
        }
        investPrjRecord.setProjectname(d);

        // 平台名称
        investPrjRecord.setPlatformname(f);;

        // 投资金额
        investPrjRecord.setPrincipal(p);

        // 年化利率（加息累加到年利率上）
        this.q += this.s;
        // q and s are percentages. For example, year_rate 8 plus bid_prize 1 gives 9, stored as
        // 0.09. The sum is kept in q.
        investPrjRecord.setYield(this.q / 100);

        // 利率类型
        String yieldtype;
        if(this.i == 7){
            yieldtype = "y"; // year

            // The 360-day year variant only applies when i is 7.
            if(this.n == 360){
                yieldtype = "y360"; //360
            }
        }else {
            yieldtype = "d"; // day
        }

        String pmt;
        String cycleType;
        // Month terms cannot use "y360"; it is downgraded to "y". So the 360-day year only
        // survives for day-counted terms.
        if(this.A == 6) { // 按月计期限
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
        investPrjRecord.setCycle(this.C);

        // 还款方式
        String payMethod;
        // Maps E (back_type) codes 100 to 107 to pay-method keys. 101 and 106 both give "xxhb",
        // and any other code falls back to "hbfx".
        switch (this.E){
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
                // j is the fixed repayment day. A missing or non-numeric value becomes 1, and the
                // create date is replaced by InvestCalcUtils.dayOfMonthToMillis(day).
                int day;
                if(j == null){
                    day = 1;
                }else {
                    try {
                        day = Integer.parseInt(j);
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
        investPrjRecord.setRewardCurrent(this.x);

        // 红包
        investPrjRecord.setRewardDiscount(this.I);

        // 管理费
        investPrjRecord.setManagementFees(v / 100);

        // 项目全局id号
        investPrjRecord.setProjectid("");

        // 备注
        investPrjRecord.setRemarks(this.c);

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
