/*
 * Holds one repayment period of an investment project and converts it to and from the
 * InVestPrjStage storage row. It also defines the string status codes; Investprj uses
 * HAD_SYNC_STATUS to mark the records it builds.
 */
package com.peldator.http.pojo.finance;

import com.peldator.database.entity.InVestPrjStage;

public class Stage {
    /**
     * Written to the storage row as text but not restored by createStageByLocalRecord, so a loaded
     * stage has id 0.
     */
    public long   id;
    public int    stageindex;           // 当前期数
    public double principal;            // 本金
    public double interest;             // 利息
    public double shouldprincipal;      // 本息和
    public long   repaymentdate;        // 还款时间
    public String status;               // 当前状态
    public long   eventTime;
    
    /**
     * The status codes are plain strings in three groups: add, none, wait, delete, update and
     * had_sync; done, expired, prepay and transfer; and the result words from added to failed.
     * Being strings, they must be compared with equals.
     */
    public final static String ADD_STATUS = "add";

    public final static String NONE_STATUS = "none";
    public final static String WAIT_STATUS = "wait";
    public final static String DELETE_STATUS = "delete";
    public final static String UPDATE_STATUS = "update";
    public final static String HAD_SYNC_STATUS = "had_sync";

    public final static String DONE_STATUS = "done";
    public final static String EXPRIED_STATUS = "expired";
    public final static String PREPAY_STATUS = "prepay";
    public final static String TRANSFER_STATUS = "transfer";
    
    public final static String ALL_STATUS_PRJ = "all_status_pris";

    public final static String ADDED = "added";
    public final static String DELETED = "deleted";
    public final static String CHANGED = "changed";
    public final static String UPDATED = "updated";
    public final static String NO_CHANGED = "nochanged";
    public final static String FAILED = "failed";

    @Override
    public String toString() {
        // eventTime is left out of this text.
        return "Stage [id=" + id + ", stageindex=" + stageindex + ", principal=" + principal
                + ", interest=" + interest + ", shouldprincipal=" + shouldprincipal
                + ", repaymentdate=" + repaymentdate + ", status=" + status + "]";
    }

    /**
     * 将Stage对象转化为对应的持久层对象
     */
    public InVestPrjStage createInVestPrjStage(String guid,String bookId) {
        // guid and bookId come from the caller, since a Stage has no field for its project.
        // eventTime is not copied.
        InVestPrjStage stage = new InVestPrjStage();
        // The numeric id is stored as text, so id 42 becomes "42".
        stage.setId(String.valueOf(id));
        stage.setGuid(guid);
        stage.setBook_id(bookId);
        stage.setStage_index(stageindex);
        stage.setPrincipal(principal);
        stage.setInterest(interest);
        stage.setShouldprincipal(shouldprincipal);
        stage.setRepayment_date(repaymentdate);
        stage.setStatus(status);
        return stage;
    }

    /**
     * 将InVestPrjStage对象转化为对应的Stage对象
     */
    public static Stage createStageByLocalRecord(InVestPrjStage localStage) {
        // Only the index, amounts, repayment date and status are restored. id and eventTime stay
        // 0, and the row's project guid and book id are dropped.
        Stage stage = new Stage();
        stage.stageindex = localStage.getStage_index();
        stage.principal = localStage.getPrincipal();
        stage.interest = localStage.getInterest();
        stage.shouldprincipal = localStage.getShouldprincipal();
        stage.repaymentdate = localStage.getRepayment_date();
        stage.status = localStage.getStatus();
        return stage;
    }

}
