/*
 * Holds the JSON body shared by the token, registration, music-save and music-list calls of BQAPI.
 * One flat bean covers all of these calls, so a caller sets only the fields its call needs and
 * leaves the rest null. Each field is a private value with a getter and setter pair that stores
 * and returns it as given, with no checks, defaults or conversion. The three author fields are
 * lists of BQFile.Name that are kept by reference, so the caller and this bean share them.
 */
package com.talbelix.music.data.net.request;

import com.talbelix.music.data.bean.BQFile;

import java.util.List;

/**
 * Body of a copyright-service call; fields left null are left out of the JSON.
 */
public class BQRequest {
    /**
     * appId and appSecret share this bean with the profile and work fields and nothing separates
     * them, so an instance that has them set carries them wherever it is logged or sent.
     */
    private String appId;
    private String appSecret;
    /**
     * The personal details are all Strings, so values such as identityCardNo keep leading zeros
     * and non-digit characters exactly as set, and no format is checked.
     */
    private String realName;
    private String companyCode;
    private String companyUserId;
    private String mobile;
    private String email;
    private String sex;
    private String identityCardType;
    private String identityCardNo;
    private String idPhotoFileId;
    /**
     * Province, city and district codes are set independently; the class does not check that they
     * fit inside one another.
     */
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    private String musicApplyType;
    private String userId;
    private String location;
    /**
     * Stored as text with no parsing, so the caller must put it in whatever format the service
     * expects.
     */
    private String creationTime;
    private String copyrightType;
    private String receiverPhone;
    private String receiverAddress;
    private String workType;
    private String workName;
    private String firstLyrics;
    private String musicFileId;
    private String lyricsFileId;
    private String scoreFileId;
    private List<BQFile.Name> singerAuthor;
    private List<BQFile.Name> musicScoreAuthor;
    private List<BQFile.Name> lyricsAuthor;
    private String workClass;

    /**
     * Getters return fields exactly as stored, so a field that was never set reads null.
     */
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyUserId() {
        return companyUserId;
    }

    public void setCompanyUserId(String companyUserId) {
        this.companyUserId = companyUserId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdentityCardType() {
        return identityCardType;
    }

    public void setIdentityCardType(String identityCardType) {
        this.identityCardType = identityCardType;
    }

    public String getIdentityCardNo() {
        return identityCardNo;
    }

    public void setIdentityCardNo(String identityCardNo) {
        this.identityCardNo = identityCardNo;
    }

    public String getIdPhotoFileId() {
        return idPhotoFileId;
    }

    public void setIdPhotoFileId(String idPhotoFileId) {
        this.idPhotoFileId = idPhotoFileId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getMusicApplyType() {
        return musicApplyType;
    }

    public void setMusicApplyType(String musicApplyType) {
        this.musicApplyType = musicApplyType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getCopyrightType() {
        return copyrightType;
    }

    public void setCopyrightType(String copyrightType) {
        this.copyrightType = copyrightType;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getFirstLyrics() {
        return firstLyrics;
    }

    public void setFirstLyrics(String firstLyrics) {
        this.firstLyrics = firstLyrics;
    }

    public String getMusicFileId() {
        return musicFileId;
    }

    public void setMusicFileId(String musicFileId) {
        this.musicFileId = musicFileId;
    }

    public String getLyricsFileId() {
        return lyricsFileId;
    }

    public void setLyricsFileId(String lyricsFileId) {
        this.lyricsFileId = lyricsFileId;
    }

    public String getScoreFileId() {
        return scoreFileId;
    }

    public void setScoreFileId(String scoreFileId) {
        this.scoreFileId = scoreFileId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes what this request will
     * serialize.
     */
    public List<BQFile.Name> getSingerAuthor() {
        return singerAuthor;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here; null is accepted.
     */
    public void setSingerAuthor(List<BQFile.Name> singerAuthor) {
        this.singerAuthor = singerAuthor;
    }

    public List<BQFile.Name> getMusicScoreAuthor() {
        return musicScoreAuthor;
    }

    public void setMusicScoreAuthor(List<BQFile.Name> musicScoreAuthor) {
        this.musicScoreAuthor = musicScoreAuthor;
    }

    public List<BQFile.Name> getLyricsAuthor() {
        return lyricsAuthor;
    }

    public void setLyricsAuthor(List<BQFile.Name> lyricsAuthor) {
        this.lyricsAuthor = lyricsAuthor;
    }

    public String getWorkClass() {
        return workClass;
    }

    /**
     * Like every setter here, this stores the value unchanged, with no trimming or validation.
     */
    public void setWorkClass(String workClass) {
        this.workClass = workClass;
    }
}
