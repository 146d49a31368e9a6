/*
 * Carries a pushed notification's payload, a nested NotificationExtraBean plus title, content,
 * timestamp, type, status and url, and moves it between components as a Parcelable. The write
 * order in writeToParcel (extra, title, content, timestamp, type, status, url) is the contract
 * that the Parcel constructor and readFromParcel both follow, so adding, removing or reordering a
 * field means changing all three. The nested bean goes through writeParcelable and comes back
 * through readParcelable with NotificationExtraBean's class loader. toString builds a text form by
 * putting decoded label strings between the field values.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationHmsExtraBean implements Parcelable {

    /**
     * May be null; writeParcelable then writes a null marker and readParcelable returns null on
     * the other side.
     */
    private NotificationExtraBean extra;
    private String title;
    private String content;
    private long timestamp;
    private int type;
    private int status;
    private String url;

    public NotificationExtraBean getExtra() {
        return extra;
    }

    public void setExtra(NotificationExtraBean extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The same flags are passed down so the nested bean is written under the same write
        // context as this one.
        dest.writeParcelable(this.extra, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeString(this.url);
    }

    public void readFromParcel(Parcel source) {
        // The class loader is needed so the framework can find NotificationExtraBean's CREATOR
        // when it rebuilds the nested object.
        this.extra = source.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = source.readString();
        this.content = source.readString();
        this.timestamp = source.readLong();
        this.type = source.readInt();
        this.status = source.readInt();
        this.url = source.readString();
    }

    public NotificationHmsExtraBean() {
    }


    /**
     * Used by CREATOR; it repeats the read sequence of readFromParcel, so a change to one must be
     * made in the other.
     */
    protected NotificationHmsExtraBean(Parcel in) {
        this.extra = in.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.timestamp = in.readLong();
        this.type = in.readInt();
        this.status = in.readInt();
        this.url = in.readString();
    }

    /**
     * Looked up by the framework when a NotificationHmsExtraBean is read from a Parcel; both
     * methods only delegate to the helpers.
     */
    public static final Creator<NotificationHmsExtraBean> CREATOR = new Creator<NotificationHmsExtraBean>() {
        public NotificationHmsExtraBean createFromParcel(Parcel source) {
            return createBean(source);
        }

        public NotificationHmsExtraBean[] newArray(int size) {
            return createArray(size);
        }

        public NotificationHmsExtraBean createBean(Parcel in) {
            return new NotificationHmsExtraBean(in);
        }

        public NotificationHmsExtraBean[] createArray(int size) {
            return new NotificationHmsExtraBean[size];
        }
    };

    @Override
    public String toString() {
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String decode1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String decode2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String decode3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String decode4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String decode5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The values appear in the same order as in writeToParcel. A quote character follows
        // title, content and url, and a closing brace ends the text. A null extra or null string
        // field shows as "null".
        return decode +
                extra +
                decode1 +
                title + '\'' +
                decode2 +
                content + '\'' +
                decode3 +
                timestamp +
                decode4 +
                type +
                decode5 +
                status +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                url + '\'' +
                '}';
    }
}
