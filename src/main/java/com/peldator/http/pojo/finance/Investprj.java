/*
 * Carries one investment project between the network layer and local storage. It converts to and
 * from InVestPrjRecord and produces per-period InVestPrjStage rows. Both conversions reduce
 * percentage-style numbers to fractions: yield and management fee are divided by 100 when above 1,
 * and rewards are too when their type is "p". Converting to a record also writes defaults back
 * into this object's null fields. Because createInVestPrjStageList may call that conversion,
 * building stages can change the project it runs on. Stage rows are deduplicated by stage index,
 * and when none remain they are computed from the record.
 */
package com.peldator.http.pojo.finance;

import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.util.InvestCalcUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * @description 投资项目
 */
public class Investprj {
    public String        guid;          // 项目id
    public String        bookUuid;      // 所属账本
    public String        platformname;  // 平台名字
    public String        projectname;   // 项目名字
    public double        principal;     // 本金
    /**
     * After either conversion this holds a fraction: a stored 8.5 becomes 0.085, while 0.085 is
     * kept unchanged.
     */
    public double        yield;         // 利率 0-1
    public String        yieldtype;     // 利率类型，y 年化利率 m 月化利率 d 日化万份收益

    public int           cycle;         // 时长
    public String        cycletype;     // cycle的类型，见 *_CYCLETYPE
    public long          valuedate;     // 起息日
    public String        pm;            // 还款方式
    public String        pmt;           // 还款方式，1等额本息 2 按月付息到期归还本金
    public String        pmu;          // 还款方式显示使用
    public double        rewards;      // 平台奖励 0-1 比例或者1 具体金额
    public String        projectid;     // 项目id，可能没有
    public String        iconurl;       // 平台图标url
    public String        status;        // 项目状态
    public String        projecturl;    // 项目url，可能没有
    public long          createdate;    // 创建时间
    public double        expectedrevenue;// 预期收益
    public int           totalstages;    // 总期数
    public int           currentstage;   // 当前期数
    public long          expirationdate;// 过期时间
    public long          lastupdatetime;// 修改时间
    /**
     * Filled from the record's last update time on load, and not copied back by
     * createInVestRecord.
     */
    public long          eventTime;
    public double        managementFees;// 管理费
    public String        remarks;       // 额外备注信息
    public String        rewardsType;// 额外奖励的类型

    /**
     * These three private fields are written only by createInestprjByLocalRecord and read only by
     * createInVestRecord and toString.
     */
    private int    currentSource;      // 券来源,0没内容 1现金 2体验金 3百分比券 4奖励 5-9其他
    private double rewardCurrent;      // 现金券
    private double rewardDiscount;     // 减息券 ，接口的rewards也有

    /**
     * createInVestPrjStageList skips null entries here and ignores the list when it is null or
     * empty.
     */
    public List<Stage>   stages; 

    /**
     * Reward type codes. Only "p" turns on the divide-by-100 scaling of rewards in both
     * converters.
     */
    public static final String FANXIAN_REWARD_TYPE = "c";
    public static final String ZHEKOU_REWARD_TYPE  = "d";
    public static final String PERCENT_REWARD_TYPE = "p";
    
    /**
     * 将持久层对象转换为Investprj对象
     */
    public static Investprj createInestprjByLocalRecord(InVestPrjRecord record) {
        // Copies the record field by field. record must be non-null, because its getters are
        // called without a check.
        Investprj prj = new Investprj();
        prj.guid = record.getGuid();
        prj.bookUuid = record.getBookId();
        prj.platformname = record.getPlatformname();

        prj.projectname = record.getProjectname();
        prj.principal = record.getPrincipal();
        // 不同的厂家给出的预期利率不同，有些以百分号为单位，有些以无单位的数字来表示利率
        prj.yield = record.getYield();
        // A value strictly above 1 is read as a percentage: 12 becomes 0.12. A value of exactly 1
        // is kept as 1.
        if (record.getYield() > 1) {
            prj.yield = record.getYield() / 100;
        }

        prj.yieldtype = record.getYieldtype();
        prj.cycle = record.getCycle();
        prj.cycletype = record.getCycletype();
        
        prj.pm = record.getPm();
        prj.pmt = record.getPmt();
        prj.pmu = record.getPmu();
        prj.rewards = record.getRewards();
        // Only percentage-type rewards are scaled, so a reward of 50 with type "c" stays 50.
        // Because of the && short-circuit, getRewardsType() is evaluated only when rewards exceed
        // 1, and it must then be non-null since equals is called on it.
        if (record.getRewards() > 1 && record.getRewardsType().equals("p")) {
            prj.rewards = record.getRewards() / 100;
        }

        prj.projectid = record.getProjectid();
        prj.iconurl = record.getIconurl();
        prj.status = record.getStatus();
        
        prj.projecturl = record.getProjecturl();
        prj.createdate = record.getCreatedate();
        prj.expectedrevenue = record.getExpectedrevenue();
        prj.totalstages = record.getTotalstages();
        prj.currentstage = record.getCurrentstage();
        prj.expirationdate = record.getExpirationdate();
        prj.lastupdatetime = record.getLastupdatetime();
        prj.valuedate = record.getValuedate();
        prj.managementFees = record.getManagementFees();
        // The management fee is scaled on size alone, with no type check: a fee of 2 becomes 0.02.
        if(record.getManagementFees() > 1){
        	prj.managementFees = record.getManagementFees() / 100;
        }
        
        prj.remarks = record.getRemarks();
        prj.rewardsType = record.getRewardsType();
        prj.currentSource = record.getCurrentSource();
        prj.rewardCurrent = record.getRewardCurrent();
        prj.rewardDiscount = record.getRewardDiscount();
        
        // eventTime is taken from the last update time.
        prj.eventTime = record.getLastupdatetime();
        return prj;
    }

    /**
     * 填入正式持久化对象时用
     * 
     * @param prj
     *            投资项目对象
     * @return 持久化对象
     */
    public static InVestPrjRecord createInVestRecord(Investprj prj) {
        // prj must be non-null. Its fields are copied onto a fresh record, and some of prj's own
        // null fields are filled in along the way.
        InVestPrjRecord record = new InVestPrjRecord();
        record.setGuid(prj.guid);
        record.setBookId(prj.bookUuid);
        record.setPlatformname(prj.platformname);

        record.setProjectname(prj.projectname);
        record.setPrincipal(prj.principal);
        // The same scaling as on load is applied here, so a project built elsewhere with a yield
        // of 8 is stored as 0.08.
        record.setYield(prj.yield);
        if (prj.yield > 1) {
            record.setYield(prj.yield / 100);
        }

        // Null defaults are written into prj itself as well as into the record: yield type "y",
        // cycle type "m", project id "" and rewards type "p". Callers see these changes
        // afterwards.
        if(prj.yieldtype == null){
            prj.yieldtype = Y_yieldTYPE;
        }
        record.setYieldtype(prj.yieldtype);
        record.setCycle(prj.cycle);
        if(prj.cycletype == null){
            prj.cycletype = M_CYCLETYPE;
        }
        record.setCycletype(prj.cycletype);
     
        record.setPm(prj.pm);
        record.setPmt(prj.pmt);
        record.setPmu(prj.pmu);
        if(prj.projectid == null){
            prj.projectid = "";
        }
        record.setProjectid(prj.projectid);
        record.setIconurl(prj.iconurl);
        record.setStatus(prj.status);
        record.setProjecturl(prj.projecturl);
        record.setCreatedate(prj.createdate);
        record.setExpectedrevenue(prj.expectedrevenue);
        record.setTotalstages(prj.totalstages);
      
        record.setCurrentstage(prj.currentstage);
        record.setValuedate(prj.valuedate);
        record.setExpirationdate(prj.expirationdate);
        // Every record built here is given the had_sync op status.
        record.setOpstatus(Stage.HAD_SYNC_STATUS);
        record.setLastupdatetime(prj.lastupdatetime);
        record.setManagementFees(prj.managementFees);
        if(prj.managementFees > 1){
        	record.setManagementFees(prj.managementFees / 100);
        }
        record.setRemarks(prj.remarks);
        
        // rewardsType is given its default before it is set on the record and tested against "p"
        // below.
        if(prj.rewardsType == null){
            prj.rewardsType = PERCENT_REWARD_TYPE;
        }
        record.setRewardsType(prj.rewardsType);
        
        // For example, rewards 5 with type "p" stores 0.05, rewards 5 with type "c" stores 5, and
        // rewards 0.05 with type "p" stores 0.05.
        if(prj.rewards > 1 && record.getRewardsType().equals("p")){
            record.setRewards(prj.rewards / 100);
        }else{
            record.setRewards(prj.rewards);
        }
      
        // stages and eventTime are not copied onto the record.
        record.setCurrentSource(prj.currentSource);
        record.setRewardCurrent(prj.rewardCurrent);
        record.setRewardDiscount(prj.rewardDiscount);
        
        return record;
    }

    /**
     * 将Stage类对象转换为对应的本地存储类对象
     */
    public List<InVestPrjStage> createInVestPrjStageList() {
        // Converts each non-null stage using this project's guid and bookUuid, drops repeated
        // stage indexes, and then falls back to computed stages when nothing is left.
        List<InVestPrjStage> list = new ArrayList<InVestPrjStage>();

        String guid = this.guid;
        if (stages != null && stages.size() > 0) {
            for (Stage stage : stages) {
                if (null != stage) {
                    InVestPrjStage investStage = stage.createInVestPrjStage(guid, bookUuid);
                    list.add(investStage);
                }
            }
        }
        // Deduplication runs before the emptiness test below.
        clearDuplicateData(list);
        if (list == null || list.isEmpty()) {
            // 没有期数信息时根据项目记录生成各期信息
            final InVestPrjRecord record = createInVestRecord(this);
            return InvestCalcUtils.buildStages(record);
        }
        return list;
    }

    /**
     * 清除重复数据
     * 
     * */
    public static void clearDuplicateData(List<InVestPrjStage> list) {
        // Keeps the first stage seen for each index and removes later ones from the caller's list
        // in place. For indexes 1, 2, 2, 3, the second stage with index 2 is collected and
        // removed. A null list or a null element throws.
        HashMap<Integer, InVestPrjStage> map = new HashMap<Integer, InVestPrjStage>();
        List<InVestPrjStage> duplicateList = new ArrayList<InVestPrjStage>();
        for (InVestPrjStage stage : list) {
            if (null == map.get(stage.getStage_index())) {
                map.put(stage.getStage_index(), stage);
            } else {
                duplicateList.add(stage);
            }
        }
        // Removal waits until the loop ends, because removing from the list during the for-each
        // would throw ConcurrentModificationException.
        list.removeAll(duplicateList);
    }

    /** 接下来的常数用于从存储的记录中转化为表示界面的对象 */
    public static final String Y_yieldTYPE     = "y";
    /**
     * Yield-type codes. "y" is the default that createInVestRecord writes when yieldtype is null.
     */
    public static final String M_yieldTYPE     = "m";
    public static final String D_yieldTYPE     = "d";
    
    /**
     * Cycle-type codes. "m" is the default written when cycletype is null; it shares its string
     * with the monthly yield code, but the two live in separate fields.
     */
    public static final String M_CYCLETYPE     = "m";
    public static final String Y_CYCLETYPE     = "y";
    public static final String R_CYCLETYPE     = "r";

    @Override
    public String toString() {
        // Prints every field, including the private reward fields, with stages rendered through
        // List and Stage toString.
        return "Investprj{" +
                ", guid='" + guid + '\'' +
                ", platformname='" + platformname + '\'' +
                ", projectname='" + projectname + '\'' +
                ", principal=" + principal +
                ", yield=" + yield +
                ", yieldtype='" + yieldtype + '\'' +
                ", cycle=" + cycle +
                ", cycletype='" + cycletype + '\'' +
                ", valuedate=" + valuedate +
                ", pm='" + pm + '\'' +
                ", pmt='" + pmt + '\'' +
                ", pmu='" + pmu + '\'' +
                ", rewards=" + rewards +
                ", projectid='" + projectid + '\'' +
                ", iconurl='" + iconurl + '\'' +
                ", status='" + status + '\'' +
                ", projecturl='" + projecturl + '\'' +
                ", createdate=" + createdate +
                ", expectedrevenue=" + expectedrevenue +
                ", totalstages=" + totalstages +
                ", currentstage=" + currentstage +
                ", expirationdate=" + expirationdate +
                ", lastupdatetime=" + lastupdatetime +
                ", managementFees=" + managementFees +
                ", remarks='" + remarks + '\'' +
                ", rewardsType='" + rewardsType + '\'' +
                ", currentSource=" + currentSource +
                ", rewardCurrent=" + rewardCurrent +
                ", rewardDiscount=" + rewardDiscount +
                ", stages=" + stages +
                '}';
    }
}
