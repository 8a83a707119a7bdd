package com.talvovia.activity.vo;

/**
 * 只有 Status 和 Reason 的回应，同 IsValidVo
 */
public class ZhuanZhen extends IsValidVo {
}
