/*
 * Plain holder pairing a section's id with its display name.
 */
package com.garnorio.ccpay.bean;

/**
 * 社区版块
 */
public class CommunityPlate {
    public String plateId;
    public String plateName;
}
