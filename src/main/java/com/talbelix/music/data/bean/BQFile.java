package com.talbelix.music.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes it, and previously serialized BQFile data then fails to deserialize.
 */
public class BQFile implements Serializable {
    private String userId;
    /**
     * The only field with a default; a BQFile created without setLocation still reports this
     * string, while every other field is null.
     */
    private String location = "116.510844,39.849009";
    private String creationTime;
    private String copyrightType;
    private String workType;
    private String workName;
    private String firstLyrics;
    private String lyricsFileId;
    private String scoreFileId;
    private String musicFileId;
    private String workClass;
    private String receiverPhone;
    private String receiverAddress;
    /**
     * These three lists are serializable only because Name implements Serializable and the
     * concrete list is serializable as well, as ArrayList is. A null list is allowed and is
     * written as null.
     */
    private List<Name> singerAuthor;
    private List<Name> musicScoreAuthor;
    private List<Name> lyricsAuthor;
    private String fileName;
    private String userRealName;
    private String createTime;
    private String shType;
    private String bqZhengshu;
    private String sqTimes;
    private String guo;
    private String weiGuo;
    private String shZhong;
    private String yjEvidenceFilePath;
    private String yjEvidenceFileName;
    private String evidenceFilePath; // 存证文件
    private String copyrightName; // 作品名称
    private String copyrightUserName; // 版权方
    private String copyrightStatus;
    private String copyrightApplyTime; // 版权证书申请时间
    private String crEvidenceFilePath;
    private String crEvidenceFileName;

    public String getYjEvidenceFilePath() {
        return yjEvidenceFilePath;
    }

    public void setYjEvidenceFilePath(String yjEvidenceFilePath) {
        this.yjEvidenceFilePath = yjEvidenceFilePath;
    }

    public String getYjEvidenceFileName() {
        return yjEvidenceFileName;
    }

    public void setYjEvidenceFileName(String yjEvidenceFileName) {
        this.yjEvidenceFileName = yjEvidenceFileName;
    }

    public String getCrEvidenceFilePath() {
        return crEvidenceFilePath;
    }

    public void setCrEvidenceFilePath(String crEvidenceFilePath) {
        this.crEvidenceFilePath = crEvidenceFilePath;
    }

    public String getCrEvidenceFileName() {
        return crEvidenceFileName;
    }

    public void setCrEvidenceFileName(String crEvidenceFileName) {
        this.crEvidenceFileName = crEvidenceFileName;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public void setCopyrightName(String copyrightName) {
        this.copyrightName = copyrightName;
    }

    public String getCopyrightUserName() {
        return copyrightUserName;
    }

    public void setCopyrightUserName(String copyrightUserName) {
        this.copyrightUserName = copyrightUserName;
    }

    public String getCopyrightStatus() {
		return copyrightStatus;
	}

	public void setCopyrightStatus(String copyrightStatus) {
		this.copyrightStatus = copyrightStatus;
	}

	public String getCopyrightApplyTime() {
		return copyrightApplyTime;
	}

	public void setCopyrightApplyTime(String copyrightApplyTime) {
		this.copyrightApplyTime = copyrightApplyTime;
	}

	public String getEvidenceFilePath() {
        return evidenceFilePath;
    }

    public void setEvidenceFilePath(String evidenceFilePath) {
        this.evidenceFilePath = evidenceFilePath;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Accepts any string, including null, and replaces the default outright.
     */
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

    public String getMusicFileId() {
        return musicFileId;
    }

    public void setMusicFileId(String musicFileId) {
        this.musicFileId = musicFileId;
    }

    public String getWorkClass() {
        return workClass;
    }

    public void setWorkClass(String workClass) {
        this.workClass = workClass;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * BQFile.
     */
    public List<Name> getSingerAuthor() {
        return singerAuthor;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too; the same holds for the other two author setters.
     */
    public void setSingerAuthor(List<Name> singerAuthor) {
        this.singerAuthor = singerAuthor;
    }

    public List<Name> getMusicScoreAuthor() {
        return musicScoreAuthor;
    }

    public void setMusicScoreAuthor(List<Name> musicScoreAuthor) {
        this.musicScoreAuthor = musicScoreAuthor;
    }

    public List<Name> getLyricsAuthor() {
        return lyricsAuthor;
    }

    public void setLyricsAuthor(List<Name> lyricsAuthor) {
        this.lyricsAuthor = lyricsAuthor;
    }

    public String getSqTimes() {
        return sqTimes;
    }

    public void setSqTimes(String sqTimes) {
        this.sqTimes = sqTimes;
    }

    public String getGuo() {
        return guo;
    }

    public void setGuo(String guo) {
        this.guo = guo;
    }

    public String getWeiGuo() {
        return weiGuo;
    }

    public void setWeiGuo(String weiGuo) {
        this.weiGuo = weiGuo;
    }

    public String getShZhong() {
        return shZhong;
    }

    public void setShZhong(String shZhong) {
        this.shZhong = shZhong;
    }

    public String getBqZhengshu() {
        return bqZhengshu;
    }

    public void setBqZhengshu(String bqZhengshu) {
        this.bqZhengshu = bqZhengshu;
    }

    /**
     * Declared static so it can be created and deserialized without an enclosing BQFile. It must
     * stay Serializable, or serializing a BQFile with a non-empty author list fails with
     * NotSerializableException.
     */
    public static class Name implements Serializable {
        private String authorNameCN;
        private String authorNameEN;

        public String getAuthorNameCN() {
            return authorNameCN;
        }

        public void setAuthorNameCN(String authorNameCN) {
            this.authorNameCN = authorNameCN;
        }

        public String getAuthorNameEN() {
            return authorNameEN;
        }

        public void setAuthorNameEN(String authorNameEN) {
            this.authorNameEN = authorNameEN;
        }

        @Override
        public String toString() {
            return "Name{" +
                    "authorNameCN='" + authorNameCN + '\'' +
                    ", authorNameEN='" + authorNameEN + '\'' +
                    '}';
        }
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getShType() {
        return shType;
    }

    public void setShType(String shType) {
        this.shType = shType;
    }


    @Override
    public String toString() {
        return "BQFile{" +
                "userId='" + userId + '\'' +
                ", location='" + location + '\'' +
                ", creationTime='" + creationTime + '\'' +
                ", copyrightType=" + copyrightType +
                ", workType=" + workType +
                ", workName='" + workName + '\'' +
                ", firstLyrics='" + firstLyrics + '\'' +
                ", lyricsFileId='" + lyricsFileId + '\'' +
                ", scoreFileId='" + scoreFileId + '\'' +
                ", musicFileId='" + musicFileId + '\'' +
                ", workClass='" + workClass + '\'' +
                ", receiverPhone='" + receiverPhone + '\'' +
                ", receiverAddress='" + receiverAddress + '\'' +
                ", singerAuthor=" + singerAuthor +
                ", musicScoreAuthor=" + musicScoreAuthor +
                ", lyricsAuthor=" + lyricsAuthor +
                ", fileName='" + fileName + '\'' +
                ", userRealName='" + userRealName + '\'' +
                ", createTime=" + createTime +
                ", shType=" + shType +
                ", bqZhengshu='" + bqZhengshu + '\'' +
                ", sqTimes=" + sqTimes +
                ", guo=" + guo +
                ", weiGuo=" + weiGuo +
                ", shZhong=" + shZhong +
                '}';
    }
}
