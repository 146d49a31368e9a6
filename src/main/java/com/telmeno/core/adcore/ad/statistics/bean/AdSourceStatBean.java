/*
 * A mutable report record in which each private field has a plain getter and setter, and no method
 * checks, converts or derives a value, so each getter returns exactly what was last set. Strings
 * start null and numbers start at 0 until set. It has only the default constructor and nothing
 * copies into it from StatisticsAdBean, though the two share many field names, so a report is
 * filled one setter at a time.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * What the report of one ad source's request carries: position, source and strategy, the request's times,
 * its request/fill/show/click states and the error, if any.
 */
public class AdSourceStatBean {

    /**
     * Position and strategy names and ids are independent strings, and setting an id never fills
     * the matching name.
     */
    private String adModule;
    private String adPosId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private int adStyle;
    private long adTake;
    /**
     * adType, adStyle and adPositionType are ints with no range check, so any value set is
     * reported as it is.
     */
    private int adType;
    /**
     * The four states start at 0, so a state never set reads the same as one set to 0.
     */
    private int clickStatus;
    private String crowdId;
    /**
     * endTime and startTime are stored as given, and adTake is a separate field that is not
     * computed from them, so whoever sets the times must set it to match.
     */
    private long endTime;
    /**
     * Starts at 0, so an unset error code and a code of 0 read alike, and errorDepth works the
     * same way.
     */
    private int errorCode;
    private int errorDepth;
    private int fillStatus;
    private String materialInfo;
    /**
     * placementId and sourceId are kept apart, and neither is looked up from the other.
     */
    private String placementId;
    private int requestStatus;
    private int showStatus;
    private String sourceId;
    private String sourceStrategyId;
    private String sourceStrategyName;
    private long startTime;
    private String stgId;
    private String stgName;
    /**
     * vAdPosId and vAdPosName sit beside adPosId and adPosName, and the class sets neither pair
     * from the other.
     */
    private String vAdPosId;
    private String vAdPosName;

    public String getAdModule() {
        return adModule;
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public long getAdTake() {
        return adTake;
    }

    public void setAdTake(long adTake) {
        this.adTake = adTake;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getClickStatus() {
        return clickStatus;
    }

    public void setClickStatus(int clickStatus) {
        this.clickStatus = clickStatus;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorDepth() {
        return errorDepth;
    }

    public void setErrorDepth(int errorDepth) {
        this.errorDepth = errorDepth;
    }

    public int getFillStatus() {
        return fillStatus;
    }

    public void setFillStatus(int fillStatus) {
        this.fillStatus = fillStatus;
    }

    public String getMaterialInfo() {
        return materialInfo;
    }

    public void setMaterialInfo(String materialInfo) {
        this.materialInfo = materialInfo;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceStrategyId() {
        return sourceStrategyId;
    }

    public void setSourceStrategyId(String sourceStrategyId) {
        this.sourceStrategyId = sourceStrategyId;
    }

    public String getSourceStrategyName() {
        return sourceStrategyName;
    }

    public void setSourceStrategyName(String sourceStrategyName) {
        this.sourceStrategyName = sourceStrategyName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    /**
     * Under the JavaBeans rule this getter names the property VAdPosId, since two leading capitals
     * are left as they are, while StatisticsAdBean's getvAdPosId names it vAdPosId, so tools that
     * match beans by property name treat the two as different.
     */
    public String getVAdPosId() {
        return vAdPosId;
    }

    /**
     * Uses the same spelling as the getter, so a bean tool pairs the two as the writable VAdPosId
     * property.
     */
    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVAdPosName() {
        return vAdPosName;
    }

    /**
     * vAdPosName keeps the same capital-V spelling in both its getter and its setter.
     */
    public void setVAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }
}
