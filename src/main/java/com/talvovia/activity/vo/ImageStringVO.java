package com.talvovia.activity.vo;

/**
 * 只有 Status 和 Message 的回应，同 Aboutme
 */
public class ImageStringVO extends Aboutme {
}
