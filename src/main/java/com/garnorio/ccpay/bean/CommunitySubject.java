/*
 * Plain holder for one community post, linking the poster's CommunityUser, its CommunityPlate
 * section and its images. The images list starts empty rather than null, and the counts and flags
 * are kept as the server sends them, with no checks.
 */
package com.garnorio.ccpay.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区帖子
 */
public class CommunitySubject {
    public String subjectId;
    public String title;
    public String content;
    /** 发帖用户ID */
    public String userId;
    /** 视频封面 */
    public String videoUrl;
    /** 最后回复时间(毫秒) */
    public long lastTime;
    /** 发帖时间(毫秒) */
    public long postTime;
    /** 0：图文 1：多图 2：视频 */
    public int viewType;
    public int praiseCount;
    public int replyCount;
    /** 是否精华 */
    public boolean isEssence;
    /** 当前用户是否已赞 */
    public boolean isPraised;
    public CommunityUser user;
    public CommunityPlate plate;
    public List<ImageBean> images = new ArrayList<>();
}
