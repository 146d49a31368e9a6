/*
 * Holds a notification's title and content and passes them between components as a Parcelable.
 * writeToParcel writes title and then content, and both the Parcel constructor and readFromParcel
 * read them back in that same order, so all three must change together. CREATOR builds single
 * instances and arrays through its createBean and createArray helpers. isTitleMatched and
 * isContentMatched each compare the title with a decoded reference string.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationExtraBean implements Parcelable {

    String title;
    String content;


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


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    /**
     * Refills an existing instance instead of creating a new one; the reads must keep the order
     * used by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.content = source.readString();
    }

    public NotificationExtraBean() {
    }

    protected NotificationExtraBean(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
    }

    /**
     * 标题是否匹配规则
     **/
    public boolean isTitleMatched() {
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        // equals is called on the decoded value, so a null title gives false instead of throwing.
        return decode.equals(title);
    }

    /**
     * 标题是否匹配另一条规则
     **/
    public boolean isContentMatched() {
        String decode3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        return decode3.equals(title);
    }

    /**
     * Android reads this static field to rebuild instances from a Parcel; createFromParcel and
     * newArray only delegate to the helper methods below.
     */
    public static final Creator<NotificationExtraBean> CREATOR = new Creator<NotificationExtraBean>() {
        public NotificationExtraBean createFromParcel(Parcel source) {
            return createBean(source);
        }

        public NotificationExtraBean[] newArray(int size) {
            return createArray(size);
        }

        public NotificationExtraBean createBean(Parcel in) {
            return new NotificationExtraBean(in);
        }

        public NotificationExtraBean[] createArray(int size) {
            return new NotificationExtraBean[size];
        }
    };


}
