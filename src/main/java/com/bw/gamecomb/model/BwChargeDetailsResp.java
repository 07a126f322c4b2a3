/*
 * Carries a charge-details response: an int state plus the charged amount, payee extra info and
 * serial number, each kept as a String through plain getters and setters.
 */
package com.bw.gamecomb.model;

/**
 *
 * 充值详情返回类
 *
 */
public class BwChargeDetailsResp extends BwBaseResp {

    //充值状态
    private int state;

    //充值金额
    private String chargeMoney;

    //收款方扩展信息
    private String payeeExtInfo;

    //流水号
    private String sn;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The amount is text, so callers must parse it themselves.
     */
    public String getChargeMoney() {
        return chargeMoney;
    }

    public void setChargeMoney(String chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public String getPayeeExtInfo() {
        return payeeExtInfo;
    }

    public void setPayeeExtInfo(String payeeExtInfo) {
        this.payeeExtInfo = payeeExtInfo;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
