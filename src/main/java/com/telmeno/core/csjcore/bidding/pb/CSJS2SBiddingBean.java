/*
 * Holds a CSJ server-side bid answer in Resp, filled through plain setters. The win and loss
 * notice urls are stored as plain lists. They are handed out as protobuf ProtocolStringList, the
 * type generated protobuf list getters return.
 */
package com.telmeno.core.csjcore.bidding.pb;

import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.ProtocolStringList;

import java.util.List;

/**
 * The CSJ server-side bid's answer: the ad markup, its price (cent), the status and the win/loss notice urls.
 */
public final class CSJS2SBiddingBean {

    private CSJS2SBiddingBean() {
    }

    public static final class Resp {

        private String adm;
        /**
         * The price is in cents, so a value of 150 means 1.50.
         */
        private long price;
        private int statusCode;
        private String desc;
        private List<String> winNoticeUrl;
        private List<String> lossNoticeUrl;

        public String getAdm() {
            return adm;
        }

        public void setAdm(String adm) {
            this.adm = adm;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * The setter stores the caller's list reference as it is, and null is allowed.
         */
        public void setWinNoticeUrl(List<String> urls) {
            winNoticeUrl = urls;
        }

        public void setLossNoticeUrl(List<String> urls) {
            lossNoticeUrl = urls;
        }

        /**
         * Each call builds a new LazyStringArrayList from the stored urls. Edits to the returned
         * list never reach Resp, and a null list comes back empty, never null.
         */
        public ProtocolStringList getWinNoticeUrlList_2() {
            return toList(winNoticeUrl);
        }

        public ProtocolStringList getLossNoticeUrlList_2() {
            return toList(lossNoticeUrl);
        }

        private static ProtocolStringList toList(List<String> urls) {
            LazyStringArrayList list = new LazyStringArrayList();
            if (urls != null) {
                list.addAll(urls);
            }
            return list;
        }
    }
}
