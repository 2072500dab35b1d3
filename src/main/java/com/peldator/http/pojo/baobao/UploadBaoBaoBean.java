/*
 * Payload for uploading one 零钱宝 holding. It names the product through baobaoid and baobaoName,
 * carries the balance, yield and total income as doubles, and links an account book through
 * bookUuid. Every field is public and also has a getter and setter, so direct writes and setter
 * calls change the same value.
 */
package com.peldator.http.pojo.baobao;

/**
 * 上传的零钱宝数据
 */
public class UploadBaoBaoBean {

    /**
     * Record id, a separate field from baobaoid, which identifies the product.
     */
    public String id;

    /**
     * 宝宝ID
     */
    public String baobaoid;

    /**
     * Sent alongside baobaoid; nothing here keeps the two consistent.
     */
    public String baobaoName;

    /**
     * 备注
     */
    public String remarks;

    /**
     * 金额
     */
    public double balance;

    /**
     * Yield as a double, uploaded with balance and allincome.
     */
    public double yield;

    /**
     * 总收益
     */
    public double allincome;

    /**
     * 账户系统ID
     */
    public String bookUuid;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBaobaoid() {
        return baobaoid;
    }

    public void setBaobaoid(String baobaoid) {
        this.baobaoid = baobaoid;
    }

    public String getBaobaoName() {
        return baobaoName;
    }

    public void setBaobaoName(String baobaoName) {
        this.baobaoName = baobaoName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getYield() {
        return yield;
    }

    public void setYield(double yield) {
        this.yield = yield;
    }

    public double getAllincome() {
        return allincome;
    }

    public void setAllincome(double allincome) {
        this.allincome = allincome;
    }

    public String getBookUuid() {
        return bookUuid;
    }

    public void setBookUuid(String bookUuid) {
        this.bookUuid = bookUuid;
    }

}
