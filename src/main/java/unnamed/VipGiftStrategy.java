package unnamed;

/**
 * One entry of the VIP-gift strategy list (fastjson bean): the android-id suffix it applies to, which
 * day it allows (0 from the second day, 1 the first day, 2 any) and which visit (0 not the first, 1 the first, 2 any).
 */
public class VipGiftStrategy {
    public String idSuffix;
    public Integer startDay;
    public Integer startDayVisitCount;
}
