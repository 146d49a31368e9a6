/*
 * Builds the request and page addresses the app calls by joining fixed path pieces, held as
 * decoded constants, with the value that RequestParams.getDefaultCode(ApiSecrets.getContext())
 * returns at the moment of each call. Most methods join that value with one segment, form-encode
 * the result with URLEncoder and append it to a decoded prefix, so the inner address travels as a
 * single escaped component. Some variants choose between two constants on a runtime check, fill a
 * format template, or append a second copy that has been encoded again. Two methods launch screens
 * through ARouter with extras instead of returning a string. The only state is the static final
 * constants set when the class loads, and no call order is required.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.RequestParams;
import com.syvetor.vipgift.AppConstants;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Holds only static members; every method that uses the default code fetches it again on each
 * call, so nothing built here is cached and a changed code shows up in the next address.
 */
public class ApiUrls {
    /**
     * Each segment is decoded once, during class initialization, so an exception thrown by
     * StringDecoder.decode here surfaces as a class-initialization failure on first use of
     * ApiUrls; the public ones are also read by other classes, for example noticeSegment by
     * containsNoticePath.
     */
    private static final String authSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tokenSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statusSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String settingsSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String defaultSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String indexSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tertiarySegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String signedSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Public, and used by getIndexedUrl as the path before the page number.
     */
    public static final String baseSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String rawSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String charsetSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pageSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String rangeSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String regionSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String priceSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secondarySegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String feedSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String bannerSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String detailSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String listSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String versionSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String infoSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String rankSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String favoriteSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String commentSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String toggleSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String primarySegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String searchSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String countSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String topicSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keywordSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String recommendSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String formatSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String noticeSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String voteSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pollSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String searchHistorySegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String adSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String linkSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String hashSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timeSegment = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Compares the current default code with a decoded constant and returns one of two decoded
     * addresses; the default code itself is not part of the result.
     */
    public static String getAuthUrl() {
        return (RequestParams.getDefaultCode(ApiSecrets.getContext()).equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ?
                StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Picks one of two decoded addresses depending on RequestParams.isDebugEnv(), evaluated on
     * every call.
     */
    public static String getStatusUrl() {
        return (RequestParams.isDebugEnv() ?
                StringDecoder.decode(new byte[]{}, new byte[]{}) :
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Shows the shared pattern: default code plus segment, form-encoded, after a fixed prefix.
     * Because URLEncoder escapes reserved characters, an inner text like "a b/c?x=1" becomes
     * "a+b%2Fc%3Fx%3D1", so it cannot break the outer address's structure.
     */
    public static String getPrimaryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + primarySegment);
    }

    public static String getSecondaryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + secondarySegment);
    }

    /**
     * Computes the same address as the other simple builders but also writes it to the error log
     * under a decoded tag; the encoding is run twice, once for the log message and once for the
     * returned value.
     */
    public static String getLoggedUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String baseUrl = RequestParams.getDefaultCode(ApiSecrets.getContext()) + logSegment;
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix + URLEncoder.encode(baseUrl));
        return prefix + URLEncoder.encode(baseUrl);
    }

    public static String getTertiaryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + tertiarySegment);
    }

    /**
     * The page number is appended after a decoded separator and encoded together with the rest, so
     * a page of 3 ends the inner text with "3" before escaping.
     */
    public static String getIndexedUrl(int page) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + baseSegment + StringDecoder.decode(new byte[]{}, new byte[]{}) + page);
    }

    /**
     * Returns the address twice: base followed by the encoded inner url, then a decoded joiner
     * followed by the encoding of base plus url. With base "P", url "U" and joiner "J" the result
     * is P + enc(U) + J + enc(PU). In the second copy base is escaped as well, so any reserved
     * characters in it appear only in percent form there.
     */
    public static String buildSignedUrl(int bucketType) {
        final String base = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String url = RequestParams.getDefaultCode(ApiSecrets.getContext())
                + signedSegment + StringDecoder.decode(new byte[]{}, new byte[]{}) + bucketType;
        final String rawUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(base + url);
        return base + URLEncoder.encode(url) + rawUrl;
    }

    /**
     * Builds the same shape as buildSignedUrl from the same signedSegment and bucketType; only the
     * decoded prefix, separator and joiner may differ.
     */
    public static String buildSignedUrlAlt(int bucketType) {
        final String secret = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String url = RequestParams.getDefaultCode(ApiSecrets.getContext())
                + signedSegment + StringDecoder.decode(new byte[]{}, new byte[]{}) + bucketType;
        final String signedPayload = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(secret + url);
        return secret + URLEncoder.encode(url) + signedPayload;
    }

    /**
     * Uses statusSegment, the same inner path as getSubscribeUrl, so the two results differ only
     * in the decoded prefix.
     */
    public static String getVersionUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + statusSegment);
    }

    /**
     * Encodes the output of buildRawUrl, so both methods stay in step if the raw form changes.
     */
    public static String getEncodedInfoUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(buildRawUrl());
    }

    /**
     * Returns the inner address without any escaping, for callers that need it unencoded.
     */
    public static String buildRawUrl() {
        return RequestParams.getDefaultCode(ApiSecrets.getContext()) + rawSegment;
    }

    /**
     * Uses the two-argument URLEncoder.encode with a decoded charset name. If that name is
     * rejected, encoded stays null and string concatenation appends the four characters "null"
     * after the prefix instead of throwing.
     */
    public static String getCharsetUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encoded;
        try {
            encoded = URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + charsetSegment, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encoded = null;
        }
        return prefix + encoded;
    }

    /**
     * Appends AppConstants.URL_PARAM after pageSegment before encoding, so any reserved characters
     * in that constant are escaped too.
     */
    public static String getPageUrl() {
        return (StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + pageSegment + AppConstants.URL_PARAM));
    }

    /**
     * The only builder here besides the debug switches that ignores the default code; it wraps
     * AppConstants.URL_PARAM between two decoded pieces and encodes all three.
     */
    public static String getConstantUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConstants.URL_PARAM + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getRegionUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + regionSegment);
    }

    /**
     * The double is turned into text by string concatenation, so 9.9 gives "9.9", 10 gives "10.0"
     * and 0.0001 gives "1.0E-4".
     */
    public static String getPriceUrl(double price) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + priceSegment + price);
    }

    /**
     * Uses settingsSegment, not searchSegment.
     */
    public static String getSearchUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + settingsSegment);
    }

    public static String getProfileUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + defaultSegment);
    }

    /**
     * The id is appended as-is, outside the encoded part, followed by two decoded pieces and then
     * the encoded default code, indexSegment and s; any reserved characters in id stay unescaped.
     */
    public static String getOrderUrl(String id, int s) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(id)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + indexSegment + s)).toString();
    }

    /**
     * Assembles default code, rangeSegment, id, page, size and the flag with decoded separators,
     * then encodes the whole. StringBuffer.append writes the boolean as "true" or "false", so page
     * 2, size 20 and re true add "2", "20" and "true".
     */
    public static String getPagedUrl(String id, int page, int size, boolean re) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(
                        new StringBuffer(RequestParams.getDefaultCode(ApiSecrets.getContext()))
                                .append(rangeSegment)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(id)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(page)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(size)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(re)
                                .toString()
                ))
                .toString();
    }

    /**
     * Same layout as getPagedUrl, with the two doubles in place of page and size. Double.toString
     * is used, so a coordinate of 0.0005 is written as "5.0E-4" and 31.0 as "31.0".
     */
    public static String getRangeUrl(String id, double eLat, double eLng, boolean re) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(
                        new StringBuffer(RequestParams.getDefaultCode(ApiSecrets.getContext()))
                                .append(rangeSegment)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(id)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(eLat)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(eLng)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(re)
                                .toString()
                ))
                .toString();
    }

    public static String getFeedUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + feedSegment);
    }

    public static String getBannerUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + bannerSegment);
    }

    public static String getDetailUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + detailSegment);
    }

    public static String getListUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + listSegment);
    }

    /**
     * Shares listSegment with getListUrl and adds a decoded separator and key, all encoded
     * together.
     */
    public static String getItemUrl(String key) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + listSegment + StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
    }

    /**
     * Uses commentSegment, not noticeSegment; getUserUrl extends the same path with a user id.
     */
    public static String getNoticeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + commentSegment);
    }

    public static String getUserUrl(String userId) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).concat(
                URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) +
                        commentSegment + StringDecoder.decode(new byte[]{}, new byte[]{}) + userId)
        );

    }

    /**
     * Uses versionSegment as its path.
     */
    public static String getShareUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + versionSegment);
    }

    /**
     * Uses infoSegment as its path, through String.concat, which gives the same result as +.
     */
    public static String getRankUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).concat(
                URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + infoSegment)
        );

    }

    /**
     * Uses rankSegment as its path.
     */
    public static String getTagUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + rankSegment);
    }

    public static String getFavoriteUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + favoriteSegment);
    }

    /**
     * The boolean is sent as a digit, 1 for true and 0 for false, after the id and a decoded
     * separator.
     */
    public static String getToggleUrl(int id, boolean music) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).concat(
                URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) +
                        toggleSegment + StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + (music ? 1 : 0)));

    }

    /**
     * Uses searchSegment as its path.
     */
    public static String getHistoryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + searchSegment);
    }

    public static String getCountUrl(int count) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + countSegment + count);
    }

    /**
     * The word is joined into the inner address before encoding, so spaces and reserved characters
     * in it are escaped with the rest.
     */
    public static String getKeywordUrl(String word) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + keywordSegment + word);
    }

    public static String getTopicUrl(String id) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + topicSegment + id);
    }

    /**
     * Chooses between two decoded inner addresses on RequestParams.isDebugEnv() and encodes only
     * the chosen one; the default code is not used.
     */
    public static String getSettingsUrl() {
        return (StringDecoder.decode(new byte[]{}, new byte[]{})
                + (RequestParams.isDebugEnv() ?
                URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{})) :
                URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{})))
        );
    }

    /**
     * Passes null, which TextUtils.isEmpty treats like an empty string, so no separator or
     * parameters are added.
     */
    public static String getDefaultUrl() {
        return buildFormattedUrl(null);
    }

    /**
     * An empty or null params gives the bare default code plus formatSegment; otherwise a decoded
     * separator and params follow. The encoded part fills a decoded format template, and a decoded
     * joiner with a second, fully encoded copy of that formatted text is appended, as in
     * buildSignedUrl.
     */
    public static String buildFormattedUrl(String params) {
        String part = TextUtils.isEmpty(params) ? URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + formatSegment) :
                URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + formatSegment + StringDecoder.decode(new byte[]{}, new byte[]{}) + params);
        String base = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), part);
        String rawUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(base);
        return base + rawUrl;
    }

    public static String getNoticeLinkUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + noticeSegment);
    }

    /**
     * Opens the route at a decoded path with two int extras under decoded keys; navigation() is
     * called without a context or callback, so any result of the jump is not seen here.
     */
    public static void navigateToPage(int pageType, int id) {
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), pageType)
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), id)
                .navigation();
    }

    public static String getVoteUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + voteSegment);
    }

    /**
     * Builds the twin-copy shape of buildSignedUrl from pollSegment: prefix plus encoded inner
     * address, then a decoded joiner and the encoding of prefix plus inner address.
     */
    public static String getPollUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String baseUrl = RequestParams.getDefaultCode(ApiSecrets.getContext()) + pollSegment;
        String rawUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + baseUrl);
        return prefix + URLEncoder.encode(baseUrl) + rawUrl;
    }

    /**
     * Same twin-copy shape as getPollUrl, using searchHistorySegment.
     */
    public static String getSearchHistoryUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String baseUrl = RequestParams.getDefaultCode(ApiSecrets.getContext()) + searchHistorySegment;
        String rawUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + baseUrl);
        return prefix + URLEncoder.encode(baseUrl) + rawUrl;
    }

    /**
     * Places baseUrl before param inside the inner text, each after its own decoded separator, and
     * encodes them together.
     */
    public static String getAdUrl(String param, String baseUrl) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + adSegment + StringDecoder.decode(new byte[]{}, new byte[]{}) + baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + param);
    }

    /**
     * Uses linkSegment as its path.
     */
    public static String getRecommendUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + linkSegment);
    }

    /**
     * Opens a decoded route with three fixed boolean extras and the target address as a string
     * extra; targetUrl is passed unchanged.
     */
    public static void openWebPage(String targetUrl) {
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), targetUrl)
                .navigation();
    }

    /**
     * Looks for the raw noticeSegment text; getNoticeLinkUrl puts that segment in encoded form, so
     * it matches those addresses only where encoding leaves the segment unchanged. A null url
     * throws NullPointerException.
     */
    public static boolean containsNoticePath(String url) {
        return url.contains(ApiUrls.noticeSegment);
    }

    /**
     * Joins default code, hashSegment and path with no escaping, so path must already be in the
     * form the receiver expects.
     */
    public static String getPrefixedUrl(String path) {
        return RequestParams.getDefaultCode(ApiSecrets.getContext()) + hashSegment + path;
    }

    /**
     * Fills a decoded template with five values in order: default code, timeSegment, id, phone and
     * the boxed time. Uri.encode is used instead of URLEncoder, so a space becomes "%20" rather
     * than "+".
     */
    public static String getTimedUrl(String id, String phone, long time) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                RequestParams.getDefaultCode(ApiSecrets.getContext()), timeSegment, id, phone, Long.valueOf(time)));
    }

    /**
     * Same inner path as getVersionUrl; only the decoded prefix may differ.
     */
    public static String getSubscribeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + statusSegment);
    }

    /**
     * Takes its path from an inline decoded string rather than a field, so it changes
     * independently of the segment constants.
     */
    public static String getLinkUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(RequestParams.getDefaultCode(ApiSecrets.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
