/*
 * An empty class with no fields or methods beyond Object's.
 */
package com.talvovia.activity.vo;

public class ImageUrls {
}
