/*
 * Public-field version record. The fixed serialVersionUID lets older serialized forms load after
 * fields are added; those fields then read 0 or null, ignoring initializers such as
 * videoMeetingCode = 1.
 */
package com.daltelix.certify.bean;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    private static final long serialVersionUID=1;
    public int verCode;//版本code数值
    public String date;//版本日期
    public String feature;//版本特点
    public String name;//版本名称
    public int size;//版本大小
    public String url;//下载链接
    public String zongji;//版本综述（更新日志）
    public int featureVerCode=0;//挂网版本
    public int videoMeetingCode =1;//视频类型
    public int forceUpVersionCode;

}
