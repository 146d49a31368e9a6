/*
 * A plain data holder for an ad dialog's content: each field is private, with one getter and one
 * setter. Nothing is checked or defaulted beyond Java's own defaults, so unset strings stay null
 * and unset numbers stay 0. Each setter stores exactly what it is given.
 */
package com.syvetor.business.bean;

/**
 * What an ad dialog a page asks for shows: title, logo, the coins added and held, its buttons, its banner ad position,
 * and when it may be closed.
 */
public class AdDialogBean {

    private String titleLogo;
    /**
     * Kept as an int, not a boolean; this class gives it no meaning beyond its value, which is 0
     * when unset.
     */
    private int titleLogoAnim;
    private String title;
    private String subTitle;
    /**
     * addGold and currentGold are plain ints, 0 until set; this class does no arithmetic on them.
     */
    private int addGold;
    private int currentGold;
    /**
     * Kept as text, so an amount is passed on exactly as the caller wrote it, with no number
     * formatting here.
     */
    private String currentGoldToMoney;
    private String btnTopText;
    /**
     * A color written as text; nothing in this class parses or checks it.
     */
    private String btnTopColor;
    private String btnTopTagText;
    private String btnBottomText;
    private String adPosition;
    /**
     * An int rather than a boolean. It and delayCloseSecond both stay 0 when unset, and neither is
     * range-checked here.
     */
    private int canClose;
    private int delayCloseSecond;

    public String getTitleLogo() {
        return titleLogo;
    }

    public void setTitleLogo(String titleLogo) {
        this.titleLogo = titleLogo;
    }

    public int getTitleLogoAnim() {
        return titleLogoAnim;
    }

    public void setTitleLogoAnim(int titleLogoAnim) {
        this.titleLogoAnim = titleLogoAnim;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getAddGold() {
        return addGold;
    }

    public void setAddGold(int addGold) {
        this.addGold = addGold;
    }

    public int getCurrentGold() {
        return currentGold;
    }

    public void setCurrentGold(int currentGold) {
        this.currentGold = currentGold;
    }

    public String getCurrentGoldToMoney() {
        return currentGoldToMoney;
    }

    public void setCurrentGoldToMoney(String currentGoldToMoney) {
        this.currentGoldToMoney = currentGoldToMoney;
    }

    public String getBtnTopText() {
        return btnTopText;
    }

    public void setBtnTopText(String btnTopText) {
        this.btnTopText = btnTopText;
    }

    public String getBtnTopColor() {
        return btnTopColor;
    }

    public void setBtnTopColor(String btnTopColor) {
        this.btnTopColor = btnTopColor;
    }

    public String getBtnTopTagText() {
        return btnTopTagText;
    }

    public void setBtnTopTagText(String btnTopTagText) {
        this.btnTopTagText = btnTopTagText;
    }

    public String getBtnBottomText() {
        return btnBottomText;
    }

    public void setBtnBottomText(String btnBottomText) {
        this.btnBottomText = btnBottomText;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public int getCanClose() {
        return canClose;
    }

    public void setCanClose(int canClose) {
        this.canClose = canClose;
    }

    public int getDelayCloseSecond() {
        return delayCloseSecond;
    }

    public void setDelayCloseSecond(int delayCloseSecond) {
        this.delayCloseSecond = delayCloseSecond;
    }
}
