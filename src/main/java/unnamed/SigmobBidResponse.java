/*
 * A bid response mapped by fastjson. It holds a bid id, a no-bid reason, and seat groups, where
 * each group holds bids with a price and win and loss notice URLs. The JSON keys bidid, nbr,
 * seatbid, bid, price, nurl and lurl map onto these public fields, and a field stays null when its
 * key is absent.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 描述:
 *  出价结果类
 */

public class SigmobBidResponse {

    @JSONField(name = "bidid"
    )
    public String bidId;

    @JSONField(
        name = "nbr"
    )
    public String noBidReason;

    @JSONField(
        name = "seatbid"
    )
    public List<BidGroup> seatBids;

    /**
     * The empty constructors at each level let fastjson create the object before it fills the
     * fields.
     */
    public SigmobBidResponse() {
    }

    public static class BidGroup {
        @JSONField(
            name = "bid"
        )
        public List<BidItem> bids;

        public BidGroup() {
        }

        /**
         * price stays text here; the loader parses it into a double itself.
         */
        public static class BidItem {
            /**
             * 价格
             */
            @JSONField(
                name = "price"
            )
            public String price;

            /**
             * 获胜通知 URL
             */
            @JSONField(
                name = "nurl"
            )
            public String noticeUrl;

            /**
             * 失败通知
             */
            @JSONField(
                name = "lurl"
            )
            public String lossUrl;

            public BidItem() {
            }
        }
    }
}
