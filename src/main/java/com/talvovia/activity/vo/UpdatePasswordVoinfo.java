/*
 * An empty class that declares no fields or methods.
 */
package com.talvovia.activity.vo;

public class UpdatePasswordVoinfo {
}
