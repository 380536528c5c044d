// Stand-in for EaseIMKit's EaseUser: a chat user's profile; the initial letter (pinyin of the name's
// first character, "#" when not a letter) sorts contact lists.
package com.hyphenate.easeui.domain;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EaseUser implements Serializable {
    private String username;
    private String nickname;
    private String avatar;
    private String email;
    private int gender;
    private String birth;
    private String sign;
    private String ext;
    private int contact;
    private long lastModifyTimestamp;

    public EaseUser() {
    }

    public EaseUser(String username) {
        this.username = username;
    }

    public static List<EaseUser> parse(List<String> usernames) {
        List<EaseUser> users = new ArrayList<>();
        if (usernames != null) {
            for (String username : usernames) {
                users.add(new EaseUser(username));
            }
        }
        return users;
    }

    public static List<EaseUser> parse(String[] usernames) {
        List<EaseUser> users = new ArrayList<>();
        if (usernames != null) {
            for (String username : usernames) {
                users.add(new EaseUser(username));
            }
        }
        return users;
    }

    public String getUsername() {
        return username;
    }

    /** The nickname, or the username when there is none. */
    public String getNickname() {
        return TextUtils.isEmpty(nickname) ? username : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        this.lastModifyTimestamp = System.currentTimeMillis();
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        this.lastModifyTimestamp = System.currentTimeMillis();
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /** 0 a contact, 1 on the blacklist. */
    public int getContact() {
        return contact;
    }

    public void setContact(int contact) {
        this.contact = contact;
    }

    public long getLastModifyTimestamp() {
        return lastModifyTimestamp;
    }

    public String getInitialLetter() {
        String name = getNickname();
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        String pinyin = Pinyin.toPinyin(name.charAt(0));
        char letter = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        return letter >= 'A' && letter <= 'Z' ? String.valueOf(letter) : "#";
    }
}
